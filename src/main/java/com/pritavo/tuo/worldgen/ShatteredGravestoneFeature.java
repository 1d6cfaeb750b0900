/*
 * Lays out a small graveyard around the ground position in two passes: first a disc of surface
 * blocks crossed by a winding path, then a batch of graves set beside it. Both passes compute the
 * path's offset from the same formula, so graves can avoid the path without sharing any state.
 * Every position is re-resolved with getSurfacePos, so the layout follows the terrain. It returns
 * false without writing when either ground check fails, otherwise true.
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

public class ShatteredGravestoneFeature extends class_3031<class_3111> {

    public ShatteredGravestoneFeature(Codec<class_3111> codec) {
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

        for (int dx = -5; dx <= 5; dx++) {
            // Winding path along the x axis
            int pathZ = (int) (2.0 * Math.sin(dx * 0.7));
            // pathZ stays within -1..1 because the cast drops the fraction. For example, dx = 2
            // gives (int)(2 * sin 1.4) = (int)1.97 = 1, and dx = -3 gives (int)(2 * sin -2.1) =
            // (int)-1.73 = -1.
            for (int dz = -5; dz <= 5; dz++) {
                // This check trims the 11x11 square to a rough disc: (5, 2) at 29 is kept and (5,
                // 3) at 34 is cut.
                if (dx * dx + dz * dz > 30) continue;

                class_2338 p = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);
                // Columns whose surface fails the ground check keep their blocks.
                if (!world.method_8320(p).method_26212(world, p)) continue;

                // The path is three wide, covering dz within 1 of pathZ.
                if (Math.abs(dz - pathZ) <= 1) {
                    // r splits 100 values into 0-49, 50-74, 75-89 and 90-99, a 50/25/15/10 share
                    // across the four path states.
                    int r = random.method_43048(100);
                    class_2680 pathState;
                    if (r < 50) {
                        pathState = class_2246.field_10255.method_9564();
                    } else if (r < 75) {
                        pathState = class_2246.field_29031.method_9564();
                    } else if (r < 90) {
                        pathState = class_2246.field_28890.method_9564();
                    } else {
                        pathState = class_2246.field_9989.method_9564();
                    }
                    world.method_8652(p, pathState, 3);

                    // Above a path block, anything where method_26215 or method_45474 holds
                    // becomes field_10124.
                    if (world.method_8320(p.method_10084()).method_26215() || world.method_8320(p.method_10084()).method_45474()) {
                        world.method_8652(p.method_10084(), class_2246.field_10124.method_9564(), 3);
                    }
                } else if (random.method_43048(3) != 0) {
                    int r = random.method_43048(100);
                    class_2680 foundationState;
                    if (r < 45) {
                        foundationState = class_2246.field_22090.method_9564();
                    } else if (r < 80) {
                        foundationState = class_2246.field_10114.method_9564();
                    } else {
                        foundationState = class_2246.field_10253.method_9564();
                    }
                    world.method_8652(p, foundationState, 3);
                }
            }
        }

        int graveCount = 4 + random.method_43048(5);
        for (int g = 0; g < graveCount; g++) {
            int ox = random.method_43048(9) - 4;
            int oz = random.method_43048(9) - 4;
            // This uses the same formula as the disc pass. Requiring |oz - pathZ| of at least 3
            // keeps a one-column gap from the three-wide path. A skipped attempt still counts
            // toward graveCount, so fewer graves can appear.
            int pathZ = (int) (2.0 * Math.sin(ox * 0.7));

            // Keep graves off the path
            if (Math.abs(oz - pathZ) <= 2) continue;

            class_2338 graveGround = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + ox, ground.method_10260() + oz);
            if (!world.method_8320(graveGround).method_26212(world, graveGround)) continue;

            // basePos is one above graveGround, and its block is only set where method_26215
            // holds.
            class_2338 basePos = graveGround.method_10084();
            if (world.method_8320(basePos).method_26215()) {
                world.method_8652(basePos, class_2246.field_10131.method_9564(), 3);
            }

            int headstoneHeight = 1 + random.method_43048(3);
            // On a draw of 0, the stacked headstone is replaced by a single field_10481 block, and
            // headstoneHeight is reset to 1 so the web check below measures from that block.
            if (random.method_43048(8) == 0) {
                class_2338 headPos = basePos.method_10086(1);
                if (world.method_8320(headPos).method_26215()) {
                    world.method_8652(headPos, class_2246.field_10481.method_9564(), 3);
                }
                headstoneHeight = 1;
            } else {
                for (int y = 1; y <= headstoneHeight; y++) {
                    class_2338 headPos = basePos.method_10086(y);
                    if (world.method_8320(headPos).method_26215()) {
                        // Each stacked level draws its own state, so one headstone can mix
                        // field_9990 and field_10625.
                        class_2680 stoneState = random.method_43048(4) == 0 ? class_2246.field_9990.method_9564() : class_2246.field_10625.method_9564();
                        world.method_8652(headPos, stoneState, 3);
                    }
                }
            }

            if (random.method_43048(3) == 0) {
                // webPos is one above the top headstone level, at basePos offset headstoneHeight +
                // 1.
                class_2338 webPos = basePos.method_10086(headstoneHeight + 1);
                if (world.method_8320(webPos).method_26215()) {
                    world.method_8652(webPos, class_2246.field_10343.method_9564(), 3);
                }
            }

            // Torch and flower exclude each other, because the flower is only drawn when the torch
            // draw misses. Both add a side of 1 or -1 to method_10263() and re-resolve that
            // column's surface before checking it.
            if (random.method_43048(4) == 0) {
                int dx2 = random.method_43056() ? 1 : -1;
                class_2338 torchGround = TuoWorldgenUtils.getSurfacePos(world, ground, graveGround.method_10263() + dx2, graveGround.method_10260());
                class_2338 torchPos = torchGround.method_10084();

                if (world.method_8320(torchGround).method_26212(world, torchGround) && world.method_8320(torchPos).method_26215()) {
                    world.method_8652(torchPos, class_2246.field_22092.method_9564(), 3);
                }
            } else if (random.method_43048(3) == 0) {
                int dx2 = random.method_43056() ? 1 : -1;
                class_2338 flowerGround = TuoWorldgenUtils.getSurfacePos(world, ground, graveGround.method_10263() + dx2, graveGround.method_10260());
                class_2338 flowerPos = flowerGround.method_10084();

                if (world.method_8320(flowerGround).method_26212(world, flowerGround) && world.method_8320(flowerPos).method_26215()) {
                    world.method_8652(flowerPos, class_2246.field_10606.method_9564(), 3);
                }
            }

            if (random.method_43048(3) == 0) {
                int dir = random.method_43056() ? 1 : -1;
                // The foot block adds its side to method_10260() instead, and must pass the same
                // surface and method_26215 checks.
                class_2338 footGround = TuoWorldgenUtils.getSurfacePos(world, ground, graveGround.method_10263(), graveGround.method_10260() + dir);
                class_2338 footPos = footGround.method_10084();

                if (world.method_8320(footGround).method_26212(world, footGround) && world.method_8320(footPos).method_26215()) {
                    world.method_8652(footPos, random.method_43056() ? class_2246.field_10416.method_9564() : class_2246.field_10065.method_9564(), 3);
                }
            }
        }
        return true;
    }
}
