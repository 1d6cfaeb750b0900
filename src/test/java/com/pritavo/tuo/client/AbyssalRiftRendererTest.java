/*
 * Records the draw calls of each game tick's frame to check the rift quad, the explosion flash and
 * shader reloading. The tests share one game and run in @Order, each building on the raid state
 * left by the one before. tickAndDraw clears the recorder, ticks once and returns what was drawn,
 * and uniform reads a shader uniform by name. The first test starts the raid by command and
 * follows it through collapse. The second sends a state-2 packet and also fires the
 * after-translucent event by hand with a rotated matrix stack. The third reloads resources and
 * looks at the rift's shader.
 */
package com.pritavo.tuo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pritavo.tuo.raid.AbyssalRaidNetworking;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_5944;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Job 6: drawing the rift and the explosion flash. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AbyssalRiftRendererTest {

    @TempDir
    static Path gameDir;
    static StandInLauncher game;

    @BeforeAll
    static void start() throws Exception {
        game = StandInLauncher.start(gameDir);
    }

    /** The draw calls of one game tick's frame. */
    private static List<class_289.DrawCall> tickAndDraw() {
        // Clearing first means the list holds only the calls of this one tick.
        class_289.method_1348().clearDrawCalls();
        game.tick();
        return class_289.method_1348().getDrawCalls();
    }

    private static float uniform(class_5944 shader, String name) {
        return shader.method_35785(name).getFloat();
    }

    @Test
    @Order(1)
    void riftIsACameraFacingShaderQuadWhileTheRaidLasts() throws Exception {
        // A known projection is set so that it can be compared with the shader's ProjMat later.
        Matrix4f projection = new Matrix4f().perspective(1.2f, 1.5f, 0.05f, 1000f);
        RenderSystem.setProjectionMatrix(projection, class_8251.field_43361);
        game.runCommand("abyssalraid start");
        game.player.method_14251(game.server.method_30002(), 60.5, 65, -40.5, 0, 0);
        game.tick(9);
        class_5944 shader = tickAndDraw().get(0).shader();
        // TuoTime is read now and again after the 20 ms sleep, and must have grown by at least
        // 0.015, so it follows wall-clock time.
        float time = uniform(shader, "TuoTime");
        Thread.sleep(20);
        List<class_289.DrawCall> calls = tickAndDraw();

        assertEquals(1, calls.size());
        class_289.DrawCall rift = calls.get(0);
        assertSame(shader, rift.shader());
        assertEquals("tuo_abyssal_rift", shader.getName());
        assertEquals(class_293.class_5596.field_27382, rift.mode());
        assertEquals(class_290.field_1585, rift.format());
        assertEquals(4, rift.vertices().size());
        // The rift is drawn with blending on and culling and depth writes off, and afterwards the
        // global state is back to blending off, culling on and depth writes on.
        assertTrue(rift.blend() && !rift.cull() && !rift.depthMask());
        assertTrue(!RenderSystem.isBlendEnabled() && RenderSystem.isCullEnabled() && RenderSystem.isDepthMask());

        // Centred on the rift (0.5, 145.5, 0.5) seen from the eyes (60.5, 66.62, -40.5), facing them.
        List<Vector3f> v = rift.vertices().stream().map(class_287.Vertex::pos).toList();
        // Corners 0 and 2 are opposite, so their mean is the centre; the rift minus the eyes gives
        // (0.5 - 60.5, 145.5 - 66.62, 0.5 + 40.5) = (-60, 78.88, 41), so positions are relative to
        // the camera.
        Vector3f center = new Vector3f(v.get(0)).add(v.get(2)).mul(0.5f);
        assertTrue(center.distance(-60f, 78.88f, 41f) < 1e-3f, center.toString());
        // The cross product of two edges is the quad's normal, and an absolute dot of 1 with the
        // direction back to the camera means the quad faces the eyes.
        Vector3f normal = new Vector3f(v.get(1)).sub(v.get(0)).cross(new Vector3f(v.get(3)).sub(v.get(0))).normalize();
        assertEquals(1f, Math.abs(normal.dot(new Vector3f(center).negate().normalize())), 1e-5f);

        Matrix4f modelView = shader.method_35785("ModelViewMat").getMatrix();
        // The first vertex is the local corner (-90, -55, 0) carried through the ModelViewMat
        // uniform.
        assertTrue(modelView.transformPosition(new Vector3f(-90, -55, 0)).distance(v.get(0)) < 1e-3f);
        assertEquals(projection, shader.method_35785("ProjMat").getMatrix());
        // With the raid 10 ticks in, Intensity is 10 / 1200 and CollapseProgress is still 0.
        assertEquals(10 / 1200f, uniform(shader, "Intensity"));
        assertTrue(uniform(shader, "TuoTime") >= time + 0.015f);
        assertEquals(0f, uniform(shader, "CollapseProgress"));

        game.runCommand("abyssalraid stop");
        game.tick();
        Thread.sleep(100);
        // After stop the rift still draws while CollapseProgress grows with wall time; 120 ticks
        // after stop nothing is drawn.
        assertEquals(1, tickAndDraw().size());
        assertTrue(uniform(shader, "CollapseProgress") > 0.01f);
        game.tick(119);
        assertEquals(List.of(), tickAndDraw());
    }

    @Test
    @Order(2)
    void explosionFlashHidesTheRiftForItsFirstHalf() {
        AbyssalRaidNetworking.sendRiftState(game.player, 0.5, 145.5, 0.5, 1f, 2);
        List<class_289.DrawCall> calls = tickAndDraw();
        assertEquals(1, calls.size());
        class_289.DrawCall flash = calls.get(0);
        assertSame(class_757.method_34540(), flash.shader());
        assertEquals(class_290.field_1576, flash.format());
        assertEquals(4, flash.vertices().size());
        assertEquals(242, flash.vertices().get(0).color() >>> 24); // (39 / 40)² × 255

        // The camera turned as the host turns it: the flash still fills the screen, drawn
        // through identity matrices, and the projection is given back afterwards.
        Matrix4f projection = new Matrix4f(RenderSystem.getProjectionMatrix());
        class_4587 turned = new class_4587();
        turned.method_22907(new Quaternionf().rotationY(1.2f));
        class_289.method_1348().clearDrawCalls();
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            @Override public class_4184 camera() { return new class_4184(); }
            @Override public class_4587 matrixStack() { return turned; }
            @Override public float tickDelta() { return 1.0f; }
        });
        flash = class_289.method_1348().getDrawCalls().get(0);
        // Corners (-1, -1) and (1, 1) at depth -0.99, drawn through an identity projection, fill
        // the screen whatever rotation the stack carries.
        assertEquals(new Vector3f(-1, -1, -0.99f), flash.vertices().get(0).pos());
        assertEquals(new Vector3f(1, 1, -0.99f), flash.vertices().get(2).pos());
        assertEquals(new Matrix4f(), flash.projection());
        assertEquals(projection, RenderSystem.getProjectionMatrix());

        // The flash was 39 after the first frame; 17 ticks and one frame bring it to 21, still
        // with the flash alone, and at 20, half of 40, the rift is drawn again after the flash.
        game.tick(17);
        assertEquals(1, tickAndDraw().size());
        calls = tickAndDraw();
        assertEquals(List.of(class_290.field_1576, class_290.field_1585), calls.stream().map(c -> c.format()).toList());
    }

    @Test
    @Order(3)
    void resourceReloadClosesTheShaderAndTheNextFrameLoadsANewOne() {
        // Index 1 is the rift, because the flash from the previous test still draws first in these
        // frames.
        class_5944 old = tickAndDraw().get(1).shader();
        game.client.reloadResources();
        // Reloading closes the old shader, and the next frame's rift draw brings a new one that is
        // open.
        assertTrue(old.isClosed());
        class_5944 fresh = tickAndDraw().get(1).shader();
        assertNotSame(old, fresh);
        assertFalse(fresh.isClosed());
    }
}
