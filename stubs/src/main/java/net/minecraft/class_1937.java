// Stand-in for Minecraft's World (class_1937): blocks (the generator's flat ground plus what was
// set), block entities, entities, time, weather and spawn point.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.create();
    private final class_5321<class_1937> key;
    private final int bottomY;
    private final int height;
    protected final class_2794 generator;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    protected long timeOfDay;
    private final class_2338 spawnPos;
    private boolean raining;
    private boolean thundering;
    private int clearWeatherTime;
    private int rainTime;

    protected class_1937(class_5321<class_1937> key, boolean isClient, int bottomY, int height, class_2794 generator) {
        this.key = key;
        this.field_9236 = isClient;
        this.bottomY = bottomY;
        this.height = height;
        this.generator = generator;
        // The spawn point is fixed at x 0, z 0, just above the generator's ground, and has no
        // setter; the game's world reads it from the world properties, where it can be changed.
        this.spawnPos = new class_2338(0, generator.getGroundTop() + 1, 0);
    }

    public abstract class_1928 method_8450();

    public class_5321<class_1937> method_27983() { return key; }

    // ── Blocks ──────────────────────────────────────────────────────────────

    public int method_31607() { return bottomY; }
    public int getTopYInclusive() { return bottomY + height - 1; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        // Outside the height range this gives plain air, where the game's World gives void air.
        if (y < bottomY || y > getTopYInclusive()) return class_2246.field_10124.method_9564();
        class_2680 state = blocks.get(pos);
        return state != null ? state : generator.getBaseState(y);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** Returns false outside the world or when the block is already that state. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored, so no neighbour updates or client sync happen here; in the game,
        // flag 1 updates neighbours and flag 2 notifies listeners such as clients.
        int y = pos.method_10264();
        if (y < bottomY || y > getTopYInclusive()) return false;
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        class_2338 key = pos.method_10062();
        if (state.equals(generator.getBaseState(y))) blocks.remove(key);
        else blocks.put(key, state);
        if (!old.method_27852(state.getBlock())) {
            blockEntities.remove(key);
            if (state.getBlock() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(key, state);
                if (be != null) blockEntities.put(key, be);
            }
        }
        return true;
    }

    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

    public class_2586 getBlockEntity(class_2338 pos) { return blockEntities.get(pos); }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = getTopYInclusive(); y >= bottomY; y--) {
            if (type.isSurface(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return bottomY;
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    // ── Entities ────────────────────────────────────────────────────────────

    /** Adds an entity; refused when it is removed or its UUID is already in this world. */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) return false;
        for (class_1297 e : entities) {
            if (e.method_5667().equals(entity.method_5667())) return false;
        }
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    /** Takes an entity out without removing it, as when a player changes worlds. */
    public void detach(class_1297 entity) { entities.remove(entity); }

    public List<class_1297> getEntities() {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 e : entities) if (!e.method_31481()) list.add(e);
        return list;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> list = new ArrayList<>();
        for (class_1297 e : getEntities()) if (e instanceof class_1657 p) list.add(p);
        return list;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : getEntities()) {
            if (type.isInstance(e) && e.method_5829().intersects(box) && predicate.test(type.cast(e))) list.add(type.cast(e));
        }
        return list;
    }

    /** The nearest non-spectator player within maxDistance (any distance when negative). */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (p.method_7325()) continue;
            double d = p.method_5858(entity);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestSq) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }

    /** Advances time and ticks every entity, handing each to the blocks it touches. */
    public void tick() {
        time++;
        timeOfDay++;
        if (raining && rainTime > 0 && --rainTime == 0) raining = thundering = false;
        if (clearWeatherTime > 0) clearWeatherTime--;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e.method_31481() || e.method_37908() != this) continue;
            e.resetPosition();
            e.field_6012++;
            e.method_5773();
            if (!e.method_31481() && e.method_37908() == this) touchBlocks(e);
        }
        entities.removeIf(class_1297::method_31481);
    }

    private void touchBlocks(class_1297 entity) {
        class_238 box = entity.method_5829();
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX - 1.0E-7); x++) {
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY - 1.0E-7); y++) {
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ - 1.0E-7); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    if (!state.method_26215()) state.getBlock().method_9548(state, this, pos, entity);
                    if (entity.method_31481() || entity.method_37908() != this) return;
                }
            }
        }
    }

    // ── Sounds ──────────────────────────────────────────────────────────────

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playSound(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
        playSound(except, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, category, volume, pitch);
    }

    /** Sends the sound to every player in hearing range: 16 blocks, times the volume above 1. */
    public void playSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (sound == null) return;
        double range = volume > 1.0f ? 16.0 * volume : 16.0;
        class_6880<class_3414> entry = class_7923.field_41172.method_47983(sound);
        for (class_1657 p : method_18456()) {
            if (p != except && p instanceof class_3222 sp && p.method_5649(x, y, z) < range * range) {
                sp.field_13987.method_14364(new class_2767(entry, category, x, y, z, volume, pitch, field_9229.method_43055()));
            }
        }
    }

    // ── Time, weather, spawn ────────────────────────────────────────────────

    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public class_2338 method_43126() { return spawnPos; }
    public class_5819 method_8409() { return field_9229; }
    /**
     * Local difficulty here grows only with world time, while the game also takes in the
     * difficulty setting, the chunk's inhabited time and the moon size.
     */
    public class_1266 method_8404(class_2338 pos) { return new class_1266(Math.min(1.0f, time / 72000.0f) * 1.5f + 0.75f); }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearDuration;
        this.rainTime = rainDuration;
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    public int getClearWeatherTime() { return clearWeatherTime; }

    /**
     * A new damage-source set on each call, where the game's world keeps one instance.
     */
    public class_8109 method_48963() { return new class_8109(); }
}
