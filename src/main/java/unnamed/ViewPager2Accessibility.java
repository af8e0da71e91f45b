/*
 * Accessibility helper for a ViewPager2 that offers page-scroll actions matching the pager's
 * orientation and position. updateAccessibilityActions clears all four page actions first. It then
 * re-adds a forward action bound to forwardAction and a backward action bound to backwardAction,
 * each only where a move in that direction is possible.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2Accessibility extends AccessibilityProviderBase {
  public final KeyValueSqliteHandler forwardAction;
  public final Asn1OutputStream backwardAction;
  public PagerDataObserver callback;
  public final ViewPager2 viewPager;

  public ViewPager2Accessibility(ViewPager2 viewPager) {
    this.viewPager = viewPager;
    forwardAction = new KeyValueSqliteHandler(this, 16);
    backwardAction = new Asn1OutputStream(this);
  }

  public final void updateAccessibilityActions() {
    ViewPager2 viewPager2 = this.viewPager;
    int backwardId = android.R.id.accessibilityActionPageLeft;
    // Because every page action is removed first, a pager without an adapter, without items or
    // with r false ends up with no page actions.
    ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageLeft);
    int pageRightId = android.R.id.accessibilityActionPageRight;
    ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageRight);
    int pageUpId = android.R.id.accessibilityActionPageUp;
    ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageUp);
    int pageDownId = android.R.id.accessibilityActionPageDown;
    ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageDown);

    if (viewPager2.getAdapter() == null) {
      return;
    }
    int itemCount = viewPager2.getAdapter().getItemCount();
    if (itemCount != 0) {
      if (!viewPager2.r) {
        return;
      } else {
        int orientation = viewPager2.getOrientation();
        Asn1OutputStream backward = this.backwardAction;
        KeyValueSqliteHandler forward = this.forwardAction;
        // A horizontal pager in a right-to-left layout swaps the left and right actions.
        int rtl = (orientation == 0)
            ? ((viewPager2.g.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) ? 1 : 0)
            : 0;
        // Forward is page right and backward is page left by default; with rtl set, forward
        // becomes page left and backward becomes page right.
        int actionId = (rtl != 0) ? backwardId : pageRightId;
        if (rtl != 0) {
          backwardId = pageRightId;
        }

        if (orientation == 0) {
          // Forward is offered only while d is below the last index: with 5 items, d 0 gives
          // forward only, d 4 gives backward only, and d 2 gives both.
          if (viewPager2.d < itemCount - 1) {
            ViewCompat.replaceAccessibilityAction(
                viewPager2,
                new AccessibilityActionCompat(actionId),
                null,
                forward);
          }
          if (viewPager2.d > 0) {
            ViewCompat.replaceAccessibilityAction(
                viewPager2,
                new AccessibilityActionCompat(backwardId),
                null,
                backward);
          }
        } else {
          // A vertical pager uses page down for forward and page up for backward, with the same
          // bounds.
          if (viewPager2.d < itemCount - 1) {
            ViewCompat.replaceAccessibilityAction(
                viewPager2,
                new AccessibilityActionCompat(pageDownId),
                null,
                forward);
          }
          if (viewPager2.d > 0) {
            ViewCompat.replaceAccessibilityAction(
                viewPager2,
                new AccessibilityActionCompat(pageUpId),
                null,
                backward);
          }
        }
      }
    }
  }
}
