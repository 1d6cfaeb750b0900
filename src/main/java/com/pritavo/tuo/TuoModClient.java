/*
 * Registers the client-side renderers: one for each of the four entity types, one for the return
 * portal block entity, and the rift renderer through its own register call.
 */
package com.pritavo.tuo;

import com.pritavo.tuo.block.TuoBlocks;
import com.pritavo.tuo.client.AbyssalRiftRenderer;
import com.pritavo.tuo.entity.TuoEntities;
import com.pritavo.tuo.entity.client.LeechoraptorRenderer;
import com.pritavo.tuo.entity.client.ShadowRenderer;
import com.pritavo.tuo.entity.client.UnhingedOneRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_5616;
import net.minecraft.class_6344;
import net.minecraft.class_840;

public class TuoModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(TuoEntities.THE_UNHINGED_ONE, UnhingedOneRenderer::new);
        // The part entity uses class_6344 rather than a mod-specific renderer.
        EntityRendererRegistry.register(TuoEntities.UNHINGED_ONE_PART, class_6344::new);
        EntityRendererRegistry.register(TuoEntities.SHADOW, ShadowRenderer::new);
        EntityRendererRegistry.register(TuoEntities.LEECHORAPTOR, LeechoraptorRenderer::new);

        // Binds the return portal block entity type to class_840 as its renderer factory.
        class_5616.method_32144(TuoBlocks.ABYSSAL_RETURN_PORTAL_BLOCK_ENTITY,
                class_840::new);

        AbyssalRiftRenderer.register();
    }
}
