// Stand-in for DataFixerUpper's Codec: decodes and encodes values through DynamicOps, with primitive and unit codecs.
package com.mojang.serialization;

import java.math.BigDecimal;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            DataResult<Number> number = ops.getNumberValue(input);
            if (!number.isSuccess()) return failed(number);
            try {
                return DataResult.success(new BigDecimal(number.result().get().toString()).intValueExact());
            } catch (ArithmeticException | NumberFormatException e) {
                return DataResult.error(() -> "Not an integer: " + input);
            }
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer value) {
            return DataResult.success(ops.createInt(value));
        }
    };

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean value) {
            return DataResult.success(ops.createBoolean(value));
        }
    };

    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.success(value); }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A ignored) {
                return DataResult.success(ops.emptyMap());
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                DataResult<T> field = ops.get(input, name);
                return field.isSuccess() ? codec.parse(ops, field.result().get()) : failed(field);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                DataResult<T> value = codec.encodeStart(ops, input);
                return value.isSuccess() ? ops.mergeToMap(prefix, ops.createString(name), value.result().get()) : value;
            }
        };
    }

    private static <X, Y> DataResult<Y> failed(DataResult<X> error) {
        return DataResult.error(() -> error.error().get().message());
    }
}
