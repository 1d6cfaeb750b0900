// Stand-in for DataFixerUpper's Products: a group of record fields, applied to a constructor.
package com.mojang.datafixers;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder.Instance;

import java.util.function.BiFunction;

public interface Products {
    record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> function) {
            return instance.combine(t1, t2, function);
        }
    }
}
