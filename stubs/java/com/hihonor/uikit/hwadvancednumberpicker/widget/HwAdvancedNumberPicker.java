package com.hihonor.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** Stand-in for the UI kit number picker: a plain NumberPicker. */
public class HwAdvancedNumberPicker extends NumberPicker {
    public HwAdvancedNumberPicker(Context context) {
        super(context);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hears value changes of a picker. */
    public interface OnValueChangeListener {
        void onValueChange(HwAdvancedNumberPicker picker, int oldValue, int newValue);
    }

    /** The kit's own hand-over of a value change between linked pickers; plain pickers are not linked. */
    public static void a(HwAdvancedNumberPicker target, int position, HwAdvancedNumberPicker picker, int oldValue,
            int newValue) {
    }
}
