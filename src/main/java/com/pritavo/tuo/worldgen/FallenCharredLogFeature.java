/*
 * Lays a straight log along a random horizontal heading from the ground position found by
 * TuoWorldgenUtils.getSurfacePos, with each block resting on the surface of its own column. It
 * returns false with nothing placed when method_26212 fails at the ground position or
 * isOverlapOrInvalid rejects it, and true otherwise.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class FallenCharredLogFeature extends class_3031<class_3111> {
    public FallenCharredLogFeature(Codec<class_3111> codec) { super(codec); }
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652(); class_2338 origin = context.method_33655(); class_5819 random = context.method_33654();
        class_2338 pos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        if (!world.method_8320(pos).method_26212(world, pos)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, pos)) return false;
        int length = 4 + random.method_43048(6); double angle = random.method_43058() * Math.PI * 2;
        // The axis follows whichever of cos and sin dominates the heading: field_11048 when the x
        // step is larger, otherwise field_11051. Only the field_22091 variant carries the axis.
        class_2350.class_2351 axis = Math.abs(Math.cos(angle)) > Math.abs(Math.sin(angle)) ? class_2350.class_2351.field_11048 : class_2350.class_2351.field_11051;
        class_2680 logState; if (random.method_43056()) logState = class_2246.field_22091.method_9564().method_11657(class_2465.field_11459, axis); else logState = class_2246.field_29032.method_9564();
        // The offsets truncate toward zero, so steps can repeat a cell: at angle π/4, i = 0 and i
        // = 1 both give (0, 0), and i = 2 gives (1, 1). A block is placed only over method_26212
        // ground, where the target cell passes method_26215 or method_45474.
        for (int i = 0; i < length; i++) { int dx = (int)(Math.cos(angle) * i); int dz = (int)(Math.sin(angle) * i); class_2338 pp = TuoWorldgenUtils.getSurfacePos(world, pos, pos.method_10263() + dx, pos.method_10260() + dz); if (world.method_8320(pp).method_26212(world, pp)) { class_2338 dp = pp.method_10084(); if (world.method_8320(dp).method_26215() || world.method_8320(dp).method_45474()) world.method_8652(dp, logState, 3); } }
        return true;
    }
}
