// Stand-in for Minecraft's EndPortalBlockEntity (class_2640).
package net.minecraft;

import java.util.Set;

public class class_2640 extends class_2586 {
    /**
     * Supports no block, unlike Minecraft's end portal type.
     */
    public static final class_2591<class_2640> END_PORTAL = new class_2591<>(class_2640::new, Set.of());

    public class_2640(class_2338 pos, class_2680 state) {
        super(END_PORTAL, pos, state);
    }
}
