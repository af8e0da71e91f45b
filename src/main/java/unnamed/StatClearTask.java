/*
 * Clears statistics rows marked deletable in two steps chosen by type. Type 0 stamps the handler's
 * last clear time and queues a type 1 task on TaskExecutor, and type 1 does the deletes.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

public final class StatClearTask implements Runnable {
    public final int type;
    public final StatStorage handler;

    public StatClearTask(StatStorage statSqliteHandler, int i) {
        this.type = i;
        this.handler = statSqliteHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        StatStorage statSqliteHandler = this.handler;
        statSqliteHandler.getClass();
        switch (i) {
            case 0:
                // elapsedRealtime counts from boot, so changes to the wall clock do not affect the
                // stamp.
                statSqliteHandler.lastClearTime = SystemClock.elapsedRealtime();
                TaskExecutor.getInstance().execute(new StatClearTask(statSqliteHandler, 1));
                return;
            default:
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper dbHelper = statSqliteHandler.dbHelper;
                SQLiteDatabase database = dbHelper.openDatabase(true);
                // All four deletes share one transaction: if any throws, setTransactionSuccessful
                // is skipped and endTransaction rolls them all back.
                database.beginTransaction();
                try {
                    int delete = database.delete("statEvents", "_dataState = 1", null);
                    int delete2 = database.delete("statReports", "_dataState = 1", null);
                    int delete3 = database.delete("statNetSends", "_dataState = 1", null);
                    int delete4 = database.delete("statProcess", "_dataState = 1", null);
                    StringBuilder sb = new StringBuilder("doClearDeletableStats spendTime=");
                    sb.append(FieldElement.formatElapsedSince(elapsedRealtimeNanos));
                    sb.append(",num=(");
                    sb.append(delete);
                    sb.append(',');
                    sb.append(delete2);
                    sb.append(',');
                    sb.append(delete3);
                    sb.append(',');
                    sb.append(delete4);
                    sb.append(')');
                    // Logs the elapsed time and the per-table counts in table order, such as
                    // num=(3,0,1,2) for events, reports, net sends and processes.
                    StatisticsLogger.d("StatSqliteHandler", sb.toString());
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    // Runs on success, on failure and after the early return alike, so the
                    // transaction is always ended before the database is closed.
                    database.endTransaction();
                    dbHelper.closeDatabase();
                }
        }
    }
}
