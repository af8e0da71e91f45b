/*
 * Tracks which chips of a ChipGroup are checked, keyed by view id, with childMap resolving ids to
 * chips and checkedIds holding the checked ones. checkChip and uncheckChip change the set and the
 * chip's own checked state together, so each keeps the view and the set in step. In single
 * selection, checkChip first unchecks the chip found through getFirstCheckedId, so the new id
 * replaces the old one. uncheckChip can refuse to clear the last checked id when its flag asks for
 * a required selection. getCheckedChipIds reads the set back in the group's child order.
 */
package unnamed;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class CheckedStateTracker {

    public final HashMap<Integer, Chip> childMap = new HashMap();
    public final HashSet<Integer> checkedIds = new HashSet();
    public CheckedStateListener listener;
    public boolean selectionRequired;
    public boolean singleSelection;

    /**
     * Returns false without any change when the id is already checked. Otherwise it returns
     * whether the add changed the set.
     */
    public final boolean checkChip(Chip chip) {
        int id = chip.getId();
        HashSet hashSet = this.checkedIds;
        if (hashSet.contains(id)) {
            return false;
        }
        // getFirstCheckedId gives -1 unless singleSelection is on, so in multi-selection this
        // looks up -1. It clears nothing unless a chip is mapped under that id. The uncheck passes
        // false, so a required selection cannot block the swap.
        Chip checkedChip = childMap.get(this.getFirstCheckedId());
        if (checkedChip != null) {
            this.uncheckChip(checkedChip, false);
        }
        boolean added = hashSet.add(id);
        // setChecked is only called when the chip's state differs from the set's.
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return added;
    }

    /**
     * Ids come back in child order, and only for children tracked in childMap whose id is in the set.
     */
    public final ArrayList getCheckedChipIds(ChipGroup chipGroup) {
        HashSet hashSet = new HashSet(this.checkedIds);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View childAt = chipGroup.getChildAt(i);
            if (childMap.containsKey(Integer.valueOf(childAt.getId())) && hashSet.contains(Integer.valueOf(childAt.getId()))) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    public final int getFirstCheckedId() {
        HashSet hashSet = this.checkedIds;
        // The iterator's first id is returned. If single selection is off or the set is empty, it
        // returns -1.
        return (this.singleSelection && !hashSet.isEmpty()) ? ((Integer) hashSet.iterator().next()).intValue() : -1;
    }

    public final void notifyStateChanged() {
        CheckedStateListener stateListener = this.listener;
        if (stateListener != null) {
            new HashSet(this.checkedIds);
            ChipGroup chipGroup = (ChipGroup) ((ConvertedResult) stateListener).target;
            ChipGroupCheckedListener groupListener = chipGroup.g;
            if (groupListener != null) {
                chipGroup.h.getCheckedChipIds(chipGroup);
                ChipGroup ownerGroup = (ChipGroup) ((ChipGroupCheckedAdapter) groupListener).group;
                if (ownerGroup.h.singleSelection) {
                    ownerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * Returns false when the id is not checked, or when it is kept checked. Otherwise it returns
     * whether the removal changed the set.
     */
    public final boolean uncheckChip(Chip chip, boolean selectionRequired) {
        int id = chip.getId();
        HashSet hashSet = this.checkedIds;
        if (!hashSet.contains(id)) {
            return false;
        }
        // With the flag set and this id as the only one checked, the chip is forced back to
        // checked and nothing is removed. For example, with the set {7}, uncheckChip(chip 7, true)
        // leaves {7}.
        if (selectionRequired && hashSet.size() == 1 && hashSet.contains(Integer.valueOf(id))) {
            chip.setChecked(true);
            return false;
        }
        boolean removed = hashSet.remove(Integer.valueOf(id));
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return removed;
    }

    public void setOnCheckedStateChangeListener(CheckedStateListener onCheckedStateChangeListener) {
        this.listener = onCheckedStateChangeListener;
    }
}
