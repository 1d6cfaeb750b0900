// Stand-in for Minecraft's DefaultAttributeContainer (class_5132) and its Builder (class_5133):
// the base attribute values of an entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> baseValues;

    private class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    public boolean has(class_1320 attribute) { return baseValues.containsKey(attribute); }

    public double getBaseValue(class_1320 attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    public Map<class_1320, Double> getBaseValues() { return baseValues; }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 add(class_1320 attribute) { return method_26868(attribute, attribute.getDefaultValue()); }

        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            values.put(attribute, attribute.clamp(baseValue));
            return this;
        }

        public class_5132 method_26866() { return new class_5132(values); }
    }
}
