// Stand-in for Minecraft's WallTorchBlock (class_2555): a torch facing a horizontal direction.
package net.minecraft;

public class class_2555 extends class_2248 {
    public static final class_2753 field_11731 = class_2753.of("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    public class_2555(class_4970.class_2251 settings) {
        super(settings);
        addProperty(field_11731, class_2350.field_11043);
    }
}
