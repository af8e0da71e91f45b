/*
 * Passes each frame's animated value, together with the fixed target value given at construction,
 * to the navigation item view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavItemAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final NavigationBarItemView itemView;

    public final float targetValue;

    public NavItemAnimatorListener(NavigationBarItemView navigationBarItemView, float f) {
        this.itemView = navigationBarItemView;
        this.targetValue = f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Throws ClassCastException if the animator produces values that are not Float.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int[] states = NavigationBarItemView.G;
        this.itemView.d(floatValue, this.targetValue);
    }
}
