/*
 * Database task that updates rows of the events table with given values and a selection, timing
 * and logging the update. The selection Pair holds the WHERE clause as first and its arguments as
 * second. Mode 0 logs at info and also calls afterUpdate on the handler; any other mode logs at a
 * level that depends on whether any row changed. Both take the writable database from the
 * handler's helper and release it afterward.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

public final class SendingMarkUpdater implements DbTask {
    public final int mode;
    public final EventSqliteHandler handler;
    public final ContentValues values;
    public final Pair selection;

    public SendingMarkUpdater(EventSqliteHandler eventSqliteHandler, ContentValues contentValues, Pair pair, int i) {
        this.mode = i;
        this.handler = eventSqliteHandler;
        this.values = contentValues;
        this.selection = pair;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        ContentValues values = this.values;
        switch (mode) {
            case 0: {
                Pair selection = this.selection;
                EventSqliteHandler eventSqliteHandler = this.handler;
                // Timing starts before the database is obtained, so any wait for it is included in
                // spendTime.
                long j = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = eventSqliteHandler.dbHelper;
                SQLiteDatabase writableDatabaseLocked = sqliteHelper.getDatabase(true);
                writableDatabaseLocked.beginTransaction();
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE; the returned number
                    // of changed rows is boxed as an Integer by call.
                    int updateWithOnConflict = writableDatabaseLocked.updateWithOnConflict("events", values, (String) selection.first, (String[]) selection.second, 5);
                    writableDatabaseLocked.setTransactionSuccessful();
                    StatisticsLogger.info("EventSqliteHandler", "updateSendingMarkByStart spendTime=" + FieldElement.formatElapsedSince(j) + ",num=" + updateWithOnConflict);
                    return updateWithOnConflict;
                } finally {
                    // Runs whether or not the update threw; without setTransactionSuccessful,
                    // endTransaction rolls the change back.
                    writableDatabaseLocked.endTransaction();
                    sqliteHelper.release();
                    // afterUpdate runs even when the update fails, and only in mode 0.
                    eventSqliteHandler.afterUpdate();
                }
            }
            default: {
                Pair selection = this.selection;
                EventSqliteHandler eventSqliteHandler = this.handler;
                long j2 = SystemClock.elapsedRealtimeNanos();
                SqliteHelper s2 = eventSqliteHandler.dbHelper;
                SQLiteDatabase writableDatabaseLocked2 = s2.getDatabase(true);
                writableDatabaseLocked2.beginTransaction();
                try {
                    int numberUpdated = writableDatabaseLocked2.updateWithOnConflict("events", values, (String) selection.first, (String[]) selection.second, 5);
                    writableDatabaseLocked2.setTransactionSuccessful();
                    // Level 5 when at least one row changed, level 3 when none did.
                    StatisticsLogger.log(numberUpdated > 0 ? 5 : 3, "EventSqliteHandler", "updateSendingMarkByMonitor spendTime=" + FieldElement.formatElapsedSince(j2) + ",num=" + numberUpdated);
                    return numberUpdated;
                } finally {
                    writableDatabaseLocked2.endTransaction();
                    s2.release();
                }
            }
        }
    }
}
