/*
 * Raises a square tower over the ground position in three stages. First, a foundation layer is
 * laid at each column's own surface. Next, square layers are stacked above ground, narrowing near
 * the top. Last, a cap goes on top and up to four extra blocks are placed beside the base. It
 * returns false without writing when either ground check fails, otherwise true.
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

public class ShadowObeliskFeature extends class_3031<class_3111> {

    public ShadowObeliskFeature(Codec<class_3111> codec) {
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

        int height = 15 + random.method_43048(16);
        int baseWidth = 2 + random.method_43048(2);
        class_2680 black = class_2246.field_10458.method_9564();
        class_2680 obsidian = class_2246.field_10540.method_9564();
        class_2680 crying = class_2246.field_22423.method_9564();
        class_2680 blackstone = class_2246.field_23873.method_9564();

        // Foundation, skipping the outer corners
        for (int dx = -baseWidth - 1; dx <= baseWidth + 1; dx++) {
            for (int dz = -baseWidth - 1; dz <= baseWidth + 1; dz++) {
                // Skips only the four points where both |dx| and |dz| equal baseWidth + 1. With
                // baseWidth 2, the 7x7 square loses its corners and keeps 45 columns.
                if (Math.abs(dx) != baseWidth + 1 || Math.abs(dz) != baseWidth + 1) {
                    class_2338 basePos = ground.method_10069(dx, 0, dz);
                    // Each foundation column is re-resolved with getSurfacePos, so the layer
                    // follows the terrain instead of staying level with ground. The blackstone
                    // write ignores the existing state; the obsidian above it needs method_26215
                    // to hold.
                    basePos = TuoWorldgenUtils.getSurfacePos(world, ground, basePos.method_10263(), basePos.method_10260());
                    world.method_8652(basePos, blackstone, 3);
                    if (world.method_8320(basePos.method_10084()).method_26215()) {
                        world.method_8652(basePos.method_10084(), obsidian, 3);
                    }
                }
            }
        }

        for (int y = 1; y < height; y++) {
            // Width shrinks twice near the top: by one for y > height - 5 (kept at least 1), then
            // by one more for y > height - 3 (kept at least 0). For height 20 and baseWidth 3,
            // layers 1-15 use width 3, layers 16-17 width 2, and layers 18-19 width 1.
            int width = (y > height - 5) ? Math.max(1, baseWidth - 1) : baseWidth;
            if (y > height - 3) width = Math.max(0, width - 1);

            for (int dx = -width; dx <= width; dx++) {
                for (int dz = -width; dz <= width; dz++) {
                    // Layer y sits at offset y + 1, so the lowest layer is two above ground and
                    // the last one (y = height - 1) is at offset height.
                    class_2338 pos = ground.method_10086(y + 1).method_10069(dx, 0, dz);
                    // Layers up to y = 1 overwrite whatever is there; higher layers only fill
                    // where method_26215 holds.
                    if (world.method_8320(pos).method_26215() || y <= 1) {
                        class_2680 block;
                        // Every sixth layer (y = 6, 12, ...) is all obsidian. On other layers,
                        // edge positions may draw crying, and layers up to y = 2 use blackstone in
                        // place of black.
                        if (y % 6 == 0) block = obsidian;
                        else if (dx == width || dx == -width || dz == width || dz == -width) {
                            if (random.method_43048(8) == 0) block = crying;
                            else block = y <= 2 ? blackstone : black;
                        } else {
                            block = y <= 2 ? blackstone : black;
                        }
                        world.method_8652(pos, block, 3);
                    }
                }
            }
        }
        // capBase at offset height + 1 sits directly above the last layer. The block above the cap
        // is only set where method_26215 holds.
        class_2338 capBase = ground.method_10086(height + 1);
        world.method_8652(capBase, obsidian, 3);
        if (world.method_8320(capBase.method_10084()).method_26215()) {
            world.method_8652(capBase.method_10084(), class_2246.field_10455.method_9564(), 3);
        }

        // The four points lie one past the base edge on each axis, which are not the corners
        // skipped in the foundation. A point is dropped when its draw is 0; otherwise it is
        // re-resolved to its own surface like the foundation columns.
        int[][] corners = {{baseWidth + 1, 0}, {-baseWidth - 1, 0}, {0, baseWidth + 1}, {0, -baseWidth - 1}};
        for (int[] corner : corners) {
            if (random.method_43048(3) == 0) continue;
            class_2338 glowPos = ground.method_10069(corner[0], 0, corner[1]);
            glowPos = TuoWorldgenUtils.getSurfacePos(world, ground, glowPos.method_10263(), glowPos.method_10260());
            if (world.method_8320(glowPos.method_10084()).method_26215()) {
                world.method_8652(glowPos.method_10084(), class_2246.field_10455.method_9564(), 3);
            }
        }
        return true;
    }
}
