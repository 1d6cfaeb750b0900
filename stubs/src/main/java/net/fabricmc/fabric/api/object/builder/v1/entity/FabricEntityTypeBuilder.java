// Stand-in for Fabric API's FabricEntityTypeBuilder: an entity type from a factory and its size
// and flags.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public final class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 spawnGroup;
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions = class_4048.method_18385(-1.0f, -1.0f);
    private boolean saveable = true;
    private boolean summonable = true;

    private FabricEntityTypeBuilder(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /** Tracking ranges and rates matter only to a networked client, which is not simulated. */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) { return this; }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) { return this; }

    public FabricEntityTypeBuilder<T> disableSaving() {
        this.saveable = false;
        return this;
    }

    public FabricEntityTypeBuilder<T> disableSummon() {
        this.summonable = false;
        return this;
    }

    /**
     * Fabric API's builder also passes fire immunity, spawnable blocks and tracking values to the
     * type, but this one passes only these five fields.
     */
    public class_1299<T> build() {
        return new class_1299<>(factory, spawnGroup, dimensions, saveable, summonable);
    }
}
