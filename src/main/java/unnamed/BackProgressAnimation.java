/*
 * Back-gesture animation helper for one view. It reads the minimum edge gap and maximum vertical
 * translation from dimension resources and builds an animator set that returns the view to scale 1
 * and translation 0. It also works out, lazily, a corner radius from the display's rounded
 * corners. The radius is computed once and cached, so later calls return the first result even if
 * the view has moved.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Property;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

public final class BackProgressAnimation extends BackAnimationBase {
    public float initialTouchY;
    public Rect startBounds;
    public Rect endBounds;
    /**
     * Null until getCornerRadius first runs; after that it holds the cached radius.
     */
    public Integer cornerRadius;
    public final float minEdgeGap;
    public final float maxTranslationY;

    public BackProgressAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        minEdgeGap = resources.getDimension(MaterialDimenIds.m3_back_progress_main_container_min_edge_gap);
        maxTranslationY = resources.getDimension(MaterialDimenIds.m3_back_progress_main_container_max_translation_y);
    }

    /**
     * All four animators target this.view, not the argument; the argument only goes to the end
     * listener. Scale 1 and translation 0 are the view's rest values, and playTogether starts all
     * four at once.
     */
    public final AnimatorSet createResetAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        Property property = View.SCALE_X;
        float[] fs = {1.0F};
        View target = this.view;
        set.playTogether(ObjectAnimator.ofFloat(target, property, fs),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{1.0F}),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{0.0F}),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, new float[]{0.0F}));
        set.addListener(new AnimationEndListener(view));
        return set;
    }

    public final int getCornerRadius() {
        if (cornerRadius == null) {
            int[] location = new int[2];
            View target = this.view;
            // The position on screen tells whether the view's top edge sits at the very top of the
            // screen (y of 0).
            target.getLocationOnScreen(location);
            int y = location[1];
            int radius = 0;
            // Only a view at the top of the screen takes the display's rounded corners
            if (y == 0) {
                // getRootWindowInsets gives null when the view isn't attached to a window, which
                // leaves the radius at 0.
                WindowInsets rootWindowInsets = target.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    // Indices 0, 1, 2 and 3 are the RoundedCorner positions top-left, top-right,
                    // bottom-right and bottom-left. A corner the display lacks comes back null and
                    // counts as 0.
                    RoundedCorner topLeft = rootWindowInsets.getRoundedCorner(0);
                    int topLeftRadius = topLeft != null ? topLeft.getRadius() : 0;
                    RoundedCorner topRight = rootWindowInsets.getRoundedCorner(1);
                    int max = Math.max(topLeftRadius, topRight != null ? topRight.getRadius() : 0);
                    RoundedCorner bottomLeft = rootWindowInsets.getRoundedCorner(3);
                    int bottomLeftRadius = bottomLeft != null ? bottomLeft.getRadius() : 0;
                    RoundedCorner bottomRight = rootWindowInsets.getRoundedCorner(2);
                    if (bottomRight != null) {
                        radius = bottomRight.getRadius();
                    }
                    // The result is the largest of the four radii. For example, corners of 40, 40,
                    // 32 and 32 give 40.
                    radius = Math.max(max, Math.max(bottomLeftRadius, radius));
                }
            }
            // A view that isn't at y 0 caches 0, and every later call returns that 0.
            cornerRadius = radius;
        }
        return cornerRadius;
    }
}
