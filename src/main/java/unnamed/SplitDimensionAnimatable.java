/*
 * Combines separate x and y float animatables into one point animation. createAnimation builds a
 * PointPropertyAnimation from the two sub-animations, and isStatic is true only when both parts
 * are static. getKeyframes always throws UnsupportedOperationException, so callers must not ask
 * this object for keyframes.
 */
package unnamed;

import java.util.List;

public final class SplitDimensionAnimatable implements AnimatableValue {
    public final AnimatableFloat xAnimatable;

    public final AnimatableFloat yAnimatable;

    public SplitDimensionAnimatable(AnimatableFloat xAnimatable, AnimatableFloat yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new PointPropertyAnimation(((FloatAnimation) this.xAnimatable.createAnimation()), ((FloatAnimation) this.yAnimatable.createAnimation()));
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
