/*
 * Forwards calendar data change notifications to background work for the schedule list fragment.
 */
package unnamed;

import com.hihonor.collectcenter.fileprovider.CalendarObserver;

import java.util.Set;

public final class CalendarChangeListener implements CalendarObserver.CalendarChangeCallback {
    public final ScheduleListPageFragment $tmp0;

    public CalendarChangeListener(ScheduleListPageFragment viewState1) {
        this.$tmp0 = viewState1;
    }

    @Override
    public void onCalendarDataChange(Set set) {
        ScheduleListPageFragment viewState1 = this.$tmp0;
        DebugLog.info("CollectionDetailFragment", "onCalendarDataChange");
        // The static edit-mode flag is read and then cleared before the task is queued. The task
        // gets the value from before this change, and code running later sees false.
        boolean z = ScheduleListAdapter.editMode;
        ScheduleListAdapter.editMode = false;
        TaskExecutor.getInstance().execute(new TaskRunnable(viewState1, set, z, 3));
    }
}
