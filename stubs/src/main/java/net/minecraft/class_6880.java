// Stand-in for Minecraft's RegistryEntry (class_6880): a registered value with its id.
package net.minecraft;

public final class class_6880<T> {
    private final T value;
    private final class_2960 id;

    public class_6880(T value, class_2960 id) {
        this.value = value;
        this.id = id;
    }

    public T comp_349() { return value; }
    public class_2960 getId() { return id; }
}
