/*
 * Reads and writes rows of the memory_attach SQLite table through a Room database, looking rows up
 * by the dataId column. The single-value and single-row lookups bind one argument, read only the
 * first row and return null when nothing matches. getByDataIds builds an IN list sized to its
 * argument and maps every matching row into a MemoryAttachEntity. Each read acquires a pooled
 * RoomSQLiteQuery, then closes its cursor and releases the query in a finally block. Writes go
 * through adapters created once in the constructor, and each write runs inside a transaction so
 * that a failing batch is rolled back.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MemoryAttachDaoImpl implements MemoryAttachDao {
    /**
     * Shared by every method, and each of them checks that it is not inside a suspending
     * transaction before touching the database.
     */
    public final AppDatabase_Impl db;
    public final EntityAttachInsertAdapter insertAdapter;
    public final EntityWriteAdapter updateAdapter;
    public final AttachmentSharedStatement deleteAdapter;

    /**
     * The adapters are bound to the same database instance that the queries use, so their writes
     * happen inside the transactions opened in this class.
     */
    public MemoryAttachDaoImpl(AppDatabase_Impl db) {
        this.db = db;
        this.insertAdapter = new EntityAttachInsertAdapter(db, 6);
        this.updateAdapter = new EntityWriteAdapter(db, 5);
        this.deleteAdapter = new AttachmentSharedStatement(db, 20);
    }

    @Override
    public final String getCategoryByDataId(String str) {
        // The first argument to acquire is the number of ? placeholders, and it must match the
        // bind calls below, which here is exactly one.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT category FROM memory_attach WHERE dataId = ?");
        // A null id is bound as SQL NULL, and because dataId = NULL is never true in SQL, a null
        // argument always produces a null result.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        AppDatabase_Impl appDatabase_Impl = this.db;
        // Throws before any query runs when called from inside a suspending transaction, so the
        // read never starts in that state.
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(appDatabase_Impl, acquire);
        try {
            // Only the first row is read, so if several rows share a dataId the one returned is
            // whichever SQLite yields first, since the query has no ORDER BY; null comes back both
            // for no row and for a NULL category, and callers cannot tell these apart.
            return queryCursor.moveToFirst() && !queryCursor.isNull(0) ? queryCursor.getString(0) : null;
        } finally {
            // Runs on both success and exception, so neither the cursor nor the pooled query leaks
            // when reading fails.
            queryCursor.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList getByDataIds(List list) {
        StringBuilder strB = MiscUtils2.startBuilder("SELECT * FROM memory_attach WHERE dataId in (");
        // The returned count becomes the bind-argument count of the query, so it must equal the
        // number of list elements bound in the loop below.
        int appendPlaceholders = GlLogger.appendPlaceholders(list, strB, ")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(appendPlaceholders, strB.toString());
        // Bind indices start at 1, so for the list ["a", null, "b"] the loop binds "a" to 1, NULL
        // to 2 and "b" to 3; the NULL matches no row because IN compares by equality.
        int itrNum = 1;
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            String nextString = (String) itr.next();
            if (nextString == null) {
                acquire.bindNull(itrNum);
            } else {
                acquire.bindString(itrNum, nextString);
            }
            itrNum++;
        }
        AppDatabase_Impl appDatabase_Impl = this.db;
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(appDatabase_Impl, acquire);
        try {
            // Column positions are resolved by name once before the loop instead of per row, so a
            // change in table column order does not move values into the wrong fields.
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "memoryId");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "dataId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "category");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "cardContent");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "imgPathStr");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "filePathStr");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "informationExtractionStr");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "isExist");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "knowledge");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "searchQuery");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "subCategory");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "updateTime");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "confidence");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "source");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "relatedQuery");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "missingSlots");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "invalidSlots");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "modelExist");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "modelVersonId");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "modifySource");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "rawUserData");
            // getCount presizes the list to the exact number of result rows.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once; an empty
            // result gives an empty list, not null.
            while (queryCursor.moveToNext()) {
                MemoryAttachEntity entity = new MemoryAttachEntity();
                // memoryId, isExist and updateTime are read as primitives without the null check
                // that the nullable text columns get.
                entity.memoryId = queryCursor.getLong(columnIndex);
                if (queryCursor.isNull(columnIndex2)) {
                    entity.dataId = null;
                } else {
                    entity.dataId = queryCursor.getString(columnIndex2);
                }
                if (queryCursor.isNull(columnIndex3)) {
                    entity.category = null;
                } else {
                    entity.category = queryCursor.getString(columnIndex3);
                }
                if (queryCursor.isNull(columnIndex4)) {
                    entity.cardContent = null;
                } else {
                    entity.cardContent = queryCursor.getString(columnIndex4);
                }
                if (queryCursor.isNull(columnIndex5)) {
                    entity.imgPathStr = null;
                } else {
                    entity.imgPathStr = queryCursor.getString(columnIndex5);
                }
                if (queryCursor.isNull(columnIndex6)) {
                    entity.filePathStr = null;
                } else {
                    entity.filePathStr = queryCursor.getString(columnIndex6);
                }
                if (queryCursor.isNull(columnIndex7)) {
                    entity.informationExtractionStr = null;
                } else {
                    entity.informationExtractionStr = queryCursor.getString(columnIndex7);
                }
                // The isExist column fills the field isExistValue, so the field and column names
                // differ here.
                entity.isExistValue = queryCursor.getInt(columnIndex8);
                if (queryCursor.isNull(columnIndex9)) {
                    entity.knowledge = null;
                } else {
                    entity.knowledge = queryCursor.getString(columnIndex9);
                }
                if (queryCursor.isNull(columnIndex10)) {
                    entity.searchQuery = null;
                } else {
                    entity.searchQuery = queryCursor.getString(columnIndex10);
                }
                if (queryCursor.isNull(columnIndex11)) {
                    entity.subCategory = null;
                } else {
                    entity.subCategory = queryCursor.getString(columnIndex11);
                }
                if (queryCursor.isNull(columnIndex12)) {
                    entity.title = null;
                } else {
                    entity.title = queryCursor.getString(columnIndex12);
                }
                entity.updateTime = queryCursor.getLong(columnIndex13);
                if (queryCursor.isNull(columnIndex14)) {
                    entity.confidence = null;
                } else {
                    // Boxed so that a NULL column stays null instead of being turned into a
                    // number; modelExist below follows the same rule.
                    entity.confidence = Integer.valueOf(queryCursor.getInt(columnIndex14));
                }
                if (queryCursor.isNull(columnIndex15)) {
                    entity.source = null;
                } else {
                    entity.source = queryCursor.getString(columnIndex15);
                }
                if (queryCursor.isNull(columnIndex16)) {
                    entity.relatedQuery = null;
                } else {
                    entity.relatedQuery = queryCursor.getString(columnIndex16);
                }
                if (queryCursor.isNull(columnIndex17)) {
                    entity.missingSlots = null;
                } else {
                    entity.missingSlots = queryCursor.getString(columnIndex17);
                }
                if (queryCursor.isNull(columnIndex18)) {
                    entity.invalidSlots = null;
                } else {
                    entity.invalidSlots = queryCursor.getString(columnIndex18);
                }
                if (queryCursor.isNull(columnIndex19)) {
                    entity.modelExist = null;
                } else {
                    entity.modelExist = Integer.valueOf(queryCursor.getInt(columnIndex19));
                }
                if (queryCursor.isNull(columnIndex20)) {
                    entity.modelVersonId = null;
                } else {
                    entity.modelVersonId = queryCursor.getString(columnIndex20);
                }
                // The modifySource column is stored in the field spelled moidifySource, and
                // renaming either side must keep this pairing.
                if (queryCursor.isNull(columnIndex21)) {
                    entity.moidifySource = null;
                } else {
                    entity.moidifySource = queryCursor.getString(columnIndex21);
                }
                if (queryCursor.isNull(columnIndex22)) {
                    entity.description = null;
                } else {
                    entity.description = queryCursor.getString(columnIndex22);
                }
                if (queryCursor.isNull(columnIndex23)) {
                    entity.rawUserData = null;
                } else {
                    entity.rawUserData = queryCursor.getString(columnIndex23);
                }
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // Closes the cursor and returns the query to the pool even when mapping a row throws.
            queryCursor.close();
            acquire.release();
        }
    }

    @Override
    public final MemoryAttachEntity getByDataId(String str) {
        MemoryAttachEntity memoryAttachEntity;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT * FROM memory_attach WHERE dataId = ?");
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        AppDatabase_Impl appDatabase_Impl = this.db;
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(appDatabase_Impl, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryCursor, "memoryId");
            int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "dataId");
            int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "category");
            int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "cardContent");
            int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "imgPathStr");
            int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "filePathStr");
            int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "informationExtractionStr");
            int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "isExist");
            int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "knowledge");
            int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "searchQuery");
            int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "subCategory");
            int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "title");
            int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "updateTime");
            int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "confidence");
            int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "source");
            int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "relatedQuery");
            int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "missingSlots");
            int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "invalidSlots");
            int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "modelExist");
            int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "modelVersonId");
            int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "modifySource");
            int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "description");
            int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "rawUserData");
            // Only the first row is mapped, and with no match the result is null; a null argument
            // never matches, because dataId = NULL is not true in SQL.
            if (queryCursor.moveToFirst()) {
                memoryAttachEntity = new MemoryAttachEntity();
                memoryAttachEntity.memoryId = queryCursor.getLong(columnIndex);
                if (queryCursor.isNull(columnIndex2)) {
                    memoryAttachEntity.dataId = null;
                } else {
                    memoryAttachEntity.dataId = queryCursor.getString(columnIndex2);
                }
                if (queryCursor.isNull(columnIndex3)) {
                    memoryAttachEntity.category = null;
                } else {
                    memoryAttachEntity.category = queryCursor.getString(columnIndex3);
                }
                if (queryCursor.isNull(columnIndex4)) {
                    memoryAttachEntity.cardContent = null;
                } else {
                    memoryAttachEntity.cardContent = queryCursor.getString(columnIndex4);
                }
                if (queryCursor.isNull(columnIndex5)) {
                    memoryAttachEntity.imgPathStr = null;
                } else {
                    memoryAttachEntity.imgPathStr = queryCursor.getString(columnIndex5);
                }
                if (queryCursor.isNull(columnIndex6)) {
                    memoryAttachEntity.filePathStr = null;
                } else {
                    memoryAttachEntity.filePathStr = queryCursor.getString(columnIndex6);
                }
                if (queryCursor.isNull(columnIndex7)) {
                    memoryAttachEntity.informationExtractionStr = null;
                } else {
                    memoryAttachEntity.informationExtractionStr = queryCursor.getString(columnIndex7);
                }
                memoryAttachEntity.isExistValue = queryCursor.getInt(columnIndex8);
                if (queryCursor.isNull(columnIndex9)) {
                    memoryAttachEntity.knowledge = null;
                } else {
                    memoryAttachEntity.knowledge = queryCursor.getString(columnIndex9);
                }
                if (queryCursor.isNull(columnIndex10)) {
                    memoryAttachEntity.searchQuery = null;
                } else {
                    memoryAttachEntity.searchQuery = queryCursor.getString(columnIndex10);
                }
                if (queryCursor.isNull(columnIndex11)) {
                    memoryAttachEntity.subCategory = null;
                } else {
                    memoryAttachEntity.subCategory = queryCursor.getString(columnIndex11);
                }
                if (queryCursor.isNull(columnIndex12)) {
                    memoryAttachEntity.title = null;
                } else {
                    memoryAttachEntity.title = queryCursor.getString(columnIndex12);
                }
                // Read as a primitive with no null check, like memoryId and isExist above.
                memoryAttachEntity.updateTime = queryCursor.getLong(columnIndex13);
                if (queryCursor.isNull(columnIndex14)) {
                    memoryAttachEntity.confidence = null;
                } else {
                    memoryAttachEntity.confidence = Integer.valueOf(queryCursor.getInt(columnIndex14));
                }
                if (queryCursor.isNull(columnIndex15)) {
                    memoryAttachEntity.source = null;
                } else {
                    memoryAttachEntity.source = queryCursor.getString(columnIndex15);
                }
                if (queryCursor.isNull(columnIndex16)) {
                    memoryAttachEntity.relatedQuery = null;
                } else {
                    memoryAttachEntity.relatedQuery = queryCursor.getString(columnIndex16);
                }
                if (queryCursor.isNull(columnIndex17)) {
                    memoryAttachEntity.missingSlots = null;
                } else {
                    memoryAttachEntity.missingSlots = queryCursor.getString(columnIndex17);
                }
                if (queryCursor.isNull(columnIndex18)) {
                    memoryAttachEntity.invalidSlots = null;
                } else {
                    memoryAttachEntity.invalidSlots = queryCursor.getString(columnIndex18);
                }
                if (queryCursor.isNull(columnIndex19)) {
                    memoryAttachEntity.modelExist = null;
                } else {
                    memoryAttachEntity.modelExist = Integer.valueOf(queryCursor.getInt(columnIndex19));
                }
                if (queryCursor.isNull(columnIndex20)) {
                    memoryAttachEntity.modelVersonId = null;
                } else {
                    memoryAttachEntity.modelVersonId = queryCursor.getString(columnIndex20);
                }
                if (queryCursor.isNull(columnIndex21)) {
                    memoryAttachEntity.moidifySource = null;
                } else {
                    memoryAttachEntity.moidifySource = queryCursor.getString(columnIndex21);
                }
                if (queryCursor.isNull(columnIndex22)) {
                    memoryAttachEntity.description = null;
                } else {
                    memoryAttachEntity.description = queryCursor.getString(columnIndex22);
                }
                if (queryCursor.isNull(columnIndex23)) {
                    memoryAttachEntity.rawUserData = null;
                } else {
                    memoryAttachEntity.rawUserData = queryCursor.getString(columnIndex23);
                }
            } else {
                memoryAttachEntity = null;
            }
            return memoryAttachEntity;
        } finally {
            queryCursor.close();
            acquire.release();
        }
    }

    @Override
    public final String getSubCategoryByDataId(String str) {
        // Follows the same pattern as getCategoryByDataId but reads subCategory, so a missing row
        // and a NULL subCategory both give null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT subCategory FROM memory_attach WHERE dataId = ?");
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        AppDatabase_Impl appDatabase_Impl = this.db;
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(appDatabase_Impl, acquire);
        try {
            return queryCursor.moveToFirst() && !queryCursor.isNull(0) ? queryCursor.getString(0) : null;
        } finally {
            queryCursor.close();
            acquire.release();
        }
    }

    @Override
    public final void insertAll(List list) {
        AppDatabase_Impl appDatabase_Impl = this.db;
        appDatabase_Impl.assertNotSuspendingTransaction();
        // The transaction opens only after the suspending-transaction check, so a failing check
        // leaves no open transaction to end.
        appDatabase_Impl.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            // Success is marked only after the insert returns, which lets endTransaction commit;
            // when an exception skips this line, endTransaction rolls the batch back.
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction opened above is always ended on both the success and
            // the failure path.
            appDatabase_Impl.endTransaction();
        }
    }

    @Override
    public void update(MemoryAttachEntity memoryAttachEntity) {
        AppDatabase_Impl appDatabase_Impl = this.db;
        appDatabase_Impl.assertNotSuspendingTransaction();
        appDatabase_Impl.beginTransaction();
        try {
            this.updateAdapter.handle(memoryAttachEntity);
            // Reached only if handle returns normally, so an exception from the adapter leaves the
            // row unchanged after endTransaction.
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }
}
