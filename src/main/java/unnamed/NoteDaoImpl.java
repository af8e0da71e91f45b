/*
 * Runs the note table's SQL through one Room database. The uuid-list deletes and the
 * search-content trim build their IN lists at run time. Single and batch reads copy every column
 * of a row into a NoteEntity. Inserts and updates go through adapters and shared statements that
 * the constructor builds once. Each write runs in its own transaction, which is marked successful
 * only after the statement returns, so a thrown error ends it without committing. Reads release
 * their pooled query and close their cursor in finally blocks. querySearchContentOverLen and
 * truncateSearchContent take the same length limit, so the uuids the first returns can be passed
 * to the second.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.NoteEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteDaoImpl implements NoteDao {
    /**
     * The database that every query, compiled statement and transaction in this class goes
     * through; the adapters and statements below are built on this same instance.
     */
    public final AppDatabase_Impl __db;
    /**
     * Inserts NoteEntity rows and hands back their row ids; insert and insertAll both call it
     * inside their own transactions.
     */
    public final EntityAttachInsertAdapter insertAdapter;
    public final EntityWriteAdapter deleteAdapter;
    /**
     * Receives a whole NoteEntity from update and runs the write for it.
     */
    public final EntityWriteAdapter updateAdapter;
    /**
     * Shared statements that are acquired and released on each call, so one compiled statement is
     * reused across calls; updateTitle and updateDirty bind their values into the statements held
     * here.
     */
    public final AttachmentSharedStatement deleteAllStatement;
    public final AttachmentSharedStatement updateTitleStatement;
    public final AttachmentSharedStatement updateDirtyStatement;
    public final AttachmentSharedStatement updateUuidStatement;

    /**
     * Builds every adapter and shared statement up front against the given database, so the
     * methods only acquire or call them; each integer is passed to its constructor unchanged.
     */
    public NoteDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.insertAdapter = new EntityAttachInsertAdapter(appDatabase_Impl, 8);
        this.deleteAdapter = new EntityWriteAdapter(appDatabase_Impl, 7);
        this.updateAdapter = new EntityWriteAdapter(appDatabase_Impl, 8);
        this.deleteAllStatement = new AttachmentSharedStatement(appDatabase_Impl, 25);
        this.updateTitleStatement = new AttachmentSharedStatement(appDatabase_Impl, 26);
        this.updateDirtyStatement = new AttachmentSharedStatement(appDatabase_Impl, 27);
        this.updateUuidStatement = new AttachmentSharedStatement(appDatabase_Impl, 31);
    }

    /**
     * Deletes every note whose uuid is among args, using one statement. The IN list gets exactly
     * args.length placeholders, so three uuids give three placeholders, bound at positions 1, 2
     * and 3.
     */
    public final void deleteByUuids(String... args) {
        AppDatabase_Impl appDatabase_Impl = this.__db;
        // Starts the SQL text from the fixed prefix; the placeholders and the closing bracket are
        // appended next, in that order, to complete the statement.
        StringBuilder queryPrefix = MessageFormats.queryPrefix(appDatabase_Impl, "DELETE FROM note WHERE uuid in (");
        // One placeholder per argument keeps the placeholder count equal to the number of bindings
        // the loop below makes; a mismatch would leave parameters unbound or bind past the last
        // one.
        StringUtil2.appendPlaceholders(args.length, queryPrefix);
        queryPrefix.append(")");
        SupportSQLiteStatement compileStatement = appDatabase_Impl.compileStatement(queryPrefix.toString());
        // SQLite parameter positions are 1-based, so binding starts at 1.
        int i = 1;
        for (String str : args) {
            // A null uuid is bound as SQL NULL, which IN never matches, so that element deletes
            // nothing.
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        // All bindings finish before the transaction opens; if execute throws,
        // setTransactionSuccessful is skipped and endTransaction in finally ends the transaction
        // without committing.
        appDatabase_Impl.beginTransaction();
        try {
            compileStatement.execute();
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }

    /**
     * Runs the same delete as deleteByUuids, but takes the uuids from a list instead of varargs.
     */
    public final void deleteByUuidList(ArrayList arrayList) {
        AppDatabase_Impl appDatabase_Impl = this.__db;
        StringBuilder queryPrefix = MessageFormats.queryPrefix(appDatabase_Impl, "DELETE FROM note WHERE uuid in (");
        // The placeholder count comes from size(), which must match the number of elements the
        // iterator yields below.
        StringUtil2.appendPlaceholders(arrayList.size(), queryPrefix);
        queryPrefix.append(")");
        SupportSQLiteStatement compileStatement = appDatabase_Impl.compileStatement(queryPrefix.toString());
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each element is cast to String, so a non-String element throws ClassCastException
            // during binding, before any transaction is opened.
            String str = (String) it.next();
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        // As in deleteByUuids, a failed execute leaves the transaction uncommitted.
        appDatabase_Impl.beginTransaction();
        try {
            compileStatement.execute();
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }

    /** The uuids of the notes whose search content is longer than maxLen characters. */
    public final ArrayList<String> querySearchContentOverLen(int maxLen) {
        // The 1 tells acquire how many arguments the pooled query holds. SQLite's length counts
        // the characters of text, and a NULL search_content yields a NULL comparison, so those
        // notes are left out. With maxLen 100, a 150-character note is returned and a
        // 100-character one is not.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT uuid FROM note WHERE length(search_content) > ?");
        acquire.bindLong(1, maxLen);
        RoomDatabase roomDatabase = this.__db;
        // Guards against running this blocking read inside a suspending transaction; the reads,
        // inserts and updates here all make this check first.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
        try {
            // Sizing the list by getCount avoids regrowth. Column 0 is the only selected column,
            // uuid, and a NULL uuid is added as null.
            ArrayList<String> uuids = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                uuids.add(queryCursor.isNull(0) ? null : queryCursor.getString(0));
            }
            return uuids;
        } finally {
            // The cursor is closed and the query released back to Room's pool even if reading
            // throws; the query must not be used after release.
            queryCursor.close();
            acquire.release();
        }
    }

    /** Cuts the search content of the listed notes to its first maxLen characters. */
    public final void truncateSearchContent(ArrayList<String> uuids, int maxLen) {
        // Binds maxLen first and the uuids from position 2, so the SQL text must keep the substr
        // placeholder ahead of the IN list. substr with start 1 keeps the first maxLen characters:
        // maxLen 3 turns abcdef into abc, and shorter text is left as it is.
        AppDatabase_Impl appDatabase_Impl = this.__db;
        StringBuilder queryPrefix = MessageFormats.queryPrefix(appDatabase_Impl,
                "UPDATE note SET search_content = substr(search_content, 1, ?) WHERE uuid in (");
        // Two uuids give two IN placeholders plus the substr one, so three parameters in all,
        // bound at 1, 2 and 3.
        StringUtil2.appendPlaceholders(uuids.size(), queryPrefix);
        queryPrefix.append(")");
        SupportSQLiteStatement compileStatement = appDatabase_Impl.compileStatement(queryPrefix.toString());
        compileStatement.bindLong(1, maxLen);
        // Starts at 2 because position 1 already holds maxLen.
        int i = 2;
        for (String uuid : uuids) {
            // A null uuid is bound as NULL, which never matches in IN, so no row is changed for
            // it.
            if (uuid == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, uuid);
            }
            i++;
        }
        appDatabase_Impl.beginTransaction();
        try {
            // executeUpdateDelete returns the changed row count, which is discarded here; the
            // change commits only if setTransactionSuccessful is reached.
            compileStatement.executeUpdateDelete();
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }

    /**
     * Reads every note row into a new NoteEntity, in cursor order; an empty table gives an empty
     * list, not null.
     */
    public final ArrayList getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(0, "SELECT * FROM note");
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the table's column order.
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "has_attachment");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "create_time");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "modify_time");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "html_content");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "html_content_uuid");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "search_content");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "has_todo");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "has_record");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "background");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "handwrite_background");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "title_type");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "asr_content");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "note_uuid");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "dirty");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "data1");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "data2");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "data3");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "data4");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "data5");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "data6");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "data7");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "data8");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "data9");
            int columnIndex28 = CursorUtil.getColumnIndex(queryCursor, "data10");
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            // Each pass copies one row; the rest of the loop reads only from the current cursor
            // position.
            while (queryCursor.moveToNext()) {
                NoteEntity noteEntity = new NoteEntity();
                // Text columns are checked with isNull and copied as null when NULL.
                if (queryCursor.isNull(columnIndex)) {
                    noteEntity.uuid = null;
                } else {
                    noteEntity.uuid = queryCursor.getString(columnIndex);
                }
                if (queryCursor.isNull(columnIndex2)) {
                    noteEntity.title = null;
                } else {
                    noteEntity.title = queryCursor.getString(columnIndex2);
                }
                // The integer and long columns (type, has_attachment, both times, has_todo,
                // has_record, both backgrounds and dirty) are read without a null check.
                noteEntity.type = queryCursor.getInt(columnIndex3);
                noteEntity.hasAttach = queryCursor.getInt(columnIndex4);
                noteEntity.createTime = queryCursor.getLong(columnIndex5);
                noteEntity.modifyTime = queryCursor.getLong(columnIndex6);
                if (queryCursor.isNull(columnIndex7)) {
                    noteEntity.description = null;
                } else {
                    noteEntity.description = queryCursor.getString(columnIndex7);
                }
                if (queryCursor.isNull(columnIndex8)) {
                    noteEntity.htmlContent = null;
                } else {
                    noteEntity.htmlContent = queryCursor.getString(columnIndex8);
                }
                if (queryCursor.isNull(columnIndex9)) {
                    noteEntity.htmlContentUuid = null;
                } else {
                    noteEntity.htmlContentUuid = queryCursor.getString(columnIndex9);
                }
                if (queryCursor.isNull(columnIndex10)) {
                    noteEntity.searchContent = null;
                } else {
                    noteEntity.searchContent = queryCursor.getString(columnIndex10);
                }
                noteEntity.hasTodo = queryCursor.getInt(columnIndex11);
                noteEntity.hasRecord = queryCursor.getInt(columnIndex12);
                noteEntity.background = queryCursor.getInt(columnIndex13);
                noteEntity.handwriteBackground = queryCursor.getInt(columnIndex14);
                if (queryCursor.isNull(columnIndex15)) {
                    noteEntity.titleType = null;
                } else {
                    noteEntity.titleType = queryCursor.getString(columnIndex15);
                }
                if (queryCursor.isNull(columnIndex16)) {
                    noteEntity.asrContent = null;
                } else {
                    noteEntity.asrContent = queryCursor.getString(columnIndex16);
                }
                if (queryCursor.isNull(columnIndex17)) {
                    noteEntity.note_uuid = null;
                } else {
                    noteEntity.note_uuid = queryCursor.getString(columnIndex17);
                }
                noteEntity.dirty = queryCursor.getInt(columnIndex18);
                if (queryCursor.isNull(columnIndex19)) {
                    noteEntity.data1 = null;
                } else {
                    noteEntity.data1 = queryCursor.getString(columnIndex19);
                }
                if (queryCursor.isNull(columnIndex20)) {
                    noteEntity.data2 = null;
                } else {
                    noteEntity.data2 = queryCursor.getString(columnIndex20);
                }
                if (queryCursor.isNull(columnIndex21)) {
                    noteEntity.data3 = null;
                } else {
                    noteEntity.data3 = queryCursor.getString(columnIndex21);
                }
                if (queryCursor.isNull(columnIndex22)) {
                    noteEntity.data4 = null;
                } else {
                    noteEntity.data4 = queryCursor.getString(columnIndex22);
                }
                if (queryCursor.isNull(columnIndex23)) {
                    noteEntity.data5 = null;
                } else {
                    noteEntity.data5 = queryCursor.getString(columnIndex23);
                }
                if (queryCursor.isNull(columnIndex24)) {
                    noteEntity.data6 = null;
                } else {
                    noteEntity.data6 = queryCursor.getString(columnIndex24);
                }
                if (queryCursor.isNull(columnIndex25)) {
                    noteEntity.data7 = null;
                } else {
                    noteEntity.data7 = queryCursor.getString(columnIndex25);
                }
                if (queryCursor.isNull(columnIndex26)) {
                    noteEntity.data8 = null;
                } else {
                    noteEntity.data8 = queryCursor.getString(columnIndex26);
                }
                if (queryCursor.isNull(columnIndex27)) {
                    noteEntity.data9 = null;
                } else {
                    noteEntity.data9 = queryCursor.getString(columnIndex27);
                }
                if (queryCursor.isNull(columnIndex28)) {
                    noteEntity.data10 = null;
                } else {
                    noteEntity.data10 = queryCursor.getString(columnIndex28);
                }
                // Each entity is added only after all 28 columns are copied.
                arrayList.add(noteEntity);
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the pooled query
            // returned.
            queryCursor.close();
            acquire.release();
        }
    }

    /**
     * Copies the first matching row into a NoteEntity, or returns null when no row matches.
     */
    public final NoteEntity getByUuid(String str) {
        NoteEntity noteEntity;
        // IS rather than = makes a null argument match rows whose uuid is NULL; a non-null uuid
        // compares as plain equality.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT * FROM note WHERE uuid is ?");
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "has_attachment");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "create_time");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "modify_time");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "html_content");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "html_content_uuid");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "search_content");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "has_todo");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "has_record");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "background");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "handwrite_background");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "title_type");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "asr_content");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "note_uuid");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "dirty");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "data1");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "data2");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "data3");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "data4");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "data5");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "data6");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "data7");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "data8");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "data9");
            int columnIndex28 = CursorUtil.getColumnIndex(queryCursor, "data10");
            // Only the first row is read; any further rows with the same uuid are ignored.
            if (queryCursor.moveToFirst()) {
                noteEntity = new NoteEntity();
                if (queryCursor.isNull(columnIndex)) {
                    noteEntity.uuid = null;
                } else {
                    noteEntity.uuid = queryCursor.getString(columnIndex);
                }
                if (queryCursor.isNull(columnIndex2)) {
                    noteEntity.title = null;
                } else {
                    noteEntity.title = queryCursor.getString(columnIndex2);
                }
                noteEntity.type = queryCursor.getInt(columnIndex3);
                noteEntity.hasAttach = queryCursor.getInt(columnIndex4);
                noteEntity.createTime = queryCursor.getLong(columnIndex5);
                noteEntity.modifyTime = queryCursor.getLong(columnIndex6);
                if (queryCursor.isNull(columnIndex7)) {
                    noteEntity.description = null;
                } else {
                    noteEntity.description = queryCursor.getString(columnIndex7);
                }
                if (queryCursor.isNull(columnIndex8)) {
                    noteEntity.htmlContent = null;
                } else {
                    noteEntity.htmlContent = queryCursor.getString(columnIndex8);
                }
                if (queryCursor.isNull(columnIndex9)) {
                    noteEntity.htmlContentUuid = null;
                } else {
                    noteEntity.htmlContentUuid = queryCursor.getString(columnIndex9);
                }
                if (queryCursor.isNull(columnIndex10)) {
                    noteEntity.searchContent = null;
                } else {
                    noteEntity.searchContent = queryCursor.getString(columnIndex10);
                }
                noteEntity.hasTodo = queryCursor.getInt(columnIndex11);
                noteEntity.hasRecord = queryCursor.getInt(columnIndex12);
                noteEntity.background = queryCursor.getInt(columnIndex13);
                noteEntity.handwriteBackground = queryCursor.getInt(columnIndex14);
                if (queryCursor.isNull(columnIndex15)) {
                    noteEntity.titleType = null;
                } else {
                    noteEntity.titleType = queryCursor.getString(columnIndex15);
                }
                if (queryCursor.isNull(columnIndex16)) {
                    noteEntity.asrContent = null;
                } else {
                    noteEntity.asrContent = queryCursor.getString(columnIndex16);
                }
                if (queryCursor.isNull(columnIndex17)) {
                    noteEntity.note_uuid = null;
                } else {
                    noteEntity.note_uuid = queryCursor.getString(columnIndex17);
                }
                noteEntity.dirty = queryCursor.getInt(columnIndex18);
                if (queryCursor.isNull(columnIndex19)) {
                    noteEntity.data1 = null;
                } else {
                    noteEntity.data1 = queryCursor.getString(columnIndex19);
                }
                if (queryCursor.isNull(columnIndex20)) {
                    noteEntity.data2 = null;
                } else {
                    noteEntity.data2 = queryCursor.getString(columnIndex20);
                }
                if (queryCursor.isNull(columnIndex21)) {
                    noteEntity.data3 = null;
                } else {
                    noteEntity.data3 = queryCursor.getString(columnIndex21);
                }
                if (queryCursor.isNull(columnIndex22)) {
                    noteEntity.data4 = null;
                } else {
                    noteEntity.data4 = queryCursor.getString(columnIndex22);
                }
                if (queryCursor.isNull(columnIndex23)) {
                    noteEntity.data5 = null;
                } else {
                    noteEntity.data5 = queryCursor.getString(columnIndex23);
                }
                if (queryCursor.isNull(columnIndex24)) {
                    noteEntity.data6 = null;
                } else {
                    noteEntity.data6 = queryCursor.getString(columnIndex24);
                }
                if (queryCursor.isNull(columnIndex25)) {
                    noteEntity.data7 = null;
                } else {
                    noteEntity.data7 = queryCursor.getString(columnIndex25);
                }
                if (queryCursor.isNull(columnIndex26)) {
                    noteEntity.data8 = null;
                } else {
                    noteEntity.data8 = queryCursor.getString(columnIndex26);
                }
                if (queryCursor.isNull(columnIndex27)) {
                    noteEntity.data9 = null;
                } else {
                    noteEntity.data9 = queryCursor.getString(columnIndex27);
                }
                if (queryCursor.isNull(columnIndex28)) {
                    noteEntity.data10 = null;
                } else {
                    noteEntity.data10 = queryCursor.getString(columnIndex28);
                }
            } else {
                // When no row is found the result is null, so callers must check it.
                noteEntity = null;
            }
            return noteEntity;
        } finally {
            queryCursor.close();
            acquire.release();
        }
    }

    /**
     * Fetches the notes whose uuids appear in list. Rows come back in cursor order, not list
     * order; a uuid listed twice still yields its row once, and uuids with no row are simply
     * absent.
     */
    public final ArrayList getByUuids(List list) {
        StringBuilder startBuilder = StringFormatter.startBuilder("SELECT * FROM note WHERE uuid IN(");
        // appends one placeholder per uuid and the closing suffix, returns the placeholder count
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(GlLogger.appendListPlaceholders(list, startBuilder, ") "), startBuilder.toString());
        int i = 1;
        // Elements are cast to String and bound from position 1 in list order, matching the order
        // of the placeholders.
        for (String str : (List<String>) list) {
            // A null element is bound as NULL, which IN never matches.
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "uuid");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "type");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "has_attachment");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "create_time");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "modify_time");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "html_content");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "html_content_uuid");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "search_content");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "has_todo");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "has_record");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "background");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "handwrite_background");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "title_type");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "asr_content");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "note_uuid");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "dirty");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "data1");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "data2");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "data3");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "data4");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "data5");
            int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "data6");
            int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "data7");
            int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "data8");
            int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "data9");
            int columnIndex28 = CursorUtil.getColumnIndex(queryCursor, "data10");
            // One entity per row, with the same column mapping as getAll.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                NoteEntity noteEntity = new NoteEntity();
                if (queryCursor.isNull(columnIndex)) {
                    noteEntity.uuid = null;
                } else {
                    noteEntity.uuid = queryCursor.getString(columnIndex);
                }
                if (queryCursor.isNull(columnIndex2)) {
                    noteEntity.title = null;
                } else {
                    noteEntity.title = queryCursor.getString(columnIndex2);
                }
                noteEntity.type = queryCursor.getInt(columnIndex3);
                noteEntity.hasAttach = queryCursor.getInt(columnIndex4);
                noteEntity.createTime = queryCursor.getLong(columnIndex5);
                noteEntity.modifyTime = queryCursor.getLong(columnIndex6);
                if (queryCursor.isNull(columnIndex7)) {
                    noteEntity.description = null;
                } else {
                    noteEntity.description = queryCursor.getString(columnIndex7);
                }
                if (queryCursor.isNull(columnIndex8)) {
                    noteEntity.htmlContent = null;
                } else {
                    noteEntity.htmlContent = queryCursor.getString(columnIndex8);
                }
                if (queryCursor.isNull(columnIndex9)) {
                    noteEntity.htmlContentUuid = null;
                } else {
                    noteEntity.htmlContentUuid = queryCursor.getString(columnIndex9);
                }
                if (queryCursor.isNull(columnIndex10)) {
                    noteEntity.searchContent = null;
                } else {
                    noteEntity.searchContent = queryCursor.getString(columnIndex10);
                }
                noteEntity.hasTodo = queryCursor.getInt(columnIndex11);
                noteEntity.hasRecord = queryCursor.getInt(columnIndex12);
                noteEntity.background = queryCursor.getInt(columnIndex13);
                noteEntity.handwriteBackground = queryCursor.getInt(columnIndex14);
                if (queryCursor.isNull(columnIndex15)) {
                    noteEntity.titleType = null;
                } else {
                    noteEntity.titleType = queryCursor.getString(columnIndex15);
                }
                if (queryCursor.isNull(columnIndex16)) {
                    noteEntity.asrContent = null;
                } else {
                    noteEntity.asrContent = queryCursor.getString(columnIndex16);
                }
                if (queryCursor.isNull(columnIndex17)) {
                    noteEntity.note_uuid = null;
                } else {
                    noteEntity.note_uuid = queryCursor.getString(columnIndex17);
                }
                noteEntity.dirty = queryCursor.getInt(columnIndex18);
                if (queryCursor.isNull(columnIndex19)) {
                    noteEntity.data1 = null;
                } else {
                    noteEntity.data1 = queryCursor.getString(columnIndex19);
                }
                if (queryCursor.isNull(columnIndex20)) {
                    noteEntity.data2 = null;
                } else {
                    noteEntity.data2 = queryCursor.getString(columnIndex20);
                }
                if (queryCursor.isNull(columnIndex21)) {
                    noteEntity.data3 = null;
                } else {
                    noteEntity.data3 = queryCursor.getString(columnIndex21);
                }
                if (queryCursor.isNull(columnIndex22)) {
                    noteEntity.data4 = null;
                } else {
                    noteEntity.data4 = queryCursor.getString(columnIndex22);
                }
                if (queryCursor.isNull(columnIndex23)) {
                    noteEntity.data5 = null;
                } else {
                    noteEntity.data5 = queryCursor.getString(columnIndex23);
                }
                if (queryCursor.isNull(columnIndex24)) {
                    noteEntity.data6 = null;
                } else {
                    noteEntity.data6 = queryCursor.getString(columnIndex24);
                }
                if (queryCursor.isNull(columnIndex25)) {
                    noteEntity.data7 = null;
                } else {
                    noteEntity.data7 = queryCursor.getString(columnIndex25);
                }
                if (queryCursor.isNull(columnIndex26)) {
                    noteEntity.data8 = null;
                } else {
                    noteEntity.data8 = queryCursor.getString(columnIndex26);
                }
                if (queryCursor.isNull(columnIndex27)) {
                    noteEntity.data9 = null;
                } else {
                    noteEntity.data9 = queryCursor.getString(columnIndex27);
                }
                if (queryCursor.isNull(columnIndex28)) {
                    noteEntity.data10 = null;
                } else {
                    noteEntity.data10 = queryCursor.getString(columnIndex28);
                }
                arrayList.add(noteEntity);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            // Releasing in finally returns the pooled query even when reading fails.
            acquire.release();
        }
    }

    /**
     * Inserts one note in its own transaction and returns the row id the adapter reports; if the
     * adapter throws, the transaction ends uncommitted and the exception propagates.
     */
    public final long insert(NoteEntity noteEntity) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(noteEntity);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Inserts the whole list in a single transaction, so an exception on any element leaves none
     * of them committed; the adapter returns the ids as one array.
     */
    public final long[] insertAll(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long[] jArr = this.insertAdapter.insertAndReturnIdsArray(arrayList);
            roomDatabase.setTransactionSuccessful();
            return jArr;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Binds title at position 1 and uuid at position 2, so the statement held by
     * updateTitleStatement must take its parameters in that order; a null is bound as NULL.
     */
    public final void updateTitle(String uuid, String title) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        AttachmentSharedStatement attachmentSharedStatement = this.updateTitleStatement;
        // acquire hands out the shared compiled statement. It is released in finally after the
        // transaction ends, so it goes back even when execute throws.
        SupportSQLiteStatement acquire = attachmentSharedStatement.acquire();
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        if (uuid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, uuid);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.execute();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            attachmentSharedStatement.release(acquire);
        }
    }

    /**
     * Binds the int i at position 1 as a long and the uuid str at position 2, the order the shared
     * statement expects.
     */
    public final void updateDirty(int i, String str) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        AttachmentSharedStatement attachmentSharedStatement = this.updateDirtyStatement;
        SupportSQLiteStatement acquire = attachmentSharedStatement.acquire();
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.execute();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released, as in updateTitle.
            roomDatabase.endTransaction();
            attachmentSharedStatement.release(acquire);
        }
    }

    /**
     * Passes the whole entity to updateAdapter inside one transaction; the adapter builds and runs
     * the write.
     */
    @Override
    public void update(NoteEntity noteEntity) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(noteEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
