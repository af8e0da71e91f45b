/*
 * Database task that batch-inserts rows in one transaction, with the mode chosen by constructor:
 * mode 0 writes event records into the events table, and mode 1 passes a list of process stats to
 * the stat storage. Each run opens a writable database from the owner's helper, ends the
 * transaction and releases the helper on every path, then logs the elapsed time and returns true.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DbInsertTask implements DbTask{
    
    public final int mode;

    public final SqliteSource source;

    /**
     * Passed as the SQLite conflict algorithm to insertWithOnConflict in mode 0, and to
     * insertProcessStats in mode 1.
     */
    public final int flag;

    public final LinkedList items;

    /**
     * Expected row count, used only in log output and, in mode 1, to pick the log level.
     */
    public final int size;

    public DbInsertTask(EventSqliteHandler eventSqliteHandler, LinkedList linkedList, int flag, int size) {
        mode = 0;
        source = eventSqliteHandler;
        this.items = linkedList;
        this.flag = flag;
        this.size = size;
    }

    public DbInsertTask(StatStorage statStorage, int flag, LinkedList linkedList, int size) {
        mode = 1;
        source = statStorage;
        this.flag = flag;
        this.items = linkedList;
        this.size = size;
    }

    @Override
    public Object execute() {
        switch (this.mode) {
            case 0 :{
                List eventRecords = items;
                int conflictAlgorithm = flag;
                EventSqliteHandler eventSqliteHandler = (EventSqliteHandler) source;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = eventSqliteHandler.sqliteHelper;
                SQLiteDatabase database = sqliteHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    Iterator it = eventRecords.iterator();
                    while (it.hasNext()) {
                        EventRecord eventRecord = (EventRecord) it.next();
                        // The handler's single ContentValues instance is passed to every record's
                        // fillValues rather than a new one per row.
                        ContentValues contentValues = eventSqliteHandler.contentValues;
                        eventRecord.fillValues(contentValues);
                        // insertWithOnConflict returns the new row id, or -1 on error, and that
                        // value is stored back on the record.
                        eventRecord.setRowId(database.insertWithOnConflict("events", null, contentValues, conflictAlgorithm));
                    }
                    database.setTransactionSuccessful();
                } finally {
                    // If setTransactionSuccessful was not reached, ending the transaction rolls
                    // back every insert of the batch.
                    database.endTransaction();
                    sqliteHelper.release();
                }
                StatisticsLogger.info("EventSqliteHandler", "insertEvents spendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",isConflictReplace=true,size=" + this.size);
                return true;
            }
            // Any mode other than 0 falls through to the stat insert below.
            default:
        }
        int conflictAlgorithm = flag;
        LinkedList linkedList = items;
        StatStorage statStorage = (StatStorage) source;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SqliteHelper sqliteHelper = statStorage.helper;
        SQLiteDatabase database = sqliteHelper.getDatabase(true);
        database.beginTransaction();
        Pair<Integer, Integer> statSqlInsertResult;
        int intValue;
        int intValue2;
        try {
            statSqlInsertResult = statStorage.insertProcessStats(database, conflictAlgorithm, linkedList);
            database.setTransactionSuccessful();
            intValue = ((Integer) statSqlInsertResult.first).intValue();
            intValue2 = ((Integer) statSqlInsertResult.second).intValue();
        } catch (Throwable th) {
            database.endTransaction();
            sqliteHelper.release();
            throw th;
        }
        // The level is 2 when the two result counts add up to size, else 5: with size 10, a result
        // of (7,3) logs at 2 and (7,2) logs at 5.
        boolean complete = (intValue + intValue2) == this.size;
        int level = complete ? 2 : 5;
        try {
            StatisticsLogger.log(level, "StatSqliteHandler", "insertProcessStatList spendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",isConflictReplace=false,size=(" + this.size + ")result=(" + statSqlInsertResult.first + "-" + statSqlInsertResult.second + ")");
        } catch (Throwable th) {
            database.endTransaction();
            sqliteHelper.release();
            throw th;
        }
        // On the normal path the transaction ends, committing it, and the helper is released only
        // after the log line is written.
        database.endTransaction();
        sqliteHelper.release();
        return true;
    }
}
