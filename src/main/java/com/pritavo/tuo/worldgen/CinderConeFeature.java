/*
 * Builds a noisy cone of tuff, gravel and blackstone on the position that
 * TuoWorldgenUtils.getSurfacePos returns for the feature origin. It then tops the cone with a
 * magma crater and scatters field_10343 blocks over the peak. method_13151 returns false before
 * placing anything when method_26212 fails at that ground position or isOverlapOrInvalid reports
 * it, and otherwise always returns true. Every random draw comes from the context's class_5819, so
 * the order of the draws below fixes the cone's shape.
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

public class CinderConeFeature extends class_3031<class_3111> {
    public CinderConeFeature(Codec<class_3111> codec) { super(codec); }
    
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        
        if (!world.method_8320(groundPos).method_26212(world, groundPos)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, groundPos)) return false;
        
        // Cone size: if method_43048(7) gives 4 and method_43048(3) gives 1, height is 10 and
        // baseRadius is 11.
        int height = 6 + random.method_43048(7);
        int baseRadius = height + random.method_43048(3);
        
        class_2680 tuff = class_2246.field_27165.method_9564();
        class_2680 gravel = class_2246.field_10255.method_9564();
        class_2680 blackstone = class_2246.field_23869.method_9564();
        class_2680 magma = class_2246.field_10092.method_9564();
        
        for (int y = 0; y <= height; y++) {
            double progress = (double) y / height;
            // The radius shrinks from baseRadius at y = 0 to 0 at y = height, and the 0.8 exponent
            // bows the flanks outward. For baseRadius 11 at y = 5 of 10, 0.5^0.8 is about 0.574,
            // which gives a layer radius of about 4.68.
            double layerRadius = baseRadius * (1.0 - Math.pow(progress, 0.8));
            // The square reaches one cell past the radius on each side because the noise can push
            // the edge out by up to 1.
            for (int dx = -(int)layerRadius-1; dx <= (int)layerRadius+1; dx++) {
                for (int dz = -(int)layerRadius-1; dz <= (int)layerRadius+1; dz++) {
                    double angle = Math.atan2(dz, dx);
                    // Five-lobed angular noise of up to ±1, phase-shifted by y so that the lobes
                    // twist from one layer to the next.
                    double noise = Math.sin(angle * 5 + y * 0.7) * 1.0;
                    double dist = Math.sqrt(dx*dx + dz*dz);
                    if (dist > layerRadius + noise) continue;
                    
                    class_2338 fillPos = groundPos.method_10086(y + 1).method_10069(dx, 0, dz);
                    // Layer 0 is placed whatever is already in the cell, so the base meets the
                    // ground. Higher layers fill only cells where method_26215 holds and never
                    // overwrite existing blocks.
                    if (world.method_8320(fillPos).method_26215() || y <= 0) {
                        class_2680 block;
                        int r = random.method_43048(100);
                        // The top two layers (y of height - 1 and height) are half magma and half
                        // blackstone. Lower layers split r into gravel below 30, blackstone from
                        // 30 to 49 and tuff from 50 up.
                        if (y > height - 2) block = r < 50 ? magma : blackstone;
                        else if (r < 30) block = gravel;
                        else if (r < 50) block = blackstone;
                        else block = tuff;
                        world.method_8652(fillPos, block, 3);
                        
                        if (y == 0) {
                            // Fill the gap under the base layer down to solid ground
                            class_2338 below = fillPos.method_10074();
                            // Caps the fill at 40 blocks, so a base cell over a deep drop stops
                            // instead of filling the whole gap.
                            int depth = 40;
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
        
        // The crater radius is a quarter of baseRadius and at least 1. baseRadius 11 gives 2, a
        // 13-cell disc.
        int craterR = Math.max(1, baseRadius / 4);
        for (int dx = -craterR; dx <= craterR; dx++) {
            for (int dz = -craterR; dz <= craterR; dz++) {
                if (dx*dx + dz*dz <= craterR*craterR) {
                    // Offset height is the row of layer height - 1, because layers sit at y + 1,
                    // so the magma disc replaces cone blocks in that row. One cell in three then
                    // gets a field_10036 block in the next row when method_26215 holds there.
                    class_2338 craterPos = groundPos.method_10086(height).method_10069(dx, 0, dz);
                    world.method_8652(craterPos, magma, 3);
                    if (world.method_8320(craterPos.method_10084()).method_26215() && random.method_43048(3) == 0) {
                        world.method_8652(craterPos.method_10084(), class_2246.field_10036.method_9564(), 3);
                    }
                }
            }
        }
        
        // count is drawn once when the loop starts. sy adds 2 plus a draw to height, and the x and
        // z offsets are method_43048(3) - 1, so the blocks cluster over the centre column;
        // occupied cells are skipped, not replaced.
        for (int i = 0, count = 3 + random.method_43048(5); i < count; i++) {
            int sy = height + 2 + random.method_43048(4);
            class_2338 smokePos = groundPos.method_10086(sy).method_10069(random.method_43048(3)-1, 0, random.method_43048(3)-1);
            if (world.method_8320(smokePos).method_26215()) {
                world.method_8652(smokePos, class_2246.field_10343.method_9564(), 3);
            }
        }
        return true;
    }
}
