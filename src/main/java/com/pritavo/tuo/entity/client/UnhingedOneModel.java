/*
 * Maps UnhingedOneEntity to its three GeckoLib resource paths through TuoMod.id. The entity
 * argument is ignored, so every instance gets the same geometry, texture and animation file.
 */
package com.pritavo.tuo.entity.client;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.UnhingedOneEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class UnhingedOneModel extends GeoModel<UnhingedOneEntity> {

    @Override
    public class_2960 getModelResource(UnhingedOneEntity entity) {
        return TuoMod.id("geo/the_unhinged_one.geo.json");
    }

    @Override
    public class_2960 getTextureResource(UnhingedOneEntity entity) {
        return TuoMod.id("textures/entity/the_unhinged_one.png");
    }

    @Override
    public class_2960 getAnimationResource(UnhingedOneEntity entity) {
        return TuoMod.id("animations/the_unhinged_one.animation.json");
    }
}
