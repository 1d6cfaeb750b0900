/*
 * Paints a scorched patch over the terrain around the ground position from
 * TuoWorldgenUtils.getSurfacePos by replacing each column's surface block. The core is magma with
 * fire and field_10343 columns in the rows past it, a middle band mixes magma and coal, and the
 * edge is basalt. It returns false with nothing placed when method_26212 fails at the ground
 * position or isOverlapOrInvalid rejects it, and true otherwise.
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

public class EmberPatchFeature extends class_3031<class_3111> {
    public EmberPatchFeature(Codec<class_3111> codec) { super(codec); }
    
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        
        if (!world.method_8320(groundPos).method_26212(world, groundPos)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, groundPos)) return false;
        
        int radius = 4 + random.method_43048(5);
        
        class_2680 magma = class_2246.field_10092.method_9564();
        class_2680 coal = class_2246.field_10381.method_9564();
        class_2680 basalt = class_2246.field_29032.method_9564();
        class_2680 fire = class_2246.field_10036.method_9564();
        
        for (int dx = -radius-2; dx <= radius+2; dx++) {
            for (int dz = -radius-2; dz <= radius+2; dz++) {
                double angle = Math.atan2(dz, dx);
                // The noise reaches ±1.8, hence the 2-cell margin on the loop square. Along dz =
                // 0, dx > 0, angle 0 gives 0 + 0.6, so the edge lies at radius + 0.6.
                double noise = Math.sin(angle * 4) * 1.2 + Math.cos(angle * 7) * 0.6;
                double dist = Math.sqrt(dx*dx + dz*dz);
                if (dist > radius + noise) continue;
                
                class_2338 surfacePos = groundPos.method_10069(dx, 0, dz);
                // Only the x and z of the offset are used. Each column finds its own surface, so
                // the patch drapes over uneven ground.
                surfacePos = TuoWorldgenUtils.getSurfacePos(world, groundPos, surfacePos.method_10263(), surfacePos.method_10260());
                
                if (world.method_8320(surfacePos).method_26212(world, surfacePos)) {
                    // Zones are set by fraction of the radius. With radius 5, dist under 2 is
                    // core, 2 up to 3.5 is the middle band, and the rest is the basalt edge.
                    if (dist < radius * 0.4) {
                        world.method_8652(surfacePos, magma, 3);
                        // Fire has a one in four chance in the core and one in six in the middle
                        // band, and is placed only where method_26215 holds in the next row.
                        if (random.method_43048(4) == 0 && world.method_8320(surfacePos.method_10084()).method_26215()) {
                            world.method_8652(surfacePos.method_10084(), fire, 3);
                        }
                        if (random.method_43048(8) == 0) {
                            int smokeH = 2 + random.method_43048(4);
                            for (int s = 1; s <= smokeH; s++) {
                                // The column starts at s + 1, two rows out, which leaves the first
                                // row for fire. One core cell in eight gets 2 plus a
                                // method_43048(4) draw of these blocks, each placed only where
                                // method_26215 holds.
                                class_2338 smokePos = surfacePos.method_10086(s + 1);
                                if (world.method_8320(smokePos).method_26215()) {
                                    world.method_8652(smokePos, class_2246.field_10343.method_9564(), 3);
                                }
                            }
                        }
                    } else if (dist < radius * 0.7) {
                        world.method_8652(surfacePos, random.method_43056() ? magma : coal, 3);
                        if (random.method_43048(6) == 0 && world.method_8320(surfacePos.method_10084()).method_26215()) {
                            world.method_8652(surfacePos.method_10084(), fire, 3);
                        }
                    } else {
                        world.method_8652(surfacePos, basalt, 3);
                    }
                }
            }
        }
        return true;
    }
}
