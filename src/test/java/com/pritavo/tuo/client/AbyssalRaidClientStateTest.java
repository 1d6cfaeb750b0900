/*
 * Checks how rift state packets land in the static fields of AbyssalRaidClientState, on one shared
 * game. Tests run in @Order, so each starts from whatever the previous one left in those fields.
 * The first test drives a real raid through the abyssalraid command. The others send packets
 * directly through send and then tick, because a packet only takes effect on the next client tick.
 */
package com.pritavo.tuo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;
import com.pritavo.tuo.raid.AbyssalRaidManager;
import com.pritavo.tuo.raid.AbyssalRaidNetworking;

import java.nio.file.Path;

import net.fabricmc.loader.launch.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: the rift state on the client. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AbyssalRaidClientStateTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;

    @BeforeAll
    static void start() throws Exception {
        game = StandInLauncher.start(gameDir);
    }

    private static void send(float intensity, int state) {
        // Every packet from this helper puts the rift at (10.5, 80.5, -4.5); only the intensity
        // and the state vary.
        AbyssalRaidNetworking.sendRiftState(game.player, 10.5, 80.5, -4.5, intensity, state);
    }

    @Test
    @Order(1)
    void raidUpdatesTheClientUntilItIsStopped() {
        game.runCommand("abyssalraid start");
        game.tick();
        assertEquals(1, AbyssalRaidClientState.riftStateOrdinal);
        assertEquals(0.5, AbyssalRaidClientState.riftX);
        // The raid's rift sits at x 0.5 and z 0.5, with y 145.5 being 80 above the player's 65
        // plus 0.5.
        assertEquals(65 + 80 + 0.5, AbyssalRaidClientState.riftY);
        assertEquals(0.5, AbyssalRaidClientState.riftZ);

        game.runCommand("abyssalraid stop");
        game.tick();
        assertTrue(AbyssalRaidClientState.isCollapsing());
        // The clear reaches a player who left the Overworld while the rift collapsed.
        game.player.method_14251(game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY), 0.5, 70, 0.5, 0, 0);
        // Within 120 ticks the raid is gone, and the cleared state has reached the player in the
        // other world.
        game.tick(120);
        assertNull(AbyssalRaidManager.getActiveRaid());
        assertEquals(0, AbyssalRaidClientState.riftStateOrdinal);
    }

    @Test
    @Order(2)
    void packetIsAppliedOnTheNextClientTick() {
        send(0.25f, 1);
        // Before the tick the state is still 0, as the previous test left it.
        assertEquals(0, AbyssalRaidClientState.riftStateOrdinal);
        game.tick();
        assertEquals(1, AbyssalRaidClientState.riftStateOrdinal);
        assertEquals(10.5, AbyssalRaidClientState.riftX);
        assertEquals(80.5, AbyssalRaidClientState.riftY);
        assertEquals(-4.5, AbyssalRaidClientState.riftZ);
        assertEquals(0.25f, AbyssalRaidClientState.riftIntensity);
    }

    @Test
    @Order(3)
    void flashStartsOnlyOnEnteringTheExplosionAndCountsDownPerTick() {
        assertEquals(0, AbyssalRaidClientState.explosionFlashTicks);
        send(1f, 2);
        game.tick();
        // Entering state 2 gives 39 after the tick, and 9 more ticks bring it to 30; a second
        // state-2 packet does not restart it, giving 29, and 40 more ticks take it down to 0,
        // where it stays.
        assertEquals(39, AbyssalRaidClientState.explosionFlashTicks);
        game.tick(9);
        send(1f, 2);
        game.tick();
        assertEquals(29, AbyssalRaidClientState.explosionFlashTicks);
        game.tick(40);
        assertEquals(0, AbyssalRaidClientState.explosionFlashTicks);
    }

    @Test
    @Order(4)
    void collapseProgressRisesOnlyWhileCollapsing() throws Exception {
        assertEquals(0f, AbyssalRaidClientState.getCollapseProgress());
        send(1f, 3);
        game.tick();
        float first = AbyssalRaidClientState.getCollapseProgress();
        // Progress follows wall-clock time: after 150 ms it must have grown by at least 0.02, even
        // though the new packet has a lower intensity.
        Thread.sleep(150);
        send(0.5f, 3);
        game.tick();
        float later = AbyssalRaidClientState.getCollapseProgress();
        assertTrue(later >= first + 0.02f, first + " then " + later);
    }

    @Test
    @Order(5)
    void stateZeroClears() {
        send(1f, 2);
        game.tick();
        // State 0 resets the intensity, the flash and the collapse progress along with the state.
        send(0f, 0);
        game.tick();
        assertEquals(0, AbyssalRaidClientState.riftStateOrdinal);
        assertEquals(0f, AbyssalRaidClientState.riftIntensity);
        assertEquals(0, AbyssalRaidClientState.explosionFlashTicks);
        assertEquals(0f, AbyssalRaidClientState.getCollapseProgress());
    }
}
