/*
 * Raises a single column on top of the surface block, with polished blocks for the two lowest
 * blocks and plain blocks above. It sometimes adds one or two short arms near the top. It rejects
 * non-solid surfaces and spots that TuoWorldgenUtils flags, stops growing at the first non-air
 * block above the base, and fills any gap below the base with polished blocks down to solid
 * ground.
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
 * Generates tall pillars with a polished base and random branch arms.
 */
public class BasaltPillarFeature extends class_3031<class_3111> {

    public BasaltPillarFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 surface = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());

        // Valid terrain
        if (!world.method_8320(surface).method_26212(world, surface)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, surface)) return false;
        // The column starts one block above the solid surface block, so its y 0 rests on that
        // block.
        origin = surface.method_10084();

        // Requests 5 to 16 blocks; the loop can stop sooner when it meets an obstruction.
        int height = 5 + random.method_43048(12);
        class_2680 pillar = class_2246.field_22091.method_9564();
        class_2680 polished = class_2246.field_23151.method_9564();

        for (int y = 0; y < height; y++) {
            class_2338 pos = origin.method_10086(y);
            // The base at y 0 is placed even when its cell is not air; only higher blocks stop the
            // column.
            if (!world.method_8320(pos).method_26215() && y > 0) break;

            world.method_8652(pos, y < 2 ? polished : pillar, 3);

            if (y == 0) {
                class_2338 foundation = pos.method_10074();
                int limit = 40;
                while (limit > 0 && !world.method_8320(foundation).method_26212(world, foundation)) {
                    world.method_8652(foundation, polished, 3);
                    foundation = foundation.method_10074();
                    limit--;
                }
            }
        }

        // Branch arm near the top
        if (height > 6 && random.method_43048(3) == 0) {
            // The arm sits 2 to 4 blocks below the requested height, counted from that request and
            // not from where the loop stopped.
            int branchY = height - 2 - random.method_43048(3);
            // dx and dz are each -1, 0 or 1. When both are zero, dx becomes 1, so the arm always
            // leaves the column's axis, sometimes diagonally.
            int dx = random.method_43048(3) - 1;
            int dz = random.method_43048(3) - 1;
            if (dx == 0 && dz == 0) dx = 1;

            for (int i = 1; i <= 2; i++) {
                class_2338 bp = origin.method_10086(branchY).method_10069(dx * i, 0, dz * i);
                if (world.method_8320(bp).method_26215()) {
                    world.method_8652(bp, pillar, 3);
                    // Each arm block also gets one block under it, if that cell is air, which
                    // thickens the arm downward.
                    if (world.method_8320(bp.method_10074()).method_26215()) {
                        world.method_8652(bp.method_10074(), pillar, 3);
                    }
                }
            }
        }

        // Second branch
        if (height > 9 && random.method_43048(2) == 0) {
            int branchY = height - 4 - random.method_43048(2);
            int dx = random.method_43048(3) - 1;
            int dz = random.method_43048(3) - 1;
            // Here the case where both are zero turns into dz -1 instead of dx 1, so this arm also
            // leaves the column's axis.
            if (dx == 0 && dz == 0) dz = -1;

            for (int i = 1; i <= 1; i++) {
                class_2338 bp = origin.method_10086(branchY).method_10069(dx * i, 0, dz * i);
                if (world.method_8320(bp).method_26215()) {
                    world.method_8652(bp, pillar, 3);
                }
            }
        }

        return true;
    }
}
