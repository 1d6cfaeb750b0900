// Stand-in for GeckoLib's DataTicket: a typed key for data attached to an AnimationState.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<D> objectType) {
}
