/*
 * Raises broken wall stubs of obsidian and crying obsidian along the edge of a square of half-size
 * 3..6 centered on the surface ground, leaving the inside untouched. Each edge column is snapped
 * to its own surface with getSurfacePos, so the stubs follow the terrain. generate returns false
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

public class ObsidianRuinsFeature extends class_3031<class_3111> {
    public ObsidianRuinsFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        class_2338 ground = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        if (!world.method_8320(ground).method_26212(world, ground)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, ground)) return false; // Check decorative overlap

        class_2680 obsidian = class_2246.field_10540.method_9564();
        class_2680 crying = class_2246.field_22423.method_9564();

        int size = 3 + random.method_43048(4);

        for (int dx = -size; dx <= size; dx++) {
            for (int dz = -size; dz <= size; dz++) {
                // dithered outer border to avoid perfect squares
                if ((Math.abs(dx) == size || Math.abs(dz) == size) && random.method_43048(3) != 0) {
                    class_2338 checkPos = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);
                    
                    // uneven wall height
                    int h = 1 + random.method_43048(4);
                    for (int y = 0; y < h; y++) {
                        class_2338 pos = checkPos.method_10086(y + 1);
                        world.method_8652(pos, random.method_43048(4) == 0 ? crying : obsidian, 3);
                    }
                    // Ground along the outer border
                    if (!world.method_8320(checkPos).method_26212(world, checkPos)) {
                        world.method_8652(checkPos, obsidian, 3);
                    }
                }
            }
        }
        // Returns true once the ground checks pass, even if every edge cell lost its random draw.
        return true;
    }
}
