package unnamed;

// The DbTask side of TaskDispatcher (execute: kind 21 clears and the other kinds store events in
// an analytics SDK's event database through EventSqliteHandler/EventRecord, its internals that
// stand nowhere in the tree). Nothing in the app runs a TaskDispatcher as a DbTask, so
// TaskDispatcher no longer implements DbTask; the member was moved here unchanged. This file stays
// out of the build (see README).

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaskDispatcherLibraryCopies implements DbTask {
    public int kind;          // TaskDispatcher.kind
    public Object target;     // TaskDispatcher.target
    public Object argument;   // TaskDispatcher.argument

    @Override
    public Object execute() {
        switch (kind) {
            case 21: {
                ContentValues contentValues = (ContentValues) argument;
                EventSqliteHandler eventSqliteHandler = (EventSqliteHandler) target;
                // Throws NullPointerException here if target is null, before any database work
                // starts.
                eventSqliteHandler.getClass();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = eventSqliteHandler.sqliteHelper;
                SQLiteDatabase database = sqliteHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    // A null where-clause applies the values to every row of "events".
                    int update = database.update("events", contentValues, null, null);
                    database.setTransactionSuccessful();
                    StatisticsLogger.d("EventSqliteHandler", "clearEvents spendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",num=" + update);
                    return update;
                } finally {
                    // The transaction must end before the helper releases the database it came
                    // from.
                    database.endTransaction();
                    sqliteHelper.releaseDatabase();
                    eventSqliteHandler.notifyEventsChanged();
                }
            }
            // Every kind other than 21 takes this path.
            default: {
                EventRecord eventRecord = (EventRecord) argument;
                SqliteHelper sqliteHelper2 = ((EventSqliteHandler) target).sqliteHelper;
                SQLiteDatabase database2 = sqliteHelper2.getDatabase(true);
                database2.beginTransaction();
                try {
                    return EventSqliteHandler.handleEvent(1, eventRecord.eventKey, eventRecord, database2);
                } finally {
                    database2.endTransaction();
                    sqliteHelper2.releaseDatabase();
                }
            }
        }
    }

}
