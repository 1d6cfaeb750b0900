// Stand-in for Minecraft's Direction (class_2350) and its Axis (class_2351).
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final int dx, dy, dz;

    class_2350(String name, int dx, int dy, int dz) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int getOffsetX() { return dx; }
    public int getOffsetY() { return dy; }
    public int getOffsetZ() { return dz; }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** The direction with exactly this unit offset, or null. */
    public static class_2350 method_50026(int x, int y, int z) {
        for (class_2350 d : values()) {
            if (d.dx == x && d.dy == y && d.dz == z) return d;
        }
        return null;
    }

    @Override public String toString() { return name; }

    public enum class_2351 {
        field_11048("x"),
        field_11052("y"),
        field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        public boolean method_10179() { return this != field_11052; }

        @Override public String toString() { return name; }
    }
}
