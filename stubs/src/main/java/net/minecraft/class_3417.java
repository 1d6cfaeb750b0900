// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14541 = register("block.wooden_door.close");
    public static final class_3414 field_14664 = register("block.wooden_door.open");
    public static final class_3414 field_14671 = register("entity.ender_dragon.growl");
    public static final class_3414 field_15007 = register("entity.ravager.hurt");
    public static final class_3414 field_15146 = register("entity.ravager.death");
    public static final class_3414 field_15152 = register("entity.generic.explode");
    public static final class_6880<class_3414> field_23117 =
            class_7923.field_41172.method_47983(register("block.respawn_anchor.deplete"));

    private class_3417() {}

    private static class_3414 register(String path) {
        class_2960 id = new class_2960("minecraft", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
