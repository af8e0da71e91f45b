// Out of the build (pom-excluded): CheckEventsTask.checkEvents, moved here unchanged. It is the
// analytics SDK's event-store check (a DbTask over EventSqliteHandler); nothing in the app builds a
// CheckEventsTask around an EventSqliteHandler, so CheckEventsTask no longer implements DbTask.
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

abstract class CheckEventsTaskLibraryCopies {
    public Object owner; // CheckEventsTask.owner
    public Serializable events; // CheckEventsTask.events
    public Object arg1; // CheckEventsTask.arg1
    public Object arg2; // CheckEventsTask.arg2
    public Object arg3; // CheckEventsTask.arg3

    /**
     * Checks three sets of records against the event database inside one transaction. It returns
     * Boolean.TRUE only when every record passes; the first failing record logs a warning and
     * returns Boolean.FALSE. owner must be an EventSqliteHandler and arg1 to arg3 must be
     * HashSets. These casts run before the database is opened, so a wrong type throws without
     * opening anything. Empty sets pass.
     */
    public Object checkEvents() {
        final HashSet arg1 = (HashSet) this.arg1;
        final HashSet arg2 = (HashSet) this.arg2;
        final HashSet arg3 = (HashSet) this.arg3;
        final EventSqliteHandler eventSqliteHandler = (EventSqliteHandler) this.owner;
        // The start time is taken before the database opens, so the logged spendTime includes
        // opening and the whole transaction.
        final long nanoTime = SystemClock.elapsedRealtimeNanos();
        final SqliteHelper sqliteHelper = eventSqliteHandler.sqliteHelper;
        final SQLiteDatabase b = sqliteHelper.openDatabase(true);
        b.beginTransaction();
        try {
            // The sets are checked in a fixed order: process info, tag type info, then id
            // attributes. A failure in an earlier set means the later sets are never checked.
            for (final TagTypeInfo a : ((HashSet<TagTypeInfo>) arg1)) {
                if (!eventSqliteHandler.checkProcessInfo(b, a)) {
                    StatisticsLogger.warn("EventSqliteHandler", "checkEvents failByProcessInfo=" + a);
                    return Boolean.FALSE;
                }
            }
            final Iterator<TagInfoEntity> iterator2 = ((HashSet<TagInfoEntity>) arg2).iterator();
            while (iterator2.hasNext()) {
                final TagInfoEntity b2 = iterator2.next();
                if (!eventSqliteHandler.checkTagTypeInfo(b, b2)) {
                    StatisticsLogger.warn("EventSqliteHandler", "checkEvents failByTagTypeInfo=" + b2);
                    return Boolean.FALSE;
                }
            }
            final Iterator<IdAttrs> iterator3 = ((HashSet<IdAttrs>) arg3).iterator();
            while (iterator3.hasNext()) {
                final IdAttrs a2 = iterator3.next();
                if (!eventSqliteHandler.checkIdAttrs(b, a2)) {
                    StatisticsLogger.warn("EventSqliteHandler", "checkEvents failByIdAttrs=" + a2);
                    return Boolean.FALSE;
                }
            }
            b.setTransactionSuccessful();
        } finally {
            // The finally block runs on every early return and on exceptions, so the transaction
            // is always ended and the database always closed.
            b.endTransaction();
            sqliteHelper.closeDatabase();
        }
        // Reached only when every check passed. events is read only here, for its size, and must
        // be a LinkedList.
        StatisticsLogger.debug("EventSqliteHandler", "checkEvents spendTime=" + FieldElement.formatElapsedSince(nanoTime) + ",processSize=" + ((HashSet<TagTypeInfo>) arg1).size() + ",tagTypeInfoSize=" + ((HashSet<TagInfoEntity>) arg2).size() + ",idAttrsSize=" + ((HashSet<IdAttrs>) arg3).size() + ",eventSize=" + ((LinkedList) this.events).size());
        return Boolean.TRUE;
    }

}
