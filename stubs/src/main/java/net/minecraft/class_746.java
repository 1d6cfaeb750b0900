// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's view of its player.
package net.minecraft;

public class class_746 {
    private final class_3222 player;

    public class_746(class_3222 player) { this.player = player; }

    public class_3222 getPlayer() { return player; }
}
