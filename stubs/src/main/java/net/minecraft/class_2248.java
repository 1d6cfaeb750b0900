// Stand-in for Minecraft's Block (class_2248): settings plus the properties of its states.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
    private final Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    protected <T extends Comparable<T>> void addProperty(class_2769<T> property, T defaultValue) {
        defaults.put(property, defaultValue);
    }

    public class_2680 method_9564() { return new class_2680(this, defaults); }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !settings.fullCube && !settings.liquid;
    }

    public float method_9520() { return settings.resistance; }

    public class_4970.class_2251 getSettings() { return settings; }


    /**
     * Gives the bare id, such as minecraft:stone, where the game's Block prints
     * Block{minecraft:stone}.
     */
    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
