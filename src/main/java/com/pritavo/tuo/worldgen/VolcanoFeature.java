/*
 * Builds a volcano cone centred on the middle of the chunk that holds the placement origin, sized
 * by the radius and height read through Config.CODEC. Layer by layer, the cone's radius narrows
 * from the base radius toward a crater radius, with angular noise roughening each outline and a
 * random mix of rock blocks. The top layers hold a magma floor, a lava crater, lava splashes and
 * fire. The bottom layer is extended downward to fill gaps beneath it. All writes are clipped to
 * the 3x3 chunks around the feature's chunk.
 */
package com.pritavo.tuo.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class VolcanoFeature extends class_3031<VolcanoFeature.Config> {

    public static class Config implements class_3037 {
        /**
         * Decodes the required integer fields "radius" and "height" into a Config.
         */
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.INT.fieldOf("radius").forGetter(c -> c.radius),
                        Codec.INT.fieldOf("height").forGetter(c -> c.height)
                ).apply(instance, Config::new)
        );

        public final int radius;
        public final int height;

        public Config(int radius, int height) {
            this.radius = radius;
            this.height = height;
        }
    }

    public VolcanoFeature(Codec<Config> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<Config> context) {
        class_5281 world = context.method_33652();
        class_2338 centerPos = context.method_33655();

        // The arithmetic shift floors toward negative infinity, so x=-5 maps to chunk -1, and the
        // cone centre becomes -8.
        int chunkX = centerPos.method_10263() >> 4;
        int chunkZ = centerPos.method_10260() >> 4;

        // The feature is recentred at block 8 of its chunk. For example, x=37 lies in chunk 2,
        // which gives a centre x of 40.
        class_2338 origin = new class_2338(chunkX * 16 + 8, centerPos.method_10264(), chunkZ * 16 + 8);
        class_5819 random = context.method_33654();
        Config config = context.method_33656();

        class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        if (!world.method_8320(groundPos).method_26212(world, groundPos)) return false;

        if (TuoWorldgenUtils.isOverlapOrInvalid(world, groundPos)) return false;

        origin = groundPos.method_10084();
        int radius = config.radius;
        int height = config.height;
        // The crater radius is a quarter of the base radius, but never less than 2. For example,
        // radius 12 gives 3 and radius 6 gives 2.
        int craterRadius = Math.max(2, radius / 4);

        class_2680 blackstone = class_2246.field_23869.method_9564();
        class_2680 basalt = class_2246.field_22091.method_9564();
        class_2680 tuff = class_2246.field_27165.method_9564();
        class_2680 magma = class_2246.field_10092.method_9564();
        class_2680 lava = class_2246.field_10164.method_9564();
        class_2680 fire = class_2246.field_10036.method_9564();

        // The loop runs two layers past height, so the crater and fire layers at height and
        // height+1 are also filled.
        for (int y = 0; y < height + 2; y++) {
            float progress = (float) y / height;
            // The base term shrinks as progress^0.7 while the crater term grows as progress². With
            // radius 12, height 20 and crater 3, this gives 12 at y=0, about 5.4 at y=10 (12*0.384
            // + 3*0.25), and 3 at y=20.
            double layerRadius = radius * (1.0 - Math.pow(progress, 0.7)) + (craterRadius * Math.pow(progress, 2.0));
            int searchRadius = (int) layerRadius + 2;

            for (int dx = -searchRadius; dx <= searchRadius; dx++) {
                for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                    double distSq = dx * dx + dz * dz;
                    double angle = Math.atan2(dz, dx);
                    // Angular noise roughens the outline of each layer
                    double noise = Math.sin(angle * 4.0) * 1.5 + Math.cos(angle * 7.0) * 0.8;

                    // Cells are kept inside the noisy radius. The noise varies within ±2.3, and
                    // squared distances avoid a square root.
                    if (distSq > Math.pow(layerRadius + noise, 2.0)) continue;

                    class_2338 pos = origin.method_10069(dx, y, dz);

                    // Only write within the 3x3 chunk area around the feature's chunk
                    int px = pos.method_10263() >> 4;
                    int pz = pos.method_10260() >> 4;
                    if (Math.abs(px - chunkX) > 1 || Math.abs(pz - chunkZ) > 1) continue;

                    class_2680 state = blackstone;
                    // The rock mix is 25% basalt, 15% tuff, 10% magma and 50% blackstone, drawn
                    // per cell.
                    int r = random.method_43048(100);
                    if (r < 25) state = basalt;
                    else if (r < 40) state = tuff;
                    else if (r < 50) state = magma;

                    // Applies to the top layers, height-3 through height+1. Inside the wobbly
                    // crater circle, the lowest of these layers becomes magma and the rest lava.
                    // At height-1, a thin ring out to craterRadius+1.5 gets lava one time in four.
                    if (y >= height - 3) {
                        double craterDistSq = Math.pow(craterRadius + Math.sin(angle * 3.0) * 0.5, 2.0);
                        if (distSq < craterDistSq) {
                            state = (y == height - 3) ? magma : lava;
                        } else if (y == height - 1 && distSq < Math.pow(craterRadius + 1.5, 2.0)) {
                            if (random.method_43048(4) == 0) state = lava;
                        }
                    }

                    // Lava is written with flag 3, and every other block with 19.
                    world.method_8652(pos, state, state == lava ? 3 : 19);

                    // On the top two layers, a non-lava cell with empty space above gets fire one
                    // time in eight.
                    if (y >= height - 1 && state != lava && random.method_43048(8) == 0 && world.method_22347(pos.method_10084())) {
                        world.method_8652(pos.method_10084(), fire, 19);
                    }

                    // Under the bottom layer, the chosen block is copied downward until a solid
                    // block is met, for at most 40 blocks, so the cone does not float over dips.
                    if (y == 0) {
                        class_2338 down = pos.method_10074();
                        int depth = 40;
                        while (depth > 0 && !world.method_8320(down).method_26212(world, down)) {
                            world.method_8652(down, state, 19);
                            down = down.method_10074();
                            depth--;
                        }
                    }
                }
            }
        }

        return true;
    }
}
