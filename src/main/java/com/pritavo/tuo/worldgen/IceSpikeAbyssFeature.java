/*
 * Raises a tapering spire of 10..25 layers from the surface ground, mixing in patches of
 * prismarine blocks, then scatters loose ice around its foot. Layers are written bottom-up at
 * ground + y + 1; base cells also extend down to solid ground, and once the integer radius reaches
 * zero each layer adds a single center block so the tip stays continuous. generate returns false
 * before any write if the ground is not solid or isOverlapOrInvalid rejects it.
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

public class IceSpikeAbyssFeature extends class_3031<class_3111> {
    public IceSpikeAbyssFeature(Codec<class_3111> codec) {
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

        // height is 10..25 and baseRadius 2..4.
        int height = 10 + random.method_43048(16);
        int baseRadius = 2 + random.method_43048(3);
        
        // random seed for void corruption
        double corruptionSeed = random.method_43058() * 100;

        class_2680 packedIce = class_2246.field_10225.method_9564();
        class_2680 blueIce = class_2246.field_10384.method_9564();
        class_2680 prismarine = class_2246.field_10297.method_9564();
        class_2680 prismarineBrick = class_2246.field_10006.method_9564();

        for (int y = 0; y < height; y++) {
            double progress = (double) y / height;
            // spire taper
            int radius = Math.max(0, (int)(baseRadius * (1.0 - (progress * 0.85))));
            
            for (int dx = -radius - 1; dx <= radius + 1; dx++) {
                for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                    double angle = Math.atan2(dz, dx);
                    
                    // Complex noise for "Void Corruption" strands
                    double noise = Math.sin(angle * 5 + y * 0.6) * 0.6 + 
                                   Math.cos(angle * 3 + y * 0.3) * 0.4;
                    
                    if (Math.sqrt(dx*dx + dz*dz) > radius + noise) continue;

                    class_2338 pos = ground.method_10086(y + 1).method_10069(dx, 0, dz);
                    // Above the base layer, existing non-air blocks are kept.
                    if (!world.method_8320(pos).method_26215() && y > 0) continue;

                    // void corruption: chaotic patches in some places
                    double corruption = Math.sin(dx * 1.5 + corruptionSeed) * Math.cos(dz * 1.5 + y * 0.8 + corruptionSeed);
                    
                    class_2680 block;
                    if (corruption > 0.5) {
                        block = random.method_43056() ? prismarine : prismarineBrick;
                    } else if (y > height * 0.6) {
                        block = blueIce;
                    } else {
                        block = packedIce;
                    }

                    world.method_8652(pos, block, 3);
                    
                    // column depth
                    if (y == 0) {
                        class_2338 below = pos.method_10074();
                        int depth = 40;
                        while (depth > 0 && !world.method_8320(below).method_26212(world, below)) {
                            world.method_8652(below, packedIce, 3);
                            below = below.method_10074();
                            depth--;
                        }
                    }
                }
            }

            // single-block core once the taper reaches zero
            if (radius <= 0) {
                class_2338 pos = ground.method_10086(y + 1);
                // Only into air, so a center already set by the loop is kept.
                if (world.method_8320(pos).method_26215()) {
                    world.method_8652(pos, blueIce, 3);
                }
            }
        }

        // second pass: random scattered ice debris around the main mass
        for (int i = 0, count = 6 + random.method_43048(6); i < count; i++) {
            // Offsets range from -baseRadius-1 to 2*baseRadius: baseRadius 2 gives method_43048(8)
            // - 3, i.e. -3..4.
            int dx = random.method_43048(baseRadius * 3 + 2) - baseRadius - 1;
            int dz = random.method_43048(baseRadius * 3 + 2) - baseRadius - 1;
            class_2338 debrisPos = ground.method_10069(dx, 0, dz);
            debrisPos = TuoWorldgenUtils.getSurfacePos(world, ground, debrisPos.method_10263(), debrisPos.method_10260());
            // Debris goes one above the snapped surface and only into air.
            if (world.method_8320(debrisPos.method_10084()).method_26215()) {
                world.method_8652(debrisPos.method_10084(), random.method_43056() ? packedIce : blueIce, 3);
            }
        }

        return true;
    }
}
