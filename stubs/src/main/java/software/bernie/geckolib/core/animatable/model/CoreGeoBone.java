// Stand-in for GeckoLib's CoreGeoBone: a named model bone with a rotation (radians).
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();
    float getRotY();
    float getRotZ();
    void setRotY(float rotation);
    void setRotZ(float rotation);
}
