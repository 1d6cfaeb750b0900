// Stand-in for GeckoLib's AnimationProcessor: the bones of the active model, by name.
package software.bernie.geckolib.core.animation;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    /** The bone of that name, or null when the model has none. */
    public CoreGeoBone getBone(String name) { return bones.get(name); }

    /** Replaces the bones with those of a newly loaded model. */
    public void setActiveModel(Collection<? extends CoreGeoBone> modelBones) {
        bones.clear();
        for (CoreGeoBone bone : modelBones) bones.put(bone.getName(), bone);
    }

    public Collection<CoreGeoBone> getRegisteredBones() { return Collections.unmodifiableCollection(bones.values()); }
}
