/*
 * Writes two WorkManager timestamps in milliseconds, one for the last cancel-all and one for the
 * last force stop. Each is stored as a keyed row in the work database's preference table.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

public final class WorkTimestampStore {

    public final WorkDatabase workDatabase;

    public WorkTimestampStore(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }

    public void setLastCancelAllTimeMillis(long value) {
        Preference preference = new Preference(
                "last_cancel_all_time_ms", value);
        // Each key holds a single value, so a later call overwrites the stored time instead of
        // adding a row.
        workDatabase.preferenceDao().insertPreference(preference);
    }

    public void setLastForceStopEventMillis(long value) {
        Preference preference = new Preference(
                "last_force_stop_ms", value);
        workDatabase.preferenceDao().insertPreference(preference);
    }

}
