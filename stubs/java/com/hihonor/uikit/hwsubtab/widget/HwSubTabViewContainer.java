package com.hihonor.uikit.hwsubtab.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** Stand-in for the UI kit sub tab container: a plain HorizontalScrollView. */
public class HwSubTabViewContainer extends HorizontalScrollView {
    public HwSubTabViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The strip under the tabs. */
    public static class SlidingTabStrip extends LinearLayout {
        public SlidingTabStrip(Context context) {
            super(context);
        }

        /** A frame of the kit's own indicator animation; the stand-in draws no indicator, so it does nothing. */
        public static void a(SlidingTabStrip strip, int startValue, int endValue, int fromValue, int toValue,
                ValueAnimator animator) {
        }
    }
}
