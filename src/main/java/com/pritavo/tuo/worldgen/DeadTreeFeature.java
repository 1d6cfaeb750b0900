/*
 * Places a dead tree on the ground position from TuoWorldgenUtils.getSurfacePos. The tree is a
 * single trunk column with occasional field_10092 blocks, plus a few one-block side branches that
 * may trail field_22123 strands; sometimes a different block replaces the base. It returns false
 * with nothing placed when method_26212 fails at the ground position or isOverlapOrInvalid rejects
 * it, and true otherwise. One log state, chosen up front, is shared by the trunk and the branches.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class DeadTreeFeature extends class_3031<class_3111> {
    public DeadTreeFeature(Codec<class_3111> codec) { super(codec); }
    
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        
        if (!world.method_8320(groundPos).method_26212(world, groundPos)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, groundPos)) return false;
        
        int height = 4 + random.method_43048(8);
        // One tree in three uses the default field_29032 state. The rest use field_22091 with
        // field_11459 set to field_11052.
        class_2680 log = random.method_43048(3) == 0 
            ? class_2246.field_29032.method_9564() 
            : class_2246.field_22091.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11052);
        
        for (int y = 0; y < height; y++) {
            class_2338 pos = groundPos.method_10086(y + 1);
            // The first trunk block is placed even over an occupied cell. From y = 1 on, a cell
            // where neither method_26215 nor method_45474 holds ends the trunk early.
            if (!world.method_8320(pos).method_26215() && !world.method_8320(pos).method_45474()) {
                if (y > 0) break;
            }
            
            class_2680 trunkState;
            // Only interior trunk blocks can become field_10092, never y = 0 or y = height - 1,
            // each with a one in four chance.
            if (y > 0 && y < height - 1 && random.method_43048(4) == 0) {
                trunkState = class_2246.field_10092.method_9564();
            } else {
                trunkState = log;
            }
            world.method_8652(pos, trunkState, 3);
            
            if (y == 0) {
                // Extend the trunk down to solid ground
                class_2338 below = groundPos;
                int depth = 40;
                while (depth > 0 && !world.method_8320(below).method_26212(world, below)) {
                    world.method_8652(below, log, 3);
                    below = below.method_10074();
                    depth--;
                }
            }
        }
        
        int branchCount = 1 + random.method_43048(3);
        for (int b = 0; b < branchCount; b++) {
            // branchY counts down from the top trunk index. With height 7 and a draw of 2, branchY
            // is 4, the third index from the top.
            int branchY = height - 1 - random.method_43048(Math.min(3, height));
            // Both signs are drawn, then a coin zeroes one axis, so each branch is a single block
            // beside the trunk along x or z in branchY's row.
            int dx = random.method_43056() ? 1 : -1;
            int dz = random.method_43056() ? 1 : -1;
            if (random.method_43056()) dx = 0;
            else dz = 0;
            
            class_2338 bp = groundPos.method_10086(branchY + 1).method_10069(dx, 0, dz);
            if (world.method_8320(bp).method_26215() || world.method_8320(bp).method_45474()) {
                world.method_8652(bp, log, 3);
                class_2338 belowBp = bp.method_10074();
                // A strand starts at belowBp itself (v = 0) and stops at the first cell where
                // method_26215 fails.
                if (world.method_8320(belowBp).method_26215()) {
                    int vineLen = 1 + random.method_43048(3);
                    for (int v = 0; v < vineLen; v++) {
                        class_2338 vp = belowBp.method_10087(v);
                        if (!world.method_8320(vp).method_26215()) break;
                        world.method_8652(vp, class_2246.field_22123.method_9564(), 3);
                    }
                }
            }
        }
        
        // One tree in three replaces its lowest trunk block with field_10381 or field_23880,
        // chosen by a coin flip.
        if (random.method_43048(3) == 0) {
            class_2680 stumpState = random.method_43056() 
                ? class_2246.field_10381.method_9564() 
                : class_2246.field_23880.method_9564();
            world.method_8652(groundPos.method_10086(1), stumpState, 3);
        }
        return true;
    }
}
