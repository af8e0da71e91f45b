package com.hihonor.aiso.ui.widget.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout root of the search result cards whose exposure is reported; subclasses add the
 * press and shimmer effects.
 */
public class ExposureLinearLayout extends LinearLayout {
    public ExposureLinearLayout(Context context) {
        super(context);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
