// Stand-in for Minecraft's Heightmap (class_2902): which blocks count as a column's surface.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        /** Blocks that stop movement, and fluids. */
        field_13197(state -> state.method_51367() || state.isLiquid()),
        /** The same, leaves aside (no leaves exist here). */
        field_13203(state -> state.method_51367() || state.isLiquid());

        private final Predicate<class_2680> blocks;

        class_2903(Predicate<class_2680> blocks) {
            this.blocks = blocks;
        }

        public boolean isSurface(class_2680 state) { return blocks.test(state); }
    }
}
