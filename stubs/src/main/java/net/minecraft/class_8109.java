// Stand-in for Minecraft's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    /**
     * Minecraft returns one cached source here; this stub builds a new one per call.
     */
    public class_1282 method_48794() { return new class_1282("inFire", null); }
    public class_1282 generic() { return new class_1282("generic", null); }
    public class_1282 mobAttack(class_1309 attacker) { return new class_1282("mob", attacker); }
    public class_1282 playerAttack(class_1657 attacker) { return new class_1282("player", attacker); }
}
