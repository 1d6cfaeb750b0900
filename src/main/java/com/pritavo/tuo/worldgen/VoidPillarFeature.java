/*
 * Builds a leaning deepslate pillar that bulges in the middle, then crowns it with a small cap
 * that can carry short hanging chains. Ground comes from TuoWorldgenUtils.getSurfacePos, and
 * generation ends with false if that block is not solid or isOverlapOrInvalid rejects it. The
 * layer loop shapes one lobed disc per level and writes only into air, except on the bottom layer.
 * The cap is placed afterwards, one block above the top layer.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3749;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class VoidPillarFeature extends class_3031<class_3111> {

    public VoidPillarFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        class_2680 groundState = world.method_8320(ground);
        if (!groundState.method_26212(world, ground)) return false;

        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false;

        // Height is 15..34 layers and base radius 3..4. twistRate lies in [-0.075, 0.075).
        int height = 15 + random.method_43048(20);
        int baseRadius = 3 + random.method_43048(2);
        double twistRate = (random.method_43058() - 0.5) * 0.15;

        class_2680 deepslate = class_2246.field_28888.method_9564();
        class_2680 polished = class_2246.field_28892.method_9564();
        class_2680 gilded = class_2246.field_23880.method_9564();
        class_2680 bricks = class_2246.field_28900.method_9564();

        for (int y = 0; y < height; y++) {
            double progress = (double) y / height;
            // bulge rises from 1 to 1.3 at mid-height and falls back. With base 4, height 20 and y
            // = 10 the product is 4 × 0.575 × 1.3 = 2.99, which floors to 2. Radius never drops
            // below 1.
            double bulge = 1.0 + 0.3 * Math.sin(progress * Math.PI);
            int radius = Math.max(1, (int) (baseRadius * (1.0 - progress * 0.85) * bulge));

            // The centre sits on a circle of radius 1.5 around the column at angle y × twistRate,
            // so even at y = 0 it is 1.5 blocks off in z. At most the sweep is 33 × 0.075 ≈ 2.5
            // radians.
            double twistX = Math.sin(y * twistRate) * 1.5;
            double twistZ = Math.cos(y * twistRate) * 1.5;

            // The scan reaches two blocks past the radius: the centre is up to 1.5 off the column
            // and angularBump pushes the edge out by up to 0.7.
            for (int x = -radius - 2; x <= radius + 2; x++) {
                for (int z = -radius - 2; z <= radius + 2; z++) {
                    double tx = x - twistX;
                    double tz = z - twistZ;
                    double angle = Math.atan2(tz, tx);
                    // Four lobes turn 0.5 radians per layer, twisting the ridges upward.
                    double angularBump = Math.sin(angle * 4 + y * 0.5) * 0.7;
                    double effectiveRadius = radius + angularBump;

                    if (Math.sqrt(tx * tx + tz * tz) <= effectiveRadius) {
                        class_2338 pos = ground.method_10086(y + 1).method_10069(x, 0, z);
                        class_2680 current = world.method_8320(pos);
                        if (current.method_26215() || y <= 0) {
                            int roll = random.method_43048(100);
                            class_2680 block;
                            // The bottom three layers are 40% polished and 60% deepslate. The top
                            // three are 30% bricks, 20% gilded and 50% deepslate, and the rest are
                            // 15% gilded, 10% polished and 75% deepslate.
                            if (y < 3) {
                                block = roll < 40 ? polished : deepslate;
                            } else if (y > height - 4) {
                                block = roll < 30 ? bricks : (roll < 50 ? gilded : deepslate);
                            } else {
                                block = roll < 15 ? gilded : (roll < 25 ? polished : deepslate);
                            }
                            world.method_8652(pos, block, 3);

                            // Under each bottom-layer block, up to five deepslate blocks fill
                            // downward to the first solid one.
                            if (y == 0) {
                                class_2338 below = pos.method_10074();
                                int depth = 5;
                                while (depth > 0 && !world.method_8320(below).method_26212(world, below)) {
                                    world.method_8652(below, deepslate, 3);
                                    below = below.method_10074();
                                    depth--;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The 3x3 cap sits at ground.up(height + 1) on the untwisted column. Each corner is
        // dropped with a 50% chance, while the centre and edge cells are always tried.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (Math.abs(x) + Math.abs(z) > 1 && random.method_43056()) continue;
                class_2338 capPos = ground.method_10086(height + 1).method_10069(x, 0, z);
                if (world.method_8320(capPos).method_26215()) {
                    // One cap block in four uses the alternative block instead of bricks.
                    class_2680 capBlock = random.method_43048(4) == 0 ? class_2246.field_22122.method_9564() : bricks;
                    world.method_8652(capPos, capBlock, 3);
                    // Only non-centre cells hang anything, and only when the cell below them is
                    // air.
                    if (Math.abs(x) + Math.abs(z) > 0) {
                        class_2338 hangPos = capPos.method_10074();
                        if (world.method_8320(hangPos).method_26215()) {
                            int chainLen = 1 + random.method_43048(3);
                            class_2338 chainPos = hangPos;
                            boolean fits = true;
                            // A chain of 1..3 blocks runs downward. If a non-air block interrupts
                            // it, the pieces already placed stay, fits becomes false and no
                            // lantern is added.
                            for (int c = 0; c < chainLen; c++) {
                                if (!world.method_8320(chainPos).method_26215()) { fits = false; break; }
                                world.method_8652(chainPos, class_2246.field_23985.method_9564(), 3);
                                chainPos = chainPos.method_10074();
                            }
                            if (fits) {
                                class_2338 lanternPos = chainPos;
                                if (world.method_8320(lanternPos).method_26215()) {
                                    // The block at lanternPos goes in the first cell below the
                                    // chain, with its class_3749.field_16545 property set to true.
                                    world.method_8652(lanternPos, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true), 3);
                                }
                            }
                        }
                    }
                }
            }
        }

        // true is returned whenever the site passed its checks, however many blocks were actually
        // placed.
        return true;
    }
}
