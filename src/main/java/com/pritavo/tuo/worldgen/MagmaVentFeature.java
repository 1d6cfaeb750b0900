/*
 * Lays an uneven pool of magma-type blocks over the surface around the ground, half the time adds
 * a short chimney over the center, and in one case in four puts lava under the ground block. Pool
 * and chimney columns are each snapped with getSurfacePos, and pool cells are written only where
 * the snapped block is solid, so the pool replaces surface blocks instead of filling gaps.
 * generate returns false before any write if the ground is not solid or isOverlapOrInvalid rejects
 * it.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class MagmaVentFeature extends class_3031<class_3111> {
    public MagmaVentFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        if (!world.method_8320(ground).method_26212(world, ground)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false; // Check decorative overlap

        // radius is 1..3.
        int radius = 1 + random.method_43048(3);
        
        // irregular pool of magma
        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                double angle = Math.atan2(dz, dx);
                // noise lies within ±1.0, so the edge ranges from radius - 1 to radius + 1; radius
                // 1 with noise near -1 keeps little beyond the center.
                double noise = Math.sin(angle * 3.5) * 0.6 + Math.cos(angle * 5.0) * 0.4;
                
                if (dx*dx + dz*dz > Math.pow(radius + noise, 2)) continue;

                class_2338 checkPos = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);
                if (!world.method_8320(checkPos).method_26212(world, checkPos)) continue;

                // magma center
                world.method_8652(checkPos, random.method_43048(3) == 0 ? class_2246.field_22091.method_9564() : class_2246.field_10092.method_9564(), 3);

                // 25% chance for fire on top
                if (world.method_8320(checkPos.method_10084()).method_26215() && random.method_43048(4) == 0) {
                    world.method_8652(checkPos.method_10084(), class_2246.field_10036.method_9564(), 3);
                }
            }
        }
        
        // chimney
        if (random.method_43048(2) == 0) {
            int chimneyH = 2 + random.method_43048(3);
            for (int y = 0; y < chimneyH; y++) {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // Corners are dropped at random per layer, giving a ragged outline.
                        if (Math.abs(dx) + Math.abs(dz) == 2 && random.method_43056()) continue;
                        // Only the top layer fills the center, capping the shaft.
                        if (dx == 0 && dz == 0 && y < chimneyH - 1) continue; // center is hollow
                        
                        class_2338 checkPos = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);
                        class_2338 cp = checkPos.method_10086(y + 1);
                        // Only into air, so a fire block the pool left at that spot stays.
                        if (world.method_8320(cp).method_26215()) {
                            world.method_8652(cp, random.method_43056() ? class_2246.field_23873.method_9564() : class_2246.field_22091.method_9564(), 3);
                        }
                    }
                }
            }
        }

        // lava below the vent
        if (random.method_43048(4) == 0) {
            // Unlike other writes here, this replaces the block below the ground with no air
            // check.
            world.method_8652(ground.method_10074(), class_2246.field_10164.method_9564(), 3);
        }

        return true;
    }
}
