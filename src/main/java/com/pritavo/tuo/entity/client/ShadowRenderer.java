/*
 * Renders ShadowEntity with ShadowModel and sets the inherited field_4673 to 0.4f.
 */
package com.pritavo.tuo.entity.client;

import com.pritavo.tuo.entity.ShadowEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ShadowRenderer extends GeoEntityRenderer<ShadowEntity> {

    public ShadowRenderer(class_5617.class_5618 context) {
        super(context, new ShadowModel());
        this.field_4673 = 0.4f;
    }
}
