package com.hihonor.uikit.phone.hweventbadge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the UI kit event badge: a plain TextView. */
public class HwEventBadge extends TextView {
    public HwEventBadge(Context context) {
        super(context);
    }

    public HwEventBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwEventBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the count on the badge. */
    public void setCount(int count) {
        setText(String.valueOf(count));
    }
}
