// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    /**
     * Unregistered here; the game's particle types are entries of the particle registry.
     */
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11216 = new class_2400("dragon_breath");
    public static final class_2400 field_11220 = new class_2400("totem_of_undying");
    public static final class_2400 field_11221 = new class_2400("explosion_emitter");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_11239 = new class_2400("lava");
    public static final class_2400 field_17430 = new class_2400("campfire_cosy_smoke");
    public static final class_2400 field_17909 = new class_2400("flash");
    public static final class_2400 field_23190 = new class_2400("reverse_portal");

    private class_2398() {}
}
