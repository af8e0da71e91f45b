package com.hihonor.uikit.hwwidgetsafeinsets.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Stand-in for the UI kit's safe insets helper: keeps a view's own padding and adds the display
 * cutout's safe insets on the left and right to it.
 */
public class HwWidgetSafeInsets {
    private final View view;
    private final Rect originPadding = new Rect();
    private final Rect safeInsets = new Rect();
    private boolean applying;

    public HwWidgetSafeInsets(View view) {
        this.view = view;
    }

    /** The kit reads its cutout attributes here; the stand-in always keeps clear of the cutout. */
    public void parseHwDisplayCutout(Context context, AttributeSet attrs) {
    }

    public void updateWindowInsets(WindowInsets insets) {
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            safeInsets.setEmpty();
        } else {
            safeInsets.set(cutout.getSafeInsetLeft(), 0, cutout.getSafeInsetRight(), 0);
        }
    }

    public void updateOriginPadding(int left, int top, int right, int bottom) {
        if (!applying) {
            originPadding.set(left, top, right, bottom);
        }
    }

    public void applyDisplaySafeInsets(boolean apply) {
        int left = originPadding.left + (apply ? safeInsets.left : 0);
        int right = originPadding.right + (apply ? safeInsets.right : 0);
        if (left == view.getPaddingLeft() && right == view.getPaddingRight()
                && originPadding.top == view.getPaddingTop() && originPadding.bottom == view.getPaddingBottom()) {
            return;
        }
        applying = true;
        try {
            view.setPadding(left, originPadding.top, right, originPadding.bottom);
        } finally {
            applying = false;
        }
    }
}
