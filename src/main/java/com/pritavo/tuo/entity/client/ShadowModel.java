/*
 * Maps ShadowEntity to its three GeckoLib resources through TuoMod.id. The same paths are returned
 * for every entity instance, so all shadows share one geometry, one texture and one animation set.
 */
package com.pritavo.tuo.entity.client;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.entity.ShadowEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ShadowModel extends GeoModel<ShadowEntity> {

    @Override
    public class_2960 getModelResource(ShadowEntity entity) {
        return TuoMod.id("geo/shadow.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ShadowEntity entity) {
        return TuoMod.id("textures/entity/shadow.png");
    }

    @Override
    public class_2960 getAnimationResource(ShadowEntity entity) {
        return TuoMod.id("animations/shadow.animation.json");
    }
}
