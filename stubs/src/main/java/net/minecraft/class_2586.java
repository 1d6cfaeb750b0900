// Stand-in for Minecraft's BlockEntity (class_2586): data attached to one block.
package net.minecraft;

/**
 * Has no world, NBT saving or dirty marking here.
 */
public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; }
    public class_2338 getPos() { return pos; }
    public class_2680 getCachedState() { return cachedState; }
}
