/*
 * Draws the Leechoraptor through GeckoLib with a LeechoraptorModel, and sets the inherited shadow
 * radius (field_4673) to 1.6 blocks.
 */
package com.pritavo.tuo.entity.client;

import com.pritavo.tuo.entity.LeechoraptorEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LeechoraptorRenderer extends GeoEntityRenderer<LeechoraptorEntity> {

    public LeechoraptorRenderer(class_5617.class_5618 context) {
        super(context, new LeechoraptorModel());
        this.field_4673 = 1.6f;
    }
}
