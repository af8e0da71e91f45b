package com.hihonor.uikit.hwradiobutton.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** Stand-in for the UI kit radio group: a plain RadioGroup. */
public class HnRadioGroup extends RadioGroup {
    public HnRadioGroup(Context context) {
        super(context);
    }

    public HnRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A frame of the kit's own selection animation; the plain RadioGroup has none, so it does nothing. */
    public static void a(HnRadioGroup group, int startValue, int endValue, int fromValue, int toValue,
            ValueAnimator animator) {
    }
}
