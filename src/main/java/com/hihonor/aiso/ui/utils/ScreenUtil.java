/*
 * Small resource and window helpers: reading dimensions, strings and colors from a Context,
 * checking the gesture-navigation setting, and making the navigation bar background transparent.
 * hideGestureNavigationBackground combines a gesture check with hideNavigationBarBackground.
 */
package com.hihonor.aiso.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.android.os.UserHandleEx;
import com.hihonor.android.provider.SettingsEx;

import unnamed.AppLogger;

/**
 * utility for UI
 *
 */
@SuppressWarnings({"MissingJavadoc", "AbbreviationAsWordInName"})
public class ScreenUtil {
    private static final String TAG = "ScreenUtil";

    private ScreenUtil() {
    }

    // Returns 0 both for a null context and for an id with no dimension resource, so callers
    // cannot tell those cases from a real zero size.
    public static int getDimensionPixelSize(Context context, int id) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int dimension = 0;
        try {
            dimension = resources.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            AppLogger.error(TAG, "get dimens size error, some dimens is not found!!!", null);
        }

        return dimension;
    }

    // Only a null context is handled here; a missing string id throws Resources.NotFoundException
    // to the caller.
    public static String getString(Context context, int id) {
        if (context == null) {
            AppLogger.error(TAG, "getString context is null", null);
            return null;
        }
        return context.getResources().getString(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /**
     * 判断是否是手势导航
     *
     * @param context 上下文
     * @return 手势is true，反之false
     */
    public static boolean isGestureNavigation(Context context) {
        if (context == null) {
            AppLogger.error(TAG, "error isGestureNavigation context is null.", null);
            return false;
        }
        // Reads the secure setting for the calling user with default 0; only the value 1 counts as
        // gesture navigation, so an unset or any other value gives false.
        return SettingsEx.Secure.getIntForUser(
            context.getContentResolver(),
            "secure_gesture_navigation",
            0,
            UserHandleEx.myUserId()
        ) == 1;
    }

    /**
     * 隐藏导航栏背景
     *
     * @param activity activity
     */
    public static void hideNavigationBarBackground(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen decorations, so content
        // shows through the now transparent bar.
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 手势导航时隐藏导航栏背景
     *
     * @param activity activity
     */
    public static void hideGestureNavigationBackground(Activity activity) {
        // The gesture check comes from ScreenSizeUtil.isGestureNavigation(), not from this class's
        // isGestureNavigation(Context).
        if (ScreenSizeUtil.isGestureNavigation()) {
            hideNavigationBarBackground(activity);
        }
    }
}
