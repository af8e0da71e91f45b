/*
 * Reads and writes rows of the attachment table, turning each row into an EntityAttach and each
 * write request into one executed statement. A read builds its query with ? parameters, binds
 * them, opens a cursor on the shared database and copies the 29 columns, found by name, into a
 * newly created EntityAttach per row. Single-row lookups map only the first row and return null on
 * no match, while list lookups map every row and return an empty list rather than null. Writes go
 * through the insert adapter, the two entity adapters or the shared statements created once in the
 * constructor, or through SQL compiled per call when its shape depends on the input.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.EntityAttach;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for the attachment table. Every method runs synchronously on the calling thread and first
 * passes Room's assertNotSuspendingTransaction check. Each write opens and closes its own
 * transaction. Each read closes its cursor and calls h() on its query in a finally block.
 */
public final class AttachmentDaoImpl implements AttachDao {
    /**
     * Final and set once in the constructor, so every delete path of this DAO reaches the same
     * adapter object, and its handle calls always run between beginTransaction and endTransaction
     * in the calling method.
     */
    public final EntityWriteAdapter deleteAdapter;
    /**
     * Its handle result is what updateAttach hands back unchanged, so a caller of updateAttach
     * sees exactly what this adapter returns for the entity.
     */
    public final EntityWriteAdapter deleteAdapterAlt;
    public final EntityAttachInsertAdapter insertAdapter;
    /**
     * The one database behind every method: each method asserts against it, runs its transaction
     * on it and opens its cursors on it, and all adapters and statements are built against this
     * same instance.
     */
    public final AppDatabase_Impl database;
    public final AttachmentSharedStatement clearStatement;
    public final AttachmentSharedStatement deleteAllStatement;
    /**
     * Held for the life of this DAO and handed out to each deleteByParentUuid call, which binds
     * index 1 afresh every time before executing.
     */
    public final AttachmentSharedStatement deleteByUuidStatement;
    public final AttachmentSharedStatement updateStatement;
    public final AttachmentSharedStatement updateDetailsStatement;

    /**
     * Adapters and shared statements are built once per DAO instance, all against the same
     * database. Their lifetime is tied to this object.
     */
    public AttachmentDaoImpl(AppDatabase_Impl __db) {
        // Assigned before any adapter or statement is built, so the field is already set if any of
        // the constructors below keeps a reference back through the database.
        this.database = __db;
        // The only insert adapter here: insertAttach, insertAttachList and insertAttachArray all
        // call it, so its second argument 0 governs every insert path of this DAO, whether one
        // entity, a list or an array is passed.
        this.insertAdapter = new EntityAttachInsertAdapter (__db, 0);
        // deleteAdapter and deleteAdapterAlt are the same class and differ only in the second
        // argument, 0 and 1. removeAttach and deleteEntityAttach go through deleteAdapter, and
        // updateAttach goes through deleteAdapterAlt.
        this.deleteAdapter = new EntityWriteAdapter (__db, 0);
        this.deleteAdapterAlt = new EntityWriteAdapter (__db, 1);
        // Each shared statement gets its own second argument, 0 to 4. deleteByParentUuid uses
        // deleteByUuidStatement, built with 0, and updateAttachDetails uses updateStatement, built
        // with 3. Changing an argument here changes what those methods run.
        this.deleteByUuidStatement = new AttachmentSharedStatement (__db, 0);
        this.updateDetailsStatement = new AttachmentSharedStatement (__db, 1);
        this.clearStatement = new AttachmentSharedStatement (__db, 2);
        this.updateStatement = new AttachmentSharedStatement (__db, 3);
        this.deleteAllStatement = new AttachmentSharedStatement (__db, 4);
    }

    /**
     * Runs deleteAdapter.handle in a transaction of its own and returns the int it gives back. If
     * handle throws, nothing is committed.
     */
    @Override
    public int removeAttach(EntityAttach attach) {
        // Declared before the try so that the value assigned inside it is still in scope after the
        // finally, where it is returned once the transaction has been closed.
        int resultId;
        // Held in a local so the assert, the begin, the success mark and the end all act on the
        // same database object for the whole call.
        AppDatabase_Impl database = this.database;

        // Room's check against making this blocking call from inside a suspending transaction. It
        // comes before beginTransaction, so misuse fails before any transaction opens.
        database.assertNotSuspendingTransaction();

        // Begins only after the assert has passed. From this point every exit, normal or by
        // exception, must go through the finally that calls endTransaction, or the transaction
        // stays open on this database.
        database.beginTransaction();

        try {
            // The int from handle is not inspected here. Whatever it returns for this entity, 0
            // included, is passed back to the caller unchanged once the transaction has been
            // committed.
            resultId = deleteAdapter.handle(attach);
            // Reached only when handle returns normally. Without this call, endTransaction
            // discards the change.
            database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is closed on both paths. If handle throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the work back.
            database.endTransaction();
        }

        // Reached only when handle returned normally and the transaction was committed; if handle
        // threw, the exception leaves the method after the rollback and this line never runs.
        return resultId;
    }

    /**
     * Deletes rows whose parent_uuid is in the list, using one statement, and returns what r()
     * yields inside the transaction. The whole list is handled in one execution, not one delete
     * per uuid.
     */
    @Override
    public int deleteByParentUuids(ArrayList parentUuids) {
        // Unlike the other read and write methods, this one builds its SQL text per call, so an
        // input of three uuids and one of four lead to different statements, and nothing is cached
        // between calls.
        AppDatabase_Impl __db = this.database;
        // queryPrefix receives the database and the head of the SQL. The IN list is opened here
        // and closed by the append two lines down.
        StringBuilder query = MessageFormats.queryPrefix(__db, "Delete FROM attachment WHERE parent_uuid in (");
        // The number of parameters written here must equal parentUuids.size(), because the loop
        // below binds one value per element from index 1 upward. For three uuids the loop binds 1,
        // 2 and 3, so the text needs exactly three parameters.
        StringUtil2.appendPlaceholders(parentUuids.size(), query);
        // Closes the IN list opened in the prefix. The placeholders have to be in the builder
        // before this, or the text passed to compileStatement is not valid SQL and the compile
        // throws before anything is bound.
        query.append(")");

        // Compiled anew on every call, because the length of the IN list depends on the input.
        SupportSQLiteStatement sqlStmt = __db.compileStatement(query.toString());

        // SQLite parameter indexes start at 1, not 0.
        int index = 1;


        // Walks the list in its own iteration order, which fixes the pairing with the
        // placeholders: the first element goes to position 1, the second to 2, and so on left to
        // right.
        Iterator iterator = parentUuids.iterator();
        while(iterator.hasNext()) {
            // The raw list's elements are cast to String one at a time. A non-String element
            // throws ClassCastException here, after the statement is compiled but before the
            // transaction opens, so no row is deleted.
            String pUuid = (String) iterator.next();
            // A null entry still uses up its index through W, so later entries stay aligned with
            // their parameters. In SQL, a NULL inside an IN list matches no row.
            if (pUuid == null) {
                sqlStmt.bindNull(index);
            } else {
                sqlStmt.bindString(index, pUuid);
            }

            // Advanced on both branches. For the list [a, null, b], a goes to 1, the null to 2 and
            // b to 3, so b still meets the third placeholder.
            index += 1;
        }

        // Only the execution runs inside the transaction. The SQL was built and bound before it
        // began.
        __db.beginTransaction();

        try {
            // executeUpdateDelete returns the number of rows removed across all listed uuids
            // together, for example 5 when two parents own 2 and 3 rows; a uuid with no rows adds
            // 0 to that total.
            int deleteResult = sqlStmt.executeUpdateDelete();
            // Marked successful only after the delete has returned, so a failing delete leaves the
            // transaction unmarked and endTransaction rolls it back.
            __db.setTransactionSuccessful();
            // Returned from inside the try. Java still runs the finally first, so the transaction
            // is ended and the deletion committed before the count reaches the caller.
            return deleteResult;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by a single parent_uuid through a shared, reused statement inside a transaction. No
     * count is returned.
     */
    @Override
    public void deleteByParentUuid(String parentUuid) {
        // Kept in a local like the other write methods, so the assert, the transaction calls and
        // the finally all use one database reference.
        AppDatabase_Impl database = this.database;

        // Runs before acquire, so a call from inside a suspending transaction throws before any
        // shared statement is taken, and no release is owed on that path.
        database.assertNotSuspendingTransaction();

        // Kept in a local so that the release in the finally goes back to the very object acquire
        // was called on.
        AttachmentSharedStatement deleteUuidStatement = this.deleteByUuidStatement;

        // The acquired statement belongs to deleteByUuidStatement and must go back through
        // release. That happens in the finally below, whether or not the delete succeeds.
        SupportSQLiteStatement queryResult = deleteUuidStatement.acquire();

        // Index 1 is set on every call, null or not, so nothing bound by an earlier use of the
        // shared statement carries over into this delete.
        if (parentUuid == null) {
            queryResult.bindNull(1);
        } else {
            queryResult.bindString(1, parentUuid);
        }

        // Opened only after binding. Just the delete itself runs inside the transaction, as in the
        // other write methods of this DAO.
        database.beginTransaction();

        try {
            // The count from r() is dropped, because this method reports nothing to the caller.
            queryResult.executeUpdateDelete();

            // Skipped when the delete throws; the finally then ends the transaction without this
            // mark, which rolls the delete back, and only afterwards returns the statement.
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();

            // Release sits in the same finally as endTransaction and comes after it, so the shared
            // statement goes back even when r() throws.
            deleteUuidStatement.release(queryResult);
        }

    }

    /**
     * Returns the parent_uuid of one type-108 row whose data1 contains filename. It returns null
     * both when no row matches and when the matched column is NULL, so callers cannot tell those
     * cases apart.
     */
    @Override
    public String findParentUuidByData(String filename) {
        // '%' || ? || '%' turns this into a substring match: filename "a.jpg" matches data1
        // "x/a.jpg/y". Any % or _ inside filename also acts as a LIKE wildcard, and SQLite's LIKE
        // ignores ASCII case by default. LIMIT 1 without ORDER BY leaves the choice among several
        // matching rows to SQLite.
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (1, "SELECT parent_uuid FROM attachment WHERE attachment_type = 108 AND data1 LIKE '%' || ? || '%' LIMIT 1");

        if (filename == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, filename);
        }

        // Checked after binding but before the cursor opens, so a call from inside a suspending
        // transaction fails before the table is read.
        this.database.assertNotSuspendingTransaction();

        // Cursor and query are both handled in the finally below, on success and when a read
        // throws.
        Cursor cursor = AppUtils.queryCursor(this.database, queryResult);

        try {
            // Stays null when there is no row or the column is NULL.
            String str = null;

            // moveToFirst returns false for an empty result, so with no matching row the method
            // falls through with str still null.
            if (cursor.moveToFirst()) {
                // Column 0 is parent_uuid, the only column the SELECT lists, which is why a fixed
                // index is used here instead of a lookup by name.
                if (!cursor.isNull(0)) {
                    str = cursor.getString(0);
                }
            }

            // The return value is computed before the finally runs, so str is read while the
            // cursor is still open, and closing the cursor afterwards cannot change it.
            return str;
        } finally {
            // Closed before h(), on every exit path.
            cursor.close();
            queryResult.h();
        }
    }

    /**
     * Same path as removeAttach, through deleteAdapter in its own transaction, but the int from
     * handle is dropped.
     */
    @Override
    public void deleteEntityAttach(EntityAttach attach) {
        // Same local pattern as removeAttach, so the assert, begin, success mark and end all refer
        // to one database object.
        AppDatabase_Impl database = this.database;

        database.assertNotSuspendingTransaction();

        database.beginTransaction();

        try {
            // Whatever handle returns is discarded here. A caller that needs that int can call
            // removeAttach, which runs the same adapter on the same entity inside the same kind of
            // transaction.
            deleteAdapter.handle(attach);

            // Not reached if handle throws, so that failed delete is rolled back by the finally
            // instead of being committed.
            database.setTransactionSuccessful();

        } finally {
            // Closes the transaction on both paths; with the success mark set it commits the
            // delete, without it the work is discarded.
            database.endTransaction();
        }
    }

    /**
     * Loads every attachment row into one list, so a large table is held in memory at once.
     * getAttachmentsPage reads the same table 500 rows at a time.
     */
    @Override
    public ArrayList getAllAttachments() {
        // One variable serves every row, but each pass assigns it a fresh EntityAttach before any
        // field is written, so no two list entries share an object.
        NoteAttachBase attachment;
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (0, "SELECT * FROM attachment");

        AppDatabase_Impl database = this.database;

        database.assertNotSuspendingTransaction();

        // Opened before the try, so if opening the cursor itself throws there is no cursor to
        // close and the finally below is never entered.
        Cursor cursor = AppUtils.queryCursor(database, queryResult);

        try {
            // SELECT * leaves column order to the table definition, so each column index is looked
            // up by name once, before the loop, and reused for every row.
            int filePathIndex = CursorUtil.o(cursor, "file_path");
            int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
            int hashIndex = CursorUtil.o(cursor, "hash");
            int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            // rms_points is the 29th and last column position found; all 29 are written into every
            // entity below, and none of the columns is skipped.
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");

            // Sized to the cursor's row count so the list does not regrow while rows are added.
            ArrayList list = new ArrayList (cursor.getCount());
            // moveToNext starts before the first row, so the first call lands on row 0. On an
            // empty table it returns false at once and the method returns an empty list, never
            // null.
            while (cursor.moveToNext()) {
                // Built as EntityAttach but held as NoteAttachBase. The fields set below are
                // reached through the NoteAttachBase type.
                attachment = new EntityAttach();

                // Text columns are checked with isNull first. Cursor leaves getString on a NULL
                // value to the implementation, so the explicit branch guarantees that SQL NULL
                // becomes Java null.
                if (cursor.isNull(filePathIndex)) {
                    attachment.filePath = null;
                } else {
                    attachment.filePath = cursor.getString(filePathIndex);
                }

                // attachment_type, size, downloaded_size and dirty are read without an isNull
                // check. For a NULL value, Cursor.getInt is implementation-defined, so these
                // columns are expected to always hold integers.
                attachment.attachType = cursor.getInt(attachTypeIndex);

                if (cursor.isNull(hashIndex)) {
                    attachment.hash = null;
                } else {
                    attachment.hash = cursor.getString(hashIndex);
                }

                if (cursor.isNull(attachDetailsIndex)) {
                    attachment.attachDetails = null;
                } else {
                    attachment.attachDetails = cursor.getString(attachDetailsIndex);
                }

                if (cursor.isNull(attachGroupIndex)) {
                    attachment.attachGroup = null;
                } else {
                    attachment.attachGroup = cursor.getString(attachGroupIndex);
                }

                if (cursor.isNull(noteAttachUuidIndex)) {
                    attachment.note_attach_uuid = null;
                } else {
                    attachment.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }

                if (cursor.isNull(uuidIndex)) {
                    attachment.uuid = null;
                } else {
                    // uuid is copied as stored. Nothing here checks that it is unique or non-null,
                    // so an entity can come back with a null uuid if the row holds NULL.
                    attachment.uuid = cursor.getString(uuidIndex);
                }

                if (cursor.isNull(filenameIndex)) {
                    attachment.fileName = null;
                } else {
                    attachment.fileName = cursor.getString(filenameIndex);
                }

                if (cursor.isNull(mimetypeIndex)) {
                    attachment.mimetype = null;
                } else {
                    attachment.mimetype = cursor.getString(mimetypeIndex);
                }

                if (cursor.isNull(contentUriIndex)) {
                    attachment.contentUri = null;
                } else {
                    attachment.contentUri = cursor.getString(contentUriIndex);
                }

                if (cursor.isNull(parentUuidIndex)) {
                    attachment.parentUuid = null;
                } else {
                    // parent_uuid is the column that getByParentUuid, deleteByParentUuid and the
                    // other parent lookups filter on; here it is only copied into the entity.
                    attachment.parentUuid = cursor.getString(parentUuidIndex);
                }

                // size and downloadedSize are read as int. A stored value above 2147483647 does
                // not fit, and Cursor leaves that case to the implementation.
                attachment.size = cursor.getInt(sizeIndex);
                attachment.downloadedSize = cursor.getInt(downloadedSizeIndex);

                if (cursor.isNull(displayNameIndex)) {
                    attachment.displayName = null;
                } else {
                    attachment.displayName = cursor.getString(displayNameIndex);
                }

                // create_time is the only column read as long.
                attachment.createTime = cursor.getLong(createTimeIndex);
                attachment.dirty = cursor.getInt(dirtyIndex);

                if (cursor.isNull(data1Index)) {
                    attachment.data1 = null;
                } else {
                    // data1 is the column findParentUuidByData searches with LIKE and
                    // getData1ByParentAndType reads alone; here its text is copied unchanged, NULL
                    // becoming null.
                    attachment.data1 = cursor.getString(data1Index);
                }

                if (cursor.isNull(data2Index)) {
                    attachment.data2 = null;
                } else {
                    attachment.data2 = cursor.getString(data2Index);
                }

                if (cursor.isNull(data3Index)) {
                    attachment.data3 = null;
                } else {
                    attachment.data3 = cursor.getString(data3Index);
                }

                if (cursor.isNull(data4Index)) {
                    attachment.data4 = null;
                } else {
                    attachment.data4 = cursor.getString(data4Index);
                }

                if (cursor.isNull(data5Index)) {
                    attachment.data5 = null;
                } else {
                    attachment.data5 = cursor.getString(data5Index);
                }

                if (cursor.isNull(data6Index)) {
                    attachment.data6 = null;
                } else {
                    attachment.data6 = cursor.getString(data6Index);
                }

                if (cursor.isNull(data7Index)) {
                    attachment.data7 = null;
                } else {
                    attachment.data7 = cursor.getString(data7Index);
                }

                if (cursor.isNull(data8Index)) {
                    attachment.data8 = null;
                } else {
                    attachment.data8 = cursor.getString(data8Index);
                }

                if (cursor.isNull(data9Index)) {
                    attachment.data9 = null;
                } else {
                    attachment.data9 = cursor.getString(data9Index);
                }

                if (cursor.isNull(data10Index)) {
                    attachment.data10 = null;
                } else {
                    attachment.data10 = cursor.getString(data10Index);
                }

                if (cursor.isNull(categoryIndex)) {
                    attachment.category = null;
                } else {
                    attachment.category = cursor.getString(categoryIndex);
                }

                if (cursor.isNull(subCategoryIndex)) {
                    attachment.sub_category = null;
                } else {
                    attachment.sub_category = cursor.getString(subCategoryIndex);
                }

                if (cursor.isNull(rmsPointsIndex)) {
                    attachment.rmsPoints = null;
                } else {
                    attachment.rmsPoints = cursor.getString(rmsPointsIndex);
                }

                // Each entity joins the list only after its last field is set. List order is the
                // cursor's row order, which this SQL leaves to SQLite because it has no ORDER BY.
                list.add(attachment);

            }

            // The entities hold plain Strings, ints and longs read out of the cursor, so they stay
            // valid after the finally closes it.
            return list;
        } finally {
            // Runs also when a getter throws partway through a row. The partly filled list is then
            // discarded.
            cursor.close();

            queryResult.h();
        }

    }

    /**
     * Returns the first row matching both note_attach_uuid and parent_uuid, or null when none
     * matches. Because the SQL uses =, a row whose note_attach_uuid or parent_uuid is NULL is
     * never matched.
     */
    @Override
    public EntityAttach findByNoteAndParent(String uuid, String parentUuid) {
        // Set only inside the moveToFirst branch; on an empty result it reaches the return still
        // null.
        EntityAttach result = null;
        // uuid goes to index 1 (note_attach_uuid) and parentUuid to index 2, in the order the ?
        // marks appear in the SQL.
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(2, "SELECT * FROM attachment where note_attach_uuid = ? AND parent_uuid = ?");
        if (uuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, uuid);
        }
        if (parentUuid == null) {
            queryResult.W(2);
        } else {
            queryResult.d(2, parentUuid);
        }
        // Held as RoomDatabase, a supertype of the app's database class. Only Room's own methods
        // are called on it, so nothing more specific is needed.
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Opened before the try, and every read below happens inside it, so the cursor is closed
        // whether mapping succeeds or throws.
        Cursor queryCursor  = AppUtils.queryCursor(roomDatabase, queryResult);
        try {
            // All 29 positions are found before moveToFirst, so this work is done even when the
            // result turns out to be empty.
            int filePathIndex = CursorUtil.o(queryCursor, "file_path");
            int attachmentTypeIndex = CursorUtil.o(queryCursor, "attachment_type");
            int hashIndex = CursorUtil.o(queryCursor, "hash");
            int attachmentDetailsIndex = CursorUtil.o(queryCursor, "attachment_details");
            int attachmentGroupIndex = CursorUtil.o(queryCursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(queryCursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(queryCursor, "uuid");
            int filenameIndex = CursorUtil.o(queryCursor, "filename");
            int mimetypeIndex = CursorUtil.o(queryCursor, "mimetype");
            int contentUriIndex = CursorUtil.o(queryCursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(queryCursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(queryCursor, "size");
            int downloadedSizeIndex = CursorUtil.o(queryCursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(queryCursor, "display_name");
            int createTimeIndex = CursorUtil.o(queryCursor, "create_time");
            int dirtyIndex = CursorUtil.o(queryCursor, "dirty");
            int data1Index = CursorUtil.o(queryCursor, "data1");
            int data2Index = CursorUtil.o(queryCursor, "data2");
            int data3Index = CursorUtil.o(queryCursor, "data3");
            int data4Index = CursorUtil.o(queryCursor, "data4");
            int data5Index = CursorUtil.o(queryCursor, "data5");
            int data6Index = CursorUtil.o(queryCursor, "data6");
            int data7Index = CursorUtil.o(queryCursor, "data7");
            int data8Index = CursorUtil.o(queryCursor, "data8");
            int data9Index = CursorUtil.o(queryCursor, "data9");
            int data10Index = CursorUtil.o(queryCursor, "data10");
            int categoryIndex = CursorUtil.o(queryCursor, "category");
            int subCategoryIndex = CursorUtil.o(queryCursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(queryCursor, "rms_points");
            // Only the first row is mapped. Further matches are left unread, and SQL does not fix
            // which row comes first.
            if (queryCursor.moveToFirst()) {
                // Created only when a row exists, so an empty result allocates no entity at all.
                EntityAttach entityAttach = new EntityAttach();
                if (queryCursor.isNull(filePathIndex)) {
                    entityAttach.filePath = null;
                } else {
                    entityAttach.filePath = queryCursor.getString(filePathIndex);
                }
                entityAttach.attachType = queryCursor.getInt(attachmentTypeIndex);
                if (queryCursor.isNull(hashIndex)) {
                    entityAttach.hash = null;
                } else {
                    entityAttach.hash = queryCursor.getString(hashIndex);
                }
                if (queryCursor.isNull(attachmentDetailsIndex)) {
                    entityAttach.attachDetails = null;
                } else {
                    entityAttach.attachDetails = queryCursor.getString(attachmentDetailsIndex);
                }
                if (queryCursor.isNull(attachmentGroupIndex)) {
                    entityAttach.attachGroup = null;
                } else {
                    entityAttach.attachGroup = queryCursor.getString(attachmentGroupIndex);
                }
                if (queryCursor.isNull(noteAttachUuidIndex)) {
                    entityAttach.note_attach_uuid = null;
                } else {
                    entityAttach.note_attach_uuid = queryCursor.getString(noteAttachUuidIndex);
                }
                if (queryCursor.isNull(uuidIndex)) {
                    entityAttach.uuid = null;
                } else {
                    entityAttach.uuid = queryCursor.getString(uuidIndex);
                }
                if (queryCursor.isNull(filenameIndex)) {
                    entityAttach.fileName = null;
                } else {
                    entityAttach.fileName = queryCursor.getString(filenameIndex);
                }
                if (queryCursor.isNull(mimetypeIndex)) {
                    entityAttach.mimetype = null;
                } else {
                    entityAttach.mimetype = queryCursor.getString(mimetypeIndex);
                }
                if (queryCursor.isNull(contentUriIndex)) {
                    entityAttach.contentUri = null;
                } else {
                    entityAttach.contentUri = queryCursor.getString(contentUriIndex);
                }
                if (queryCursor.isNull(parentUuidIndex)) {
                    entityAttach.parentUuid = null;
                } else {
                    entityAttach.parentUuid = queryCursor.getString(parentUuidIndex);
                }
                entityAttach.size = queryCursor.getInt(sizeIndex);
                entityAttach.downloadedSize = queryCursor.getInt(downloadedSizeIndex);
                if (queryCursor.isNull(displayNameIndex)) {
                    entityAttach.displayName = null;
                } else {
                    entityAttach.displayName = queryCursor.getString(displayNameIndex);
                }
                // create_time goes into a long, so values beyond the int range keep their full
                // size, unlike size and downloaded_size which are read as int.
                entityAttach.createTime = queryCursor.getLong(createTimeIndex);
                entityAttach.dirty = queryCursor.getInt(dirtyIndex);
                if (queryCursor.isNull(data1Index)) {
                    entityAttach.data1 = null;
                } else {
                    entityAttach.data1 = queryCursor.getString(data1Index);
                }
                if (queryCursor.isNull(data2Index)) {
                    entityAttach.data2 = null;
                } else {
                    entityAttach.data2 = queryCursor.getString(data2Index);
                }
                if (queryCursor.isNull(data3Index)) {
                    entityAttach.data3 = null;
                } else {
                    entityAttach.data3 = queryCursor.getString(data3Index);
                }
                if (queryCursor.isNull(data4Index)) {
                    entityAttach.data4 = null;
                } else {
                    entityAttach.data4 = queryCursor.getString(data4Index);
                }
                if (queryCursor.isNull(data5Index)) {
                    entityAttach.data5 = null;
                } else {
                    entityAttach.data5 = queryCursor.getString(data5Index);
                }
                if (queryCursor.isNull(data6Index)) {
                    entityAttach.data6 = null;
                } else {
                    entityAttach.data6 = queryCursor.getString(data6Index);
                }
                if (queryCursor.isNull(data7Index)) {
                    entityAttach.data7 = null;
                } else {
                    entityAttach.data7 = queryCursor.getString(data7Index);
                }
                if (queryCursor.isNull(data8Index)) {
                    entityAttach.data8 = null;
                } else {
                    entityAttach.data8 = queryCursor.getString(data8Index);
                }
                if (queryCursor.isNull(data9Index)) {
                    entityAttach.data9 = null;
                } else {
                    entityAttach.data9 = queryCursor.getString(data9Index);
                }
                if (queryCursor.isNull(data10Index)) {
                    entityAttach.data10 = null;
                } else {
                    entityAttach.data10 = queryCursor.getString(data10Index);
                }
                if (queryCursor.isNull(categoryIndex)) {
                    entityAttach.category = null;
                } else {
                    entityAttach.category = queryCursor.getString(categoryIndex);
                }
                if (queryCursor.isNull(subCategoryIndex)) {
                    entityAttach.sub_category = null;
                } else {
                    entityAttach.sub_category = queryCursor.getString(subCategoryIndex);
                }
                if (queryCursor.isNull(rmsPointsIndex)) {
                    entityAttach.rmsPoints = null;
                } else {
                    entityAttach.rmsPoints = queryCursor.getString(rmsPointsIndex);
                }
                // Assigned after the last field is set. If any getter throws, the exception leaves
                // the method before this line, and no partly filled entity is returned.
                result = entityAttach;
            }
        } finally {
            queryCursor.close();
            queryResult.h();
        }
        // Returned after the finally has closed the cursor, so the caller never holds the entity
        // while its source cursor is still open.
        return  result;
    }

    /**
     * Returns every row with the given parent_uuid, or an empty list when none matches.
     * getAllByParentUuid hands on to it.
     */
    @Override
    public ArrayList getByParentUuid(String parentUuid) {
        NoteAttachBase entityAttachObj;
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (1, "SELECT * FROM attachment WHERE parent_uuid = ?");
        if (parentUuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, parentUuid);
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, queryResult);
        try {
            // The local names here do not follow their columns: id holds file_path, uuid holds
            // note_attach_uuid and noteAttachUuid holds uuid. The assignments below pair each one
            // with the field of its column, so keep that pairing if these names are changed.
            int id = CursorUtil.o(cursor, "file_path");
            int attachType = CursorUtil.o(cursor, "attachment_type");
            int hash = CursorUtil.o(cursor, "hash");
            int attachDetails = CursorUtil.o(cursor, "attachment_details");
            int attachGroup = CursorUtil.o(cursor, "attachment_group");
            int uuid = CursorUtil.o(cursor, "note_attach_uuid");
            int noteAttachUuid = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");


            // Sized from getCount, the number of rows whose parent_uuid matched; zero rows gives
            // an empty list with capacity 0.
            ArrayList entityAttachList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                entityAttachObj = new EntityAttach();
                if (cursor.isNull(id)) {
                    entityAttachObj.filePath = null;
                } else {
                    entityAttachObj.filePath = cursor.getString(id);
                }
                // attachType is the position of the attachment_type column, not a type value; the
                // integer read through it goes into the entity field of the same name.
                entityAttachObj.attachType = cursor.getInt(attachType);
                if (cursor.isNull(hash)) {
                    entityAttachObj.hash = null;
                } else {
                    entityAttachObj.hash = cursor.getString(hash);
                }
                if (cursor.isNull(attachDetails)) {
                    entityAttachObj.attachDetails = null;
                } else {
                    entityAttachObj.attachDetails = cursor.getString(attachDetails);
                }
                if (cursor.isNull(attachGroup)) {
                    entityAttachObj.attachGroup = null;
                } else {
                    entityAttachObj.attachGroup = cursor.getString(attachGroup);
                }
                // uuid is the note_attach_uuid column index here, and noteAttachUuid below is the
                // uuid column index.
                if (cursor.isNull(uuid)) {
                    entityAttachObj.note_attach_uuid = null;
                } else {
                    entityAttachObj.note_attach_uuid = cursor.getString(uuid);
                }
                if (cursor.isNull(noteAttachUuid)) {
                    entityAttachObj.uuid = null;
                } else {
                    entityAttachObj.uuid = cursor.getString(noteAttachUuid);
                }
                if (cursor.isNull(filenameIndex)) {
                    entityAttachObj.fileName = null;
                } else {
                    entityAttachObj.fileName = cursor.getString(filenameIndex);
                }
                if (cursor.isNull(mimetypeIndex)) {
                    entityAttachObj.mimetype = null;
                } else {
                    entityAttachObj.mimetype = cursor.getString(mimetypeIndex);
                }
                if (cursor.isNull(contentUriIndex)) {
                    entityAttachObj.contentUri = null;
                } else {
                    entityAttachObj.contentUri = cursor.getString(contentUriIndex);
                }
                if (cursor.isNull(parentUuidIndex)) {
                    entityAttachObj.parentUuid = null;
                } else {
                    entityAttachObj.parentUuid = cursor.getString(parentUuidIndex);
                }
                entityAttachObj.size = cursor.getInt(sizeIndex);
                entityAttachObj.downloadedSize = cursor.getInt(downloadedSizeIndex);
                if (cursor.isNull(displayNameIndex)) {
                    entityAttachObj.displayName = null;
                } else {
                    entityAttachObj.displayName = cursor.getString(displayNameIndex);
                }
                entityAttachObj.createTime = cursor.getLong(createTimeIndex);
                entityAttachObj.dirty = cursor.getInt(dirtyIndex);
                if (cursor.isNull(data1Index)) {
                    entityAttachObj.data1 = null;
                } else {
                    entityAttachObj.data1 = cursor.getString(data1Index);
                }
                if (cursor.isNull(data2Index)) {
                    entityAttachObj.data2 = null;
                } else {
                    entityAttachObj.data2 = cursor.getString(data2Index);
                }
                if (cursor.isNull(data3Index)) {
                    entityAttachObj.data3 = null;
                } else {
                    entityAttachObj.data3 = cursor.getString(data3Index);
                }
                if (cursor.isNull(data4Index)) {
                    entityAttachObj.data4 = null;
                } else {
                    entityAttachObj.data4 = cursor.getString(data4Index);
                }
                if (cursor.isNull(data5Index)) {
                    entityAttachObj.data5 = null;
                } else {
                    entityAttachObj.data5 = cursor.getString(data5Index);
                }
                if (cursor.isNull(data6Index)) {
                    entityAttachObj.data6 = null;
                } else {
                    entityAttachObj.data6 = cursor.getString(data6Index);
                }
                if (cursor.isNull(data7Index)) {
                    entityAttachObj.data7 = null;
                } else {
                    entityAttachObj.data7 = cursor.getString(data7Index);
                }
                if (cursor.isNull(data8Index)) {
                    entityAttachObj.data8 = null;
                } else {
                    entityAttachObj.data8 = cursor.getString(data8Index);
                }
                if (cursor.isNull(data9Index)) {
                    entityAttachObj.data9 = null;
                } else {
                    entityAttachObj.data9 = cursor.getString(data9Index);
                }
                if (cursor.isNull(data10Index)) {
                    entityAttachObj.data10 = null;
                } else {
                    entityAttachObj.data10 = cursor.getString(data10Index);
                }
                if (cursor.isNull(categoryIndex)) {
                    entityAttachObj.category = null;
                } else {
                    entityAttachObj.category = cursor.getString(categoryIndex);
                }
                if (cursor.isNull(subCategoryIndex)) {
                    entityAttachObj.sub_category = null;
                } else {
                    entityAttachObj.sub_category = cursor.getString(subCategoryIndex);
                }
                if (cursor.isNull(rmsPointsIndex)) {
                    entityAttachObj.rmsPoints = null;
                } else {
                    entityAttachObj.rmsPoints = cursor.getString(rmsPointsIndex);
                }
                // One entity per matching row, in cursor order. Two rows with the same uuid under
                // this parent yield two separate entities, not one merged entry.
                entityAttachList.add(entityAttachObj);
            }
            // Never null: a parent with no children gives the empty list created above.
            return entityAttachList;
        } finally {
            cursor.close();
            queryResult.h();
        }
    }

    /**
     * Returns the first row with the given parent_uuid and attachment_type, or null when none
     * matches. If several rows match, SQL does not fix which one is first.
     */
    @Override
    public EntityAttach findByParentAndType(int attachType, String parentUuid) {
        // Assigned on both branches of the if below, so it is definitely set when the return after
        // the finally reads it.
        EntityAttach resultObj;

        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(2, "SELECT * FROM attachment WHERE parent_uuid = ? AND attachment_type = ?");


        if (parentUuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, parentUuid);
        }

        // attachType is bound at index 2 through g, after parentUuid at 1. That is the reverse of
        // the method's parameter order.
        queryResult.g(2, attachType);

        RoomDatabase db = this.database;

        db.assertNotSuspendingTransaction();

        Cursor cursor = AppUtils.queryCursor(db, queryResult);

        try {
            int ifilePath = CursorUtil.o(cursor, "file_path");
            int iattachmentType = CursorUtil.o(cursor, "attachment_type");
            int ihash = CursorUtil.o(cursor, "hash");
            int iattachmentDetails = CursorUtil.o(cursor, "attachment_details");
            int iattachmentGroup = CursorUtil.o(cursor, "attachment_group");
            int inoteUuid = CursorUtil.o(cursor, "note_attach_uuid");
            int iuuid = CursorUtil.o(cursor, "uuid");
            int iFileName = CursorUtil.o(cursor, "filename");
            int imimeType = CursorUtil.o(cursor, "mimetype");
            int icontentUri = CursorUtil.o(cursor, "content_uri");
            int iParentuuid = CursorUtil.o(cursor, "parent_uuid");
            int isize = CursorUtil.o(cursor, "size");
            int idownloadedSize = CursorUtil.o(cursor, "downloaded_size");
            int idisplayName = CursorUtil.o(cursor, "display_name");
            int iCreateTime = CursorUtil.o(cursor, "create_time");
            int iDirty = CursorUtil.o(cursor, "dirty");
            int idata1 = CursorUtil.o(cursor, "data1");
            int idata2 = CursorUtil.o(cursor, "data2");
            int idata3 = CursorUtil.o(cursor, "data3");
            int idata4 = CursorUtil.o(cursor, "data4");
            int idata5 = CursorUtil.o(cursor, "data5");
            int idata6 = CursorUtil.o(cursor, "data6");
            int idata7 = CursorUtil.o(cursor, "data7");
            int idata8 = CursorUtil.o(cursor, "data8");
            int idata9 = CursorUtil.o(cursor, "data9");
            int idata10 = CursorUtil.o(cursor, "data10");
            int icategory = CursorUtil.o(cursor, "category");
            int isubCategory = CursorUtil.o(cursor, "sub_category");
            int irmspoints = CursorUtil.o(cursor, "rms_points");
            // moveToFirst lands on the first of possibly several rows, and the rest are never
            // visited, so a parent with two children of the same type yields only one of them.
            if (cursor.moveToFirst()) {
                EntityAttach attach = new EntityAttach();
                if (cursor.isNull(ifilePath)) {
                    attach.filePath = null;
                } else {
                    attach.filePath = cursor.getString(ifilePath);
                }

                // For every row this query can return, the value read here equals the attachType
                // argument, because the WHERE clause pins attachment_type to it.
                attach.attachType = cursor.getInt(iattachmentType);
                if (cursor.isNull(ihash)) {
                    attach.hash = null;
                } else {
                    attach.hash = cursor.getString(ihash);
                }

                if (cursor.isNull(iattachmentDetails)) {
                    attach.attachDetails = null;
                } else {
                    attach.attachDetails = cursor.getString(iattachmentDetails);
                }

                if (cursor.isNull(iattachmentGroup)) {
                    attach.attachGroup = null;
                } else {
                    attach.attachGroup = cursor.getString(iattachmentGroup);
                }

                if (cursor.isNull(inoteUuid)) {
                    attach.note_attach_uuid = null;
                } else {
                    attach.note_attach_uuid = cursor.getString(inoteUuid);
                }

                if (cursor.isNull(iuuid)) {
                    attach.uuid = null;
                } else {
                    attach.uuid = cursor.getString(iuuid);
                }

                if (cursor.isNull(iFileName)) {
                    attach.fileName = null;
                } else {
                    attach.fileName = cursor.getString(iFileName);
                }

                if (cursor.isNull(imimeType)) {
                    attach.mimetype = null;
                } else {
                    attach.mimetype = cursor.getString(imimeType);
                }

                if (cursor.isNull(icontentUri)) {
                    attach.contentUri = null;
                } else {
                    attach.contentUri = cursor.getString(icontentUri);
                }

                if (cursor.isNull(iParentuuid)) {
                    attach.parentUuid = null;
                } else {
                    // parent_uuid likewise equals the argument here: rows with another
                    // parent_uuid, or a NULL one, do not pass the = test.
                    attach.parentUuid = cursor.getString(iParentuuid);
                }

                attach.size = cursor.getInt(isize);
                attach.downloadedSize = cursor.getInt(idownloadedSize);
                if (cursor.isNull(idisplayName)) {
                    attach.displayName = null;
                } else {
                    attach.displayName = cursor.getString(idisplayName);
                }
                attach.createTime = cursor.getLong(iCreateTime);
                attach.dirty = cursor.getInt(iDirty);
                if (cursor.isNull(idata1)) {
                    attach.data1 = null;
                } else {
                    attach.data1 = cursor.getString(idata1);
                }

                if (cursor.isNull(idata2)) {
                    attach.data2 = null;
                } else {
                    attach.data2 = cursor.getString(idata2);
                }

                if (cursor.isNull(idata3)) {
                    attach.data3 = null;
                } else {
                    attach.data3 = cursor.getString(idata3);
                }

                if (cursor.isNull(idata4)) {
                    attach.data4 = null;
                } else {
                    attach.data4 = cursor.getString(idata4);
                }

                if (cursor.isNull(idata5)) {
                    attach.data5 = null;
                } else {
                    attach.data5 = cursor.getString(idata5);
                }

                if (cursor.isNull(idata6)) {
                    attach.data6 = null;
                } else {
                    attach.data6 = cursor.getString(idata6);
                }

                if (cursor.isNull(idata7)) {
                    attach.data7 = null;
                } else {
                    attach.data7 = cursor.getString(idata7);
                }

                if (cursor.isNull(idata8)) {
                    attach.data8 = null;
                } else {
                    attach.data8 = cursor.getString(idata8);
                }

                if (cursor.isNull(idata9)) {
                    attach.data9 = null;
                } else {
                    attach.data9 = cursor.getString(idata9);
                }

                if (cursor.isNull(idata10)) {
                    attach.data10 = null;
                } else {
                    attach.data10 = cursor.getString(idata10);
                }

                if (cursor.isNull(icategory)) {
                    attach.category = null;
                } else {
                    attach.category = cursor.getString(icategory);
                }

                if (cursor.isNull(isubCategory)) {
                    attach.sub_category = null;
                } else {
                    attach.sub_category = cursor.getString(isubCategory);
                }

                if (cursor.isNull(irmspoints)) {
                    attach.rmsPoints = null;
                } else {
                    attach.rmsPoints = cursor.getString(irmspoints);
                }

                // The entity is handed to resultObj only after all 29 columns are mapped, so
                // resultObj is either null or a complete entity.
                resultObj = attach;
            } else {
                // With no matching row the result is null, not an empty entity.
                resultObj = null;
            }
        } finally {
            cursor.close();

            queryResult.h();
        }

        // Returned after the cursor is closed in the finally; null means no row had this parent
        // and this type together.
        return resultObj;
    }

    /**
     * Returns the children of parentUuid whose attachment_type is below 102, or an empty list when
     * none matches.
     */
    @Override
    public ArrayList getByParentUuidBelowType(String parentUuid) {
        NoteAttachBase attachment;

        // The comparison is strict: type 101 is returned and 102 is not. The bound is part of the
        // SQL text, not a parameter.
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(1, "SELECT * FROM attachment WHERE parent_uuid = ? AND attachment_type < 102");
        if (parentUuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, parentUuid);
        }

        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(db, queryResult);

        try {
            int filePathIndex = CursorUtil.o(queryCursor, "file_path");
            int attachTypeIndex = CursorUtil.o(queryCursor, "attachment_type");
            int hashIndex = CursorUtil.o(queryCursor, "hash");
            int attachmentDetailsIndex = CursorUtil.o(queryCursor, "attachment_details");
            int attachmentGroupIndex = CursorUtil.o(queryCursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(queryCursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(queryCursor, "uuid");
            int filenameIndex = CursorUtil.o(queryCursor, "filename");
            int mimetypeIndex = CursorUtil.o(queryCursor, "mimetype");
            int contentUriIndex = CursorUtil.o(queryCursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(queryCursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(queryCursor, "size");
            int downloadedSizeIndex = CursorUtil.o(queryCursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(queryCursor, "display_name");
            int createTimeIndex = CursorUtil.o(queryCursor, "create_time");
            int dirtyIndex = CursorUtil.o(queryCursor, "dirty");
            int data1Index = CursorUtil.o(queryCursor, "data1");
            int data2Index = CursorUtil.o(queryCursor, "data2");
            int data3Index = CursorUtil.o(queryCursor, "data3");
            int data4Index = CursorUtil.o(queryCursor, "data4");
            int data5Index = CursorUtil.o(queryCursor, "data5");
            int data6Index = CursorUtil.o(queryCursor, "data6");
            int data7Index = CursorUtil.o(queryCursor, "data7");
            int data8Index = CursorUtil.o(queryCursor, "data8");
            int data9Index = CursorUtil.o(queryCursor, "data9");
            int data10Index = CursorUtil.o(queryCursor, "data10");
            int categoryIndex = CursorUtil.o(queryCursor, "category");
            int subCategoryIndex = CursorUtil.o(queryCursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(queryCursor, "rms_points");
            // Sized to this page's row count, at most 500.
            ArrayList attachList = new ArrayList(queryCursor.getCount());
            // Every row read here passed attachment_type < 102. A row whose type is NULL is
            // excluded too, since a comparison with NULL is not true in SQL; for example type 101
            // is mapped and 102 is not.
            while (queryCursor.moveToNext()) {
                attachment = new  EntityAttach();
                if (queryCursor.isNull(filePathIndex)) {
                    attachment.filePath = null;
                } else {
                    attachment.filePath = queryCursor.getString(filePathIndex);
                }


                attachment.attachType = queryCursor.getInt(attachTypeIndex);
                if (queryCursor.isNull(hashIndex)) {
                    attachment.hash = null;
                } else {
                    attachment.hash = queryCursor.getString(hashIndex);
                }

                if (queryCursor.isNull(attachmentDetailsIndex)) {
                    attachment.attachDetails = null;
                } else {
                    attachment.attachDetails = queryCursor.getString(attachmentDetailsIndex);
                }

                if (queryCursor.isNull(attachmentGroupIndex)) {
                    attachment.attachGroup = null;
                } else {
                    attachment.attachGroup = queryCursor.getString(attachmentGroupIndex);
                }

                if (queryCursor.isNull(noteAttachUuidIndex)) {
                    attachment.note_attach_uuid = null;
                } else {
                    attachment.note_attach_uuid = queryCursor.getString(noteAttachUuidIndex);
                }

                if (queryCursor.isNull(uuidIndex)) {
                    attachment.uuid = null;
                } else {
                    attachment.uuid = queryCursor.getString(uuidIndex);
                }

                if (queryCursor.isNull(filenameIndex)) {
                    attachment.fileName = null;
                } else {
                    attachment.fileName = queryCursor.getString(filenameIndex);
                }

                if (queryCursor.isNull(mimetypeIndex)) {
                    attachment.mimetype = null;
                } else {
                    attachment.mimetype = queryCursor.getString(mimetypeIndex);
                }

                if (queryCursor.isNull(contentUriIndex)) {
                    attachment.contentUri = null;
                } else {
                    attachment.contentUri = queryCursor.getString(contentUriIndex);
                }

                if (queryCursor.isNull(parentUuidIndex)) {
                    attachment.parentUuid = null;
                } else {
                    attachment.parentUuid = queryCursor.getString(parentUuidIndex);
                }

                attachment.size = queryCursor.getInt(sizeIndex);
                attachment.downloadedSize = queryCursor.getInt(downloadedSizeIndex);

                if (queryCursor.isNull(displayNameIndex)) {
                    attachment.displayName = null;
                } else {
                    attachment.displayName = queryCursor.getString(displayNameIndex);
                }

                attachment.createTime = queryCursor.getLong(createTimeIndex);
                attachment.dirty = queryCursor.getInt(dirtyIndex);
                if (queryCursor.isNull(data1Index)) {
                    attachment.data1 = null;
                } else {
                    attachment.data1 = queryCursor.getString(data1Index);
                }

                if (queryCursor.isNull(data2Index)) {
                    attachment.data2 = null;
                } else {
                    attachment.data2 = queryCursor.getString(data2Index);
                }

                if (queryCursor.isNull(data3Index)) {
                    attachment.data3 = null;
                } else {
                    attachment.data3 = queryCursor.getString(data3Index);
                }

                if (queryCursor.isNull(data4Index)) {
                    attachment.data4 = null;
                } else {
                    attachment.data4 = queryCursor.getString(data4Index);
                }

                if (queryCursor.isNull(data5Index)) {
                    attachment.data5 = null;
                } else {
                    attachment.data5 = queryCursor.getString(data5Index);
                }

                if (queryCursor.isNull(data6Index)) {
                    attachment.data6 = null;
                } else {
                    attachment.data6 = queryCursor.getString(data6Index);
                }

                if (queryCursor.isNull(data7Index)) {
                    attachment.data7 = null;
                } else {
                    attachment.data7 = queryCursor.getString(data7Index);
                }

                if (queryCursor.isNull(data8Index)) {
                    attachment.data8 = null;
                } else {
                    attachment.data8 = queryCursor.getString(data8Index);
                }

                if (queryCursor.isNull(data9Index)) {
                    attachment.data9 = null;
                } else {
                    attachment.data9 = queryCursor.getString(data9Index);
                }

                if (queryCursor.isNull(data10Index)) {
                    attachment.data10 = null;
                } else {
                    attachment.data10 = queryCursor.getString(data10Index);
                }

                if (queryCursor.isNull(categoryIndex)) {
                    attachment.category = null;
                } else {
                    attachment.category = queryCursor.getString(categoryIndex);
                }

                if (queryCursor.isNull(subCategoryIndex)) {
                    attachment.sub_category = null;
                } else {
                    attachment.sub_category = queryCursor.getString(subCategoryIndex);
                }

                if (queryCursor.isNull(rmsPointsIndex)) {
                    attachment.rmsPoints = null;
                } else {
                    attachment.rmsPoints = queryCursor.getString(rmsPointsIndex);
                }
                // Rows are added in the order the cursor yields them. The SQL has no ORDER BY, so
                // it fixes no order among the children.
                attachList.add(attachment);
            }
            // An empty list, not null, when the parent has no child below type 102.
            return attachList;
        } finally {
            queryCursor.close();
            queryResult.h();
        }
    }

    /**
     * Returns every row of attachment_type 105, or an empty list when none exists.
     */
    @Override
    public ArrayList getAttachmentsOfType() {
        NoteAttachBase attachment;

        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (1, "SELECT * FROM attachment WHERE attachment_type = ?");
        // The method takes no argument. The type is fixed at 105 and bound as the only parameter,
        // so every call returns the same set.
        queryResult.g(1, 105);

        AppDatabase_Impl __db = this.database;

        __db.assertNotSuspendingTransaction();

        // Opened outside the try; once it exists, the finally closes it whether the mapping loop
        // finishes or a getter throws.
        Cursor cursor = AppUtils.queryCursor(__db, queryResult);

        try {
            int filePathIndex = CursorUtil.o(cursor, "file_path");
            int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
            int hashIndex = CursorUtil.o(cursor, "hash");
            int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");
            ArrayList attachList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                attachment = new EntityAttach();
                if (cursor.isNull(filePathIndex)) {
                    attachment.filePath = null;
                } else {
                    attachment.filePath = cursor.getString(filePathIndex);
                }


                // Every row here matched attachment_type = 105, so this field holds 105 in each
                // returned entity.
                attachment.attachType = cursor.getInt(attachTypeIndex);
                if (cursor.isNull(hashIndex)) {
                    attachment.hash = null;
                } else {
                    attachment.hash = cursor.getString(hashIndex);
                }

                if (cursor.isNull(attachDetailsIndex)) {
                    attachment.attachDetails = null;
                } else {
                    attachment.attachDetails = cursor.getString(attachDetailsIndex);
                }

                if (cursor.isNull(attachGroupIndex)) {
                    attachment.attachGroup = null;
                } else {
                    attachment.attachGroup = cursor.getString(attachGroupIndex);
                }

                if (cursor.isNull(noteAttachUuidIndex)) {
                    attachment.note_attach_uuid = null;
                } else {
                    attachment.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }

                if (cursor.isNull(uuidIndex)) {
                    attachment.uuid = null;
                } else {
                    attachment.uuid = cursor.getString(uuidIndex);
                }

                if (cursor.isNull(filenameIndex)) {
                    attachment.fileName = null;
                } else {
                    attachment.fileName = cursor.getString(filenameIndex);
                }

                if (cursor.isNull(mimetypeIndex)) {
                    attachment.mimetype = null;
                } else {
                    attachment.mimetype = cursor.getString(mimetypeIndex);
                }

                if (cursor.isNull(contentUriIndex)) {
                    attachment.contentUri = null;
                } else {
                    attachment.contentUri = cursor.getString(contentUriIndex);
                }

                if (cursor.isNull(parentUuidIndex)) {
                    attachment.parentUuid = null;
                } else {
                    attachment.parentUuid = cursor.getString(parentUuidIndex);
                }

                attachment.size = cursor.getInt(sizeIndex);
                attachment.downloadedSize = cursor.getInt(downloadedSizeIndex);

                if (cursor.isNull(displayNameIndex)) {
                    attachment.displayName = null;
                } else {
                    attachment.displayName = cursor.getString(displayNameIndex);
                }

                attachment.createTime = cursor.getLong(createTimeIndex);
                attachment.dirty = cursor.getInt(dirtyIndex);

                if (cursor.isNull(data1Index)) {
                    attachment.data1 = null;
                } else {
                    attachment.data1 = cursor.getString(data1Index);
                }

                if (cursor.isNull(data2Index)) {
                    attachment.data2 = null;
                } else {
                    attachment.data2 = cursor.getString(data2Index);
                }

                if (cursor.isNull(data3Index)) {
                    attachment.data3 = null;
                } else {
                    attachment.data3 = cursor.getString(data3Index);
                }

                if (cursor.isNull(data4Index)) {
                    attachment.data4 = null;
                } else {
                    attachment.data4 = cursor.getString(data4Index);
                }

                if (cursor.isNull(data5Index)) {
                    attachment.data5 = null;
                } else {
                    attachment.data5 = cursor.getString(data5Index);
                }

                if (cursor.isNull(data6Index)) {
                    attachment.data6 = null;
                } else {
                    attachment.data6 = cursor.getString(data6Index);
                }

                if (cursor.isNull(data7Index)) {
                    attachment.data7 = null;
                } else {
                    attachment.data7 = cursor.getString(data7Index);
                }

                if (cursor.isNull(data8Index)) {
                    attachment.data8 = null;
                } else {
                    attachment.data8 = cursor.getString(data8Index);
                }

                if (cursor.isNull(data9Index)) {
                    attachment.data9 = null;
                } else {
                    attachment.data9 = cursor.getString(data9Index);
                }

                if (cursor.isNull(data10Index)) {
                    attachment.data10 = null;
                } else {
                    attachment.data10 = cursor.getString(data10Index);
                }

                if (cursor.isNull(categoryIndex)) {
                    attachment.category = null;
                } else {
                    attachment.category = cursor.getString(categoryIndex);
                }

                if (cursor.isNull(subCategoryIndex)) {
                    attachment.sub_category = null;
                } else {
                    attachment.sub_category = cursor.getString(subCategoryIndex);
                }

                if (cursor.isNull(rmsPointsIndex)) {
                    attachment.rmsPoints = null;
                } else {
                    attachment.rmsPoints = cursor.getString(rmsPointsIndex);
                }

                attachList.add(attachment);
            }


            // Never null: a table without type-105 rows gives the empty list created above.
            return attachList;
        } finally {
            cursor.close();

            queryResult.h();
        }
    }

    /**
     * Returns the row with this uuid, or null. If several rows share the uuid, only the first is
     * mapped. findAttachByUuid hands on to it.
     */
    @Override
    public EntityAttach findByUuid(String uuid) {
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (1, "SELECT * FROM attachment WHERE uuid = ?");

        if (uuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, uuid);
        }

        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // Opened before the try; if the query itself throws, no cursor exists and the exception
        // leaves the method straight away.
        Cursor cursor = AppUtils.queryCursor(db, queryResult);
        // Stays null unless the first row is read below.
        EntityAttach result = null;
        try {
            int filePathIndex = CursorUtil.o(cursor, "file_path");
            int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
            int hashIndex = CursorUtil.o(cursor, "hash");
            int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");
            if (cursor.moveToFirst()) {
                EntityAttach attach = new  EntityAttach();
                if (cursor.isNull(filePathIndex)) {
                    attach.filePath = null;
                } else {
                    attach.filePath = cursor.getString(filePathIndex);
                }
                attach.attachType = cursor.getInt(attachTypeIndex);
                if (cursor.isNull(hashIndex)) {
                    attach.hash = null;
                } else {
                    attach.hash = cursor.getString(hashIndex);
                }
                if (cursor.isNull(attachDetailsIndex)) {
                    attach.attachDetails = null;
                } else {
                    attach.attachDetails = cursor.getString(attachDetailsIndex);
                }
                if (cursor.isNull(attachGroupIndex)) {
                    attach.attachGroup = null;
                } else {
                    attach.attachGroup = cursor.getString(attachGroupIndex);
                }
                if (cursor.isNull(noteAttachUuidIndex)) {
                    attach.note_attach_uuid = null;
                } else {
                    attach.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }
                if (cursor.isNull(uuidIndex)) {
                    attach.uuid = null;
                } else {
                    // The uuid field is filled from the row, not from the argument, so the entity
                    // carries the stored text of the matched row.
                    attach.uuid = cursor.getString(uuidIndex);
                }
                if (cursor.isNull(filenameIndex)) {
                    attach.fileName = null;
                } else {
                    attach.fileName = cursor.getString(filenameIndex);
                }
                if (cursor.isNull(mimetypeIndex)) {
                    attach.mimetype = null;
                } else {
                    attach.mimetype = cursor.getString(mimetypeIndex);
                }
                if (cursor.isNull(contentUriIndex)) {
                    attach.contentUri = null;
                } else {
                    attach.contentUri = cursor.getString(contentUriIndex);
                }
                if (cursor.isNull(parentUuidIndex)) {
                    attach.parentUuid = null;
                } else {
                    attach.parentUuid = cursor.getString(parentUuidIndex);
                }
                attach.size = cursor.getInt(sizeIndex);
                attach.downloadedSize = cursor.getInt(downloadedSizeIndex);
                if (cursor.isNull(displayNameIndex)) {
                    attach.displayName = null;
                } else {
                    attach.displayName = cursor.getString(displayNameIndex);
                }
                attach.createTime = cursor.getLong(createTimeIndex);
                attach.dirty = cursor.getInt(dirtyIndex);
                if (cursor.isNull(data1Index)) {
                    attach.data1 = null;
                } else {
                    attach.data1 = cursor.getString(data1Index);
                }
                if (cursor.isNull(data2Index)) {
                    attach.data2 = null;
                } else {
                    attach.data2 = cursor.getString(data2Index);
                }
                if (cursor.isNull(data3Index)) {
                    attach.data3 = null;
                } else {
                    attach.data3 = cursor.getString(data3Index);
                }
                if (cursor.isNull(data4Index)) {
                    attach.data4 = null;
                } else {
                    attach.data4 = cursor.getString(data4Index);
                }
                if (cursor.isNull(data5Index)) {
                    attach.data5 = null;
                } else {
                    attach.data5 = cursor.getString(data5Index);
                }
                if (cursor.isNull(data6Index)) {
                    attach.data6 = null;
                } else {
                    attach.data6 = cursor.getString(data6Index);
                }
                if (cursor.isNull(data7Index)) {
                    attach.data7 = null;
                } else {
                    attach.data7 = cursor.getString(data7Index);
                }
                if (cursor.isNull(data8Index)) {
                    attach.data8 = null;
                } else {
                    attach.data8 = cursor.getString(data8Index);
                }
                if (cursor.isNull(data9Index)) {
                    attach.data9 = null;
                } else {
                    attach.data9 = cursor.getString(data9Index);
                }
                if (cursor.isNull(data10Index)) {
                    attach.data10 = null;
                } else {
                    attach.data10 = cursor.getString(data10Index);
                }
                if (cursor.isNull(categoryIndex)) {
                    attach.category = null;
                } else {
                    attach.category = cursor.getString(categoryIndex);
                }
                if (cursor.isNull(subCategoryIndex)) {
                    attach.sub_category = null;
                } else {
                    attach.sub_category = cursor.getString(subCategoryIndex);
                }
                if (cursor.isNull(rmsPointsIndex)) {
                    attach.rmsPoints = null;
                } else {
                    attach.rmsPoints = cursor.getString(rmsPointsIndex);
                }
                // Only here does result stop being null. A throw during mapping leaves the method
                // before this assignment, so no partial entity is returned.
                result = attach;
            }
        } finally {
            cursor.close();

            queryResult.h();
        }

        // Read after the finally, when the cursor is already closed; the entity's fields are plain
        // values and do not depend on it.
        return result;
    }

    /**
     * Returns content_uri of the first row with this uuid. It returns null both when no row
     * matches and when the column is NULL.
     */
    @Override
    public String getContentUriByUuid(String uuid) {
        // Starts null and is replaced only by a non-NULL content_uri from the first row, which is
        // how both null cases arise.
        String result = null;
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(1, "SELECT content_uri FROM attachment WHERE uuid = ?");
        if (uuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, uuid);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, queryResult);
        try {
            // Only the first row is read. Its NULL column leaves result null.
            if (queryCursor.moveToFirst()) {
                // Column 0 is content_uri, the only column selected, so no lookup by name is
                // needed.
                if (!queryCursor.isNull(0)) {
                    result = queryCursor.getString(0);
                }
            }
        } finally {
            queryCursor.close();
            queryResult.h();
        }
        // Returned after the finally, so the cursor is always closed by the time the caller gets
        // the uri or null.
        return result;
    }

    /**
     * Returns the rows whose content_uri is in contentUris, using one query. IN tests membership,
     * so a duplicate in the input does not duplicate a row in the result. A row with a NULL
     * content_uri is never returned.
     */
    @Override
    public ArrayList getByContentUris(List contentUris) {
        NoteAttachBase attachment;

        StringBuilder query = MiscUtils2.startBuilder("SELECT * FROM attachment where content_uri in (");

        // The count returned here sizes the query's arguments, while the loop below binds one
        // value per list element, starting at 1. The two numbers have to agree, for example 2 for
        // a two-element list. SQLite caps the number of bound parameters per statement, so a very
        // long list cannot go through as one query.
        int _argCount = GlLogger.appendPlaceholders(contentUris, query, ")");
        // Built only after the SQL text is complete, because the argument count depends on the
        // list length.
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(_argCount, query.toString());
        // Bind positions start at 1 and follow the list's iteration order: for ["u1", "u2"], "u1"
        // takes 1 and "u2" takes 2.
        int index = 1;
        // The raw List is cast to List<String>. An element of another type throws
        // ClassCastException when the loop reaches it, before any query runs.
        for (String contentUri : (List<String>) contentUris) {
            if (contentUri == null) {
                queryResult.W(index);
            } else {
                queryResult.d(index, contentUri);
            }

            // Incremented on both branches, so a null element still occupies its own position and
            // the elements after it stay aligned with their placeholders.
            index += 1;
        }
        // Checked only after the SQL is built and every value bound; a failing check therefore
        // throws before any cursor exists.
        this.database.assertNotSuspendingTransaction();

        Cursor cursor = AppUtils.queryCursor(this.database, queryResult);

        try {
            int filePathIndex = CursorUtil.o(cursor, "file_path");
            int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
            int hashIndex = CursorUtil.o(cursor, "hash");
            int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");

            // The capacity is the number of distinct rows matched, which can be smaller than the
            // input list when uris repeat or find nothing, and larger when several rows share one
            // uri.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                attachment = new EntityAttach();

                if (cursor.isNull(filePathIndex)) {
                    attachment.filePath = null;
                } else {
                    attachment.filePath = cursor.getString(filePathIndex);
                }

                attachment.attachType = cursor.getInt(attachTypeIndex);

                if (cursor.isNull(hashIndex)) {
                    attachment.hash = null;
                } else {
                    attachment.hash = cursor.getString(hashIndex);
                }

                if (cursor.isNull(attachDetailsIndex)) {
                    attachment.attachDetails = null;
                } else {
                    attachment.attachDetails = cursor.getString(attachDetailsIndex);
                }

                if (cursor.isNull(attachGroupIndex)) {
                    attachment.attachGroup = null;
                } else {
                    attachment.attachGroup = cursor.getString(attachGroupIndex);
                }

                if (cursor.isNull(noteAttachUuidIndex)) {
                    attachment.note_attach_uuid = null;
                } else {
                    attachment.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }

                if (cursor.isNull(uuidIndex)) {
                    attachment.uuid = null;
                } else {
                    attachment.uuid = cursor.getString(uuidIndex);
                }

                if (cursor.isNull(filenameIndex)) {
                    attachment.fileName = null;
                } else {
                    attachment.fileName = cursor.getString(filenameIndex);
                }

                if (cursor.isNull(mimetypeIndex)) {
                    attachment.mimetype = null;
                } else {
                    attachment.mimetype = cursor.getString(mimetypeIndex);
                }

                // Every row here matched content_uri IN (...), so for these rows the column is not
                // NULL and the isNull branch does not fire.
                if (cursor.isNull(contentUriIndex)) {
                    attachment.contentUri = null;
                } else {
                    attachment.contentUri = cursor.getString(contentUriIndex);
                }

                if (cursor.isNull(parentUuidIndex)) {
                    attachment.parentUuid = null;
                } else {
                    attachment.parentUuid = cursor.getString(parentUuidIndex);
                }

                attachment.size = cursor.getInt(sizeIndex);
                attachment.downloadedSize = cursor.getInt(downloadedSizeIndex);

                if (cursor.isNull(displayNameIndex)) {
                    attachment.displayName = null;
                } else {
                    attachment.displayName = cursor.getString(displayNameIndex);
                }

                attachment.createTime = cursor.getLong(createTimeIndex);
                attachment.dirty = cursor.getInt(dirtyIndex);

                if (cursor.isNull(data1Index)) {
                    attachment.data1 = null;
                } else {
                    attachment.data1 = cursor.getString(data1Index);
                }

                if (cursor.isNull(data2Index)) {
                    attachment.data2 = null;
                } else {
                    attachment.data2 = cursor.getString(data2Index);
                }

                if (cursor.isNull(data3Index)) {
                    attachment.data3 = null;
                } else {
                    attachment.data3 = cursor.getString(data3Index);
                }

                if (cursor.isNull(data4Index)) {
                    attachment.data4 = null;
                } else {
                    attachment.data4 = cursor.getString(data4Index);
                }

                if (cursor.isNull(data5Index)) {
                    attachment.data5 = null;
                } else {
                    attachment.data5 = cursor.getString(data5Index);
                }

                if (cursor.isNull(data6Index)) {
                    attachment.data6 = null;
                } else {
                    attachment.data6 = cursor.getString(data6Index);
                }

                if (cursor.isNull(data7Index)) {
                    attachment.data7 = null;
                } else {
                    attachment.data7 = cursor.getString(data7Index);
                }

                if (cursor.isNull(data8Index)) {
                    attachment.data8 = null;
                } else {
                    attachment.data8 = cursor.getString(data8Index);
                }

                if (cursor.isNull(data9Index)) {
                    attachment.data9 = null;
                } else {
                    attachment.data9 = cursor.getString(data9Index);
                }

                if (cursor.isNull(data10Index)) {
                    attachment.data10 = null;
                } else {
                    attachment.data10 = cursor.getString(data10Index);
                }

                if (cursor.isNull(categoryIndex)) {
                    attachment.category = null;
                } else {
                    attachment.category = cursor.getString(categoryIndex);
                }

                if (cursor.isNull(subCategoryIndex)) {
                    attachment.sub_category = null;
                } else {
                    attachment.sub_category = cursor.getString(subCategoryIndex);
                }

                if (cursor.isNull(rmsPointsIndex)) {
                    attachment.rmsPoints = null;
                } else {
                    attachment.rmsPoints = cursor.getString(rmsPointsIndex);
                }


                // Added after its last column is set; a row matched by two equal inputs still
                // appears once, because IN tests membership.
                list.add(attachment);
            }
            // Row order follows the cursor, not the input list, so entities need not line up with
            // contentUris by index; callers match them by their contentUri field.
            return list;
        } finally {
            cursor.close();
            queryResult.h();
        }

    }

    /**
     * Returns the rows whose note_attach_uuid is in uuids, using one query. As with
     * getByContentUris, duplicate inputs do not repeat rows, and a NULL column never matches.
     */
    @Override
    public ArrayList getByNoteAttachUuids(List uuids) {
        // Typed as EntityAttach rather than NoteAttachBase as in most of the other list readers;
        // each pass still creates a fresh entity before writing any field.
        EntityAttach entityAttachObj;

        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM attachment where note_attach_uuid in (");

        // As in getByContentUris, the returned count sizes the query, and the loop binds
        // uuids.size() values from index 1. A mismatch between the two leaves a parameter unbound
        // or binds past the end.
        int resultCount = GlLogger.appendPlaceholders(uuids, sb, ")");

        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(resultCount, sb.toString());

        // Positions start at 1, so for three uuids the loop fills 1, 2 and 3 in list order.
        int index = 1;

        // Same cast as in getByContentUris. A non-String element fails here, before the query is
        // built into a cursor.
        for (String uuid : (List<String>) uuids) {
            if (uuid == null) {
                queryResult.W(index);
            } else {
                queryResult.d(index, uuid);
            }
            // Advanced whether or not the element was null, keeping the nth element on the nth
            // placeholder.
            index += 1;
        }

        RoomDatabase db = this.database;

        // As in getByContentUris, the check comes only after all binding, just before the cursor
        // opens.
        db.assertNotSuspendingTransaction();

        Cursor cursor = AppUtils.queryCursor(db, queryResult);

        try {
            int filePathIndex = CursorUtil.o(cursor, "file_path");
            int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
            int hashIndex = CursorUtil.o(cursor, "hash");
            int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");

            // Sized from the row count; with an empty result the list starts and stays empty.
            ArrayList list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                entityAttachObj = new EntityAttach();

                if (cursor.isNull(filePathIndex)) {
                    entityAttachObj.filePath = null;
                } else {
                    entityAttachObj.filePath = cursor.getString(filePathIndex);
                }

                entityAttachObj.attachType = cursor.getInt(attachTypeIndex);

                if (cursor.isNull(hashIndex)) {
                    entityAttachObj.hash = null;
                } else {
                    entityAttachObj.hash = cursor.getString(hashIndex);
                }

                if (cursor.isNull(attachDetailsIndex)) {
                    entityAttachObj.attachDetails = null;
                } else {
                    entityAttachObj.attachDetails = cursor.getString(attachDetailsIndex);
                }

                if (cursor.isNull(attachGroupIndex)) {
                    entityAttachObj.attachGroup = null;
                } else {
                    entityAttachObj.attachGroup = cursor.getString(attachGroupIndex);
                }

                if (cursor.isNull(noteAttachUuidIndex)) {
                    entityAttachObj.note_attach_uuid = null;
                } else {
                    // note_attach_uuid is not NULL in these rows, since only rows whose value is
                    // in the IN list are returned, and NULL is never in that sense a member.
                    entityAttachObj.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }

                if (cursor.isNull(uuidIndex)) {
                    entityAttachObj.uuid = null;
                } else {
                    entityAttachObj.uuid = cursor.getString(uuidIndex);
                }

                if (cursor.isNull(filenameIndex)) {
                    entityAttachObj.fileName = null;
                } else {
                    entityAttachObj.fileName = cursor.getString(filenameIndex);
                }

                if (cursor.isNull(mimetypeIndex)) {
                    entityAttachObj.mimetype = null;
                } else {
                    entityAttachObj.mimetype = cursor.getString(mimetypeIndex);
                }

                if (cursor.isNull(contentUriIndex)) {
                    entityAttachObj.contentUri = null;
                } else {
                    entityAttachObj.contentUri = cursor.getString(contentUriIndex);
                }

                if (cursor.isNull(parentUuidIndex)) {
                    entityAttachObj.parentUuid = null;
                } else {
                    entityAttachObj.parentUuid = cursor.getString(parentUuidIndex);
                }

                entityAttachObj.size = cursor.getInt(sizeIndex);
                entityAttachObj.downloadedSize = cursor.getInt(downloadedSizeIndex);

                if (cursor.isNull(displayNameIndex)) {
                    entityAttachObj.displayName = null;
                } else {
                    entityAttachObj.displayName = cursor.getString(displayNameIndex);
                }

                entityAttachObj.createTime = cursor.getLong(createTimeIndex);
                entityAttachObj.dirty = cursor.getInt(dirtyIndex);

                if (cursor.isNull(data1Index)) {
                    entityAttachObj.data1 = null;
                } else {
                    entityAttachObj.data1 = cursor.getString(data1Index);
                }

                if (cursor.isNull(data2Index)) {
                    entityAttachObj.data2 = null;
                } else {
                    entityAttachObj.data2 = cursor.getString(data2Index);
                }

                if (cursor.isNull(data3Index)) {
                    entityAttachObj.data3 = null;
                } else {
                    entityAttachObj.data3 = cursor.getString(data3Index);
                }

                if (cursor.isNull(data4Index)) {
                    entityAttachObj.data4 = null;
                } else {
                    entityAttachObj.data4 = cursor.getString(data4Index);
                }

                if (cursor.isNull(data5Index)) {
                    entityAttachObj.data5 = null;
                } else {
                    entityAttachObj.data5 = cursor.getString(data5Index);
                }

                if (cursor.isNull(data6Index)) {
                    entityAttachObj.data6 = null;
                } else {
                    entityAttachObj.data6 = cursor.getString(data6Index);
                }

                if (cursor.isNull(data7Index)) {
                    entityAttachObj.data7 = null;
                } else {
                    entityAttachObj.data7 = cursor.getString(data7Index);
                }

                if (cursor.isNull(data8Index)) {
                    entityAttachObj.data8 = null;
                } else {
                    entityAttachObj.data8 = cursor.getString(data8Index);
                }

                if (cursor.isNull(data9Index)) {
                    entityAttachObj.data9 = null;
                } else {
                    entityAttachObj.data9 = cursor.getString(data9Index);
                }

                if (cursor.isNull(data10Index)) {
                    entityAttachObj.data10 = null;
                } else {
                    entityAttachObj.data10 = cursor.getString(data10Index);
                }

                if (cursor.isNull(categoryIndex)) {
                    entityAttachObj.category = null;
                } else {
                    entityAttachObj.category = cursor.getString(categoryIndex);
                }

                if (cursor.isNull(subCategoryIndex)) {
                    entityAttachObj.sub_category = null;
                } else {
                    entityAttachObj.sub_category = cursor.getString(subCategoryIndex);
                }

                if (cursor.isNull(rmsPointsIndex)) {
                    entityAttachObj.rmsPoints = null;
                } else {
                    entityAttachObj.rmsPoints = cursor.getString(rmsPointsIndex);
                }

                list.add(entityAttachObj);
            }

            // The result follows cursor order. To match entities back to the requested uuids,
            // callers read note_attach_uuid from each one, because positions in the two lists do
            // not correspond.
            return list;
        } finally {
            cursor.close();

            queryResult.h();
        }

    }

    /**
     * Returns content_uri for every type-101 child of parentUuid, in the order SQLite yields them.
     */
    @Override
    public ArrayList getContentUrisByParent(String parentUuid) {
        // Two ? marks: parent_uuid first and attachment_type second. Only content_uri is selected,
        // so column 0 is the only column read below.
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (2, "SELECT content_uri FROM attachment WHERE parent_uuid = ? AND attachment_type = ?");

        if (parentUuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, parentUuid);
        }

        // The type is fixed at 101 and bound at index 2. Callers cannot choose it.
        queryResult.g(2, 101);

        RoomDatabase db = this.database;

        db.assertNotSuspendingTransaction();

        Cursor cursor = AppUtils.queryCursor(db, queryResult);

        try {
            // Sized to the row count, so adding nulls does not regrow the list.
            ArrayList list = new ArrayList(cursor.getCount());

            // One pass per matching row: a parent with three type-101 children gives a list of
            // three, any of which may be null.
            while (cursor.moveToNext()) {
                // A NULL content_uri is kept as a null element, so the list has exactly one entry
                // per matching row. Callers must expect nulls in it.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }

            // Empty, not null, when the parent has no type-101 child.
            return list;
        } finally {
            cursor.close();

            queryResult.h();
        }
    }

    /**
     * Returns file_path of every row with this parent_uuid, of any attachment_type, with one entry
     * per row, null for a NULL column, and an empty list when nothing matches.
     */
    @Override
    public ArrayList<String> getAttachPaths(String parentUuid) {
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (1, "SELECT file_path FROM attachment WHERE parent_uuid = ?");
        if (parentUuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, parentUuid);
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, queryResult);
        try {
            ArrayList<String> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is file_path. A NULL becomes a null element so the list size equals the
                // row count: four children with one NULL path give four entries, one of them null.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
            queryResult.h();
        }
    }

    /**
     * Returns data1 of the first row matching parent_uuid and attachment_type. It returns null
     * both for no row and for a NULL column.
     */
    @Override
    public String getData1ByParentAndType(int attachType, String parentUuid) {
        // Set on every path through the if and else below, so it is definitely assigned when the
        // return after the finally reads it.
        String resultObj;

        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(2, "SELECT data1 FROM attachment WHERE parent_uuid = ? AND attachment_type = ?");


        if (parentUuid == null) {
            queryResult.W(1);
        } else {
            queryResult.d(1, parentUuid);
        }

        // parentUuid goes to 1 and attachType to 2, matching the ? order in the SQL rather than
        // the parameter order.
        queryResult.g(2, attachType);

        RoomDatabase db = this.database;

        db.assertNotSuspendingTransaction();

        Cursor cursor = AppUtils.queryCursor(db, queryResult);

        try {
            // Only the first row is read, even when more rows match.
            if (cursor.moveToFirst()) {
                // Column 0 is data1, the only column selected; a NULL there ends as null, the same
                // result as no row at all.
                if (cursor.isNull(0)) {
                    resultObj = null;
                } else {
                    resultObj = cursor.getString(0);
                }

            } else {
                // No row had this parent together with this type.
                resultObj = null;
            }
        } finally {
            cursor.close();

            queryResult.h();
        }

        return resultObj;
    }

    /** The first row with this uuid, or null: the same query as findByUuid. */
    @Override
    public EntityAttach findAttachByUuid(String uuid) {
        // No query of its own: its result, including null for no match and first-row-only for a
        // shared uuid, comes entirely from findByUuid.
        return findByUuid(uuid);
    }

    /** Every row with this parent_uuid, or an empty list: the same query as getByParentUuid. */
    @Override
    public ArrayList getAllByParentUuid(String parentUuid) {
        // Delegates entirely, so it returns a new list on every call and an empty one when the
        // parent has no rows.
        return getByParentUuid(parentUuid);
    }

    // The number of attachment rows, for reading them page by page with getAttachmentsPage.
    public int getDataCount() {
        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f(0, "SELECT COUNT(*) FROM attachment");
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, queryResult);
        try {
            // COUNT(*) without GROUP BY yields exactly one row, so the 0 fallback covers only a
            // cursor with no row. A table of 1200 rows gives 1200, which getAttachmentsPage reads
            // with offsets 0, 500 and 1000.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            queryResult.h();
        }
    }

    // Reads one page of at most 500 attachments starting at the given offset.
    public ArrayList getAttachmentsPage(int offset) {
        // Offset counts rows, not pages: offset 0 reads rows 1 to 500, offset 500 reads 501 to
        // 1000, and offset 1000 reads 1001 to 1500. The SQL has no ORDER BY, so SQL gives no
        // guarantee of the same row order across calls. Rows inserted or deleted between calls can
        // shift what a given offset returns. SQLite treats a negative OFFSET as zero.
        NoteAttachBase attachment;

        RoomSQLiteQuery queryResult = RoomSQLiteQuery.f (2, "SELECT * FROM attachment LIMIT ? OFFSET ?");

        // The limit is bound first and the offset second, matching LIMIT ? OFFSET ?. Swapping them
        // would read offset rows starting at row 500.
        queryResult.g(1, 500);
        // offset is bound as given, with no check here; a caller reading every row steps it by
        // 500, the page size bound just above.
        queryResult.g(2, offset);

        RoomDatabase db = this.database;

        db.assertNotSuspendingTransaction();

        Cursor cursor = AppUtils.queryCursor(db, queryResult);

        try {
            int filePathIndex = CursorUtil.o(cursor, "file_path");
            int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
            int hashIndex = CursorUtil.o(cursor, "hash");
            int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
            int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
            int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
            int uuidIndex = CursorUtil.o(cursor, "uuid");
            int filenameIndex = CursorUtil.o(cursor, "filename");
            int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
            int contentUriIndex = CursorUtil.o(cursor, "content_uri");
            int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
            int sizeIndex = CursorUtil.o(cursor, "size");
            int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
            int displayNameIndex = CursorUtil.o(cursor, "display_name");
            int createTimeIndex = CursorUtil.o(cursor, "create_time");
            int dirtyIndex = CursorUtil.o(cursor, "dirty");
            int data1Index = CursorUtil.o(cursor, "data1");
            int data2Index = CursorUtil.o(cursor, "data2");
            int data3Index = CursorUtil.o(cursor, "data3");
            int data4Index = CursorUtil.o(cursor, "data4");
            int data5Index = CursorUtil.o(cursor, "data5");
            int data6Index = CursorUtil.o(cursor, "data6");
            int data7Index = CursorUtil.o(cursor, "data7");
            int data8Index = CursorUtil.o(cursor, "data8");
            int data9Index = CursorUtil.o(cursor, "data9");
            int data10Index = CursorUtil.o(cursor, "data10");
            int categoryIndex = CursorUtil.o(cursor, "category");
            int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
            int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");

            // Holds at most 500 entities because of the LIMIT. The last page of a 1200-row table,
            // read at offset 1000, has 200, and an offset at or past the end gives an empty list.
            ArrayList attachList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                attachment = new EntityAttach();

                if (cursor.isNull(filePathIndex)) {
                    attachment.filePath = null;
                } else {
                    attachment.filePath = cursor.getString(filePathIndex);
                }

                attachment.attachType = cursor.getInt(attachTypeIndex);
                if (cursor.isNull(hashIndex)) {
                    attachment.hash = null;
                } else {
                    attachment.hash = cursor.getString(hashIndex);
                }

                if (cursor.isNull(attachDetailsIndex)) {
                    attachment.attachDetails = null;
                } else {
                    attachment.attachDetails = cursor.getString(attachDetailsIndex);
                }

                if (cursor.isNull(attachGroupIndex)) {
                    attachment.attachGroup = null;
                } else {
                    attachment.attachGroup = cursor.getString(attachGroupIndex);
                }

                if (cursor.isNull(noteAttachUuidIndex)) {
                    attachment.note_attach_uuid = null;
                } else {
                    attachment.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                }

                if (cursor.isNull(uuidIndex)) {
                    attachment.uuid = null;
                } else {
                    attachment.uuid = cursor.getString(uuidIndex);
                }

                if (cursor.isNull(filenameIndex)) {
                    attachment.fileName = null;
                } else {
                    attachment.fileName = cursor.getString(filenameIndex);
                }

                if (cursor.isNull(mimetypeIndex)) {
                    attachment.mimetype = null;
                } else {
                    attachment.mimetype = cursor.getString(mimetypeIndex);
                }

                if (cursor.isNull(contentUriIndex)) {
                    attachment.contentUri = null;
                } else {
                    attachment.contentUri = cursor.getString(contentUriIndex);
                }

                if (cursor.isNull(parentUuidIndex)) {
                    attachment.parentUuid = null;
                } else {
                    attachment.parentUuid = cursor.getString(parentUuidIndex);
                }

                attachment.size = cursor.getInt(sizeIndex);
                attachment.downloadedSize = cursor.getInt(downloadedSizeIndex);

                if (cursor.isNull(displayNameIndex)) {
                    attachment.displayName = null;
                } else {
                    attachment.displayName = cursor.getString(displayNameIndex);
                }

                attachment.createTime = cursor.getLong(createTimeIndex);
                attachment.dirty = cursor.getInt(dirtyIndex);
                if (cursor.isNull(data1Index)) {
                    attachment.data1 = null;
                } else {
                    attachment.data1 = cursor.getString(data1Index);
                }

                if (cursor.isNull(data2Index)) {
                    attachment.data2 = null;
                } else {
                    attachment.data2 = cursor.getString(data2Index);
                }

                if (cursor.isNull(data3Index)) {
                    attachment.data3 = null;
                } else {
                    attachment.data3 = cursor.getString(data3Index);
                }

                if (cursor.isNull(data4Index)) {
                    attachment.data4 = null;
                } else {
                    attachment.data4 = cursor.getString(data4Index);
                }

                if (cursor.isNull(data5Index)) {
                    attachment.data5 = null;
                } else {
                    attachment.data5 = cursor.getString(data5Index);
                }

                if (cursor.isNull(data6Index)) {
                    attachment.data6 = null;
                } else {
                    attachment.data6 = cursor.getString(data6Index);
                }

                if (cursor.isNull(data7Index)) {
                    attachment.data7 = null;
                } else {
                    attachment.data7 = cursor.getString(data7Index);
                }

                if (cursor.isNull(data8Index)) {
                    attachment.data8 = null;
                } else {
                    attachment.data8 = cursor.getString(data8Index);
                }

                if (cursor.isNull(data9Index)) {
                    attachment.data9 = null;
                } else {
                    attachment.data9 = cursor.getString(data9Index);
                }

                if (cursor.isNull(data10Index)) {
                    attachment.data10 = null;
                } else {
                    attachment.data10 = cursor.getString(data10Index);
                }

                if (cursor.isNull(categoryIndex)) {
                    attachment.category = null;
                } else {
                    attachment.category = cursor.getString(categoryIndex);
                }

                if (cursor.isNull(subCategoryIndex)) {
                    attachment.sub_category = null;
                } else {
                    attachment.sub_category = cursor.getString(subCategoryIndex);
                }

                if (cursor.isNull(rmsPointsIndex)) {
                    attachment.rmsPoints = null;
                } else {
                    attachment.rmsPoints = cursor.getString(rmsPointsIndex);
                }
                // Added in cursor order; across pages that order is only as stable as SQLite's
                // scan order without ORDER BY.
                attachList.add(attachment);
            }

            // An empty page, not null, tells the caller there are no rows at this offset.
            return attachList;
        } finally {
            cursor.close();

            queryResult.h();
        }
    }

    /**
     * Inserts one row in its own transaction and returns the id from insertAndReturnId. If the
     * insert throws, nothing is committed.
     */
    @Override
    public long insertAttach(EntityAttach attach) {
        AppDatabase_Impl database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // The long from insertAndReturnId is returned unchanged; this method adds no check of
            // its own on it.
            long attachId = this.insertAdapter.insertAndReturnId(attach);
            database.setTransactionSuccessful();
            // Returned from inside the try; the finally ends the transaction after the success
            // mark, so the insert is committed before the caller sees the id.
            return attachId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All rows go in under one transaction. If any insert throws, the earlier inserts of the same
     * batch are rolled back too.
     */
    @Override
    public long[] insertAttachList(ArrayList attachments) {
        AppDatabase_Impl __db = this.database;

        __db.assertNotSuspendingTransaction();

        __db.beginTransaction();

        try {
            // The raw ArrayList goes to the adapter in one call, so the id array comes from that
            // single call covering the whole list.
            long[] attachIds = this.insertAdapter.insertAndReturnIdsArray(attachments);
            __db.setTransactionSuccessful();
            // Returned only when every insert in the batch succeeded; otherwise the exception
            // propagates after the rollback and no array is returned.
            return attachIds;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing batch as insertAttachList. A call with no arguments passes an empty
     * array.
     */
    @Override
    public long[] insertAttachArray(EntityAttach... attachments) {
        AppDatabase_Impl __db = this.database;

        __db.assertNotSuspendingTransaction();

        __db.beginTransaction();

        try {
            // The varargs array goes straight to the adapter; a caller passing an existing array
            // shares that same array object with the adapter.
            long[] attachIds = this.insertAdapter.insertAndReturnIdsArray(attachments);
            __db.setTransactionSuccessful();
            return attachIds;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs deleteAdapterAlt.handle in its own transaction and returns its int. If handle throws,
     * nothing is committed.
     */
    @Override
    public int updateAttach(EntityAttach attach) {
        AppDatabase_Impl __db = this.database;
        __db.assertNotSuspendingTransaction();

        __db.beginTransaction();

        try {
            // Goes through the adapter built with second argument 1, while removeAttach uses the
            // one built with 0, so swapping the field here changes which of the two runs.
            int i = deleteAdapterAlt.handle(attach);
            __db.setTransactionSuccessful();
            // Returned unchanged; this method adds no meaning of its own to the int.
            return i;
        } finally {
            __db.endTransaction();
        }
    }

    /** Sets the content uri of the attachment with this uuid. */
    public int updateContentUri(String uuid, String contentUri) {
        AppDatabase_Impl __db = this.database;
        __db.assertNotSuspendingTransaction();
        // Compiled fresh on each call rather than taken from a shared statement, so there is no
        // acquire and release pairing to keep here.
        SupportSQLiteStatement statement = __db.compileStatement("UPDATE attachment SET content_uri = ? WHERE uuid = ?");
        // contentUri goes to 1, the SET value, and uuid to 2, the WHERE value, following the ?
        // order in the SQL, the reverse of the method's parameter order.
        if (contentUri == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contentUri);
        }
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }
        // Opened only after both values are bound; just the update runs inside the transaction.
        __db.beginTransaction();
        try {
            // The number of rows whose uuid equals the argument: 0 when no row has it, and more
            // than 1 when several rows share it, all updated together.
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returned from inside the try, so the update is committed by the finally before the
            // caller receives the count.
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes dataStr, hash and filePath through the shared updateStatement, with uuid bound last,
     * and returns the int from r(). The execution runs inside one transaction.
     */
    @Override
    public int updateAttachDetails(String uuid, String filePath, String dataStr, String hash) {
        AppDatabase_Impl __db = this.database;

        __db.assertNotSuspendingTransaction();
        // Kept in a local so that the release in the finally returns the statement to the same
        // shared object it was acquired from.
        SharedSQLiteStatement sharedStatement = this.updateStatement;

        // Acquired before binding and before the transaction opens. From here on, every exit must
        // reach the release in the finally below.
        SupportSQLiteStatement queryResult = sharedStatement.acquire();


        // Binding order differs from parameter order: dataStr goes to 1, hash to 2, filePath to 3
        // and uuid to 4. The SQL held by updateStatement has to take its parameters in that order.
        // Reordering these calls, or the method's arguments at a call site, writes values into the
        // wrong columns without any error.
        if (dataStr == null) {
            queryResult.bindNull(1);
        } else {
            queryResult.bindString(1, dataStr);
        }

        if (hash == null) {
            queryResult.bindNull(2);
        } else {
            queryResult.bindString(2, hash);
        }

        if (filePath == null) {
            queryResult.bindNull(3);
        } else {
            queryResult.bindString(3, filePath);
        }

        if (uuid == null) {
            queryResult.bindNull(4);
        } else {
            queryResult.bindString(4, uuid);
        }


        // All four values are bound before the transaction opens. Only r() runs inside it.
        __db.beginTransaction();

        try {
            // AttachMediaScanCallback treats any result other than 1 as a failure and only logs
            // it, so a 0 here leaves the table unchanged while that caller still updates its
            // in-memory state.
            int i = queryResult.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return i;
        } finally {
            // Closes the transaction before the statement is released, committing the update when
            // the success mark was set and rolling it back otherwise.
            __db.endTransaction();

            // Released in finally after the transaction ends. The statement is shared, so skipping
            // this on an exception path would keep it held.
            sharedStatement.release(queryResult);
        }
    }
}
