// Stand-in for Minecraft's SoundCategory (class_3419): the categories the mod plays sounds in.
package net.minecraft;

public enum class_3419 {
    field_15245("block"),
    field_15251("hostile"),
    field_15254("neutral"),
    field_15248("player"),
    field_15256("ambient");

    private final String name;

    class_3419(String name) { this.name = name; }

    public String getName() { return name; }
}
