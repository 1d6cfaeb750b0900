/*
 * Creates three items, each built from a TuoEntities entity type and two colour values, and
 * registers them under ids in the "tuo" namespace. Registration runs in the static field
 * initialisers, which happen when the class is first loaded; calling register() loads the class.
 * register() itself only hooks a Fabric listener that adds the three items to an item group, so it
 * must be called before that group's entries are built.
 */
package com.pritavo.tuo.item;

import com.pritavo.tuo.entity.TuoEntities;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class TuoItems {

    /**
     * Each constant holds the object returned by the registry call, so code that uses it gets the
     * same instance that was registered.
     */
    public static final class_1826 UNHINGED_ONE_SPAWN_EGG = class_2378.method_10230(class_7923.field_41178,
            new class_2960("tuo", "the_unhinged_one_spawn_egg"),
            new class_1826(TuoEntities.THE_UNHINGED_ONE, 0x1A0000, 0xFF0000, new FabricItemSettings()));

    public static final class_1826 SHADOW_SPAWN_EGG = class_2378.method_10230(class_7923.field_41178,
            new class_2960("tuo", "shadow_spawn_egg"),
            new class_1826(TuoEntities.SHADOW, 0x0A0A0A, 0x3A0060, new FabricItemSettings()));

    public static final class_1826 LEECHORAPTOR_SPAWN_EGG = class_2378.method_10230(class_7923.field_41178,
            new class_2960("tuo", "leechoraptor_spawn_egg"),
            new class_1826(TuoEntities.LEECHORAPTOR, 0x2A1A0A, 0x884422, new FabricItemSettings()));

    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(UNHINGED_ONE_SPAWN_EGG);
            entries.method_45421(SHADOW_SPAWN_EGG);
            entries.method_45421(LEECHORAPTOR_SPAWN_EGG);
        });
    }
}
