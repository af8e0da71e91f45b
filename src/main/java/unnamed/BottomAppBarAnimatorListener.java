/*
 * Listens to a BottomAppBar animation: at start it calls a method on the bar, and at end it passes
 * the bar to a static helper, then clears one flag and one reference.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override
    public void onAnimationStart(Animator animation) {
        int ignored = BottomAppBar.z;
        this.bottomAppBar.h();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.a(this.bottomAppBar);
        this.bottomAppBar.r = false;
        this.bottomAppBar.d = null;
    }

    public BottomAppBarAnimatorListener(BottomAppBar b) {
        super();
        this.bottomAppBar = b;
    }
}
