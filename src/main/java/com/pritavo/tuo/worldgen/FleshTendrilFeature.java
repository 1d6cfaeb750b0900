/*
 * Writes a chain of field_10541 starting at origin in method_13151, advancing with method_10084
 * each step and sometimes shifting sideways. Nothing is written unless the position at
 * origin.method_10074 passes method_26212.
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

public class FleshTendrilFeature extends class_3031<class_3111> {
    public FleshTendrilFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // The check targets origin.method_10074 rather than origin, because origin itself takes
        // the first write.
        if (!world.method_8320(origin.method_10074()).method_26212(world, origin.method_10074())) return false;

        int height = 8 + random.method_43048(15);
        class_2680 flesh = class_2246.field_10541.method_9564();

        class_2338 currentPos = origin;
        for (int y = 0; y < height; y++) {
            // The write comes before the step, so origin is included and each of the height
            // iterations writes one position, overwriting whatever is there.
            world.method_8652(currentPos, flesh, 3);
            
            // Wiggle
            if (random.method_43048(3) == 0) {
                // Each axis offset is method_43048(3) minus one. These draws happen only when the
                // preceding method_43048(3) returned 0.
                int dx = random.method_43048(3) - 1;
                int dz = random.method_43048(3) - 1;
                currentPos = currentPos.method_10069(dx, 0, dz);
            }
            
            currentPos = currentPos.method_10084();
        }

        return true;
    }
}
