/*
 * Checks the natural spawn of the Unhinged One by ticking one shared game to fixed overworld
 * times. The tests run in @Order, each starting from the time and entities the previous one left.
 * The config sets spawnIntervalDays to 1, so spawns fall 24000 ticks apart, measured from the
 * check at tick 100. The last test opens a second server with a fresh overworld through
 * AnotherWorld and ticks it from time 0.
 */
package com.pritavo.tuo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Job 7: the Unhinged One spawns naturally every spawnIntervalDays, within maxAlive, near an eligible player. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UnhingedOneSpawnManagerTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;
    static class_3218 overworld;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/tuo.json"), "{\"spawnIntervalDays\": 1}");
        game = StandInLauncher.start(gameDir);
        overworld = game.server.method_30002();
    }

    /** Server ticks (worlds, then the tick handlers) until the overworld's time reaches the given tick. */
    static void tickTo(long time) {
        AnotherWorld.tickTo(game.server, time);
    }

    static List<class_1297> unhinged() {
        return unhinged(overworld);
    }

    static List<class_1297> unhinged(class_3218 world) {
        // Only entities in the given world count, so each server's overworld is checked apart from
        // the other.
        return world.getEntities().stream().filter(e -> e instanceof UnhingedOneEntity).toList();
    }

    @Test
    @Order(1)
    void spawnsOneDayAfterTheFirstCheckInTheRing() {
        // The check at tick 100 records the baseline, so the first spawn is due at 24100.
        tickTo(24099);
        assertEquals(0, unhinged().size());
        tickTo(24100);
        assertEquals(1, unhinged().size());
        class_1297 boss = unhinged().get(0);
        double dx = boss.method_23317() - game.player.method_23317();
        double dz = boss.method_23321() - game.player.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // The boss lands more than 98 and less than 162 blocks from the player horizontally, at y
        // 65.
        assertTrue(dist > 98 && dist < 162, "distance " + dist);
        assertEquals(65.0, boss.method_23318());
    }

    @Test
    @Order(2)
    void noSpawnAtTheCapAndTheTimerRestarts() {
        // At 48100 the one boss is still alive, so no second one spawns; once it is removed, the
        // next spawn still waits until 72100, one interval after that check.
        tickTo(48100);
        assertEquals(1, unhinged().size());
        unhinged().get(0).method_31472();
        // The check at the cap restarted the interval.
        tickTo(72099);
        assertEquals(0, unhinged().size());
        tickTo(72100);
        assertEquals(1, unhinged().size());
    }

    @Test
    @Order(3)
    void creativeAndSpectatorPlayersAreNeverPicked() {
        unhinged().forEach(class_1297::method_31472);
        game.player.changeGameMode(class_1934.CREATIVE);
        // With the only player in creative, and then in spectator, the checks at 96100 and 120100
        // spawn nothing; back in survival, the check at 144100 spawns one.
        tickTo(96100);
        assertEquals(0, unhinged().size());
        game.player.changeGameMode(class_1934.SPECTATOR);
        tickTo(120100);
        assertEquals(0, unhinged().size());
        game.player.changeGameMode(class_1934.SURVIVAL);
        tickTo(144100);
        assertEquals(1, unhinged().size());
    }

    @Test
    @Order(4)
    void anotherWorldOpenedWithAnEarlierTimeWaitsOneIntervalFromItsFirstCheck() {
        MinecraftServer server = AnotherWorld.open(game);
        // This world's time starts at 0 even though spawns already ran in the first game, yet the
        // spawn still waits until 24100, one interval after this world's own first check.
        AnotherWorld.tickTo(server, 24100);
        assertEquals(1, unhinged(server.method_30002()).size());
    }
}
