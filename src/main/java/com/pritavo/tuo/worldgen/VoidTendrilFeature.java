/*
 * Grows a cluster of tendril columns on the surface near the placement origin. After the origin's
 * ground block passes the solidity check and TuoWorldgenUtils.isOverlapOrInvalid, it runs three to
 * five tendrils. Each finds its own ground within two blocks of the origin, lays a small
 * `blackstone` footing, and climbs 8 to 20 blocks while drifting sideways. Tendrils taller than 12
 * end in two upward forks. Every block write here is guarded by an empty-cell check, so the
 * tendrils only fill air and never replace terrain.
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

public class VoidTendrilFeature extends class_3031<class_3111> {

    public VoidTendrilFeature(Codec<class_3111> codec) {
        super(codec);
    }

    /**
     * Returns false only when the origin's ground is rejected. A tendril whose own ground fails
     * the check is skipped, and the method still returns true.
     */
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        if (!world.method_8320(ground).method_26212(world, ground)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false;

        class_2680 concrete = class_2246.field_10458.method_9564();
        class_2680 blackstone = class_2246.field_23873.method_9564();

        // nextInt(3) gives 0..2, so there are 3 to 5 tendrils.
        int tendrilCount = 3 + random.method_43048(3);
        for (int t = 0; t < tendrilCount; t++) {
            // Each offset lies in -2..2, so a tendril's base sits in the 5x5 square around the
            // ground column.
            int ox = random.method_43048(5) - 2;
            int oz = random.method_43048(5) - 2;
            class_2338 base = ground.method_10069(ox, 0, oz);
            // The offset column is resolved to its own surface, so a base follows uneven ground
            // instead of keeping the origin's height.
            base = TuoWorldgenUtils.getSurfacePos(world, ground, base.method_10263(), base.method_10260());
            if (!world.method_8320(base).method_26212(world, base)) continue;

            // The height is 8 to 20 layers, and the first layer starts one block above the base.
            int height = 8 + random.method_43048(13);
            class_2338 current = base.method_10084();

            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // dx²+dz² <= 1 keeps the centre and its four side neighbours but not the
                    // diagonals, giving a 5-cell plus shape. The centre is the column's first
                    // cell, so it is already filled before the climb begins and the climb's own
                    // write at y=0 finds it occupied.
                    if (dx * dx + dz * dz <= 1) {
                        class_2338 bulgePos = current.method_10069(dx, 0, dz);
                        if (world.method_8320(bulgePos).method_26215()) {
                            world.method_8652(bulgePos, blackstone, 3);
                        }
                    }
                }
            }

            for (int y = 0; y < height; y++) {
                if (world.method_8320(current).method_26215()) {
                    // The first three layers reuse `blackstone` so the footing blends into the
                    // trunk. Higher layers use `concrete`.
                    world.method_8652(current, y < 3 ? blackstone : concrete, 3);
                }

                // Thickening blocks appear only in the lower half of the column. With height 9,
                // that means y < 4. Each layer has a one-in-three chance of one extra block in a
                // random neighbouring cell.
                if (y < height / 2 && random.method_43048(3) == 0) {
                    int bx = random.method_43048(3) - 1;
                    int bz = random.method_43048(3) - 1;
                    class_2338 thickPos = current.method_10069(bx, 0, bz);
                    if (world.method_8320(thickPos).method_26215()) {
                        world.method_8652(thickPos, concrete, 3);
                    }
                }

                // There is a one-in-three chance to step sideways by -1..1 on each axis. A (0,0)
                // draw means no move, so the column drifts by at most one block per layer.
                if (random.method_43048(3) == 0) {
                    int dx = random.method_43048(3) - 1;
                    int dz = random.method_43048(3) - 1;
                    current = current.method_10069(dx, 0, dz);
                }

                current = current.method_10084();
            }

            if (height > 12) {
                for (int fork = 0; fork < 2; fork++) {
                    // Both forks start from the same cell, the one above the last trunk layer, and
                    // wander independently from there.
                    class_2338 forkPos = current;
                    // A fork's length is a single 3..5 draw, fixed before the loop starts.
                    for (int f = 0, length = 3 + random.method_43048(3); f < length; f++) {
                        int fx = random.method_43048(3) - 1;
                        int fz = random.method_43048(3) - 1;
                        // Each fork step rises one block and may shift by one on each axis.
                        forkPos = forkPos.method_10069(fx, 1, fz);
                        if (world.method_8320(forkPos).method_26215()) {
                            world.method_8652(forkPos, concrete, 3);
                        }
                    }
                }
            }
        }

        return true;
    }
}
