// Stand-in for GeckoLib's GeoEntityRenderer: each frame runs the entity's controllers, checks the animations
// they chose exist in the model's animation file, lets the model pose bones, and records the render.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    private final class_5617.class_5618 context;
    private final GeoModel<T> model;
    private boolean loaded;
    private final Map<Integer, Map<String, List<String>>> lastAnimations = new HashMap<>();
    private final Set<String> animationErrors = new LinkedHashSet<>();

    public GeoEntityRenderer(class_5617.class_5618 ctx, GeoModel<T> model) {
        super(ctx);
        this.context = ctx;
        this.model = model;
    }

    @Override
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices) {
        // Loads once per renderer, for the first entity rendered, and rethrows failures unchecked;
        // GeckoLib instead looks up the model for each entity's getModelResource on every frame.
        if (!loaded) {
            try {
                model.loadModel(context.getResourceManager(), entity);
                model.loadAnimations(context.getResourceManager(), entity);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            loaded = true;
        }
        double dx = entity.method_23317() - entity.prevX, dz = entity.method_23321() - entity.prevZ;
        class_243 velocity = entity.getVelocity();
        double moved = Math.sqrt(dx * dx + dz * dz);
        boolean isMoving = moved > 1.0E-4 || velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350 > 1.0E-8;
        // Limb swing is fixed at 0, and the amount comes from horizontal displacement: 0.1 blocks
        // gives 0.4, capped at 1. GeckoLib reads both values from the entity's limb animation.
        AnimationState<T> state = new AnimationState<>(entity, 0, (float) Math.min(moved * 4, 1), tickDelta, isMoving);
        float netHeadYaw = wrapDegrees(entity.getHeadYaw() - entity.method_36454());
        // Sitting and child are always false here, whereas GeckoLib takes them from the entity.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.method_36455()));

        long instanceId = entity.getId();
        AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(instanceId);
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        for (AnimationController<T> controller : manager.getControllers().values()) {
            controller.process(state);
            List<String> names = new ArrayList<>();
            RawAnimation raw = controller.getCurrentRawAnimation();
            if (raw != null) {
                for (RawAnimation.Stage stage : raw.getAnimationStages()) {
                    names.add(stage.animationName());
                    if (!model.getAnimationNames().contains(stage.animationName())) {
                        String error = "Could not find animation '" + stage.animationName() + "' for controller '" + controller.getName()
                                + "' in " + model.getAnimationResource(entity);
                        if (animationErrors.add(error)) System.err.println(error);
                    }
                }
            }
            chosen.put(controller.getName(), List.copyOf(names));
        }
        lastAnimations.put(entity.getId(), Collections.unmodifiableMap(chosen));
        model.setCustomAnimations(entity, instanceId, state);
        super.render(entity, yaw, tickDelta, matrices);
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) wrapped -= 360.0f;
        if (wrapped < -180.0f) wrapped += 360.0f;
        return wrapped;
    }

    public GeoModel<T> getGeoModel() { return model; }

    /** Animation names each controller chose at the entity's last render (empty when stopped). */
    public Map<String, List<String>> getLastAnimations(class_1297 entity) { return lastAnimations.getOrDefault(entity.getId(), Map.of()); }

    /** Chosen animations missing from the animation file, each once. */
    public Set<String> getAnimationErrors() { return Collections.unmodifiableSet(animationErrors); }
}
