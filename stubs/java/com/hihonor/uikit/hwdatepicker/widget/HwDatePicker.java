package com.hihonor.uikit.hwdatepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Stand-in for the UI kit date picker: a plain (Gregorian) DatePicker. It has no lunar calendar,
 * so the lunar mode is never on; the displayed string is the picked date in the default format.
 */
public class HwDatePicker extends DatePicker {
    public HwDatePicker(Context context) {
        super(context);
    }

    public HwDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLunarChecked() {
        return false;
    }

    public String getDisplayedString() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth(), getDayOfMonth());
        return DateFormat.getDateInstance(DateFormat.LONG).format(calendar.getTime());
    }
}
