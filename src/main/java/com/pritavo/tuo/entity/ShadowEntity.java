/*
 * A hostile mob that hides behind a class_1294.field_5905 status effect until a class_1657 comes
 * near. Each tick on the side where field_9236 is false, it finds the nearest class_1657 within
 * 64.0 and compares its method_5858 value with VISIBLE_RANGE_SQ. It removes the effect while that
 * player is close and adds a new one when none is close and the effect is absent. Its goals and
 * its GeckoLib controller follow the same pattern as LeechoraptorEntity, but it has no idle
 * animation.
 */
package com.pritavo.tuo.entity;

import com.pritavo.tuo.sound.TuoSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A shadow that stays invisible until a player comes close.
 */
public class ShadowEntity extends class_1588 implements GeoEntity {

    /** Squared distance within which a player makes the shadow visible. */
    private static final int VISIBLE_RANGE_SQ = 100;

    /**
     * ANIM_WALK loops, and ANIM_ATTACK uses thenPlayAndHold, so the attack stays on its last frame
     * while it remains selected instead of ending as the Leechoraptor's thenPlay does.
     */
    private static final RawAnimation ANIM_WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ANIM_ATTACK = RawAnimation.begin().thenPlayAndHold("attack");
    private final AnimatableInstanceCache animCache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // When the entity is neither attacking nor moving, the predicate returns PlayState.STOP,
        // which stops this controller; the model then shows no animation from it rather than an
        // idle loop.
        registrar.add(new AnimationController<>(this, "main", 3, state -> {
            if (this.field_6252) return state.setAndContinue(ANIM_ATTACK);
            if (state.isMoving()) return state.setAndContinue(ANIM_WALK);
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animCache;
    }

    /**
     * Only passes through to super; unlike LeechoraptorEntity, it makes no method_49477 call.
     */
    public ShadowEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.42)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23718, 0.0);
    }

    @Override
    protected void method_5959() {
        // Nothing is registered at 0 here, so the list starts at 1 with class_1366.
        this.field_6201.method_6277(1, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(2, new class_1394(this, 0.8));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(4, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    // ── Tick — proximity visibility ──────────────────────────────────────────

    /**
     * Removes the invisibility effect while a player is within range and
     * reapplies it once no player is close.
     */
    @Override
    public void method_5773() {
        // super.method_5773() runs first, so the effect check below sees the state after the base
        // tick.
        super.method_5773();
        if (this.method_37908().field_9236) return; // server-side only

        // The search radius of 64.0 bounds the lookup. A player farther away yields null, which
        // counts as not close, exactly like a player between the visible range and 64 away.
        class_1657 nearest = this.method_37908().method_18460(this, 64.0);
        // For example, a method_5858 value of 81 (a player 9 blocks away) passes the <= 100 test,
        // while 121 (11 blocks away) does not.
        boolean playerClose = nearest != null && nearest.method_5858(this) <= VISIBLE_RANGE_SQ;

        if (playerClose) {
            // This runs on every tick a player is close, whether or not the effect is still
            // present.
            this.method_6016(class_1294.field_5905);
        }

        // Reapply invisibility when no player is close and it isn't active yet
        if (!playerClose && !this.method_6059(class_1294.field_5905)) {
            // The duration is Integer.MAX_VALUE with amplifier 0 and three false flags. The
            // method_6059 guard means a new instance is added once, on the first far tick after
            // removal. Later far ticks skip it until the effect is removed again.
            this.method_6092(new class_1293(class_1294.field_5905, Integer.MAX_VALUE, 0, false, false, false));
        }
    }

    // ── Ambient sound ─────────────────────────────────────────────────────────

    @Override
    @Nullable
    protected class_3414 method_5994() {
        // The sound object comes from TuoSounds, so that class must be initialised with its sounds
        // before this is called.
        return TuoSounds.SHADOW_AMBIENT;
    }

    @Override
    public boolean method_5947() {
        // Returns true unconditionally, regardless of state.
        return true;
    }

    // Data tracker and NBT hooks
    @Override protected void method_5693() { super.method_5693(); }
    /**
     * Only delegates to super; the effect state is left to whatever the base class saves.
     */
    @Override public void method_5749(class_2487 nbt) { super.method_5749(nbt); }
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); }
}
