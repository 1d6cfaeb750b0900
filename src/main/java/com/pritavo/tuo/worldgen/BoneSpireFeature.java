/*
 * Grows a bone column on top of the surface block and hangs extra blocks from occasional diagonal
 * side branches. It rings the base with short stubs and sometimes places one block above the
 * column. Growth stops at the first non-air block above the base. Each stub finds its own ground
 * through TuoWorldgenUtils.getSurfacePos, so stubs follow uneven terrain around the column.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3749;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Tall stacks of bone blocks with hanging growths under side branches and an occasional cap on top.
 */
public class BoneSpireFeature extends class_3031<class_3111> {

    public BoneSpireFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 surface = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());

        if (!world.method_8320(surface).method_26212(world, surface)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, surface)) return false;
        origin = surface.method_10084();

        // Requests 5 to 14 blocks.
        int height = 5 + random.method_43048(10);
        class_2680 bone = class_2246.field_10166.method_9564();

        for (int y = 0; y < height; y++) {
            class_2338 pos = origin.method_10086(y);
            if (!world.method_8320(pos).method_26215() && y > 0) break;
            world.method_8652(pos, bone, 3);

            // A branch can start only between y 4 and height - 2, with a 1 in 4 chance at each
            // level. With height 5 the range is empty (y must be above 3 and below 4), so the
            // shortest spires have no branches.
            if (y > 3 && y < height - 1 && random.method_43048(4) == 0) {
                // dx and dz are each +1 or -1, so every branch sits diagonally to the column.
                int dx = random.method_43056() ? 1 : -1;
                int dz = random.method_43056() ? 1 : -1;

                class_2338 branchPos = pos.method_10069(dx, 0, dz);
                if (world.method_8320(branchPos).method_26215()) {
                    world.method_8652(branchPos, bone, 3);

                    class_2338 belowBranch = branchPos.method_10074();
                    if (world.method_8320(belowBranch).method_26215()) {
                        // Half the time this is a chain of 1 to 3 blocks that stops at the first
                        // block that is not air. Otherwise it is one block, plus a second below it
                        // if there is air, hanging from it.
                        if (random.method_43056()) {
                            int vineLen = 1 + random.method_43048(3);
                            for (int v = 0; v < vineLen; v++) {
                                class_2338 vp = belowBranch.method_10087(v);
                                if (world.method_8320(vp).method_26215()) {
                                    world.method_8652(vp, class_2246.field_22123.method_9564(), 3);
                                } else break;
                            }
                        } else {
                            world.method_8652(belowBranch, class_2246.field_23985.method_9564(), 3);
                            if (world.method_8320(belowBranch.method_10074()).method_26215()) {
                                world.method_8652(belowBranch.method_10074(), class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true), 3);
                            }
                        }
                    }
                }
            }
        }

        // Stubs appear only when height is at least 6. Each of the 8 neighbouring columns gets one
        // with a 1 in 3 chance.
        if (height > 5) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    if (random.method_43048(3) == 0) {
                        class_2338 checkPos = origin.method_10069(dx, 3, dz);
                        // Only the neighbour's x and z are passed on. The offset y of 3 is
                        // dropped, and the height comes from the surface found in that column.
                        checkPos = TuoWorldgenUtils.getSurfacePos(world, surface, checkPos.method_10263(), checkPos.method_10260());
                        if (world.method_8320(checkPos).method_26212(world, checkPos)) {
                            int stubH = 1 + random.method_43048(3);
                            for (int y = 0; y < stubH; y++) {
                                // Stub blocks start one above the solid neighbour, are 1 to 3
                                // tall, and overwrite their cells without checking for air.
                                class_2338 p = checkPos.method_10086(y + 1);
                                world.method_8652(p, bone, 3);
                            }
                        }
                    }
                }
            }
        }

        if (random.method_43048(4) == 0) {
            // The block goes at the requested height, with a 1 in 4 chance. That cell is directly
            // above the column only when the loop ran to the end; otherwise it is placed only if
            // the cell is air.
            class_2338 top = origin.method_10086(height);
            if (world.method_8320(top).method_26215()) {
                world.method_8652(top, class_2246.field_10481.method_9564(), 3);
            }
        }

        return true;
    }
}
