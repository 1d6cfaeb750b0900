// Stand-in for Minecraft's MobEntity (class_1308): goal selectors filled by initGoals on a server
// world, a target, persistence, ambient sounds and melee attacks. Goals are kept, not run.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private class_1309 target;
    private boolean persistent;
    private int ambientSoundChance;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 createMobAttributes() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0).add(class_5134.field_23722);
    }

    protected void method_5959() {
    }

    public class_1355 getGoalSelector() { return field_6201; }
    public class_1355 getTargetSelector() { return field_6185; }
    public class_1408 method_5942() { return navigation; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    public void method_5971() { persistent = true; }
    public boolean method_5947() { return persistent; }
    public boolean method_17326() { return false; }
    public boolean method_5974(double distanceSquared) { return true; }
    protected boolean method_23734() { return false; }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
                                  class_1315 entityData, class_2487 entityNbt) {
        // Returns the data untouched here. Minecraft also gives the mob a random follow-range
        // bonus and may make it left-handed.
        return entityData;
    }

    protected class_3414 method_5994() { return null; }
    public int method_5970() { return 80; }

    /** As in the game: the chance of an ambient sound grows each tick until one plays. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5805() && field_5974.method_43048(1000) < ambientSoundChance++) {
            ambientSoundChance = -method_5970();
            method_5783(method_5994(), method_6107(), method_6017());
        }
    }

    /** Hits the target with the attack damage attribute. */
    @Override
    public boolean method_6121(class_1297 target) {
        // Deals only the attack damage attribute here. Minecraft's mob attack also adds
        // enchantment damage, knockback and fire.
        float damage = (float) getAttributeValue(class_5134.field_23721);
        return target.method_5643(method_37908().method_48963().mobAttack(this), damage);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
    }
}
