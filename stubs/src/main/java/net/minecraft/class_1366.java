// Stand-in for Minecraft's MeleeAttackGoal (class_1366); kept, not run.
package net.minecraft;

public class class_1366 extends class_1352 {
    public final double speed;
    public final boolean pauseWhenMobIdle;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        super(mob);
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
    }
}
