package com.pritavo.tuo.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1294;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 9: the Shadow is invisible until a player is within 10 blocks, and again once none is. */
class ShadowEntityTest {

    @TempDir
    static Path gameDir;

    @Test
    void visibleOnlyWithAPlayerWithinTenBlocks() throws Exception {
        StandInLauncher game = StandInLauncher.start(gameDir);
        class_3218 overworld = game.server.method_30002();
        ShadowEntity shadow = TuoEntities.SHADOW.method_5883(overworld);
        shadow.method_5814(30.5, 65, 0.5);
        overworld.method_8649(shadow);
        game.tick();
        assertTrue(shadow.method_6059(class_1294.field_5905));

        // The player stands at (0.5, 65, 0.5): exactly 10 blocks still counts.
        shadow.method_5814(10.5, 65, 0.5);
        game.tick();
        assertFalse(shadow.method_6059(class_1294.field_5905));

        shadow.method_5814(10.6, 65, 0.5);
        game.tick();
        assertTrue(shadow.method_6059(class_1294.field_5905));
    }
}
