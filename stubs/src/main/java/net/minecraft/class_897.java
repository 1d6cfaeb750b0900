// Stand-in for Minecraft's EntityRenderer (class_897): renders one entity type; records what it rendered.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;
    private final List<T> rendered = new ArrayList<>();

    protected class_897(class_5617.class_5618 ctx) {
        Objects.requireNonNull(ctx, "renderer context");
    }

    /** Called by the host once per frame for each entity of this renderer's type. */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices) { rendered.add(entity); }

    public List<T> getRenderedEntities() { return Collections.unmodifiableList(rendered); }
    public float getShadowRadius() { return field_4673; }
}
