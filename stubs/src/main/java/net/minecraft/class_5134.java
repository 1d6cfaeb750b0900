// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health", 20, 1, 1024);
    public static final class_1320 field_23717 = new class_1320("generic.follow_range", 32, 0, 2048);
    public static final class_1320 field_23718 = new class_1320("generic.knockback_resistance", 0, 0, 1);
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0.7, 0, 1024);
    public static final class_1320 field_23721 = new class_1320("generic.attack_damage", 2, 0, 2048);
    public static final class_1320 field_23722 = new class_1320("generic.attack_knockback", 0, 0, 5);
    public static final class_1320 field_23724 = new class_1320("generic.armor", 0, 0, 30);

    private class_5134() {}
}
