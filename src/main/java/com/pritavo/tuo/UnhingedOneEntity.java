/*
 * Defines a hostile GeckoLib-animated boss. When field_9236 is false, method_5773 drives three
 * loops: per-player music by distance, chat taunts while it wanders or chases, and a four-step
 * door ambush. The door state lives in two synced tracker values, DOOR_PHASE and PHASE_TIMER. The
 * animation controllers read those values, so both sides show the same phase. Phase changes go
 * through setDoorPhase so the timer restarts. One hitbox part is moved every call, added to the
 * world once and removed with the entity, and only the spotted flag, door phase and door cooldown
 * persist through NBT.
 */
package com.pritavo.tuo;

import com.pritavo.tuo.config.TuoConfig;
import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;
import com.pritavo.tuo.entity.ShadowEntity;
import com.pritavo.tuo.entity.TuoEntities;
import com.pritavo.tuo.entity.UnhingedOnePartEntity;
import com.pritavo.tuo.sound.TuoSounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * DOOR_PHASE values 0 to 3 pick which phase method runs on each call. Taunts, door triggering,
 * teleports and shadow placement all draw from the one random source, field_5974.
 */
public class UnhingedOneEntity extends class_1588 implements GeoEntity {

    // ── GeckoLib ──────────────────────────────────────────────────────────────
    private final AnimatableInstanceCache animCache = GeckoLibUtil.createInstanceCache(this);

    // ── Animations ───────────────────────────────────────────────────────────
    private static final RawAnimation ANIM_WALK       = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ANIM_ATTACK     = RawAnimation.begin().thenLoop("attack");
    /**
     * thenPlayAndHold keeps the last frame, so the closed-door pose stays for the whole of phases
     * 1 and 2 and the open pose stays through phase 3.
     */
    private static final RawAnimation ANIM_DOOR       = RawAnimation.begin().thenPlayAndHold("door");
    private static final RawAnimation ANIM_OPENDOOR   = RawAnimation.begin().thenPlayAndHold("opendoor");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Main controller: door phases + walking
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            // The phase comes from the synced tracker, so the controller follows the door state
            // without keeping its own copy.
            int phase = getDoorPhase();
            if (phase == 1 || phase == 2) {
                // Transforming or holding – play the door animation
                return state.setAndContinue(ANIM_DOOR);
            }
            if (phase == 3) {
                return state.setAndContinue(ANIM_OPENDOOR);
            }
            // Walking plays only in phase 0; returning STOP halts the main controller when idle.
            if (state.isMoving()) {
                return state.setAndContinue(ANIM_WALK);
            }
            return PlayState.STOP;
        }));
        // Attack overlay controller
        controllers.add(new AnimationController<>(this, "attack", 2, state -> {
            // The attack overlay is stopped in every door phase, so the swing never plays over the
            // door poses.
            if (getDoorPhase() != 0) return PlayState.STOP;
            if (this.field_6252) {
                return state.setAndContinue(ANIM_ATTACK);
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animCache;
    }



    /**
     * This is the only part, 6 wide and 8 tall, and it is moved to the entity's own position on
     * every call; method_5779 treats it like the entity itself.
     */
    public final UnhingedOnePartEntity partHitbox;
    private final UnhingedOnePartEntity[] parts;
    /**
     * method_5749 resets this to false, so a loaded entity adds its part again on its next call
     * where field_9236 is false.
     */
    private boolean partsSpawned = false;


    // ── Synced data ───────────────────────────────────────────────────────────
    // DOOR_PHASE: 0=normal, 1=transforming, 2=holding-door, 3=bursting
    private static final class_2940<Integer> DOOR_PHASE =
            class_2945.method_12791(UnhingedOneEntity.class, class_2943.field_13327);
    /**
     * PHASE_TIMER counts calls spent in the current phase. method_5773 passes the value read
     * before its increment, so the first call after setDoorPhase sees 0.
     */
    private static final class_2940<Integer> PHASE_TIMER =
            class_2945.method_12791(UnhingedOneEntity.class, class_2943.field_13327);
    // ── Door constants ────────────────────────────────────────────────────────
    /** How many ticks the transform animation takes (50 = 2.5 s) */
    private static final int TRANSFORM_TICKS = 50;
    /** How many ticks before the door gives up waiting for a victim (200 = 10 s) */
    private static final int HOLD_DOOR_TICKS = 200;
    /** Ticks the burst takes to finish (11 = ~0.55 s) */
    private static final int BURST_TICKS = 11;

    /**
     * This field is not synced. It counts down once per call in every phase and blocks the door
     * trigger until it reaches 0.
     */
    private int doorCooldown = 0;

    // ── Music constants ───────────────────────────────────────────────────────
    private static final int MUSIC_COOLDOWN_TICKS = 3440;

    // The fade zone starts here and fully fades by RANGE+50
    private double getMusicRangeSq() {
        // Squared so it compares directly with the squared distance in tickMusic; a musicRange of
        // 100 gives 10000.
        double r = TuoConfig.get().musicRange; return r * r;
    }
    private double getMusicFadeRangeSq() {
        // The fade band reaches 50 blocks past musicRange. With musicRange 100 this is 150
        // squared, 22500, so players between 100 and 150 blocks fade out rather than cut off.
        double r = TuoConfig.get().musicRange + 50; return r * r;
    }

    // ── Door HP threshold ─────────────────────────────────────────────────────
    /** Door activates when HP drops below this fraction of max HP */
    private float getDoorTriggerHp() {
        // Example: a method_6063 of 300 and a doorTriggerHpPercent of 0.3 give 90. tickNormal
        // compares method_6032 against this with a strict less-than.
        return (float)(method_6063() * TuoConfig.get().doorTriggerHpPercent);
    }

    /**
     * Per-player music bookkeeping; its counters move once per tickMusic call, which happens on
     * every fifth step of field_6012.
     */
    private static final class PlayerMusicState {
        /**
         * Calls left before the track is sent again; 0 means it is sent on the next in-range call.
         */
        int cooldown = 0;
        /**
         * True if the player was inside musicRange on the previous call. A change from false to
         * true sends the class_2770 packet and restarts playback.
         */
        boolean inRange = false;
        // Tracks fading: counts ticks since leaving main range (0 = not fading)
        int fadeTick = 0;
    }
    /**
     * Keyed by player UUID. An entry is created the first time a class_3222 player is seen, and
     * each tickMusic call drops entries for players no longer in the world's list.
     */
    private final Map<UUID, PlayerMusicState> musicStates = new HashMap<>();

    // ── Messages ──────────────────────────────────────────────────────────────
    private static final List<String> SPOT_MESSAGES = List.of(
            "oh hello there :)",
            "i found you!!",
            "YOOHOO",
            "peek a boo",
            "there you are, i've been looking EVERYWHERE",
            "HI BESTIE",
            "you smell like fear and grass, delightful",
            "i can see your house from here",
            "did you miss me? i missed YOU",
            "oh don't run, i just want to give you a hug :)"
    );
    /**
     * Used only while there is no player target, once wanderMessageCooldown is 0 and
     * method_43048(500) comes out 0.
     */
    private static final List<String> WANDER_MESSAGES = List.of(
            "la la la la la",
            "just going for a stroll :)",
            "nothing to see here",
            "humming intensifies",
            "has anyone seen a player around here",
            "i'm definitely not hunting anyone",
            "tra la la"
    );
    /**
     * Shown to the struck player through method_7353 with true, after a successful method_6121.
     */
    private static final List<String> ATTACK_MESSAGES = List.of(
            "SPLAT",
            "gotcha :)",
            "oopsie",
            "that was a mistake on your part",
            "number one :D",
            "hehe",
            "fly!! FLY!!",
            "whoopsie daisy :)"
    );
    /**
     * Picked in method_6078 when field_9236 is false and broadcast to players within 64 blocks.
     */
    private static final List<String> DEATH_MESSAGES = List.of(
            "i'll be back :)",
            "this isn't over",
            "i respawn in 10 minutes. i'm watching the clock.",
            "ow",
            "that was rude",
            "i didn't feel that",
            "okay fine you win THIS round"
    );
    /**
     * Broadcast when the door trigger fires, at the start of the transform.
     */
    private static final List<String> DOOR_IDLE_MESSAGES = List.of(
            "do not mind me i am a door",
            "nothing to see here. just a door.",
            "i have always been a door",
            "please do not knock i am busy being a door",
            "door.",
            "creak",
            "i am architecturally significant",
            "normal door. nothing unusual.",
            "the door is closed for a reason"
    );
    /**
     * Used by burst when a player steps into the door box; the timeout path sends a fixed line
     * instead.
     */
    private static final List<String> DOOR_BURST_MESSAGES = List.of(
            "PSYCHE",
            "DOOR OPEN :)",
            "bet you didn't see THAT coming",
            "surprise!! it was me the whole time",
            "i was the door. i was ALWAYS the door.",
            "hehehehehe",
            "KNOCK KNOCK >:)",
            "DID YOU WANT TO COME THROUGH"
    );

    /**
     * Counts down once per phase-0 call and spaces out repeated spot lines.
     */
    private int spotMessageCooldown = 0;
    private int wanderMessageCooldown = 0;
    /**
     * Cleared whenever there is no player target, so the next sighting uses the shorter 200-call
     * cooldown again.
     */
    private boolean hasSpottedPlayer = false;

    // ── Constructor ───────────────────────────────────────────────────────────
    public UnhingedOneEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5880(true);
        this.method_5665(class_2561.method_43470("§4§lThe Unhinged One"));

        // The part is only built here. ensurePartsSpawned adds it to a world later, once the world
        // is a class_3218.
        this.partHitbox = new UnhingedOnePartEntity(this, "hitbox", 6.0f, 8.0f);

        // Spawning and removal both loop over this array, but updatePartPositions places parts by
        // name, so a new part must be added in both places.
        this.parts = new UnhingedOnePartEntity[] {
                partHitbox
        };
    }

    // ── Synced data ───────────────────────────────────────────────────────────
    @Override
    protected void method_5693() {
        super.method_5693();
        // Registers the defaults, phase 0 and timer 0; getDoorPhase and getPhaseTimer read these
        // entries.
        this.field_6011.method_12784(DOOR_PHASE, 0);
        this.field_6011.method_12784(PHASE_TIMER, 0);
    }

    // ── Entity attributes ─────────────────────────────────────────────────────
    public static class_5132.class_5133 createAttributes() {
        // Attribute values are read from TuoConfig at the moment this is called.
        TuoConfig cfg = TuoConfig.get();
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, cfg.maxHealth)
                .method_26868(class_5134.field_23719, cfg.movementSpeed)
                .method_26868(class_5134.field_23721, cfg.attackDamage)
                .method_26868(class_5134.field_23717, cfg.followRange)
                .method_26868(class_5134.field_23718, cfg.knockbackResistance)
                .method_26868(class_5134.field_23724, cfg.armor)
                .method_26868(class_5134.field_23722, cfg.attackKnockback);
    }

    // ── AI goals ──────────────────────────────────────────────────────────────
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.4, false));
        this.field_6201.method_6277(2, new class_1394(this, 1.0));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 24.0f));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    // ── Immunities ────────────────────────────────────────────────────────────
    @Override public boolean method_6094() { return true; }
    @Override public boolean method_5779(class_1297 entity) {
        // Returns true only for the entity itself and its own hitbox part.
        return entity == this || entity == this.partHitbox;
    }

    // ── Multipart ─────────────────────────────────────────────────────────────

    private void updatePartPositions() {
        double x = method_23317(), y = method_23318(), z = method_23321();
        placePart(partHitbox,  x,  y,  z);
    }

    private void placePart(UnhingedOnePartEntity part,
                           double cx, double y, double cz) {
        part.method_5814(cx, y, cz);
        part.field_5960 = true;
    }

    private void ensurePartsSpawned() {
        // The flag stops a second add, which would put a duplicate part into the world.
        if (partsSpawned) return;
        // Only a class_3218 world receives the part. On any other world the flag stays false and
        // the next call tries again.
        if (this.method_37908() instanceof class_3218 sw) {
            for (UnhingedOnePartEntity part : parts) {
                sw.method_8649(part);
            }
            partsSpawned = true;
        }
    }

    // ── Door phase accessors ──────────────────────────────────────────────────
    public int getDoorPhase() {
        return this.field_6011.method_12789(DOOR_PHASE);
    }

    public int getPhaseTimer() {
        return this.field_6011.method_12789(PHASE_TIMER);
    }

    /**
     * Every phase change goes through here so PHASE_TIMER restarts at 0; each phase method counts
     * its duration from that reset.
     */
    private void setDoorPhase(int phase) {
        this.field_6011.method_12778(DOOR_PHASE, phase);
        this.field_6011.method_12778(PHASE_TIMER, 0);
    }

    // ── tick() ────────────────────────────────────────────────────────────────
    @Override
    public void method_5773() {
        super.method_5773();
        // Runs before the field_9236 return, so the part follows the entity on both sides.
        updatePartPositions();

        // When field_9236 is true nothing below runs. Part spawning, music, the door cooldown and
        // the phases all happen only when it is false.
        if (this.method_37908().field_9236) return;

        ensurePartsSpawned();

        // Counts down in every phase, so time spent transforming, holding or bursting also drains
        // it.
        if (doorCooldown > 0) doorCooldown--;

        // tickMusic runs only when field_6012 is a multiple of 5, so every counter in
        // PlayerMusicState moves once per call rather than once per step of field_6012. The
        // cooldown is therefore set in calls: MUSIC_COOLDOWN_TICKS / 5.
        if (this.field_6012 % 5 == 0) {
            tickMusic();
        }

        int phase = getDoorPhase();
        int timer = this.field_6011.method_12789(PHASE_TIMER);
        // The timer goes up before dispatch, but the phase method gets the old value. A
        // setDoorPhase inside that method then overwrites the increment with 0.
        this.field_6011.method_12778(PHASE_TIMER, timer + 1);

        // A phase value outside 0 to 3 matches no case, so only the timer advances.
        switch (phase) {
            case 0 -> tickNormal();
            case 1 -> tickTransforming(timer);
            case 2 -> tickHoldingDoor(timer);
            case 3 -> tickBursting(timer);
        }
    }

    // ── Music ─────────────────────────────────────────────────────────────────
    private void tickMusic() {
        for (class_1657 p : this.method_37908().method_18456()) {
            // Only class_3222 players get packets; other players are skipped and get no state.
            if (!(p instanceof class_3222 sp)) continue;
            UUID id = sp.method_5667();
            PlayerMusicState state = musicStates.computeIfAbsent(id, k -> new PlayerMusicState());
            double distSq = p.method_5858(this);
            // Inside musicRange any fade stops. Entering from outside sends the class_2770 packet
            // and then plays the track again at 1.5.
            if (distSq <= getMusicRangeSq()) {
                state.fadeTick = 0;
                if (!state.inRange) {
                    sp.field_13987.method_14364(new class_2770(
                    TuoMod.id("entity.the_unhinged_one.hunted"), class_3419.field_15251));
                    state.inRange = true;
                    // Resetting to 0 makes the check just below play the track on this same call.
                    state.cooldown = 0;
                }
                if (state.cooldown <= 0) {
                    sendMusicPacket(sp, 1.5f);
                    // 3440 / 5 = 688 calls, which is 3440 steps of field_6012, before the track is
                    // sent again while the player stays in range.
                    state.cooldown = MUSIC_COOLDOWN_TICKS / 5;
                } else {
                    state.cooldown--;
                }
            } else if (distSq <= getMusicFadeRangeSq()) {
                if (state.inRange) {
                    state.fadeTick = 1;
                    state.inRange = false;
                }
                if (state.fadeTick > 0) {
                    if (state.fadeTick % 20 == 0) {
                        // Worked values: fadeTick 20 gives volume 1.2, 40 gives 0.9, 60 gives 0.6
                        // and 80 gives 0.3. At 100 the volume is 0 and no packet is sent; later
                        // multiples stay at 0 because progress is capped at 1.
                        float progress = state.fadeTick / 100f;
                        float volume = 1.5f * (1f - Math.min(progress, 1f));
                        if (volume > 0.05f) {
                            // Stop old track before sending faded one
                            sp.field_13987.method_14364(new class_2770(
                                    TuoMod.id("entity.the_unhinged_one.hunted"), class_3419.field_15251));
                            sendMusicPacket(sp, volume);
                        }
                    }
                    // fadeTick keeps rising while the player stays in the band. It returns to 0
                    // only on re-entry or on leaving the band entirely.
                    state.fadeTick++;
                }
                // The cooldown keeps draining here, but re-entry resets it to 0 anyway, because
                // inRange is already false.
                if (state.cooldown > 0) state.cooldown--;
            } else {
                // Out of range entirely — silence the track
                if (state.inRange || state.fadeTick > 0) {
                    sp.field_13987.method_14364(new class_2770(
                            TuoMod.id("entity.the_unhinged_one.hunted"), class_3419.field_15251));
                }
                state.fadeTick = 0;
                state.inRange = false;
                state.cooldown = 0;
            }
        }
        // Drops states for UUIDs missing from the world's player list, so the map holds only
        // current players.
        musicStates.keySet().retainAll(
                this.method_37908().method_18456().stream()
                        .map(class_1297::method_5667)
                        .collect(Collectors.toSet()));
    }

    private void sendMusicPacket(class_3222 sp, float volume) {
        // Plays UNHINGED_HUNTED at this entity's position at send time, with pitch 1.0 and a seed
        // drawn from the world's field_9229.
        sp.field_13987.method_14364(new class_2767(
                class_7923.field_41172.method_47983(TuoSounds.UNHINGED_HUNTED),
                class_3419.field_15251,
                this.method_23317(), this.method_23318(), this.method_23321(),
                volume, 1.0f, this.method_37908().field_9229.method_43055()));
    }

    // ── Phase: Normal ─────────────────────────────────────────────────────────
    private void tickNormal() {
        // Both message cooldowns count down only in phase 0, so they pause during door phases.
        if (spotMessageCooldown > 0) spotMessageCooldown--;
        if (wanderMessageCooldown > 0) wanderMessageCooldown--;

        class_1309 rawTarget = this.method_5968();
        // A target that is not a class_1657 counts as no target for messages and teleporting.
        class_1657 target = (rawTarget instanceof class_1657 p) ? p : null;

        if (target != null) {
            // The first sighting waits 200 calls before the next line. Later lines, while the
            // target persists, wait 300 plus method_43048(200).
            if (!hasSpottedPlayer && spotMessageCooldown == 0) {
                hasSpottedPlayer = true;
                sendNearbyMessage(target, randomFrom(SPOT_MESSAGES));
                spotMessageCooldown = 200;
            } else if (spotMessageCooldown == 0) {
                sendNearbyMessage(target, randomFrom(SPOT_MESSAGES));
                spotMessageCooldown = 300 + field_5974.method_43048(200);
            }
        } else {
            hasSpottedPlayer = false;
            // The random draw is made only once the cooldown is 0. After a line is sent, the next
            // one waits 400 plus method_43048(400) calls.
            if (wanderMessageCooldown == 0 && field_5974.method_43048(500) == 0) {
                broadcastNearbyMessage(randomFrom(WANDER_MESSAGES));
                wanderMessageCooldown = 400 + field_5974.method_43048(400);
            }
        }

        // Teleport near the closest player every ~60 s
        if (this.field_6012 % 1200 == 0 && this.method_5968() == null) {
            class_1657 closest = this.method_37908().method_18460(this, 200.0);
            // Players for whom method_7337 is true are never approached.
            if (closest != null && !closest.method_7337()) {
                // Random angle so it doesn't always go to the same side
                double angle = field_5974.method_43058() * Math.PI * 2;
                double dist  = 6 + field_5974.method_43058() * 4; // 6-10 blocks away
                // Example: angle 0 and dist 8 give the player's x plus 8 at the same z; angle π/2
                // gives the same x and z plus 8.
                double tx = closest.method_23317() + Math.cos(angle) * dist;
                double tz = closest.method_23321() + Math.sin(angle) * dist;
                this.method_20620(tx, closest.method_23318(), tz);
                closest.method_7353(class_2561.method_43470("§4§o(You hear something behind you)"), true);
                this.method_5783(TuoSounds.UNHINGED_AMBIENT, 1.0f, 0.8f);
            }
        }

        // Trigger: HP below threshold AND not on cooldown
        if (this.method_6032() < getDoorTriggerHp()
                && doorCooldown == 0
                && field_5974.method_43048(80) == 0) {
            setDoorPhase(1);
            this.method_5980(null);
            this.method_5942().method_6340();
            broadcastNearbyMessage(randomFrom(DOOR_IDLE_MESSAGES));
            this.method_5783(class_3417.field_14541, 1.5f, 0.6f);
        }
    }

    // ── Phase: Transforming ───────────────────────────────────────────────────
    private void tickTransforming(int timer) {
        // These calls repeat on every phase-1 call rather than once at the start.
        this.method_5980(null);
        this.method_5942().method_6340();
        this.method_18799(class_243.field_1353);

        // Timer values 0 through 50 are seen, so the transform spans 51 calls before phase 2
        // starts with its timer at 0.
        if (timer >= TRANSFORM_TICKS) {
            setDoorPhase(2);
        }
    }

    // ── Phase: Holding door ───────────────────────────────────────────────────
    private void tickHoldingDoor(int timer) {
        this.method_5942().method_6340();
        this.method_18799(class_243.field_1353);

        // Creak sound every ~3 s to keep it eerie
        if (timer % 60 == 30) {
            this.method_5783(class_3417.field_14664, 0.4f, 0.5f + field_5974.method_43057() * 0.3f);
        }

        // Check if a player walks into the slightly widened door frame
        class_238 doorBox = this.method_5829().method_1009(0.8, 0.0, 0.8);
        List<class_1657> inside = this.method_37908().method_8390(
                class_1657.class, doorBox,
                p -> !p.method_7337() && !p.method_7325()
        );

        if (!inside.isEmpty()) {
            // Only the first player in the list becomes the victim. The return skips the timeout
            // check on this call.
            burst(inside.get(0));
            return;
        }

        // Gives up after HOLD_DOOR_TICKS (10 s)
        if (timer >= HOLD_DOOR_TICKS) {
            broadcastNearbyMessage("...fine. nobody walked through. how boring.");
            setDoorPhase(3);
        }
    }

    // ── Phase: Bursting ───────────────────────────────────────────────────────
    private void tickBursting(int timer) {
        // The shadow spawns on the second call of phase 3 (timer 1), counted from the reset in
        // setDoorPhase.
        if (timer == 1) {
            spawnShadow();
        }

        // Phase 3 covers timers 0 through 11, which is 12 calls. The cooldown is then set to 1200,
        // replacing the value burst set.
        if (timer >= BURST_TICKS) {
            doorCooldown = 1200; // 1 min before it can activate again
            setDoorPhase(0);
        }
    }

    private void spawnShadow() {
        // Does nothing unless the world is a class_3218 and the factory returns a shadow.
        if (this.method_37908() instanceof class_3218 sw) {
            ShadowEntity shadow = TuoEntities.SHADOW.method_5883(sw);
            if (shadow == null) return;
            // Spawn a little ways away at a random angle
            double angle = field_5974.method_43058() * Math.PI * 2;
            // The shadow lands 2 to 4 blocks away horizontally, at this entity's height; angle π
            // and dist 3 put it 3 blocks toward negative x.
            double dist = 2 + field_5974.method_43058() * 2;
            double sx = this.method_23317() + Math.cos(angle) * dist;
            double sz = this.method_23321() + Math.sin(angle) * dist;
            shadow.method_5814(sx, this.method_23318(), sz);
            // Initialised with the local difficulty at the shadow's block position and null data
            // and NBT before method_8649 adds it.
            shadow.method_5943(sw, sw.method_8404(shadow.method_24515()),
                    class_3730.field_16471, null, null);
            sw.method_8649(shadow);
        }
    }

    private void burst(class_1657 victim) {
        // Phase 3 is set first, so the next call runs tickBursting whatever happens in the
        // teleport.
        setDoorPhase(3);
        broadcastNearbyMessage(randomFrom(DOOR_BURST_MESSAGES));
        this.method_5783(class_3417.field_14664, 2.0f, 0.5f);
        sendNearbyMessage(victim, "you shouldn't have walked through that door :)");

        if (victim instanceof class_3222 sp) {
            // Only class_3222 victims are teleported; every victim still gets the direct message.
            AbyssalZoneTeleporter.teleportToAbyssalSimple(sp);
        }

        // Start cooldown immediately on burst
        doorCooldown = 1200;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The extra effects run only when super.method_6121 returns true.
        boolean result = super.method_6121(target);
        if (result) {
            if (target instanceof class_1657 player) {
                player.method_7353(class_2561.method_43470("§4§l" + randomFrom(ATTACK_MESSAGES)), true);
            }
            // The push direction is the unit vector from boss to target, with x and z scaled by
            // 2.5 and a fixed 0.6 upward. A target 3 blocks due east at the same height gets (2.5,
            // 0.6, 0). A height difference shortens the horizontal push, because y is part of the
            // normalisation.
            class_243 diff = target.method_19538().method_1020(this.method_19538()).method_1029();
            target.method_5762(diff.field_1352 * 2.5, 0.6, diff.field_1350 * 2.5);
            if (target instanceof class_1309 living) living.field_6037 = true;
        }
        return result;
    }

    @Override
    public boolean method_6034() {
        // False in every door phase, whatever super returns.
        return getDoorPhase() == 0 && super.method_6034();
    }

    @Override public boolean method_17326() { return false; }
    @Override public boolean method_5974(double distanceSquared) {
        // True only beyond 300 blocks, that is, a squared distance above 90000.
        return distanceSquared > 300.0 * 300.0;
    }
    @Override protected boolean method_23734() { return true; }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The part is removed with the same reason as its owner.
        super.method_5650(reason);
        for (UnhingedOnePartEntity part : parts) {
            part.method_5650(reason);
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Same field_9236 test as in method_5773. Music state is cleared before the death line
        // goes to players within 64 blocks.
        if (!this.method_37908().field_9236) {
            stopMusicForAll();
            broadcastNearbyMessage(randomFrom(DEATH_MESSAGES));
            // The extra line to players within 100 blocks goes out only when the class_1928 rule
            // field_19390 is on.
            if (this.method_37908().method_8450().method_8355(class_1928.field_19390)) {
                this.method_37908().method_18456().stream()
                    .filter(p -> p.method_5858(this) < 100 * 100)
                    .forEach(p -> p.method_7353(class_2561.method_43470(
                        "§4§l[THE UNHINGED ONE]§r §oI'll respawn soon. I'm watching the timer. Just so you know."), false));
            }
        }
    }

    private void stopMusicForAll() {
        for (class_1657 p : this.method_37908().method_18456()) {
            if (p instanceof class_3222 sp) {
                sp.field_13987.method_14364(new class_2770(
                        TuoMod.id("entity.the_unhinged_one.hunted"), class_3419.field_15251));
            }
        }
        // After clearing, any player in range later starts from a fresh state and hears the track
        // at once.
        musicStates.clear();
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty,
                                  class_3730 spawnReason, class_1315 entityData,
                                  class_2487 entityNbt) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
        // Plays UNHINGED_HUNTED at volume 8 from this entity whenever it is initialised through
        // method_5943.
        this.method_37908().method_43129(null, this, TuoSounds.UNHINGED_HUNTED,
                class_3419.field_15251, 8.0f, 1.0f);
        return data;
    }

    @Override protected float method_6106() { return 1.4f; }

    @Override public int method_5850() { return 100; }

    @Override
    protected int method_23329(float fallDistance, float damageMultiplier) {
        // Takes 20 off the value from super and never goes below 0: 25 becomes 5 and 12 becomes 0.
        return Math.max(0, super.method_23329(fallDistance, damageMultiplier) - 20);
    }

    @Override protected class_3414 method_5994() { return TuoSounds.UNHINGED_AMBIENT; }
    @Override public int method_5970() { return 80; }
    @Override protected class_3414 method_6011(class_1282 source) { return TuoSounds.UNHINGED_HURT; }
    @Override protected class_3414 method_6002() { return TuoSounds.UNHINGED_DEATH; }
    @Override protected float method_6107() { return 1.5f; }
    @Override protected void method_5712(class_2338 pos, class_2680 s) {
        // Ignores the position and block state; every step plays UNHINGED_STEP at volume 0.6.
        this.method_5783(TuoSounds.UNHINGED_STEP, 0.6f, 1.0f);
    }

    // ── Save/load ────────────────────────────────────────────────────────────
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only these three values persist. PHASE_TIMER, the message cooldowns and the music states
        // start from their defaults after loading.
        nbt.method_10556("HasSpottedPlayer", hasSpottedPlayer);
        nbt.method_10569("DoorPhase", getDoorPhase());
        nbt.method_10569("DoorCooldown", this.doorCooldown);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        hasSpottedPlayer = nbt.method_10577("HasSpottedPlayer");
        // Writes DOOR_PHASE directly rather than through setDoorPhase, so PHASE_TIMER keeps
        // whatever value it already holds.
        this.field_6011.method_12778(DOOR_PHASE, nbt.method_10550("DoorPhase"));
        this.doorCooldown = nbt.method_10550("DoorCooldown");
        // Makes ensurePartsSpawned add the part again on the next call where field_9236 is false.
        partsSpawned = false;
    }

    // ── Message helpers ───────────────────────────────────────────────────────
    private void sendNearbyMessage(class_1657 t, String msg) {
        // Goes only to the given player, with false as the second method_7353 argument.
        t.method_7353(class_2561.method_43470("§4§l[THE UNHINGED ONE]§r §c" + msg), false);
    }
    private void broadcastNearbyMessage(String msg) {
        // Reaches every player within 64 blocks (squared, 4096) and labels the source differently
        // from sendNearbyMessage.
        this.method_37908().method_18456().stream()
            .filter(p -> p.method_5858(this) < 64.0 * 64.0)
            .forEach(p -> p.method_7353(
                class_2561.method_43470("§8§o[somewhere nearby]§r §7§o" + msg), false));
    }
    private <T> T randomFrom(List<T> list) {
        // Uses a method_43048 draw bounded by the list size as the index, so the list must not be
        // empty; every list passed here is a non-empty constant.
        return list.get(field_5974.method_43048(list.size()));
    }
}
