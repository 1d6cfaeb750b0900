/*
 * Registers eleven sound events under mod ids and stores them in public static fields. The fields
 * stay null until register() runs, so other code must read them only after that call. Each id is
 * used both as the registry key and as the sound event's own id.
 */
package com.pritavo.tuo.sound;

import com.pritavo.tuo.TuoMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class TuoSounds {

    // The Unhinged One
    public static class_3414 UNHINGED_AMBIENT;
    public static class_3414 UNHINGED_HURT;
    public static class_3414 UNHINGED_DEATH;
    public static class_3414 UNHINGED_STEP;
    public static class_3414 UNHINGED_ATTACK;
    public static class_3414 UNHINGED_HUNTED;

    // Shadow
    public static class_3414 SHADOW_AMBIENT;

    // Raid events
    public static class_3414 RIFT_AMBIENT;
    public static class_3414 RIFT_EXPLOSION;
    public static class_3414 RAID_HORN;
    public static class_3414 RAID_VICTORY;

    public static void register() {
        UNHINGED_AMBIENT = register("entity.the_unhinged_one.ambient");
        UNHINGED_HURT    = register("entity.the_unhinged_one.hurt");
        UNHINGED_DEATH   = register("entity.the_unhinged_one.death");
        UNHINGED_STEP    = register("entity.the_unhinged_one.step");
        UNHINGED_ATTACK  = register("entity.the_unhinged_one.attack");
        UNHINGED_HUNTED  = register("entity.the_unhinged_one.hunted");

        SHADOW_AMBIENT   = register("entity.shadow.ambient");

        // Raid sounds
        RIFT_AMBIENT     = register("event.abyssal_raid.rift_ambient");
        RIFT_EXPLOSION   = register("event.abyssal_raid.rift_explosion");
        RAID_HORN        = register("event.abyssal_raid.horn");
        RAID_VICTORY     = register("event.abyssal_raid.victory");
    }

    /**
     * Builds the id through TuoMod.id, which supplies the namespace, and returns the registered
     * event so that it can be assigned to a field. Each path must be distinct, because it becomes
     * the registry key.
     */
    private static class_3414 register(String path) {
        class_2960 id = TuoMod.id(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
