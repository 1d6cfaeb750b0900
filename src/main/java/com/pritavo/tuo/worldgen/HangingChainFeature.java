/*
 * Builds a straight, three-wide elevated deck along x or z one block above the surface ground,
 * with fence posts on the edges, rails on top, anchor columns under the ends and middle, and short
 * hanging chains with lanterns under other spans. The deck height is fixed by the single ground
 * lookup and never re-snapped, so over falling terrain it stands free and the anchor columns reach
 * down to solid blocks. generate returns false before any write if the ground is not solid or
 * isOverlapOrInvalid rejects it.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2443;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3749;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class HangingChainFeature extends class_3031<class_3111> {
    public HangingChainFeature(Codec<class_3111> codec) {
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

        // length is 6..14; integer halving makes i run from -length/2 to length/2, so 6 and 7 both
        // give 7 columns and 14 gives 15.
        int length = 6 + random.method_43048(9);
        boolean alongX = random.method_43056();

        for (int i = -length / 2; i <= length / 2; i++) {
            int dx = alongX ? i : 0;
            int dz = alongX ? 0 : i;
            
            class_2338 centerPos = ground.method_10086(1).method_10069(dx, 0, dz);
            // left and right are offset across the span: in z when running along x, otherwise in
            // x.
            class_2338 left = centerPos.method_10069(alongX ? 0 : -1, 0, alongX ? -1 : 0);
            class_2338 right = centerPos.method_10069(alongX ? 0 : 1, 0, alongX ? 1 : 0);

            // support strutures
            class_2680 bridgeState = random.method_43048(4) == 0 ? class_2246.field_23875.method_9564() : class_2246.field_23874.method_9564();
            // The three deck writes overwrite whatever is at that height, unlike the later
            // placements, which only fill air.
            world.method_8652(centerPos, bridgeState, 3);
            world.method_8652(left, class_2246.field_23879.method_9564(), 3);
            world.method_8652(right, class_2246.field_23879.method_9564(), 3);

            // fencing
            if (i % 3 == 0) {
                if (world.method_8320(left.method_10084()).method_26215()) {
                    world.method_8652(left.method_10084(), class_2246.field_16541.method_9564(), 3);
                }
                if (world.method_8320(right.method_10084()).method_26215()) {
                    world.method_8652(right.method_10084(), class_2246.field_16541.method_9564(), 3);
                }
            }

            class_2338 trackPos = centerPos.method_10084();
            // Three columns in four get a rail, its shape set from alongX so it follows the span
            // axis.
            if (world.method_8320(trackPos).method_26215() && random.method_43048(4) != 0) {
                class_2680 railState = class_2246.field_10167.method_9564()
                    .method_11657(class_2443.field_11369, alongX ? class_2768.field_12674 : class_2768.field_12665);
                world.method_8652(trackPos, railState, 3);
            }

            // chains and anchors
            if (i == -length / 2 || i == 0 || i == length / 2) {
                class_2338[] cols = { centerPos.method_10074(), left.method_10074(), right.method_10074() };
                for (class_2338 colStart : cols) {
                    // A mutable copy is moved in place so the loop does not build a new position
                    // each step.
                    class_2338.class_2339 p = colStart.method_25503();
                    int depth = 0;
                    while (p.method_10264() > world.method_31607() && !world.method_8320(p).method_26212(world, p) && depth < 40) {
                        world.method_8652(p, class_2246.field_23874.method_9564(), 3);
                        p.method_10098(class_2350.field_11033);
                        depth++;
                    }
                }
            } else {
                // hanging chains on middle spans
                if (world.method_8320(centerPos.method_10074()).method_26215() && random.method_43048(3) != 0) {
                    int chainLen = 1 + random.method_43048(4);
                    for (int c = 1; c <= chainLen; c++) {
                        class_2338 chainPos = centerPos.method_10087(c);
                        if (world.method_8320(chainPos).method_26215()) {
                            world.method_8652(chainPos, class_2246.field_23985.method_9564(), 3);
                        }
                    }
                    // lantern
                    if (random.method_43048(2) == 0) {
                        // The lantern goes one below the last chain position, with its boolean
                        // property set to true.
                        class_2338 lanternPos = centerPos.method_10087(chainLen + 1);
                        if (world.method_8320(lanternPos).method_26215()) {
                            world.method_8652(lanternPos, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true), 3);
                        }
                    }
                }
            }
        }

        return true;
    }
}
