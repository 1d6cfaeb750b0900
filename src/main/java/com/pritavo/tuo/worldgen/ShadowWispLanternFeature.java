/*
 * Scatters several lantern posts around the ground position. Each post has a 2x2 pad, an upright
 * column, an arm from the column's top, a chain hanging from the arm's end and a lantern state
 * under the chain. After the initial checks, every write needs method_26215 to hold on the
 * existing state, so posts never replace blocks already there. It returns false when either ground
 * check fails, and true otherwise, even if every post was skipped.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3749;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class ShadowWispLanternFeature extends class_3031<class_3111> {

    public ShadowWispLanternFeature(Codec<class_3111> codec) {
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

        int count = 3 + random.method_43048(4);
        for (int i = 0; i < count; i++) {
            int ox = random.method_43048(7) - 3;
            int oz = random.method_43048(7) - 3;
            // Each post is re-resolved to the surface of its own column. A post whose base fails
            // the same check used for ground is skipped, and another post is not drawn in its
            // place.
            class_2338 base = ground.method_10069(ox, 0, oz);
            base = TuoWorldgenUtils.getSurfacePos(world, ground, base.method_10263(), base.method_10260());
            if (!world.method_8320(base).method_26212(world, base)) continue;
            int postHeight = 3 + random.method_43048(6);
            int chainLen = 2 + random.method_43048(4);

            for (int dx = 0; dx <= 1; dx++)
                for (int dz = 0; dz <= 1; dz++) {
                    // The pad sits one above base and extends toward positive dx and dz only, so
                    // the post's column is a corner of the pad, not its centre.
                    class_2338 p = base.method_10084().method_10069(dx, 0, dz);
                    if (world.method_8320(p).method_26215())
                        world.method_8652(p, class_2246.field_23874.method_9564(), 3);
                }

            // y starts at 2 because level 1 holds the pad. The top level, postHeight, gets
            // field_23873 and the levels below it get field_23869.
            for (int y = 2; y <= postHeight; y++) {
                class_2338 postPos = base.method_10086(y);
                if (world.method_8320(postPos).method_26215()) {
                    world.method_8652(postPos, y == postHeight ? class_2246.field_23873.method_9564() : class_2246.field_23869.method_9564(), 3);
                }
            }

            // Arm points in one of the four horizontal directions
            int armDir = random.method_43048(4);
            int armLen = 1 + random.method_43048(2);
            // armDir 0 and 1 set adx to 1 and -1, and armDir 2 and 3 set adz to 1 and -1, so
            // exactly one of the two is non-zero.
            int adx = armDir == 0 ? 1 : (armDir == 1 ? -1 : 0);
            int adz = armDir == 2 ? 1 : (armDir == 3 ? -1 : 0);
            // armEnd starts at the post top and is stepped armLen times before any write. With
            // armLen 2 and armDir 0, it ends at offset (2, postHeight, 0) from base, and the arm
            // covers offsets 1 and 2.
            class_2338 armEnd = base.method_10086(postHeight);

            for (int a = 1; a <= armLen; a++) {
                armEnd = armEnd.method_10069(adx, 0, adz);
                if (world.method_8320(armEnd).method_26215())
                    world.method_8652(armEnd, class_2246.field_23873.method_9564(), 3);
            }

            for (int c = 1; c <= chainLen; c++) {
                // Links count down from armEnd, with c running from 1 to chainLen.
                class_2338 chainPos = armEnd.method_10087(c);
                if (world.method_8320(chainPos).method_26215())
                    world.method_8652(chainPos, class_2246.field_23985.method_9564(), 3);
            }

            // Directly below the last chain link, hanging from it.
            class_2338 lanternPos = armEnd.method_10087(chainLen + 1);
            // The lantern state has property field_16545 set to true. Each spot is checked on its
            // own, so an occupied link position can leave a gap above the lantern.
            if (world.method_8320(lanternPos).method_26215())
                world.method_8652(lanternPos, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true), 3);
        }
        return true;
    }
}
