/*
 * Turns system window insets into padding and a margin so an activity's content clears the notch,
 * navigation bar and status bar. On each insets pass, it first picks left and right padding for a
 * full-screen, notch-enabled window on a screen that is not large, based on rotation, window mode
 * and navigation mode. It then picks the top offset, clears it for two detail activities and drops
 * bottom padding in some navigation states. The values are applied either as a top margin on
 * topView or as padding on contentView, and the insets are returned unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.hihonor.android.util.HwNotchSizeUtil;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.manage.collection.ScheduleListActivity;

public final class NotchInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final View contentView;
    public final boolean fullScreen;
    public final WindowWidthHelper host;
    public final boolean notchEnabled;
    public final View topView;

    public NotchInsetsListener(WindowWidthHelper host, boolean notchEnabled, boolean fullScreen, Activity activity, View view, View view2) {
        this.host = host;
        this.notchEnabled = notchEnabled;
        this.fullScreen = fullScreen;
        this.activity = activity;
        this.topView = view;
        this.contentView = view2;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets rootWindowInsets = windowInsets.getSystemWindowInsets();
        boolean isFoldScreen = ScreenUtils.isFoldScreen();
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        int navigationMode = DisplayUtils.getNavigationMode(context);
        boolean largeScreen = ScreenUtils.isLargeScreen(context);
        this.host.getClass();
        int[] notchSize = HwNotchSizeUtil.getNotchSize();
        // notch height, 0 when the size is not available
        int navHeight = (notchSize != null && notchSize.length == 2) ? notchSize[1] : 0;
        // Starts from the raw system window insets; the branches below overwrite these values only
        // in the cases they cover.
        int topNoteHeight = rootWindowInsets.top;
        int padLeft = rootWindowInsets.left;
        int padRight = rootWindowInsets.right;
        int padBottom = rootWindowInsets.bottom;
        // Side padding is recomputed only when the notch flag and full screen are both set and the
        // screen is not large. Rotation values 1 and 3 are Surface.ROTATION_90 and ROTATION_270.
        if (this.notchEnabled && this.fullScreen && !largeScreen) {
            int windowMode = CollectCenterUtils.getWindowMode(this.activity);
            int rotation = SmallWindowManager.getWindowManager().getDefaultDisplay().getRotation();
            padLeft = 0;
            padRight = DisplayUtils.getNavigationBarWidth(context);
            boolean isFull = windowMode == 100;
            boolean isSplit = windowMode == 101;
            boolean isBar = navigationMode == 0;
            // At 90 degrees in the full window mode, the notch height goes on the left and the
            // right gets none; a notch size of {w, 80} gives left 80 and right 0.
            if (rotation == 1 && isFull) {
                padLeft = navHeight;
                padRight = 0;
            } else if (rotation != 1 || !isSplit) {
                // At 270 degrees in split mode, a fold screen uses the notch height on the right,
                // the bar navigation mode uses bar width plus notch height, and anything else
                // keeps the bar width. Every remaining case clears both sides.
                if (rotation == 3 && isSplit) {
                    if (isFoldScreen) {
                        padRight = navHeight;
                    } else if (isBar) {
                        padRight += navHeight;
                    }
                } else {
                    padLeft = 0;
                    padRight = 0;
                }
            } else {
                // At 90 degrees in split mode, the bar width stays on the right only for the bar
                // navigation mode on a non-fold screen.
                if (!isBar || isFoldScreen) {
                    padRight = 0;
                }
                padLeft = 0;
            }
        }
        // A non-zero top inset wins over the notch height. If both are zero, a large screen falls
        // back to the status bar height. For example, an inset of 60 gives 60, while inset 0 with
        // no notch size on a large screen gives the status bar height.
        if (this.notchEnabled && this.fullScreen) {
            if (topNoteHeight != 0) {
                navHeight = topNoteHeight;
            }
            topNoteHeight = navHeight;
            if (largeScreen) {
                topNoteHeight = CollectCenterUtils.getStatusBarHeight(context);
                if (navHeight != 0) {
                    topNoteHeight = navHeight;
                }
            }
        }
        // These two activities get no top offset at all.
        if ((this.activity instanceof CollectionDetailActivity) || (this.activity instanceof ScheduleListActivity)) {
            topNoteHeight = 0;
        }
        // Bottom padding is dropped unless gesture navigation is on, the bar is hidden, or the
        // navigationbar_is_min setting is non-zero.
        if (!DisplayUtils.isGestureNavigation(context) && !DisplayUtils.isNavigationBarHidden(context) && Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) == 0) {
            padBottom = 0;
        }
        View contentView = this.contentView;
        View topView = this.topView;
        // With a topView, the top offset becomes its top margin and contentView keeps its current
        // top padding; without one, the offset becomes contentView's top padding. The cast
        // requires topView's layout params to be MarginLayoutParams.
        if (topView != null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            mlp.topMargin = topNoteHeight;
            topView.setLayoutParams(mlp);
            contentView.setPadding(padLeft, contentView.getPaddingTop(), padRight, padBottom);
        } else {
            contentView.setPadding(padLeft, topNoteHeight, padRight, padBottom);
        }
        return windowInsets;
    }
}
