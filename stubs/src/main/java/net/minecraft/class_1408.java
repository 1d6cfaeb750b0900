// Stand-in for Minecraft's EntityNavigation (class_1408): a mob's path finding. Mobs follow no
// paths here (AI is not run), so there is never a path to stop.
package net.minecraft;

public class class_1408 {
    public void method_6340() {
    }
}
