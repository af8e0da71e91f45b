package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the view visible when the animation ends.
 */
public final class VisibilityOnEndListener extends AnimatorListenerAdapter {

    public final View view;

    /**
     * Instantiates a new Visibility on end listener.
     *
     * @param view          the view
     */
    public VisibilityOnEndListener(View view) {
        this.view = view;
    }

    /**
     * Notifies the end of the animation.
     *
     * @param animator The animation that has ended.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        // A null view turns the callback into a no-op; the view is only made visible once the
        // animator reports its end.
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
