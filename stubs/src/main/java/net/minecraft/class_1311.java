// Stand-in for Minecraft's SpawnGroup (class_1311).
package net.minecraft;

/**
 * Holds only two of Minecraft's spawn groups.
 */
public enum class_1311 {
    field_6302("monster"),
    field_17715("misc");

    private final String name;

    class_1311(String name) { this.name = name; }

    public String getName() { return name; }
}
