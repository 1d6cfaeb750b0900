/*
 * Registers the abyssal return portal block and its block entity type with the game registries
 * through static field initializers, under the "tuo" namespace. The block entity type is tied to
 * that block.
 */
package com.pritavo.tuo.block;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.dimension.AbyssalReturnPortalBlock;
import com.pritavo.tuo.dimension.AbyssalReturnPortalBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

public class TuoBlocks {

    /**
     * Must stay above the block entity type field, because that field's builder reads this one
     * during static initialization.
     */
    public static final class_2248 ABYSSAL_RETURN_PORTAL = class_2378.method_10230(class_7923.field_41175,
        new class_2960("tuo", "abyssal_return_portal"),
        new AbyssalReturnPortalBlock(FabricBlockSettings.create()
            .mapColor(class_3620.field_16012)
            .strength(-1f, 3_600_000f)
            .noCollision()
            .luminance(s -> 7)
            .sounds(class_2498.field_37646)
            .nonOpaque()));

    public static final class_2591<AbyssalReturnPortalBlockEntity> ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY =
        class_2378.method_10230(class_7923.field_41181,
            new class_2960("tuo", "abyssal_return_portal_be"),
            FabricBlockEntityTypeBuilder.create(AbyssalReturnPortalBlockEntity::new,
                ABYSSAL_RETURN_PORTAL).build());

    /**
     * Calling this static method forces the class to initialize, which runs both registrations
     * above.
     */
    public static void register() {
        TuoMod.LOGGER.info("Registering TUO blocks...");
    }
}
