package com.hihonor.uikit.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the UI kit text view: a plain TextView whose auto text size shrinks the text from
 * its set size down to a minimum, through the platform's uniform auto-sizing.
 */
public class HwTextView extends TextView {
    private float autoMinPx = -1;
    private float autoStepPx = 1;

    public HwTextView(Context context) {
        super(context);
    }

    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the largest text size; the text shrinks from it when auto text info is set. */
    public void setAutoTextSize(int unit, float size) {
        setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_NONE);
        setTextSize(unit, size);
        applyAutoSize();
    }

    /** Sets the smallest text size and the step, both in unit, that auto-sizing may use. */
    public void setAutoTextInfo(int minSize, int step, int unit) {
        autoMinPx = TypedValue.applyDimension(unit, minSize, getResources().getDisplayMetrics());
        autoStepPx = Math.max(1, TypedValue.applyDimension(unit, step, getResources().getDisplayMetrics()));
        applyAutoSize();
    }

    private void applyAutoSize() {
        float max = getTextSize();
        if (autoMinPx > 0 && autoMinPx < max) {
            setAutoSizeTextTypeUniformWithConfiguration((int) autoMinPx, (int) max, (int) autoStepPx,
                    TypedValue.COMPLEX_UNIT_PX);
        }
    }
}
