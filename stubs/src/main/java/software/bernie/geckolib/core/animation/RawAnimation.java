// Stand-in for GeckoLib's RawAnimation: the named animation stages a controller should play, in order.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String animationName) { return then(animationName, LoopType.LOOP); }
    public RawAnimation thenPlay(String animationName) { return then(animationName, LoopType.PLAY_ONCE); }
    public RawAnimation thenPlayAndHold(String animationName) { return then(animationName, LoopType.HOLD_ON_LAST_FRAME); }

    /**
     * Private in this stub and takes the stub's own LoopType, whereas GeckoLib's then is public
     * and takes Animation.LoopType.
     */
    private RawAnimation then(String animationName, LoopType loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() { return Collections.unmodifiableList(stages); }
    @Override public String toString() { return stages.toString(); }

    public enum LoopType { PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }

    public record Stage(String animationName, LoopType loopType) {}
}
