/*
 * Places bone arches over the surface: 3 or 4 semicircular ribs set 2 blocks apart along one
 * horizontal axis. The whole frame is turned by a random angle around the surface block. It
 * applies the same solid-surface and overlap checks as the other features and writes only into air
 * or replaceable cells.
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

public class BoneRibcageFeature extends class_3031<class_3111> {

    public BoneRibcageFeature(Codec<class_3111> codec) {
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

        class_2680 bone = class_2246.field_10166.method_9564();

        int ribs = 3 + random.method_43048(2);
        int spacing = 2;
        int width = 4 + random.method_43048(2);
        int height = 4 + random.method_43048(2);

        double angleOffset = random.method_43058() * Math.PI * 2;

        for (int r = 0; r < ribs; r++) {
            int offsetZ = r * spacing;

            for (int t = 0; t <= 180; t += 10) {
                double rad = Math.toRadians(t);

                // Each rib is sampled every 10 degrees from 0 to 180, which gives 19 points. dx
                // runs from +width to -width and dy rises from 0 to height, with the casts
                // truncating toward zero.
                int dx = (int)(Math.cos(rad) * width);
                int dy = (int)(Math.sin(rad) * height);

                // Rotates the point (dx, offsetZ) by angleOffset in the horizontal plane; dy is
                // unchanged.
                int rx = (int)(dx * Math.cos(angleOffset) - offsetZ * Math.sin(angleOffset));
                int rz = (int)(dx * Math.sin(angleOffset) + offsetZ * Math.cos(angleOffset));

                class_2338 p = surface.method_10069(rx, dy, rz);
                // The limit of 225 on squared distance keeps blocks within 15 of the surface
                // block. With width and height at most 5 and offsetZ at most 6, the squared
                // distance of any point is at most 61 + 25 = 86.
                if (p.method_10262(surface) < 225 && (world.method_8320(p).method_26215() || world.method_8320(p).method_45474())) {
                    world.method_8652(p, bone, 3);
                }
            }
        }

        return true;
    }
}
