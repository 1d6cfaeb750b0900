package com.pritavo.tuo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.block.TuoBlocks;
import com.pritavo.tuo.entity.TuoEntities;
import com.pritavo.tuo.item.TuoItems;
import com.pritavo.tuo.raid.AbyssalRaidNetworking;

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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1: the launcher loads the mod and every registration is in place. */
class StartTest {

    @TempDir
    static Path gameDir;

    @Test
    void launcherLoadsTheModWithEveryRegistration() throws Exception {
        StandInLauncher game = StandInLauncher.start(gameDir);

        long sounds = class_7923.field_41172.getIds().stream().filter(id -> id.getNamespace().equals("tuo")).count();
        assertEquals(11, sounds);
        for (var type : List.of(TuoEntities.THE_UNHINGED_ONE, TuoEntities.SHADOW, TuoEntities.LEECHORAPTOR)) {
            assertTrue(class_5135.hasDefinitionFor(type));
            assertNotNull(game.getRenderer(type));
        }
        assertNotNull(game.getRenderer(TuoEntities.UNHINGED_ONE_PART));
        class_1761 eggs = class_7923.field_44687.get(class_7706.field_40205.method_29177());
        assertEquals(List.of(TuoItems.UNHINGED_ONE_SPAWN_EGG, TuoItems.SHADOW_SPAWN_EGG, TuoItems.LEECHORAPTOR_SPAWN_EGG),
                eggs.getDisplayItems());
        long features = class_7923.field_41144.getIds().stream().filter(id -> id.getNamespace().equals("tuo")).count();
        assertEquals(29, features);
        assertNotNull(class_5616.getFactory(TuoBlocks.ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY));
        assertNotNull(ClientPlayNetworking.getGlobalReceiver(AbyssalRaidNetworking.RIFT_STATE_PACKET));
        assertNotNull(game.server.getCommandManager().getDispatcher().getRoot().getChild("abyssalraid"));

        // The portal block creates its block entity where it is placed.
        class_2338 pos = new class_2338(3, 70, 3);
        game.server.method_30002().method_8501(pos, TuoBlocks.ABYSSAL_RETURN_PORTAL.method_9564());
        assertEquals(TuoBlocks.ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY,
                game.server.method_30002().getBlockEntity(pos).method_11017());
        assertTrue(class_2246.field_10124.method_9564().method_26215());
    }
}
