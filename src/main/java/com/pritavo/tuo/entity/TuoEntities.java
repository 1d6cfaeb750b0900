/*
 * Builds the mod's four entity types and adds each one to class_7923.field_41177 under the "tuo"
 * namespace. This happens in static field initialisers, which Java runs in textual order the first
 * time the class is initialised. register() only logs, but calling it forces that initialisation,
 * so it must be called once during setup for the types to exist. Three types use
 * class_1311.field_6302, while the hitbox part type uses field_17715 and is kept out of saving and
 * summoning.
 */
package com.pritavo.tuo.entity;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.UnhingedOneEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class TuoEntities {

    /**
     * The owner gets a 1.0f by 2.0f size, a tracking range of 192 blocks (three times the other
     * mobs' 64) and a tracked update rate of 3.
     */
    public static final class_1299<UnhingedOneEntity> THE_UNHINGED_ONE = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("tuo", "the_unhinged_one"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, UnhingedOneEntity::new)
                    .dimensions(class_4048.method_18385(1.0f, 2.0f))
                    .trackRangeBlocks(192)
                    .trackedUpdateRate(3)
                    .build()
    );

    public static final class_1299<UnhingedOnePartEntity> UNHINGED_ONE_PART = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("tuo", "the_unhinged_one_part"),
            FabricEntityTypeBuilder.<UnhingedOnePartEntity>create(class_1311.field_17715, UnhingedOnePartEntity::new)
                    .dimensions(class_4048.method_18385(6.0f, 8.0f))
                    .disableSaving()
                    .disableSummon()
                    .build()
    );

    public static final class_1299<ShadowEntity> SHADOW = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("tuo", "shadow"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, ShadowEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(3)
                    .build()
    );

    public static final class_1299<LeechoraptorEntity> LEECHORAPTOR = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("tuo", "leechoraptor"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, LeechoraptorEntity::new)
                    .dimensions(class_4048.method_18385(2.4f, 2.0f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(3)
                    .build()
    );

    public static void register() {
        TuoMod.LOGGER.info("Registering TUO entities...");
    }
}
