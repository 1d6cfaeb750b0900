// Stand-in for Blaze3D's RenderSystem: the render state (blend, cull, depth mask, shader, projection) the mod sets.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;
import net.minecraft.class_8251;

import org.joml.Matrix4f;

public final class RenderSystem {
    private static final int SRC_ALPHA = 0x0302, ONE_MINUS_SRC_ALPHA = 0x0303, ONE = 1;

    private static Matrix4f projectionMatrix = new Matrix4f();
    private static Matrix4f savedProjectionMatrix = new Matrix4f();
    private static boolean blend;
    private static boolean cull = true;
    private static boolean depthMask = true;
    private static int[] blendFunc = {ONE, 0, ONE, 0};
    private static class_5944 shader;

    private RenderSystem() {}

    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
    /**
     * The vertex sorting argument is ignored here, while Blaze3D's RenderSystem keeps it alongside
     * the matrix.
     */
    public static void setProjectionMatrix(Matrix4f matrix, class_8251 vertexSorting) { projectionMatrix = new Matrix4f(matrix); }
    public static void backupProjectionMatrix() { savedProjectionMatrix = projectionMatrix; }
    public static void restoreProjectionMatrix() { projectionMatrix = savedProjectionMatrix; }

    /**
     * Only flags are recorded here, while Blaze3D's calls change OpenGL state and check that they
     * run on the render thread.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { blendFunc = new int[] {SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ONE_MINUS_SRC_ALPHA}; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }

    /** Binds the supplied program at once. */
    public static void setShader(Supplier<class_5944> supplier) { shader = supplier.get(); }

    public static class_5944 getShader() { return shader; }
    public static boolean isBlendEnabled() { return blend; }
    public static boolean isCullEnabled() { return cull; }
    public static boolean isDepthMask() { return depthMask; }
    /** GL factors: source RGB, destination RGB, source alpha, destination alpha. */
    public static int[] getBlendFunc() { return blendFunc.clone(); }
}
