package com.pritavo.tuo.client;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.raid.AbyssalRaidNetworking;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5944;
import net.minecraft.class_757;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

// ─────────────────────────────────────────────────────────────────────────────
// Procedural Abyssal Rift — shader-driven rift quad + explosion flash
//
// While the rift is active (stateOrdinal > 0) we render a camera-facing quad
// at the rift position using the core shader "tuo_abyssal_rift".
//
// Explosion: fires on the transition to stateOrdinal == 2.
//   • 40-tick (2 s) flash via explosionFlashTicks
//   • rift hidden during the first half of the flash
// ─────────────────────────────────────────────────────────────────────────────
@Environment(EnvType.CLIENT)
public class AbyssalRiftRenderer {

    // Half-extents of the rift quad in blocks
    private static final float RIFT_W = 90f;
    /**
     * The full quad spans 180 x 110 blocks.
     */
    private static final float RIFT_H = 55f;

    private static float  renderTime   = 0f;
    /**
     * -1 means no frame rendered yet. The first frame only records the clock, so renderTime does
     * not jump by the time since startup.
     */
    private static long   lastNanos    = -1L;
    private static class_5944 riftShader = null;
    private static boolean shaderLoadFailed = false;

    public static void register() {
        // The flash counter is driven by client ticks, so it lasts 40 ticks regardless of frame
        // rate.
        ClientTickEvents.END_CLIENT_TICK.register(client -> AbyssalRaidClientState.tickClient());

        ClientPlayNetworking.registerGlobalReceiver(AbyssalRaidNetworking.RIFT_STATE_PACKET,
            (client, handler, buf, responseSender) -> {
                double x     = buf.readDouble();
                double y     = buf.readDouble();
                double z     = buf.readDouble();
                float inten  = buf.readFloat();
                // Read as unsigned, so the ordinal is 0-255.
                int   state  = buf.readByte() & 0xFF;
                // The buffer is read before the hand-off, so only decoded values cross to the
                // client thread, where the renderer reads the state.
                client.execute(() -> {
                    // State 0 clears everything instead of storing a position, which also resets
                    // the flash and collapse timers.
                    if (state == 0) AbyssalRaidClientState.clear();
                    else AbyssalRaidClientState.updateFromPacket(x, y, z, inten, state);
                });
            });

        WorldRenderEvents.AFTER_TRANSLUCENT.register(AbyssalRiftRenderer::onWorldRender);

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() { return TuoMod.id("abyssal_rift_shader"); }

            @Override
            public void method_14491(class_3300 manager) { onResourceReload(); }
        });
    }

    private static void onWorldRender(WorldRenderContext ctx) {
        if (!AbyssalRaidClientState.isRiftActive()) return;
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        int flash = AbyssalRaidClientState.explosionFlashTicks;
        // The flash is drawn whenever its counter is running, whatever the current state.
        if (flash > 0) renderExplosionFlash(ctx, flash);

        // During the first half of the explosion flash the rift is hidden
        if (AbyssalRaidClientState.isExploding() && flash > 20)
            return;

        renderRift(ctx, client);
    }

    // ── Main 3D shader volume ────────────────────────────────────────────────
    private static void renderRift(WorldRenderContext ctx, class_310 client) {

        // Lazy-load the custom shader on the render thread (requires GL context)
        if (!shaderLoadFailed && riftShader == null) loadShader(client);
        // After a failed load the shader stays null until onResourceReload clears the flag, and
        // the rift is simply not drawn.
        if (riftShader == null) return;

        class_243 camPos = ctx.camera().method_19326();
        double rx = AbyssalRaidClientState.riftX - camPos.field_1352;
        double ry = AbyssalRaidClientState.riftY - camPos.field_1351;
        double rz = AbyssalRaidClientState.riftZ - camPos.field_1350;
        float  intensity = AbyssalRaidClientState.riftIntensity;

        // Advance time accumulator (wall-clock, independent of game ticks)
        long now = System.nanoTime();
        // Example: 16,666,667 ns between frames adds about 0.0167 s.
        if (lastNanos > 0L) renderTime += (now - lastNanos) / 1_000_000_000f;
        lastNanos = now;

        // During explosion the rift animates 2.5x faster
        float gameTime = renderTime;
        // The whole accumulated time is scaled, not just new time, so the value sent to the shader
        // jumps when the exploding state starts and ends.
        if (AbyssalRaidClientState.isExploding()) gameTime *= 2.5f;

        net.minecraft.class_4587 matrices = ctx.matrixStack();
        matrices.method_22903();
        // Offsets are taken relative to the camera position, not in absolute world coordinates.
        matrices.method_22904(rx, ry, rz);

        // Face toward camera
        double dx = camPos.field_1352 - AbyssalRaidClientState.riftX;
        double dy = camPos.field_1351 - AbyssalRaidClientState.riftY;
        double dz = camPos.field_1350 - AbyssalRaidClientState.riftZ;
        // Yaw then pitch turn the quad's local Z axis toward the camera. For example, a camera due
        // +X of the rift gives yaw pi/2.
        float facingYaw   = (float) Math.atan2(dx, dz);
        float facingPitch = (float)(-Math.atan2(dy, Math.sqrt(dx*dx + dz*dz)));
        matrices.method_22907(new Quaternionf().rotationY(facingYaw));
        matrices.method_22907(new Quaternionf().rotationX(facingPitch));

        // Copied so that later changes to the stack do not alter the matrix given to the shader.
        Matrix4f mat  = new Matrix4f(matrices.method_23760().method_23761());
        Matrix4f proj = RenderSystem.getProjectionMatrix();
        class_289 tess   = class_289.method_1348();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // Depth writes stay off so the translucent quad does not occlude later geometry. Each
        // state changed here is reset after drawing.
        RenderSystem.depthMask(false);

        // Bind our shader — supply dynamic uniforms each frame
        RenderSystem.setShader(() -> riftShader);
        // These uniform names must match the ones the tuo_abyssal_rift shader declares.
        riftShader.method_35785("TuoTime").method_1251(gameTime);
        riftShader.method_35785("CollapseProgress").method_1251(AbyssalRaidClientState.getCollapseProgress());
        riftShader.method_35785("ModelViewMat").method_1250(mat);
        riftShader.method_35785("ProjMat").method_1250(proj);
        riftShader.method_35785("Intensity").method_1251(intensity);

        // Simple 4-vertex quad with stable linear UVs (0-1).
        // No pre-baked time or intensity in UVs — the shader owns all animation.
        class_287 buf = tess.method_1349();
        // Uses the same vertex format constant that loadShader builds the program with.
        buf.method_1328(class_293.class_5596.field_27382, net.minecraft.class_290.field_1585);
        buf.method_22918(mat, -RIFT_W, -RIFT_H, 0f).method_22913(0f, 0f).method_1344(); // BL
        buf.method_22918(mat,  RIFT_W, -RIFT_H, 0f).method_22913(1f, 0f).method_1344(); // BR
        buf.method_22918(mat,  RIFT_W,  RIFT_H, 0f).method_22913(1f, 1f).method_1344(); // TR
        buf.method_22918(mat, -RIFT_W,  RIFT_H, 0f).method_22913(0f, 1f).method_1344(); // TL
        tess.method_1350();

        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        matrices.method_22909();
    }

    // ── Explosion flash ──────────────────────────────────────────────────────
    // A simple opacity fade — alpha driven by the tick countdown.
    private static void renderExplosionFlash(WorldRenderContext ctx, int ticksLeft) {
        float alpha = ticksLeft / 40f; // 1 → 0 over full flash duration
        // Squaring makes the fade drop fast at first and slow near the end. For example, 20 ticks
        // left gives 0.5 squared = 0.25, alpha byte 63.
        alpha = alpha * alpha;

        // Identity model-view and projection: the corners are the screen's own, so the flash
        // covers the view whichever way the camera faces.
        Matrix4f mat = new Matrix4f();
        RenderSystem.backupProjectionMatrix();
        RenderSystem.setProjectionMatrix(new Matrix4f(), class_8251.field_43361);
        class_289 tess = class_289.method_1348();
        class_287 buf = tess.method_1349();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);

        buf.method_1328(class_293.class_5596.field_27382, net.minecraft.class_290.field_1576);
        int a = (int)(alpha * 255);
        buf.method_22918(mat, -1f, -1f, -0.99f).method_1336(220, 180, 255, a).method_1344();
        buf.method_22918(mat,  1f, -1f, -0.99f).method_1336(220, 180, 255, a).method_1344();
        buf.method_22918(mat,  1f,  1f, -0.99f).method_1336(220, 180, 255, a).method_1344();
        buf.method_22918(mat, -1f,  1f, -0.99f).method_1336(220, 180, 255, a).method_1344();
        tess.method_1350();
        RenderSystem.restoreProjectionMatrix();

        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    // ── Shader loading ───────────────────────────────────────────────────────
    // Called on the render thread inside renderRift — requires GL context.
    private static void loadShader(class_310 client) {
        try {
            riftShader = new class_5944(
                client.method_1478(),
                "tuo_abyssal_rift",
                net.minecraft.class_290.field_1585
            );
        } catch (IOException e) {
            System.err.println("[TUO] Failed to load tuo_abyssal_rift shader: " + e.getMessage());
            // Only IOException sets this flag. Later frames skip loading until the next resource
            // reload.
            shaderLoadFailed = true;
        }
    }

    /** Called after a resource reload — shader JSON may have changed. */
    public static void onResourceReload() {
        if (riftShader != null) {
            // Close the old program before dropping the reference. The next frame loads it again
            // lazily.
            riftShader.close();
            riftShader = null;
        }
        shaderLoadFailed = false;  // allow retry after reload
    }
}
