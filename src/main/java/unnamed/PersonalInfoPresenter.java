package unnamed;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Date picker answer of the personal-info bottom sheet. Confirm writes the picked date into the
 * date field the sheet's state names (0 important date, 1 id card effective date, 2 id card expiry
 * date). Lunar dates use the picker's display text and calendar type "2"; solar dates are written
 * as "yyyy年M月d日", with calendar type "1" for the important date. Cancel does nothing.
 */
public final class PersonalInfoPresenter implements HwDatePickerDialog.OnButtonClickCallback {
    public final PersonalInfoBottomSheetActivity activity;

    public PersonalInfoPresenter(PersonalInfoBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClick(HwDatePicker datePicker) {
        String date;
        String type;
        if (datePicker.isLunarChecked()) {
            date = datePicker.getDisplayedString();
            type = "2";
        } else {
            date = datePicker.getYear() + "\u5e74" + (datePicker.getMonth() + 1) + "\u6708"
                    + datePicker.getDayOfMonth() + "\u65e5";
            type = "1";
        }
        HwTextView target;
        switch (activity.state) {
            case 1:
                target = activity.idCardEffectiveDateView;
                break;
            case 2:
                target = activity.idCardExpiryDateView;
                break;
            default:
                target = activity.importantDateContentView;
                activity.calendarType = type;
                break;
        }
        target.setText(date);
    }

    @Override
    public void onNegativeButtonClick(HwDatePicker datePicker) {
    }
}
