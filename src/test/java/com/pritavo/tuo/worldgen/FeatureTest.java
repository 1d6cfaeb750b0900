/*
 * Exercises every feature registered under the tuo namespace in the Abyssal Zone world, and checks
 * the data files that place those features. generate() builds a feature context from a registry
 * id, a seeded random and an origin; VolcanoFeature gets its own Config and every other feature
 * gets class_3111.INSTANCE. changedBlocks and find scan a square of the given radius from y -12 to
 * 40 around a point. The origins sit 160 blocks apart in x and 400 in z, so one feature's output
 * stays out of another's scan.
 */
package com.pritavo.tuo.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_3749;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 14: each feature builds on suitable ground and refuses unsuitable ground; the Abyssal Zone's data ships. */
class FeatureTest {

    @TempDir
    static Path gameDir;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        StandInLauncher game = StandInLauncher.start(gameDir);
        world = game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY);
    }

    @SuppressWarnings("unchecked")
    private static boolean generate(class_2960 id, class_2338 origin, long seed) {
        // The cast is unchecked because the registry gives back a feature of unknown config type,
        // so this code assumes each feature accepts the config chosen below.
        class_3031<class_3037> feature = (class_3031<class_3037>) class_7923.field_41144.get(id);
        // Only the volcano takes its own config, built with 12 and 16. Every other tuo feature
        // must accept class_3111.INSTANCE.
        class_3037 config = id.getPath().equals("volcano") ? new VolcanoFeature.Config(12, 16) : class_3111.INSTANCE;
        return feature.method_13151(new class_5821<>(world, world.method_14178().method_12129(), class_5819.create(seed), origin, config));
    }

    private static int changedBlocks(class_2338 center, int radius) {
        int changed = 0;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) for (int y = -12; y <= 40; y++) {
            class_2338 p = center.method_10069(x, y, z);
            // This is the baseline for comparison: class_2246.field_23869 at y 69 and below,
            // class_2246.field_10124 above. Any other state at a position counts as changed.
            class_2680 base = p.method_10264() <= 69 ? class_2246.field_23869.method_9564() : class_2246.field_10124.method_9564();
            if (!world.method_8320(p).equals(base)) changed++;
        }
        return changed;
    }

    @Test
    void everyFeatureBuildsOnFlatGroundAndRefusesLava() {
        // Failures are collected instead of asserted one by one, so a single run lists every
        // failing feature.
        List<String> failures = new ArrayList<>();
        int i = 0;
        // Each tuo feature gets its own x column: the first at x 168, the second at 328, and so on
        // at 160-block steps.
        for (class_2960 id : class_7923.field_41144.getIds()) {
            if (!id.getNamespace().equals("tuo")) continue;
            i++;
            class_2338 origin = new class_2338(i * 160 + 8, 70, 8);
            if (!generate(id, origin, 42L)) failures.add(id + " refused flat ground");
            else if (changedBlocks(origin, 24) == 0) failures.add(id + " placed nothing");

            // Same x but 400 blocks further in z. The 3 by 3 area under the origin is set to
            // class_2246.field_10164, and generating there must return false.
            class_2338 wet = new class_2338(i * 160 + 8, 70, 408);
            for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) world.method_8501(wet.method_10069(x, -1, z), class_2246.field_10164.method_9564());
            if (generate(id, wet, 42L)) failures.add(id + " built on lava");
        }
        // The count fixes the number of tuo features at 29, so adding or removing one changes this
        // test as well as the biome list check below.
        assertEquals(29, i);
        assertEquals(List.of(), failures);
    }

    private static List<class_2338> find(class_2338 center, int radius, class_2248 block) {
        List<class_2338> found = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) for (int y = -12; y <= 40; y++) {
            if (world.method_8320(center.method_10069(x, y, z)).method_27852(block)) found.add(center.method_10069(x, y, z));
        }
        return found;
    }

    @Test
    void skullFaceIsOpenLanternsHangAndTheTotemFireRingIsOnTheGround() {
        class_2338 skull = new class_2338(8, 70, 808);
        assertTrue(generate(new class_2960("tuo", "bone_skull"), skull, 7L));
        // Repeats the feature's first draw from a random seeded with 7, giving a radius of 3 or 4.
        // The face row is then at z 808 + radius - 1 and y 69, one below the origin.
        int radius = 3 + class_5819.create(7L).method_43048(2);
        class_2338 face = new class_2338(8, 69, 808 + radius - 1);
        // None of the three face blocks may be class_2246.field_10166, and the blocks two above
        // the outer ones must be empty.
        for (int dx = -1; dx <= 1; dx++) assertFalse(world.method_8320(face.method_10069(dx, 0, 0)).method_27852(class_2246.field_10166));
        assertTrue(world.method_8320(face.method_10069(-1, 2, 0)).method_26215());
        assertTrue(world.method_8320(face.method_10069(1, 2, 0)).method_26215());

        class_2338 lanterns = new class_2338(168, 70, 808);
        assertTrue(generate(new class_2960("tuo", "shadow_wisp_lantern"), lanterns, 7L));
        List<class_2338> placed = find(lanterns, 8, class_2246.field_22110);
        assertFalse(placed.isEmpty());
        // Every class_2246.field_22110 found must equal its default state with
        // class_3749.field_16545 set to true.
        for (class_2338 p : placed) assertEquals(class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true), world.method_8320(p));

        class_2338 totem = new class_2338(328, 70, 808);
        assertTrue(generate(new class_2960("tuo", "wailing_totem"), totem, 7L));
        List<class_2338> fires = find(totem, 4, class_2246.field_22089);
        assertFalse(fires.isEmpty());
        // Every class_2246.field_22089 must be at y 71 or lower, at most one block above the
        // origin's y of 70.
        for (class_2338 p : fires) assertTrue(p.method_10264() <= 71, p.toString());
    }

    private static JsonObject json(String path) throws Exception {
        // Resources are read from the test class path, so the data files must ship on it. A
        // missing file fails at assertNotNull with its path as the message.
        try (var in = FeatureTest.class.getClassLoader().getResourceAsStream(path)) {
            assertNotNull(in, path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    void abyssalZoneDataPlacesEveryRegisteredFeature() throws Exception {
        // method_31607 returning 0 and the block at y 69 tie the data to the baseline that
        // changedBlocks assumes.
        assertEquals(0, world.method_31607());
        assertTrue(world.method_8320(new class_2338(0, 69, 0)).method_27852(class_2246.field_23869));
        JsonObject dimension = json("data/tuo/dimension/the_abyssal_zone.json");
        String type = dimension.get("type").getAsString();
        // The dimension type file is found through the type id given in the dimension file, and
        // its height must be 256.
        assertEquals(256, json("data/tuo/dimension_type/" + new class_2960(type).getPath() + ".json").get("height").getAsInt());
        String biome = dimension.getAsJsonObject("generator").getAsJsonObject("settings").get("biome").getAsString();
        List<String> listed = new ArrayList<>();
        // Each entry in features is one step holding an array of ids, and all the steps are
        // flattened into a single list.
        for (JsonElement step : json("data/tuo/worldgen/biome/" + new class_2960(biome).getPath() + ".json").getAsJsonArray("features")) {
            for (JsonElement id : step.getAsJsonArray()) listed.add(id.getAsString());
        }
        List<String> registered = class_7923.field_41144.getIds().stream().filter(id -> id.getNamespace().equals("tuo")).map(Object::toString).toList();
        // Both lists are sorted before comparing, so order and step do not matter, but a duplicate
        // id would still fail the check.
        assertEquals(registered.stream().sorted().toList(), listed.stream().sorted().toList());
        for (String placed : listed) {
            // Follows each placed feature to its configured feature and then to the feature type,
            // whose codec must parse that configured feature's config.
            String configured = json("data/tuo/worldgen/placed_feature/" + new class_2960(placed).getPath() + ".json").get("feature").getAsString();
            JsonObject config = json("data/tuo/worldgen/configured_feature/" + new class_2960(configured).getPath() + ".json");
            class_3031<?> feature = class_7923.field_41144.get(new class_2960(config.get("type").getAsString()));
            assertNotNull(feature, placed);
            assertTrue(feature.getCodec().parse(JsonOps.INSTANCE, config.get("config")).result().isPresent(), placed);
        }
        VolcanoFeature.Config volcano = VolcanoFeature.Config.CODEC.parse(JsonOps.INSTANCE,
                json("data/tuo/worldgen/configured_feature/volcano.json").get("config")).result().orElseThrow();
        assertTrue(volcano.radius > 0 && volcano.height > 0);
        // A volcano config that gives only radius must fail to parse, so the codec does not fill
        // in the missing field.
        assertTrue(VolcanoFeature.Config.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"radius\": 5}")).error().isPresent());
    }
}
