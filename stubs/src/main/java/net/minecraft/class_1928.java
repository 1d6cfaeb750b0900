// Stand-in for Minecraft's GameRules (class_1928), with its Key (class_4313) and BooleanRule
// (class_4310).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4310> field_19390 = new class_4313<>("doMobSpawning", true);

    private final Map<class_4313<class_4310>, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313<class_4310> key) {
        return values.getOrDefault(key, key.defaultValue);
    }

    /**
     * A plain setter here. In Minecraft a boolean rule changes through its own set, which also
     * notifies the server.
     */
    public void setBoolean(class_4313<class_4310> key, boolean value) {
        values.put(key, value);
    }

    public static final class class_4313<T> {
        private final String name;
        private final boolean defaultValue;

        class_4313(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String getName() { return name; }
    }

    public static final class class_4310 {
        private class_4310() {}
    }
}
