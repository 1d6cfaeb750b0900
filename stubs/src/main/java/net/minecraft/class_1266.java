// Stand-in for Minecraft's LocalDifficulty (class_1266).
package net.minecraft;

public class class_1266 {
    private final float localDifficulty;

    /**
     * Minecraft computes this value; here it is given directly.
     */
    public class_1266(float localDifficulty) {
        this.localDifficulty = localDifficulty;
    }

    public float getLocalDifficulty() { return localDifficulty; }
}
