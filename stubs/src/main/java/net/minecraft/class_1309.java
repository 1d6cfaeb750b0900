// Stand-in for Minecraft's LivingEntity (class_1309): health and attributes from the type's
// default attributes, damage and death, status effects and their sounds.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public boolean field_6252;
    public float headYaw;
    private final Map<class_1320, Double> attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.get(type);
        if (defaults == null) throw new IllegalStateException("No default attributes for entity type " + class_7923.field_41177.method_10221(type));
        this.attributes = new HashMap<>(defaults.getBaseValues());
        this.health = method_6063();
    }

    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133()
                .add(class_5134.field_23716).add(class_5134.field_23718)
                .add(class_5134.field_23719).add(class_5134.field_23724);
    }

    @Override protected void method_5693() {
    }

    @Override public float getHeadYaw() { return headYaw; }

    // ── Attributes and health ───────────────────────────────────────────────

    public double getAttributeValue(class_1320 attribute) {
        Double value = attributes.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }
    public float method_6032() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0f, Math.min(health, method_6063())); }
    public boolean method_29504() { return health <= 0.0f; }
    @Override public boolean method_5805() { return super.method_5805() && !method_29504(); }

    /** Lowers health; at zero the entity dies and, unless a player, is removed. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_5679(source) || method_29504()) return false;
        // There is no armor reduction or hurt cooldown here, so each call takes the full amount,
        // unlike in Minecraft.
        setHealth(health - amount);
        if (method_29504()) {
            method_5783(method_6002(), method_6107(), method_6017());
            method_6078(source);
            // Removed at once here. Minecraft keeps a dead mob for its death animation and removes
            // it about twenty ticks later.
            if (!(this instanceof class_1657)) method_5650(class_5529.KILLED);
        } else {
            method_5783(method_6011(source), method_6107(), method_6017());
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        dead = true;
    }

    public boolean hasDied() { return dead; }

    public boolean method_6121(class_1297 target) { return false; }

    // ── Status effects ──────────────────────────────────────────────────────

    public boolean method_6092(class_1293 effect) {
        // Replaces any effect of the same type outright. Minecraft merges a new effect into an
        // existing one and may refuse effects the entity cannot have.
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 getStatusEffect(class_1291 effect) { return effects.get(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    @Override public boolean isInvisible() { return method_6059(class_1294.field_5905); }

    @Override
    public void method_5773() {
        super.method_5773();
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
    }

    // ── Sounds and movement hooks ───────────────────────────────────────────

    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }
    protected float method_6107() { return 1.0f; }
    public float method_6017() { return (field_5974.method_43057() - field_5974.method_43057()) * 0.2f + 1.0f; }
    public boolean method_6094() { return false; }
    protected float method_6106() { return 0.42f; }

    protected int method_23329(float fallDistance, float damageMultiplier) {
        return (int) Math.ceil((fallDistance - method_5850()) * damageMultiplier);
    }

    // ── NBT ─────────────────────────────────────────────────────────────────

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10549("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) setHealth((float) nbt.method_10574("Health"));
    }
}
