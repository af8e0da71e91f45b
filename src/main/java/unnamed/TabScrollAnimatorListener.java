/*
 * Scrolls a TabLayout horizontally to each value of a running animation, keeping the vertical
 * offset at zero.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public final class TabScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TabLayout tabLayout;

    public TabScrollAnimatorListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer, as from ValueAnimator.ofInt; otherwise the cast
        // fails.
        int tabStrip = (Integer) animator.getAnimatedValue();
        this.tabLayout.scrollTo(tabStrip, 0);
    }

}
