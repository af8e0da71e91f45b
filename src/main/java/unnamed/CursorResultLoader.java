/*
 * Maps the rows of a Room query into a list, one object per row, with the mapping chosen by the
 * integer type given at construction. call() gets a cursor through AppUtils.queryCursor on the
 * DAO's database and reads each row by column position into a new object. It then closes the
 * cursor and returns the list. The query itself is released only in finalize, so call() can run
 * more than once on the same instance. The branch for type 1 and the branch for all other values
 * run identical mapping code.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.entity.TicketCategoryInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
/**
 * Runs a query and maps its rows: type 0 yields ticket category counts,
 * every other type yields workspace items with their thumbnail flag.
 */
public final class CursorResultLoader implements Callable {
    /**
     * Selects the row mapping in call(): 0 maps category name and count pairs, and any other value
     * maps full workspace rows.
     */
    public final int type;

    /**
     * Supplies the database the query runs against; only its database field is read here.
     */
    public final ItemSetMappingDao dao;

    /**
     * Room query owned by this loader; it is read on every call() and released in finalize.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores its three arguments unchanged; nothing is queried until call() runs.
     */
    public CursorResultLoader(ItemSetMappingDao itemSetMappingDao, RoomSQLiteQuery query, int type) {
        this.type = type;
        this.dao = itemSetMappingDao;
        this.query = query;
    }

    /**
     * Releases the query only when the loader is garbage-collected, never after a call(), so
     * repeated calls reuse the same bound query until then.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * Returns an ArrayList whose element type depends on type, typed as Object because the
     * Callable is raw; callers must cast according to the type they passed in.
     */
    @Override
    public final Object call() {
        // Copies the fields into locals once; all three branches read the same values.
        int type = this.type;
        RoomSQLiteQuery query = this.query;
        ItemSetMappingDao dao = this.dao;
        // Type 0 expects a two-column result: column 0 is a nullable category name and column 1 is
        // an integer count.
        if (type == 0) {
            Cursor cursor = AppUtils.queryCursor(dao.database, query);
            ArrayList<TicketCategoryInfo> list;
            try {
                // Sizes the list to the row count up front; an empty result yields an empty list,
                // not null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    TicketCategoryInfo info = new TicketCategoryInfo();
                    // Text columns are null-checked before reading, so a SQL NULL becomes a Java
                    // null; numeric columns are read without that check.
                    info.categoryName = cursor.isNull(0) ? null : cursor.getString(0);
                    info.count = cursor.getInt(1);
                    list.add(info);
                }
            }
            finally {
                // The finally block closes the cursor even if a row read throws; the list is
                // returned only after the loop finishes normally.
                cursor.close();
            }
            return list;
        } else if (type == 1) {
            Cursor cursor = AppUtils.queryCursor(dao.database, query);
            ArrayList<WorkSpaceItemEntityHasThumbnail> list;
            try {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    WorkSpaceItemEntityHasThumbnail item = new WorkSpaceItemEntityHasThumbnail();
                    item.id = cursor.getLong(0);
                    item.item_uuid = cursor.isNull(1) ? null : cursor.getString(1);
                    item.pws_uuid = cursor.isNull(2) ? null : cursor.getString(2);
                    item.item_type = cursor.getInt(3);
                    item.sub_item_type = cursor.getInt(4);
                    item.item_name = cursor.isNull(5) ? null : cursor.getString(5);
                    item.parent_uuid = cursor.isNull(6) ? null : cursor.getString(6);
                    item.position = cursor.getLong(7);
                    item.folder_count = cursor.getInt(8);
                    item.path = cursor.isNull(9) ? null : cursor.getString(9);
                    item.uri = cursor.isNull(10) ? null : cursor.getString(10);
                    item.text = cursor.isNull(11) ? null : cursor.getString(11);
                    item.update_time = cursor.getLong(12);
                    item.from_type = cursor.getInt(13);
                    item.from_pkg = cursor.isNull(14) ? null : cursor.getString(14);
                    item.from_desc = cursor.isNull(15) ? null : cursor.getString(15);
                    item.hashcode = cursor.isNull(16) ? null : cursor.getString(16);
                    item.exist = cursor.getInt(17);
                    item.mark = cursor.isNull(18) ? null : cursor.getString(18);
                    item.is_delete = cursor.getInt(19);
                    item.status = cursor.getInt(20);
                    item.device_udid = cursor.isNull(21) ? null : cursor.getString(21);
                    item.mDirty = cursor.getInt(22);
                    item.mIndexTime = cursor.getLong(23);
                    item.mPinnedTop = cursor.getLong(24);
                    item.mHide = cursor.getLong(25);
                    item.note_uuid = cursor.isNull(26) ? null : cursor.getString(26);
                    // Column 27 is the only column read as a float.
                    item.ratio = cursor.getFloat(27);
                    item.has_note = cursor.getInt(28);
                    item.mExtraJson = cursor.isNull(29) ? null : cursor.getString(29);
                    item.create_time = cursor.getLong(30);
                    item.from_activity = cursor.isNull(31) ? null : cursor.getString(31);
                    item.category = cursor.isNull(32) ? null : cursor.getString(32);
                    item.label = cursor.isNull(33) ? null : cursor.getString(33);
                    item.request_collection = cursor.getInt(34);
                    // columns 35 and 36 are not read
                    item.structInfo = cursor.isNull(37) ? null : cursor.getString(37);
                    item.rawUserData = cursor.isNull(38) ? null : cursor.getString(38);
                    boolean hasThumbnail = false;
                    // Column 39 is an integer flag turned into a boolean: 0 gives false, while 1
                    // or any other nonzero value, such as -1 or 2, gives true.
                    if (cursor.getInt(39) != 0) {
                        hasThumbnail = true;
                    }
                    item.has_thumbnail = hasThumbnail;
                    list.add(item);
                }
            }
            finally {
                cursor.close();
            }
            return list;
        } else {
            Cursor cursor = AppUtils.queryCursor(dao.database, query);
            ArrayList<WorkSpaceItemEntityHasThumbnail> list;
            try {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    WorkSpaceItemEntityHasThumbnail item = new WorkSpaceItemEntityHasThumbnail();
                    item.id = cursor.getLong(0);
                    item.item_uuid = cursor.isNull(1) ? null : cursor.getString(1);
                    item.pws_uuid = cursor.isNull(2) ? null : cursor.getString(2);
                    item.item_type = cursor.getInt(3);
                    item.sub_item_type = cursor.getInt(4);
                    item.item_name = cursor.isNull(5) ? null : cursor.getString(5);
                    item.parent_uuid = cursor.isNull(6) ? null : cursor.getString(6);
                    item.position = cursor.getLong(7);
                    item.folder_count = cursor.getInt(8);
                    item.path = cursor.isNull(9) ? null : cursor.getString(9);
                    item.uri = cursor.isNull(10) ? null : cursor.getString(10);
                    item.text = cursor.isNull(11) ? null : cursor.getString(11);
                    item.update_time = cursor.getLong(12);
                    item.from_type = cursor.getInt(13);
                    item.from_pkg = cursor.isNull(14) ? null : cursor.getString(14);
                    item.from_desc = cursor.isNull(15) ? null : cursor.getString(15);
                    item.hashcode = cursor.isNull(16) ? null : cursor.getString(16);
                    item.exist = cursor.getInt(17);
                    item.mark = cursor.isNull(18) ? null : cursor.getString(18);
                    item.is_delete = cursor.getInt(19);
                    item.status = cursor.getInt(20);
                    item.device_udid = cursor.isNull(21) ? null : cursor.getString(21);
                    item.mDirty = cursor.getInt(22);
                    item.mIndexTime = cursor.getLong(23);
                    item.mPinnedTop = cursor.getLong(24);
                    item.mHide = cursor.getLong(25);
                    item.note_uuid = cursor.isNull(26) ? null : cursor.getString(26);
                    item.ratio = cursor.getFloat(27);
                    item.has_note = cursor.getInt(28);
                    item.mExtraJson = cursor.isNull(29) ? null : cursor.getString(29);
                    item.create_time = cursor.getLong(30);
                    item.from_activity = cursor.isNull(31) ? null : cursor.getString(31);
                    item.category = cursor.isNull(32) ? null : cursor.getString(32);
                    item.label = cursor.isNull(33) ? null : cursor.getString(33);
                    item.request_collection = cursor.getInt(34);
                    // columns 35 and 36 are not read
                    item.structInfo = cursor.isNull(37) ? null : cursor.getString(37);
                    item.rawUserData = cursor.isNull(38) ? null : cursor.getString(38);
                    boolean hasThumbnail = false;
                    if (cursor.getInt(39) != 0) {
                        hasThumbnail = true;
                    }
                    item.has_thumbnail = hasThumbnail;
                    list.add(item);
                }
            }
            finally {
                // As in the other branches, the cursor is closed before the mapped list is
                // returned.
                cursor.close();
            }
            return list;
        }
    }
}
