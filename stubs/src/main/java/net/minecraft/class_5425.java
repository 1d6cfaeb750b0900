// Stand-in for Minecraft's ServerWorldAccess (class_5425): what mob initialization and features
// may read and write of a server world.
package net.minecraft;

public interface class_5425 extends class_1922 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    class_1266 method_8404(class_2338 pos);

    class_5819 method_8409();

    int method_31607();

    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
}
