/*
 * Points GeckoLib at the Leechoraptor's geometry, texture and animation files through TuoMod.id.
 * After each animation pass it turns the "central body" bone to follow the entity's head angles.
 */
package com.pritavo.tuo.entity.client;

import com.pritavo.tuo.TuoMod;
import com.pritavo.tuo.entity.LeechoraptorEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class LeechoraptorModel extends GeoModel<LeechoraptorEntity> {

    @Override
    public class_2960 getModelResource(LeechoraptorEntity entity) {
        return TuoMod.id("geo/leechoraptor.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LeechoraptorEntity entity) {
        return TuoMod.id("textures/entity/leechoraptor.png");
    }

    @Override
    public class_2960 getAnimationResource(LeechoraptorEntity entity) {
        return TuoMod.id("animations/leechoraptor.animation.json");
    }

    @Override
    public void setCustomAnimations(LeechoraptorEntity animatable, long instanceId,
                                    AnimationState<LeechoraptorEntity> animationState) {
        // Turn the central body with the head's pitch and yaw
        CoreGeoBone body = getAnimationProcessor().getBone("central body");
        // If the geometry has no bone named "central body", getBone returns null and the
        // head-following step is skipped.
        if (body != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Angles arrive in degrees and are converted to radians. For example, a headPitch of
            // 45 becomes about 0.785 on Z, and a netHeadYaw of 90 becomes about 1.571 on Y. Each
            // call sets these rotations rather than adding to them.
            body.setRotZ(entityData.headPitch() * ((float) Math.PI / 180F));
            body.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
        }
    }
}
