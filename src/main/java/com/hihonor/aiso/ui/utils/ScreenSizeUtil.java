package com.hihonor.aiso.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import unnamed.AppContextHolder;

/**
 * Screen measures read from the system: the status bar height and the navigation mode.
 */
public final class ScreenSizeUtil {
    /** Settings.Secure "navigation_mode" value of gesture navigation. */
    private static final int NAV_MODE_GESTURE = 2;

    private ScreenSizeUtil() {
    }

    /**
     * Whether the system navigation mode is gestures, read through the application context; false
     * before the app has set it.
     */
    public static boolean isGestureNavigation() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == NAV_MODE_GESTURE;
    }

    /**
     * The status bar height in pixels, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
