/*
 * Checks how TuoConfig reads and writes config/tuo.json across a first start and later reloads.
 * start() launches the game once and saves the text of the file before any test changes it. The
 * other tests then overwrite that same file, call TuoConfig.load() again and read the values back
 * through TuoConfig.get(). Because every test shares the one file, each test writes the whole
 * content it needs before it loads.
 */
package com.pritavo.tuo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: config/tuo.json is written with defaults, edited values are read, a bad file gives defaults and is kept. */
class TuoConfigTest {

    @TempDir
    static Path gameDir;
    static Path file;
    /**
     * Holds the file text exactly as the first start left it, captured before any test overwrites
     * the file.
     */
    static String firstStart;

    @BeforeAll
    static void start() throws Exception {
        StandInLauncher.start(gameDir);
        file = gameDir.resolve("config/tuo.json");
        firstStart = Files.readString(file);
    }

    @Test
    void firstStartWritesTheDefaults() {
        var json = JsonParser.parseString(firstStart).getAsJsonObject();
        assertEquals(1200, json.get("riftBuildupTicks").getAsInt());
        assertEquals(200.0, json.get("maxHealth").getAsDouble());
        assertTrue(json.get("requireDiamondsAdvancement").getAsBoolean());
    }

    @Test
    void editedValuesAreReadAndMissingKeysWrittenBack() throws Exception {
        // Only two keys are given here. The asserts expect the missing ones, such as
        // raidIntervalMinDays 10 and raidIntervalMaxDays 15, to come from the defaults and to be
        // written back into the file.
        Files.writeString(file, "{\"riftBuildupTicks\": 40, \"raidsEnabled\": false}");
        TuoConfig.load();
        assertEquals(40, TuoConfig.get().riftBuildupTicks);
        assertEquals(false, TuoConfig.get().raidsEnabled);
        assertEquals(10, TuoConfig.get().raidIntervalMinDays);
        var json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(40, json.get("riftBuildupTicks").getAsInt());
        assertEquals(15, json.get("raidIntervalMaxDays").getAsInt());
    }

    @Test
    void emptyFileGivesTheDefaultsAndABrokenOneIsLeftAsItIs() throws Exception {
        Files.writeString(file, "");
        TuoConfig.load();
        assertEquals(1200, TuoConfig.get().riftBuildupTicks);
        assertEquals(1200, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("riftBuildupTicks").getAsInt());

        // The text stops after a comma, so it is not valid JSON. load must fall back to the
        // defaults (riftBuildupTicks 1200, spawnIntervalDays 2) and leave these exact characters
        // on disk.
        String broken = "{\"riftBuildupTicks\": 40,";
        Files.writeString(file, broken);
        TuoConfig.load();
        assertEquals(1200, TuoConfig.get().riftBuildupTicks);
        assertEquals(2, TuoConfig.get().spawnIntervalDays);
        assertEquals(broken, Files.readString(file));
    }
}
