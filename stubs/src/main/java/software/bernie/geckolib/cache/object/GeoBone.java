// Stand-in for GeckoLib's GeoBone: a bone read from a .geo.json, keeping its rotation.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private float rotY, rotZ;

    public GeoBone(String name) { this.name = name; }

    @Override public String getName() { return name; }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }
    @Override public void setRotY(float rotation) { rotY = rotation; }
    @Override public void setRotZ(float rotation) { rotZ = rotation; }
}
