/*
 * A FrameLayout whose three constructors pass their arguments straight to FrameLayout, so it can
 * be built from code or inflated from XML, with or without a default style attribute.
 */
package com.hihonor.aiso.ui.widget.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout root of the search result groups whose exposure is reported.
 */
public class ExposureFrameLayout extends FrameLayout {
    public ExposureFrameLayout(Context context) {
        super(context);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
