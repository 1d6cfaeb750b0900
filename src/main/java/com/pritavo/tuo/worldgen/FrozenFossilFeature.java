/*
 * Lays a spine of 8..15 segments along a random horizontal direction from the surface ground, adds
 * paired ribs at some segments, scatters ice around each segment and puts one block a step behind
 * the start. Each spine step and the end block are snapped separately with getSurfacePos, so the
 * skeleton follows the terrain rather than the origin height. generate returns false before any
 * write if the ground is not solid or isOverlapOrInvalid rejects it, and true otherwise.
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

public class FrozenFossilFeature extends class_3031<class_3111> {
    public FrozenFossilFeature(Codec<class_3111> codec) {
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

        class_2680 bone = class_2246.field_10166.method_9564();
        class_2680 ice = class_2246.field_10225.method_9564();
        class_2680 blueIce = class_2246.field_10384.method_9564();

        // Randomize size and angle for variation
        int length = 8 + random.method_43048(8);
        // angle covers 0..π, so sin is never negative and the spine never heads toward -z; angle
        // π/2 gives dx 0 and dz = i.
        double angle = random.method_43058() * Math.PI;

        for (int i = 0; i < length; i++) {
            // Casting truncates toward zero, so at shallow angles consecutive i can fall on the
            // same column and write it twice.
            int dx = (int)(Math.cos(angle) * i);
            int dz = (int)(Math.sin(angle) * i);
            
            // base surface position
            class_2338 spinePos = ground.method_10069(dx, 0, dz);
            spinePos = TuoWorldgenUtils.getSurfacePos(world, ground, spinePos.method_10263(), spinePos.method_10260());
            
            // main spine
            world.method_8652(spinePos, bone, 3);
            // The second spine block only goes into air, never replacing terrain.
            if (world.method_8320(spinePos.method_10084()).method_26215()) {
                world.method_8652(spinePos.method_10084(), bone, 3);
            }
            
            // ribs: periodic side bones
            if (i % (2 + random.method_43048(2)) == 0 && i > 0 && i < length - 1) {
                double perpAngle = angle + Math.PI / 2;
                for (int side = -1; side <= 1; side += 2) {
                    int ribLen = 2 + random.method_43048(3);
                    for (int r = 1; r <= ribLen; r++) {
                        int rx = dx + (int)(Math.cos(perpAngle) * r * side);
                        int rz = dz + (int)(Math.sin(perpAngle) * r * side);
                        // ribs curve upward away from spine
                        int ry = (r > (ribLen / 2)) ? (r - (ribLen / 2)) : 0;
                        // Rib positions are measured from the original ground height, not from the
                        // snapped spinePos.
                        class_2338 ribPos = ground.method_10069(rx, ry, rz);
                        // Only flat rib blocks sink through air toward the world bottom and are
                        // then placed one above the first non-air block; raised blocks go straight
                        // at ground + ry.
                        while (ribPos.method_10264() > world.method_31607() && ry == 0 && world.method_8320(ribPos).method_26215()) {
                            ribPos = ribPos.method_10074();
                        }
                        if (world.method_8320(ribPos.method_10086(ry > 0 ? 0 : 1)).method_26215()) {
                            world.method_8652(ribPos.method_10086(ry > 0 ? 0 : 1), bone, 3);
                        }
                    }
                }
            }

            // ice cap
            for (int ex = -1; ex <= 1; ex++) {
                for (int ez = -1; ez <= 1; ez++) {
                    if (ex == 0 && ez == 0) continue;
                    if (random.method_43048(3) != 0) {
                        class_2338 icePos = spinePos.method_10069(ex, 0, ez);
                        if (world.method_8320(icePos).method_26212(world, icePos) || world.method_8320(icePos).method_26215()) {
                            world.method_8652(icePos, random.method_43048(4) == 0 ? blueIce : ice, 3);
                        }
                    }
                }
            }
        }

        // Skull
        class_2338 skullPos = ground.method_10069((int) Math.round(Math.cos(angle) * -1), 0, (int) Math.round(Math.sin(angle) * -1));
        skullPos = TuoWorldgenUtils.getSurfacePos(world, ground, skullPos.method_10263(), skullPos.method_10260());
        // Placed on top of the snapped surface only if that spot is air.
        if (world.method_8320(skullPos.method_10084()).method_26215()) {
            world.method_8652(skullPos.method_10084(), class_2246.field_10481.method_9564(), 3);
        }

        return true;
    }
}
