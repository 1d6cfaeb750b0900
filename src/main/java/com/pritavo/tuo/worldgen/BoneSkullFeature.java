/*
 * Places a hollow dome shell of bone blocks on the surface, after the same solid-surface and
 * overlap checks that the other features use. A cell belongs to the shell when its distance from
 * the surface block lies between radius - 1.2 and radius, with the squared height scaled by 0.8.
 * The openings are then left out on the +z side. Unlike the other features, it overwrites whatever
 * is in each shell cell.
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

/**
 * Bone Skull — large skull of bone blocks sitting on the surface.
 */
public class BoneSkullFeature extends class_3031<class_3111> {

    public BoneSkullFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 surface = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());

        if (!world.method_8320(surface).method_26212(world, surface)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, surface)) return false;

        class_2680 bone = class_2246.field_10166.method_9564();
        // Radius is 3 or 4.
        int radius = 3 + random.method_43048(2);

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = 0; dy <= radius + 1; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    double dist = Math.sqrt(dx * dx + dy * dy * 0.8 + dz * dz);
                    // With radius 3, the cell at dx 0, dy 0, dz 2 has dist 2, which lies inside
                    // the band from 1.8 to 3, so it is placed. At dz 3 the dist is exactly 3,
                    // which fails the strict test, so the shell stops one short of radius.
                    if (dist < radius && dist > radius - 1.2) {
                        // Leaves two holes at dy 2 (dx of ±1) and a three-wide gap at ground
                        // level, both on the +z face, whose outer cells lie at dz = radius - 1.
                        if (dy == 2 && dz == radius - 1 && (dx == -1 || dx == 1)) continue;
                        if (dy == 0 && dz == radius - 1 && Math.abs(dx) <= 1) continue;
                        world.method_8652(surface.method_10069(dx, dy, dz), bone, 3);
                    }
                }
            }
        }

        return true;
    }
}
