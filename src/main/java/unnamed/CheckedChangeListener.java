/*
 * Forwards checkbox changes from list rows to the right handler. One constructor binds it to a
 * ShowListViewHolder and a result callback. The other binds it to an adapter, a target object, a
 * position and a kind that picks the handler. When a view holder is set, that path runs and kind
 * is ignored; otherwise kinds 0 and 1 go to the setting adapter's item listener, and any other
 * kind updates the personal info selection.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.List;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final ItemClickHandler callback;
    public final ShowListViewHolder viewHolder;

    /**
     * Used for adapter-based rows; the view holder stays null, so onCheckedChanged dispatches on
     * kind.
     */
    public CheckedChangeListener(RecyclerView.Adapter adapter, Object target, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
        this.callback = null;
        this.viewHolder = null;
    }

    /** The list row's checkbox: reports the data position of the row and the new state. */
    public CheckedChangeListener(ShowListViewHolder showListViewHolder, ItemClickHandler progressCallback) {
        this.viewHolder = showListViewHolder;
        this.callback = progressCallback;
        this.kind = -1;
        this.adapter = null;
        this.target = null;
        this.position = -1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.viewHolder != null) {
            ShowListViewHolder showListViewHolder = this.viewHolder;
            int adapterPosition = showListViewHolder.getAdapterPosition();
            // -1 means the holder has no adapter position at the moment; the change is then
            // dropped rather than reported for the wrong row.
            if (adapterPosition != -1) {
                DataPositionCallback itemActionListener2 = showListViewHolder.itemCallback;
                if (itemActionListener2 != null) {
                    // When the holder has a position callback, the adapter position is translated
                    // by it before being reported.
                    adapterPosition = itemActionListener2.toDataPosition(adapterPosition);
                }
                this.callback.onResult(adapterPosition, isChecked);
            }
            return;
        }
        switch (this.kind) {
            case 0:
                ((CollectSettingAdapter) this.adapter).itemClickListener.onCheckedChanged((RecyclerView.ViewHolder) this.target, this.position, isChecked);
                break;
            case 1:
                ((CollectSettingAdapter) this.adapter).itemClickListener.onCheckedChanged((RecyclerView.ViewHolder) this.target, this.position, isChecked);
                break;
            default:
                PersonalInfoView personalInfoView = ((PersonalInfoAdapter) this.adapter).listener;
                if (personalInfoView != null) {
                    ParamSpec changedSection = (ParamSpec) this.target;
                    ((InfoEntry) changedSection.values.get(this.position)).selected = isChecked;
                    PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) personalInfoView;
                    int checkedCount = 0;
                    int count = 0;
                    // One pass counts all entries and the selected ones. Example: sections of 3
                    // and 2 entries with all 5 selected give checkedCount 5 and count 5, so
                    // select-all turns on; unchecking one gives 4 of 5 and turns it off.
                    for (ParamSpec section : (ArrayList<ParamSpec>) personalInfoActivity.sections) {
                        count += section.values.size();
                        for (InfoEntry entry : (List<InfoEntry>) section.values) {
                            if (entry.entityId.equals(((InfoEntry) changedSection.values.get(this.position)).entityId)) {
                                entry.selected = isChecked;
                            }
                            if (entry.selected) {
                                checkedCount++;
                            }
                        }
                    }
                    personalInfoActivity.toolbarControl.updateSelectedCount(checkedCount);
                    personalInfoActivity.toolbarControl.setSelectAllState(checkedCount == count);
                    break;
                }
                else {
                    // Without a listener nothing is updated, not even the entry's selected flag.
                    return;
                }
        }

    }
}
