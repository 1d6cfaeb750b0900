// Stand-in for Minecraft's BlockEntityRenderer (class_827): renders block entities of one type.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void render(T blockEntity, float tickDelta, class_4587 matrices);
}
