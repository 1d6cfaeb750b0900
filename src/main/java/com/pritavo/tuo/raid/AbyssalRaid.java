/*
 * Holds the changing state of one raid aimed at a single player: a fixed centre, a rift position
 * above it, a phase from State with a timer, the wave counter, the UUIDs of the current wave's
 * mobs and the rift intensity. Other code changes the public fields directly. This class only
 * derives the rift position and answers two questions about the phase.
 */
package com.pritavo.tuo.raid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public class AbyssalRaid {

    public static final int TOTAL_WAVES = 10;

    public enum State {
        RIFT_BUILDING,
        EXPLODING,
        WAVE_ACTIVE,
        INTERMISSION,
        VICTORY,
        FAILED,
        COLLAPSING
    }

    public final UUID targetPlayerUuid;
    public final class_243 center;
    public final class_2338 riftPos;
    public State state;
    public int stateTimer;
    public int currentWave;
    public final List<UUID> activeWaveMobs;
    public float riftIntensity;

    public AbyssalRaid(UUID targetPlayerUuid, class_243 center, int riftHeight) {
        this.targetPlayerUuid = targetPlayerUuid;
        this.center = center;
        // The int casts truncate toward zero, so a centre x of -3.7 becomes -3, not -4; riftHeight
        // is added to the truncated y.
        this.riftPos = new class_2338((int)center.field_1352, (int)center.field_1351 + riftHeight, (int)center.field_1350);
        this.state = State.RIFT_BUILDING;
        this.stateTimer = 0;
        this.currentWave = 0;
        this.activeWaveMobs = new ArrayList<>();
        this.riftIntensity = 0;
    }

    public boolean isActive() {
        // COLLAPSING still counts as active; only VICTORY and FAILED end a raid.
        return state != State.VICTORY && state != State.FAILED;
    }

    public boolean isRiftVisible() {
        return state == State.RIFT_BUILDING || state == State.EXPLODING;
    }
}
