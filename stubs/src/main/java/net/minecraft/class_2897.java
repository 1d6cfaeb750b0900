// Stand-in for Minecraft's FlatChunkGenerator (class_2897).
package net.minecraft;

public class class_2897 extends class_2794 {
    public class_2897(class_2680 ground, int groundTop) {
        super(ground, groundTop);
    }
}
