// Stand-in for DataFixerUpper's RecordCodecBuilder: builds an object codec from getter-bound field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        MapCodec<O> map = record.codec;
        return new Codec<>() {
            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) { return map.decode(ops, input); }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O value) {
                return map.encode(value, ops, ops.emptyMap());
            }
        };
    }

    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                             RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                     RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        // Used by Products.Pn.apply: decodes every field in order (stopping at the first error), passes the values
        // to the constructor, and encodes every field through its getter.
        @SafeVarargs
        public final RecordCodecBuilder<O, O> combine(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
            MapCodec<O> codec = new MapCodec<>() {
                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, T input) {
                    Object[] values = new Object[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        DataResult<?> field = fields[i].codec.decode(ops, input);
                        if (!field.isSuccess()) return DataResult.error(() -> field.error().get().message());
                        values[i] = field.result().orElse(null);
                    }
                    return DataResult.success(constructor.apply(values));
                }

                @Override
                public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T prefix) {
                    DataResult<T> map = DataResult.success(prefix);
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        map = encodeField(field, input, ops, map.result().get());
                        if (!map.isSuccess()) break;
                    }
                    return map;
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), codec);
        }

        private static <O, F, T> DataResult<T> encodeField(RecordCodecBuilder<O, F> field, O input, DynamicOps<T> ops, T map) {
            return field.codec.encode(field.getter.apply(input), ops, map);
        }
    }
}
