/*
 * Ground-finding and site checks shared by the features. getSurfacePos scans a column downward to
 * the first block that counts as ground. isOverlapOrInvalid then rejects sites that are below the
 * world, empty, covered, or made of an excluded block. Both methods use the same 27 excluded block
 * types, so a block is skipped by the scan exactly when it would be refused as ground, and the two
 * lists have to be edited together.
 */
package com.pritavo.tuo.worldgen;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5281;

public class TuoWorldgenUtils {

    public static class_2338 getSurfacePos(class_5281 world, class_2338 base, int x, int z) {
        // Only base's Y is used, because x and z come separately. The scan starts 12 above base
        // but never above 130: base Y 64 starts at 76, and base Y 125 starts at 130.
        int startY = Math.min(130, base.method_10264() + 12);
        int minY = world.method_31607();
        class_2338.class_2339 pos = new class_2338.class_2339(x, startY, z);

        // The loop stops while still above the bottom Y, so the lowest layer is never examined.
        while (pos.method_10264() > minY) {
            class_2680 state = world.method_8320(pos);
            // The list includes the blocks VoidPillarFeature places as gilded, as its cap
            // alternative, as chain and at lanternPos, so those pieces are passed over instead of
            // being taken as ground.
            if (state.method_27852(class_2246.field_10131) || state.method_27852(class_2246.field_10625) ||
                state.method_27852(class_2246.field_9990) || state.method_27852(class_2246.field_10343) ||
                state.method_27852(class_2246.field_22092) || state.method_27852(class_2246.field_22093) ||
                state.method_27852(class_2246.field_10416) || state.method_27852(class_2246.field_10065) ||
                state.method_27852(class_2246.field_10481) || state.method_27852(class_2246.field_10177) ||
                state.method_27852(class_2246.field_22423) || state.method_27852(class_2246.field_23985) ||
                state.method_27852(class_2246.field_10166) || state.method_27852(class_2246.field_22122) ||
                state.method_27852(class_2246.field_22115) || state.method_27852(class_2246.field_22123) ||
                state.method_27852(class_2246.field_10010) || state.method_27852(class_2246.field_10244) ||
                state.method_27852(class_2246.field_10381) || state.method_27852(class_2246.field_10540) ||
                state.method_27852(class_2246.field_23880) || state.method_27852(class_2246.field_23874) ||
                state.method_27852(class_2246.field_23879) || state.method_27852(class_2246.field_16541) ||
                state.method_27852(class_2246.field_22110) || state.method_27852(class_2246.field_10297) ||
                state.method_27852(class_2246.field_10006)) {
                pos.method_10098(class_2350.field_11033);
                continue;
            }
            // Any solid block, or one of five further block types, ends the search at that
            // position.
            if (state.method_26212(world, pos) || state.method_27852(class_2246.field_10164) ||
                state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10114) ||
                state.method_27852(class_2246.field_22090) || state.method_27852(class_2246.field_10092)) {
                return pos.method_10062();
            }
            pos.method_10098(class_2350.field_11033);
        }
        // When no ground is found, the result lies ten below the bottom Y, which the first check
        // of isOverlapOrInvalid rejects.
        return new class_2338(x, minY - 10, z);
    }

    public static boolean isOverlapOrInvalid(class_5281 world, class_2338 pos) {
        if (pos.method_10264() < world.method_31607()) return true;
        class_2680 ground = world.method_8320(pos);
        if (ground.method_26215()) return true;
        class_2680 above = world.method_8320(pos.method_10084());
        // The site is refused when the block above the ground is neither air nor passes
        // method_45474, so a feature never starts under a covering block.
        if (!above.method_26215() && !above.method_45474()) return true;

        // For positions from getSurfacePos this list never matches, since the scan skips the same
        // blocks.
        if (ground.method_27852(class_2246.field_10131) || ground.method_27852(class_2246.field_10625) ||
            ground.method_27852(class_2246.field_9990) || ground.method_27852(class_2246.field_10343) ||
            ground.method_27852(class_2246.field_22092) || ground.method_27852(class_2246.field_22093) ||
            ground.method_27852(class_2246.field_10416) || ground.method_27852(class_2246.field_10065) ||
            ground.method_27852(class_2246.field_10177) || ground.method_27852(class_2246.field_10481) ||
            ground.method_27852(class_2246.field_22423) || ground.method_27852(class_2246.field_23985) ||
            ground.method_27852(class_2246.field_10166) || ground.method_27852(class_2246.field_22122) ||
            ground.method_27852(class_2246.field_22115) || ground.method_27852(class_2246.field_22123) ||
            ground.method_27852(class_2246.field_10010) || ground.method_27852(class_2246.field_10244) ||
            ground.method_27852(class_2246.field_10381) || ground.method_27852(class_2246.field_10540) ||
            ground.method_27852(class_2246.field_23880) || ground.method_27852(class_2246.field_23874) ||
            ground.method_27852(class_2246.field_23879) || ground.method_27852(class_2246.field_16541) ||
            ground.method_27852(class_2246.field_22110) || ground.method_27852(class_2246.field_10297) ||
            ground.method_27852(class_2246.field_10006)) return true;

        return false;
    }
}
