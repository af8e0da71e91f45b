/*
 * Ends a view's transition in its container when an animation ends. Only if removeView is set, it
 * then applies transitionSet.state to the view through CollectPreferenceLogger.applyState.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 动画结束时结束容器中 view 的过渡，按需应用状态并通知完成。
 */
public final class ViewTransitionEndListener extends AnimatorListenerAdapter {
  public final ViewGroup container;
  public final FragmentHolder transitionSet;
  public final View view;
  public final boolean removeView;
  public final FragmentWrapper onComplete;

  public ViewTransitionEndListener(
      ViewGroup container,
      View view,
      boolean removeView,
      FragmentHolder transitionSet,
      FragmentWrapper onComplete) {
    this.container = container;
    this.view = view;
    this.removeView = removeView;
    this.transitionSet = transitionSet;
    this.onComplete = onComplete;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    container.endViewTransition(view);
    if (removeView) {
      CollectPreferenceLogger.applyState(transitionSet.state, view);
    }
    // complete() runs on every animation end, whether or not the state was applied, and only after
    // endViewTransition.
    onComplete.complete();
  }
}
