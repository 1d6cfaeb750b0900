/*
 * Runs eruption checks in the Abyssal Zone dimension on one game started once in a temporary
 * directory; both tests share its player and world, so a block placed by one test stays there for
 * the other. The quiet case expects no action-bar text and no health change over 3700 ticks at x
 * 5000. The eruption case places a block under the player, then checks the warnings, the damage,
 * the bomb messages and the blocks left nearby.
 */
package com.pritavo.tuo.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 13: volcanic eruptions in the Abyssal Zone near lava or magma under the surface. */
class VolcanicEruptionTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;
    static class_3218 abyssal;

    @BeforeAll
    static void start() throws Exception {
        game = StandInLauncher.start(gameDir);
        abyssal = game.server.method_3847(AbyssalZoneTeleporter.ABYSSAL_ZONE_KEY);
    }

    private List<String> actionBar() {
        return game.player.getMessages().stream().filter(m -> m.actionBar()).map(m -> m.text().getString()).toList();
    }

    /**
     * Counts matches in the 41 by 41 square (1681 positions) one layer above center, so at y 70
     * for the block placed at y 69.
     */
    private int blocksAround(class_2338 center, net.minecraft.class_2248 block) {
        int n = 0;
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) {
            if (abyssal.method_8320(center.method_10069(x, 1, z)).method_27852(block)) n++;
        }
        return n;
    }

    @Test
    void noEruptionWithoutLavaOrMagmaNearby() {
        game.player.method_14251(abyssal, 5000.5, 70, 0.5, 0, 0);
        game.player.getMessages().clear();
        float health = game.player.method_6032();
        game.tick(3700);
        assertEquals(List.of(), actionBar());
        assertEquals(health, game.player.method_6032());
    }

    @Test
    void eruptionWarnsThrowsBombsAndHurtsThePlayer() {
        class_2338 magma = new class_2338(0, 69, 0);
        abyssal.method_8501(magma, class_2246.field_10092.method_9564());
        game.player.method_14251(abyssal, 0.5, 70, 0.5, 0, 0);
        game.player.getMessages().clear();
        game.player.setHealth(20.0f);
        // Ticks one at a time, at most 3800 times, and stops on the eruption message so that the
        // 120 ticks below start from it.
        for (int i = 0; i < 3800 && !actionBar().contains("§4§l§oERUPTION!"); i++) game.tick();
        assertEquals(List.of("§c§oThe volcano rumbles nearby...", "§4§l§oERUPTION!"), actionBar());
        // The warnings and the eruption message themselves cost no health.
        assertEquals(20.0f, game.player.method_6032());

        game.tick(120);
        // Within 120 ticks of the eruption, health falls from 20 to 10.
        assertEquals(10.0f, game.player.method_6032());
        assertEquals(5, actionBar().stream().filter(m -> m.contains("A lava bomb strikes near you!")).count());
        assertTrue(blocksAround(magma, class_2246.field_10036) + blocksAround(magma, class_2246.field_10164) > 20);
    }
}
