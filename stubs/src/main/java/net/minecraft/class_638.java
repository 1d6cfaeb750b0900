// Stand-in for Minecraft's ClientWorld (class_638): the client's view of the world it mirrors.
package net.minecraft;

public class class_638 {
    private final class_1937 world;

    public class_638(class_1937 world) { this.world = world; }

    public class_1937 getWorld() { return world; }
}
