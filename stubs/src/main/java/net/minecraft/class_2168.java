// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, and at
// which permission level; feedback and errors go to that player.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int required) { return level >= required; }
    public class_3218 method_9225() { return player.getServerWorld(); }
    public MinecraftServer method_9211() { return player.method_5682(); }
    public class_3222 getPlayer() { return player; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }

    public void method_9213(class_2561 message) {
        player.method_7353(message, false);
    }
}
