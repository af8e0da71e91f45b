/*
 * Runs one batched update on the events table inside a single transaction and returns how many
 * rows changed. The kind chosen at construction picks the path: kind 0 treats the payload as a map
 * from request id to event lists, and any other kind treats it as a ready list of selection pairs.
 * Both paths share the same ContentValues, conflict algorithm and expected count. Both log the
 * elapsed time, with a higher priority when the row count differs from the expected count.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SqliteBatchTask implements DbTask {
    /**
     * Shared column values; the request-id path rewrites _reqId in this instance per group, so
     * after execute it holds the last group's setting.
     */
    public final ContentValues values;
    public final int conflictAlgorithm;
    public final int expectedCount;
    public final Object payload;
    public final EventSqliteHandler handler;
    public final int kind;

    public SqliteBatchTask(final EventSqliteHandler sqliteHandler, final Object obj, final ContentValues contentValues, final int conflictAlgorithm, final int expectedCount, final int kind) {
        this.kind = kind;
        this.handler = sqliteHandler;
        this.payload = obj;
        this.values = contentValues;
        this.conflictAlgorithm = conflictAlgorithm;
        this.expectedCount = expectedCount;
    }

    @Override
    public final Object execute() {
        // Any kind other than 0 takes the send-mark path, so the payload must then be a LinkedList
        // of Pair selections, otherwise the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return updateRequestIds((HashMap<?, ?>) payload);
            default:
                return updateSendMarks((LinkedList<?>) payload);
        }
    }

    // Updates events grouped by request id; the default group clears "_reqId", the others store their id in it
    private Object updateRequestIds(final HashMap<?, ?> eventsByRequestId) {
        // The start time is taken before the database is opened, so the logged spendTime includes
        // opening and transaction overhead.
        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SqliteHelper helper = handler.dbHelper;
        final SQLiteDatabase database = helper.openDatabase(true);
        database.beginTransaction();
        try {
            Iterator<? extends Map.Entry<?, ?>> it = eventsByRequestId.entrySet().iterator();
            int updated = 0;
            while (it.hasNext()) {
                final Map.Entry<?, ?> next = it.next();
                List<?> events = (List<?>) next.getValue();
                // A null or empty event list is logged and skipped and adds nothing to the count.
                final int size = events == null ? 0 : events.size();
                if (size <= 0) {
                    StatisticsLogger.logMessage("EventSqliteHandler", "updateEventsSendMark eventListByReqIdSize empty");
                }
                else {
                    // A copy of the events is split into pairs of where clause and arguments, and
                    // each pair becomes one update call.
                    List<?> selections = SelectionBuilder.buildSelections(new LinkedList<>(events));
                    // The requestIdMapDefault key removes _reqId from the values, so that column
                    // is left out of the update for that group.
                    boolean isDefault = "requestIdMapDefault".equals(next.getKey());
                    if (!isDefault) {
                        // The value is set before the loop, so every selection in this group
                        // writes the same request id.
                        values.put("_reqId", (String) next.getKey());
                    }
                    else {
                        values.remove("_reqId");
                    }
                    for (final Object selection : selections) {
                        Pair<?, ?> pair = (Pair<?, ?>) selection;
                        // Adds the rows changed by each update; e.g. three selections changing 4,
                        // 4 and 2 rows give 10.
                        updated += database.updateWithOnConflict("events", values, (String) pair.first, (String[]) pair.second, conflictAlgorithm);
                    }
                }
            }
            database.setTransactionSuccessful();
            // Higher log priority when the updated row count differs from the expected size
            final int priority = updated != expectedCount ? 5 : 3;
            // For example, 8 rows updated against an expected 10 logs at priority 5, while 10 of
            // 10 logs at 3.
            StatisticsLogger.log(priority, "EventSqliteHandler", "updateEventsRequestIdSql spendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",isConflictReplace=true,num=" + updated + ",size=" + expectedCount);
            return updated;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so an exception
            // in any update rolls back every group; the database is closed either way.
            database.endTransaction();
            helper.closeDatabase();
        }
    }

    /**
     * Applies the same values to each selection pair of the list in one transaction and sums the
     * rows changed.
     */
    private Object updateSendMarks(final List<?> selections) {
        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SqliteHelper helper = handler.dbHelper;
        final SQLiteDatabase database = helper.openDatabase(true);
        database.beginTransaction();
        try {
            Iterator<?> it = selections.iterator();
            int updated = 0;
            while (it.hasNext()) {
                Pair<?, ?> pair = (Pair<?, ?>) it.next();
                updated += database.updateWithOnConflict("events", values, (String) pair.first, (String[]) pair.second, conflictAlgorithm);
            }
            database.setTransactionSuccessful();
            // Higher log priority when the updated row count differs from the expected size
            final int priority = updated != expectedCount ? 5 : 3;
            StatisticsLogger.log(priority, "EventSqliteHandler", "updateEventsSendMark spendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",isConflictReplace=true,num=" + updated + ",size=" + expectedCount);
            return updated;
        } finally {
            database.endTransaction();
            helper.closeDatabase();
        }
    }
}
