package com.pritavo.tuo;

import com.pritavo.tuo.config.TuoConfig;
import com.pritavo.tuo.entity.TuoEntities;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2897;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/**
 * Natural spawn manager for The Unhinged One.
 *
 * Spawns The Unhinged One every spawnIntervalDays in-game days (from the config),
 * only if fewer than maxAlive are currently loaded in the overworld.
 *
 * Location: random ring 100-160 blocks from a random player who is neither in
 * creative nor in spectator mode.
 *   Daytime:                      1 spawn attempt.
 *   Nighttime (after 13000 ticks): 2 spawn attempts.
 *
 * Worlds using the debug chunk generator are skipped entirely.
 */
public class UnhingedOneSpawnManager {

    private static final long TICKS_PER_DAY  = 24000L;
    private static final int  MIN_DIST       = 100;
    private static final int  MAX_DIST       = 160;

    /**
     * -1 means not yet initialised. The first check only sets the timer, so spawning waits a full
     * interval after start. A time earlier than the timer means another world was opened, and
     * counts as a start too.
     */
    private static long lastSpawnTick = -1;
    private static final Random rng   = new Random();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(UnhingedOneSpawnManager::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        // Only check on the overworld
        class_3218 world = server.method_30002();
        if (world == null) return;

        long time = world.method_8510();

        // Only process spawn logic every 100 ticks (~5 seconds)
        if (time % 100 != 0) return;

        // Skip worlds that use the debug chunk generator
        if (world.method_14178().method_12129() instanceof class_2897) return;

        // First check — initialise the timer instead of spawning immediately
        if (lastSpawnTick < 0 || time < lastSpawnTick) {
            lastSpawnTick = time;
            return;
        }

        // Check natural interval (configurable)
        long elapsed = time - lastSpawnTick;
        // TICKS_PER_DAY is long, so the product uses long arithmetic. For example, 3 days gives
        // 72000 ticks.
        long spawnInterval = TICKS_PER_DAY * TuoConfig.get().spawnIntervalDays;
        if (elapsed < spawnInterval) return;

        // Count living TheUnhingedOneEntity — only spawn if below the configured cap
        long aliveCount = world.method_18198(
            TuoEntities.THE_UNHINGED_ONE, e -> true
        ).size();
        // A cap of 0 or less makes this branch always taken, so nothing spawns naturally.
        if (aliveCount >= TuoConfig.get().maxAlive) {
            // Already at max — reset timer and wait for the full interval again
            lastSpawnTick = time;
            return;
        }

        // Night = 2 attempts (the second may sample a different player); day = 1 attempt
        boolean isNight = (world.method_8532() % TICKS_PER_DAY) > 13000L;
        // Time wraps every 24000 ticks. The comparison is strict, so tick 13000 is still day, and
        // only 13001-23999 count as night.
        int attempts = isNight ? 2 : 1;

        for (int i = 0; i < attempts; i++) {
            // Stop at the first success, so at most one entity spawns per check even at night.
            if (trySpawn(world)) break;
        }

        // The timer resets whether or not a spawn succeeded, so a failed check waits a full
        // interval.
        lastSpawnTick = time;
    }

    private static boolean trySpawn(class_3218 world) {
        List<? extends class_1657> players = world.method_18766(p ->
            !p.method_7337() && !p.method_7325()
        );
        // With no eligible player nothing spawns, and the caller still resets the timer.
        if (players.isEmpty()) return false;

        class_1657 player = players.get(rng.nextInt(players.size()));
        return trySpawnNear(world, player);
    }

    private static boolean trySpawnNear(class_3218 world, class_1657 player) {
        // Up to 20 random positions are tried for the chosen player before giving up.
        for (int attempt = 0; attempt < 20; attempt++) {
            double angle = rng.nextDouble() * Math.PI * 2;
            // Distance is uniform in [100, 160). For example, nextDouble 0.5 gives 130 blocks.
            double dist  = MIN_DIST + rng.nextDouble() * (MAX_DIST - MIN_DIST);

            // The int cast truncates toward zero, so negative coordinates round toward the origin.
            int tx = (int)(player.method_23317() + Math.cos(angle) * dist);
            int tz = (int)(player.method_23321() + Math.sin(angle) * dist);
            int ty = world.method_8624(class_2902.class_2903.field_13203, tx, tz);

            class_2338 spawnPos = new class_2338(tx, ty, tz);

            // Safety check — air at the spawn position, solid ground below, no solid block above
            if (!world.method_8320(spawnPos).method_26215())             continue;
            if (!world.method_8320(spawnPos.method_10074()).method_51367()) continue;
            if (world.method_8320(spawnPos.method_10084()).method_26212(world, spawnPos.method_10084())) continue;

            var entity = TuoEntities.THE_UNHINGED_ONE.method_5883(world);
            // A null result only skips this position; the loop keeps trying.
            if (entity == null) continue;

            entity.method_33574(class_243.method_24955(spawnPos));

            entity.method_5943(world, world.method_8404(spawnPos),
                class_3730.field_16459, null, null);

            // The entity is added to the world only when this check passes. Otherwise the next
            // position is tried.
            if (!entity.method_5757()) {
                world.method_8649(entity);
                return true;
            }
        }
        return false;
    }
}
