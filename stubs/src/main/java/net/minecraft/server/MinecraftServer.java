// Stand-in for Minecraft's MinecraftServer: its worlds, players, advancements, game rules and commands.
// The host stand-in's launcher creates and ticks it.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancementLoader = new class_2989();
    private final class_1928 gameRules = new class_1928();
    private final class_2170 commandManager = new class_2170();

    public void addWorld(class_3218 world) { worlds.put(world.method_27983(), world); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public Collection<class_3218> getWorlds() { return worlds.values(); }

    public class_3324 method_3760() { return playerManager; }
    public class_2989 method_3851() { return advancementLoader; }
    public class_1928 getGameRules() { return gameRules; }
    public class_2170 getCommandManager() { return commandManager; }

    /** One server tick of the worlds; the host's end-of-tick callbacks follow it. */
    public void tickWorlds() {
        for (class_3218 world : worlds.values()) world.tick();
    }
}
