// Stand-in for Minecraft's EnumProperty (class_2754).
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    protected class_2754(String name, Collection<T> values) {
        super(name, values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> class_2754<T> of(String name, T... values) {
        return new class_2754<>(name, List.of(values));
    }
}
