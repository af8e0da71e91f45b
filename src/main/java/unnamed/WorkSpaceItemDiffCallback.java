package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * Compares two lists of workspace items: rows are the same item when their entity id (the
 * adapter's stable id) matches, and unchanged while uuid and update time match.
 */
public final class WorkSpaceItemDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public WorkSpaceItemDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((WorkSpaceItemEntity) oldList.get(oldItemPosition)).id == ((WorkSpaceItemEntity) newList.get(newItemPosition)).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        WorkSpaceItemEntity oldItem = (WorkSpaceItemEntity) oldList.get(oldItemPosition);
        WorkSpaceItemEntity newItem = (WorkSpaceItemEntity) newList.get(newItemPosition);
        return java.util.Objects.equals(oldItem.item_uuid, newItem.item_uuid) && oldItem.update_time == newItem.update_time;
    }
}
