// Stand-in for Fabric API's EventFactory: an event whose invoker calls every listener in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {}

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>() {
            @SuppressWarnings("unchecked")
            private T[] handlers = (T[]) Array.newInstance(type, 0);

            {
                invoker = invokerFactory.apply(handlers);
            }

            // Unlike Fabric API, this register accepts a null listener and takes no lock.
            @Override
            public void register(T listener) {
                handlers = Arrays.copyOf(handlers, handlers.length + 1);
                handlers[handlers.length - 1] = listener;
                invoker = invokerFactory.apply(handlers);
            }
        };
    }
}
