/*
 * Spawns one Leechoraptor in the overworld and checks its attribute values, step height and the
 * sound packets recorded on the player's connection. The sounds helper filters class_2767 packets
 * out of everything sent to game.player. The test reads that list twice, once before the damage
 * calls and once after them.
 */
package com.pritavo.tuo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 10: the Leechoraptor's attributes, step height and sounds. */
class LeechoraptorEntityTest {

    @TempDir
    static Path gameDir;

    @Test
    void attributesStepHeightAndSounds() throws Exception {
        StandInLauncher game = StandInLauncher.start(gameDir);
        class_3218 overworld = game.server.method_30002();
        LeechoraptorEntity raptor = TuoEntities.LEECHORAPTOR.method_5883(overworld);
        assertEquals(30.0, raptor.method_6063());
        assertEquals(0.38, raptor.getAttributeValue(class_5134.field_23719));
        assertEquals(5.0, raptor.getAttributeValue(class_5134.field_23721));
        assertEquals(48.0, raptor.getAttributeValue(class_5134.field_23717));
        assertEquals(2.0, raptor.getAttributeValue(class_5134.field_23724));
        assertEquals(1.0f, raptor.getStepHeight());

        raptor.method_5814(4.5, 65, 0.5);
        overworld.method_8649(raptor);
        // The mob's ambient chance grows every tick; with no ambient sound nothing is heard.
        game.tick(1000);
        // This is read before any damage, so the later list holds only what the two method_5643
        // calls cause.
        assertEquals(List.of(), sounds(game));

        // The first call, with 10, must produce the hurt sound and the second, with 100, the death
        // sound. The order of the calls fixes the order expected in the list, and method_6063 gave
        // 30.0 above.
        raptor.method_5643(overworld.method_48963().generic(), 10);
        raptor.method_5643(overworld.method_48963().generic(), 100);
        List<class_2767> sounds = sounds(game);
        assertEquals(List.of("minecraft:entity.ravager.hurt", "minecraft:entity.ravager.death"),
                sounds.stream().map(s -> s.sound().getId().toString()).toList());
        for (class_2767 sound : sounds) {
            assertEquals(0.6f, sound.volume());
            assertEquals(1.4f, sound.pitch());
        }
    }

    /**
     * Nothing clears the sent packets, so each call returns every class_2767 sent since the game
     * started.
     */
    static List<class_2767> sounds(StandInLauncher game) {
        return game.player.field_13987.getSentPackets().stream()
                .filter(p -> p instanceof class_2767).map(p -> (class_2767) p).toList();
    }
}
