package com.hihonor.uikit.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** Stand-in for the UI kit check box: a plain CheckBox. */
public class HwCheckBox extends CheckBox {
    public HwCheckBox(Context context) {
        super(context);
    }

    public HwCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the checked state; the stand-in has no check animation to play or skip. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
