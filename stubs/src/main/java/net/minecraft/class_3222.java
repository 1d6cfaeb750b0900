// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server with a network
// handler, advancement progress and a game mode; teleports between worlds.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987;
    private final MinecraftServer server;
    private final class_2985 advancementTracker = new class_2985();
    private class_1934 gameMode = class_1934.SURVIVAL;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
        this.field_13987 = new class_3244(this);
    }

    @Override public MinecraftServer method_5682() { return server; }
    public class_3218 getServerWorld() { return (class_3218) method_37908(); }
    public class_2985 method_14236() { return advancementTracker; }

    /**
     * Only stores the mode, while Minecraft's returns whether it changed and tells the client.
     */
    public void changeGameMode(class_1934 gameMode) { this.gameMode = gameMode; }
    public class_1934 getGameMode() { return gameMode; }
    @Override public boolean method_7337() { return gameMode == class_1934.CREATIVE; }
    @Override public boolean method_7325() { return gameMode == class_1934.SPECTATOR; }

    /**
     * Sends no packets to the client, unlike Minecraft's teleport.
     */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        if (target != method_37908()) {
            method_37908().detach(this);
            target.method_8649(this);
        }
        method_5814(x, y, z);
        setYaw(yaw);
        setPitch(pitch);
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, server.method_3760().getPermissionLevel(method_5667()));
    }
}
