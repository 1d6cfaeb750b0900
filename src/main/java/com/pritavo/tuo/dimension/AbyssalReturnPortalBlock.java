/*
 * Defines the block that sends a player out of the Abyssal Zone. It creates an
 * AbyssalReturnPortalBlockEntity and has an empty collision shape, so entities move into it. When
 * a server player touches it, it plays effects and hands the player to
 * AbyssalZoneTeleporter.teleportBackSimple at most once a second. The remaining overrides return
 * fixed values, including a very high blast resistance.
 */
package com.pritavo.tuo.dimension;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3611;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class AbyssalReturnPortalBlock extends class_2237 {

    public AbyssalReturnPortalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AbyssalReturnPortalBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // An empty shape lets players walk into the block instead of standing on it, which is what
        // lets the contact handler below run.
        return class_259.method_1073();
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Client worlds return here, so particles, sound and teleport each happen once, on the
        // server. Entities that are not server players are ignored.
        if (world.field_9236) return;
        if (entity instanceof class_3222 player) {
            // Only process once per second
            if (player.field_6012 % 20 != 0) return;

            // Visual feedback
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_23190,
                        pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        50, 0.5, 0.5, 0.5, 0.1);
            }
            // Effects play at the portal before the player leaves. The return reads only the
            // in-memory position that teleportToAbyssalSimple saved; with no entry, the player
            // goes to the overworld spawn.
            world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 1.5f, 0.8f);

            // Teleport back
            AbyssalZoneTeleporter.teleportBackSimple(player);
        }
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public boolean method_22358(class_2680 state, class_3611 fluid) {
        return false;
    }

    @Override
    public float method_9520() {
        return 3600000.0F; // explosion-proof
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        return false;
    }
}
