/*
 * Moves server players into the tuo:the_abyssal_zone dimension and back. There are two parallel
 * paths. teleportToAbyssal and teleportBack store the return point in a "TuoData" compound as
 * doubles plus a dimension id. The Simple variants keep a ReturnData record in a static UUID map
 * that lasts only as long as the server process. Both outgoing calls build a platform at y=70 and
 * put the player on it, and both return calls fall back to the overworld spawn when nothing was
 * stored.
 */
package com.pritavo.tuo.dimension;

import com.pritavo.tuo.TuoMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class AbyssalZoneTeleporter {

    /**
     * method_3847 returns null when no world with this key is loaded, so each outgoing call checks
     * for that before saving anything.
     */
    public static final class_5321<class_1937> ABYSSAL_ZONE_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("tuo", "the_abyssal_zone")
    );

    /**
     * teleportBack tests only the X key, so all four keys must be written together.
     */
    private static final String NBT_RETURN_X = "tuo:ReturnX";
    private static final String NBT_RETURN_Y = "tuo:ReturnY";
    private static final String NBT_RETURN_Z = "tuo:ReturnZ";
    private static final String NBT_RETURN_DIM = "tuo:ReturnDim";

    public static void teleportToAbyssal(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 abyssalWorld = server.method_3847(ABYSSAL_ZONE_KEY);
        if (abyssalWorld == null) {
            TuoMod.LOGGER.error("The Abyssal Zone dimension is not loaded!");
            return;
        }

        // Save return position
        class_2487 persistentData = getOrCreatePersistentData(player);
        // The position is saved before the platform is built and the player is moved, so it
        // records where the player stood in the old dimension.
        persistentData.method_10549(NBT_RETURN_X, player.method_23317());
        persistentData.method_10549(NBT_RETURN_Y, player.method_23318());
        persistentData.method_10549(NBT_RETURN_Z, player.method_23321());
        // The dimension is stored as its identifier string, e.g. minecraft:the_nether, and
        // teleportBack parses it back into a key.
        persistentData.method_10582(NBT_RETURN_DIM, player.method_37908().method_27983().method_29177().toString());

        // Build a landing platform in the Abyssal Zone
        class_2338 destPos = findOrBuildPlatform(abyssalWorld, (int) player.method_23317(), (int) player.method_23321());
        // The int cast truncates toward zero. A player at x = -3.7 gets a platform centred on -3
        // and lands at -2.5. The +1.0 puts the feet on top of the platform layer.
        player.method_14251(abyssalWorld, destPos.method_10263() + 0.5, destPos.method_10264() + 1.0, destPos.method_10260() + 0.5, player.method_36454(), player.method_36455());

        player.method_7353(class_2561.method_43470("§4§l[THE ABYSSAL ZONE]§r §cYou feel the ground shift beneath you..."), false);
        player.method_7353(class_2561.method_43470("§8§oA return portal will appear soon. If you survive."), false);
    }

    public static void teleportBack(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_2487 persistentData = getOrCreatePersistentData(player);
        // Presence of the X key alone decides the path. Without it, the player lands centred on
        // the overworld spawn and one block above it.
        if (!persistentData.method_10545(NBT_RETURN_X)) {
            // No save data, teleport to overworld spawn
            class_3218 overworld = server.method_30002();
            class_2338 spawn = overworld.method_43126();
            player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264() + 1.0, spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
            return;
        }

        double rx = persistentData.method_10574(NBT_RETURN_X);
        double ry = persistentData.method_10574(NBT_RETURN_Y);
        double rz = persistentData.method_10574(NBT_RETURN_Z);
        String dimId = persistentData.method_10558(NBT_RETURN_DIM);

        class_5321<class_1937> returnKey = class_5321.method_29179(class_7924.field_41223, new class_2960(dimId));
        class_3218 returnWorld = server.method_3847(returnKey);
        // If the saved dimension is not loaded, both the world and the coordinates switch to the
        // overworld spawn. Those coordinates are used as raw block coordinates, without the +0.5
        // and +1.0 offsets of the branch above.
        if (returnWorld == null) {
            returnWorld = server.method_30002();
            rx = returnWorld.method_43126().method_10263();
            ry = returnWorld.method_43126().method_10264();
            rz = returnWorld.method_43126().method_10260();
        }

        player.method_14251(returnWorld, rx, ry, rz, player.method_36454(), player.method_36455());

        // Clear save data
        persistentData.method_10551(NBT_RETURN_X);
        // With all four keys removed, a second teleportBack without a new teleportToAbyssal takes
        // the spawn fallback.
        persistentData.method_10551(NBT_RETURN_Y);
        persistentData.method_10551(NBT_RETURN_Z);
        persistentData.method_10551(NBT_RETURN_DIM);

        player.method_7353(class_2561.method_43470("§a§oYou've escaped The Abyssal Zone... for now."), false);
    }

    private static class_2338 findOrBuildPlatform(class_3218 world, int x, int z) {
        // Platform at y=70
        int y = 70;

        // The platform is rebuilt at y = 70 whatever the terrain: 25 blocks at the centre's level,
        // then the 75 blocks in layers 71 to 73 cleared, overwriting anything there.
        class_2338 center = new class_2338(x, y, z);

        // Build a 5x5 platform
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                class_2338 pos = center.method_10069(dx, 0, dz);
                world.method_8501(pos, class_2246.field_28888.method_9564());
            }
        }

        // Clear space above
        for (int dy = 1; dy <= 3; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                }
            }
        }

        return center;
    }

    /** This player's "TuoData" compound when the host's player nbt holds none, kept while the game runs. */
    private static final Map<UUID, class_2487> persistentData = new HashMap<>();

    /**
     * Returns the "TuoData" compound from the nbt filled by method_5647, or, when that key is
     * absent, the compound kept for this player, so what one call stores the next one reads.
     */
    private static class_2487 getOrCreatePersistentData(class_3222 player) {
        class_2487 nbt = new class_2487();
        player.method_5647(nbt);
        class_2487 tuoData;
        if (nbt.method_10545("TuoData")) {
            tuoData = nbt.method_10562("TuoData");
        } else {
            tuoData = persistentData.computeIfAbsent(player.method_5667(), id -> new class_2487());
        }
        return tuoData;
    }

    // --- In-memory return positions ---
    private static final Map<UUID, ReturnData> returnPositions = new HashMap<>();

    public static void saveReturnPosition(class_3222 player) {
        // One entry per UUID, so a second call before the player returns overwrites the first
        // position.
        returnPositions.put(player.method_5667(), new ReturnData(player.method_23317(), player.method_23318(), player.method_23321(), player.method_37908().method_27983()));
    }

    public static ReturnData getReturnPosition(class_3222 player) {
        // remove makes each saved position single-use: the first call returns it, and later calls
        // get null until saveReturnPosition runs again.
        return returnPositions.remove(player.method_5667());
    }

    /**
     * Snapshot of the coordinates and the dimension key, stored as a key rather than as a string.
     */
    public record ReturnData(double x, double y, double z, class_5321<class_1937> dimension) {}

    // Teleport that keeps the return position in memory
    public static void teleportToAbyssalSimple(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 abyssalWorld = server.method_3847(ABYSSAL_ZONE_KEY);
        if (abyssalWorld == null) {
            TuoMod.LOGGER.error("The Abyssal Zone dimension is not loaded!");
            return;
        }

        // Save return position for simple teleport
        saveReturnPosition(player);

        // Build a landing platform
        class_2338 destPos = findOrBuildPlatform(abyssalWorld, (int) player.method_23317(), (int) player.method_23321());
        // teleportBackSimple is the only reader of the position saved above, and that position is
        // lost if the server stops before the player returns.
        player.method_14251(abyssalWorld, destPos.method_10263() + 0.5, destPos.method_10264() + 1.0, destPos.method_10260() + 0.5, player.method_36454(), player.method_36455());

        player.method_7353(class_2561.method_43470("§4§l[THE ABYSSAL ZONE]§r §cYou feel the ground shift beneath you..."), false);
        player.method_7353(class_2561.method_43470("§8§oA return portal will appear soon. If you survive."), false);
    }

    // Teleport back using the in-memory return position
    public static void teleportBackSimple(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        // Reading removes the entry, so a second return without a new outgoing teleport goes to
        // the overworld spawn.
        ReturnData ret = getReturnPosition(player);
        if (ret == null) {
            // Fallback to overworld spawn
            class_3218 overworld = server.method_30002();
            class_2338 spawn = overworld.method_43126();
            player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264() + 1.0, spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
        } else {
            class_3218 returnWorld = server.method_3847(ret.dimension());
            // If the stored dimension is not loaded, the overworld is used but the stored x, y and
            // z are kept, whereas teleportBack also switches to the spawn coordinates.
            if (returnWorld == null) returnWorld = server.method_30002();
            player.method_14251(returnWorld, ret.x(), ret.y(), ret.z(), player.method_36454(), player.method_36455());
        }

        player.method_7353(class_2561.method_43470("§a§oYou've escaped The Abyssal Zone... for now."), false);
    }
}
