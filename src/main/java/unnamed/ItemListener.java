package unnamed;

import java.util.ArrayList;

/**
 * A listener of the schedule list's selection (ScheduleListViewModel.selectNotifier): told the
 * selected count and the selected items whenever the selection changes.
 */
public interface ItemListener {
    void onItemsChanged(int count, ArrayList items, boolean allSelected);
}
