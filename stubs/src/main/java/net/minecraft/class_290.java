// Stand-in for Minecraft's VertexFormats (class_290): the vertex formats the mod draws with.
package net.minecraft;

import java.util.List;

public final class class_290 {
    public static final class_293 field_1585 = new class_293("position_tex", List.of("Position", "UV0"));
    public static final class_293 field_1576 = new class_293("position_color", List.of("Position", "Color"));

    private class_290() {}
}
