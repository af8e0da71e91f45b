/*
 * Builds and shows two dialogs right away: a delete confirmation that runs the caller's listener
 * and has a red positive button, and a date picker preset from a year-month-day array. Callers get
 * results only through the listeners they pass in.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog;
import com.hihonor.uikit.hwresources.R;

public abstract class DialogUtils {

    public static void showDeleteDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener) {
        // The theme is looked up by name at run time; if it is not found, getIdentifier returns 0.
        int themeResId = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(StringRes.menu_delete, onClickListener);
        // Cancel only dismisses the dialog; the caller's listener is not invoked for it.
        builder.setNegativeButton(StringRes.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        // A tap outside cannot close the dialog, so the choice comes from one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The positive button exists only after show(), so the color must be set afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialog.getContext().getColor(R.color.magic_functional_red));
    }

    public static void showDatePicker(Activity activity, String title, int[] dateArr, String dateType, HwDatePickerDialog.OnButtonClickCallback listener) {
        com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog mHwDatePickerDialog = new com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog(activity,
                com.hihonor.uikit.hwdatepicker.R.style.Widget_Magic_HwDatePickerDialogStyle, listener, null);
        mHwDatePickerDialog.setCanceledOnTouchOutside(true);
        // A dateType of "3" hides the lunar switch and "2" turns off the western calendar. Any
        // other value, including null, leaves both on.
        mHwDatePickerDialog.setLunarSwitch(!TextUtils.equals(dateType, "3"));
        mHwDatePickerDialog.setWestern(!TextUtils.equals(dateType, "2"));
        mHwDatePickerDialog.setShowAllYears(true);
        mHwDatePickerDialog.setTitleStyle(true, title);
        mHwDatePickerDialog.setYearLimit(1900, 2060);
        // The array holds year, one-based month and day, while the picker takes a zero-based
        // month, so month 3 is passed as 2. Null or any length other than 3 keeps the picker's own
        // initial date.
        if (dateArr != null && dateArr.length == 3) {
            mHwDatePickerDialog.updateDate(dateArr[0], dateArr[1] - 1, dateArr[2]);
        }
        mHwDatePickerDialog.show();
    }
}
