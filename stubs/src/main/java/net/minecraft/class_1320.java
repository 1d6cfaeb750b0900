// Stand-in for Minecraft's EntityAttribute (class_1320): a named value with a default and range.
package net.minecraft;

public class class_1320 {
    private final String id;
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(String id, double fallback, double min, double max) {
        this.id = id;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return fallback; }
    public double clamp(double value) { return Math.max(min, Math.min(max, value)); }

    @Override public String toString() { return id; }
}
