/*
 * An extra hitbox entity that sends any damage it takes to the UnhingedOneEntity that owns it. The
 * owner-taking constructor links a part to its owner and uses the owner's world. The (type, world)
 * constructor is the registry factory and leaves the owner null, so damage to such a part is
 * dropped. The part has no tick behaviour and reads or writes no NBT, which matches the type's
 * disableSaving flag.
 */
package com.pritavo.tuo.entity;

import com.pritavo.tuo.UnhingedOneEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

/**
 * Hitbox part for The Unhinged One.
 * All hitboxes forward damage to the owner.
 */
public class UnhingedOnePartEntity extends class_1297 {

    public final UnhingedOneEntity owner;
    public final float partWidth;
    public final float partHeight;

    public UnhingedOnePartEntity(UnhingedOneEntity owner, String name, float width, float height) {
        // owner.method_37908() dereferences owner, so this constructor requires a non-null owner.
        super(TuoEntities.UNHINGED_ONE_PART, owner.method_37908());
        this.owner = owner;
        this.partWidth = width;
        this.partHeight = height;
        this.field_5960 = true; // noClip = true on the base class
    }

    public UnhingedOnePartEntity(class_1299<? extends UnhingedOnePartEntity> type, class_1937 world) {
        super(type, world);
        // A factory-built part has no owner and default 1.0f sizes; method_5643 then always
        // returns false.
        this.owner = null;
        this.partWidth = 1.0f;
        this.partHeight = 1.0f;
        this.field_5960 = true;
    }

    // Forward all damage to the owner
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage for which method_5679 is true is dropped before forwarding.
        if (this.method_5679(source)) return false;
        // The owner receives the same source and amount, and its result becomes this part's
        // result.
        if (this.owner != null) return this.owner.method_5643(source, amount);
        return false;
    }

    /**
     * A part counts as the same as itself and as its owner, so comparing a part with its owner
     * returns true.
     */
    @Override public boolean method_5779(class_1297 entity) { return this == entity || owner == entity; }
    @Override public boolean method_5810() { return false; }
    @Override public boolean method_30948() { return false; }
    @Override public boolean method_5863() { return true; }
    @Override public boolean method_31746() { return false; }

    /**
     * The empty tick means a part does nothing on its own each tick.
     */
    @Override public void method_5773() {}
    @Override protected void method_5693() {}
    @Override protected void method_5749(class_2487 nbt) {}
    @Override protected void method_5652(class_2487 nbt) {}
}
