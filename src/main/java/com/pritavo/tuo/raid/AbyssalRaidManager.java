/*
 * Runs one raid at a time as a state machine that the server drives by calling tick on every
 * server tick. While no raid exists, it checks the clock every 200 ticks and waits a randomly
 * drawn number of in-game days. It then picks an eligible player and calls startRaid. While a raid
 * exists, tickRaid dispatches on its state: rift build-up, the explosion, alternating wave and
 * intermission phases, victory or failure, and a timed collapse, with each state resetting
 * stateTimer when it hands over. All state is static, so activeRaid holds the only raid, and the
 * helpers send chat, rift packets and particles to players near its center.
 */
package com.pritavo.tuo.raid;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.config.TuoConfig;
import com.pritavo.tuo.entity.TuoEntities;
import com.pritavo.tuo.sound.TuoSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_161;
import net.minecraft.class_1657;
import net.minecraft.class_167;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/**
 * Static manager for Abyssal Raids.
 *
 * Responsible for:
 *  - Timer-based raid scheduling
 *  - Rift particle animation broadcasting
 *  - Wave spawning and tracking
 *  - Leash enforcement (player must not leave range)
 *  - Victory / defeat cleanup
 */
public class AbyssalRaidManager {

    private static final long TICKS_PER_DAY = 24000L;
    private static final int RIFT_BROADCAST_RANGE_SQ = 200 * 200; // 200 block broadcast range
    private static final int LEASH_RANGE_SQ = 150 * 150;           // 150 block raid leash

    // ─── State ────────────────────────────────────────────────────────────────

    private static long lastRaidTick = -1L;
    /**
     * The value -1 means no interval has been drawn yet. Tick draws one on the next due check, and
     * startRaid draws a fresh one, so the gap runs from one raid start to the next.
     */
    private static long nextRaidInterval = -1L; // ticks until next raid
    /**
     * This is non-null through every state, including COLLAPSING. Only the end of tickCollapsing
     * sets it back to null, and tick skips all scheduling until then.
     */
    private static AbyssalRaid activeRaid = null;
    /**
     * Shared by the interval draw, target choice, spawn angles, bolt angles and particle offsets.
     */
    private static final Random rng = new Random();

    // ─── Registration ─────────────────────────────────────────────────────────

    public static void register(MinecraftServer server) {
    }

    // ─── Main Tick ────────────────────────────────────────────────────────────

    public static void tick(MinecraftServer server) {
        // Raids run only in the world returned here, and the clock, player lists and spawns below
        // all use it.
        class_3218 overworld = server.method_30002();
        if (overworld == null) return;

        // This long clock value drives both the 200-tick check and the elapsed-interval
        // arithmetic.
        long time = overworld.method_8510();

        // ── Active raid state machine ──────────────────────────────────────
        if (activeRaid != null) {
            // An active raid takes the whole tick, so no new raid can be scheduled while one runs,
            // including during its collapse.
            tickRaid(server, overworld, time);
            return;
        }

        // The setting only stops raids from being scheduled; an active raid always advances.
        if (!TuoConfig.get().raidsEnabled) return;

        // ── Schedule next raid ─────────────────────────────────────────────
        if (time % 200 != 0) return; // check once per 10 seconds

        // The first check only records a baseline, so the first raid comes at least one full
        // interval after the first check. A time earlier than the baseline means another world
        // was opened, and counts as a first check too.
        if (lastRaidTick < 0 || time < lastRaidTick) {
            // First call — initialise timer
            lastRaidTick = time;
            return;
        }

        // Elapsed counts from the last raid start or the baseline, so time spent inside a raid
        // counts toward the next interval.
        long elapsed = time - lastRaidTick;
        TuoConfig cfg = TuoConfig.get();

        // Pick a new interval if we don't have one yet
        if (nextRaidInterval < 0) {
            // The draw is inclusive of both ends. With min 3 and max 5: range 2, nextInt(3) gives
            // 0..2, so the interval is 3..5 days (72000..120000 ticks). If max equals min, range
            // is 0, so the result is min days.
            int range = Math.max(0, cfg.raidIntervalMaxDays - cfg.raidIntervalMinDays);
            nextRaidInterval = TICKS_PER_DAY * (cfg.raidIntervalMinDays + rng.nextInt(range + 1));
        }

        // With a 3-day interval, elapsed must reach 72000. Since checks land only on multiples of
        // 200, the raid starts at the first check at or past that mark.
        if (elapsed < nextRaidInterval) return;

        // ── Time to start a raid ───────────────────────────────────────────
        List<class_3222> candidates = overworld.method_18766(p -> {
            // Spectators are never eligible, and with requireDiamondsAdvancement off every other
            // player in this world qualifies.
            if (p.method_7325()) return false;
            if (!cfg.requireDiamondsAdvancement) return true;
            return hasDiamondsAdvancement(server, p);
        });

        // Nothing is reset here, so elapsed stays past the interval and a raid starts at the first
        // 200-tick check that finds an eligible player.
        if (candidates.isEmpty()) return; // nobody eligible

        // Each eligible player has an equal chance of being chosen.
        class_3222 target = candidates.get(rng.nextInt(candidates.size()));
        startRaid(overworld, target, time);
    }

    // ─── Raid Start ───────────────────────────────────────────────────────────

    private static void startRaid(class_3218 world, class_3222 target, long time) {
        // Recording the start here, together with the new interval below, means forceStartRaid
        // also restarts the schedule.
        lastRaidTick = time;
        TuoConfig cfg = TuoConfig.get();

        // Reset next interval
        int range = Math.max(0, cfg.raidIntervalMaxDays - cfg.raidIntervalMinDays);
        nextRaidInterval = TICKS_PER_DAY * (cfg.raidIntervalMinDays + rng.nextInt(range + 1));

        class_243 center = target.method_19538();
        int riftHeightOffset = TuoConfig.get().riftHeightOffset;

        // Create raid
        activeRaid = new AbyssalRaid(target.method_5667(), center, riftHeightOffset);
        // Setting this state explicitly makes the next tickRaid call run the build-up, which is
        // also what keeps tick from scheduling another raid.
        activeRaid.state = AbyssalRaid.State.RIFT_BUILDING;

        TuoMod.LOGGER.info("[AbyssalRaids] Raid started targeting player {} at {}",
                target.method_5477().getString(), center);

        // Force dark skies
        world.method_27910(0, 36000, true, true);

        // Announce
        broadcastToNearby(world, center,200.0,
                class_2561.method_43470("§5§l✦ ABYSSAL RIFT DETECTED ✦")
                        .method_10852(class_2561.method_43470("\n§dA dimensional tear is forming in the sky above " +
                                target.method_5477().getString() + "§d's location!")));
        broadcastToNearby(world, center,200.0,
                class_2561.method_43470("§8§oYou hear a low, resonant hum... something is tearing through reality."));

        // State code 1 is the code sent throughout build-up, waves and intermission; code 2 is
        // sent once at the explosion and code 3 during the collapse.
        broadcastRiftPacket(world, activeRaid, 1); // state=BUILDING
    }

    // ─── Per-tick raid logic ──────────────────────────────────────────────────

    private static void tickRaid(MinecraftServer server, class_3218 world, long time) {
        AbyssalRaid raid = activeRaid;
        TuoConfig cfg = TuoConfig.get();

        // Resolve target
        class_3222 target = server.method_3760().method_14602(raid.targetPlayerUuid);

        // The increment happens before dispatch, so a state whose timer was reset to 0 sees 1 on
        // its first tick. TickExploding relies on this with its t == 1 check.
        raid.stateTimer++;

        // The target is null when the player list has no player with that UUID. Only the wave
        // phase reacts to that, while build-up, explosion and intermission keep running without
        // the player.
        switch (raid.state) {
            case RIFT_BUILDING -> tickRiftBuilding(world, raid, target, cfg);
            case EXPLODING     -> tickExploding(world, raid, target, cfg);
            case WAVE_ACTIVE   -> tickWaveActive(world, raid, target, cfg);
            case INTERMISSION  -> tickIntermission(world, raid, target, cfg);
            // VICTORY and FAILED last one tick at most, because endRaid switches straight to
            // COLLAPSING. A FAILED set by tickWaveActive is therefore cleaned up on the following
            // tick.
            case VICTORY, FAILED -> endRaid(world, raid);
            case COLLAPSING -> tickCollapsing(server, world, raid);
            default -> {}
        }
    }

    // ── RIFT_BUILDING ─────────────────────────────────────────────────────

    private static void tickRiftBuilding(class_3218 world, AbyssalRaid raid,
                                         class_3222 target, TuoConfig cfg) {
        int t = raid.stateTimer;
        int maxT = cfg.riftBuildupTicks;
        // With riftBuildupTicks 1200 and t 300, the intensity is 0.25, reaching 1.0 at 1200. A
        // setting of 0 gives a float division by zero, which Math.min clamps to 1.0, and the state
        // moves on at once.
        raid.riftIntensity = Math.min(1.0f, (float) t / maxT);

        // Broadcast rift state every 10 ticks
        if (t % 10 == 0) broadcastRiftPacket(world, raid, 1);

        class_243 center = raid.center;

        // Warn at certain thresholds
        if (t == 200) {  // 200 ticks = 10s
            // The three warnings use fixed tick counts that do not depend on riftBuildupTicks, so
            // a warning only appears when the build-up lasts at least that long.
            broadcastToNearby(world, center,200.0,
                    class_2561.method_43470("§5§oThe rift is growing... §4§l50 seconds remain."));
            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RIFT_AMBIENT,
                    class_3419.field_15251, 3.0f, 0.5f);
        }
        if (t == 600) { // 30s in
            broadcastToNearby(world, center,200.0,
                    class_2561.method_43470("§4§l⚠ THE RIFT IS DESTABILIZING! §c§o30 seconds until they breach!"));
            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RIFT_AMBIENT,
                    class_3419.field_15251, 4.0f, 0.7f);
        }
        if (t == 960) { // 48s in
            broadcastToNearby(world, center,200.0,
                    class_2561.method_43470("§4§l☠ BRACE YOURSELF! §cThe Abyssal horde is about to pour through!"));
            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RIFT_AMBIENT,
                    class_3419.field_15251, 5.0f, 0.9f);
        }

        // Spawn ambient particles at rift every 20 ticks
        if (t % 20 == 0) spawnRiftParticles(world, raid);

        // The explosion starts on the tick after t reaches maxT, and resetting the timer makes its
        // first tick see 1.
        if (t >= maxT) {
            // Transition to EXPLODING
            raid.state = AbyssalRaid.State.EXPLODING;
            raid.stateTimer = 0;
        }
    }

    // ── EXPLODING ────────────────────────────────────────────────────────

    private static void tickExploding(class_3218 world, AbyssalRaid raid,
                                      class_3222 target, TuoConfig cfg) {
        int t = raid.stateTimer;
        class_243 center = raid.center;

        if (t == 1) {
            // First exploding tick — do the big effect
            broadcastRiftPacket(world, raid, 2);
            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RIFT_EXPLOSION,
                    class_3419.field_15251, 8.0f, 0.6f);

            // Lightning bolts around rift
            for (int i = 0; i < 6; i++) {
                // Six bolts sit at 60-degree steps on a 15-block ring around the center. For i =
                // 1, cos is 0.5 and sin is about 0.866, so the bolt lands 7.5 blocks along x and
                // about 13 along z from the center.
                double angle = i * (Math.PI / 3);
                double lx = center.field_1352 + Math.cos(angle) * 15;
                double lz = center.field_1350 + Math.sin(angle) * 15;
                // The casts truncate toward zero, so the height comes from the truncated column
                // while the bolt keeps its fractional x and z.
                int ly = world.method_8624(class_2902.class_2903.field_13197, (int) lx, (int) lz);
                class_1538 bolt = class_1299.field_6112.method_5883(world);
                if (bolt != null) {
                    bolt.method_5814(lx, ly, lz);
                    bolt.method_29498(true);
                    world.method_8649(bolt);
                }
            }

            // Particle massive explosion
            class_2338 riftPos = raid.riftPos;
            world.method_14199(class_2398.field_11221,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(),
                    20, 8.0, 8.0, 8.0, 0.5);
            world.method_14199(class_2398.field_11216,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(),
                    200, 10.0, 10.0, 10.0, 0.3);

            // Knockback all nearby players
            for (class_1657 p : world.method_18456()) {
                // Every player in the world is scanned, but only those within 64 blocks are pushed
                // (squared distance under 4096).
                if (p.method_5649(center.field_1352, center.field_1351, center.field_1350) < 64 * 64) {
                    // The push is the unit vector from the center to the player, scaled to 0.4,
                    // with 0.3 added upward. A player 10 blocks away along x at the center's
                    // height gets (0.4, 0.3, 0).
                    class_243 pushDir = p.method_19538().method_1020(center).method_1029().method_1021(0.4).method_1031(0, 0.3, 0);
                    p.method_5762(pushDir.field_1352, pushDir.field_1351, pushDir.field_1350);
                    p.field_6037 = true;
                }
            }

            // Announce first wave
            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RAID_HORN,
                    class_3419.field_15251, 6.0f, 1.0f);
            broadcastToNearby(world, center, 200.0,
                    class_2561.method_43470("§4§l☠ THE ABYSSAL GATE EXPLODES OPEN! ☠")
                            .method_10852(class_2561.method_43470("\n§c§lWave 1 / 10 — Defend yourself!")));
        }

        // Continuous debris particles
        if (t % 5 == 0 && t < 60) {
            // This runs at t = 5, 10 … 55, for eleven debris bursts in total.
            class_2338 riftPos = raid.riftPos;
            world.method_14199(class_2398.field_11237,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(),
                    30, 5.0, 5.0, 5.0, 0.2);
        }

        // This fires at t = 80, four seconds at 20 ticks per second after the explosion began.
        if (t >= 80) {
            // Move to WAVE_ACTIVE
            raid.riftIntensity = 0.85f;
            raid.state = AbyssalRaid.State.WAVE_ACTIVE;
            raid.stateTimer = 0;
            // CurrentWave is set before spawnWave because the composition is chosen from it.
            raid.currentWave = 1;

            // Spawn wave 1
            spawnWave(world, raid, cfg);
        }
    }

    // ── WAVE_ACTIVE ───────────────────────────────────────────────────────

    private static void tickWaveActive(class_3218 world, AbyssalRaid raid,
                                       class_3222 target, TuoConfig cfg) {

        // Keep rift idling
        if (raid.stateTimer % 20 == 0) {
            // Intensity is re-pinned every second and sent with state code 1, the same keepalive
            // pattern that intermission uses.
            raid.riftIntensity = 0.85f;
            broadcastRiftPacket(world, raid, 1);
        }

        // ── Player Death / Disconnect Check ──────────────────────────────
        if (target == null || target.method_29504() || target.method_7325() || target.method_7337()) {
            // The raid fails when the target is missing or when any of the three player checks
            // holds, where method_7325 is the same check that bars spectators from selection. The
            // return skips the leash and wave checks, and endRaid runs on the next tick.
            raid.state = AbyssalRaid.State.FAILED;
            return;
        }

        // ── Leash Check ───────────────────────────────────────────────────
        class_243 playerPos = target.method_19538();
        // This compares squared distance against 22500: a player 100 blocks off on x and 120 on z
        // is at 24400 and fails. The leash is measured from the raid's starting center, not from
        // the player's current position.
        if (playerPos.method_1025(raid.center) > LEASH_RANGE_SQ) {
            broadcastToNearby(world, raid.center,150.0,
                    class_2561.method_43470("§c§o[Abyssal Raid] The target fled. The horde melts away into shadow..."));
            raid.state = AbyssalRaid.State.FAILED;
            return;
        }

        // Check if all wave mobs are dead
        raid.activeWaveMobs.removeIf(uuid -> {
            // Entities not found in this world or not alive are dropped, so a mob that can no
            // longer be found here counts as defeated, the same as a dead one.
            class_1297 e = world.method_14190(uuid);
            return e == null || !e.method_5805();
        });

        // If a wave produced no entities at all, the list is already empty and the wave counts as
        // cleared on its next tick.
        if (raid.activeWaveMobs.isEmpty()) {
            if (raid.currentWave >= AbyssalRaid.TOTAL_WAVES) {
                // Victory
                raid.state = AbyssalRaid.State.VICTORY;
            } else {
                // Intermission between waves
                raid.state = AbyssalRaid.State.INTERMISSION;
                raid.stateTimer = 0;
                int nextWave = raid.currentWave + 1;
                // The next wave number is only announced here; tickIntermission advances
                // currentWave when the pause ends.
                broadcastToNearby(world, raid.center, 150.0,
                        class_2561.method_43470("§a§l✔ Wave " + raid.currentWave + " cleared! §7Next wave in 5 seconds..."));
                if (nextWave <= AbyssalRaid.TOTAL_WAVES) {
                    target.method_7353(
                            class_2561.method_43470("§5§l⟁ Wave " + nextWave + " / 10" +
                                    (nextWave == AbyssalRaid.TOTAL_WAVES ? " §4§l— THE FINAL WAVE APPROACHES —" : "")),
                            true // actionbar
                    );
                }
            }
        }
    }

    // ── INTERMISSION ──────────────────────────────────────────────────────

    private static void tickIntermission(class_3218 world, AbyssalRaid raid,
                                         class_3222 target, TuoConfig cfg) {
        if (raid.stateTimer % 20 == 0) broadcastRiftPacket(world, raid, 1);

        // With waveIntermissionTicks 100, the timer reset to 0 in tickWaveActive reaches 100 on
        // the hundredth tick here, so the next wave spawns five seconds later. No leash or death
        // check runs during the pause.
        if (raid.stateTimer >= cfg.waveIntermissionTicks) {
            // This is incremented before spawnWave, so the composition and the announcement below
            // both use the new wave number.
            raid.currentWave++;
            raid.state = AbyssalRaid.State.WAVE_ACTIVE;
            raid.stateTimer = 0;
            spawnWave(world, raid, cfg);

            broadcastToNearby(world, raid.center, 150.0,
                    class_2561.method_43470("§4§l⚔ Wave " + raid.currentWave + " / 10 begins!" +
                            (raid.currentWave == AbyssalRaid.TOTAL_WAVES ? " §d§l☠ THE UNHINGED ONE DESCENDS! ☠" : "")));
        }
    }

    // ── VICTORY / FAILED ─────────────────────────────────────────────────

    private static void endRaid(class_3218 world, AbyssalRaid raid) {
        class_243 center = raid.center;

        // Remove ALL remaining wave mobs (cleanup any stragglers)
        for (UUID uuid : raid.activeWaveMobs) {
            // Only entities still found and alive are removed, and the list is cleared afterward
            // either way.
            class_1297 e = world.method_14190(uuid);
            if (e != null && e.method_5805()) e.method_31472();
        }
        raid.activeWaveMobs.clear();

        // FAILED covers the target's death or absence, the player checks in the wave phase,
        // leaving the leash range, and forceEndRaid.
        boolean victory = (raid.state == AbyssalRaid.State.VICTORY);

        if (victory) {
            broadcastToNearby(world, center,200.0,
                    class_2561.method_43470("§6§l✦ ABYSSAL RAID DEFEATED! ✦")
                            .method_10852(class_2561.method_43470("\n§e§oThe dimensional rift is going critical… it’s going supernova!")));

            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RAID_VICTORY,
                    class_3419.field_15251, 5.0f, 1.0f);

            // Victory particle bursts around the center
            for (int i = 0; i < 5; i++) {
                // Each offset falls in [-10, 10), so the five bursts land within a 20-block square
                // around the center, 3 blocks above it.
                double ox = (rng.nextDouble() - 0.5) * 20;
                double oz = (rng.nextDouble() - 0.5) * 20;
                world.method_14199(class_2398.field_11220,
                        center.field_1352 + ox, center.field_1351 + 3, center.field_1350 + oz,
                        30, 2.0, 2.0, 2.0, 0.5);
            }
        } else {
            broadcastToNearby(world, center,200.0,
                    class_2561.method_43470("§8§l— Abyssal Raid: The horde recedes… but the rift spasms one last time."));
        }

        // Begin dramatic collapse sequence
        raid.state = AbyssalRaid.State.COLLAPSING;
        // Resetting the timer starts the collapse at 0. The increment in tickRaid makes its first
        // tick 1, so the t == 5 warning comes on the fifth collapse tick.
        raid.stateTimer = 0;
        raid.riftIntensity = 1.0f;
        // ActiveRaid stays set through the collapse, so tick keeps routing here and scheduling
        // waits until the collapse finishes.
        broadcastRiftPacket(world, raid, 3);
    }

    private static void tickCollapsing(MinecraftServer server, class_3218 world, AbyssalRaid raid) {
        int t = raid.stateTimer;
        class_243 center = raid.center;
        class_2338 riftPos = raid.riftPos;

        // Rift flickers violently, pulsing intensity fades over the collapse
        float collapseT = t / 120.0f; // 0→1 over whole collapse
        // At t = 60, collapseT is 0.5 and the fade factor is 0.8. The absolute sine of 66 is about
        // 0.026, giving about 0.021, which the floor below lifts to 0.1. Across the collapse the
        // peak falls from 1.0 to 0.6.
        float flicker = (float) Math.abs(Math.sin(t * 1.1)) * (1.0f - collapseT * 0.4f);
        raid.riftIntensity = Math.max(0.1f, flicker);

        if (t % 2 == 0) broadcastRiftPacket(world, raid, 3);

        // Critical warning
        if (t == 5) {
            broadcastToNearby(world, center,200.0,
                    class_2561.method_43470("§c§l⚡ THE RIFT IS GOING CRITICAL — RUN! ⚡"));
        }

        // Lightning bolts striking around the rift
        if (t == 20) {
            // These five bolts are placed at the rift's own height rather than on the terrain
            // heightmap. They land 10 to 35 blocks from the rift at random angles.
            for (int i = 0; i < 5; i++) {
                double angle = rng.nextDouble() * Math.PI * 2;
                double dist = 10 + rng.nextDouble() * 25;
                double lx = riftPos.method_10263() + Math.cos(angle) * dist;
                double lz = riftPos.method_10260() + Math.sin(angle) * dist;
                class_1538 bolt = class_1299.field_6112.method_5883(world);
                if (bolt != null) {
                    bolt.method_5814(lx, riftPos.method_10264(), lz);
                    bolt.method_29498(true);
                    world.method_8649(bolt);
                }
            }
            // Rift energy storm
            world.method_14199(class_2398.field_11216,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(), 300, 18.0, 18.0, 18.0, 0.6);
        }

        if (t == 50) {
            world.method_14199(class_2398.field_11221,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(), 25, 12.0, 12.0, 12.0, 0.2);
            world.method_14199(class_2398.field_11207,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(), 400, 22.0, 22.0, 22.0, 1.2);
            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RIFT_EXPLOSION,
                    class_3419.field_15251, 8.0f, 0.7f);
        }

        // Final detonation
        if (t == 80) {
            world.method_14199(class_2398.field_11221,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(), 60, 30.0, 30.0, 30.0, 1.0);
            world.method_14199(class_2398.field_17909,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(), 8, 0, 0, 0, 0);
            world.method_14199(class_2398.field_11216,
                    riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(), 600, 35.0, 35.0, 35.0, 1.5);

            // Lightning ring at max distance
            for (int i = 0; i < 10; i++) {
                // Ten bolts sit at 36-degree steps on a 30-block ring, each placed on its
                // heightmap column like the explosion's ring.
                double angle = i * (Math.PI / 5);
                double lx = center.field_1352 + Math.cos(angle) * 30;
                double lz = center.field_1350 + Math.sin(angle) * 30;
                int ly = world.method_8624(class_2902.class_2903.field_13197, (int) lx, (int) lz);
                class_1538 bolt = class_1299.field_6112.method_5883(world);
                if (bolt != null) {
                    bolt.method_5814(lx, ly, lz);
                    bolt.method_29498(true);
                    world.method_8649(bolt);
                }
            }

            world.method_8396(null, class_2338.method_49638(center), TuoSounds.RIFT_EXPLOSION,
                    class_3419.field_15251, 12.0f, 0.4f); // deep bass boom
        }

        // After full collapse: end the raid cycle
        if (t >= 120) {
            // Re-trigger rift rendering to "no rift" (sky restored)
            // Every player on the server gets the clear, wherever they are, so no client keeps a
            // rift it last received.
            for (class_3222 p : server.method_3760().method_14571()) {
                AbyssalRaidNetworking.sendRiftClear(p);
            }
            // Restore weather
            world.method_27910(6000, 0, false, false);
            // Clearing activeRaid hands control back to scheduling. Because lastRaidTick still
            // holds the raid's start, the whole raid, collapse included, already counts toward the
            // next interval.
            activeRaid = null;
        }
    }

    // ─── Wave Spawning ────────────────────────────────────────────────────────

    private static void spawnWave(class_3218 world, AbyssalRaid raid, TuoConfig cfg) {
        // Clearing first means the list holds only this wave's entities.
        raid.activeWaveMobs.clear();
        int wave = raid.currentWave;

        class_3222 target = null;
        // Only players in this world are searched, so a target who is not here makes the wave
        // spawn around the raid center instead.
        for (class_3222 p : world.method_18456()) {
            if (p.method_5667().equals(raid.targetPlayerUuid)) { target = p; break; }
        }
        class_243 spawnCenter = target != null ? target.method_19538() : raid.center;
        // Every mob is placed at the rift's height, not on the ground, around the player's
        // horizontal position.
        double riftY = raid.riftPos.method_10264();

        // Build composition for this wave
        List<class_1299<?>> mobs = buildWaveComposition(wave);

        for (class_1299<?> type : mobs) {
            double angle = rng.nextDouble() * Math.PI * 2;
            // With angle 0 and dist 8, the mob lands 8 blocks along +x from spawnCenter. Positions
            // are random each time and may coincide.
            double dist = 8 + rng.nextDouble() * 10; // spawn at 8–18 block range from player
            double spawnX = spawnCenter.field_1352 + Math.cos(angle) * dist;
            double spawnZ = spawnCenter.field_1350 + Math.sin(angle) * dist;

            // A type that cannot be created yields null and is skipped without being tracked.
            class_1297 entity = type.method_5883(world);
            if (entity == null) continue;

            entity.method_5814(spawnX, riftY, spawnZ);

            // Mob subclasses get initialization with the spawn reason and the world's value for
            // spawnBlock, then a 400-tick effect at amplifier 0, then one further call. Other
            // living entities get only the effect, and anything else gets neither.
            if (entity instanceof class_1308 mob) {
                // The casts truncate toward zero, so an x of -3.7 gives block -3 rather than -4.
                class_2338 spawnBlock = new class_2338((int) spawnX, (int) riftY, (int) spawnZ);
                mob.method_5943(world, world.method_8404(spawnBlock),
                        class_3730.field_16471, null, null);
                mob.method_6092(new class_1293(
                        class_1294.field_5906, 400, 0, false, false, false));
                mob.method_5971();
            } else if (entity instanceof class_1309 living) {
                living.method_6092(new class_1293(
                        class_1294.field_5906, 400, 0, false, false, false));
            }

            world.method_8649(entity);
            // Tracking the UUID rather than the entity lets tickWaveActive resolve each mob afresh
            // and treat a missing one as gone.
            raid.activeWaveMobs.add(entity.method_5667());

            // Spawn burst at each spawn location
            world.method_14199(class_2398.field_11214,
                    spawnX, riftY, spawnZ, 25, 2, 2, 2, 0.25);
        }

        // Rift pulses when a wave drops through
        world.method_14199(class_2398.field_11216,
                raid.riftPos.method_10263(), riftY, raid.riftPos.method_10260(),
                150, 12, 3, 12, 0.2);
    }

    /** Returns mob entity types for a given wave number (1–10). */
    private static List<class_1299<?>> buildWaveComposition(int wave) {
        List<class_1299<?>> list = new ArrayList<>();
        // Waves outside 1 to 10 match no case and return an empty list. The wave sizes are 7, 12,
        // 10, 13, 11, 13, 14, 19, 20 and 12, and list order is spawn order within the single
        // spawnWave call.
        switch (wave) {
            case 1 -> { // easy warm-up
                repeat(list, TuoEntities.SHADOW, 4);
                repeat(list, class_1299.field_6051, 3);
            }
            case 2 -> {
                repeat(list, TuoEntities.SHADOW, 6);
                repeat(list, class_1299.field_6051, 4);
                repeat(list, class_1299.field_6137, 2);
            }
            case 3 -> { // intro to leechoraptor
                repeat(list, TuoEntities.SHADOW, 4);
                repeat(list, TuoEntities.LEECHORAPTOR, 3);
                repeat(list, class_1299.field_6137, 3);
            }
            case 4 -> {
                repeat(list, TuoEntities.SHADOW, 5);
                repeat(list, TuoEntities.LEECHORAPTOR, 4);
                repeat(list, class_1299.field_6137, 2);
                repeat(list, class_1299.field_6046, 2);
            }
            case 5 -> { // mini-boss wave
                repeat(list, TuoEntities.LEECHORAPTOR, 5);
                repeat(list, TuoEntities.SHADOW, 4);
                repeat(list, class_1299.field_6090, 1);
                list.add(class_1299.field_6134);
            }
            case 6 -> {
                repeat(list, TuoEntities.LEECHORAPTOR, 6);
                repeat(list, TuoEntities.SHADOW, 4);
                repeat(list, class_1299.field_6090, 2);
                list.add(class_1299.field_6134);
            }
            case 7 -> { // heavier mix
                repeat(list, TuoEntities.SHADOW, 6);
                repeat(list, TuoEntities.LEECHORAPTOR, 4);
                repeat(list, class_1299.field_6090, 2);
                repeat(list, class_1299.field_6117, 2);
            }
            case 8 -> {
                repeat(list, TuoEntities.SHADOW, 8);
                repeat(list, TuoEntities.LEECHORAPTOR, 5);
                repeat(list, class_1299.field_6090, 2);
                repeat(list, class_1299.field_6117, 3);
                list.add(class_1299.field_6134);
            }
            case 9 -> {
                repeat(list, TuoEntities.SHADOW, 8);
                repeat(list, TuoEntities.LEECHORAPTOR, 6);
                repeat(list, class_1299.field_6134, 2);
                repeat(list, class_1299.field_6090, 4);
            }
            case 10 -> { // THE UNHINGED ONE wave — also bring allies
                list.add(TuoEntities.THE_UNHINGED_ONE);
                repeat(list, TuoEntities.SHADOW, 4);
                repeat(list, TuoEntities.LEECHORAPTOR, 4);
                repeat(list, class_1299.field_6117, 3);
            }
        }
        return list;
    }

    /**
     * A count of zero or less adds nothing.
     */
    private static void repeat(List<class_1299<?>> list, class_1299<?> type, int count) {
        for (int i = 0; i < count; i++) list.add(type);
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    /** Finds a random safe spawn position within a radius, or null if none is found. */
    private static class_2338 findSpawnPos(class_3218 world, class_243 center, int radius) {
        // This makes up to 30 random tries and returns null only when every try fails the block
        // checks.
        for (int attempt = 0; attempt < 30; attempt++) {
            double angle = rng.nextDouble() * Math.PI * 2;
            // The distance lies in [radius/2, radius); with radius 20, that is 10 to 20 blocks.
            double dist = radius * 0.5 + rng.nextDouble() * (radius * 0.5);
            int tx = (int) (center.field_1352 + Math.cos(angle) * dist);
            int tz = (int) (center.field_1350 + Math.sin(angle) * dist);
            // The height comes from a different heightmap than the lightning placement uses, and
            // the x and z casts truncate toward zero.
            int ty = world.method_8624(class_2902.class_2903.field_13203, tx, tz);

            class_2338 pos = new class_2338(tx, ty, tz);

            // Make sure it's not inside a solid block
            if (world.method_8320(pos).method_26215()
                    && world.method_8320(pos.method_10074()).method_51367()
                    && !world.method_8320(pos.method_10084()).method_26212(world, pos.method_10084())) {
                // A position is accepted only when all three block-state checks pass: on the block
                // itself, the block below and the block above.
                return pos;
            }
        }
        return null; // couldn't find safe spot
    }

    private static void spawnRiftParticles(class_3218 world, AbyssalRaid raid) {
        class_2338 riftPos = raid.riftPos;
        float intensity = raid.riftIntensity;
        // At intensity 0.5 this gives 60 particles for the first burst and 30 for the second; at
        // 1.0, it gives 100 and 50. The first burst's horizontal spread also widens with
        // intensity, from 1 to 6.
        int count = (int) (20 + 80 * intensity);

        world.method_14199(class_2398.field_11216,
                riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(),
                count, 5 * intensity + 1, 2 * intensity + 1, 5 * intensity + 1, 0.1);
        world.method_14199(class_2398.field_11214,
                riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(),
                count / 2, 4, 2, 4, 0.2);

        world.method_14199(class_2398.field_11237,
                riftPos.method_10263(), riftPos.method_10264(), riftPos.method_10260(),
                10, 3, 2, 3, 0.05);
    }

    /** Sends a rift state packet to all players within 200 blocks. */
    private static void broadcastRiftPacket(class_3218 world, AbyssalRaid raid, int stateOrdinal) {
        // Clients receive the rift's block position converted to a vector, while the range test
        // below uses the raid center.
        class_243 rp = class_243.method_24953(raid.riftPos);
        for (class_3222 p : world.method_18456()) {
            // This uses strict less-than against 40000, so a player exactly 200 blocks away gets
            // no packet, unlike broadcastToNearby, which includes the boundary.
            if (p.method_5649(raid.center.field_1352, raid.center.field_1351, raid.center.field_1350)
                    < RIFT_BROADCAST_RANGE_SQ) {
                AbyssalRaidNetworking.sendRiftState(p, rp.field_1352, rp.field_1351, rp.field_1350,
                        raid.riftIntensity, stateOrdinal);
            }
        }
    }

    private static void broadcastToNearby(class_3218 world, class_243 center,
                                          double radius, class_2561 message) {
        // Squaring the radius once lets the loop compare squared distances: 150 gives 22500, and
        // 200 gives 40000.
        double rSq = radius * radius;
        for (class_3222 p : world.method_18456()) {
            if (p.method_5649(center.field_1352, center.field_1351, center.field_1350) <= rSq) {
                p.method_7353(message, false);
            }
        }
    }

    // ─── Public API ────────────────────────────────────────────────────────────

    public static AbyssalRaid getActiveRaid() { return activeRaid; }

    // ─── Admin / debug commands ───────────────────────────────────────────────

    /** Force-start a raid on a random non-spectator player; false when there is none. */
    public static boolean forceStartRaid(class_3218 world) {
        // Unlike scheduled raids, this ignores raidsEnabled, the interval and the diamonds
        // requirement.
        List<class_3222> players = world.method_18766(p -> !p.method_7325());
        if (players.isEmpty()) {
            TuoMod.LOGGER.warn("[AbyssalRaids] forceStartRaid: no valid players found.");
            return false;
        }
        class_3222 target = players.get(rng.nextInt(players.size()));
        // Any raid already in activeRaid is ended first, so its wave mobs are removed. It also
        // restarts the interval timer.
        forceEndRaid(world);
        // StartRaid replaces activeRaid right away, so a raid ended just above never plays its
        // collapse sequence; the new raid's build-up packets follow instead.
        startRaid(world, target, world.method_8510());
        return true;
    }

    /** Force-end / abort the current raid. */
    public static void forceEndRaid(class_3218 world) {
        // With no raid in activeRaid, there is nothing to end.
        if (activeRaid == null) return;
        // Setting FAILED selects the defeat message in endRaid, which then moves the raid into
        // COLLAPSING. A raid that is already collapsing restarts its collapse from 0.
        activeRaid.state = AbyssalRaid.State.FAILED;
        endRaid(world, activeRaid);
    }

    // ─── Advancement check ────────────────────────────────────────────────────

    private static boolean hasDiamondsAdvancement(MinecraftServer server,
                                                  class_3222 player) {
        // Check advancement via identifier string
        try {
            class_2960 id = new class_2960("minecraft", "story/mine_diamond");
            class_161 adv = server.method_3851().method_12896(id);
            if (adv == null) return false;
            class_167 progress =
                    player.method_14236().method_12882(adv);
            // This is true only when the player's progress for that advancement is complete. A
            // missing advancement or any exception yields false, so the player is not eligible.
            return progress.method_740();
        } catch (Exception e) {
            TuoMod.LOGGER.warn("[AbyssalRaids] Could not check diamonds advancement: {}", e.getMessage());
            return false;
        }
    }
}
