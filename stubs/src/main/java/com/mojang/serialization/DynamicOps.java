// Stand-in for DataFixerUpper's DynamicOps: reads and writes primitives and map fields of a serialized format T.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T emptyMap();

    T createNumeric(Number i);

    default T createInt(int value) { return createNumeric(value); }

    T createString(String value);

    T createBoolean(boolean value);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<T> get(T input, String key);

    DataResult<T> mergeToMap(T map, T key, T value);
}
