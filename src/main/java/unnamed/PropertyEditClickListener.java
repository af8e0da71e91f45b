/*
 * Handles the two buttons of a date picker dialog for one property entry. Confirm builds an
 * Intent: the activity fills in the picked date, then this adds the card title and the entry's id,
 * udid, key and value. The Intent then goes back to the activity. Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog;

public final class PropertyEditClickListener implements HwDatePickerDialog.OnButtonClickCallback {
    public final PersonalInfoActivity activity;
    public final ParamSpec group;
    public final int groupIndex;
    public final int propertyIndex;

    /**
     * The indices are not checked here; they are only used when the confirm button is pressed.
     */
    public PropertyEditClickListener(PersonalInfoActivity activity, ParamSpec group, int groupIndex, int propertyIndex) {
        this.activity = activity;
        this.group = group;
        this.groupIndex = groupIndex;
        this.propertyIndex = propertyIndex;
    }

    @Override
    public void onPositiveButtonClick(HwDatePicker hwDatePicker) {
        Intent intent = new Intent();
        PersonalInfoActivity.putPickedDate(activity, hwDatePicker, intent);
        // groupIndex picks from extras (the add cards) and propertyIndex from values (the
        // entries); the two indices refer to different lists.
        intent.putExtra("extra_title", ((AddCardItem) this.group.extras.get(this.groupIndex)).title);
        // Both lookups must stay in range, and the elements must have the cast types, or this
        // throws before the Intent is sent.
        intent.putExtra("extra_property_id", ((InfoEntry) this.group.values.get(this.propertyIndex)).entityId);
        intent.putExtra("extra_property_udid", ((InfoEntry) this.group.values.get(this.propertyIndex)).udid);
        intent.putExtra("extra_property_key", ((InfoEntry) this.group.values.get(this.propertyIndex)).propertyKey);
        intent.putExtra("extra_property_value", ((InfoEntry) this.group.values.get(this.propertyIndex)).propertyValue);
        PersonalInfoActivity.forwardAddCars(this.activity, intent);
    }

    /**
     * Cancel builds no Intent and leaves the activity untouched.
     */
    @Override
    public void onNegativeButtonClick(HwDatePicker hwDatePicker) {
    }
}
