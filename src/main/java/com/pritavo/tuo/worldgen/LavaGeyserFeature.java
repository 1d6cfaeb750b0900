/*
 * Shapes a crater with an uneven outline around the surface ground: outer columns get a raised rim
 * of mixed wall blocks that rises toward the middle, and the central columns become an open pipe
 * whose lower part holds lava. Each column in the square is snapped to its own terrain height with
 * getSurfacePos, so the crater follows uneven ground. generate returns false before any write if
 * the ground is not solid or isOverlapOrInvalid rejects it.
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

public class LavaGeyserFeature extends class_3031<class_3111> {
    public LavaGeyserFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // snap origin to surface
        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());

        // must sit on solid ground
        if (!world.method_8320(ground).method_26212(world, ground)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false; // Check decorative overlap

        // radius is 2..4 and the pipe depth 4..7.
        int radius = 2 + random.method_43048(3);
        int depth = 4 + random.method_43048(4);

        class_2680 magma = class_2246.field_10092.method_9564();
        class_2680 lava = class_2246.field_10164.method_9564();
        class_2680 basalt = class_2246.field_29032.method_9564();

        // generate non-round crater circle footprint, using ground height check
        for (int dx = -radius - 2; dx <= radius + 2; dx++) {
            for (int dz = -radius - 2; dz <= radius + 2; dz++) {
                double angle = Math.atan2(dz, dx);
                // irregular radial contour
                double distNoise = Math.sin(angle * 3.0) * 0.5 + Math.cos(angle * 5.0) * 0.3;
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius + 2 + distNoise) continue;

                // map to actual column terrain surface
                class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);

                // dynamic local surface rise
                int peak = 3 + random.method_43048(2);
                int surfaceYOffset = (int) (peak * (1.0 - (dist / radius)));
                if (surfaceYOffset < 0) surfaceYOffset = 0;

                // pipes: gaps in ground wall leading down to lava
                double pipeNoise = Math.sin(dx * 2.5) * 0.4 + Math.cos(dz * 2.5) * 0.4;
                if (dist + pipeNoise < 1.3) {
                    // feeding lava pipe
                    for (int y = -depth; y <= surfaceYOffset + 1; y++) {
                        class_2338 pos = groundPos.method_10086(y);
                        if (y < -depth / 2) {
                            world.method_8652(pos, lava, 3);
                        } else {
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                } else {
                    // solid ground floor block leveled
                    for (int y = -1; y <= surfaceYOffset; y++) {
                        class_2338 pos = groundPos.method_10086(y + 1);
                        // The condition holds for every state except the lava block, so rim writes
                        // never replace lava, including pipe lava from earlier columns.
                        if (world.method_8320(pos).method_26215() || !world.method_8320(pos).method_27852(class_2246.field_10164)) {
                            // irregular wall variation types
                            class_2680 wallBlock = magma;
                            // r picks the wall block: 0..29 basalt, 30..49 and 50..64 the two
                            // other blocks, 65..99 magma, i.e. 30/20/15/35 percent.
                            int r = random.method_43048(100);
                            if (r < 30) wallBlock = basalt;
                            else if (r < 50) wallBlock = class_2246.field_23869.method_9564();
                            else if (r < 65) wallBlock = class_2246.field_27165.method_9564();
 
                            world.method_8652(pos, wallBlock, 3);
                        }
                    }
                }
            }
        }

        return true;
    }
}
