// Stand-in for Minecraft's StatusEffects (class_1294): the effects the mod gives.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5905 = new class_1291("invisibility");
    public static final class_1291 field_5906 = new class_1291("slow_falling");

    private class_1294() {}
}
