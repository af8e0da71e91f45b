package com.hihonor.android.view;

import android.view.View;

/**
 * Stand-in for the system's view extension. The vendor status bar styles add no flags to stock
 * Android, and this stand-in offers no view blur.
 */
public final class ViewEx {
    private ViewEx() {
    }

    public static int getStatusBarFlag(int style) {
        return 0;
    }

    public static void setBlurEnabled(View view, boolean enabled) {
    }

    public static void setBlurCornerRadius(View view, int radiusX, int radiusY) {
    }
}
