// Stand-in for Minecraft's ShaderProgram (class_5944): a core shader loaded from its JSON, with the
// uniforms that JSON declares; no GL program is built.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * An unknown uniform name gives one shared default uniform here, unlike Minecraft, whose lookup
 * returns null for it.
 */
public class class_5944 implements AutoCloseable {
    private static final class_278 DEFAULT_UNIFORM = new class_278();

    private final String name;
    private final class_293 format;
    private final Map<String, class_278> uniforms = new LinkedHashMap<>();
    private boolean closed;

    /** Loads "shaders/core/<name>.json" (namespace minecraft unless the name has "ns:"). */
    public class_5944(class_3300 resources, String name, class_293 format) throws IOException {
        this(name, format, readUniforms(resources, name));
    }

    /** A built-in program of the game, with the given uniforms and their initial values. */
    public class_5944(String name, class_293 format, Map<String, float[]> uniformValues) {
        this.name = name;
        this.format = format;
        uniformValues.forEach((n, values) -> uniforms.put(n, new class_278(n, values)));
    }

    private static Map<String, float[]> readUniforms(class_3300 resources, String name) throws IOException {
        class_2960 base = new class_2960(name);
        class_2960 id = new class_2960(base.getNamespace(), "shaders/core/" + base.getPath() + ".json");
        Map<String, float[]> result = new LinkedHashMap<>();
        try (Reader reader = new InputStreamReader(resources.open(id), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            if (json.has("uniforms")) {
                for (JsonElement element : json.getAsJsonArray("uniforms")) {
                    JsonObject uniform = element.getAsJsonObject();
                    float[] values = new float[uniform.get("count").getAsInt()];
                    for (int i = 0; i < values.length; i++) values[i] = uniform.getAsJsonArray("values").get(i).getAsFloat();
                    result.put(uniform.get("name").getAsString(), values);
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader " + id + ": " + e, e);
        }
        return result;
    }

    public class_278 method_35785(String name) { return uniforms.getOrDefault(name, DEFAULT_UNIFORM); }

    /**
     * Only sets a flag, unlike Minecraft's close, which also frees the GL program and its
     * uniforms.
     */
    @Override public void close() { closed = true; }

    public boolean isClosed() { return closed; }
    public String getName() { return name; }
    public class_293 getFormat() { return format; }
    public List<String> getUniformNames() { return List.copyOf(uniforms.keySet()); }
}
