/*
 * Performs the mod's server-side setup: it loads config, registers sounds, entities, items, blocks
 * and features, gives three entity types default attributes, and registers spawning, raid
 * networking and the raid command. An end-of-tick server callback then runs volcanic eruptions,
 * the raid manager and a per-player stay timer in abyssalTimers.
 */
package com.pritavo.tuo;

import com.pritavo.tuo.block.TuoBlocks;
import com.pritavo.tuo.config.TuoConfig;
import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;
import com.pritavo.tuo.entity.LeechoraptorEntity;
import com.pritavo.tuo.entity.ShadowEntity;
import com.pritavo.tuo.entity.TuoEntities;
import com.pritavo.tuo.item.TuoItems;
import com.pritavo.tuo.raid.AbyssalRaidCommand;
import com.pritavo.tuo.raid.AbyssalRaidManager;
import com.pritavo.tuo.raid.AbyssalRaidNetworking;
import com.pritavo.tuo.sound.TuoSounds;
import com.pritavo.tuo.worldgen.TuoFeatures;
import com.pritavo.tuo.worldgen.VolcanicEruptionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TuoMod implements ModInitializer {

    public static final String MOD_ID = "tuo";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Maps a player UUID to the ticks counted for that player in the Abyssal Zone; it is read and
     * written only inside the end-of-tick callback, which prunes it every tick.
     */
    private static final Map<UUID, Integer> abyssalTimers = new HashMap<>();
    private static final int RETURN_PORTAL_DELAY = 1200; // 1 minute

    @Override
    public void onInitialize() {
        LOGGER.info("The Unhinged One awakens...");
        TuoConfig.load();
        TuoSounds.register();
        TuoEntities.register();
        TuoItems.register();
        TuoBlocks.register();
        TuoFeatures.register();

        FabricDefaultAttributeRegistry.register(
                TuoEntities.THE_UNHINGED_ONE,
                UnhingedOneEntity.createAttributes().method_26866()
        );
        FabricDefaultAttributeRegistry.register(
                TuoEntities.SHADOW,
                ShadowEntity.createAttributes().method_26866()
        );
        FabricDefaultAttributeRegistry.register(
                TuoEntities.LEECHORAPTOR,
                LeechoraptorEntity.createAttributes().method_26866()
        );

        UnhingedOneSpawnManager.register();

        AbyssalRaidNetworking.register();

        AbyssalRaidCommand.register();

        // Rift state packets are accepted but need no server-side handling
        ServerPlayNetworking.registerGlobalReceiver(AbyssalRaidNetworking.RIFT_STATE_PACKET,
                (server, player, handler, buf, responseSender) -> {});

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // When this lookup gives null, the whole tick body is skipped, so no eruption, no raid
            // tick and no timer change happens, and abyssalTimers keeps its entries.
            var abyssal = server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY);
            if (abyssal == null) return;

            VolcanicEruptionManager.tick(abyssal);
            AbyssalRaidManager.tick(server);

            // Counts each player's ticks in the Abyssal Zone and places the return portal beside
            // them once the count reaches RETURN_PORTAL_DELAY. Leaving the zone drops the count.
            abyssalTimers.keySet().removeIf(id -> abyssal.method_14190(id) == null);
            for (class_3222 player : abyssal.method_18456()) {
                // merge stores 1 for a new UUID and otherwise adds 1, returning the new count; the
                // equality test is true on one tick per stay, when the count becomes 1200, and
                // later counts such as 1201 place nothing.
                if (abyssalTimers.merge(player.method_5667(), 1, Integer::sum) == RETURN_PORTAL_DELAY) {
                    // Sets the portal block's default state at the player's position moved +1 on
                    // the x axis.
                    abyssal.method_8501(player.method_24515().method_10069(1, 0, 0), TuoBlocks.ABYSSAL_RETURN_PORTAL.method_9564());
                }
            }
        });
    }

    /**
     * Pairs MOD_ID with the given path, so id("shadow") gives namespace tuo and path shadow.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
