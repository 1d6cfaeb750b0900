// Stand-in for Minecraft's Entity (class_1297): position, velocity, bounding box, age, data
// tracker, NBT save and load through the subclass hooks, sounds and removal.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId;

    private final class_1299<?> type;
    private final int id = ++nextId;
    private class_1937 world;
    protected final class_5819 field_5974 = class_5819.create();
    protected final class_2945 field_6011;
    public int field_6012;
    public boolean field_6037;
    public boolean field_5960;
    public double prevX, prevY, prevZ;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private class_5529 removalReason;
    private class_2561 customName;
    private boolean customNameVisible;
    private float stepHeight;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        method_5814(0, 0, 0);
        method_5693();
    }

    protected abstract void method_5693();
    protected abstract void method_5749(class_2487 nbt);
    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> getType() { return type; }
    public int getId() { return id; }
    public class_1937 method_37908() { return world; }
    void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world instanceof class_3218 sw ? sw.getServer() : null; }
    public UUID method_5667() { return uuid; }

    /**
     * Does nothing in this stub. In Minecraft, tick runs the base entity update every tick; here
     * only the subclasses' overrides do any work.
     */
    public void method_5773() {
    }

    // ── Position and motion ─────────────────────────────────────────────────

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        class_4048 size = type.getDimensions();
        double half = size.width() / 2.0;
        boundingBox = new class_238(x - half, y, z - half, x + half, y + size.height(), z + half);
    }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_20620(double x, double y, double z) { method_5814(x, y, z); }

    /** Remembers where the entity was at the start of a tick. */
    public void resetPosition() {
        prevX = x;
        prevY = y;
        prevZ = z;
    }

    public class_238 method_5829() { return boundingBox; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public float getHeadYaw() { return yaw; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }

    public class_243 getVelocity() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_5762(double dx, double dy, double dz) { velocity = velocity.method_1031(dx, dy, dz); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    public void method_49477(float stepHeight) { this.stepHeight = stepHeight; }
    public float getStepHeight() { return stepHeight; }

    /** Whether the eyes are inside a full block. */
    public boolean method_5757() {
        if (field_5960) return false;
        class_2338 eyes = class_2338.method_49638(new class_243(x, y + type.getDimensions().height() * 0.85, z));
        return world.method_8320(eyes).method_26212(world, eyes);
    }

    // ── Identity and state ──────────────────────────────────────────────────

    public boolean method_5779(class_1297 entity) { return entity == this; }
    public boolean method_5810() { return false; }
    public boolean method_30948() { return false; }
    public boolean method_5863() { return false; }
    public boolean method_7325() { return false; }
    public boolean isInvisible() { return false; }
    public boolean method_6034() { return !world.field_9236; }
    public int method_5850() { return 3; }

    /**
     * Checks only removal in this stub. Minecraft also makes an entity with the invulnerable flag
     * immune to most damage sources.
     */
    public boolean method_5679(class_1282 source) { return method_31481(); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_5665(class_2561 name) { this.customName = name; }
    public class_2561 getCustomName() { return customName; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }

    public class_2561 method_5477() {
        if (customName != null) return customName;
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43470(id == null ? "entity" : id.getPath());
    }

    // ── Removal ─────────────────────────────────────────────────────────────

    public void method_5650(class_5529 reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void method_31472() { method_5650(class_5529.DISCARDED); }
    public boolean method_31481() { return removalReason != null; }
    public class_5529 getRemovalReason() { return removalReason; }
    public boolean method_5805() { return !method_31481(); }
    public boolean method_31746() { return !method_31481() && type.isSaveable(); }

    // ── Sounds ──────────────────────────────────────────────────────────────

    public class_3419 getSoundCategory() { return class_3419.field_15254; }

    /**
     * Minecraft skips the sound for a silent entity. This stub has no silent flag, so the sound
     * always plays.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.playSound(null, x, y, z, sound, getSoundCategory(), volume, pitch);
    }

    /**
     * Plays nothing here, while Minecraft plays the block's step sound.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    // ── NBT ─────────────────────────────────────────────────────────────────

    public class_2487 method_5647(class_2487 nbt) {
        // Saves the position as three doubles, and the UUID and name as plain strings. Minecraft
        // writes a Pos list, an int-array UUID and the name as JSON text, so real saved entity
        // data does not load through readNbt.
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10582("UUID", uuid.toString());
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        if (nbt.method_10545("UUID")) uuid = UUID.fromString(nbt.method_10558("UUID"));
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }

    public enum class_5529 {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        CHANGED_DIMENSION
    }
}
