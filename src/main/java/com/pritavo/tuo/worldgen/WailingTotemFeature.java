/*
 * Raises a totem pillar of soul blocks 10 to 20 layers tall on a surface point, provided the
 * ground passes the solidity check and TuoWorldgenUtils.isOverlapOrInvalid. First a roughly round
 * patch of about radius 3 is resurfaced. Then the stacked layers narrow from a cornerless 5x5 to a
 * plus and finally a single column. Wall torches hang at up to three heights, a block caps the top
 * with a few more beside the upper column, and a ragged ring of soul soil and fire surrounds the
 * base.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class WailingTotemFeature extends class_3031<class_3111> {

    public WailingTotemFeature(Codec<class_3111> codec) {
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

        int height = 10 + random.method_43048(11);

        class_2680 soulSand = class_2246.field_10114.method_9564();
        class_2680 soulSoil = class_2246.field_22090.method_9564();
        class_2680 crying = class_2246.field_22423.method_9564();

        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Cells beyond 3.2 are dropped. Cells between 2.5 and 3.2, such as (3,0), (3,1) or
                // (2,2), are kept one time in three, which ragged the patch edge.
                if (dist > 3.2) continue;
                if (dist > 2.5 && random.method_43048(3) != 0) continue;

                // Each patch cell resolves its own column's surface, so the patch follows the
                // terrain.
                class_2338 basePos = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);
                if (world.method_8320(basePos).method_26212(world, basePos)) {
                    world.method_8652(basePos, random.method_43048(3) == 0 ? crying : soulSoil, 3);
                    // The patch also adds a soul soil block on top wherever that cell is empty,
                    // which lifts the ground one block. The pillar's first layer therefore starts
                    // two above ground.
                    if (world.method_8320(basePos.method_10084()).method_26215()) {
                        world.method_8652(basePos.method_10084(), soulSoil, 3);
                    }
                }
            }
        }

        for (int y = 1; y <= height; y++) {
            // Tier 2 (a 5x5 without corners, 21 cells) covers y 1..3. Tier 1 (a plus of 5 cells)
            // covers y 4..height-4. Tier 0, a single column, covers the top four layers. For
            // example, with height 10 the layers split into 1-3, 4-6 and 7-10.
            int tier = y < 4 ? 2 : y < height - 3 ? 1 : 0;

            for (int dx = -tier; dx <= tier; dx++) {
                for (int dz = -tier; dz <= tier; dz++) {
                    if (tier > 0 && Math.abs(dx) == tier && Math.abs(dz) == tier) continue;

                    class_2338 pos = ground.method_10086(y + 1).method_10069(dx, 0, dz);
                    // The first layer is written even over non-air cells, which seats the pillar
                    // on the raised patch. Higher layers fill only empty cells.
                    if (world.method_8320(pos).method_26215() || y <= 1) {
                        // The block mix is 10% crying, 30% soulSoil and 60% soulSand, drawn per
                        // cell.
                        int r = random.method_43048(100);
                        class_2680 block;
                        if (r < 10) block = crying;
                        else if (r < 40) block = soulSoil;
                        else block = soulSand;

                        world.method_8652(pos, block, 3);
                    }
                }
            }
        }

        int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        for (int tier = 0; tier < 3; tier++) {
            // Torches sit at layers 3, 7 and 11, and stop at the first layer that is not below
            // height. Height 10 gets two torch heights, and height 12 or more gets three.
            int torchY = 3 + tier * 4;
            if (torchY >= height) break;
            // The pillar's half-width at that layer is recomputed with the same tier rule.
            // attachPos is then the outermost block on that side, and the torch goes one step
            // further out.
            int pillarTier = torchY < 4 ? 2 : torchY < height - 3 ? 1 : 0;

            for (int[] dir : dirs) {
                // Each side of each torch height gets a torch two times in three, and only when
                // the attach block is solid and the torch cell is empty.
                if (random.method_43048(3) == 0) continue;
                class_2338 attachPos = ground.method_10086(torchY + 1).method_10069(dir[0] * pillarTier, 0, dir[1] * pillarTier);
                class_2338 torchPos = attachPos.method_10069(dir[0], 0, dir[1]);
                if (world.method_8320(attachPos).method_26212(world, attachPos) && world.method_8320(torchPos).method_26215()) {
                    class_2350 facingDir = class_2350.method_50026(dir[0], 0, dir[1]);
                    if (facingDir != null) {
                        class_2680 wallTorch = class_2246.field_22093.method_9564().method_11657(class_2555.field_11731, facingDir);
                        world.method_8652(torchPos, wallTorch, 3);
                    }
                }
            }
        }

        // The cap goes one block above the last layer, at ground+height+1, and is set without
        // checking the cell first.
        class_2338 top = ground.method_10086(height + 2);
        world.method_8652(top, class_2246.field_10481.method_9564(), 3);

        for (int[] dir : dirs) {
            if (random.method_43048(2) == 0) continue;
            // These cells lie beside the single column one layer below its top. Each side has a
            // one-in-two chance of the cap block if the cell is empty.
            class_2338 skullPos = ground.method_10086(height).method_10069(dir[0], 0, dir[1]);
            if (world.method_8320(skullPos).method_26215()) {
                world.method_8652(skullPos, class_2246.field_10481.method_9564(), 3);
            }
        }

        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Ring between 2.5 and 3.5 blocks out, just beyond the pillar's widest layers;
                // each cell in it gets, one time in three, soul soil with a fire block above.
                if (dist < 2.5 || dist > 3.5) continue;
                if (random.method_43048(3) == 0) {
                    class_2338 fireBase = TuoWorldgenUtils.getSurfacePos(world, ground, ground.method_10263() + dx, ground.method_10260() + dz);
                    if (world.method_8320(fireBase).method_26212(world, fireBase)
                            && world.method_8320(fireBase.method_10084()).method_26215()) {
                        world.method_8652(fireBase, soulSoil, 3);
                        world.method_8652(fireBase.method_10084(), class_2246.field_22089.method_9564(), 3);
                    }
                }
            }
        }

        return true;
    }
}
