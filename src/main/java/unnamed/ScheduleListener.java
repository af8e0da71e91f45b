package unnamed;

import java.util.ArrayList;

/**
 * Told by ScheduleListViewModel when the schedule reminders have been loaded.
 */
public interface ScheduleListener {
    void onSchedulesLoaded(ArrayList scheduleList);
}
