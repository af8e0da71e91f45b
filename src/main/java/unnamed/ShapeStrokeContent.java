/*
 * Draws an animated shape stroke. The constructor turns the stroke's cap and join codes into Paint
 * settings and registers the color animation with both this content and the layer, so layer
 * progress drives it. addValueCallback swaps in color or color filter overrides. draw applies the
 * current color and any filter to the inherited paint before the base class draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class ShapeStrokeContent extends BaseStrokeContent {
    /**
     * Optional color filter override; null until a callback for ViewConstants.clearFilter is
     * added.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;
    public final ColorKeyframeAnimation colorAnimation;
    public final AnimationHost layer;
    public final String name;
    public final boolean hidden;

    public ShapeStrokeContent(LottieDrawable lottieDrawable, AnimationHost animationHost, ShapeStroke shapeStroke) {
        // The value returned by MiscUtils2.decrement for g picks the cap: 0 gives BUTT, 1 gives
        // ROUND, anything else gives SQUARE. For h, 0 gives MITER, 1 gives ROUND, 2 gives BEVEL,
        // and anything else leaves the join null.
        super(lottieDrawable, animationHost, MiscUtils2.decrement(shapeStroke.g) != 0 ? (MiscUtils2.decrement(shapeStroke.g) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT, MiscUtils2.decrement(shapeStroke.h) != 0 ? (MiscUtils2.decrement(shapeStroke.h) != 1 ? (MiscUtils2.decrement(shapeStroke.h) != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER, shapeStroke.i, shapeStroke.e, shapeStroke.f, shapeStroke.c, shapeStroke.b);
        this.layer = animationHost;
        this.name = shapeStroke.a;
        this.hidden = shapeStroke.j;
        ColorKeyframeAnimation colorKeyframeAnimation = (ColorKeyframeAnimation) shapeStroke.d.a();
        this.colorAnimation = colorKeyframeAnimation;
        // Listening to updates and adding the animation to the layer must both happen; otherwise
        // the color would never advance or trigger a redraw.
        colorKeyframeAnimation.addUpdateListener(this);
        animationHost.addAnimation(colorKeyframeAnimation);
    }

    @Override
    public final <T> void addValueCallback(T property, PropertyEvaluator<T> propertyEvaluator) {
        super.addValueCallback(property, propertyEvaluator);
        // Property key 2 stands for the stroke color
        Integer strokeColor = 2;
        // A reference comparison: it matches the boxed 2 from Integer's autoboxing cache, which
        // callers get when passing the literal 2 as an Integer.
        if (property == strokeColor) {
            this.colorAnimation.i(propertyEvaluator);
            return;
        }
        if (property == ViewConstants.clearFilter) {
            ValueCallbackKeyframeAnimation valueCallbackKeyframeAnimation = this.colorFilterAnimation;
            if (valueCallbackKeyframeAnimation != null) {
                // The previous filter animation is taken off the layer first, so only one filter
                // animation is ever driven.
                this.layer.removeAnimation(valueCallbackKeyframeAnimation);
            }
            ValueCallbackKeyframeAnimation valueCallbackKeyframeAnimation2 = new ValueCallbackKeyframeAnimation(propertyEvaluator, null);
            this.colorFilterAnimation = valueCallbackKeyframeAnimation2;
            valueCallbackKeyframeAnimation2.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha) {
        // Hidden strokes draw nothing, not even through the base class.
        if (this.hidden) {
            return;
        }
        ColorKeyframeAnimation colorKeyframeAnimation = this.colorAnimation;
        int color = colorKeyframeAnimation.j(colorKeyframeAnimation.c.b(), colorKeyframeAnimation.b());
        Paint paint = this.i;
        paint.setColor(color);
        ValueCallbackKeyframeAnimation valueCallbackKeyframeAnimation = this.colorFilterAnimation;
        if (valueCallbackKeyframeAnimation != null) {
            // The filter is reapplied on every draw, so a changing callback value takes effect
            // each frame.
            paint.setColorFilter((ColorFilter) valueCallbackKeyframeAnimation.d());
        }
        super.draw(canvas, matrix, alpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
