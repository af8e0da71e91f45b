/*
 * Animator listener that, when an animation ends, puts the host fragment's filter spinner back to
 * rest: it applies the stored background resource and sets rotation to 0. Start, repeat and cancel
 * are no-ops.
 */
package unnamed;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

public final class AnimatorEndReset implements Animator.AnimatorListener {
    public final int backgroundRes;
    public final CollectionDetailFragment host;

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public AnimatorEndReset(CollectionDetailFragment collectionDetailFragment, int i) {
        this.host = collectionDetailFragment;
        this.backgroundRes = i;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CollectionDetailFragment collectionDetailFragment = this.host;
        AppCompatImageView spinnerFilter = collectionDetailFragment.filterSpinnerView;
        // The spinner field is read fresh at each end, and when it is null nothing is reset.
        if (spinnerFilter == null) {
            return;
        }
        spinnerFilter.setBackgroundResource(this.backgroundRes);
        collectionDetailFragment.filterSpinnerView.setRotation(0.0f);
    }
}
