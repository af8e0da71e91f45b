/*
 * Animator listener that swaps two text views on an EditTextHost. When the animation starts, the
 * incoming view is made visible at zero alpha. When it ends, the outgoing view is hidden and the
 * incoming one is reset to full opacity with no vertical translation. The host's displayed state
 * is recorded and its animator reference is cleared at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final TextView showView;
    public final EditTextHost owner;
    public final TextView hideView;
    public final int finalState;
    public final int clearTextFlag;

    public FadeAnimatorListener(EditTextHost owner, int finalState, TextView hideView,
                                int clearTextFlag, TextView showView) {
        this.owner = owner;
        this.finalState = finalState;
        this.hideView = hideView;
        this.clearTextFlag = clearTextFlag;
        this.showView = showView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
            showView.setAlpha(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The host's state and animator change only at the end, so currentAnimator stays set on
        // the host for the whole run.
        owner.displayedState = finalState;
        owner.currentAnimator = null;
        if (hideView != null) {
            hideView.setVisibility(View.INVISIBLE);
            // Text is cleared only when there is a view to hide and the flag equals 1. Any other
            // flag value keeps the message text.
            if (clearTextFlag == 1 && owner.messageView != null) {
                owner.messageView.setText((CharSequence) null);
            }
        }
        if (showView != null) {
            showView.setTranslationY(0.0f);
            showView.setAlpha(1.0f);
        }
    }
}
