// Stand-in for Minecraft's RevengeGoal (class_1399); kept, not run.
package net.minecraft;

public class class_1399 extends class_1352 {
    public final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob);
        this.noRevengeTypes = noRevengeTypes;
    }
}
