/*
 * Builds a small vent at the ground position. Within radius 2, the centre column gets the soil
 * state with the fire state above it, and each other column gets a stack of random height of the
 * state held in obsidian. That variable holds class_2246.field_22423, the same field the other
 * features store as crying. It returns false without writing when either ground check fails,
 * otherwise true.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class SoulGeyserFeature extends class_3031<class_3111> {

    public SoulGeyserFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        if (!world.method_8320(ground).method_26212(world, ground)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false;

        class_2680 obsidian = class_2246.field_22423.method_9564();
        class_2680 soil = class_2246.field_22090.method_9564();
        class_2680 fire = class_2246.field_22089.method_9564();
        int radius = 2;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // This cut reduces the 5x5 square to 13 columns: the centre, the eight neighbours,
                // and the four axis points at distance 2; (2, 1) at 5 is dropped.
                if (dx*dx + dz*dz > radius*radius) continue;
                class_2338 pos = ground.method_10069(dx, 0, dz);
                // Burning vent in the centre, uneven rim around it
                if (dx == 0 && dz == 0) {
                    // The centre is set to soil whatever is there, and fire goes above it only
                    // where method_26215 holds.
                    world.method_8652(pos, soil, 3);
                    if (world.method_8320(pos.method_10084()).method_26215()) world.method_8652(pos.method_10084(), fire, 3);
                } else {
                    // h is the top offset, so each rim column gets h + 1 levels starting at
                    // ground's own y rather than the column's surface. Level 0 overwrites whatever
                    // is there; higher levels only fill where method_26215 holds.
                    int h = random.method_43048(3);
                    for (int y = 0; y <= h; y++) {
                        if (world.method_8320(pos.method_10086(y)).method_26215() || y == 0) world.method_8652(pos.method_10086(y), obsidian, 3);
                    }
                }
            }
        }
        return true;
    }
}
