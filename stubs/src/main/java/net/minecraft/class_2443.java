// Stand-in for Minecraft's RailBlock (class_2443): a rail with a shape.
package net.minecraft;

public class class_2443 extends class_2248 {
    public static final class_2754<class_2768> field_11369 = class_2754.of("shape", class_2768.values());

    public class_2443(class_4970.class_2251 settings) {
        super(settings);
        addProperty(field_11369, class_2768.field_12665);
    }
}
