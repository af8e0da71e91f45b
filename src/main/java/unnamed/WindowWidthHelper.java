/*
 * Computes a usable window width in pixels for notch and punch-hole phones drawn edge to edge, and
 * sets a root view up to handle window insets. getAvailableWidth starts from the application's
 * display width. Only on non-large screens in landscape does it subtract the notch size and
 * sometimes the navigation bar height, depending on multi-window mode, window mode, rotation and
 * fold state. updateViewPaddingInE2E turns off navigation bar contrast and installs a
 * NotchInsetsListener built from the current orientation and multi-window state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.util.HwNotchSizeUtil;
import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * 窗口宽度帮助类
 * 当前解决E2E状态下挖孔屏/刘海屏设备窗口宽度获取问题
 */
public final class WindowWidthHelper {
    public static volatile WindowWidthHelper instance;

    /**
     * Double-checked locking: the volatile field makes an instance created under the lock visible
     * to other threads, and the second null check stops two threads from each creating one.
     */
    public static WindowWidthHelper getInstance() {
        if (instance == null) {
            synchronized (WindowWidthHelper.class) {
                if (instance == null) {
                    instance = new WindowWidthHelper();
                }
            }
        }
        return instance;
    }

    public static int getAvailableWidth(FragmentActivity activity) {
        // Metrics come from the application context; the activity supplies only its multi-window
        // state and window mode.
        Context context = CollectCenterApplication.instance.getApplicationContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        boolean isLandscape = CommonUtilMethod.isLandscape(context);
        int rotation = DisplayUtils.getDisplayRotation(context);
        int width = 0;
        int[] notchSize = HwNotchSizeUtil.getNotchSize();
        // The second element of the notch size array is the amount subtracted; a null or
        // wrong-length array leaves it 0, so no notch is removed.
        if (notchSize != null && notchSize.length == 2) {
            width = notchSize[1];
        }
        boolean isFoldScreen = ScreenUtils.isFoldScreen();
        boolean isInMultiWindowMode = activity.isInMultiWindowMode();

        // Navigation bar height, subtracted only when rotation is 0 on a non-fold screen.
        int widePadding = DisplayUtils.getNavigationBarHeight(context);
        //如果是非折叠大屏手机并且处于横屏模式下，宽度要减去刘海的宽度
        if (!ScreenUtils.isLargeScreen(context) && isLandscape) {
            //如果设备横屏向右挖孔屏手机
            boolean isRightRotationNotch = rotation == 0;
            // The default display's rotation and the window mode decide: 100 at rotation 90 drops
            // the notch, 101 at 90 drops the bar, and 101 at 270 drops the notch and maybe the
            // bar. Any other combination leaves the width unchanged.
            if (isInMultiWindowMode) {
                int winType = CollectCenterUtils.getWindowMode(activity);
                WindowManager wm = SmallWindowManager.getWindowManager();
                Display display = wm.getDefaultDisplay();
                int rotationState = display.getRotation();
                boolean isMultiWindowFullscreenOnLeftWindowsMode = winType == 100;
                boolean isMultiWindowFullscreenOnRightWindowsMode = winType == 101;
                if (rotationState == Surface.ROTATION_90 && isMultiWindowFullscreenOnLeftWindowsMode) {
                    //多窗口左全屏，只减去刘海的宽度
                    widthPixels -= width;
                } else if (rotationState == Surface.ROTATION_90
                        && isMultiWindowFullscreenOnRightWindowsMode
                        && !isFoldScreen
                        && isRightRotationNotch) {
                    widthPixels -= widePadding;
                } else if (rotationState == Surface.ROTATION_270
                        && isMultiWindowFullscreenOnRightWindowsMode) {
                    widthPixels -= width;
                    if (!isFoldScreen && isRightRotationNotch) {
                        widthPixels -= widePadding;
                    }
                }
            } else if (isRightRotationNotch && !isFoldScreen) {
                // Example: width 2400, notch 100 and bar 120 at rotation 0 on a non-fold phone
                // give 2400 - 100 - 120 = 2180.
                widthPixels -= width;
                widthPixels -= widePadding;
            } else {
                // Fold screens and rotations other than 0 lose only the notch, so 2400 with a
                // notch of 100 gives 2300.
                widthPixels -= width;
            }
        }
        return widthPixels;
    }

    public void updateViewPaddingInE2E(ViewPaddingHelper viewPaddingHelper) {
        if (viewPaddingHelper != null) {
            // A non-null helper must still carry a content view and an activity, or the calls
            // below throw NullPointerException.
            final View rootView = viewPaddingHelper.contentView;
            final Activity activity = viewPaddingHelper.activity;
            final Window window = activity.getWindow();
            if (window != null) {
                // Turns off the system contrast scrim behind the navigation bar for content drawn
                // under it.
                window.setNavigationBarContrastEnforced(false);
            }
            Context context = CollectCenterApplication.instance.getApplicationContext();
            boolean isLandscape = CommonUtilMethod.isLandscape(context);
            boolean isInMultiWindowMode = activity.isInMultiWindowMode();
            // Orientation and multi-window state are read once, when this method runs, and handed
            // to the listener with the activity and root view.
            rootView.setOnApplyWindowInsetsListener(new NotchInsetsListener(this, isLandscape, isInMultiWindowMode, activity, null, rootView));
        }
    }
}
