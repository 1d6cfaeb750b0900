// Stand-in for Minecraft's EndPortalBlockEntityRenderer (class_840): records each portal it renders.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class class_840<T extends class_2640> implements class_827<T> {
    private final List<T> rendered = new ArrayList<>();

    public class_840(class_5614.class_5615 ctx) { Objects.requireNonNull(ctx, "renderer context"); }

    /**
     * Draws nothing, unlike Minecraft's renderer, which draws the portal surface.
     */
    @Override public void render(T blockEntity, float tickDelta, class_4587 matrices) { rendered.add(blockEntity); }

    public List<T> getRendered() { return Collections.unmodifiableList(rendered); }
}
