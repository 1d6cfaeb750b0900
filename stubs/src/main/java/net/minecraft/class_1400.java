// Stand-in for Minecraft's ActiveTargetGoal (class_1400); kept, not run.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    public final Class<T> targetClass;
    public final boolean checkVisibility;

    /**
     * Only stores its arguments; Minecraft's goal also builds its target predicate.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob);
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
    }
}
