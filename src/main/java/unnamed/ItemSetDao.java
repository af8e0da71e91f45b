/*
 * Reads and writes rows of the item_set table through a Room database, mapping each row column by
 * column into ItemSetEntity. The constructor builds one insert adapter, one update adapter and
 * several reusable statements, all over the same database. Write methods acquire a statement, bind
 * its arguments, run it inside a transaction and release it in finally. Read methods acquire a
 * pooled query, walk the cursor into entities or names, then close the cursor and release the
 * query. Every method except touchUpdateTime first asserts that it is not inside a suspending
 * transaction, and touchUpdateTime builds its SQL on each call because its IN list grows with the
 * number of item uuids.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;

import java.util.ArrayList;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ItemSetUpdater, and update below is the override. All fields are final and set once
 * in the constructor, so one instance holds a fixed set of adapters and statements for its
 * database.
 */
public final class ItemSetDao implements ItemSetUpdater {
    /**
     * The Room database that every method runs against; its transaction calls wrap each write, and
     * its cursor is read for each query.
     */
    public final AppDatabase_Impl database;
    /**
     * Used only by insert, which asks it for the new row id; it is built with the code 4.
     */
    public final EntityAttachInsertAdapter insertionAdapter;
    /**
     * Used only by update, which runs it inside its own transaction.
     */
    public final EntityWriteAdapter updateAdapter;
    /**
     * Acquired and released by updateByUuid, which binds the uuid as its single argument.
     */
    public final AttachmentSharedStatement updateByUuidStatement;
    /**
     * Acquired and released by removeByUuid; like updateByUuid, it yields the affected row count.
     */
    public final AttachmentSharedStatement removeByUuidStatement;
    public final AttachmentSharedStatement markDeletedStatement;
    public final AttachmentSharedStatement setHiddenStatement;
    /**
     * Acquired by updateRule, which binds a long at index 1 and the uuid at index 2.
     */
    public final AttachmentSharedStatement updateNameStatement;
    public final AttachmentSharedStatement kind15Statement;
    /** Saves a set (dirty flag, create_time, update_time, uuid); the recommend set screen's save button runs it. */
    public final AttachmentSharedStatement updateSetStatement;
    /**
     * Acquired by updateName, which binds the name at index 1, the long value at 2 and the uuid at
     * 3.
     */
    public final AttachmentSharedStatement renameStatement;
    /** Sets an item set's description (description, uuid); the collection screen records its create result there. */
    public final AttachmentSharedStatement updateDescriptionStatement;

    /**
     * Builds every adapter and statement once against the same database, and gives each wrapper
     * its own integer code; the methods below then reuse the wrappers through acquire and release.
     */
    public ItemSetDao(final AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityAttachInsertAdapter(database, 4);
        this.updateAdapter = new EntityWriteAdapter(database, 3);
        // Created but not kept in a field
        this.updateDescriptionStatement = new AttachmentSharedStatement(database, 9);
        this.updateByUuidStatement = new AttachmentSharedStatement(database, 10);
        this.removeByUuidStatement = new AttachmentSharedStatement(database, 11);
        this.markDeletedStatement = new AttachmentSharedStatement(database, 12);
        this.setHiddenStatement = new AttachmentSharedStatement(database, 13);
        this.updateNameStatement = new AttachmentSharedStatement(database, 14);
        this.kind15Statement = new AttachmentSharedStatement(database, 15);
        // Construction order has no effect here, because each wrapper depends only on the database
        // and not on the others.
        this.updateSetStatement = new AttachmentSharedStatement(database, 7);
        this.renameStatement = new AttachmentSharedStatement(database, 8);
    }

    /**
     * Runs the shared uuid statement and returns how many rows it changed, which is 0 when none
     * matched. Arguments are bound before the transaction starts; release in finally hands the
     * statement back to its wrapper even when execution throws.
     */
    public int updateByUuid(final String uuid) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.updateByUuidStatement.acquire();
        // A null uuid is bound as SQL NULL instead of being passed to bindString.
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        database.beginTransaction();
        try {
            final int count = statement.executeUpdateDelete();
            // Setting success before the return lets endTransaction commit; if executeUpdateDelete
            // throws, the flag is never set and endTransaction rolls the change back.
            database.setTransactionSuccessful();
            return count;
        } finally {
            // endTransaction runs before release, so the statement goes back to its wrapper only
            // after the transaction has closed.
            database.endTransaction();
            this.updateByUuidStatement.release(statement);
        }
    }

    /**
     * Follows the same flow as updateByUuid over its own statement: bind the uuid or NULL at index
     * 1, run it in a transaction, return the affected row count and release the statement in
     * finally.
     */
    public int removeByUuid(final String uuid) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.removeByUuidStatement.acquire();
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        database.beginTransaction();
        try {
            final int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            this.removeByUuidStatement.release(statement);
        }
    }

    @Override
    public void update(final ItemSetEntity itemSetEntity) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.updateAdapter.handle(itemSetEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every item_set row whose is_delete and hide flags are both 0, mapped to
     * ItemSetEntity in cursor order. With no such rows the list is empty rather than null, and
     * since the SQL has no ORDER BY, the order is whatever SQLite yields.
     */
    public ArrayList getAllVisible() {
        // The 0 tells the pooled query that it takes no bound arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM item_set WHERE is_delete = 0 AND hide = 0");
        final RoomDatabase database = this.database;
        ItemSetEntity itemSetEntity;
        database.assertNotSuspendingTransaction();
        final Cursor queryCursor = AppUtils.queryCursor(database, query);
        try {
            // Each column index is looked up by name once, before the loop, so every row is then
            // read by index and the mapping does not depend on the table's column order.
            int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            int uuidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
            int ruleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule");
            int ruleTypeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule_type");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
            int summaryColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "summary");
            int backgroundColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "background");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
            int pinnedTopColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
            int dirtyColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
            int isDeleteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
            int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
            int deviceUdidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
            int hideColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
            int recommendMemoryColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recommend_memory");
            // The cursor's row count presizes the list.
            ArrayList list = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                itemSetEntity = new ItemSetEntity();
                itemSetEntity.id = queryCursor.getLong(idColumn);
                // Text columns are checked with isNull and kept as null, while integer and long
                // columns are read directly with no null check.
                if (queryCursor.isNull(uuidColumn)) {
                    itemSetEntity.uuid = null;
                } else {
                    itemSetEntity.uuid = queryCursor.getString(uuidColumn);
                }
                itemSetEntity.type = queryCursor.getInt(typeColumn);
                if (queryCursor.isNull(nameColumn)) {
                    itemSetEntity.name = null;
                } else {
                    itemSetEntity.name = queryCursor.getString(nameColumn);
                }
                if (queryCursor.isNull(ruleColumn)) {
                    itemSetEntity.rule = null;
                } else {
                    itemSetEntity.rule = queryCursor.getString(ruleColumn);
                }
                itemSetEntity.rule_type = queryCursor.getInt(ruleTypeColumn);
                if (queryCursor.isNull(descriptionColumn)) {
                    itemSetEntity.description = null;
                } else {
                    itemSetEntity.description = queryCursor.getString(descriptionColumn);
                }
                if (queryCursor.isNull(summaryColumn)) {
                    itemSetEntity.summary = null;
                } else {
                    itemSetEntity.summary = queryCursor.getString(summaryColumn);
                }
                if (queryCursor.isNull(backgroundColumn)) {
                    itemSetEntity.background = null;
                } else {
                    itemSetEntity.background = queryCursor.getString(backgroundColumn);
                }
                itemSetEntity.position = queryCursor.getLong(positionColumn);
                itemSetEntity.pinned_top = queryCursor.getInt(pinnedTopColumn);
                itemSetEntity.dirty = queryCursor.getInt(dirtyColumn);
                itemSetEntity.is_delete = queryCursor.getInt(isDeleteColumn);
                itemSetEntity.create_time = queryCursor.getLong(createTimeColumn);
                itemSetEntity.update_time = queryCursor.getLong(updateTimeColumn);
                if (queryCursor.isNull(deviceUdidColumn)) {
                    itemSetEntity.device_udid = null;
                } else {
                    itemSetEntity.device_udid = queryCursor.getString(deviceUdidColumn);
                }
                itemSetEntity.hide = queryCursor.getInt(hideColumn);
                itemSetEntity.recommendMemory = queryCursor.getInt(recommendMemoryColumn);
                list.add(itemSetEntity);
            }
            return list;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Returns the first non-deleted row whose uuid equals the argument, or null when none matches.
     * Hidden rows are included, unlike in getAllVisible. Only the first cursor row is mapped, so
     * if several rows share the uuid, which one comes back depends on SQLite's order.
     */
    public ItemSetEntity getByUuid(final String uuid) {
        // The 1 is the number of bound arguments, and index 1 is the uuid placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM item_set WHERE uuid = ? AND is_delete = 0");
        // A null uuid is bound as NULL, and because uuid = NULL is never true in SQL, such a call
        // always returns null.
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor queryCursor = AppUtils.queryCursor(database, query);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            final int uuidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
            final int typeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            final int nameColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
            final int ruleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule");
            final int ruleTypeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule_type");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
            final int summaryColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "summary");
            final int backgroundColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "background");
            final int positionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
            final int pinnedTopColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
            final int dirtyColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
            final int isDeleteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
            final int createTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
            final int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
            final int deviceUdidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
            final int hideColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
            final int recommendMemoryColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recommend_memory");
            ItemSetEntity result = null;
            // moveToFirst returns false on an empty result, which leaves result null.
            if (queryCursor.moveToFirst()) {
                final ItemSetEntity entity = new ItemSetEntity();
                entity.id = queryCursor.getLong(idColumn);
                if (queryCursor.isNull(uuidColumn)) {
                    entity.uuid = null;
                } else {
                    entity.uuid = queryCursor.getString(uuidColumn);
                }
                entity.type = queryCursor.getInt(typeColumn);
                if (queryCursor.isNull(nameColumn)) {
                    entity.name = null;
                } else {
                    entity.name = queryCursor.getString(nameColumn);
                }
                if (queryCursor.isNull(ruleColumn)) {
                    entity.rule = null;
                } else {
                    entity.rule = queryCursor.getString(ruleColumn);
                }
                entity.rule_type = queryCursor.getInt(ruleTypeColumn);
                if (queryCursor.isNull(descriptionColumn)) {
                    entity.description = null;
                } else {
                    entity.description = queryCursor.getString(descriptionColumn);
                }
                if (queryCursor.isNull(summaryColumn)) {
                    entity.summary = null;
                } else {
                    entity.summary = queryCursor.getString(summaryColumn);
                }
                if (queryCursor.isNull(backgroundColumn)) {
                    entity.background = null;
                } else {
                    entity.background = queryCursor.getString(backgroundColumn);
                }
                entity.position = queryCursor.getLong(positionColumn);
                entity.pinned_top = queryCursor.getInt(pinnedTopColumn);
                entity.dirty = queryCursor.getInt(dirtyColumn);
                entity.is_delete = queryCursor.getInt(isDeleteColumn);
                entity.create_time = queryCursor.getLong(createTimeColumn);
                entity.update_time = queryCursor.getLong(updateTimeColumn);
                if (queryCursor.isNull(deviceUdidColumn)) {
                    entity.device_udid = null;
                } else {
                    entity.device_udid = queryCursor.getString(deviceUdidColumn);
                }
                entity.hide = queryCursor.getInt(hideColumn);
                entity.recommendMemory = queryCursor.getInt(recommendMemoryColumn);
                result = entity;
            }
            return result;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Does the same lookup as getByUuid with an extra filter on type, which is always bound to 6
     * here; the caller supplies only the uuid. Returns the first match or null.
     */
    public ItemSetEntity getByTypeAndUuid(final String uuid) {
        // Takes two arguments, type at index 1 and uuid at index 2; the trailing spaces in the SQL
        // do not change the query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT * FROM item_set WHERE is_delete = 0 AND type = ? AND uuid = ?   ");
        query.bindLong(1, 6);
        // Unlike getByUuid, this method has no null branch, and the uuid goes straight to
        // bindString.
        query.bindString(2, uuid);
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor queryCursor = AppUtils.queryCursor(database, query);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            final int uuidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
            final int typeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            final int nameColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
            final int ruleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule");
            final int ruleTypeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule_type");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
            final int summaryColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "summary");
            final int backgroundColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "background");
            final int positionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
            final int pinnedTopColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
            final int dirtyColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
            final int isDeleteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
            final int createTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
            final int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
            final int deviceUdidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
            final int hideColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
            final int recommendMemoryColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recommend_memory");
            ItemSetEntity result = null;
            // Only the first row is mapped, and any further matching rows are ignored.
            if (queryCursor.moveToFirst()) {
                final ItemSetEntity entity = new ItemSetEntity();
                entity.id = queryCursor.getLong(idColumn);
                if (queryCursor.isNull(uuidColumn)) {
                    entity.uuid = null;
                } else {
                    entity.uuid = queryCursor.getString(uuidColumn);
                }
                entity.type = queryCursor.getInt(typeColumn);
                if (queryCursor.isNull(nameColumn)) {
                    entity.name = null;
                } else {
                    entity.name = queryCursor.getString(nameColumn);
                }
                if (queryCursor.isNull(ruleColumn)) {
                    entity.rule = null;
                } else {
                    entity.rule = queryCursor.getString(ruleColumn);
                }
                entity.rule_type = queryCursor.getInt(ruleTypeColumn);
                if (queryCursor.isNull(descriptionColumn)) {
                    entity.description = null;
                } else {
                    entity.description = queryCursor.getString(descriptionColumn);
                }
                if (queryCursor.isNull(summaryColumn)) {
                    entity.summary = null;
                } else {
                    entity.summary = queryCursor.getString(summaryColumn);
                }
                if (queryCursor.isNull(backgroundColumn)) {
                    entity.background = null;
                } else {
                    entity.background = queryCursor.getString(backgroundColumn);
                }
                entity.position = queryCursor.getLong(positionColumn);
                entity.pinned_top = queryCursor.getInt(pinnedTopColumn);
                entity.dirty = queryCursor.getInt(dirtyColumn);
                entity.is_delete = queryCursor.getInt(isDeleteColumn);
                entity.create_time = queryCursor.getLong(createTimeColumn);
                entity.update_time = queryCursor.getLong(updateTimeColumn);
                if (queryCursor.isNull(deviceUdidColumn)) {
                    entity.device_udid = null;
                } else {
                    entity.device_udid = queryCursor.getString(deviceUdidColumn);
                }
                entity.hide = queryCursor.getInt(hideColumn);
                entity.recommendMemory = queryCursor.getInt(recommendMemoryColumn);
                result = entity;
            }
            return result;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Returns the name column of every item_set row, including deleted and hidden ones, because
     * the query has no WHERE clause. Null names stay in the list as null entries and duplicates
     * are not removed, so the list size equals the row count.
     */
    public ArrayList getAllNames() {
        // The 0 means that no arguments are bound.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT name FROM item_set");
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor queryCursor = AppUtils.queryCursor(database, query);
        try {
            final ArrayList list = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                final String name;
                // With a single selected column, index 0 is the name, so no lookup by name is
                // needed.
                if (queryCursor.isNull(0)) {
                    name = null;
                } else {
                    name = queryCursor.getString(0);
                }
                list.add(name);
            }
            return list;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Inserts the entity through the insertion adapter inside a transaction and returns the id the
     * adapter reports. On an exception the transaction is never marked successful, so the insert
     * is rolled back.
     */
    public long insert(final ItemSetEntity itemSetEntity) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long id = this.insertionAdapter.insertAndReturnId(itemSetEntity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the rename statement with three arguments: the name at 1, the value at 2 and the uuid
     * at 3, with each null string bound as NULL. The row count from executeUpdateDelete is
     * discarded, so callers cannot tell whether any row matched.
     */
    public void updateName(final long value, final String uuid, final String name) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // The statement comes from renameStatement (code 8), not from updateNameStatement, which
        // updateRule uses.
        final SupportSQLiteStatement statement = this.renameStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, value);
        if (uuid == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, uuid);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.renameStatement.release(statement);
        }
    }

    /**
     * Stamps the set's update_time (the rule refresh time): value goes to 1 and uuid to 2, through
     * its own shared statement. The affected row count is discarded.
     */
    public void updateRule(final long value, final String uuid) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // The statement comes from updateNameStatement (code 14), not from renameStatement, which
        // updateName uses.
        final SupportSQLiteStatement statement = this.updateNameStatement.acquire();
        statement.bindLong(1, value);
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.updateNameStatement.release(statement);
        }
    }

    /**
     * Sets update_time to the given time on every set that is mapped through item_set_mapping to
     * any of the given item uuids, skipping mappings whose mapping_type is 4. The SQL is assembled
     * on each call because the IN list has one placeholder per uuid, and the statement is compiled
     * directly on the database instead of being taken from a shared wrapper.
     */
    public void touchUpdateTime(final ArrayList list, final long time) {
        final AppDatabase_Impl database = this.database;
        // The returned builder holds the start of the UPDATE, and the placeholders and closing
        // text are appended to it next.
        final StringBuilder queryPrefix = MessageFormats.queryPrefix(database, "UPDATE item_set SET update_time = ?  WHERE uuid IN ( SELECT set_uuid FROM item_set_mapping WHERE item_uuid IN (");
        // One placeholder is added per list element, so the number of uuids bound below has to
        // match list.size().
        StringUtil2.appendPlaceholders(list.size(), queryPrefix);
        queryPrefix.append(") AND mapping_type != 4)");
        final SupportSQLiteStatement statement = database.compileStatement(queryPrefix.toString());
        // The time takes index 1. For a list of three uuids, the uuids take indices 2, 3 and 4, so
        // the statement carries four arguments in all.
        statement.bindLong(1, time);
        // Item uuids are bound after the update time
        int i = 2;
        // Each list element is cast to String. A null element is bound as NULL, which never equals
        // any item_uuid in the IN test.
        for (final String uuid : (ArrayList<String>) list) {
            if (uuid == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, uuid);
            }
            ++i;
        }
        database.beginTransaction();
        try {
            // The affected row count is discarded, and the transaction commits only if the update
            // finishes without throwing.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
