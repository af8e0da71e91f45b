/*
 * Runnable that applies one ContentValues update, with the same where clause and arguments, to
 * four stat tables in a single transaction. It then logs each table's changed-row count with the
 * elapsed time and calls the storage's afterDelete hook.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

public final class StatDeleteTask implements Runnable {
    public final ContentValues args;
    public final StatStorage helper;
    public final Pair whereClause;
    public final long expiredTimestamp;

    public StatDeleteTask(StatStorage helper, ContentValues contentValues, Pair pair, long expiredTimestamp) {
        this.helper = helper;
        this.args = contentValues;
        this.whereClause = pair;
        this.expiredTimestamp = expiredTimestamp;
    }

    @Override
    public final void run() {
        ContentValues contentValues = this.args;
        Pair pair = this.whereClause;
        long expiredTime = this.expiredTimestamp;
        StatStorage statStorageHelper = this.helper;
        // Start time in nanoseconds since boot, unaffected by wall-clock changes, used for the
        // spendTime figure.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SqliteHelper sqliteHelper = statStorageHelper.dbHelper;
        // The finally block pairs this open with closeDatabase and beginTransaction with
        // endTransaction, even when an update throws.
        SQLiteDatabase writeDb = sqliteHelper.openDatabase(true);
        writeDb.beginTransaction();
        try {
            // pair.first is the where clause and pair.second its bind arguments; all four updates
            // share them.
            int delExpiredStatEvents = writeDb.update("statEvents", contentValues, (String) pair.first, (String[]) pair.second);
            int delExpiredStatReports = writeDb.update("statReports", contentValues, (String) pair.first, (String[]) pair.second);
            int delExpiredStatNetSend = writeDb.update("statNetSends", contentValues, (String) pair.first, (String[]) pair.second);
            int delExpiredStatProcess = writeDb.update("statProcess", contentValues, (String) pair.first, (String[]) pair.second);
            // Marked successful only after all four updates, so an exception in any one of them
            // rolls back every update at endTransaction.
            writeDb.setTransactionSuccessful();
            // Level is 5 when the summed count is above 0, otherwise 3. For example, counts 2, 0,
            // 1, 0 sum to 3 and give level 5.
            int level = MiscUtils2.sumInts(delExpiredStatEvents, delExpiredStatReports, delExpiredStatNetSend, delExpiredStatProcess) > 0 ? 5 : 3;
            StatisticsLogger.log(level, "StatSqliteHandler",
                    "delExpiredStatInfo spendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",num=(" + delExpiredStatEvents + ","
                    + delExpiredStatReports + "," + delExpiredStatNetSend + "," + delExpiredStatProcess + "),time="
                    + FieldElement.formatTimeWithPattern(expiredTime, "yyyy-MM-dd HH:mm:ss.SSS"));
            // afterDelete runs before endTransaction and after setTransactionSuccessful, so the
            // updates still commit even if logging or this hook throws.
            statStorageHelper.afterDelete();
        } finally {
            writeDb.endTransaction();
            sqliteHelper.closeDatabase();
        }
    }
}
