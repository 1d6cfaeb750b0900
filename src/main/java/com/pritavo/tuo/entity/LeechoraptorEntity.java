/*
 * A hostile mob class (extending class_1588) that pairs GeckoLib animations with goal lists and
 * fixed sounds. The static createAttributes supplies its base numbers, method_5959 fills the two
 * goal lists, and the GeckoLib controller picks one animation each time it is evaluated. The
 * controller reads only field_6252 and whether the entity is moving, so the visible animation
 * follows whatever the base class and the goals change in those values. The data tracker and NBT
 * overrides only delegate to super, so this class keeps no saved state of its own.
 */
package com.pritavo.tuo.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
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
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LeechoraptorEntity extends class_1588 implements GeoEntity {

    /**
     * ANIM_RUN and ANIM_IDLE loop for as long as they stay selected, while ANIM_ATTACK plays once.
     * The names "run", "idle" and "attack" are looked up in the animation file that
     * LeechoraptorModel names.
     */
    private static final RawAnimation ANIM_RUN    = RawAnimation.begin().thenLoop("run");
    private static final RawAnimation ANIM_IDLE   = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ANIM_ATTACK = RawAnimation.begin().thenPlay("attack");

    /**
     * One cache per entity, built with this, so each Leechoraptor keeps its own controller state;
     * getAnimatableInstanceCache must return this same object every time.
     */
    private final AnimatableInstanceCache animCache = GeckoLibUtil.createInstanceCache(this);

    public LeechoraptorEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Can step up full blocks
        this.method_49477(1.0F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The controller "main" blends over 3 ticks when the animation changes. Its checks run in
        // order, so attack wins over movement: an entity that is moving while field_6252 is true
        // plays ANIM_ATTACK, not ANIM_RUN.
        registrar.add(new AnimationController<>(this, "main", 3, state -> {
            if (this.field_6252) return state.setAndContinue(ANIM_ATTACK);
            if (state.isMoving()) return state.setAndContinue(ANIM_RUN);
            return state.setAndContinue(ANIM_IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animCache;
    }

    public static class_5132.class_5133 createAttributes() {
        // The chain starts from class_1588.method_26918(), and each method_26868 call pairs one
        // class_5134 key with a number. ShadowEntity uses the same keys with 20.0, 0.42 and 3.0 in
        // the first three places and sets no field_23724.
        return class_1588.method_26918()
                // 30 HP
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.38)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23718, 0.0)
                // Armor
                .method_26868(class_5134.field_23724, 2.0);
    }

    @Override
    protected void method_5959() {
        // Compared with ShadowEntity, this list adds class_1347 at 0. It also passes 1.5 instead
        // of 1.2 to class_1366, 1.0 instead of 0.8 to class_1394, and 12.0f instead of 8.0f to
        // class_1361, so these numbers are what set the two mobs apart.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.5, false));
        this.field_6201.method_6277(2, new class_1394(this, 1.0));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(4, new class_1376(this));

        // The second list, field_6185, holds class_1400 aimed at class_1657 (with true) at 1 and
        // class_1399 at 2, the same as in ShadowEntity.
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    // No ambient sound
    @Nullable
    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The class_1282 source is ignored, so every kind of damage gives the same sound.
        return class_3417.field_15007;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15146;
    }

    @Override
    protected float method_6107() {
        // Constant 0.6f, independent of any entity state; method_6017 below likewise always
        // returns 1.4f.
        return 0.6f;
    }

    @Override
    public float method_6017() {
        return 1.4f;
    }

    // Data tracker and NBT hooks
    @Override protected void method_5693() { super.method_5693(); }
    /**
     * Only delegates to super, so nothing beyond the base class's data is written to or read from
     * class_2487; the animation cache is not saved.
     */
    @Override public void method_5749(class_2487 nbt) { super.method_5749(nbt); }
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); }
}
