// Stand-in for Minecraft's BlockPos (class_2338), with its Mutable (class_2339).
package net.minecraft;

public class class_2338 extends class_2382 {

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.getX()), (int) Math.floor(pos.getY()), (int) Math.floor(pos.getZ()));
    }

    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10084() { return method_10086(1); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10087(1); }
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }

    public class_2338 method_10093(class_2350 dir) {
        return method_10069(dir.getOffsetX(), dir.getOffsetY(), dir.getOffsetZ());
    }

    /**
     * Always a fresh copy, even on an immutable position, where the game's BlockPos returns
     * itself.
     */
    public class_2338 method_10062() { return new class_2338(x, y, z); }
    public class_2339 method_25503() { return new class_2339(x, y, z); }

    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10098(class_2350 dir) {
            x += dir.getOffsetX();
            y += dir.getOffsetY();
            z += dir.getOffsetZ();
            return this;
        }
    }
}
