// Stand-in for Minecraft's EntityRenderer (class_897): renders one entity type; records what it rendered.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;
    private final Set<T> rendered = new LinkedHashSet<>();

    protected class_897(class_5617.class_5618 ctx) {
    }

    /** Called by the host once per frame for each entity of this renderer's type. */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices) { rendered.add(entity); }

    /** Every entity this renderer has drawn, in the order first drawn. */
    public List<T> getRenderedEntities() { return List.copyOf(rendered); }
    public float getShadowRadius() { return field_4673; }
}
