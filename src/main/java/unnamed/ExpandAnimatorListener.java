/*
 * Pins an expand or collapse animation's progress to its endpoints: on start it sets 0 when
 * expanding and 1 when collapsing, and on end it sets the opposite value. On end it also clears
 * two fields of the clippable layout and calls invalidate so the layout redraws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandAnimationHelper host;
    public final boolean expanding;

    public ExpandAnimatorListener(ExpandAnimationHelper helper, boolean expanding) {
        super();
        this.host = helper;
        this.expanding = expanding;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        float f = this.expanding ? 1.0f : 0.0f;
        ExpandAnimationHelper.setProgress(host, f);
        ClippableRoundedCornerLayout layout = host.clippableLayout;
        layout.a = null;
        layout.b = 0.0f;
        layout.invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        float f = this.expanding ? 0.0f : 1.0f;
        ExpandAnimationHelper.setProgress(host, f);
    }
}
