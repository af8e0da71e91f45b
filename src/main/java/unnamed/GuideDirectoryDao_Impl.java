package unnamed;

import com.hihonor.collectcenter.db.AppDatabase_Impl;

/**
 * DAO of the guide_directory table (the search index of the usage guide): its callers query the
 * database and insert through insertionAdapter.
 */
public final class GuideDirectoryDao_Impl {
    public final AppDatabase_Impl database;
    public final ScheduleRemindInserter insertionAdapter;

    public GuideDirectoryDao_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new ScheduleRemindInserter(database, 3);
    }
}
