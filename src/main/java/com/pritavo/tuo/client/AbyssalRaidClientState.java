package com.pritavo.tuo.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side mirror of the current raid rift state.
 * Updated by AbyssalRaidNetworking.RIFT_STATE_PACKET.
 *
 * The renderer reads from here to position and animate the rift.
 */
@Environment(EnvType.CLIENT)
public class AbyssalRaidClientState {

    // 0 = inactive, 2 = exploding, 3 = collapsing; any value above 0 counts as active
    public static int riftStateOrdinal = 0;

    /**
     * Only updateFromPacket writes these; clear() leaves the last position in place.
     */
    public static double riftX = 0;
    public static double riftY = 0;
    public static double riftZ = 0;
    public static float  riftIntensity = 0f;

    /** Ticks remaining for the explosion flash. 40 = 2 seconds at 20 TPS. */
    public static int explosionFlashTicks = 0;

    /** Wall-clock ms when the COLLAPSING state started; -1 = not collapsing */
    private static long collapsingStartMs = -1L;

    /** 0.0 = collapse just started, 1.0 = collapse fully complete (6 s) */
    public static float getCollapseProgress() {
        // Returns 0 outside the collapsing state, or before a start time has been recorded.
        if (riftStateOrdinal != 3 /* COLLAPSING */ || collapsingStartMs < 0) return 0f;
        // Example: 3000 ms into a collapse gives 0.5. Past 6000 ms it stays at 1.
        return Math.min((System.currentTimeMillis() - collapsingStartMs) / 6000f, 1.0f);
    }

    public static boolean isRiftActive()  { return riftStateOrdinal > 0; }
    /** True while the rift is in the exploding state. */
    public static boolean isExploding()   { return riftStateOrdinal == 2; }
    public static boolean isCollapsing()  { return riftStateOrdinal == 3; }

    /**
     * Transition checks compare against the previous ordinal, so they must run before
     * riftStateOrdinal is overwritten below. A repeated packet with the same state does not
     * restart the flash or the collapse clock.
     */
    public static void updateFromPacket(double x, double y, double z, float intensity, int stateOrdinal) {
        // Entering the exploding state: trigger the flash
        if (stateOrdinal == 2 && AbyssalRaidClientState.riftStateOrdinal != 2)
            explosionFlashTicks = 40;

        // Rift started collapsing: record wall-clock start for smooth fade animation
        if (stateOrdinal == 3 && AbyssalRaidClientState.riftStateOrdinal != 3)
            collapsingStartMs = System.currentTimeMillis();

        riftX         = x;
        riftY         = y;
        riftZ         = z;
        riftIntensity = intensity;
        riftStateOrdinal = stateOrdinal;
    }

    public static void clear() {
        riftStateOrdinal = 0;
        riftIntensity    = 0f;
        explosionFlashTicks = 0;
        // Resetting to -1 keeps getCollapseProgress at 0 until a new collapse begins.
        collapsingStartMs = -1L;
    }

    /** Decrement per-tick counters — call from the mod's client-tick event. */
    public static void tickClient() {
        if (explosionFlashTicks > 0) explosionFlashTicks--;
    }
}
