// Stand-in for the BlurView library's BlurView: a FrameLayout holding the controller (a) that draws its blurred
// background and the overlay colour (b) laid over it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    /** The controller that draws the blur; none until a caller sets one. */
    public BlurController a = () -> { };

    /** Overlay colour drawn over the blurred content. */
    public int b;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        a.destroy();
    }
}
