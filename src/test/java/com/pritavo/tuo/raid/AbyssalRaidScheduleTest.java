/*
 * Checks automatic raid scheduling over game time. The tests run in a fixed order because each one
 * keeps the time, player state and config that the previous one left. config() rewrites
 * config/tuo.json and reloads it, making a raid due every day and keeping the natural Unhinged One
 * away; tickTo advances until the overworld time reaches a value. The steps go through a missing
 * advancement, a spectator, raidsEnabled false, a real raid, a second player, and finally a second
 * world opened with AnotherWorld.
 */
package com.pritavo.tuo.raid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.AnotherWorld;
import com.pritavo.tuo.config.TuoConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: the raid timer, who it picks and raidsEnabled. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AbyssalRaidScheduleTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;
    static class_3218 overworld;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Written before the start, so the first load already uses the daily schedule.
        config("");
        game = StandInLauncher.start(gameDir);
        overworld = game.server.method_30002();
    }

    /** Raids every day (min = max = 1), no natural Unhinged One, plus the given settings. */
    private static void config(String extra) throws Exception {
        Files.writeString(gameDir.resolve("config/tuo.json"),
                "{\"raidIntervalMinDays\": 1, \"raidIntervalMaxDays\": 1, \"spawnIntervalDays\": 1000" + extra + "}");
        // Reloads right away, so each change applies to the running game without a restart.
        TuoConfig.load();
    }

    /** Ticks until the overworld time reaches the given value. */
    private static void tickTo(long time) {
        while (overworld.method_8510() < time) game.tick();
    }

    @Test
    @Order(1)
    void noRaidWithoutTheDiamondsAdvancement() {
        // Nobody holds story/mine_diamond yet, and requireDiamondsAdvancement defaults to true, so
        // no raid may start.
        tickTo(48400);
        assertNull(AbyssalRaidManager.getActiveRaid());
    }

    @Test
    @Order(2)
    void spectatorsAreNeverPicked() {
        // Granting the criterion leaves spectator mode as the only reason the player cannot be
        // picked.
        game.player.method_14236().grantCriterion(
                game.server.method_3851().method_12896(new class_2960("minecraft", "story/mine_diamond")), "diamond");
        game.player.changeGameMode(class_1934.SPECTATOR);
        tickTo(48800);
        assertNull(AbyssalRaidManager.getActiveRaid());
    }

    @Test
    @Order(3)
    void noRaidWhenRaidsAreDisabled() throws Exception {
        game.player.changeGameMode(class_1934.SURVIVAL);
        config(", \"raidsEnabled\": false");
        tickTo(49200);
        assertNull(AbyssalRaidManager.getActiveRaid());
    }

    @Test
    @Order(4)
    void scheduledRaidTargetsAnEligiblePlayerEveryDay() throws Exception {
        config("");
        // Restores the defaults with raidsEnabled on again, and a raid is expected to be active by
        // 49400.
        tickTo(49400);
        AbyssalRaid raid = AbyssalRaidManager.getActiveRaid();
        assertNotNull(raid);
        assertEquals(game.player.method_5667(), raid.targetPlayerUuid);
        assertTrue(overworld.isThundering());
        assertEquals(1, game.runCommand("abyssalraid stop"));

        // Only a second player without diamonds is eligible now; the diamonds are no longer required.
        game.player.changeGameMode(class_1934.SPECTATOR);
        class_3222 other = new class_3222(game.server, overworld, "Other");
        other.method_5814(20.5, 65, 0.5);
        game.server.method_3760().onPlayerConnect(other);
        // The diamonds are no longer needed, so the new player qualifies even without them.
        config(", \"requireDiamondsAdvancement\": false");
        tickTo(49600);
        // Right after a stopped raid, qualifying alone does not start a new one.
        assertNull(AbyssalRaidManager.getActiveRaid());
        long time = 49600;
        while (AbyssalRaidManager.getActiveRaid() == null && time < 49400 + 48000) tickTo(time += 200);
        assertEquals(49400 + 24000, time);
        assertEquals(other.method_5667(), AbyssalRaidManager.getActiveRaid().targetPlayerUuid);
    }

    @Test
    @Order(5)
    void anotherWorldOpenedWithAnEarlierTimeGetsItsRaidOneIntervalAfterItsFirstCheck() {
        game.runCommand("abyssalraid stop");
        while (AbyssalRaidManager.getActiveRaid() != null) game.tick();
        // Opens a second server whose time starts earlier. Its raid must be active by 24200 and
        // target that server's first player.
        MinecraftServer server = AnotherWorld.open(game);
        AnotherWorld.tickTo(server, 24200);
        assertEquals(server.method_3760().method_14571().get(0).method_5667(), AbyssalRaidManager.getActiveRaid().targetPlayerUuid);
    }
}
