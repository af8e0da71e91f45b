/*
 * Writes three lists of ids into the statEvents, statReports and statNetSends tables inside one
 * SQLite transaction, then logs how the inserted counts compare with the expected totals.
 * insertRows returns a pair of counts per table, and their sum is checked against that table's
 * total. The transaction is always ended and the helper released, even when an insert throws.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.util.LinkedList;

public final class StatEventsInsertTask implements DbTask {
    public final StatStorage store;
    public final int cutoffTime;
    public final LinkedList eventIds;
    public final LinkedList reportIds;
    public final LinkedList netSendIds;
    public final int eventTotal;
    public final int reportTotal;
    public final int netSendTotal;
    public final int batchSize;

    public StatEventsInsertTask(StatStorage store, int cutoffTime, LinkedList eventIds, LinkedList reportIds,
                                LinkedList netSendIds, int eventTotal, int reportTotal, int netSendTotal, int batchSize) {
        this.store = store;
        this.cutoffTime = cutoffTime;
        this.eventIds = eventIds;
        this.reportIds = reportIds;
        this.netSendIds = netSendIds;
        this.eventTotal = eventTotal;
        this.reportTotal = reportTotal;
        this.netSendTotal = netSendTotal;
        this.batchSize = batchSize;
    }

    @Override
    public final Object execute() {
        int cutoffTime = this.cutoffTime;
        LinkedList eventIds = this.eventIds;
        LinkedList reportIds = this.reportIds;
        LinkedList netSendIds = this.netSendIds;
        int batchSize = this.batchSize;
        StatStorage store = this.store;
        // Elapsed realtime gives a monotonic start point for the logged duration.
        long startNanos = SystemClock.elapsedRealtimeNanos();

        SqliteHelper helper = store.sqliteHelper;
        SQLiteDatabase database = helper.getDatabase(true);
        database.beginTransaction();
        try {
            Pair result1 = store.insertRows(database, "statEvents", cutoffTime, eventIds);
            Pair result2 = store.insertRows(database, "statReports", cutoffTime, reportIds);
            Pair result3 = store.insertRows(database, "statNetSends", cutoffTime, netSendIds);
            // The transaction is marked successful only after all three inserts return, so an
            // exception from any of them rolls back all three when endTransaction runs.
            database.setTransactionSuccessful();
            // Each table's pair is summed before the comparison. For example, an events pair of
            // (3, 2) sums to 5 and matches an eventTotal of 5. A mismatch in any one table raises
            // the whole log line to priority 5.
            int eventResult = (Integer) result1.first + (Integer) result1.second;

            // Log priority 2 when every table matches its expected size, 5 otherwise
            int priority;
            if (eventResult == this.eventTotal
                    && (Integer) result2.first + (Integer) result2.second == this.reportTotal
                    && (Integer) result3.first + (Integer) result3.second == this.netSendTotal) {
                priority = 2;
            } else {
                priority = 5;
            }

            // The log line lists the batch size, the three expected totals, and each table's pair
            // written as first-second.
            StatisticsLogger.println(priority, "StatSqliteHandler", "insertEvents spendTime=" + FieldElement.formatElapsedSince(startNanos) +
                    ",isConflictReplace=true,size=(" + batchSize + "," + this.eventTotal + "," + this.reportTotal + "," + this.netSendTotal +
                    ")result=(" + result1.first + "-" + result1.second + "," + result2.first + "-" + result2.second + "," +
                    result3.first + "-" + result3.second + ")");
        } finally {
            // Runs whether or not the transaction was marked successful. The helper is released
            // only after the transaction has ended.
            database.endTransaction();
            helper.release();
        }
        // An exception from the inserts propagates to the caller instead of producing a false
        // result.
        return Boolean.TRUE;
    }
}
