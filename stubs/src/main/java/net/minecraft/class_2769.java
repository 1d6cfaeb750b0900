// Stand-in for Minecraft's Property (class_2769): a named block-state property and its values.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, Collection<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }
    public List<T> getValues() { return values; }

    @Override public String toString() { return name; }
}
