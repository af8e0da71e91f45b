/*
 * Handles the date picker dialog buttons for PersonalInfoActivity: the positive button builds an
 * Intent carrying the stored title, lets the activity add the picked date to it, then hands it to
 * forwardAddCars.
 */
package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog;

/**
 * @description 时间的回调
 */
public final class PersonalInfoDatePickerCallback implements HwDatePickerDialog.OnButtonClickCallback {
    public final PersonalInfoActivity activity;
    public final String title;

    public PersonalInfoDatePickerCallback(PersonalInfoActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    /**
     * Cancelling leaves the activity untouched.
     */
    @Override
    public void onNegativeButtonClick(HwDatePicker datePicker) {

    }

    @Override
    public void onPositiveButtonClick(HwDatePicker datePicker) {
        Intent intent = new Intent();
        intent.putExtra("extra_title", title);
        // The date is added before forwarding so the forwarded intent already carries it.
        PersonalInfoActivity.putPickedDate(activity, datePicker, intent);
        PersonalInfoActivity.forwardAddCars(activity, intent);
    }
}
