// Stand-in for Minecraft's EntityType (class_1299): creates its entities and holds their size,
// spawn group and flags; registers the vanilla types the mod uses, with their default attributes.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1657> field_6097 =
            vanilla("player", class_1311.field_17715, 0.6f, 1.8f, (type, world) -> null, class_1657.createPlayerAttributes());
    public static final class_1299<class_1538> field_6112 =
            vanilla("lightning_bolt", class_1311.field_17715, 0.0f, 0.0f, class_1538::new, null);
    public static final class_1299<class_1588> field_6051 = monster("zombie", 0.6f, 1.95f,
            class_1588.method_26918().method_26868(class_5134.field_23717, 35).method_26868(class_5134.field_23719, 0.23)
                    .method_26868(class_5134.field_23721, 3).method_26868(class_5134.field_23724, 2));
    public static final class_1299<class_1588> field_6137 = monster("skeleton", 0.6f, 1.99f,
            class_1588.method_26918().method_26868(class_5134.field_23719, 0.25));
    public static final class_1299<class_1588> field_6046 = monster("creeper", 0.6f, 1.7f,
            class_1588.method_26918().method_26868(class_5134.field_23719, 0.25));
    public static final class_1299<class_1588> field_6090 = monster("evoker", 0.6f, 1.95f,
            class_1588.method_26918().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 12)
                    .method_26868(class_5134.field_23716, 24));
    public static final class_1299<class_1588> field_6134 = monster("ravager", 1.95f, 2.2f,
            class_1588.method_26918().method_26868(class_5134.field_23716, 100).method_26868(class_5134.field_23719, 0.3)
                    .method_26868(class_5134.field_23718, 0.75).method_26868(class_5134.field_23721, 12)
                    .method_26868(class_5134.field_23722, 1.5).method_26868(class_5134.field_23717, 32));
    public static final class_1299<class_1588> field_6117 = monster("vindicator", 0.6f, 1.95f,
            class_1588.method_26918().method_26868(class_5134.field_23719, 0.35).method_26868(class_5134.field_23717, 12)
                    .method_26868(class_5134.field_23716, 24).method_26868(class_5134.field_23721, 5));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final boolean saveable;
    private final boolean summonable;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean saveable, boolean summonable) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.saveable = saveable;
        this.summonable = summonable;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    @SuppressWarnings("unchecked")
    @Override
    public T method_31796(class_1297 entity) { return entity.getType() == this ? (T) entity : null; }

    public class_4048 getDimensions() { return dimensions; }
    public class_1311 getSpawnGroup() { return spawnGroup; }
    public boolean isSaveable() { return saveable; }
    public boolean isSummonable() { return summonable; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "EntityType" : id.toString();
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_1311 group, float width, float height,
                                                                 class_4049<T> factory, class_5132.class_5133 attributes) {
        // Every type made here is saveable and summonable. In Minecraft, the player and lightning
        // bolt types have saving disabled, and the player type cannot be summoned.
        class_1299<T> type = new class_1299<>(factory, group, class_4048.method_18385(width, height), true, true);
        class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", path), type);
        if (attributes != null) class_5135.put(type, attributes.method_26866());
        return type;
    }

    private static class_1299<class_1588> monster(String path, float width, float height, class_5132.class_5133 attributes) {
        return vanilla(path, class_1311.field_6302, width, height, class_1588::new, attributes);
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
