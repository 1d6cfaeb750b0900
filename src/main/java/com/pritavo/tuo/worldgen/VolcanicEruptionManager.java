/*
 * Runs a timed eruption cycle for each player in the given world, advanced by one call to tick per
 * game tick. Each player's EruptionState is kept in a static map keyed by UUID and counts down
 * from a random 1200..3599 ticks. At 65 ticks left it searches near the player for a qualifying
 * vent block; if none is found, the countdown restarts. From 60 ticks it shows warnings. At 0,
 * tickEruption takes over for ERUPTION_DURATION calls, placing blocks, spawning particles, playing
 * sounds and dealing damage, and then rearms the countdown. Entries for players no longer in the
 * world are removed at the end of every tick call.
 */
package com.pritavo.tuo.worldgen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public class VolcanicEruptionManager {

    /**
     * Interval bounds and durations are counted in tick calls. The random draw is exclusive of
     * MAX_INTERVAL, so a cooldown ranges over 1200..3599.
     */
    private static final int MIN_INTERVAL = 1200;
    private static final int MAX_INTERVAL = 3600;
    private static final int ERUPTION_DURATION = 100;
    private static final int LAVA_BOMBS_PER_TICK = 2;
    private static final int ERUPTION_RADIUS = 20;

    /**
     * State persists across calls and is shared by every call to tick. It is created lazily per
     * player and pruned when the player leaves the passed world.
     */
    private static final Map<UUID, EruptionState> playerStates = new HashMap<>();

    /**
     * Holds cooldown, the ticks left before eruption (counted down only while not erupting), along
     * with eruptionTick, the progress of a running eruption. It also holds eruptionCenter, the
     * vent found by the scan at cooldown 65, which keeps its old value between cycles until the
     * next scan clears it.
     */
    private static class EruptionState {
        int cooldown;
        int eruptionTick = 0;
        boolean erupting = false;
        class_2338 eruptionCenter;

        EruptionState(class_5819 random) {
            this.cooldown = MIN_INTERVAL + random.method_43048(MAX_INTERVAL - MIN_INTERVAL);
        }
    }

    public static void tick(class_3218 abyssalWorld) {
        class_5819 random = abyssalWorld.method_8409();

        for (class_3222 player : abyssalWorld.method_18456()) {
            class_2338 playerPos = player.method_24515();

            UUID id = player.method_5667();
            EruptionState state = playerStates.computeIfAbsent(id, k -> new EruptionState(random));

            // While erupting, the countdown is frozen and all warning logic is skipped.
            // tickEruption alone advances the state and clears erupting when done.
            if (state.erupting) {
                tickEruption(abyssalWorld, player, state, random);
                continue;
            }

            // The decrement comes before every threshold check. A new state with cooldown 1200
            // therefore reaches the scan at 65 after 1135 calls.
            state.cooldown--;

            // The scan runs once, on the exact tick the cooldown hits 65. It walks rings r = 0, 4,
            // ... 60 around the player, sampling a grid spaced 8 apart within each ring's square.
            // For example, r=0 checks only (0,0), r=4 checks (±4,±4), and r=8 checks the 9 points
            // in {-8,0,8}². Nearer samples are tried first, and points are revisited by larger
            // rings.
            if (state.cooldown == 65) {
                state.eruptionCenter = null;
                for (int r = 0; r < 64; r += 4) {
                    for (int dx = -r; dx <= r; dx += 8) {
                        for (int dz = -r; dz <= r; dz += 8) {
                            class_2338 check = playerPos.method_10069(dx, 0, dz);
                            class_2338 surface = abyssalWorld.method_8598(class_2902.class_2903.field_13197, check);
                            // A vent needs its heightmap surface above Y 65, with the block just
                            // under it being one of the two blocks VolcanoFeature stores as lava
                            // and magma. The centre is that block itself, not the air above it.
                            if (surface.method_10264() > 65 &&
                                (abyssalWorld.method_8320(surface.method_10074()).method_27852(class_2246.field_10164) ||
                                 abyssalWorld.method_8320(surface.method_10074()).method_27852(class_2246.field_10092))) {
                                state.eruptionCenter = surface.method_10074();
                                break;
                            }
                        }
                        // These checks carry the inner break out through the dx and r loops, so
                        // the first match wins.
                        if (state.eruptionCenter != null) break;
                    }
                    if (state.eruptionCenter != null) break;
                }
            }

            // This fires only right after a failed scan, because a non-null centre is kept through
            // 65..1. The player then skips warnings and waits a fresh 1200..3599 ticks.
            if (state.eruptionCenter == null && state.cooldown <= 65) {
                state.cooldown = MIN_INTERVAL + random.method_43048(MAX_INTERVAL - MIN_INTERVAL);
                continue;
            }

            if (state.cooldown == 60) {
                player.method_7353(class_2561.method_43470("§c§oThe volcano rumbles nearby..."), true);
                abyssalWorld.method_8396(null, playerPos, class_3417.field_14671,
                        class_3419.field_15256, 0.6f, 0.4f);
            }

            // Smoke bursts at the vent every 5 ticks from 60 down to 5, which makes 12 bursts
            // before the eruption. The null check repeats the guard above.
            if (state.cooldown <= 60 && state.cooldown > 0 && state.eruptionCenter != null) {
                if (state.cooldown % 5 == 0) {
                    abyssalWorld.method_14199(class_2398.field_17430,
                            state.eruptionCenter.method_10263() + 0.5, state.eruptionCenter.method_10264() + 2,
                            state.eruptionCenter.method_10260() + 0.5, 20, 1.0, 3.0, 1.0, 0.05);
                    abyssalWorld.method_14199(class_2398.field_11237,
                            state.eruptionCenter.method_10263() + 0.5, state.eruptionCenter.method_10264() + 3,
                            state.eruptionCenter.method_10260() + 0.5, 10, 1.5, 4.0, 1.5, 0.1);
                }
            }

            if (state.cooldown == 20) {
                player.method_7353(class_2561.method_43470("§4§l§oERUPTION!"), true);
                abyssalWorld.method_8396(null, playerPos, class_3417.field_15152,
                        class_3419.field_15256, 2.0f, 0.5f);
            }

            // The state switches to erupting, and the first eruption tick runs on the next call
            // because this call does not enter tickEruption.
            if (state.cooldown <= 0) {
                state.erupting = true;
                state.eruptionTick = 0;
            }
        }

        // Each entry is kept only if its UUID matches a player currently listed in this world.
        // Pruning costs one pass over the players per entry.
        playerStates.entrySet().removeIf(entry -> {
            for (class_3222 p : abyssalWorld.method_18456()) {
                if (p.method_5667().equals(entry.getKey())) return false;
            }
            return true;
        });
    }

    /**
     * Runs one eruption tick around the stored centre. eruptionTick is incremented first, so calls
     * are numbered 1..100 and the eruption lasts exactly ERUPTION_DURATION calls.
     */
    private static void tickEruption(class_3218 world, class_3222 player, EruptionState state, class_5819 random) {
        state.eruptionTick++;
        class_2338 center = state.eruptionCenter;

        for (int i = 0; i < LAVA_BOMBS_PER_TICK; i++) {
            // Both offsets fall in -20..20, so bombs land within a 41x41 square centred on the
            // vent.
            int dx = random.method_43048(ERUPTION_RADIUS * 2 + 1) - ERUPTION_RADIUS;
            int dz = random.method_43048(ERUPTION_RADIUS * 2 + 1) - ERUPTION_RADIUS;
            class_2338 target = center.method_10069(dx, 0, dz);
            class_2338 surface = world.method_8598(class_2902.class_2903.field_13197, target);

            // A bomb places a block only where the surface cell is empty. One in four places the
            // block VolcanoFeature calls lava, and the rest place what it calls fire. Particles
            // spawn even when nothing is placed.
            if (world.method_8320(surface).method_26215()) {
                if (random.method_43048(4) == 0) {
                    world.method_8652(surface, class_2246.field_10164.method_9564(), 3);
                } else {
                    world.method_8652(surface, class_2246.field_10036.method_9564(), 3);
                }
            }

            world.method_14199(class_2398.field_11239,
                    surface.method_10263() + 0.5, surface.method_10264() + 8 + random.method_43048(5), surface.method_10260() + 0.5,
                    5, 1.0, 2.0, 1.0, 0.1);

            world.method_14199(class_2398.field_17430,
                    surface.method_10263() + 0.5, surface.method_10264() + 1, surface.method_10260() + 0.5,
                    3, 0.5, 0.3, 0.5, 0.02);
        }

        // The sound plays every 10th tick, 10 times per eruption, at a pitch between 0.6 and 1.0.
        if (state.eruptionTick % 10 == 0) {
            world.method_8396(null, center, class_3417.field_15152,
                    class_3419.field_15256, 1.0f, 0.6f + random.method_43057() * 0.4f);
        }

        if (state.eruptionTick % 2 == 0) {
            world.method_14199(class_2398.field_17430,
                    center.method_10263() + 0.5, center.method_10264() + 2, center.method_10260() + 0.5,
                    30, 2.0, 5.0, 2.0, 0.1);
            world.method_14199(class_2398.field_11237,
                    center.method_10263() + 0.5, center.method_10264() + 5, center.method_10260() + 0.5,
                    20, 3.0, 8.0, 3.0, 0.2);
            world.method_14199(class_2398.field_11239,
                    center.method_10263() + 0.5, center.method_10264() + 3, center.method_10260() + 0.5,
                    15, 2.0, 4.0, 2.0, 0.5);
        }

        // Damage is checked every 20th tick, 5 times per eruption (ticks 20, 40, 60, 80 and 100).
        // It uses squared distances, so 400 means within 20 blocks of the vent. Only the player
        // that owns this state is hit.
        if (state.eruptionTick % 20 == 0) {
            double distSq = player.method_24515().method_10262(center);
            if (distSq < ERUPTION_RADIUS * ERUPTION_RADIUS) {
                player.method_5643(world.method_48963().method_48794(), 2.0f);
                player.method_7353(class_2561.method_43470("§c§oA lava bomb strikes near you!"), true);
            }
        }

        // After the last tick, the cycle rearms with a new random cooldown. The old centre is left
        // in place until the next scan at 65 replaces or clears it.
        if (state.eruptionTick >= ERUPTION_DURATION) {
            state.erupting = false;
            state.cooldown = MIN_INTERVAL + random.method_43048(MAX_INTERVAL - MIN_INTERVAL);
            state.eruptionTick = 0;
        }
    }
}
