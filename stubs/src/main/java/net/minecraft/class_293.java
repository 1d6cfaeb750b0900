// Stand-in for Minecraft's VertexFormat (class_293): a named list of vertex elements.
package net.minecraft;

import java.util.List;

public class class_293 {
    private final String name;
    private final List<String> elementNames;

    public class_293(String name, List<String> elementNames) {
        this.name = name;
        this.elementNames = List.copyOf(elementNames);
    }

    public String getName() { return name; }
    public List<String> getElementNames() { return elementNames; }
    @Override public String toString() { return name; }

    /**
     * Holds one draw mode, while Minecraft's enum has several.
     */
    public enum class_5596 {
        field_27382
    }
}
