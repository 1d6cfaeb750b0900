// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson JsonElements.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // A JSON boolean is rejected here, while DataFixerUpper's JsonOps reads it as 1 or 0.
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a JSON object: " + input);
        JsonElement value = object.get(key);
        return value != null ? DataResult.success(value) : DataResult.error(() -> "No key " + key + " in " + input);
    }
}
