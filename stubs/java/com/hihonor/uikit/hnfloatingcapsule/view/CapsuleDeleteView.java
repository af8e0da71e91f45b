package com.hihonor.uikit.hnfloatingcapsule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the UI kit capsule delete target: a plain FrameLayout. */
public class CapsuleDeleteView extends FrameLayout {
    public CapsuleDeleteView(Context context) {
        super(context);
    }

    public CapsuleDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapsuleDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
