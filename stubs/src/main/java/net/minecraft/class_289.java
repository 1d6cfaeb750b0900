// Stand-in for Minecraft's Tessellator (class_289): one shared buffer; draw() records the draw call
// with the projection in force.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();

    private final class_287 buffer = new class_287();
    private final List<DrawCall> drawCalls = new ArrayList<>();

    public static class_289 method_1348() { return INSTANCE; }
    public class_287 method_1349() { return buffer; }

    /** Ends the buffer and records it with the current shader and render state. */
    public void method_1350() {
        class_287.Built built = buffer.end();
        drawCalls.add(new DrawCall(RenderSystem.getShader(), built.mode(), built.format(), built.vertices(),
                RenderSystem.isBlendEnabled(), RenderSystem.isCullEnabled(), RenderSystem.isDepthMask(),
                new Matrix4f(RenderSystem.getProjectionMatrix())));
    }

    public List<DrawCall> getDrawCalls() { return List.copyOf(drawCalls); }
    public void clearDrawCalls() { drawCalls.clear(); }

    public record DrawCall(class_5944 shader, class_293.class_5596 mode, class_293 format, List<class_287.Vertex> vertices,
                           boolean blend, boolean cull, boolean depthMask, Matrix4f projection) {}
}
