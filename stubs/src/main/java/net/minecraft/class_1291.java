// Stand-in for Minecraft's StatusEffect (class_1291).
package net.minecraft;

public class class_1291 {
    private final String name;

    /**
     * Minecraft's constructor takes a category and a colour; this one takes a name.
     */
    public class_1291(String name) {
        this.name = name;
    }

    @Override public String toString() { return "minecraft:" + name; }
}
