/*
 * Builds a tapering, slowly leaning spire of mostly tuff on the ground found by
 * TuoWorldgenUtils.getSurfacePos, once TuoWorldgenUtils.isOverlapOrInvalid has accepted that spot.
 * The main loop fills one lobed disc per layer. Its radius shrinks with height and wobbles. A
 * short tip then goes on top, and a few facing blocks are stuck to the flanks. Blocks are written
 * only into air except on the bottom layer, and each placed block draws its own material roll, so
 * the random sequence depends on what already stands in the world.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5542;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class TuffSpireFeature extends class_3031<class_3111> {

    public TuffSpireFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        class_2680 groundState = world.method_8320(ground);
        // Generation ends with false unless the ground block is solid and passes
        // isOverlapOrInvalid; nothing has been placed at that point.
        if (!groundState.method_26212(world, ground)) return false;

        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false;

        // Height is 15..30 layers and base radius 3..5. twistRate lies in [-0.05, 0.05), so by the
        // top layer the centre drifts up to 1.45 blocks in x and half that in z.
        int height = 15 + random.method_43048(16);
        int baseRadius = 3 + random.method_43048(3);
        double twistRate = (random.method_43058() - 0.5) * 0.1;

        class_2680 tuff = class_2246.field_27165.method_9564();
        class_2680 deepslate = class_2246.field_28888.method_9564();
        class_2680 cobblestone = class_2246.field_29031.method_9564();

        for (int y = 0; y < height; y++) {
            // Layer y is written at ground.up(y + 1). heightFactor shrinks the radius toward a
            // tenth of the base at the top.
            double progress = (double) y / height;
            double heightFactor = 1.0 - progress * 0.9;
            double taper = baseRadius * heightFactor;

            // spiral swings between 0.85 and 1.15 over one and a half periods. With base 4, height
            // 20 and y = 10: taper is 2.2, spiral is 1.15, and 2.53 floors to radius 2.
            double spiral = 1.0 - 0.15 * Math.sin(progress * Math.PI * 3);
            int radius = Math.max(0, (int) (taper * spiral));

            double twistX = y * twistRate;
            double twistZ = y * twistRate * 0.5;

            // The scan reaches two blocks past the radius because angularBump can push the edge out
            // by up to 0.8 and the centre drifts by up to 1.45.
            for (int x = -radius - 2; x <= radius + 2; x++) {
                for (int z = -radius - 2; z <= radius + 2; z++) {
                    double tx = x - twistX;
                    double tz = z - twistZ;
                    double angle = Math.atan2(tz, tx);
                    // Six lobes around the drifted centre turn 0.4 radians per layer, so the
                    // ridges twist up the spire.
                    double angularBump = Math.sin(angle * 6 + y * 0.4) * 0.8;
                    double effectiveRadius = radius + angularBump;

                    if (Math.sqrt(tx * tx + tz * tz) <= effectiveRadius) {
                        class_2338 pos = ground.method_10086(y + 1).method_10069(x, 0, z);
                        class_2680 current = world.method_8320(pos);
                        // The y <= 0 test lets the bottom layer replace whatever is there; higher
                        // layers never overwrite a non-air block.
                        if (current.method_26215() || y <= 0) {
                            int roll = random.method_43048(100);
                            class_2680 block;
                            // The bottom four layers are 40% deepslate, 20% cobblestone and 40%
                            // tuff; above them the mix is 15%, 10% and 75%.
                            if (y < 4) {
                                block = roll < 40 ? deepslate : (roll < 60 ? cobblestone : tuff);
                            } else {
                                block = roll < 15 ? deepslate : (roll < 25 ? cobblestone : tuff);
                            }
                            world.method_8652(pos, block, 3);

                            // Under each bottom-layer block, up to six tuff blocks fill downward
                            // until a solid block is met.
                            if (y == 0) {
                                class_2338 below = pos.method_10074();
                                int depth = 6;
                                while (depth > 0 && !world.method_8320(below).method_26212(world, below)) {
                                    world.method_8652(below, tuff, 3);
                                    below = below.method_10074();
                                    depth--;
                                }
                            }
                        }
                    }
                }
            }

            // Near the top, radius can reach 0 (base 3, height 30, y = 29 gives taper 0.39), so
            // this layer still gets one tuff block at the truncated twist offset; truncation is
            // toward zero, so -1.3 becomes -1.
            if (radius <= 0) {
                class_2338 pos = ground.method_10086(y + 1).method_10069((int) twistX, 0, (int) twistZ);
                if (world.method_8320(pos).method_26215()) {
                    world.method_8652(pos, tuff, 3);
                }
            }
        }

        // The tip length is a single 2..4 draw. The tip starts right above the top layer, on the
        // untwisted column.
        for (int i = 0, count = 2 + random.method_43048(3); i < count; i++) {
            class_2338 topPos = ground.method_10086(height + 1 + i);
            if (world.method_8320(topPos).method_26215()) {
                world.method_8652(topPos, tuff, 3);
            }
        }

        // Each level from 4 to height - 2 has a 1-in-6 chance. The anchor lies one block past the
        // plain taper (no spiral factor) in a random direction, and it is read at ground.up(y).
        for (int y = 4; y <= height - 2; y++) {
            if (random.method_43048(6) == 0) {
                double progress = (double) y / height;
                double taper = baseRadius * (1.0 - progress * 0.9);
                double angle = random.method_43058() * Math.PI * 2;
                double twistX = y * twistRate;
                double twistZ = y * twistRate * 0.5;
                int dx = (int) (Math.cos(angle) * (taper + 1) + twistX);
                int dz = (int) (Math.sin(angle) * (taper + 1) + twistZ);

                class_2338 anchor = ground.method_10086(y).method_10069(dx, 0, dz);
                class_2680 anchorState = world.method_8320(anchor);
                // Only an anchor made of one of the three spire stones gets a block. Horizontal
                // directions are tried in enum order, and the first air neighbour receives the
                // block facing that way.
                if (anchorState.method_27852(class_2246.field_27165) || anchorState.method_27852(class_2246.field_28888) || anchorState.method_27852(class_2246.field_29031)) {
                    for (class_2350 dir : class_2350.values()) {
                        if (dir.method_10166().method_10179()) {
                            class_2338 encrustPos = anchor.method_10093(dir);
                            if (world.method_8320(encrustPos).method_26215()) {
                                world.method_8652(encrustPos, class_2246.field_27161.method_9564()
                                    .method_11657(class_5542.field_27087, dir), 3);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // true is returned once the site checks pass, even if occupied cells caused some
        // placements to be skipped.
        return true;
    }
}
