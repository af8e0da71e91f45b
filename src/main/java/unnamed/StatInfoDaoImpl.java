/*
 * Room data access for the stat_info table. insert, insertAll and updateAll each run their adapter
 * inside one transaction, which commits only if the adapter returns normally. The two finders bind
 * a date and an eventId, run a SELECT * and map every row into a StatInfo. SQL NULLs become null
 * fields, and the stored date text is parsed back into a Date. Every method first asserts that it
 * is not inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.hm.common.report.db.StatDatabase_Impl;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import androidx.room.RoomDatabase;

public final class StatInfoDaoImpl implements StatInfoInserter {
    public final Lock2 mutex = new Lock2(3);
    public final StatDatabase_Impl database;
    public final StatInfoInsertAdapter insertAdapter;
    public final StatInfoInsertAdapter insertAllAdapter;
    public final EntityWriteAdapter updateAdapter;

    public StatInfoDaoImpl(StatDatabase_Impl statDatabase) {
        this.database = statDatabase;
        // Both insert adapters share the database and differ only by the mode flag 0 or 1; insert
        // uses the first and insertAll the second.
        this.insertAdapter = new StatInfoInsertAdapter(this, statDatabase, 0);
        this.insertAllAdapter = new StatInfoInsertAdapter(this, statDatabase, 1);
        this.updateAdapter = new EntityWriteAdapter(statDatabase, 13);
    }

    public final void updateAll(ArrayList list) {
        RoomDatabase roomDatabase = this.database;
        // Room throws here if the call is made inside a suspending (coroutine) transaction, before
        // any work starts.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            updateAdapter.handleMultiple(list);
            // Without this mark, endTransaction in finally rolls the batch back, so an exception
            // from any single update discards all of them.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public final ArrayList findNotOnDateForEvent(String date, String eventId) {
        // Placeholders are numbered from 1, and the 2 is the argument count. A null date binds SQL
        // NULL, and "date <> NULL" is never true, so a null date returns no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.f(2, "SELECT * FROM stat_info WHERE date <> ? AND eventId = ?");
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        if (eventId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, eventId);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, query);
        ArrayList list;
        try {
            // Columns are looked up by name once, before the loop, so the mapping does not depend
            // on the column order of SELECT *.
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "date");
            int serviceTagIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "serviceTag");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "eventId");
            int dimensionIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "dimension");
            int statObjIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "statObj");
            int statMethodIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "statMethod");
            int statValueIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "statValue");
            list = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                String serviceTag = queryCursor.isNull(serviceTagIndex) ? null : queryCursor.getString(serviceTagIndex);
                String rowEventId = queryCursor.isNull(eventIdIndex) ? null : queryCursor.getString(eventIdIndex);
                // serviceTag and eventId go in through the constructor; the other columns are
                // assigned afterwards, and each NULL becomes null.
                StatInfo info = new StatInfo(serviceTag, rowEventId);
                if (queryCursor.isNull(idIndex)) {
                    info.id = null;
                } else {
                    info.id = queryCursor.getLong(idIndex);
                }
                String dateText = queryCursor.isNull(dateIndex) ? null : queryCursor.getString(dateIndex);
                // Dates are stored as yyyy-MM-dd text and parsed with the English locale. A NULL
                // or unparseable value leaves date null, because parse throws and the exception is
                // swallowed.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date parsedDate = null;
                try {
                    parsedDate = format.parse(dateText);
                } catch (Exception ignored) {}
                info.date = parsedDate;
                if (queryCursor.isNull(dimensionIndex)) {
                    info.dimension = null;
                } else {
                    info.dimension = queryCursor.getString(dimensionIndex);
                }
                if (queryCursor.isNull(statObjIndex)) {
                    info.statObj = null;
                } else {
                    info.statObj = queryCursor.getString(statObjIndex);
                }
                // The statMethod text must exactly match the name of a StatMethod constant for
                // valueOf to return it.
                info.statMethod = StatMethod.valueOf(queryCursor.isNull(statMethodIndex) ? null : queryCursor.getString(statMethodIndex));
                if (queryCursor.isNull(statValueIndex)) {
                    info.statValue = null;
                } else {
                    info.statValue = queryCursor.getLong(statValueIndex);
                }
                list.add(info);
            }
        } finally {
            // The cursor and the query are released even when mapping a row throws, and the
            // exception still propagates.
            queryCursor.close();
            query.release();
        }
        return list;
    }

    public final ArrayList findOnDateForEvent(String date, String eventId) {
        // Uses the same binding and row mapping as findNotOnDateForEvent but selects rows whose
        // date equals the argument, giving that event's rows for one day; a null date again
        // matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.f(2, "SELECT * FROM stat_info WHERE date = ? AND eventId = ?");
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        if (eventId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, eventId);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, query);
        ArrayList list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "date");
            int serviceTagIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "serviceTag");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "eventId");
            int dimensionIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "dimension");
            int statObjIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "statObj");
            int statMethodIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "statMethod");
            int statValueIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "statValue");
            list = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                String serviceTag = queryCursor.isNull(serviceTagIndex) ? null : queryCursor.getString(serviceTagIndex);
                String rowEventId = queryCursor.isNull(eventIdIndex) ? null : queryCursor.getString(eventIdIndex);
                StatInfo info = new StatInfo(serviceTag, rowEventId);
                if (queryCursor.isNull(idIndex)) {
                    info.id = null;
                } else {
                    info.id = queryCursor.getLong(idIndex);
                }
                String dateText = queryCursor.isNull(dateIndex) ? null : queryCursor.getString(dateIndex);
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date parsedDate = null;
                try {
                    parsedDate = format.parse(dateText);
                } catch (Exception ignored) {}
                info.date = parsedDate;
                if (queryCursor.isNull(dimensionIndex)) {
                    info.dimension = null;
                } else {
                    info.dimension = queryCursor.getString(dimensionIndex);
                }
                if (queryCursor.isNull(statObjIndex)) {
                    info.statObj = null;
                } else {
                    info.statObj = queryCursor.getString(statObjIndex);
                }
                info.statMethod = StatMethod.valueOf(queryCursor.isNull(statMethodIndex) ? null : queryCursor.getString(statMethodIndex));
                if (queryCursor.isNull(statValueIndex)) {
                    info.statValue = null;
                } else {
                    info.statValue = queryCursor.getLong(statValueIndex);
                }
                list.add(info);
            }
        } finally {
            queryCursor.close();
            query.release();
        }
        return list;
    }

    public final void insertAll(ArrayList list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // All rows are inserted in one transaction, so a failure on any row leaves none of the
            // batch written.
            insertAllAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public void insert(StatInfo statInfo) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            insertAdapter.insert(statInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
