/*
 * Reads and writes the item_set_mapping rows that link an item (item_uuid) to a set (set_uuid),
 * all through one AppDatabase_Impl. Each write opens its own transaction and ends it in finally,
 * and it is marked successful only after the write returns, so a thrown write is rolled back. Each
 * query binds its arguments through bindText and closes its Cursor and releases its
 * RoomSQLiteQuery in finally. saveMappings combines hasMapping and insert, and the three delete
 * methods share the private delete helper.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the item_set_mapping table: which memory items (item_uuid) are in which collection
 * (set_uuid).
 */
public final class ItemSetMappingDao implements DbSchema {
    public final AppDatabase_Impl database;
    /** The same database; some callers name it so. */
    public final AppDatabase_Impl __db;
    /** Inserts mappings, replacing one of the same id. */
    public final EntityAttachInsertAdapter insertAdapter;
    /**
     * Used only by update. Unlike insertAdapter, no caller outside can reach it.
     */
    private final EntityWriteAdapter updateAdapter;

    public ItemSetMappingDao(AppDatabase_Impl database) {
        this.database = database;
        this.__db = database;
        this.insertAdapter = new EntityAttachInsertAdapter(database, 3);
        this.updateAdapter = new EntityWriteAdapter(database, 4);
    }

    /** Stores the mapping and returns its row id. */
    public long insert(ItemSetMappingEntity mapping) {
        // Every method checks this before touching the database, so a misplaced call fails before
        // any work is done.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, the finally block ends the transaction unmarked.
            long id = insertAdapter.insertAndReturnId(mapping);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /** Stores the mappings in one transaction. */
    public void insertMappings(List<? extends ItemSetMappingRow> mappings) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An empty list still opens and ends a transaction.
            insertAdapter.insert(mappings);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Delegates to insertMappings, so both names give one transaction per call.
     */
    public void insertAll(List<? extends ItemSetMappingRow> mappings) {
        insertMappings(mappings);
    }

    /** The set's mappings that are not removed (type 4), newest first. */
    public ArrayList<ItemSetMappingEntity> getBySetUuid(String setUuid) {
        // Only mapping_type is filtered. Rows with is_remove set still come back unless their
        // mapping_type is 4.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1,
                "SELECT * FROM item_set_mapping WHERE set_uuid = ? AND mapping_type != 4 ORDER BY create_time DESC");
        // A null setUuid is bound as NULL, and "set_uuid = NULL" never matches in SQL, so the
        // result is an empty list.
        bindText(query, 1, setUuid);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList<ItemSetMappingEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ItemSetMappingEntity mapping = new ItemSetMappingEntity();
                // Columns are found by name, so a missing column throws instead of reading the
                // wrong index.
                mapping.id = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "_id"));
                mapping.item_uuid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "item_uuid"));
                mapping.set_uuid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "set_uuid"));
                mapping.match_confidence = cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "match_confidence"));
                mapping.mapping_type = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mapping_type"));
                mapping.is_remove = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_remove"));
                mapping.create_time = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "create_time"));
                mapping.last_verified_time = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "last_verified_time"));
                result.add(mapping);
            }
            return result;
        } finally {
            // The cursor is closed before the query is released, on success and on exception
            // alike.
            cursor.close();
            query.release();
        }
    }

    /**
     * Uses the same transaction pattern as insert. An exception from the adapter leaves the
     * transaction unmarked, so nothing is written.
     */
    public void update(ItemSetMappingEntity mapping) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(mapping);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean hasMapping(String setUuid, String itemUuid) {
        // itemUuid goes to the first placeholder and setUuid to the second, matching the WHERE
        // order even though the parameters come in the other order. Rows of any mapping_type,
        // including 4, count as present.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT * FROM item_set_mapping WHERE item_uuid = ? AND set_uuid = ?");
        bindText(query, 1, itemUuid);
        bindText(query, 2, setUuid);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Returns true when at least one row matches.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Takes the item out of the set; returns the rows deleted. */
    public int deleteMapping(String itemUuid, String setUuid) {
        // Takes itemUuid first, unlike hasMapping and deleteMappings, which take setUuid first.
        return delete("DELETE FROM item_set_mapping WHERE item_uuid = ? AND set_uuid = ?", itemUuid, setUuid);
    }

    /** Empties the set; returns the rows deleted. */
    public int deleteBySetUuid(String setUuid) {
        return delete("DELETE FROM item_set_mapping WHERE set_uuid = ?", setUuid);
    }

    /**
     * The argument is a set's uuid, and every mapping of that set is deleted.
     */
    public int deleteByUuid(String setUuid) {
        return deleteBySetUuid(setUuid);
    }

    /** Takes these items out of the set; returns the rows deleted. */
    public int deleteMappings(String setUuid, List<String> itemUuids) {
        StringBuilder sql = new StringBuilder("DELETE FROM item_set_mapping WHERE set_uuid = ? AND item_uuid IN (");
        StringUtil2.appendPlaceholders(itemUuids.size(), sql);
        // Holds one slot for the set plus one per item. Two items a and b give args [setUuid, a,
        // b], bound by delete to placeholders 1 to 3 in that order.
        String[] args = new String[itemUuids.size() + 1];
        args[0] = setUuid;
        for (int i = 0; i < itemUuids.size(); i++) {
            args[i + 1] = itemUuids.get(i);
        }
        return delete(sql.append(")").toString(), args);
    }

    /** Puts the items that are not in the set yet into it; returns how many were added. */
    public int saveMappings(String setUuid, List<String> itemUuids) {
        // Each item gets its own check and its own insert transaction, so a failure partway keeps
        // the items already added. A uuid repeated in the list is added once, because the second
        // hasMapping sees the first insert.
        int added = 0;
        for (String itemUuid : itemUuids) {
            if (!hasMapping(setUuid, itemUuid)) {
                ItemSetMappingEntity mapping = new ItemSetMappingEntity();
                mapping.set_uuid = setUuid;
                mapping.item_uuid = itemUuid;
                mapping.match_confidence = 1.0f;
                // Both times share one clock reading.
                mapping.create_time = mapping.last_verified_time = System.currentTimeMillis();
                insert(mapping);
                added++;
            }
        }
        return added;
    }

    /** The uuids of the memory items in the set, newest first. */
    public ArrayList<String> queryMemoryIds(String setUuid) {
        // Uses the same filter and order as getBySetUuid but selects only item_uuid, so column 0
        // is that value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1,
                "SELECT item_uuid FROM item_set_mapping WHERE set_uuid = ? AND mapping_type != 4 ORDER BY create_time DESC");
        bindText(query, 1, setUuid);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The statement is compiled and bound before the transaction begins. Arguments bind to 1-based
     * placeholders in the order given.
     */
    private int delete(String sql, String... args) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            bindText(statement, i + 1, args[i]);
        }
        database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            // An exception from close is swallowed, so it cannot hide the returned count or an
            // exception from the delete itself.
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static void bindText(androidx.sqlite.db.SupportSQLiteProgram program, int index, String value) {
        // bindString does not accept null, so null is bound as SQL NULL.
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }
}
