/*
 * Digs a noisy round pit at the ground position from TuoWorldgenUtils.getSurfacePos. The pit has
 * walls of crying, soulSand and soulSoil, a hollow interior and a soulSoil floor, with a rim ring
 * of soulSand and soulSoil tufted with crying blocks; field_23985 columns then hang inside it. It
 * returns false with nothing placed when method_26212 fails at the ground position,
 * isOverlapOrInvalid rejects it, or the ground is within 10 rows of method_31607, and true
 * otherwise. A single column loop sorts every cell of the square around the pit into rim, pit or
 * outside using one noise value per column.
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

public class DespairPitFeature extends class_3031<class_3111> {
    public DespairPitFeature(Codec<class_3111> codec) { super(codec); }
    
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        
        if (!world.method_8320(groundPos).method_26212(world, groundPos)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, groundPos)) return false;
        if (groundPos.method_10264() <= world.method_31607() + 10) return false;
        
        int radius = 4 + random.method_43048(4);
        int depth = 6 + random.method_43048(6);
        
        class_2680 crying = class_2246.field_22423.method_9564();
        class_2680 soulSoil = class_2246.field_22090.method_9564();
        class_2680 soulSand = class_2246.field_10114.method_9564();
        
        // The square extends 2 past radius so that it reaches the rim ring, which runs out to
        // radius + 2 + noise.
        for (int dx = -radius-2; dx <= radius+2; dx++) {
            for (int dz = -radius-2; dz <= radius+2; dz++) {
                double angle = Math.atan2(dz, dx);
                // The noise stays within ±1.3. Example with radius 5 along dz = 0, dx > 0: angle 0
                // gives noise 0.5, so dx 0 to 5 are pit and dx 6 and 7 are rim (5.5 < dist < 7.5).
                double noise = Math.sin(angle * 5) * 0.8 + Math.cos(angle * 3) * 0.5;
                double dist = Math.sqrt(dx*dx + dz*dz);
                
                // Ring just outside the pit edge
                if (dist > radius + noise && dist < radius + 2 + noise) {
                    // Each rim cell looks up its own surface column, so the rim follows sloped
                    // terrain instead of the row of groundPos.
                    class_2338 rimPos = TuoWorldgenUtils.getSurfacePos(world, groundPos, groundPos.method_10263() + dx, groundPos.method_10260() + dz);
                    if (world.method_8320(rimPos).method_26212(world, rimPos)) {
                        world.method_8652(rimPos, random.method_43056() ? soulSand : soulSoil, 3);
                        if (random.method_43048(3) == 0 && world.method_8320(rimPos.method_10084()).method_26215()) {
                            world.method_8652(rimPos.method_10084(), crying, 3);
                        }
                    }
                    continue;
                }
                if (dist > radius + noise) continue;
                
                // Each pit column spans depth + 1 cells, from dy = 0 down to -depth.
                for (int dy = 0; dy >= -depth; dy--) {
                    class_2338 pitPos = groundPos.method_10069(dx, dy, dz);
                    // Stops before the two lowest rows at method_31607, so digging never touches
                    // them.
                    if (pitPos.method_10264() <= world.method_31607() + 1) break;
                    
                    // The floor is soulSoil. In the inner half (dist < radius / 2), a coin flip
                    // puts field_22089 in the row above, replacing the cell the loop set on the
                    // previous step.
                    if (dy == -depth) {
                        world.method_8652(pitPos, soulSoil, 3);
                        if (dist < radius * 0.5 && random.method_43048(2) == 0) {
                            world.method_8652(pitPos.method_10084(), class_2246.field_22089.method_9564(), 3);
                        }
                    } else if (dist > radius - 1.5 + noise * 0.5) {
                        int r = random.method_43048(100);
                        class_2680 wall = r < 40 ? crying : (r < 70 ? soulSand : soulSoil);
                        world.method_8652(pitPos, wall, 3);
                    } else {
                        world.method_8652(pitPos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
        
        for (int i = 0, count = 4 + random.method_43048(4); i < count; i++) {
            double a = random.method_43058() * Math.PI * 2;
            // The casts truncate toward zero, keeping each chain within radius - 1 of the centre.
            // For radius 5 and a = π/4, 4 × 0.707 ≈ 2.83 gives cx = cz = 2.
            int cx = (int)(Math.cos(a) * (radius - 1));
            int cz = (int)(Math.sin(a) * (radius - 1));
            // The bound depth - 2 is 4 when depth is 6. Each chain fills only cells where
            // method_26215 holds, starting at the ground row and moving to lower offsets.
            int chainLen = 3 + random.method_43048(depth - 2);
            for (int c = 0; c < chainLen; c++) {
                class_2338 chainPos = groundPos.method_10069(cx, -c, cz);
                if (world.method_8320(chainPos).method_26215()) {
                    world.method_8652(chainPos, class_2246.field_23985.method_9564(), 3);
                }
            }
        }
        return true;
    }
}
