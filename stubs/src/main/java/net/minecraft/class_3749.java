// Stand-in for Minecraft's LanternBlock (class_3749): a lantern standing or hanging.
package net.minecraft;

public class class_3749 extends class_2248 {
    public static final class_2746 field_16545 = class_2746.of("hanging");

    public class_3749(class_4970.class_2251 settings) {
        super(settings);
        addProperty(field_16545, false);
    }
}
