/*
 * A plain ToggleButton that adds no behavior.
 */
package com.hihonor.uikit.phone.hwtoggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/** Stand-in for the UI kit toggle button: a plain ToggleButton. */
public class HwToggleButton extends ToggleButton {
    public HwToggleButton(Context context) {
        super(context);
    }

    public HwToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
