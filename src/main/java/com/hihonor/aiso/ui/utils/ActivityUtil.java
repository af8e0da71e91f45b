/*
 * Static helpers that fit activity windows and toolbars to display cutouts, system bars and
 * orientation. The setNotchViewListener overloads attach a CustomOnApplyWindowInsetsListener to a
 * view, so its padding follows the cutout on each insets pass. adaptCutout and setDisplaySideMode
 * let the window draw into the cutout and side areas. Several methods share one rule: a landscape
 * phone (neither a tablet nor a square screen, per IaUtils) sets FLAG_FULLSCREEN on the window and
 * gets no toolbar top padding, while other devices keep the status bar. setupHwToolbar ties the
 * toolbar helpers together and installs the toolbar as the action bar.
 */
package com.hihonor.aiso.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toolbar;

import unnamed.AppLogger;

public class ActivityUtil {
    private static final String TAG = "ActivityUtil";
    /**
     * Global settings key read by isNavigationBarExist; the bar counts as present only when the
     * stored value equals NAVIGATIONBAR_SHOW (0).
     */
    private static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";
    private static final int NAVIGATIONBAR_SHOW = 0;
    /**
     * Returned when the setting is absent, so a missing key reads as no navigation bar.
     */
    private static final int NAVIGATIONBAR_IS_MIN_DEFAULT = -1;

    /**
     * Overloads without isNeedFitNotch pass false, so at rotation 3 the listener adds cutout
     * padding only when no navigation bar is reported.
     */
    public static void setNotchViewListener(View targetView, Context context) {
        setNotchViewListener(targetView, false, context);
    }

    public static void setNotchViewListener(View targetView, Context context, View... excludeViews) {
        setNotchViewListener(targetView, false, context, excludeViews);
    }

    /**
     * A null view is ignored. The listener snapshots the view's current padding when it is built,
     * so call this after the layout's own padding is set, because every later insets pass resets
     * the padding to that snapshot plus any cutout inset.
     */
    public static void setNotchViewListener(View targetView, boolean isNeedFitNotch, Context context) {
        if (targetView != null) {
            targetView.setOnApplyWindowInsetsListener(new CustomOnApplyWindowInsetsListener(context, targetView, isNeedFitNotch));
        }
    }

    /**
     * Same as above, plus exclude views whose margins the listener offsets against the target's
     * new padding.
     */
    public static void setNotchViewListener(View targetView, boolean isNeedFitNotch, Context context, View... excludeViews) {
        if (targetView != null) {
            targetView.setOnApplyWindowInsetsListener(new CustomOnApplyWindowInsetsListener(context, targetView, isNeedFitNotch, excludeViews));
        }
    }

    private ActivityUtil() {
    }

    /**
     * This interface is used to adapt cutout screen.
     */
    public static void adaptCutout(Activity activity) {
        if (activity != null) {
            // The attributes are read, changed and written back, because the new cutout mode
            // reaches the window only through setAttributes.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public static boolean isNavigationBarExist(Context context) {
        // A null context reads as no navigation bar.
        return context != null && Settings.Global.getInt(context.getContentResolver(), KEY_NAVIGATION_BAR_STATUS,
                NAVIGATIONBAR_IS_MIN_DEFAULT) == NAVIGATIONBAR_SHOW;
    }


    /**
     * 允许Activity突破导航区约束
     */
    public static void setDisplaySideMode(final Activity activity) {
        // setRingSideWidth calls this before it installs its insets listener.
        RingDeviceFit.getInstance().setDisplaySideMode(activity);
    }


    /**
     * 显示状态栏
     */
    public static void setFullScreenStatusBar(Activity activity) {
        if (activity == null) {
            AppLogger.debug(TAG, "activity is null");
            return;
        }
        // The existing flags are OR-ed in so other system UI flags stay set; LAYOUT_STABLE with
        // LAYOUT_FULLSCREEN lets content lay out under the status bar with stable insets.
        int oldUi = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.getWindow().getDecorView().setSystemUiVisibility(oldUi | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Same landscape-phone test as setStatusBarHideOrShow and setToolBarHeight; for example, a
        // phone in landscape only logs here, while a tablet in landscape makes the decor view
        // visible.
        boolean isNotPadOrSquare = !(IaUtils.isTablet() || IaUtils.isSquareScreen());
        if (IaUtils.isLandscape() && isNotPadOrSquare) {
            AppLogger.debug(TAG, "setFullScreenStatusBar : isLandscape and isNotPadOrSquare");
        } else {
            activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
    }

    public static void setRingSideWidth(final Activity activity) {
        if (activity == null) {
            AppLogger.debug(TAG, "activity is null");
            return;
        }
        // Enables side-area display first, then installs a decor-view listener that passes every
        // insets pass to setSideWidth.
        setDisplaySideMode(activity);
        // 返回值不是WindowInsets.CONSUMED，系统自动分发
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Setting a listener replaces the decor view's own insets handling, so in a
                // fullscreen layout that default handling is called explicitly before the side
                // widths are set.
                if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
                    // 全面屏
                    activity.getWindow().getDecorView().onApplyWindowInsets(insets);
                }
                setSideWidth(insets);
                return insets;
            }
        });
    }

    /**
     * 设置左右区域宽度
     */
    public static void setSideWidth(WindowInsets windowInsets) {
        RingDeviceFit.getInstance().setSideWidth(windowInsets);
    }

    /**
     * 横竖屏状态栏展示
     */
    public static void setStatusBarHideOrShow(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean isNotPadOrSquare = !(IaUtils.isTablet() || IaUtils.isSquareScreen());
        // Landscape phones get FLAG_FULLSCREEN to hide the status bar, and every other case clears
        // it, so calling this again after a rotation switches the state back.
        if (IaUtils.isLandscape() && isNotPadOrSquare) {
            AppLogger.debug(TAG, "Configuration.ORIENTATION_LANDSCAPE");
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            AppLogger.debug(TAG, "Configuration.ORIENTATION_PORTRAIT");
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
    }

    /**
     * 设置toolbar高度
     */
    public static void setToolBarHeight(Activity activity, Toolbar toolbar, boolean isNeedFitNotch) {
        if (toolbar == null) {
            AppLogger.error(TAG, "setToolBarHeight, toolbar is null", null);
            return;
        }
        boolean isNotPadOrSquare = !(IaUtils.isTablet() || IaUtils.isSquareScreen());
        // The top padding equals the status-bar height only when the device is not a landscape
        // phone and notch fitting is off. Landscape phones, whose status bar
        // setStatusBarHideOrShow hides, and notch-fitting layouts get zero padding.
        if (IaUtils.isLandscape() && isNotPadOrSquare) {
            toolbar.setPadding(0, 0, 0, 0);
        } else if (isNeedFitNotch) { // 不是pad 不是横屏时：适配刘海屏
            toolbar.setPadding(0, 0, 0, 0);
        } else {
            int status = ScreenSizeUtil.getStatusBarHeight(activity);
            toolbar.setPadding(0, status, 0, 0);
        }
    }

    /**
     * 创建toolbar
     *
     * @param resId      标题
     * @param isNeedFitNotch 是否需要内容区适配刘海屏
     */
    public static void setupHwToolbar(
            Activity activity, int resId, Toolbar toolbar, boolean isSetTooBarHeight,boolean isNeedFitNotch) {
        if (activity == null) {
            AppLogger.error(TAG, "setupHwToolbar, activity is null", null);
            return;
        }
        if (toolbar == null) {
            AppLogger.error(TAG, "setupHwToolbar, toolbar is null", null);
            return;
        }

        if(isSetTooBarHeight){
            setToolBarHeight(activity, toolbar,isNeedFitNotch);
        }

        // getActionBar below returns this toolbar-backed bar only after setActionBar has run.
        activity.setActionBar(toolbar);
        // A resId of 0 leaves the activity's current title unchanged.
        if (resId != 0) {
            activity.setTitle(resId);
        }
        // Shows the up affordance on the installed toolbar.
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
