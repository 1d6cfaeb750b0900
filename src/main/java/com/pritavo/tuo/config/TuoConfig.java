/*
 * Holds the mod's tunable settings as one shared instance backed by tuo.json in the loader's
 * config directory. get() runs load() on first use. load() parses the file with Gson and falls
 * back to defaults when the file is missing, empty or unreadable; except after a read failure, it
 * then writes the instance back out pretty-printed. Values from the file are taken as written,
 * with no range checks, and any caller can change the public fields at runtime.
 */
package com.pritavo.tuo.config;

import com.pritavo.tuo.TuoMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class TuoConfig {

    /**
     * Null until the first get() or load(). Each load() replaces it, so a caller holding an older
     * reference keeps the old values.
     */
    private static TuoConfig INSTANCE;

    /**
     * Pretty printing writes tuo.json with one field per line, which keeps it editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // --- TUO Entity ---
    public double maxHealth = 200.0;
    public double movementSpeed = 0.28;
    public double attackDamage = 8.0;
    public double attackKnockback = 6.0;
    public double armor = 4.0;
    public double knockbackResistance = 0.8;
    public double followRange = 512.0;
    public double doorTriggerHpPercent = 0.15;

    // --- Spawn Scheduling ---
    public int spawnIntervalDays = 2;
    public int maxAlive = 1;
    public int musicRange = 150;
    public int teleportCooldownTicks = 1200; // 1min in Minecraft ticks (20 ticks per second)

    // --- Raid Settings ---
    public boolean raidsEnabled = true;
    public int raidIntervalMinDays = 10;
    public int raidIntervalMaxDays = 15;
    public boolean requireDiamondsAdvancement = true;
    public int riftBuildupTicks = 1200;
    public int waveIntermissionTicks = 100;
    public int raidSpawnRadius = 40;
    public int riftHeightOffset = 80;

    /**
     * Loads only on the first call. Later calls return the same object until load() is called
     * again.
     */
    public static TuoConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    public static void load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("tuo.json");

        if (Files.exists(configFile)) {
            try {
                String json = Files.readString(configFile);
                // Gson builds the object through the implicit no-argument constructor, so fields
                // absent from the JSON keep the defaults declared above.
                INSTANCE = GSON.fromJson(json, TuoConfig.class);
                // An empty file parses to null
                if (INSTANCE == null) {
                    INSTANCE = new TuoConfig();
                }
                TuoMod.LOGGER.info("Loaded TUO config from {}", configFile);
            } catch (Exception e) {
                TuoMod.LOGGER.error("Failed to read TUO config, using defaults", e);
                INSTANCE = new TuoConfig();
                // The file is left as it is, so the user's settings survive to be corrected.
                return;
            }
        } else {
            INSTANCE = new TuoConfig();
            TuoMod.LOGGER.info("No TUO config found, creating default at {}", configFile);
        }

        // Write back the config (ensures missing fields are written)
        try {
            Files.createDirectories(configDir);
            Files.writeString(configFile, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            TuoMod.LOGGER.error("Failed to write TUO config", e);
        }
    }
}
