/*
 * Animator listener tied to one BottomAppBar. On start it calls the bar's h method. On end it
 * passes the bar to the static BottomAppBar.a, then sets the bar's c to null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimator extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarAnimator(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.a(this.bar);
        this.bar.c = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i = BottomAppBar.z;
        this.bar.h();
    }
}
