/*
 * Renders UnhingedOneEntity with UnhingedOneModel and sets the inherited field_4673 to 0.8f, twice
 * the Shadow's value.
 */
package com.pritavo.tuo.entity.client;

import com.pritavo.tuo.UnhingedOneEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UnhingedOneRenderer extends GeoEntityRenderer<UnhingedOneEntity> {

    public UnhingedOneRenderer(class_5617.class_5618 context) {
        super(context, new UnhingedOneModel());
        this.field_4673 = 0.8f;
    }
}
