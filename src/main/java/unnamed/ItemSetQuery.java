/*
 * Runs a prepared query against the dao's database and maps each row to an ItemSetEntity. kind
 * decides the result's shape: 0 returns the first row or null, and any other value returns every
 * row in an ArrayList. Both shapes open a cursor through AppUtils.queryCursor, resolve column
 * indexes by name, copy fields row by row and close the cursor in a finally block. The query
 * object is held until finalize releases it, so call can run more than once.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ItemSetQuery implements Callable {
    /**
     * 0 selects a single-row result; every other value, including negative ones, selects the list.
     */
    public final int kind;
    /**
     * Only its database is used, as the target of the query.
     */
    public final ItemSetDao dao;
    /**
     * Executed by each call and released only in finalize.
     */
    public final RoomSQLiteQuery sqlQuery;

    public ItemSetQuery(ItemSetDao itemSetDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = itemSetDao;
        this.sqlQuery = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // The switch looks at kind alone; nothing in the query itself decides the result's shape.
        switch (this.kind) {
            case 0: {
                // Single row: first match or null
                Cursor queryCursor = AppUtils.queryCursor(this.dao.database, this.sqlQuery);
                ItemSetEntity itemSetEntity;
                try {
                    // Indexes are found by column name once per call, before any row is read, so
                    // the order of columns in the query's result does not matter.
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "rule_type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCursor, "summary");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCursor, "background");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
                    // The recommend_memory index goes into the variable without a number and feeds
                    // the recommendMemory field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCursor, "recommend_memory");
                    // An empty result gives null, and any rows after the first are ignored.
                    if (queryCursor.moveToFirst()) {
                        itemSetEntity = new ItemSetEntity();
                        // _id, position, create_time and update_time are read as long; type,
                        // rule_type, pinned_top, dirty, is_delete, hide and recommend_memory are
                        // read as int.
                        itemSetEntity.id = queryCursor.getLong(columnIndexOrThrow2);
                        // Each text column is checked with isNull first, so a SQL NULL becomes a
                        // Java null; the numeric columns have no such check.
                        if (queryCursor.isNull(columnIndexOrThrow3)) {
                            itemSetEntity.uuid = null;
                        } else {
                            itemSetEntity.uuid = queryCursor.getString(columnIndexOrThrow3);
                        }
                        itemSetEntity.type = queryCursor.getInt(columnIndexOrThrow4);
                        if (queryCursor.isNull(columnIndexOrThrow5)) {
                            itemSetEntity.name = null;
                        } else {
                            itemSetEntity.name = queryCursor.getString(columnIndexOrThrow5);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow6)) {
                            itemSetEntity.rule = null;
                        } else {
                            itemSetEntity.rule = queryCursor.getString(columnIndexOrThrow6);
                        }
                        itemSetEntity.rule_type = queryCursor.getInt(columnIndexOrThrow7);
                        if (queryCursor.isNull(columnIndexOrThrow8)) {
                            itemSetEntity.description = null;
                        } else {
                            itemSetEntity.description = queryCursor.getString(columnIndexOrThrow8);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow9)) {
                            itemSetEntity.summary = null;
                        } else {
                            itemSetEntity.summary = queryCursor.getString(columnIndexOrThrow9);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow10)) {
                            itemSetEntity.background = null;
                        } else {
                            itemSetEntity.background = queryCursor.getString(columnIndexOrThrow10);
                        }
                        itemSetEntity.position = queryCursor.getLong(columnIndexOrThrow11);
                        itemSetEntity.pinned_top = queryCursor.getInt(columnIndexOrThrow12);
                        itemSetEntity.dirty = queryCursor.getInt(columnIndexOrThrow13);
                        itemSetEntity.is_delete = queryCursor.getInt(columnIndexOrThrow14);
                        itemSetEntity.create_time = queryCursor.getLong(columnIndexOrThrow15);
                        itemSetEntity.update_time = queryCursor.getLong(columnIndexOrThrow16);
                        if (queryCursor.isNull(columnIndexOrThrow17)) {
                            itemSetEntity.device_udid = null;
                        } else {
                            itemSetEntity.device_udid = queryCursor.getString(columnIndexOrThrow17);
                        }
                        itemSetEntity.hide = queryCursor.getInt(columnIndexOrThrow18);
                        // The column recommend_memory maps to the camel-case field
                        // recommendMemory, unlike the snake_case fields above.
                        itemSetEntity.recommendMemory = queryCursor.getInt(columnIndexOrThrow);
                    } else {
                        // When no row is found the Callable's result is null, so a caller must
                        // handle a missing set.
                        itemSetEntity = null;
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a column throws.
                    queryCursor.close();
                }
                // Returned after the cursor is closed; the entity holds copied values, not
                // references into the cursor.
                return itemSetEntity;
            }
            default: {
                // All rows as a list
                Cursor queryCursor2 = AppUtils.queryCursor(this.dao.database, this.sqlQuery);
                // Declared outside the try so it can be returned after the finally block closes
                // the cursor.
                ArrayList list;
                try {
                    // The same column lookup as the single-row branch, so any change to the
                    // mapping must be made in both branches.
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "uuid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "name");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "rule");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "rule_type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "description");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "summary");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "background");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "position");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "pinned_top");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "dirty");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "is_delete");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "create_time");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "update_time");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "device_udid");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "hide");
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCursor2, "recommend_memory");
                    // Presized to the cursor's row count so the list does not grow while it fills.
                    list = new ArrayList<>(queryCursor2.getCount());
                    // moveToNext from the initial position visits each row once in cursor order;
                    // an empty result yields an empty list, never null.
                    while (queryCursor2.moveToNext()) {
                        // A new entity is created for each row, so list entries share no state.
                        ItemSetEntity itemSetEntity2 = new ItemSetEntity();
                        itemSetEntity2.id = queryCursor2.getLong(columnIndexOrThrow2);
                        if (queryCursor2.isNull(columnIndexOrThrow3)) {
                            itemSetEntity2.uuid = null;
                        } else {
                            itemSetEntity2.uuid = queryCursor2.getString(columnIndexOrThrow3);
                        }
                        itemSetEntity2.type = queryCursor2.getInt(columnIndexOrThrow4);
                        if (queryCursor2.isNull(columnIndexOrThrow5)) {
                            itemSetEntity2.name = null;
                        } else {
                            itemSetEntity2.name = queryCursor2.getString(columnIndexOrThrow5);
                        }
                        if (queryCursor2.isNull(columnIndexOrThrow6)) {
                            itemSetEntity2.rule = null;
                        } else {
                            itemSetEntity2.rule = queryCursor2.getString(columnIndexOrThrow6);
                        }
                        itemSetEntity2.rule_type = queryCursor2.getInt(columnIndexOrThrow7);
                        if (queryCursor2.isNull(columnIndexOrThrow8)) {
                            itemSetEntity2.description = null;
                        } else {
                            itemSetEntity2.description = queryCursor2.getString(columnIndexOrThrow8);
                        }
                        if (queryCursor2.isNull(columnIndexOrThrow9)) {
                            itemSetEntity2.summary = null;
                        } else {
                            itemSetEntity2.summary = queryCursor2.getString(columnIndexOrThrow9);
                        }
                        if (queryCursor2.isNull(columnIndexOrThrow10)) {
                            itemSetEntity2.background = null;
                        } else {
                            itemSetEntity2.background = queryCursor2.getString(columnIndexOrThrow10);
                        }
                        // Position and the timestamps are copied as raw longs with no conversion.
                        itemSetEntity2.position = queryCursor2.getLong(columnIndexOrThrow11);
                        itemSetEntity2.pinned_top = queryCursor2.getInt(columnIndexOrThrow12);
                        itemSetEntity2.dirty = queryCursor2.getInt(columnIndexOrThrow13);
                        itemSetEntity2.is_delete = queryCursor2.getInt(columnIndexOrThrow14);
                        itemSetEntity2.create_time = queryCursor2.getLong(columnIndexOrThrow15);
                        itemSetEntity2.update_time = queryCursor2.getLong(columnIndexOrThrow16);
                        // device_udid is the last nullable text column; hide and recommend_memory
                        // after it are plain ints.
                        if (queryCursor2.isNull(columnIndexOrThrow17)) {
                            itemSetEntity2.device_udid = null;
                        } else {
                            itemSetEntity2.device_udid = queryCursor2.getString(columnIndexOrThrow17);
                        }
                        itemSetEntity2.hide = queryCursor2.getInt(columnIndexOrThrow18);
                        itemSetEntity2.recommendMemory = queryCursor2.getInt(columnIndexOrThrow);
                        // Entities are appended in row order, so the list keeps the query's
                        // ordering.
                        list.add(itemSetEntity2);
                    }
                } finally {
                    // The cursor is closed whether or not every row was mapped.
                    queryCursor2.close();
                }
                // A mapping error skips this return and propagates out of call after the cursor is
                // closed.
                return list;
            }
        }
    }

    @Override
    public final void finalize() {
        // Both kinds release the query the same way. This runs only when the garbage collector
        // finalizes the object, so the time of release cannot be predicted.
        switch (this.kind) {
            case 0:
                this.sqlQuery.release();
                return;
            default:
                this.sqlQuery.release();
                return;
        }
    }
}
