// Stand-in for Minecraft's HostileEntity (class_1588). Concrete here: the vanilla monsters the
// raids summon are plain hostile entities of their own types.
package net.minecraft;

public class class_1588 extends class_1314 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return class_1308.createMobAttributes().add(class_5134.field_23721);
    }

    @Override public class_3419 getSoundCategory() { return class_3419.field_15251; }
    @Override protected boolean method_23734() { return true; }
}
