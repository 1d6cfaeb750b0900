// Stand-in for Minecraft's BlockState (class_2680): a block with values for its properties. Its
// physical answers come from the block's settings.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public class_2248 getBlock() { return block; }

    public <T extends Comparable<T>> T get(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return property.getValues().get(property.getValues().indexOf(value));
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        // Each call builds a new state that is only equal by value. Minecraft reuses one shared
        // instance per value combination, so == works there but not here.
        return new class_2680(block, copy);
    }

    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block.settings.air; }
    public boolean method_45474() { return block.settings.replaceable; }
    public boolean method_51367() { return block.settings.solid; }
    public boolean isLiquid() { return block.settings.liquid; }

    /** A full, opaque cube. */
    public boolean method_26212(class_1922 world, class_2338 pos) {
        // World and position are ignored, and the answer is only the block's fullCube setting
        // rather than its shape.
        return block.settings.fullCube;
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.values.equals(values);
    }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return "Block{" + block + "}" + (values.isEmpty() ? "" : values); }
}
