// Stand-in for Minecraft's Uniform (class_278): a shader uniform that keeps the values it is set to;
// the default uniform (for names a shader does not declare) keeps nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_278 {
    private final String name;
    private final float[] values;

    /** The default uniform. */
    public class_278() {
        this.name = null;
        this.values = null;
    }

    public class_278(String name, float[] initialValues) {
        this.name = name;
        this.values = initialValues.clone();
    }

    public void method_1251(float value) {
        if (values != null) values[0] = value;
    }

    public void method_1250(Matrix4f matrix) {
        if (values != null) matrix.get(values);
    }

    public String getName() { return name; }
    public boolean isDefault() { return values == null; }
    /** A copy of the values, column-major for a matrix; empty for the default uniform. */
    public float[] getValues() { return values == null ? new float[0] : values.clone(); }
    public float getFloat() { return values[0]; }
    public Matrix4f getMatrix() { return new Matrix4f().set(values); }
}
