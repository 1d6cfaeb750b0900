// Stand-in for DataFixerUpper's DynamicOps: reads numbers and map fields of a serialized format T.
package com.mojang.serialization;

public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);

    DataResult<T> get(T input, String key);
}
