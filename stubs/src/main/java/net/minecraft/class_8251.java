// Stand-in for Blaze3D's VertexSorter (class_8251): how a projection orders translucent quads.
// Draws are recorded here, not sorted, so a sorter only names its order.
package net.minecraft;

public interface class_8251 {
    /** Orders quads by depth, as an orthographic projection needs. */
    class_8251 field_43361 = new class_8251() {};
}
