/*
 * Carves a straight trench through the ground position along a drawn angle. At each step along it,
 * a cross-section of columns is dug to a per-column depth: the bottom three levels get floor
 * states, and the levels above get the field_10124 state, or now and then an ore state in the two
 * side columns. A rim block may be set above each column, and some interior steps get a beam
 * across at half depth with a lantern state under its middle. It returns false without writing
 * when any of the three ground checks fails, otherwise true.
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

public class RiftCrevasseFeature extends class_3031<class_3111> {

    public RiftCrevasseFeature(Codec<class_3111> codec) {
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
        // Requires ground to be more than 16 above method_31607(). The dig loop separately stops
        // one above that bound, so a deep trench cannot reach the bottom.
        if (ground.method_10264() <= world.method_31607() + 16) return false;

        int length = 10 + random.method_43048(11);
        int depth = 8 + random.method_43048(8);
        double angle = random.method_43058() * Math.PI;

        for (int i = 0; i < length; i++) {
            // Steps are centred on ground because i - length/2 starts negative. With length 13,
            // length/2 is 6, so offsets run from -6 to 6 along the angle. The int cast truncates
            // toward zero, so steps near an axis can map several i to the same column.
            int cx = (int) (Math.cos(angle) * (i - length/2));
            int cz = (int) (Math.sin(angle) * (i - length/2));
            // width is 1 or 2, giving a cross-section of 3 or 5 columns from -width to width.
            int width = 1 + (random.method_43048(3) == 0 ? 1 : 0);

            double perpAngle = angle + Math.PI/2;
            for (int w = -width; w <= width; w++) {
                // perpAngle is a quarter turn from angle, so w moves across the trench. Truncation
                // can repeat columns here too: at a 45° angle, cos * 1 = 0.707 becomes 0.
                int wx = cx + (int) (Math.cos(perpAngle) * w);
                int wz = cz + (int) (Math.sin(perpAngle) * w);
                class_2338 top = ground.method_10069(wx, 0, wz);

                // Each column draws its own localDepth, which makes the floor ragged. With depth
                // 10 and a draw of 2, localDepth is 8 and dy runs from 0 down to -8, which is nine
                // positions.
                int localDepth = depth - random.method_43048(3);
                for (int dy = 0; dy >= -localDepth; dy--) {
                    class_2338 pos = top.method_10069(0, dy, 0);
                    // A column stops early once pos is within one of method_31607(), so it can end
                    // shallower than localDepth.
                    if (pos.method_10264() <= world.method_31607() + 1) break;

                    // The lowest three positions, dy from -localDepth to -localDepth + 2, form the
                    // floor; with localDepth 8 these are -8, -7 and -6. The middle column w == 0
                    // sometimes gets field_10164, and everything else gets field_10092.
                    if (dy <= -localDepth + 2) {
                        if (w == 0 && random.method_43048(3) == 0) {
                            world.method_8652(pos, class_2246.field_10164.method_9564(), 3);
                        } else {
                            world.method_8652(pos, class_2246.field_10092.method_9564(), 3);
                        }
                    } else {
                        // Side walls occasionally expose ore
                        if (w == -width || w == width) {
                            // Only the outermost columns, where w is -width or width, can hold
                            // ore. A draw of 0 here swaps the field_10124 state for one of four
                            // ore states.
                            if (random.method_43048(7) == 0) {
                                // r splits 100 values into 0-39, 40-74, 75-89 and 90-99, a
                                // 40/35/15/10 share across the four ore states.
                                int r = random.method_43048(100);
                                class_2680 oreState;
                                if (r < 40) oreState = class_2246.field_29219.method_9564();
                                else if (r < 75) oreState = class_2246.field_29221.method_9564();
                                else if (r < 90) oreState = class_2246.field_29027.method_9564();
                                else oreState = class_2246.field_33509.method_9564();
                                world.method_8652(pos, oreState, 3);
                            } else {
                                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                            }
                        } else {
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                }
                // The rim block goes one above top and is only set where method_26215 holds. Its
                // column is not dug, so the rim sits on the surface beside the cut.
                if (random.method_43048(4) == 0) {
                    class_2338 rimPos = top.method_10084();
                    if (world.method_8320(rimPos).method_26215()) {
                        world.method_8652(rimPos, random.method_43056() ? class_2246.field_29031.method_9564() : class_2246.field_27165.method_9564(), 3);
                    }
                }
            }
            // Cross beam with a hanging lantern every fourth segment
            if (i > 0 && i < length - 1 && i % 4 == 0) {
                // The beam runs only when i is a positive multiple of 4 below length - 1; with
                // length 13 that is i = 4 and 8. midY uses the step's full depth rather than any
                // column's localDepth, and -depth / 2 truncates toward zero, so depth 11 gives -5.
                int midY = -depth / 2;
                // The beam spans one column past the cross-section on each side. Its two ends get
                // field_10075 and the span gets field_10132, and all of these writes ignore what
                // is already there.
                for (int w = -width - 1; w <= width + 1; w++) {
                    int bx = cx + (int) (Math.cos(perpAngle) * w);
                    int bz = cz + (int) (Math.sin(perpAngle) * w);
                    class_2338 beamPos = ground.method_10069(bx, midY, bz);
                    if (w == -width - 1 || w == width + 1) {
                        world.method_8652(beamPos, class_2246.field_10075.method_9564(), 3);
                    } else {
                        world.method_8652(beamPos, class_2246.field_10132.method_9564(), 3);
                        if (w == 0) {
                            // The lantern state goes under the beam's middle with property
                            // field_16545 set to true, only where method_26215 holds.
                            class_2338 lanternPos = beamPos.method_10074();
                            if (world.method_8320(lanternPos).method_26215()) {
                                world.method_8652(lanternPos, class_2246.field_16541.method_9564().method_11657(class_3749.field_16545, true), 3);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
