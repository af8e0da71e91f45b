/*
 * Reads and writes schedule_remind rows through Room's low-level API. Inserts go through a
 * ScheduleRemindInserter set to the schedule table, inside a transaction. Every read builds a
 * RoomSQLiteQuery and hands it to the private query method, which maps each cursor row onto a new
 * ScheduleRemindEntity. The id-based read and the delete both build an IN clause with one
 * placeholder per id and bind the ids in list order. Each method first asserts that it is not
 * inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the schedule_remind table: the calendar reminders made from memories, keyed by
 * scheduleId.
 */
public final class ScheduleRemindDao {
    public final AppDatabase_Impl database;
    /** Inserts reminders, replacing one of the same scheduleId. */
    public final ScheduleRemindInserter inserter;

    public ScheduleRemindDao(AppDatabase_Impl database) {
        this.database = database;
        // Kind 4 makes the inserter use the schedule_remind SQL and binding; kind 3 would target
        // guide_directory.
        this.inserter = new ScheduleRemindInserter(database, 4);
    }

    /** Stores the reminder and returns its row id. */
    public long insertScheduleRemindEntity(ScheduleRemindEntity entity) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            long id = inserter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /** Every stored reminder. */
    public ArrayList<ScheduleRemindEntity> getAll() {
        // The argument count is 0 because the statement has no placeholders.
        return query(RoomSQLiteQuery.acquire(0, "SELECT * FROM schedule_remind"));
    }

    public ArrayList<ScheduleRemindEntity> queryAll() {
        return getAll();
    }

    /** The reminders of these scheduleIds. */
    public ArrayList<ScheduleRemindEntity> getScheduleRemindEntityBy(List<String> scheduleIds) {
        // For three ids the loop yields "WHERE scheduleId IN (?,?,?)". An empty list yields "IN
        // ()" with no arguments.
        StringBuilder sql = new StringBuilder("SELECT * FROM schedule_remind WHERE scheduleId IN (");
        for (int i = 0; i < scheduleIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(scheduleIds.size(), sql.append(")").toString());
        for (int i = 0; i < scheduleIds.size(); i++) {
            String id = scheduleIds.get(i);
            // Arguments are 1-based, so list index i binds to i + 1. A null id is bound as SQL
            // NULL, and under IN a NULL never compares equal, so it matches no row.
            if (id == null) {
                query.bindNull(i + 1);
            } else {
                query.bindString(i + 1, id);
            }
        }
        return query(query);
    }

    /** Deletes the reminders of these scheduleIds. */
    public void deleteByScheduleIds(List<String> scheduleIds) {
        StringBuilder sql = new StringBuilder("DELETE FROM schedule_remind WHERE scheduleId IN (");
        // The placeholders written here must number scheduleIds.size(), or the binding loop below
        // goes out of step with the statement.
        StringUtil2.appendPlaceholders(scheduleIds.size(), sql);
        database.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction opens; only the execution
        // runs inside it.
        SupportSQLiteStatement statement = database.compileStatement(sql.append(")").toString());
        for (int i = 0; i < scheduleIds.size(); i++) {
            String id = scheduleIds.get(i);
            if (id == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, id);
            }
        }
        database.beginTransaction();
        try {
            // The count of deleted rows is not used, so ids with no row pass unnoticed.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private ArrayList<ScheduleRemindEntity> query(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Columns are looked up by name once before the loop, so the column order of SELECT *
            // does not matter. A missing column throws here instead of giving wrong fields.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
            int memoryId = CursorUtil.getColumnIndexOrThrow(cursor, "memoryId");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleTitle");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleTime");
            int uri = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleUri");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleType");
            int seatNo = CursorUtil.getColumnIndexOrThrow(cursor, "seatNo");
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            // The cursor's row count only presizes the list.
            ArrayList<ScheduleRemindEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScheduleRemindEntity entity = new ScheduleRemindEntity();
                entity.scheduleId = cursor.getString(id);
                entity.memoryId = cursor.getString(memoryId);
                entity.scheduleTitle = cursor.getString(title);
                entity.scheduleTime = cursor.getLong(time);
                entity.scheduleUri = cursor.getString(uri);
                entity.scheduleType = cursor.getString(type);
                entity.seatNo = cursor.getString(seatNo);
                entity.createTime = cursor.getLong(createTime);
                entity.updateTime = cursor.getLong(updateTime);
                result.add(entity);
            }
            return result;
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even when
            // mapping throws, so the query must not be used after this.
            cursor.close();
            query.release();
        }
    }
}
