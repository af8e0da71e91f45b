package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Switch listener of CheckPlaySettingLaterActivity: stores the switch state as
 * "is_delete_fix_collection" in the "collectcenter" preferences, which CollectionDetailListener
 * reads when an item of the fixed "check later" collection is opened.
 */
public final class PlaySettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    /** The flag is unused; the screen passes CheckPlaySettingLaterActivity.DEFAULT_FLAG. */
    public PlaySettingCheckListener(Context context, int flag) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils2.putPrefBoolean(context, "collectcenter", "is_delete_fix_collection", isChecked);
    }
}
