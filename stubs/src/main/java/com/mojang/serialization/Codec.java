// Stand-in for DataFixerUpper's Codec: decodes a value through DynamicOps; the integer and unit
// codecs, and a codec read from a named field.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            DataResult<Number> number = ops.getNumberValue(input);
            if (!number.isSuccess()) return failed(number);
            Number n = number.result().get();
            // A number with a fraction, such as 2.5, is rejected here, while DataFixerUpper's INT
            // codec takes intValue and gives 2.
            return n.doubleValue() == n.intValue() ? DataResult.success(n.intValue()) : DataResult.error(() -> "Not an integer: " + input);
        }
    };

    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.success(value); }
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
        };
    }

    private static <X, Y> DataResult<Y> failed(DataResult<X> error) {
        return DataResult.error(() -> error.error().get().message());
    }
}
