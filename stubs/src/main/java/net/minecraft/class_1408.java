// Stand-in for Minecraft's EntityNavigation (class_1408): whether the mob follows a path.
package net.minecraft;

public class class_1408 {
    private boolean following;

    public void startMoving() { following = true; }
    public void method_6340() { following = false; }
    public boolean isIdle() { return !following; }
}
