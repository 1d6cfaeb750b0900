// Stand-in for Minecraft's LookAtEntityGoal (class_1361); kept, not run.
package net.minecraft;

public class class_1361 extends class_1352 {
    public final Class<? extends class_1309> targetType;
    public final float range;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        super(mob);
        this.targetType = targetType;
        this.range = range;
    }
}
