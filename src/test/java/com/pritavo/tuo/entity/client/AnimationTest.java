/*
 * Checks the GeckoLib side of three mobs through the renderers the game returns for their types.
 * Mobs are placed at x 5.5 in the shared overworld. shown() ticks once and then reads the
 * animation names that a named controller picked in that frame, so any state change must be made
 * before calling it. The first two tests call method_31472 on their mobs when they finish. The
 * last test only checks that each model, animation and texture resource opens.
 */
package com.pritavo.tuo.entity.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritavo.tuo.UnhingedOneEntity;
import com.pritavo.tuo.entity.TuoEntities;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Job 11: each mob's controllers pick its animations, the Leechoraptor's body turns with its head, the model files exist. */
class AnimationTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;
    static class_3218 overworld;

    @BeforeAll
    static void start() throws Exception {
        game = StandInLauncher.start(gameDir);
        overworld = game.server.method_30002();
    }

    /**
     * Casts whatever renderer the game holds for the type. A renderer that is not a
     * GeoEntityRenderer fails here with a ClassCastException.
     */
    static GeoEntityRenderer<?> renderer(class_1299<?> type) {
        return (GeoEntityRenderer<?>) game.getRenderer(type);
    }

    /**
     * Creates, positions and adds the entity in one step. y 65 and z 0.5 are fixed, so callers
     * choose only x.
     */
    static <T extends class_1309> T place(class_1299<T> type, double x) {
        T entity = type.method_5883(overworld);
        entity.method_5814(x, 65, 0.5);
        overworld.method_8649(entity);
        return entity;
    }

    /** Ticks once and returns what the entity's controller chose in the frame. */
    static List<String> shown(class_1297 entity, String controller) {
        game.tick();
        return renderer(entity.getType()).getLastAnimations(entity).get(controller);
    }

    @Test
    void leechoraptorAndShadowAnimations() {
        for (class_1299<? extends class_1309> type : List.of(TuoEntities.LEECHORAPTOR, TuoEntities.SHADOW)) {
            // Expectations differ by type: the Leechoraptor shows idle when still and run when
            // moving, while the Shadow shows nothing when still and walk when moving.
            boolean raptor = type == TuoEntities.LEECHORAPTOR;
            class_1309 mob = place(type, 5.5);
            assertEquals(raptor ? List.of("idle") : List.of(), shown(mob, "main"));
            // The class_243(0.2, 0, 0) passed to method_18799 must be enough to move the main
            // controller from its still animation to its moving one on the next tick.
            mob.method_18799(new class_243(0.2, 0, 0));
            assertEquals(List.of(raptor ? "run" : "walk"), shown(mob, "main"));
            // field_6252 is set while the movement from above is still in place, so attack must
            // win over the moving animation on the same main controller.
            mob.field_6252 = true;
            assertEquals(List.of("attack"), shown(mob, "main"));
            mob.method_31472();
            assertTrue(renderer(type).getAnimationErrors().isEmpty());
        }
    }

    @Test
    void leechoraptorBodyTurnsWithItsHead() {
        class_1309 raptor = place(TuoEntities.LEECHORAPTOR, 5.5);
        raptor.setYaw(10);
        raptor.headYaw = 40;
        raptor.setPitch(20);
        game.tick();
        // The bone name contains a space and has to match the model exactly. An unknown name would
        // give a null bone and fail on the next line.
        CoreGeoBone body = renderer(TuoEntities.LEECHORAPTOR).getGeoModel().getAnimationProcessor().getBone("central body");
        // Rotation Y is headYaw minus yaw, 40 - 10 = 30 degrees, and rotation Z follows the pitch
        // of 20. Both are compared in radians within 1e-5.
        assertEquals(Math.toRadians(30), body.getRotY(), 1e-5);
        assertEquals(Math.toRadians(20), body.getRotZ(), 1e-5);
        raptor.method_31472();
    }

    @Test
    void unhingedOneWalksAttacksAndBecomesADoor() {
        UnhingedOneEntity boss = place(TuoEntities.THE_UNHINGED_ONE, 5.5);
        assertEquals(List.of(), shown(boss, "main"));
        boss.method_18799(new class_243(0.2, 0, 0));
        assertEquals(List.of("walk"), shown(boss, "main"));
        boss.field_6252 = true;
        // Unlike the two smaller mobs, the boss plays attack on its own attack controller and not
        // on main.
        assertEquals(List.of("attack"), shown(boss, "attack"));

        // Deals 90% of method_6063 in one call, then ticks at most 3000 times until getDoorPhase
        // leaves 0. Once phase 1 is reached, main shows door and the attack controller shows
        // nothing.
        boss.method_5643(overworld.method_48963().generic(), boss.method_6063() * 0.9f);
        for (int i = 0; i < 3000 && boss.getDoorPhase() == 0; i++) game.tick();
        assertEquals(1, boss.getDoorPhase());
        assertEquals(List.of("door"), renderer(boss.getType()).getLastAnimations(boss).get("main"));
        assertEquals(List.of(), renderer(boss.getType()).getLastAnimations(boss).get("attack"));
        // 51 more ticks take phase 1 to phase 2, and main keeps showing door throughout.
        game.tick(51);
        assertEquals(2, boss.getDoorPhase());
        assertEquals(List.of("door"), shown(boss, "main"));
        game.tick(200); // the door gives up after 200 ticks with nobody stepping in
        assertEquals(3, boss.getDoorPhase());
        assertEquals(List.of("opendoor"), renderer(boss.getType()).getLastAnimations(boss).get("main"));
        assertTrue(renderer(boss.getType()).getAnimationErrors().isEmpty());
    }

    @Test
    void everyModelAnimationAndTextureFileExists() throws Exception {
        // Each resource getter is called with null, so the three ids must not depend on the entity
        // instance. Every file is opened and closed right away.
        for (class_1299<?> type : List.of(TuoEntities.THE_UNHINGED_ONE, TuoEntities.SHADOW, TuoEntities.LEECHORAPTOR)) {
            GeoModel<?> model = renderer(type).getGeoModel();
            for (class_2960 id : List.of(model.getModelResource(null), model.getAnimationResource(null), model.getTextureResource(null))) {
                game.client.method_1478().open(id).close();
            }
        }
    }
}
