// Stand-in for Minecraft's BufferBuilder (class_287): collects transformed vertices (position, uv, colour)
// of one draw; checks each vertex has exactly the elements of the format.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    private class_293.class_5596 mode;
    private class_293 format;
    private final List<Vertex> vertices = new ArrayList<>();
    private final Set<String> elements = new LinkedHashSet<>();
    private Vector3f pos;
    private float u, v;
    private int color = -1;

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        this.format = format;
        vertices.clear();
        clearVertex();
    }

    @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        if (mode == null) throw new IllegalStateException("Not building!");
        pos = matrix.transformPosition(new Vector3f(x, y, z));
        return element("Position");
    }

    @Override public class_4588 method_22913(float u, float v) {
        this.u = u;
        this.v = v;
        return element("UV0");
    }

    @Override public class_4588 method_1336(int red, int green, int blue, int alpha) {
        color = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
        return element("Color");
    }

    @Override public void method_1344() {
        if (!elements.equals(new LinkedHashSet<>(format.getElementNames())))
            throw new IllegalStateException("Vertex has " + elements + " but format " + format + " needs " + format.getElementNames());
        vertices.add(new Vertex(pos, u, v, color));
        clearVertex();
    }

    /** Finishes the draw and hands its vertices over; the builder is free again. */
    public Built end() {
        if (mode == null) throw new IllegalStateException("Not building!");
        if (!elements.isEmpty()) throw new IllegalStateException("Unfinished vertex " + elements);
        if (vertices.size() % mode.getVertexCount() != 0)
            throw new IllegalStateException(vertices.size() + " vertices do not make whole " + mode + " primitives");
        Built built = new Built(mode, format, List.copyOf(vertices));
        mode = null;
        format = null;
        vertices.clear();
        return built;
    }

    private void clearVertex() {
        elements.clear();
        u = v = 0;
        color = -1;
    }

    private class_4588 element(String name) {
        if (!elements.add(name)) throw new IllegalStateException(name + " given twice for one vertex");
        return this;
    }

    /** Colour is ARGB; u and v are 0 and colour -1 (opaque white) when the format has none. */
    public record Vertex(Vector3f pos, float u, float v, int color) {}

    public record Built(class_293.class_5596 mode, class_293 format, List<Vertex> vertices) {}
}
