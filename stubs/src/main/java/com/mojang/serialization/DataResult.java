// Stand-in for DataFixerUpper's DataResult: either a decoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    /**
     * An error here never carries a partial value, unlike DataFixerUpper's, which can keep one.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public boolean isSuccess() { return message == null; }

    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }

    public Optional<PartialResult<R>> error() {
        return isSuccess() ? Optional.empty() : Optional.of(new PartialResult<>(message.get()));
    }

    public static final class PartialResult<R> {
        private final String message;

        private PartialResult(String message) { this.message = message; }

        public String message() { return message; }
    }
}
