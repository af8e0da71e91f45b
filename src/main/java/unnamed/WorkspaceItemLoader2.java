/*
 * Loads workspace items matching one pws uuid, a set of item types, a set of device udids and one
 * parent uuid, and stores the list in owner.items. With useAltQuery set, the DAO's
 * queryItemsByParent does all the work. Otherwise the method builds the SQL text with one
 * placeholder per set element, binds the arguments by position and runs the query on the DAO's
 * Room database. Each row is then mapped onto a new WorkSpaceItemEntity. Only rows with is_delete
 * and hide both 0 are returned, ordered by descending pinned_top, then descending position.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import androidx.room.RoomDatabase;

public final class WorkspaceItemLoader2 implements Runnable {
    public final String parentUuid;
    public final boolean useAltQuery;
    public final String pwsUuid;
    public final AppDatabase database;
    /**
     * Raw sets. In the hand-built path each element is cast when bound, so deviceUdids must hold
     * Strings and itemTypes Integers; null elements are bound as SQL NULL.
     */
    public final HashSet deviceUdids;
    public final HashSet itemTypes;
    /**
     * Receives the loaded list in its items field.
     */
    public final WorkSpaceItemRepository owner;

    public WorkspaceItemLoader2(
            WorkSpaceItemRepository owner,
            boolean useAltQuery,
            AppDatabase database,
            String pwsUuid,
            HashSet deviceUdids,
            HashSet itemTypes,
            String parentUuid) {
        this.owner = owner;
        this.useAltQuery = useAltQuery;
        this.database = database;
        this.pwsUuid = pwsUuid;
        this.deviceUdids = deviceUdids;
        this.itemTypes = itemTypes;
        this.parentUuid = parentUuid;
    }

    @Override
    public final void run() {
        // Opening of the query; the placeholder lists and the remaining clauses are appended
        // below.
        var select = "SELECT * FROM workspace_item WHERE pws_uuid = ? AND item_type in(";
        // The flag picks between the DAO's own method and the hand-built query below, and both
        // paths end by assigning owner.items.
        if (useAltQuery) {
            // The udid set is copied into a list for this call, while itemTypes is passed as the
            // set itself.
            owner.items = ((WorkSpaceItemDaoImpl) database.getDao13()).queryItemsByParent(pwsUuid, new ArrayList(deviceUdids), itemTypes, parentUuid);
        } else {
            WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) database.getDao13();
            // The helper receives the DAO and the SQL prefix, and the builder it returns is
            // extended by every append below.
            StringBuilder newStringBuilder = StringHelpers.newStringBuilder(workSpaceItemDaoImpl, select);
            // Appends the item-type placeholders plus the text that opens the udid list. Its
            // return value is taken as the number of item-type arguments, so it has to equal
            // itemTypes.size() for the positions computed below to line up with the binding loop.
            int itemTypeCount = CollectPreferenceLogger.appendIntPlaceholders(itemTypes, newStringBuilder, ") AND device_udid in(");
            int size = deviceUdids.size();
            // One placeholder per udid, and the count must match the udid binding loop.
            StringUtil2.appendPlaceholders(size, newStringBuilder);
            // The parent is compared with =, so a null parentUuid, bound as NULL, matches no row;
            // the same holds for a null pwsUuid.
            newStringBuilder.append(") AND is_delete = 0 AND hide = 0  AND parent_uuid = ");
            newStringBuilder.append("?");
            newStringBuilder.append(" ORDER BY pinned_top DESC, position DESC");
            // arguments: 1 = pws_uuid, then the item types, then the device udids, last the parent uuid
            int firstUdidIndex = itemTypeCount + 2;
            int parentIndex = firstUdidIndex + size;
            // The argument count equals parentIndex, the last position bound below (7 in that
            // example).
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(parentIndex, newStringBuilder.toString());
            // Position 1 always holds pws_uuid, and null is bound explicitly as SQL NULL rather
            // than as text.
            if (pwsUuid == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, pwsUuid);
            }
            // Types take positions 2 upward in the set's iteration order, and order inside an IN
            // list does not change which rows match.
            Iterator it = itemTypes.iterator();
            int typeIndex = 2;
            while (it.hasNext()) {
                // An element that is not an Integer fails this cast with ClassCastException.
                Integer num = (Integer) it.next();
                if (num == null) {
                    acquire.bindNull(typeIndex);
                } else {
                    // Each type is bound as a long integer value.
                    acquire.bindLong(typeIndex, (long) num.intValue());
                }
                // Advanced for null elements too, so every set element keeps exactly one position.
                typeIndex++;
            }
            // Udids continue right after the last type position.
            Iterator it2 = deviceUdids.iterator();
            int udidIndex = firstUdidIndex;
            while (it2.hasNext()) {
                String udid = (String) it2.next();
                if (udid == null) {
                    acquire.bindNull(udidIndex);
                } else {
                    acquire.bindString(udidIndex, udid);
                }
                udidIndex++;
            }
            // Bound last, at the position reserved after all udids.
            if (parentUuid == null) {
                acquire.bindNull(parentIndex);
            } else {
                acquire.bindString(parentIndex, parentUuid);
            }
            RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
            // Room's guard against running this blocking query inside a suspending transaction,
            // checked before the cursor opens.
            roomDatabase.assertNotSuspendingTransaction();
            // From here on, the cursor and the query object must be released on every path, which
            // the try and catch below ensure.
            Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
            try {
                // Alias of acquire used for the release on success.
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                // Column positions are looked up by name once, before the loop, rather than for
                // every row.
                int columnIndex = CursorUtil.getColumnIndex(queryCursor, "_id");
                int columnIndex2 = CursorUtil.getColumnIndex(queryCursor, "uuid");
                int columnIndex3 = CursorUtil.getColumnIndex(queryCursor, "pws_uuid");
                int columnIndex4 = CursorUtil.getColumnIndex(queryCursor, "item_type");
                int columnIndex5 = CursorUtil.getColumnIndex(queryCursor, "sub_item_type");
                int columnIndex6 = CursorUtil.getColumnIndex(queryCursor, "item_name");
                int columnIndex7 = CursorUtil.getColumnIndex(queryCursor, "parent_uuid");
                int columnIndex8 = CursorUtil.getColumnIndex(queryCursor, "position");
                int columnIndex9 = CursorUtil.getColumnIndex(queryCursor, "folder_count");
                int columnIndex10 = CursorUtil.getColumnIndex(queryCursor, "path");
                int columnIndex11 = CursorUtil.getColumnIndex(queryCursor, "uri");
                int columnIndex12 = CursorUtil.getColumnIndex(queryCursor, "text");
                int columnIndex13 = CursorUtil.getColumnIndex(queryCursor, "update_time");
                int columnIndex14 = CursorUtil.getColumnIndex(queryCursor, "from_type");
                int columnIndex15 = CursorUtil.getColumnIndex(queryCursor, "from_pkg");
                int columnIndex16 = CursorUtil.getColumnIndex(queryCursor, "from_desc");
                int columnIndex17 = CursorUtil.getColumnIndex(queryCursor, "hashcode");
                int columnIndex18 = CursorUtil.getColumnIndex(queryCursor, "exist");
                int columnIndex19 = CursorUtil.getColumnIndex(queryCursor, "mark");
                int columnIndex20 = CursorUtil.getColumnIndex(queryCursor, "is_delete");
                int columnIndex21 = CursorUtil.getColumnIndex(queryCursor, "status");
                int columnIndex22 = CursorUtil.getColumnIndex(queryCursor, "device_udid");
                int columnIndex23 = CursorUtil.getColumnIndex(queryCursor, "thumbnail");
                int columnIndex24 = CursorUtil.getColumnIndex(queryCursor, "thumbnail2");
                int columnIndex25 = CursorUtil.getColumnIndex(queryCursor, "dirty");
                int columnIndex26 = CursorUtil.getColumnIndex(queryCursor, "index_time");
                int columnIndex27 = CursorUtil.getColumnIndex(queryCursor, "pinned_top");
                int columnIndex28 = CursorUtil.getColumnIndex(queryCursor, "hide");
                int columnIndex29 = CursorUtil.getColumnIndex(queryCursor, "note_uuid");
                int columnIndex30 = CursorUtil.getColumnIndex(queryCursor, "ratio");
                int columnIndex31 = CursorUtil.getColumnIndex(queryCursor, "extra_json");
                int columnIndex32 = CursorUtil.getColumnIndex(queryCursor, "has_note");
                int columnIndex33 = CursorUtil.getColumnIndex(queryCursor, "create_time");
                int columnIndex34 = CursorUtil.getColumnIndex(queryCursor, "from_activity");
                int columnIndex35 = CursorUtil.getColumnIndex(queryCursor, "category");
                int columnIndex36 = CursorUtil.getColumnIndex(queryCursor, "label");
                int columnIndex37 = CursorUtil.getColumnIndex(queryCursor, "request_collection");
                int columnIndex38 = CursorUtil.getColumnIndex(queryCursor, "rawUserData");
                int columnIndex39 = CursorUtil.getColumnIndex(queryCursor, "relateUuid");
                int columnIndex40 = CursorUtil.getColumnIndex(queryCursor, "bills");
                int columnIndex41 = CursorUtil.getColumnIndex(queryCursor, "struct_info");
                // app_uid is the last column mapped, so a new column needs a lookup here and an
                // assignment in the loop.
                int columnIndex42 = CursorUtil.getColumnIndex(queryCursor, "app_uid");

                // Pre-sized to the row count, so an empty result still yields an empty list, not
                // null.
                var items = new ArrayList(queryCursor.getCount());
                // A fresh cursor sits before the first row, so every row, including the first, is
                // read inside this loop.
                while (queryCursor.moveToNext()) {
                    var workSpaceItemEntity = new WorkSpaceItemEntity();
                    // Text columns below go through isNull so SQL NULL becomes a Java null, while
                    // numeric columns are read directly without that check.
                    workSpaceItemEntity.id = queryCursor.getLong(columnIndex);
                    // The uuid column fills item_uuid.
                    if (queryCursor.isNull(columnIndex2)) {
                        workSpaceItemEntity.item_uuid = null;
                    } else {
                        workSpaceItemEntity.item_uuid = queryCursor.getString(columnIndex2);
                    }
                    if (queryCursor.isNull(columnIndex3)) {
                        workSpaceItemEntity.pws_uuid = null;
                    } else {
                        workSpaceItemEntity.pws_uuid = queryCursor.getString(columnIndex3);
                    }
                    workSpaceItemEntity.item_type = queryCursor.getInt(columnIndex4);
                    workSpaceItemEntity.sub_item_type = queryCursor.getInt(columnIndex5);
                    if (queryCursor.isNull(columnIndex6)) {
                        workSpaceItemEntity.item_name = null;
                    } else {
                        workSpaceItemEntity.item_name = queryCursor.getString(columnIndex6);
                    }
                    if (queryCursor.isNull(columnIndex7)) {
                        workSpaceItemEntity.parent_uuid = null;
                    } else {
                        workSpaceItemEntity.parent_uuid = queryCursor.getString(columnIndex7);
                    }
                    // _id, position, update_time, index_time, pinned_top, hide and create_time are
                    // read as long, ratio as float, and the other numeric columns as int.
                    workSpaceItemEntity.position = queryCursor.getLong(columnIndex8);
                    workSpaceItemEntity.folder_count = queryCursor.getInt(columnIndex9);
                    if (queryCursor.isNull(columnIndex10)) {
                        workSpaceItemEntity.path = null;
                    } else {
                        workSpaceItemEntity.path = queryCursor.getString(columnIndex10);
                    }
                    if (queryCursor.isNull(columnIndex11)) {
                        workSpaceItemEntity.uri = null;
                    } else {
                        workSpaceItemEntity.uri = queryCursor.getString(columnIndex11);
                    }
                    if (queryCursor.isNull(columnIndex12)) {
                        workSpaceItemEntity.text = null;
                    } else {
                        workSpaceItemEntity.text = queryCursor.getString(columnIndex12);
                    }
                    workSpaceItemEntity.update_time = queryCursor.getLong(columnIndex13);
                    workSpaceItemEntity.from_type = queryCursor.getInt(columnIndex14);
                    if (queryCursor.isNull(columnIndex15)) {
                        workSpaceItemEntity.from_pkg = null;
                    } else {
                        workSpaceItemEntity.from_pkg = queryCursor.getString(columnIndex15);
                    }
                    if (queryCursor.isNull(columnIndex16)) {
                        workSpaceItemEntity.from_desc = null;
                    } else {
                        workSpaceItemEntity.from_desc = queryCursor.getString(columnIndex16);
                    }
                    if (queryCursor.isNull(columnIndex17)) {
                        workSpaceItemEntity.hashcode = null;
                    } else {
                        workSpaceItemEntity.hashcode = queryCursor.getString(columnIndex17);
                    }
                    workSpaceItemEntity.exist = queryCursor.getInt(columnIndex18);
                    if (queryCursor.isNull(columnIndex19)) {
                        workSpaceItemEntity.mark = null;
                    } else {
                        workSpaceItemEntity.mark = queryCursor.getString(columnIndex19);
                    }
                    // Always 0 here, since the query keeps only rows with is_delete = 0.
                    workSpaceItemEntity.is_delete = queryCursor.getInt(columnIndex20);
                    workSpaceItemEntity.status = queryCursor.getInt(columnIndex21);
                    if (queryCursor.isNull(columnIndex22)) {
                        workSpaceItemEntity.device_udid = null;
                    } else {
                        workSpaceItemEntity.device_udid = queryCursor.getString(columnIndex22);
                    }
                    if (queryCursor.isNull(columnIndex23)) {
                        workSpaceItemEntity.thumbnail = null;
                    } else {
                        workSpaceItemEntity.thumbnail = queryCursor.getString(columnIndex23);
                    }
                    if (queryCursor.isNull(columnIndex24)) {
                        workSpaceItemEntity.thumbnail2 = null;
                    } else {
                        workSpaceItemEntity.thumbnail2 = queryCursor.getString(columnIndex24);
                    }
                    // dirty, index_time, pinned_top and hide land in the prefixed fields mDirty,
                    // mIndexTime, mPinnedTop and mHide.
                    workSpaceItemEntity.mDirty = queryCursor.getInt(columnIndex25);
                    workSpaceItemEntity.mIndexTime = queryCursor.getLong(columnIndex26);
                    workSpaceItemEntity.mPinnedTop = queryCursor.getLong(columnIndex27);
                    // Always 0 here, because the query filters on hide = 0.
                    workSpaceItemEntity.mHide = queryCursor.getLong(columnIndex28);
                    if (queryCursor.isNull(columnIndex29)) {
                        workSpaceItemEntity.note_uuid = null;
                    } else {
                        workSpaceItemEntity.note_uuid = queryCursor.getString(columnIndex29);
                    }
                    // ratio is the only column read as float.
                    workSpaceItemEntity.ratio = queryCursor.getFloat(columnIndex30);
                    // The extra_json column maps to mExtraJson.
                    if (queryCursor.isNull(columnIndex31)) {
                        workSpaceItemEntity.mExtraJson = null;
                    } else {
                        workSpaceItemEntity.mExtraJson = queryCursor.getString(columnIndex31);
                    }
                    workSpaceItemEntity.has_note = queryCursor.getInt(columnIndex32);
                    workSpaceItemEntity.create_time = queryCursor.getLong(columnIndex33);
                    if (queryCursor.isNull(columnIndex34)) {
                        workSpaceItemEntity.from_activity = null;
                    } else {
                        workSpaceItemEntity.from_activity = queryCursor.getString(columnIndex34);
                    }
                    if (queryCursor.isNull(columnIndex35)) {
                        workSpaceItemEntity.category = null;
                    } else {
                        workSpaceItemEntity.category = queryCursor.getString(columnIndex35);
                    }
                    if (queryCursor.isNull(columnIndex36)) {
                        workSpaceItemEntity.label = null;
                    } else {
                        workSpaceItemEntity.label = queryCursor.getString(columnIndex36);
                    }
                    workSpaceItemEntity.request_collection = queryCursor.getInt(columnIndex37);
                    if (queryCursor.isNull(columnIndex38)) {
                        workSpaceItemEntity.rawUserData = null;
                    } else {
                        workSpaceItemEntity.rawUserData = queryCursor.getString(columnIndex38);
                    }
                    // The relateUuid column fills relatedUuid, whose name differs by one letter.
                    if (queryCursor.isNull(columnIndex39)) {
                        workSpaceItemEntity.relatedUuid = null;
                    } else {
                        workSpaceItemEntity.relatedUuid = queryCursor.getString(columnIndex39);
                    }
                    if (queryCursor.isNull(columnIndex40)) {
                        workSpaceItemEntity.bills = null;
                    } else {
                        workSpaceItemEntity.bills = queryCursor.getString(columnIndex40);
                    }
                    if (queryCursor.isNull(columnIndex41)) {
                        workSpaceItemEntity.struct_info = null;
                    } else {
                        workSpaceItemEntity.struct_info = queryCursor.getString(columnIndex41);
                    }
                    workSpaceItemEntity.app_uid = queryCursor.getInt(columnIndex42);
                    // Rows are added in cursor order, which follows the ORDER BY clause.
                    items.add(workSpaceItemEntity);
                }
                // The cursor is closed and the query released before the list is published, so
                // owner.items is set only after every row was read.
                queryCursor.close();
                roomSQLiteQuery.release();
                // Replaces the owner's list with the new one rather than adding to it.
                owner.items = items;
            } catch (Throwable th) {
                queryCursor.close();
                acquire.release();
                throw th;
            }
        }
    }
}
