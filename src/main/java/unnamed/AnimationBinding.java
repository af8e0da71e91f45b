/*
 * Connects a shape's animation to a drawable. The constructor asks the shape model's shape for an
 * animation, adds it to the host and registers itself as its update listener. invalidate asks the
 * drawable to redraw itself.
 */
package unnamed;

import java.util.List;

public final class AnimationBinding
implements AnimationListener,
Content2 {
    public ShapeState animationState;
    public final AnimatedDrawable drawable;
    public final BaseAnimation animator;

    public AnimationBinding(AnimatedDrawable animatedDrawable, AnimationHost animationHost, ShapeModel shapeModel) {
        this.drawable = animatedDrawable;
        shapeModel.getClass();
        this.animator = shapeModel.shape.createAnimation();
        animationHost.addAnimation(this.animator);
        this.animator.addUpdateListener(this);
    }

    public static int floorMod(int n, int n2) {
        int n3;
        int n4 = n / n2;
        // Integer division rounds toward zero, so when the signs differ and there is a remainder
        // the quotient is lowered by one to floor it. For example, -7 and 3 give a quotient of -3
        // and a result of 2.
        if ((n ^ n2) < 0 && n4 * n2 != n) {
            --n4;
        }
        return n - (n3 = n4) * n2;
    }

    @Override
    public final void onUpdate(List list, List list2) {
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }
}
