package com.hihonor.android.view;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Stand-in for the system's window manager extension. This stand-in offers no window blur; the
 * vendor window flags and side mode are kept on the wrapper; the cutout mode and the curved side
 * region come from the platform (the cutout's waterfall insets).
 */
public final class WindowManagerEx {
    private WindowManagerEx() {
    }

    public static boolean getBlurFeatureEnabled() {
        return false;
    }

    public static void setBlurEnabled(View view, boolean enabled) {
    }

    public static final class LayoutParamsEx {
        private final WindowManager.LayoutParams params;
        private int hwFlags;
        private int displaySideMode;
        private int blurStyle;

        public LayoutParamsEx(WindowManager.LayoutParams params) {
            this.params = params;
        }

        public void addHwFlags(int flags) {
            hwFlags |= flags;
        }

        /** The vendor's private window flags; kept on the wrapper like the others. */
        public void addHnPrivateFlags(int flags) {
            hwFlags |= flags;
        }

        /** The same private window flags under the older SDK's name. */
        public void addPrivateFlags(int flags) {
            hwFlags |= flags;
        }

        public void setDisplaySideMode(int mode) {
            displaySideMode = mode;
        }

        /** The window blur style; the stand-in keeps it, as no window is blurred here. */
        public void setBlurStyle(int style) {
            blurStyle = style;
        }

        public static int getLayoutInDisplayCutoutModeAlways() {
            return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

        public static void setDisplayCutoutModeAlways(WindowManager.LayoutParams params) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

        /** The curved edges of the display, or null when it has none. */
        public static DisplaySideRegionEx getDisplaySideRegion(WindowInsets insets) {
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout == null) {
                return null;
            }
            Insets waterfall = cutout.getWaterfallInsets();
            if (Insets.NONE.equals(waterfall)) {
                return null;
            }
            return new DisplaySideRegionEx(new Rect(waterfall.left, waterfall.top, waterfall.right, waterfall.bottom));
        }
    }
}
