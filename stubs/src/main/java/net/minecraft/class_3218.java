// Stand-in for Minecraft's ServerWorld (class_3218): a world of the server, with its biome,
// particles and players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private final class_6880<class_1959> biome;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, int bottomY, int height,
                      class_2794 generator, class_6880<class_1959> biome) {
        super(key, false, bottomY, height, generator);
        this.server = server;
        this.chunkManager = new class_3215(generator);
        this.biome = biome;
    }

    public MinecraftServer getServer() { return server; }
    @Override public class_1928 method_8450() { return server.getGameRules(); }
    public class_3215 method_14178() { return chunkManager; }
    /**
     * Position is ignored: every position has the one biome given at construction.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }

    @Override
    public List<class_3222> method_18456() { return method_18766(p -> true); }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> list = new ArrayList<>();
        for (class_1297 e : getEntities()) if (e instanceof class_3222 p && predicate.test(p)) list.add(p);
        return list;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : getEntities()) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) list.add(t);
        }
        return list;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : getEntities()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    /** Particles reach the players within 32 blocks; returns how many that is. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        int sent = 0;
        // Sends no particle packets and only counts players closer than 32 blocks.
        for (class_3222 p : method_18456()) if (p.method_5649(x, y, z) < 32 * 32) sent++;
        return sent;
    }
}
