/*
 * On every global layout, picks from the NavigationView's screen position which edges get inset
 * scrims. It also resets the menu's top padding when the view moves under or out from the status
 * bar. Top and left use the location alone, while bottom and right also need the window bounds of
 * the hosting Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

public class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        navigationView.getLocationOnScreen(navigationView.tmpLocation);
        int[] iArr = navigationView.tmpLocation;
        boolean z = false;
        // The view is treated as behind the status bar when its top sits at screen y 0.
        boolean z2 = iArr[1] == 0;
        CollectionItemListAdapter listAdapter = navigationView.presenter;
        // Padding changes only when this state flips; the default top padding applies only behind
        // the status bar with an empty header.
        if (listAdapter.behindStatusBar != z2) {
            listAdapter.behindStatusBar = z2;
            if (listAdapter.headerLayout.getChildCount() > 0 || !listAdapter.behindStatusBar) {
                listAdapter.menuView.setPadding(0, 0, 0, listAdapter.menuView.getPaddingBottom());
            } else {
                listAdapter.menuView.setPadding(0, listAdapter.paddingTopDefault, 0, listAdapter.menuView.getPaddingBottom());
            }
        }
        navigationView.setDrawTopInsetForeground(z2 && navigationView.topInsetScrimEnabled);
        int i = iArr[0];
        NavigationView navigationView2 = this.navigationView;
        // The left scrim is drawn when the view starts at x 0 or lies fully off-screen to the
        // left, for example width 300 at x -300.
        navigationView2.setDrawLeftInsetForeground(i == 0 || navigationView2.getWidth() + iArr[0] == 0);
        // Walk the ContextWrapper chain to find the hosting Activity
        Context context = this.navigationView.getContext();
        Activity activityFindActivity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activityFindActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Without an Activity the bottom and right flags keep their earlier values.
        if (activityFindActivity != null) {
            Rect bounds = ((WindowManager) activityFindActivity.getSystemService("window")).getCurrentWindowMetrics().getBounds();
            // The view is bottom-aligned when window height minus view height equals its top, for
            // example 2400 - 2000 = 400. The scrim also needs a non-transparent navigation bar
            // color.
            boolean z3 = bounds.height() - this.navigationView.getHeight() == iArr[1];
            boolean z4 = Color.alpha(activityFindActivity.getWindow().getNavigationBarColor()) != 0;
            this.navigationView.setDrawBottomInsetForeground(z3 && z4 && this.navigationView.bottomInsetScrimEnabled);
            // The right scrim is drawn when the left edge is at the window width or the right edge
            // meets it, for example view width 300 at x 780 in a 1080 window.
            if (bounds.width() == iArr[0] || bounds.width() - this.navigationView.getWidth() == iArr[0]) {
                z = true;
            }
            this.navigationView.setDrawRightInsetForeground(z);
        }
    }
}
