package com.hihonor.uikit.phone.hwdatepicker.widget;

import android.content.Context;
import android.widget.DatePicker;

/** Stand-in for the phone variant of the UI kit date picker dialog: the common one. */
public class HwDatePickerDialog extends com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog {
    public HwDatePickerDialog(Context context, int themeResId, OnButtonClickCallback callback,
            DatePicker.OnDateChangedListener dateChangedListener) {
        super(context, themeResId, callback, dateChangedListener);
    }
}
