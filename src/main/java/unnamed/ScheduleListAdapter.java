/*
 * RecyclerView adapter that shows ScheduleRemindEntity items as cards and tracks which view
 * holders are currently bound. Binding hands the whole list, the view model and the listener to
 * the holder, then records the holder in boundHolders. Recycling removes it again, so
 * setAllChecked reaches only holders still bound. A null items list is treated as an empty list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Optional;

public final class ScheduleListAdapter extends RecyclerView.Adapter {
    public static boolean editMode;
    /**
     * Holders that are bound and not yet recycled. A set is used so rebinding the same holder adds
     * no duplicate.
     */
    public final HashSet<ScheduleListViewHolder> boundHolders = new HashSet<>();
    public final SchedulePageHolder listener;
    public ArrayList<ScheduleRemindEntity> items;
    public final ScheduleListViewModel presenter;

    public ScheduleListAdapter(ScheduleListViewModel scheduleListViewModel, SchedulePageHolder listener) {
        this.presenter = scheduleListViewModel;
        this.listener = listener;
    }

    public final Optional<ScheduleRemindEntity> getItem(int i) {
        // The index must fall in 0..size-1 of a non-null list; anything else is logged and returns
        // empty rather than throwing.
        if (i >= 0) {
            ArrayList<ScheduleRemindEntity> list = this.items;
            if (list != null && i < list.size()) {
                return Optional.of(this.items.get(i));
            }
        }
        Logger4.i("ScheduleListAdapter", "getItem param is invalid");
        return Optional.empty();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ScheduleListViewHolder scheduleListViewHolder = (ScheduleListViewHolder) viewHolder;
        // With no list yet, the holder is left unbound and untracked.
        if (this.items != null) {
            scheduleListViewHolder.bind(this.items, this.presenter, this.listener, i);
            this.boundHolders.add(scheduleListViewHolder);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScheduleListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_schedule_list_card, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Routes the framework callback to the typed overload, which keeps boundHolders in step
        // with recycling.
        onViewRecycled((ScheduleListViewHolder) viewHolder);
    }

    public void onViewRecycled(ScheduleListViewHolder scheduleListViewHolder) {
        super.onViewRecycled(scheduleListViewHolder);
        this.boundHolders.remove(scheduleListViewHolder);
    }

    public final void setAllChecked(boolean checked) {
        for (ScheduleListViewHolder scheduleListViewHolder : this.boundHolders) {
            // Edit mode follows the view model's selectAllPending flag, not checked, so that flag
            // should be updated before this is called.
            if (this.presenter.selectAllPending) {
                ScheduleListViewHolder.enterEditMode(scheduleListViewHolder);
            } else {
                ScheduleListViewHolder.exitEditMode(scheduleListViewHolder);
            }
            scheduleListViewHolder.checkBox.setChecked(checked);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // A null list reports 0 items, so RecyclerView binds nothing until items is assigned.
        ArrayList<ScheduleRemindEntity> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
