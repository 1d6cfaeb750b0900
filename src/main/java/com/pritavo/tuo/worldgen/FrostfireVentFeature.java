/*
 * Builds a tapered, wavy-edged cone on the surface position found from the feature origin, with a
 * narrow vent column up its axis, then stacks extra blocks above the peak and writes one last
 * block inside the throat. generate first resolves the ground through
 * TuoWorldgenUtils.getSurfacePos and returns false before any write unless that block passes the
 * solid check and isOverlapOrInvalid does not reject it. Every later position is relative to that
 * ground, and layer y sits at ground + y + 1, so layer 0 rests directly on the ground block.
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

public class FrostfireVentFeature extends class_3031<class_3111> {
    public FrostfireVentFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // Checking for the surface so it sits on top of ravines/ground properly
        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        
        if (!world.method_8320(ground).method_26212(world, ground)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false; // Check decorative overlap

        // height is 4..8 and baseRadius 3..5, since method_43048(n) draws 0..n-1.
        int height = 4 + random.method_43048(5);
        int baseRadius = 3 + random.method_43048(3);

        for (int y = 0; y <= height; y++) {
            // progress runs from 0 at the base to 1 at the top, where layerRadius shrinks to 20%
            // of baseRadius; baseRadius 5 with height 4 gives 5 * (1 - 0.4) = 3.0 at y = 2.
            double progress = (double) y / height;
            // taper + noise for irregular surface
            double layerRadius = baseRadius * (1.0 - (progress * 0.8));
            
            // The scan reaches one block past the truncated radius so that positive noise, up to
            // +0.6, can push the edge outward.
            for (int dx = -((int)layerRadius) - 1; dx <= ((int)layerRadius) + 1; dx++) {
                for (int dz = -((int)layerRadius) - 1; dz <= ((int)layerRadius) + 1; dz++) {
                    
                    double angle = Math.atan2(dz, dx);
                    // Four lobes around the axis, shifted in phase by y, so each layer's outline
                    // is rotated against the one below it.
                    double noise = Math.sin(angle * 4 + y) * 0.6;
                    
                    if (Math.sqrt(dx*dx + dz*dz) > layerRadius + noise) continue;

                    class_2338 pos = ground.method_10086(y + 1).method_10069(dx, 0, dz);

                    // Above the base layer, existing non-air blocks are kept; layer 0 overwrites
                    // whatever is there.
                    if (!world.method_8320(pos).method_26215() && y > 0) continue;

                    // Distance below 1.2 keeps only the center and its four orthogonal neighbours,
                    // since a diagonal is about 1.41; the top layer gets the peak block, layers
                    // height-2 and height-1 the throat block, and lower layers the same block as
                    // the inner fill.
                    if (Math.sqrt(dx*dx + dz*dz) < 1.2) {
                        if (y == height) world.method_8652(pos, class_2246.field_22089.method_9564(), 3); // fire crater peak
                        else if (y >= height - 2) world.method_8652(pos, class_2246.field_10124.method_9564(), 3); // hollow vent throat
                        else world.method_8652(pos, class_2246.field_10384.method_9564(), 3); 
                    } else if (Math.sqrt(dx*dx + dz*dz) < layerRadius * 0.5) {
                        world.method_8652(pos, class_2246.field_10384.method_9564(), 3); // fill with blue ice
                    } else {
                        world.method_8652(pos, class_2246.field_10225.method_9564(), 3); // structural packed ice
                    }

                    // go down to ground if in mid-air (crazy ramps)
                    if (y == 0) {
                        int depth = 4;
                        class_2338 below = pos.method_10074();
                        while (depth > 0 && !world.method_8320(below).method_26212(world, below)) {
                            world.method_8652(below, class_2246.field_10225.method_9564(), 3);
                            below = below.method_10074();
                            depth--;
                        }
                    }
                }
            }
        }

        // The fire column is a single 2..4 draw counted from the peak, which already burns, so 1
        // to 3 blocks go above it.
        for (int i = 0, count = 2 + random.method_43048(3); i < count; i++) {
            // i = 0 lands on the peak layer itself (ground + height + 1).
            class_2338 firePos = ground.method_10086(height + 1 + i);
            // The air check skips the peak cell when the cone already filled it, and any terrain
            // in the way.
            if (world.method_8320(firePos).method_26215()) {
                world.method_8652(firePos, class_2246.field_22089.method_9564(), 3);
            }
        }
        
        // ground + height is layer height - 1, inside the throat, so this write replaces that
        // throat block after the column above was placed.
        world.method_8652(ground.method_10086(height), class_2246.field_22090.method_9564(), 3);

        return true;
    }
}
