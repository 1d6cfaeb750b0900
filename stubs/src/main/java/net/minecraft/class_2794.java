// Stand-in for Minecraft's ChunkGenerator (class_2794): a plain generator of flat ground under
// open air, one block type up to a top height.
package net.minecraft;

public class class_2794 {
    private final class_2680 ground;
    private final int groundTop;

    public class_2794(class_2680 ground, int groundTop) {
        this.ground = ground;
        this.groundTop = groundTop;
    }

    public class_2680 getBaseState(int y) {
        return y <= groundTop ? ground : class_2246.field_10124.method_9564();
    }

    public int getGroundTop() { return groundTop; }
}
