package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the UI kit list move layout: a plain FrameLayout. */
public class HnMoveSupportLayout extends FrameLayout {
    public HnMoveSupportLayout(Context context) {
        super(context);
    }

    public HnMoveSupportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnMoveSupportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A step of the kit's own move animation for one child; the stand-in has none, so it does nothing. */
    public static void c(HnMoveSupportLayout layout, View child, boolean moving) {
    }
}
