package unnamed;

import com.hihonor.collectcenter.db.AppDatabase_Impl;

public final class ScheduleRemindDao {
    public final AppDatabase_Impl database;

    public ScheduleRemindDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
