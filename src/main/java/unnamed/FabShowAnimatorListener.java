/*
 * Tracks the show animation of a floating action button through its implementation object. On
 * start it sets the view's visibility, marks animState as 2 and records the animator. On end it
 * resets animState to 0, clears the animator and notifies an optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabShowAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.floatingactionbutton.FloatingActionButtonImpl fab;

    public final ObjectPair listener;

    public final boolean show;

    public FabShowAnimatorListener(com.google.android.material.floatingactionbutton.FloatingActionButtonImpl fab, boolean show, ObjectPair listener) {
        super();
        this.fab = fab;
        this.show = show;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fab.animState = 0;
        fab.currentAnimator = null;
        ObjectPair shownListener = this.listener;
        if(shownListener != null) {
            // The pair's first element is treated as the visibility callback and its second as the
            // button passed to onShown. The casts throw if the pair holds other types.
            Object callback = shownListener.first;
            ((FabVisibilityCallback)callback).onShown(((FloatingActionButton)shownListener.second));
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        com.google.android.material.floatingactionbutton.FloatingActionButtonImpl impl = fab;
        impl.view.internalSetVisibility(0, show);
        impl.animState = 2;
        impl.currentAnimator = animation;
    }
}
