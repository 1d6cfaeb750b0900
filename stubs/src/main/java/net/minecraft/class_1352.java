// Stand-in for Minecraft's Goal (class_1352): one AI behaviour of a mob. Goals are not run here.
package net.minecraft;

public abstract class class_1352 {
    protected final class_1308 mob;

    protected class_1352(class_1308 mob) {
        this.mob = mob;
    }
}
