package com.pritavo.tuo;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2794;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The same running game opening another world, whose time starts again at 0. */
public final class AnotherWorld {

    private AnotherWorld() {}

    /** A new server with a fresh overworld (and the game's Abyssal Zone), one survival player at its spawn. */
    public static MinecraftServer open(StandInLauncher game) {
        class_3218 old = game.server.method_30002();
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_1937.field_25179, -64, 384,
                new class_2794(class_2246.field_10340.method_9564(), 64), old.method_23753(old.method_43126()));
        server.addWorld(world);
        server.addWorld(game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY));
        class_3222 player = new class_3222(server, world, "Player");
        player.method_5814(0.5, 65, 0.5);
        server.method_3760().onPlayerConnect(player);
        return server;
    }

    /** Server ticks (worlds, then the tick handlers) until the server's overworld time reaches the given tick. */
    public static void tickTo(MinecraftServer server, long time) {
        while (server.method_30002().method_8510() < time) {
            server.tickWorlds();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
    }
}
