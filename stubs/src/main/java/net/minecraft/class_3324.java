// Stand-in for Minecraft's PlayerManager (class_3324): the players online and their operator
// levels.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> operatorLevels = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** The player joins its world at its current position. */
    public void onPlayerConnect(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
    }

    /** The player leaves the game and its world. */
    public void remove(class_3222 player) {
        players.remove(player);
        player.method_37908().detach(player);
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public List<class_3222> method_14571() { return List.copyOf(players); }

    public void addToOperators(UUID uuid, int level) { operatorLevels.put(uuid, level); }
    public int getPermissionLevel(UUID uuid) { return operatorLevels.getOrDefault(uuid, 0); }
    public MinecraftServer getServer() { return server; }
}
