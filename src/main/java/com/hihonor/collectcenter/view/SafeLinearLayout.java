/*
 * A LinearLayout that forwards its padding, window insets and layout passes to an
 * HwWidgetSafeInsets helper for display-cutout handling. The helper keeps the caller's padding as
 * an origin, refreshed on attach and on every setPadding call. It receives insets before the
 * superclass handles them and is applied before each layout.
 */
package com.hihonor.collectcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.hihonor.uikit.hwwidgetsafeinsets.widget.HwWidgetSafeInsets;

public class SafeLinearLayout extends LinearLayout {
    public final HwWidgetSafeInsets safeInsets = new HwWidgetSafeInsets(this);

    public SafeLinearLayout(Context context) {
        this(context, null);
    }

    public SafeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeLinearLayout(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Reads cutout-related attributes from the same AttributeSet the superclass received.
        safeInsets.parseHwDisplayCutout(context, attrs);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        safeInsets.updateWindowInsets(insets);
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        safeInsets.updateOriginPadding(
                getPaddingLeft(), getPaddingTop(),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs before super.onLayout, so children are placed after the helper has applied its
        // values.
        safeInsets.applyDisplaySafeInsets(true);
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Recording after super keeps the helper's origin equal to the padding just requested.
        safeInsets.updateOriginPadding(left, top, right, bottom);
    }
}
