// Stand-in for Minecraft's AmethystClusterBlock (class_5542): a cluster facing any direction.
package net.minecraft;

public class class_5542 extends class_2248 {
    public static final class_2753 field_27087 = class_2753.of("facing", class_2350.values());

    public class_5542(class_4970.class_2251 settings) {
        super(settings);
        addProperty(field_27087, class_2350.field_11036);
    }
}
