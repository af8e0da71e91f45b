package com.hihonor.android.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Stand-in for the system's view extension. The vendor status bar styles add no flags to stock
 * Android, and this stand-in offers no live view blur; a bitmap blurred beforehand is shown as it
 * is.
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

    public static void setHnBlurParameters(View view, HnBlurParametersEx parameters) {
    }

    /** Shows the already blurred bitmap as the view's background. */
    public static void setBluredBackground(View view, Bitmap bitmap) {
        if (view != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
