package com.hihonor.uikit.hwdatepicker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stand-in for the UI kit date picker dialog: an AlertDialog around a date picker whose OK and
 * cancel buttons hand the picker to the callback. Lunar and western settings are kept; the picker
 * itself is Gregorian only.
 */
public class HwDatePickerDialog extends AlertDialog {
    private final HwDatePicker picker;
    private boolean lunarSwitch;
    private boolean western = true;
    private boolean showAllYears;

    public HwDatePickerDialog(Context context, int themeResId, OnButtonClickCallback callback,
            DatePicker.OnDateChangedListener dateChangedListener) {
        super(context, themeResId);
        picker = new HwDatePicker(getContext());
        Calendar today = Calendar.getInstance();
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                dateChangedListener);
        setView(picker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (callback != null) {
                callback.onPositiveButtonClick(picker);
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
            if (callback != null) {
                callback.onNegativeButtonClick(picker);
            }
        });
    }

    /** Hears the dialog's buttons, with the picker holding the date. */
    public interface OnButtonClickCallback {
        void onPositiveButtonClick(HwDatePicker datePicker);

        void onNegativeButtonClick(HwDatePicker datePicker);
    }

    public void setLunarSwitch(boolean show) {
        this.lunarSwitch = show;
    }

    public void setWestern(boolean western) {
        this.western = western;
    }

    public void setShowAllYears(boolean showAllYears) {
        this.showAllYears = showAllYears;
    }

    public void setTitleStyle(boolean show, String title) {
        setTitle(show ? title : null);
    }

    public void setYearLimit(int startYear, int endYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1);
        picker.setMinDate(calendar.getTimeInMillis());
        calendar.set(endYear, Calendar.DECEMBER, 31);
        picker.setMaxDate(calendar.getTimeInMillis());
    }

    public void updateDate(int year, int month, int dayOfMonth) {
        picker.updateDate(year, month, dayOfMonth);
    }
}
