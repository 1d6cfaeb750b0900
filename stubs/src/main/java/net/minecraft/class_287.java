// Stand-in for Minecraft's BufferBuilder (class_287): collects the transformed vertices (position,
// uv, colour) of one draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    private class_293.class_5596 mode;
    private class_293 format;
    private final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos;
    private float u, v;
    private int color = -1;

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        pos = matrix.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    @Override public class_4588 method_22913(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) {
        color = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
        return this;
    }

    @Override public void method_1344() {
        vertices.add(new Vertex(pos, u, v, color));
        u = v = 0;
        color = -1;
    }

    /** Finishes the draw and hands its vertices over. */
    public Built end() {
        Built built = new Built(mode, format, List.copyOf(vertices));
        vertices.clear();
        return built;
    }

    /** Colour is ARGB; u and v are 0 and colour -1 (opaque white) when not given. */
    public record Vertex(Vector3f pos, float u, float v, int color) {}

    public record Built(class_293.class_5596 mode, class_293 format, List<Vertex> vertices) {}
}
