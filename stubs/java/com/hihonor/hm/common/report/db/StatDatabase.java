// Stand-in for the analytics report SDK's Room database, hm_report_stat.db (outside code, no registry
// serves it): the shared instance that the report code creates once. The table is StatDatabase_Impl's.
package com.hihonor.hm.common.report.db;

import androidx.room.RoomDatabase;

public abstract class StatDatabase extends RoomDatabase {
    /** The one database of the process; null until the first reporter builds it. */
    public static volatile StatDatabase a;
}
