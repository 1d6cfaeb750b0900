package com.pritavo.tuo.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.dimension.AbyssalZoneTeleporter;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 14: each feature builds on suitable ground and refuses unsuitable ground. */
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
        class_3031<class_3037> feature = (class_3031<class_3037>) class_7923.field_41144.get(id);
        class_3037 config = id.getPath().equals("volcano") ? new VolcanoFeature.Config(12, 16) : class_3111.INSTANCE;
        return feature.method_13151(new class_5821<>(world, world.method_14178().method_12129(), class_5819.create(seed), origin, config));
    }

    private static int changedBlocks(class_2338 center, int radius) {
        int changed = 0;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) for (int y = -12; y <= 40; y++) {
            class_2338 p = center.method_10069(x, y, z);
            class_2680 base = p.method_10264() <= 69 ? class_2246.field_23869.method_9564() : class_2246.field_10124.method_9564();
            if (!world.method_8320(p).equals(base)) changed++;
        }
        return changed;
    }

    @Test
    void everyFeatureBuildsOnFlatGroundAndRefusesLava() {
        List<String> failures = new ArrayList<>();
        int i = 0;
        for (class_2960 id : class_7923.field_41144.getIds()) {
            if (!id.getNamespace().equals("tuo")) continue;
            i++;
            class_2338 origin = new class_2338(i * 160 + 8, 70, 8);
            if (!generate(id, origin, 42L)) failures.add(id + " refused flat ground");
            else if (changedBlocks(origin, 24) == 0) failures.add(id + " placed nothing");

            class_2338 wet = new class_2338(i * 160 + 8, 70, 408);
            for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) world.method_8501(wet.method_10069(x, -1, z), class_2246.field_10164.method_9564());
            if (generate(id, wet, 42L)) failures.add(id + " built on lava");
        }
        assertEquals(29, i);
        assertEquals(List.of(), failures);
    }
}
