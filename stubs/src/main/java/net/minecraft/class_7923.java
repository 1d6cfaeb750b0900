// Stand-in for Minecraft's Registries (class_7923): the static game registries the mod and the
// host fill.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_5321.ofRegistry(new class_2960("sound_event")));
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_5321.ofRegistry(new class_2960("block")));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_5321.ofRegistry(new class_2960("entity_type")));
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_5321.ofRegistry(new class_2960("item")));
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_5321.ofRegistry(new class_2960("block_entity_type")));
    public static final class_2378<class_3031<?>> field_41144 = new class_2378<>(class_5321.ofRegistry(new class_2960("worldgen/feature")));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_5321.ofRegistry(new class_2960("item_group")));

    private class_7923() {}
}
