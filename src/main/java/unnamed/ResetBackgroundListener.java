package unnamed;

import android.animation.Animator;

/** Listener that restores the image's background and rotation when the animation ends. */
public final class ResetBackgroundListener implements Animator.AnimatorListener {
  public final int backgroundRes;
  public final ShowListFragment owner;

  public ResetBackgroundListener(final ShowListFragment owner, final int backgroundRes) {
    this.owner = owner;
    this.backgroundRes = backgroundRes;
  }

  @Override
  public void onAnimationStart(final Animator animation) {}

  @Override
  public void onAnimationEnd(final Animator animation) {
    // There is nothing to reset if the owner's view reference is null when the animation ends.
    if (this.owner.filterSpinnerView == null) {
      return;
    }

    this.owner.filterSpinnerView.setBackgroundResource(this.backgroundRes);
    // Returns the view to zero rotation so the next animation starts from rest.
    this.owner.filterSpinnerView.setRotation(0f);
  }

  /**
   * Animator also calls onAnimationEnd after a cancel, so the reset still happens here.
   */
  @Override
  public void onAnimationCancel(final Animator animation) {}

  @Override
  public void onAnimationRepeat(final Animator animation) {}
}
