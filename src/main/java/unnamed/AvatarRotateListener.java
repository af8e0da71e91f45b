/*
 * Animator listener that, when its animation ends, sets the fragment's spinner view background to
 * a stored drawable resource and resets the view's rotation to zero. Start, repeat and cancel do
 * nothing on their own.
 */
package unnamed;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoUserFragment;

public final class AvatarRotateListener implements Animator.AnimatorListener {

    public final int currentDrawableResId;

    public final PersonalInfoUserFragment fragment;

    public AvatarRotateListener(PersonalInfoUserFragment personalInfoUserFragment, int i) {
        this.fragment = personalInfoUserFragment;
        this.currentDrawableResId = i;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still gets
        // the background swap.
        PersonalInfoUserFragment personalInfoUserFragment = this.fragment;
        AppCompatImageView appCompatImageView = personalInfoUserFragment.filterSpinnerView;
        // The fragment's view field is checked because it can be null; in that case the background
        // and rotation are left as they are.
        if (appCompatImageView != null) {
            appCompatImageView.setBackgroundResource(this.currentDrawableResId);
            // Rotation is reset after the background changes, so the new drawable shows at zero
            // degrees rather than at the angle the animation left.
            personalInfoUserFragment.filterSpinnerView.setRotation(0.0f);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
