// Stand-in for GeckoLib's GeoModel: names an animatable's model, texture and animation files; reads the
// model's bones and the animation names from them.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private final Set<String> animationNames = new LinkedHashSet<>();

    public abstract class_2960 getModelResource(T animatable);
    public abstract class_2960 getTextureResource(T animatable);
    public abstract class_2960 getAnimationResource(T animatable);

    /** Called each frame after the controllers ran, to pose bones by hand. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** Loads the bones of the file getModelResource names for no particular animatable (null). */
    public void loadModel(class_3300 resources) throws IOException { loadModel(resources, null); }

    /**
     * Keeps only each bone's name from the first geometry entry, as a flat list; the parents,
     * pivots and cubes that GeckoLib's baked bones carry are ignored.
     */
    public void loadModel(class_3300 resources, T animatable) throws IOException {
        class_2960 id = getModelResource(animatable);
        JsonObject json = read(resources, id);
        List<GeoBone> bones = new ArrayList<>();
        try {
            JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement bone : geometry.getAsJsonArray("bones"))
                bones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString()));
        } catch (RuntimeException e) {
            throw new IOException("Invalid model " + id + ": " + e, e);
        }
        processor.setActiveModel(bones);
    }

    /** Loads the animation names of the file getAnimationResource names for no particular animatable (null). */
    public void loadAnimations(class_3300 resources) throws IOException { loadAnimations(resources, null); }

    /**
     * Keeps only the animation names, whereas GeckoLib also parses each animation's keyframes and
     * length.
     */
    public void loadAnimations(class_3300 resources, T animatable) throws IOException {
        class_2960 id = getAnimationResource(animatable);
        JsonObject json = read(resources, id);
        if (!json.has("animations") || !json.get("animations").isJsonObject())
            throw new IOException("Invalid animation file " + id + ": no \"animations\" object");
        animationNames.clear();
        animationNames.addAll(json.getAsJsonObject("animations").keySet());
    }

    public Set<String> getAnimationNames() { return Collections.unmodifiableSet(animationNames); }

    private static JsonObject read(class_3300 resources, class_2960 id) throws IOException {
        try (Reader reader = new InputStreamReader(resources.open(id), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Unreadable " + id + ": " + e, e);
        }
    }
}
