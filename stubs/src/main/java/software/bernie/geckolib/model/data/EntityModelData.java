// Stand-in for GeckoLib's EntityModelData: an entity's pose for model code (angles in degrees).
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
