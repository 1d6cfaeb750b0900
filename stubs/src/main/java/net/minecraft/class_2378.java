// Stand-in for Minecraft's Registry (class_2378): ids mapped to values, both ways; an id can be
// registered once.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.method_29177());
        }
        if (registry.ids.containsKey(entry)) {
            throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + registry.key.method_29177());
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    /**
     * Unknown values here and unknown ids in get give null; the game's defaulted registries, such
     * as blocks, give their default id and entry instead.
     */
    public class_2960 method_10221(T value) { return ids.get(value); }

    public class_6880<T> method_47983(T value) {
        class_2960 id = ids.get(value);
        if (id == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + key.method_29177());
        return new class_6880<>(value, id);
    }

    public T get(class_2960 id) { return byId.get(id); }
    public boolean containsId(class_2960 id) { return byId.containsKey(id); }
    public Set<class_2960> getIds() { return Collections.unmodifiableSet(byId.keySet()); }
    public class_5321<? extends class_2378<T>> getKey() { return key; }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
