// Stand-in for Minecraft's RailShape (class_2768): the two flat rail shapes.
package net.minecraft;

public enum class_2768 {
    field_12665,
    field_12674
}
