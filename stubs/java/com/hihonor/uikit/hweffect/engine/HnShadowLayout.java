package com.hihonor.uikit.hweffect.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the UI kit shadow layout: a plain FrameLayout. */
public class HnShadowLayout extends FrameLayout {
    public HnShadowLayout(Context context) {
        super(context);
    }

    public HnShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
