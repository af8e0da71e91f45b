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
        // groupIndex picks from items and propertyIndex picks from properties; the two indices
        // refer to different lists.
        intent.putExtra("extra_title", ((AddCardItem) this.group.items.get(this.groupIndex)).title);
        // All four property extras read the same entry at propertyIndex, so id, udid, key and
        // value always describe one property.
        intent.putExtra("extra_property_id", ((InfoEntry) this.group.properties.get(this.propertyIndex)).id);
        intent.putExtra("extra_property_udid", ((InfoEntry) this.group.properties.get(this.propertyIndex)).udid);
        intent.putExtra("extra_property_key", ((InfoEntry) this.group.properties.get(this.propertyIndex)).key);
        intent.putExtra("extra_property_value", ((InfoEntry) this.group.properties.get(this.propertyIndex)).value);
        PersonalInfoActivity.forwardAddCars(this.activity, intent);
    }

    @Override
    public void onNegativeButtonClick(HwDatePicker hwDatePicker) {
    }
}
