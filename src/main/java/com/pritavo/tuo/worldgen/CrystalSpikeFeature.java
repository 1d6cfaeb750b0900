/*
 * Builds a tapered cone in method_13151. It first steps origin down through positions where
 * method_26215 holds and gives up unless the stop point passes method_26212. It then writes
 * stacked discs of one of two states, narrowing as y grows, so a false result means nothing was
 * written.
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

public class CrystalSpikeFeature extends class_3031<class_3111> {
    public CrystalSpikeFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // Find ground
        class_2338 actualOrigin = origin;
        // The method_31607 bound stops the descent even when method_26215 holds all the way down
        // the column.
        while (actualOrigin.method_10264() > world.method_31607() && world.method_8320(actualOrigin).method_26215()) {
            actualOrigin = actualOrigin.method_10074();
        }
        // If the stop point fails method_26212, for example because the bound was reached, nothing
        // is placed.
        if (!world.method_8320(actualOrigin).method_26212(world, actualOrigin)) return false;

        class_2680 crystal = random.method_43056() ? class_2246.field_27159.method_9564() : class_2246.field_22423.method_9564();
        int height = 4 + random.method_43048(6);
        
        // Cone shape
        for (int y = 0; y < height; y++) {
            // Integer division narrows the disc every three layers. With height 9, y=0 gives r=4,
            // y=3 gives r=3 and y=8 gives r=1, and r never drops below 1.
            int r = (height - y) / 3 + 1;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dz * dz <= r * r) {
                        class_2338 p = actualOrigin.method_10086(y).method_10069(dx, 0, dz);
                        // Layer 0 is written regardless of what is there, so the base always
                        // replaces the found ground. Higher layers fill only where method_26215
                        // holds.
                        if (world.method_8320(p).method_26215() || y == 0) {
                            world.method_8652(p, crystal, 3);
                            
                            // Random overgrowth
                            if (random.method_43048(10) == 0) {
                                // This neighbour is written without checking its current state.
                                world.method_8652(p.method_10084(), class_2246.field_27161.method_9564(), 3);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
