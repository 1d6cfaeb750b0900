/*
 * Builds a small mound of ash and blackstone at a feature's position. It finds the surface in the
 * origin's column and gives up unless that block is solid and TuoWorldgenUtils accepts the spot.
 * It then fills a rough disc whose columns are tallest at the centre. Blocks go only into air or
 * replaceable cells, and each bottom block is extended downward to close the gap beneath it.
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

public class AshMoundFeature extends class_3031<class_3111> {

    public AshMoundFeature(Codec<class_3111> codec) {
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

        class_2680 ash = class_2246.field_29032.method_9564();
        class_2680 blackstone = class_2246.field_23869.method_9564();

        // Radius is 2, 3 or 4.
        int radius = 2 + random.method_43048(3);

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius) continue;

                // Column height is the whole part of radius - dist plus 0 or 1. With radius 3, the
                // centre column is 3 or 4 tall. A column at dx 2, dz 2 (dist 2.83) is 0 or 1 tall,
                // so edge columns may place nothing.
                int h = (int)(radius - dist) + random.method_43048(2);

                for (int dy = 0; dy < h; dy++) {
                    class_2338 p = surface.method_10069(dx, dy, dz);
                    if (world.method_8320(p).method_26215() || world.method_8320(p).method_45474()) {
                        // About one block in three is blackstone.
                        class_2680 blockState = random.method_43048(3) == 0 ? blackstone : ash;
                        world.method_8652(p, blockState, 3);

                        if (dy == 0) {
                            class_2338 foundation = p.method_10074();
                            int limit = 40;
                            // Fills downward through non-solid blocks until it reaches a solid
                            // one. The limit of 40 keeps a long drop into a cave or off a cliff
                            // from running without end.
                            while (limit > 0 && !world.method_8320(foundation).method_26212(world, foundation)) {
                                world.method_8652(foundation, blockState, 3);
                                foundation = foundation.method_10074();
                                limit--;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
