// Stand-in for Minecraft's Item (class_1792), with its Settings (class_1793).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public class_1793 getSettings() { return settings; }

    @Override public class_1792 method_8389() { return this; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class class_1793 {
        /**
         * Fixed at 64 with no setter here; Minecraft's settings can change it.
         */
        protected int maxCount = 64;

        public int getMaxCount() { return maxCount; }
    }
}
