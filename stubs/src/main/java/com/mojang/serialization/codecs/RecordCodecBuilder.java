// Stand-in for DataFixerUpper's RecordCodecBuilder: builds an object codec from field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    private RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        MapCodec<O> record = built.codec;
        return new Codec<>() {
            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) { return record.decode(ops, input); }
        };
    }

    public static final class Instance<O> {
        /**
         * Only groups of two fields exist here, while DataFixerUpper's Instance groups up to
         * sixteen.
         */
        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        /** Decodes both fields in order, stopping at the first error, and builds the record. */
        public <T1, T2> RecordCodecBuilder<O, O> combine(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                        BiFunction<T1, T2, O> constructor) {
            return new RecordCodecBuilder<>(new MapCodec<>() {
                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, T input) {
                    // DataFixerUpper's builder instead decodes every field and joins the error
                    // messages of all that fail.
                    DataResult<T1> first = t1.codec.decode(ops, input);
                    if (!first.isSuccess()) return DataResult.error(() -> first.error().get().message());
                    DataResult<T2> second = t2.codec.decode(ops, input);
                    if (!second.isSuccess()) return DataResult.error(() -> second.error().get().message());
                    return DataResult.success(constructor.apply(first.result().get(), second.result().get()));
                }
            });
        }
    }
}
