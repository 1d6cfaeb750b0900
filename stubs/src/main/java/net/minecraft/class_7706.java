// Stand-in for Minecraft's ItemGroups (class_7706): the creative tab the mod adds to.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40205 = register("spawn_eggs");

    private class_7706() {}

    private static class_5321<class_1761> register(String path) {
        class_5321<class_1761> key = class_5321.method_29179(class_7923.field_44687.getKey(), new class_2960("minecraft", path));
        class_2378.method_10230(class_7923.field_44687, key.method_29177(), new class_1761(key));
        return key;
    }
}
