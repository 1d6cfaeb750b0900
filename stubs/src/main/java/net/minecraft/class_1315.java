// Stand-in for Minecraft's EntityData (class_1315): data shared by mobs initialized together.
package net.minecraft;

public interface class_1315 {
}
