/*
 * Sends the shared player through AbyssalZoneTeleporter and checks the world, position, blocks and
 * messages after each step. The first test times the return portal by ticking: the cell one block
 * along x from the arrival spot must still be empty after 1199 ticks and hold
 * ABYSSAL_RETURN_PORTAL after one more. Standing in that cell for 20 ticks brings back the values
 * given to method_5814, read through method_23317 and method_23321. The second test calls
 * teleportToAbyssal and teleportBack directly. Both tests move the same player, so each one sets
 * its own start point first.
 */
package com.pritavo.tuo.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.block.TuoBlocks;

import java.nio.file.Path;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: a trip to the Abyssal Zone and back through the return portal. */
class AbyssalTripTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;

    @BeforeAll
    static void start() throws Exception {
        game = StandInLauncher.start(gameDir);
    }

    @Test
    void portalAppearsAfterTheDelayAndBringsThePlayerBack() {
        class_3218 overworld = game.server.method_30002();
        game.player.method_5814(10.5, 65, -20.5);

        AbyssalZoneTeleporter.teleportToAbyssalSimple(game.player);
        class_3218 abyssal = game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY);
        assertSame(abyssal, game.player.method_37908());
        assertEquals(71.0, game.player.method_23318());
        assertTrue(abyssal.method_8320(new class_2338(12, 70, -18)).method_27852(class_2246.field_28888));
        // Index 1 means the portal notice is expected as the player's second message, not the
        // first.
        assertTrue(game.player.getMessages().get(1).text().getString().contains("return portal will appear soon"));

        class_2338 beside = game.player.method_24515().method_10069(1, 0, 0);
        // 1199 ticks here plus the single tick below pin the portal to exactly 1200 ticks after
        // arrival. A portal that appeared one tick early would fail the empty-cell check.
        game.tick(1199);
        assertTrue(abyssal.method_8320(beside).method_26215());
        game.tick();
        assertTrue(abyssal.method_8320(beside).method_27852(TuoBlocks.ABYSSAL_RETURN_PORTAL));

        // Places the player at the centre of the portal cell, which is the block coordinate plus
        // 0.5 on x and z. The 20 ticks that follow must be enough for the trip back.
        game.player.method_5814(beside.method_10263() + 0.5, beside.method_10264(), beside.method_10260() + 0.5);
        game.tick(20);
        assertSame(overworld, game.player.method_37908());
        assertEquals(10.5, game.player.method_23317());
        assertEquals(-20.5, game.player.method_23321());

        // A second trip counts from zero again.
        AbyssalZoneTeleporter.teleportToAbyssalSimple(game.player);
        // This repeats the 1199-tick check on the new arrival cell, so the timer must restart for
        // each trip instead of carrying over the 1200 ticks already counted.
        class_2338 second = game.player.method_24515().method_10069(1, 0, 0);
        game.tick(1199);
        assertTrue(abyssal.method_8320(second).method_26215());
    }

    @Test
    void teleportBackReturnsToWhereTeleportToAbyssalLeft() {
        class_3218 overworld = game.server.method_30002();
        game.player.method_14251(overworld, 30.5, 65, 40.5, 0, 0);
        AbyssalZoneTeleporter.teleportToAbyssal(game.player);
        assertSame(game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY), game.player.method_37908());
        AbyssalZoneTeleporter.teleportBack(game.player);
        assertSame(overworld, game.player.method_37908());
        assertEquals(30.5, game.player.method_23317());
        assertEquals(40.5, game.player.method_23321());
    }
}
