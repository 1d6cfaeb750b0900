/*
 * Runs /abyssalraid start, status and stop through game.runCommand, and checks the return code (1
 * when accepted, 0 when refused), the last chat message and AbyssalRaidManager's active raid. The
 * config sets riftBuildupTicks to 20 and raidsEnabled to false, so only the command starts raids
 * and the buildup is short. All tests share one game and one player. After each test, endRaid
 * restores operator level 4 and the overworld position, then ends any raid, waiting up to 200
 * ticks for the manager to drop it.
 */
package com.pritavo.tuo.raid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1657;
import net.minecraft.class_1934;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: the /abyssalraid start|stop|status command, which raidsEnabled (off here) does not stop. */
class AbyssalRaidCommandTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The file is written before the game starts, so the first load already sees these values.
        // A 20-tick buildup keeps the wave tests short.
        Files.writeString(gameDir.resolve("config/tuo.json"), "{\"riftBuildupTicks\": 20, \"raidsEnabled\": false}");
        game = StandInLauncher.start(gameDir);
    }

    /** Ends any raid left over, with the player back at spawn as an operator. */
    @AfterEach
    void endRaid() {
        game.server.method_3760().addToOperators(game.player.method_5667(), 4);
        game.player.method_14251(game.server.method_30002(), 0.5, 65, 0.5, 0, 0);
        game.runCommand("abyssalraid stop");
        // stop only moves the raid into COLLAPSING, and the manager keeps it until the collapse
        // ends (120 ticks in startStatusAndStop), so the loop waits for up to 200 ticks.
        for (int i = 0; i < 200 && AbyssalRaidManager.getActiveRaid() != null; i++) game.tick();
        assertNull(AbyssalRaidManager.getActiveRaid());
    }

    private String lastMessage() {
        List<class_1657.Message> messages = game.player.getMessages();
        // Takes the newest message. An empty list fails here with IndexOutOfBoundsException.
        return messages.get(messages.size() - 1).text().getString();
    }

    /** Whether the player was told the text since the last check. */
    private boolean told(String text) {
        boolean found = game.player.getMessages().stream().anyMatch(m -> m.text().getString().contains(text));
        // Clears the list, so the next call sees only messages sent after this one.
        game.player.getMessages().clear();
        return found;
    }

    @Test
    void startStatusAndStop() {
        // The command is accepted both with a leading slash and without one.
        assertEquals(1, game.runCommand("/abyssalraid start"));
        assertTrue(told("Force-starting Abyssal Raid"));
        AbyssalRaid raid = AbyssalRaidManager.getActiveRaid();
        // The only player present becomes the target.
        assertEquals(game.player.method_5667(), raid.targetPlayerUuid);

        assertEquals(1, game.runCommand("abyssalraid status"));
        assertTrue(lastMessage().contains("State: §fRIFT_BUILDING"));

        assertEquals(1, game.runCommand("abyssalraid stop"));
        assertTrue(lastMessage().contains("Raid forcibly ended"));
        assertEquals(AbyssalRaid.State.COLLAPSING, raid.state);
        game.tick(120);
        assertNull(AbyssalRaidManager.getActiveRaid());
        assertEquals(1, game.runCommand("abyssalraid status"));
        assertTrue(lastMessage().contains("No active Abyssal Raid."));
    }

    @Test
    void needsOperatorLevelTwo() {
        // Level 1 is below the required 2, so all three subcommands return 0 and no raid starts.
        // endRaid raises the level back to 4 afterwards.
        game.server.method_3760().addToOperators(game.player.method_5667(), 1);
        for (String sub : List.of("start", "status", "stop")) assertEquals(0, game.runCommand("abyssalraid " + sub));
        assertNull(AbyssalRaidManager.getActiveRaid());

        game.server.method_3760().addToOperators(game.player.method_5667(), 2);
        assertEquals(1, game.runCommand("abyssalraid start"));
        assertNotNull(AbyssalRaidManager.getActiveRaid());
    }

    @Test
    void startIsRefusedOutsideTheOverworld() {
        game.player.method_14251(game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY), 0.5, 70, 0.5, 0, 0);
        assertEquals(0, game.runCommand("abyssalraid start"));
        assertTrue(lastMessage().contains("only work in the Overworld"));
        assertNull(AbyssalRaidManager.getActiveRaid());
    }

    @Test
    void startIsRefusedWhileARaidIsActive() {
        assertEquals(1, game.runCommand("abyssalraid start"));
        AbyssalRaid raid = AbyssalRaidManager.getActiveRaid();
        // Five ticks bring stateTimer to 5. The refused second start must neither replace the raid
        // nor reset that timer.
        game.tick(5);
        assertEquals(0, game.runCommand("abyssalraid start"));
        assertTrue(lastMessage().contains("already active"));
        assertEquals(raid, AbyssalRaidManager.getActiveRaid());
        assertEquals(5, raid.stateTimer);
    }

    @Test
    void startIsRefusedWithNoPlayerToTarget() {
        // With the only player as spectator there is nobody to target. Survival is restored before
        // the asserts, because endRaid does not reset the game mode.
        game.player.changeGameMode(class_1934.SPECTATOR);
        assertEquals(0, game.runCommand("abyssalraid start"));
        game.player.changeGameMode(class_1934.SURVIVAL);
        assertTrue(lastMessage().contains("No player in the Overworld"));
        assertNull(AbyssalRaidManager.getActiveRaid());
    }

    @Test
    void stopIsRefusedWithNoRaid() {
        assertEquals(0, game.runCommand("abyssalraid stop"));
        assertTrue(lastMessage().contains("No active raid to stop."));
    }

    @Test
    void statusShowsStateWaveMobsIntensityAndCenter() {
        game.player.method_14251(game.server.method_30002(), -3.7, 70, 12.6, 0, 0);
        game.runCommand("abyssalraid start");
        // 20 ticks cover the configured buildup and 80 more bring wave one, which has 7 mobs and a
        // rift intensity of 0.85.
        game.tick(20 + 80);
        assertEquals(1, game.runCommand("abyssalraid status"));
        // Center is the start position rounded to the nearest whole number on each axis: x -3.7
        // gives -4, y 70 stays 70 and z 12.6 gives 13.
        assertEquals("§5§l[AbyssalRaid Status]\n§7State: §fWAVE_ACTIVE\n§7Wave: §f1 / 10\n§7Mobs alive: §f7\n"
                + "§7Rift intensity: §f0.85\n§7Center: §f-4, 70, 13", lastMessage());
    }

    @Test
    void stopFromTheAbyssalZoneRemovesTheOverworldWave() {
        game.runCommand("abyssalraid start");
        game.tick(20 + 80);
        // The ids are copied so they are still available after stop has run.
        List<UUID> wave = List.copyOf(AbyssalRaidManager.getActiveRaid().activeWaveMobs);
        assertEquals(7, wave.size());
        // The player now stands in the Abyssal Zone, yet stop must still find the wave mobs in the
        // overworld and remove them.
        game.player.method_14251(game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY), 0.5, 70, 0.5, 0, 0);
        assertEquals(1, game.runCommand("abyssalraid stop"));
        for (UUID id : wave) assertNull(game.server.method_30002().method_14190(id));
    }
}
