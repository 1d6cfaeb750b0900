// Stand-in for GeckoLib's AnimationController: asks its handler which animation to play and keeps the answer.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final int transitionTickTime;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.transitionTickTime = transitionTickTime;
        this.handler = handler;
    }

    /** Runs the handler: CONTINUE keeps the animation it set (or the previous one), STOP clears it. */
    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        PlayState result = handler.handle(state);
        if (result == PlayState.STOP) currentRawAnimation = null;
        return result;
    }

    public void setAnimation(RawAnimation animation) { currentRawAnimation = animation; }

    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public String getName() { return name; }
    public int getTransitionTickTime() { return transitionTickTime; }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
