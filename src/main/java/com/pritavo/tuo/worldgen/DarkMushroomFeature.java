/*
 * Grows a giant mushroom on the ground position from TuoWorldgenUtils.getSurfacePos. It builds a
 * field_10458 stem, a two-layer noisy cap of field_22115 speckled with field_22122, a sparse
 * field_22122 ring just under the cap, and field_22123 strands hanging from the cap rim. It
 * returns false with nothing placed when method_26212 fails at the ground position or
 * isOverlapOrInvalid rejects it, and true otherwise. The passes run in a fixed order: stem, cap,
 * underside ring, then strands. Each pass fills only cells where method_26215 still holds, so
 * blocks from earlier passes are kept.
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

public class DarkMushroomFeature extends class_3031<class_3111> {
    public DarkMushroomFeature(Codec<class_3111> codec) { super(codec); }
    
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        class_2338 groundPos = TuoWorldgenUtils.getSurfacePos(world, origin, origin.method_10263(), origin.method_10260());
        
        if (!world.method_8320(groundPos).method_26212(world, groundPos)) return false;
        if (TuoWorldgenUtils.isOverlapOrInvalid(world, groundPos)) return false;
        
        int stemHeight = 8 + random.method_43048(9);
        int capRadius = 3 + random.method_43048(3);
        
        // Stems taller than 12 are thickened. With stemRadius 1 the test dx*dx + dz*dz <= 2 also
        // admits the corners, giving a full 3 by 3 stem; with 0 the stem is a single column.
        int stemRadius = stemHeight > 12 ? 1 : 0;
        for (int y = 1; y <= stemHeight; y++) {
            for (int dx = -stemRadius; dx <= stemRadius; dx++) {
                for (int dz = -stemRadius; dz <= stemRadius; dz++) {
                    if (dx*dx + dz*dz <= stemRadius*stemRadius + 1) {
                        class_2338 stemPos = groundPos.method_10086(y).method_10069(dx, 0, dz);
                        if (world.method_8320(stemPos).method_26215()) {
                            world.method_8652(stemPos, class_2246.field_10458.method_9564(), 3);
                        }
                    }
                }
            }
        }
        
        for (int layer = 0; layer <= 1; layer++) {
            // The cap starts one row past the top stem block. The second layer sits one row
            // further and is one cell narrower, so capRadius 4 gives radii 4 then 3.
            int capY = stemHeight + 1 + layer;
            int layerRadius = layer == 0 ? capRadius : capRadius - 1;
            for (int dx = -layerRadius; dx <= layerRadius; dx++) {
                for (int dz = -layerRadius; dz <= layerRadius; dz++) {
                    double dist = Math.sqrt(dx*dx + dz*dz);
                    double angle = Math.atan2(dz, dx);
                    // A five-lobed wobble of up to half a cell keeps the cap edge from being a
                    // perfect disc.
                    double noise = Math.sin(angle * 5) * 0.5;
                    if (dist > layerRadius + noise) continue;
                    
                    class_2338 capPos = groundPos.method_10086(capY).method_10069(dx, 0, dz);
                    if (world.method_8320(capPos).method_26215()) {
                        // One cap cell in five uses field_22122 and the rest use field_22115.
                        if (random.method_43048(5) == 0) {
                            world.method_8652(capPos, class_2246.field_22122.method_9564(), 3);
                        } else {
                            world.method_8652(capPos, class_2246.field_22115.method_9564(), 3);
                        }
                    }
                }
            }
        }
        
        // The ring sits in the stem's top row with a radius one less than the cap. Cells the stem
        // already fills fail method_26215 and are skipped, and each remaining cell has a one in
        // four chance.
        int underglow = capRadius - 1;
        for (int dx = -underglow; dx <= underglow; dx++) {
            for (int dz = -underglow; dz <= underglow; dz++) {
                if (dx*dx + dz*dz <= underglow*underglow && random.method_43048(4) == 0) {
                    class_2338 glowPos = groundPos.method_10086(stemHeight).method_10069(dx, 0, dz);
                    if (world.method_8320(glowPos).method_26215()) {
                        world.method_8652(glowPos, class_2246.field_22122.method_9564(), 3);
                    }
                }
            }
        }
        
        for (int dx = -capRadius; dx <= capRadius; dx++) {
            for (int dz = -capRadius; dz <= capRadius; dz++) {
                double dist = Math.sqrt(dx*dx + dz*dz);
                // Keeps only a band from capRadius - 1 to capRadius. With capRadius 4, (3, 2) at
                // about 3.61 qualifies, while (2, 2) at about 2.83 and (3, 3) at about 4.24 do
                // not.
                if (dist < capRadius - 1 || dist > capRadius) continue;
                if (random.method_43048(3) != 0) continue;
                
                class_2338 attachmentPos = groundPos.method_10086(stemHeight + 1).method_10069(dx, 0, dz);
                class_2680 attachmentState = world.method_8320(attachmentPos);
                // Strands hang only from cap cells that were actually placed. The cap noise can
                // leave rim cells empty, and those cells are skipped.
                if (attachmentState.method_26215() || attachmentState.method_45474()) continue;
                
                // Each strand starts in the stem's top row and runs through lower offsets, v rows
                // down. Cells already filled, including blocks from the underside ring, are
                // skipped without ending the strand.
                int hangLength = 2 + random.method_43048(4);
                for (int v = 0; v < hangLength; v++) {
                    class_2338 vinePos = groundPos.method_10086(stemHeight - v).method_10069(dx, 0, dz);
                    if (world.method_8320(vinePos).method_26215()) {
                        world.method_8652(vinePos, class_2246.field_22123.method_9564(), 3);
                    }
                }
            }
        }
        return true;
    }
}
