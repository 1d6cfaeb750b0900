/*
 * Builds a tapering spike around the ground position that TuoWorldgenUtils.getSurfacePos returns
 * for the origin. A height and a radius are drawn first. Each column within the radius then gets a
 * height that shrinks from the centre outward, and is filled with the obsidian or crying state.
 * The centre column may also get one extra block beside its top. It returns false without writing
 * when either check on ground fails, and true once the loops finish.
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

public class ObsidianSpikeFeature extends class_3031<class_3111> {

    public ObsidianSpikeFeature(Codec<class_3111> codec) {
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

        int height = 5 + random.method_43048(15);
        int radius = 1 + random.method_43048(3);
        class_2680 obsidian = class_2246.field_10540.method_9564();
        class_2680 crying = class_2246.field_22423.method_9564();

        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The loop bounds reach radius + 1, but this cut keeps only points within radius.
                // With radius 1, the diagonals at 1.41 are dropped here, and the axis points at
                // 1.0 are dropped by the zero-height check below, leaving the centre alone.
                if (dist > radius) continue;

                // Column height tapers from the centre towards the rim
                int colHeight = (int) (height * Math.pow(1.0 - (dist / radius), 1.5));
                // Points exactly on the rim get pow(0, 1.5) = 0 and stop here. For height 10 and
                // radius 2: the centre gets 10, an axis point at dist 1 gets (int)(10 * 0.5^1.5) =
                // (int)3.54 = 3, and a diagonal at 1.41 gets (int)(10 * 0.293^1.5) = 1.
                if (colHeight <= 0) continue;

                // The offset is y + 1 with y starting at -1, so the column begins at ground's own
                // level. The first two levels (y <= 0) are written whatever is there; higher
                // levels only where method_26215 holds on the existing state.
                for (int y = -1; y < colHeight; y++) {
                    class_2338 pos = ground.method_10069(dx, y + 1, dz);
                    if (world.method_8320(pos).method_26215() || (y <= 0)) {
                        world.method_8652(pos, random.method_43048(5) == 0 ? crying : obsidian, 3);
                    }
                }
                if (dist < 1.0 && colHeight > height / 2) {
                    if (random.method_43048(4) == 0) {
                        int bx = random.method_43056() ? 1 : -1;
                        int bz = random.method_43056() ? 1 : -1;
                        // bx and bz are each 1 or -1, so this block sits diagonally beside the
                        // column. Its offset colHeight - 1 is one level below the column's top
                        // block, which is at offset colHeight.
                        class_2338 bPos = ground.method_10069(dx + bx, colHeight - 1, dz + bz);
                        if (world.method_8320(bPos).method_26215()) {
                            world.method_8652(bPos, obsidian, 3);
                        }
                    }
                }
            }
        }
        return true;
    }
}
