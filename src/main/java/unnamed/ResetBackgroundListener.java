package unnamed;

import android.animation.Animator;
import android.view.View;

/** Listener that restores the image's background and rotation when the animation ends. */
public final class ResetBackgroundListener implements Animator.AnimatorListener {
  public final int backgroundRes;
  /** The filter arrow of a list fragment. */
  public final View spinnerView;

  public ResetBackgroundListener(final View spinnerView, final int backgroundRes) {
    this.spinnerView = spinnerView;
    this.backgroundRes = backgroundRes;
  }

  @Override
  public void onAnimationStart(final Animator animation) {}

  @Override
  public void onAnimationEnd(final Animator animation) {
    this.spinnerView.setBackgroundResource(this.backgroundRes);
    // Returns the view to zero rotation so the next animation starts from rest.
    this.spinnerView.setRotation(0f);
  }

  /**
   * Animator also calls onAnimationEnd after a cancel, so the reset still happens here.
   */
  @Override
  public void onAnimationCancel(final Animator animation) {}

  @Override
  public void onAnimationRepeat(final Animator animation) {}
}
