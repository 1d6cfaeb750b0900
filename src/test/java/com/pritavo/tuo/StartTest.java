/*
 * Boots the game once for the whole class in a temporary directory, then checks that loading the
 * mod put its registrations in place and that its resource files agree with them. The first test
 * counts the mod's registry entries by keeping only ids in the "tuo" namespace. It also checks
 * that each mob has attributes and a renderer, and places the portal block to see its block entity
 * appear. The second test checks each spawn egg against its mob, its item model file and its
 * language keys, reading JSON through the json helper.
 */
package com.pritavo.tuo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.block.TuoBlocks;
import com.pritavo.tuo.entity.TuoEntities;
import com.pritavo.tuo.item.TuoItems;
import com.pritavo.tuo.raid.AbyssalRaidNetworking;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1761;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_5135;
import net.minecraft.class_5616;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 15: the launcher loads the mod, every registration is in place, and the spawn eggs ship. */
class StartTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;

    @BeforeAll
    static void start() throws Exception {
        // One launch serves both tests, so anything a test changes in the world, such as the
        // placed portal, is still there for the other.
        game = StandInLauncher.start(gameDir);
    }

    @Test
    void launcherLoadsTheModWithEveryRegistration() throws Exception {

        // Paths are compared as sorted sets, so registry order does not matter, but a sound
        // missing from or extra in sounds.json fails the test.
        var sounds = class_7923.field_41172.getIds().stream().filter(id -> id.getNamespace().equals("tuo")).map(id -> id.getPath()).toList();
        assertEquals(11, sounds.size());
        assertEquals(new java.util.TreeSet<>(sounds), new java.util.TreeSet<>(json("assets/tuo/sounds.json").keySet()));
        // Each of the three mobs needs both an attribute definition and a renderer; the hitbox
        // part is checked separately below, for a renderer only.
        for (var type : List.of(TuoEntities.THE_UNHINGED_ONE, TuoEntities.SHADOW, TuoEntities.LEECHORAPTOR)) {
            assertTrue(class_5135.hasDefinitionFor(type));
            assertNotNull(game.getRenderer(type));
        }
        assertNotNull(game.getRenderer(TuoEntities.UNHINGED_ONE_PART));
        class_1761 eggs = class_7923.field_44687.get(class_7706.field_40205.method_29177());
        // Comparing lists fixes the order of the eggs on display as well as which items appear.
        assertEquals(List.of(TuoItems.UNHINGED_ONE_SPAWN_EGG, TuoItems.SHADOW_SPAWN_EGG, TuoItems.LEECHORAPTOR_SPAWN_EGG),
                eggs.getDisplayItems());
        long features = class_7923.field_41144.getIds().stream().filter(id -> id.getNamespace().equals("tuo")).count();
        // 29 counts every "tuo" id in this registry, so adding or removing one of the mod's
        // entries changes the number.
        assertEquals(29, features);
        assertNotNull(class_5616.getFactory(TuoBlocks.ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY));
        assertNotNull(ClientPlayNetworking.getGlobalReceiver(AbyssalRaidNetworking.RIFT_STATE_PACKET));
        assertNotNull(game.server.getCommandManager().getDispatcher().getRoot().getChild("abyssalraid"));

        // The portal block creates its block entity where it is placed.
        class_2338 pos = new class_2338(3, 70, 3);
        // Setting the block state directly is enough; the assertion reads back the block entity
        // that now exists at that position.
        game.server.method_30002().method_8501(pos, TuoBlocks.ABYSSAL_RETURN_PORTAL.method_9564());
        assertEquals(TuoBlocks.ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY,
                game.server.method_30002().getBlockEntity(pos).method_11017());
        assertTrue(class_2246.field_10124.method_9564().method_26215());
    }

    @Test
    void spawnEggsSpawnTheirOwnMobAndShipModelsAndNames() throws Exception {
        assertEquals(TuoEntities.THE_UNHINGED_ONE, TuoItems.UNHINGED_ONE_SPAWN_EGG.getEntityType(null));
        assertEquals(TuoEntities.SHADOW, TuoItems.SHADOW_SPAWN_EGG.getEntityType(null));
        assertEquals(TuoEntities.LEECHORAPTOR, TuoItems.LEECHORAPTOR_SPAWN_EGG.getEntityType(null));
        JsonObject lang = json("assets/tuo/lang/en_us.json");
        for (var egg : List.of(TuoItems.UNHINGED_ONE_SPAWN_EGG, TuoItems.SHADOW_SPAWN_EGG, TuoItems.LEECHORAPTOR_SPAWN_EGG)) {
            String path = class_7923.field_41178.method_10221(egg).getPath();
            // The egg's registry path picks both its model file and its language key; a path p
            // reads assets/tuo/models/item/p.json, whose parent must be the template named here.
            assertEquals("minecraft:item/template_spawn_egg", json("assets/tuo/models/item/" + path + ".json").get("parent").getAsString());
            assertTrue(lang.has("item.tuo." + path));
        }
        for (String entity : List.of("the_unhinged_one", "shadow", "leechoraptor")) assertTrue(lang.has("entity.tuo." + entity));
    }

    private static JsonObject json(String path) throws Exception {
        try (var in = StartTest.class.getClassLoader().getResourceAsStream(path)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
