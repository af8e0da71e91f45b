/*
 * LinearLayout params that carry per-child extras: a listener, an order and a scroll interpolator.
 * Every constructor only forwards to the superclass, so copying from another ScrollLayoutParams
 * leaves these extras null or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class ScrollLayoutParams extends LinearLayout.LayoutParams {

    public TaggedHolder listener;
    public int order;

    /**
     * Stays null until setScrollInterpolator is called.
     */
    public Interpolator scrollInterpolator;

    public void setScrollInterpolator(Interpolator interpolator) {
        this.scrollInterpolator = interpolator;
    }

    public ScrollLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ScrollLayoutParams(int width, int height) {
        super(width, height);
    }

    public ScrollLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ScrollLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ScrollLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
