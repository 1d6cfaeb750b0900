/*
 * Follows one forced raid from the start command through buildup, explosion, ten waves and
 * collapse, and then runs three failure cases. All of this happens on one game, in @Order order.
 * riftBuildupTicks is 1000, which sets the timings checked with ticksUntil. Each ticksUntil count
 * starts where the previous condition was met, so the numbers add up along the raid. The helpers
 * read the active raid through AbyssalRaidManager, count wave mobs by registry path and kill them
 * with a 10000 damage value.
 */
package com.pritavo.tuo.raid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.pritavo.tuo.client.AbyssalRaidClientState;
import com.pritavo.tuo.raid.AbyssalRaid.State;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: a forced Abyssal Raid from buildup to victory or failure. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AbyssalRaidTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/tuo.json"), "{\"riftBuildupTicks\": 1000}");
        game = StandInLauncher.start(gameDir);
        world = game.server.method_30002();
    }

    /** Ticks until the condition holds; returns how many ticks that took. */
    private static int ticksUntil(BooleanSupplier condition, int max) {
        // Counting starts at 1, so the returned number includes the tick on which the condition
        // first held.
        for (int ticks = 1; ticks <= max; ticks++) {
            game.tick();
            if (condition.getAsBoolean()) return ticks;
        }
        // fail throws, so this return never completes; it only satisfies the int return type.
        return fail("condition not met in " + max + " ticks");
    }

    /** Whether the player was told the text since the last check. */
    private static boolean told(String text) {
        boolean found = game.player.getMessages().stream().anyMatch(m -> m.text().getString().contains(text));
        // The list is cleared after every check, so inside ticksUntil a message counts only on the
        // tick it was sent.
        game.player.getMessages().clear();
        return found;
    }

    private static AbyssalRaid raid() { return AbyssalRaidManager.getActiveRaid(); }

    /**
     * TreeMap sorts the entries by name, so the string matches fixed texts like {shadow=4,
     * zombie=3} whatever order the mobs spawned in.
     */
    private static String waveCounts() {
        Map<String, Integer> counts = new TreeMap<>();
        for (UUID id : raid().activeWaveMobs) {
            counts.merge(class_7923.field_41177.method_10221(world.method_14190(id).getType()).getPath(), 1, Integer::sum);
        }
        return counts.toString();
    }

    private static void killWave() {
        // Each mob gets one 10000 hit. The tick that follows must then see the whole wave cleared.
        for (UUID id : raid().activeWaveMobs) world.method_14190(id).method_5643(world.method_48963().generic(), 10000f);
    }

    @Test
    @Order(1)
    void buildupExplosionAndFirstWave() {
        assertEquals(1, game.runCommand("abyssalraid start"));
        assertTrue(told("ABYSSAL RIFT DETECTED"));
        assertTrue(world.isThundering());
        // Buildup checkpoints with riftBuildupTicks 1000 come after 200, 400, 360 and then 41
        // ticks, which puts the explosion 1001 ticks after the start.
        assertEquals(200, ticksUntil(() -> told("50 seconds remain"), 1000));
        assertEquals(400, ticksUntil(() -> told("THE RIFT IS DESTABILIZING"), 1000));
        assertEquals(360, ticksUntil(() -> told("BRACE YOURSELF"), 1000));
        assertEquals(0.96f, raid().riftIntensity, 1e-6f);
        assertEquals(1, AbyssalRaidClientState.riftStateOrdinal);

        assertEquals(41, ticksUntil(() -> told("THE ABYSSAL GATE EXPLODES OPEN"), 100));
        // Exactly six class_1538 entities are expected in the world at the moment of the
        // explosion.
        assertEquals(6, world.getEntities().stream().filter(e -> e instanceof class_1538).count());
        assertEquals(2, AbyssalRaidClientState.riftStateOrdinal);

        // 1001 + 79 = 1080, which is the same tick count that toWaveOne waits.
        assertEquals(79, ticksUntil(() -> raid().state == State.WAVE_ACTIVE, 100));
        assertEquals(1, raid().currentWave);
        assertEquals("{shadow=4, zombie=3}", waveCounts());
    }

    @Test
    @Order(2)
    void tenWavesThenVictoryAndCollapse() {
        // Indexed by wave number. Entries 0 and 1 are null because wave 1 is checked in the
        // previous test.
        String[] waves = {null, null,
            "{shadow=6, skeleton=2, zombie=4}",
            "{leechoraptor=3, shadow=4, skeleton=3}",
            "{creeper=2, leechoraptor=4, shadow=5, skeleton=2}",
            "{evoker=1, leechoraptor=5, ravager=1, shadow=4}",
            "{evoker=2, leechoraptor=6, ravager=1, shadow=4}",
            "{evoker=2, leechoraptor=4, shadow=6, vindicator=2}",
            "{evoker=2, leechoraptor=5, ravager=1, shadow=8, vindicator=3}",
            "{evoker=4, leechoraptor=6, ravager=2, shadow=8}",
            "{leechoraptor=4, shadow=4, the_unhinged_one=1, vindicator=3}"};
        for (int wave = 2; wave <= 10; wave++) {
            killWave();
            // One tick after the kill the raid must be in INTERMISSION, and exactly 100 ticks must
            // then pass before the next wave begins.
            game.tick();
            assertEquals(State.INTERMISSION, raid().state);
            assertTrue(told("Wave " + (wave - 1) + " cleared!"));
            assertEquals(100, ticksUntil(() -> raid().state == State.WAVE_ACTIVE, 200));
            assertTrue(told("Wave " + wave + " / 10 begins!"));
            assertEquals(waves[wave], waveCounts(), "wave " + wave);
        }
        killWave();
        // Two ticks after the last kill, the victory message and the COLLAPSING state must both be
        // present.
        game.tick(2);
        assertTrue(told("ABYSSAL RAID DEFEATED!"));
        assertEquals(State.COLLAPSING, raid().state);
        assertEquals(3, AbyssalRaidClientState.riftStateOrdinal);
        // The collapse takes 120 ticks, after which the client rift state is 0 and there is
        // neither thunder nor rain.
        assertEquals(120, ticksUntil(() -> raid() == null, 200));
        assertEquals(0, AbyssalRaidClientState.riftStateOrdinal);
        assertFalse(world.isThundering() || world.isRaining());
    }

    private static AbyssalRaid toWaveOne() {
        // Puts the player back at the spot the other tests use before starting, since the earlier
        // failure cases moved them.
        game.player.method_14251(world, 0.5, 65, 0.5, 0, 0);
        game.runCommand("abyssalraid start");
        // 1080 ticks reach wave one, as traced in buildupExplosionAndFirstWave.
        game.tick(1080);
        assertEquals(State.WAVE_ACTIVE, raid().state);
        return raid();
    }

    /** The raid fails on the next tick, its wave is removed, and it is gone after the collapse. */
    private static void failsAndCollapses(AbyssalRaid raid) {
        List<UUID> wave = List.copyOf(raid.activeWaveMobs);
        game.tick();
        assertEquals(State.FAILED, raid.state);
        // The raid must be gone 121 ticks after the failure tick, and every mob of the wave copied
        // above must have been removed from the world.
        assertEquals(121, ticksUntil(() -> raid() == null, 200));
        for (UUID id : wave) assertNull(world.method_14190(id));
    }

    @Test
    @Order(3)
    void failsWhenTheTargetFleesBeyond150Blocks() {
        AbyssalRaid raid = toWaveOne();
        // 140 blocks from the start point is still inside the 150 limit and 160 is beyond it, so
        // only the second move fails the raid.
        game.player.method_14251(world, 140.5, 65, 0.5, 0, 0);
        game.tick();
        assertEquals(State.WAVE_ACTIVE, raid.state);
        game.player.method_14251(world, 160.5, 65, 0.5, 0, 0);
        failsAndCollapses(raid);
    }

    @Test
    @Order(5)
    void failsWhenTheTargetLeaves() {
        AbyssalRaid raid = toWaveOne();
        // Removing the player from the list counts as leaving. The player is reconnected
        // afterwards so the next test still has a target.
        game.server.method_3760().remove(game.player);
        failsAndCollapses(raid);
        game.server.method_3760().onPlayerConnect(game.player);
    }

    @Test
    @Order(6)
    void failsWhenTheTargetDies() {
        AbyssalRaid raid = toWaveOne();
        game.player.method_5643(world.method_48963().generic(), 10000f);
        failsAndCollapses(raid);
    }
}
