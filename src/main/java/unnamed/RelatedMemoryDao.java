/*
 * Stores and reads the rows that link one memory to its related items in the Room database. update
 * writes one entity through the private write adapter inside its own transaction, while
 * getByItemUuid runs a one-argument SELECT and copies each cursor row into a new
 * MemoryRelatedMappingEntity. The insert adapter and the delete statement are public fields, so
 * callers drive them directly, and no transaction is opened for them here.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.MemoryRelatedMappingEntity;

import java.util.ArrayList;

/**
 * DAO of the related_memory_mapping table: for a memory (memory_uuid), the items found to be
 * related to it.
 */
public final class RelatedMemoryDao implements MemoryMappingUpdater {
    public final AppDatabase_Impl database;
    /** Inserts mappings, replacing one of the same id. */
    public final EntityAttachInsertAdapter insertionAdapter;
    /** Deletes every mapping of one memory; bound with its memory_uuid. */
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Private, so update is its only user here.
     */
    private final EntityWriteAdapter updateAdapter;

    public RelatedMemoryDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityAttachInsertAdapter(database, 5);
        this.updateAdapter = new EntityWriteAdapter(database, 6);
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A NULL bound to this argument deletes nothing, because = never matches NULL in
                // SQL.
                return "DELETE FROM related_memory_mapping WHERE memory_uuid = ?";
            }
        };
    }

    @Override
    public void update(MemoryRelatedMappingEntity entity) {
        database.assertNotSuspendingTransaction();
        // The transaction is marked successful only if handle returns; if handle throws,
        // endTransaction in the finally block rolls the write back.
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The mappings of the memory with this uuid. */
    public ArrayList<MemoryRelatedMappingEntity> getByItemUuid(String memoryUuid) {
        // The query comes from a pool and holds one argument slot; it goes back to the pool in the
        // finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM related_memory_mapping WHERE memory_uuid = ?");
        // A null uuid is bound as NULL rather than rejected, which yields an empty list, since =
        // never matches NULL.
        if (memoryUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, memoryUuid);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // The row count presizes the list; no matching rows give an empty list, never null.
            ArrayList<MemoryRelatedMappingEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MemoryRelatedMappingEntity entity = new MemoryRelatedMappingEntity();
                // Column positions are found by name on every row, so the copy does not depend on
                // the table's column order.
                entity.id = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "_id"));
                entity.memory_uuid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "memory_uuid"));
                entity.source = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "source"));
                entity.related_item_uuid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "related_item_uuid"));
                entity.url = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url"));
                entity.type = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type"));
                entity.title = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title"));
                entity.origin_source = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "origin_source"));
                entity.update_time = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "update_time"));
                entity.date_create_display = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date_create_display"));
                entity.path = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "path"));
                entity.structure_info = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "structure_info"));
                entity.internal_poi_info = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "internal_poi_info"));
                entity.score = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "score"));
                entity.create_time = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "create_time"));
                // The query does not filter on is_remove, so rows with any is_remove value are
                // returned and the flag is copied as it is.
                entity.is_remove = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_remove"));
                entity.data1 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "data1"));
                entity.data2 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "data2"));
                entity.data3 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "data3"));
                result.add(entity);
            }
            return result;
        } finally {
            // The cursor closes before the query is released, whether the copy finished or threw.
            cursor.close();
            query.release();
        }
    }
}
