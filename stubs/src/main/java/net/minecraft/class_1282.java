// Stand-in for Minecraft's DamageSource (class_1282): a damage type name and who caused it.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public String getName() { return name; }
    public class_1297 getAttacker() { return attacker; }
}
