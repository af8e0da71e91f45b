/*
 * Starts selection from a long press: entries in every section of the activity are selected
 * exactly when their udid matches the pressed entry's. The list is then redrawn and edit mode
 * turned on.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

import java.util.List;

/**
 * A long press on a collected personal-info card outside edit mode: enters edit mode with that
 * card (every entry of the same udid) selected.
 */
public final class PersonalInfoLongClickListener implements View.OnLongClickListener {
    public final PersonalInfoAdapter adapter;
    public final ParamSpec section;
    public final int position;

    public PersonalInfoLongClickListener(PersonalInfoAdapter adapter, ParamSpec section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the press unconsumed when there is no activity or the section is
        // already in edit mode.
        if (adapter.listener == null || section.enabled) {
            return false;
        }
        PersonalInfoActivity activity = (PersonalInfoActivity) adapter.listener;
        String udid = ((InfoEntry) section.values.get(position)).udid;
        // Every entry is reassigned, so earlier selections are cleared.
        for (ParamSpec shown : activity.sections) {
            for (InfoEntry entry : (List<InfoEntry>) shown.values) {
                // TextUtils.equals treats two nulls as equal, so a null udid selects every entry
                // whose udid is also null.
                entry.selected = TextUtils.equals(entry.udid, udid);
            }
        }
        activity.refreshList(true);
        activity.setEditMode(true);
        return true;
    }
}
