package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room-style data access for the workspace_item table. Every query reads all columns into a
 * WorkSpaceItemEntity, and every write runs inside its own database transaction.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemUpdater {
    public final AppDatabase_Impl database;
    public final ItemDataMapper insertAdapter2;
    public final ItemDataMapper deleteAdapter4;
    public final ItemDataMapper cacheProvider;
    public final ItemDataMapper setExtraStatement;

    /**
     * Returns visible, non-deleted items of one workspace under one parent. Pinned rows come
     * first, ordered by pinned_top DESC and then position DESC. Bind slots, in order, are:
     * pws_uuid, each device udid, each item type, then parent_uuid.
     */
    public final ArrayList queryItemsByParent(final String pws_uuid, final List device_udids, final HashSet item_types, final String parent_uuid) {
        // Rows whose device_udid is null pass the device filter whatever devices are passed, so
        // device-less items are always eligible.
        final StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
        final int deviceCount = ListQueryUtil.appendPlaceholders(device_udids, stringBuilder, ")) AND item_type in(");
        // The item-type placeholder count is taken from size(), so the set must not change between
        // this call and the binding loop below.
        final int size = item_types.size();
        StringUtil2.appendPlaceholders(size, stringBuilder);
        stringBuilder.append(") AND is_delete = 0 AND hide = 0 AND parent_uuid = ");
        stringBuilder.append("?");
        stringBuilder.append("  ORDER BY pinned_top DESC, position DESC");
        final String sql = stringBuilder.toString();
        // Slot 1 holds pws_uuid and slots 2..deviceCount+1 hold devices, so item types start at
        // deviceCount + 2. For example, 2 devices and 3 types give: pws at 1, devices at 2-3,
        // types at 4-6, parent at 7, and argCount = 3 + 4 = 7.
        final int itemTypeStart = deviceCount + 2;
        // the parent uuid is bound to the last placeholder
        final int argCount = size + itemTypeStart;
        final RoomSQLiteQuery query = RoomSQLiteQuery.f(argCount, sql);
        // SQL "= ?" bound to NULL is never true, so a null pws_uuid yields an empty list.
        if (pws_uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pws_uuid);
        }
        final Iterator iterator = device_udids.iterator();
        // Starts at 2 because slot 1 was taken by pws_uuid.
        int argIndex = 2;
        while (iterator.hasNext()) {
            final String deviceUdid = (String) iterator.next();
            if (deviceUdid == null) {
                query.bindNull(argIndex);
            }
            else {
                query.bindString(argIndex, deviceUdid);
            }
            ++argIndex;
        }
        final Iterator iterator2 = item_types.iterator();
        // Re-anchors at itemTypeStart rather than continuing from the device loop. This keeps the
        // type slots aligned with the SQL built from deviceCount, even if the device loop advanced
        // a different number of times.
        argIndex = itemTypeStart;
        while (iterator2.hasNext()) {
            // Elements must be Integer, or the cast throws. A null element binds NULL, which never
            // matches inside IN.
            final Integer itemType = (Integer) iterator2.next();
            if (itemType == null) {
                query.bindNull(argIndex);
            }
            else {
                query.bindLong(argIndex, itemType.intValue());
            }
            ++argIndex;
        }
        // argCount is the last slot. As with pws_uuid, a null parent matches no row.
        if (parent_uuid == null) {
            query.bindNull(argCount);
        }
        else {
            query.bindString(argCount, parent_uuid);
        }
        final RoomDatabase database = this.database;
        // Room refuses this blocking read when called from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor queryCursor = AppUtils.queryCursor(database, query);
        // Everything below runs in try so the cursor is closed even if mapping a row throws.
        try {
            final int idIndex = CursorUtil.o(queryCursor, "_id");
            final int uuidIndex = CursorUtil.o(queryCursor, "uuid");
            final int pwsUuidIndex = CursorUtil.o(queryCursor, "pws_uuid");
            final int itemTypeIndex = CursorUtil.o(queryCursor, "item_type");
            final int subItemTypeIndex = CursorUtil.o(queryCursor, "sub_item_type");
            final int itemNameIndex = CursorUtil.o(queryCursor, "item_name");
            final int parentUuidIndex = CursorUtil.o(queryCursor, "parent_uuid");
            final int positionIndex = CursorUtil.o(queryCursor, "position");
            final int folderCountIndex = CursorUtil.o(queryCursor, "folder_count");
            final int pathIndex = CursorUtil.o(queryCursor, "path");
            final int uriIndex = CursorUtil.o(queryCursor, "uri");
            final int textIndex = CursorUtil.o(queryCursor, "text");
            final int updateTimeIndex = CursorUtil.o(queryCursor, "update_time");
            final int fromTypeIndex = CursorUtil.o(queryCursor, "from_type");
            final int fromPkgIndex = CursorUtil.o(queryCursor, "from_pkg");
            final int fromDescIndex = CursorUtil.o(queryCursor, "from_desc");
            final int hashcodeIndex = CursorUtil.o(queryCursor, "hashcode");
            final int existIndex = CursorUtil.o(queryCursor, "exist");
            final int markIndex = CursorUtil.o(queryCursor, "mark");
            final int isDeleteIndex = CursorUtil.o(queryCursor, "is_delete");
            final int statusIndex = CursorUtil.o(queryCursor, "status");
            final int deviceUdidIndex = CursorUtil.o(queryCursor, "device_udid");
            final int thumbnailIndex = CursorUtil.o(queryCursor, "thumbnail");
            final int thumbnail2Index = CursorUtil.o(queryCursor, "thumbnail2");
            final int dirtyIndex = CursorUtil.o(queryCursor, "dirty");
            final int indexTimeIndex = CursorUtil.o(queryCursor, "index_time");
            final int pinnedTopIndex = CursorUtil.o(queryCursor, "pinned_top");
            final int hideIndex = CursorUtil.o(queryCursor, "hide");
            final int noteUuidIndex = CursorUtil.o(queryCursor, "note_uuid");
            final int ratioIndex = CursorUtil.o(queryCursor, "ratio");
            final int extraJsonIndex = CursorUtil.o(queryCursor, "extra_json");
            final int hasNoteIndex = CursorUtil.o(queryCursor, "has_note");
            final int createTimeIndex = CursorUtil.o(queryCursor, "create_time");
            final int fromActivityIndex = CursorUtil.o(queryCursor, "from_activity");
            final int categoryIndex = CursorUtil.o(queryCursor, "category");
            final int labelIndex = CursorUtil.o(queryCursor, "label");
            final int requestCollectionIndex = CursorUtil.o(queryCursor, "request_collection");
            final int rawUserDataIndex = CursorUtil.o(queryCursor, "rawUserData");
            final int relateUuidIndex = CursorUtil.o(queryCursor, "relateUuid");
            final int billsIndex = CursorUtil.o(queryCursor, "bills");
            final int structInfoIndex = CursorUtil.o(queryCursor, "struct_info");
            final int appUidIndex = CursorUtil.o(queryCursor, "app_uid");
            // Pre-sized to the row count, so the loop adds without resizing.
            final ArrayList<WorkSpaceItemEntity> list = new ArrayList<WorkSpaceItemEntity>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                final WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                // Text columns are null-checked so SQL NULL stays null in the entity. Numeric
                // columns go straight into primitive fields, which have no null state.
                workSpaceItemEntity.id = queryCursor.getLong(idIndex);
                if (queryCursor.isNull(uuidIndex)) {
                    workSpaceItemEntity.item_uuid = null;
                }
                else {
                    workSpaceItemEntity.item_uuid = queryCursor.getString(uuidIndex);
                }
                if (queryCursor.isNull(pwsUuidIndex)) {
                    workSpaceItemEntity.pws_uuid = null;
                }
                else {
                    workSpaceItemEntity.pws_uuid = queryCursor.getString(pwsUuidIndex);
                }
                workSpaceItemEntity.item_type = queryCursor.getInt(itemTypeIndex);
                workSpaceItemEntity.sub_item_type = queryCursor.getInt(subItemTypeIndex);
                if (queryCursor.isNull(itemNameIndex)) {
                    workSpaceItemEntity.item_name = null;
                }
                else {
                    workSpaceItemEntity.item_name = queryCursor.getString(itemNameIndex);
                }
                if (queryCursor.isNull(parentUuidIndex)) {
                    workSpaceItemEntity.parent_uuid = null;
                }
                else {
                    workSpaceItemEntity.parent_uuid = queryCursor.getString(parentUuidIndex);
                }
                workSpaceItemEntity.position = queryCursor.getLong(positionIndex);
                workSpaceItemEntity.folder_count = queryCursor.getInt(folderCountIndex);
                if (queryCursor.isNull(pathIndex)) {
                    workSpaceItemEntity.path = null;
                }
                else {
                    workSpaceItemEntity.path = queryCursor.getString(pathIndex);
                }
                if (queryCursor.isNull(uriIndex)) {
                    workSpaceItemEntity.uri = null;
                }
                else {
                    workSpaceItemEntity.uri = queryCursor.getString(uriIndex);
                }
                if (queryCursor.isNull(textIndex)) {
                    workSpaceItemEntity.text = null;
                }
                else {
                    workSpaceItemEntity.text = queryCursor.getString(textIndex);
                }
                workSpaceItemEntity.update_time = queryCursor.getLong(updateTimeIndex);
                workSpaceItemEntity.from_type = queryCursor.getInt(fromTypeIndex);
                if (queryCursor.isNull(fromPkgIndex)) {
                    workSpaceItemEntity.from_pkg = null;
                }
                else {
                    workSpaceItemEntity.from_pkg = queryCursor.getString(fromPkgIndex);
                }
                if (queryCursor.isNull(fromDescIndex)) {
                    workSpaceItemEntity.from_desc = null;
                }
                else {
                    workSpaceItemEntity.from_desc = queryCursor.getString(fromDescIndex);
                }
                if (queryCursor.isNull(hashcodeIndex)) {
                    workSpaceItemEntity.hashcode = null;
                }
                else {
                    workSpaceItemEntity.hashcode = queryCursor.getString(hashcodeIndex);
                }
                workSpaceItemEntity.exist = queryCursor.getInt(existIndex);
                if (queryCursor.isNull(markIndex)) {
                    workSpaceItemEntity.mark = null;
                }
                else {
                    workSpaceItemEntity.mark = queryCursor.getString(markIndex);
                }
                workSpaceItemEntity.is_delete = queryCursor.getInt(isDeleteIndex);
                workSpaceItemEntity.status = queryCursor.getInt(statusIndex);
                if (queryCursor.isNull(deviceUdidIndex)) {
                    workSpaceItemEntity.device_udid = null;
                }
                else {
                    workSpaceItemEntity.device_udid = queryCursor.getString(deviceUdidIndex);
                }
                if (queryCursor.isNull(thumbnailIndex)) {
                    workSpaceItemEntity.thumbnail = null;
                }
                else {
                    workSpaceItemEntity.thumbnail = queryCursor.getString(thumbnailIndex);
                }
                if (queryCursor.isNull(thumbnail2Index)) {
                    workSpaceItemEntity.thumbnail2 = null;
                }
                else {
                    workSpaceItemEntity.thumbnail2 = queryCursor.getString(thumbnail2Index);
                }
                workSpaceItemEntity.mDirty = queryCursor.getInt(dirtyIndex);
                workSpaceItemEntity.mIndexTime = queryCursor.getLong(indexTimeIndex);
                workSpaceItemEntity.mPinnedTop = queryCursor.getLong(pinnedTopIndex);
                workSpaceItemEntity.mHide = queryCursor.getLong(hideIndex);
                if (queryCursor.isNull(noteUuidIndex)) {
                    workSpaceItemEntity.note_uuid = null;
                }
                else {
                    workSpaceItemEntity.note_uuid = queryCursor.getString(noteUuidIndex);
                }
                workSpaceItemEntity.ratio = queryCursor.getFloat(ratioIndex);
                if (queryCursor.isNull(extraJsonIndex)) {
                    workSpaceItemEntity.mExtraJson = null;
                }
                else {
                    workSpaceItemEntity.mExtraJson = queryCursor.getString(extraJsonIndex);
                }
                workSpaceItemEntity.has_note = queryCursor.getInt(hasNoteIndex);
                workSpaceItemEntity.create_time = queryCursor.getLong(createTimeIndex);
                if (queryCursor.isNull(fromActivityIndex)) {
                    workSpaceItemEntity.from_activity = null;
                }
                else {
                    workSpaceItemEntity.from_activity = queryCursor.getString(fromActivityIndex);
                }
                if (queryCursor.isNull(categoryIndex)) {
                    workSpaceItemEntity.category = null;
                }
                else {
                    workSpaceItemEntity.category = queryCursor.getString(categoryIndex);
                }
                if (queryCursor.isNull(labelIndex)) {
                    workSpaceItemEntity.label = null;
                }
                else {
                    workSpaceItemEntity.label = queryCursor.getString(labelIndex);
                }
                workSpaceItemEntity.request_collection = queryCursor.getInt(requestCollectionIndex);
                if (queryCursor.isNull(rawUserDataIndex)) {
                    workSpaceItemEntity.rawUserData = null;
                }
                else {
                    workSpaceItemEntity.rawUserData = queryCursor.getString(rawUserDataIndex);
                }
                if (queryCursor.isNull(relateUuidIndex)) {
                    workSpaceItemEntity.relatedUuid = null;
                }
                else {
                    workSpaceItemEntity.relatedUuid = queryCursor.getString(relateUuidIndex);
                }
                if (queryCursor.isNull(billsIndex)) {
                    workSpaceItemEntity.bills = null;
                }
                else {
                    workSpaceItemEntity.bills = queryCursor.getString(billsIndex);
                }
                if (queryCursor.isNull(structInfoIndex)) {
                    workSpaceItemEntity.struct_info = null;
                }
                else {
                    workSpaceItemEntity.struct_info = queryCursor.getString(structInfoIndex);
                }
                workSpaceItemEntity.app_uid = queryCursor.getInt(appUidIndex);
                list.add(workSpaceItemEntity);
            }
            // Rows stay in the ORDER BY order of the query.
            return list;
        }
        finally {
            queryCursor.close();
            query.h();
        }
    }

    /**
     * Runs the shared statement held in setExtraStatement with text bound to slot 1 and value to
     * slot 2; null arguments bind SQL NULL. The statement is acquired from a shared pool and must
     * be returned on every path.
     */
    public final void updateTextFields(final String text, final String value) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement setExtraStatement = this.setExtraStatement;
        final SupportSQLiteStatement acquire = setExtraStatement.acquire();
        if (text == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, text);
        }
        if (value == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, value);
        }
        // The transaction begins only after binding, so a failure while binding leaves no
        // transaction open.
        database.beginTransaction();
        try {
            acquire.r();
            // Marked successful only when the statement returned normally. Otherwise
            // endTransaction rolls the write back.
            database.setTransactionSuccessful();
        }
        finally {
            // The transaction ends before the statement is released, and both run even when
            // execution throws, so the shared statement can be reused.
            database.endTransaction();
            setExtraStatement.release(acquire);
        }
    }

    /**
     * Returns non-deleted items of one workspace that match both the item-type and sub-item-type
     * sets. Unlike queryItemsByParent, hidden rows are kept and parent is not filtered. Bind
     * slots, in order, are: pws_uuid, devices, item types, sub-item types.
     */
    public final ArrayList queryItemsByFilters(final String pws_uuid, final List device_udids, final HashSet sub_item_types, final HashSet item_types) {
        // As in queryItemsByParent, rows with a null device_udid are kept regardless of the device
        // list.
        final StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ?  AND (device_udid is null or device_udid in (");
        final int deviceCount = ListQueryUtil.appendPlaceholders(device_udids, stringBuilder, ")) AND item_type in (");
        final int itemTypeCount = SetQueryUtil.appendPlaceholders(item_types, stringBuilder, ") AND sub_item_type in(");
        // Java evaluates arguments left to right, so the sub-item placeholders and the closing
        // ORDER BY are appended before toString() reads the builder. Moving the toString() call
        // earlier would drop the tail of the SQL. The total is deviceCount + 1 + itemTypeCount +
        // subCount. For example, 2 devices, 3 types and 1 sub-type give 7 slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.f(deviceCount + 1 + itemTypeCount
                + SetQueryUtil.appendPlaceholders(sub_item_types, stringBuilder, ") AND is_delete = 0 ORDER BY pinned_top DESC, position DESC"),
                stringBuilder.toString());
        // A null pws_uuid can never satisfy "= ?", so the result is empty.
        if (pws_uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pws_uuid);
        }
        final Iterator iterator = device_udids.iterator();
        // Slot 1 belongs to pws_uuid.
        int argIndex = 2;
        while (iterator.hasNext()) {
            final String deviceUdid = (String) iterator.next();
            if (deviceUdid == null) {
                query.bindNull(argIndex);
            }
            else {
                query.bindString(argIndex, deviceUdid);
            }
            ++argIndex;
        }
        // The item-type span follows pws_uuid and the devices, so with 2 devices it starts at 4.
        final int itemTypeStart = deviceCount + 2;
        final Iterator iterator2 = item_types.iterator();
        int itemTypeArg = itemTypeStart;
        while (iterator2.hasNext()) {
            // Elements must be Integer, or the cast throws. A null element binds NULL, which
            // matches nothing in IN.
            final Integer itemType = (Integer) iterator2.next();
            if (itemType == null) {
                query.bindNull(itemTypeArg);
            }
            else {
                query.bindLong(itemTypeArg, itemType.intValue());
            }
            ++itemTypeArg;
        }
        final Iterator iterator3 = sub_item_types.iterator();
        // Sub-item types start right after the item-type span. The count returned for item_types
        // must therefore equal the number of elements the loop above bound, or the two spans
        // overlap or leave a gap. With 2 devices and 3 types this starts at 7.
        int subItemTypeArg = itemTypeStart + itemTypeCount;
        while (iterator3.hasNext()) {
            final Integer subItemType = (Integer) iterator3.next();
            if (subItemType == null) {
                query.bindNull(subItemTypeArg);
            }
            else {
                query.bindLong(subItemTypeArg, subItemType.intValue());
            }
            ++subItemTypeArg;
        }
        final RoomDatabase database = this.database;
        // Room refuses this blocking read when called from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor queryCursor = AppUtils.queryCursor(database, query);
        // try ensures the cursor is closed even if mapping a row throws.
        try {
            final int idIndex = CursorUtil.o(queryCursor, "_id");
            final int uuidIndex = CursorUtil.o(queryCursor, "uuid");
            final int pwsUuidIndex = CursorUtil.o(queryCursor, "pws_uuid");
            final int itemTypeIndex = CursorUtil.o(queryCursor, "item_type");
            final int subItemTypeIndex = CursorUtil.o(queryCursor, "sub_item_type");
            final int itemNameIndex = CursorUtil.o(queryCursor, "item_name");
            final int parentUuidIndex = CursorUtil.o(queryCursor, "parent_uuid");
            final int positionIndex = CursorUtil.o(queryCursor, "position");
            final int folderCountIndex = CursorUtil.o(queryCursor, "folder_count");
            final int pathIndex = CursorUtil.o(queryCursor, "path");
            final int uriIndex = CursorUtil.o(queryCursor, "uri");
            final int textIndex = CursorUtil.o(queryCursor, "text");
            final int updateTimeIndex = CursorUtil.o(queryCursor, "update_time");
            final int fromTypeIndex = CursorUtil.o(queryCursor, "from_type");
            final int fromPkgIndex = CursorUtil.o(queryCursor, "from_pkg");
            final int fromDescIndex = CursorUtil.o(queryCursor, "from_desc");
            final int hashcodeIndex = CursorUtil.o(queryCursor, "hashcode");
            final int existIndex = CursorUtil.o(queryCursor, "exist");
            final int markIndex = CursorUtil.o(queryCursor, "mark");
            final int isDeleteIndex = CursorUtil.o(queryCursor, "is_delete");
            final int statusIndex = CursorUtil.o(queryCursor, "status");
            final int deviceUdidIndex = CursorUtil.o(queryCursor, "device_udid");
            final int thumbnailIndex = CursorUtil.o(queryCursor, "thumbnail");
            final int thumbnail2Index = CursorUtil.o(queryCursor, "thumbnail2");
            final int dirtyIndex = CursorUtil.o(queryCursor, "dirty");
            final int indexTimeIndex = CursorUtil.o(queryCursor, "index_time");
            final int pinnedTopIndex = CursorUtil.o(queryCursor, "pinned_top");
            final int hideIndex = CursorUtil.o(queryCursor, "hide");
            final int noteUuidIndex = CursorUtil.o(queryCursor, "note_uuid");
            final int ratioIndex = CursorUtil.o(queryCursor, "ratio");
            final int extraJsonIndex = CursorUtil.o(queryCursor, "extra_json");
            final int hasNoteIndex = CursorUtil.o(queryCursor, "has_note");
            final int createTimeIndex = CursorUtil.o(queryCursor, "create_time");
            final int fromActivityIndex = CursorUtil.o(queryCursor, "from_activity");
            final int categoryIndex = CursorUtil.o(queryCursor, "category");
            final int labelIndex = CursorUtil.o(queryCursor, "label");
            final int requestCollectionIndex = CursorUtil.o(queryCursor, "request_collection");
            final int rawUserDataIndex = CursorUtil.o(queryCursor, "rawUserData");
            final int relateUuidIndex = CursorUtil.o(queryCursor, "relateUuid");
            final int billsIndex = CursorUtil.o(queryCursor, "bills");
            final int structInfoIndex = CursorUtil.o(queryCursor, "struct_info");
            final int appUidIndex = CursorUtil.o(queryCursor, "app_uid");
            final ArrayList<WorkSpaceItemEntity> list = new ArrayList<WorkSpaceItemEntity>(queryCursor.getCount());
            // Each row is mapped in full. Text columns keep SQL NULL as null, and numeric columns
            // land in primitive fields.
            while (queryCursor.moveToNext()) {
                final WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = queryCursor.getLong(idIndex);
                if (queryCursor.isNull(uuidIndex)) {
                    workSpaceItemEntity.item_uuid = null;
                }
                else {
                    workSpaceItemEntity.item_uuid = queryCursor.getString(uuidIndex);
                }
                if (queryCursor.isNull(pwsUuidIndex)) {
                    workSpaceItemEntity.pws_uuid = null;
                }
                else {
                    workSpaceItemEntity.pws_uuid = queryCursor.getString(pwsUuidIndex);
                }
                workSpaceItemEntity.item_type = queryCursor.getInt(itemTypeIndex);
                workSpaceItemEntity.sub_item_type = queryCursor.getInt(subItemTypeIndex);
                if (queryCursor.isNull(itemNameIndex)) {
                    workSpaceItemEntity.item_name = null;
                }
                else {
                    workSpaceItemEntity.item_name = queryCursor.getString(itemNameIndex);
                }
                if (queryCursor.isNull(parentUuidIndex)) {
                    workSpaceItemEntity.parent_uuid = null;
                }
                else {
                    workSpaceItemEntity.parent_uuid = queryCursor.getString(parentUuidIndex);
                }
                workSpaceItemEntity.position = queryCursor.getLong(positionIndex);
                workSpaceItemEntity.folder_count = queryCursor.getInt(folderCountIndex);
                if (queryCursor.isNull(pathIndex)) {
                    workSpaceItemEntity.path = null;
                }
                else {
                    workSpaceItemEntity.path = queryCursor.getString(pathIndex);
                }
                if (queryCursor.isNull(uriIndex)) {
                    workSpaceItemEntity.uri = null;
                }
                else {
                    workSpaceItemEntity.uri = queryCursor.getString(uriIndex);
                }
                if (queryCursor.isNull(textIndex)) {
                    workSpaceItemEntity.text = null;
                }
                else {
                    workSpaceItemEntity.text = queryCursor.getString(textIndex);
                }
                workSpaceItemEntity.update_time = queryCursor.getLong(updateTimeIndex);
                workSpaceItemEntity.from_type = queryCursor.getInt(fromTypeIndex);
                if (queryCursor.isNull(fromPkgIndex)) {
                    workSpaceItemEntity.from_pkg = null;
                }
                else {
                    workSpaceItemEntity.from_pkg = queryCursor.getString(fromPkgIndex);
                }
                if (queryCursor.isNull(fromDescIndex)) {
                    workSpaceItemEntity.from_desc = null;
                }
                else {
                    workSpaceItemEntity.from_desc = queryCursor.getString(fromDescIndex);
                }
                if (queryCursor.isNull(hashcodeIndex)) {
                    workSpaceItemEntity.hashcode = null;
                }
                else {
                    workSpaceItemEntity.hashcode = queryCursor.getString(hashcodeIndex);
                }
                workSpaceItemEntity.exist = queryCursor.getInt(existIndex);
                if (queryCursor.isNull(markIndex)) {
                    workSpaceItemEntity.mark = null;
                }
                else {
                    workSpaceItemEntity.mark = queryCursor.getString(markIndex);
                }
                workSpaceItemEntity.is_delete = queryCursor.getInt(isDeleteIndex);
                workSpaceItemEntity.status = queryCursor.getInt(statusIndex);
                if (queryCursor.isNull(deviceUdidIndex)) {
                    workSpaceItemEntity.device_udid = null;
                }
                else {
                    workSpaceItemEntity.device_udid = queryCursor.getString(deviceUdidIndex);
                }
                if (queryCursor.isNull(thumbnailIndex)) {
                    workSpaceItemEntity.thumbnail = null;
                }
                else {
                    workSpaceItemEntity.thumbnail = queryCursor.getString(thumbnailIndex);
                }
                if (queryCursor.isNull(thumbnail2Index)) {
                    workSpaceItemEntity.thumbnail2 = null;
                }
                else {
                    workSpaceItemEntity.thumbnail2 = queryCursor.getString(thumbnail2Index);
                }
                workSpaceItemEntity.mDirty = queryCursor.getInt(dirtyIndex);
                workSpaceItemEntity.mIndexTime = queryCursor.getLong(indexTimeIndex);
                workSpaceItemEntity.mPinnedTop = queryCursor.getLong(pinnedTopIndex);
                workSpaceItemEntity.mHide = queryCursor.getLong(hideIndex);
                if (queryCursor.isNull(noteUuidIndex)) {
                    workSpaceItemEntity.note_uuid = null;
                }
                else {
                    workSpaceItemEntity.note_uuid = queryCursor.getString(noteUuidIndex);
                }
                workSpaceItemEntity.ratio = queryCursor.getFloat(ratioIndex);
                if (queryCursor.isNull(extraJsonIndex)) {
                    workSpaceItemEntity.mExtraJson = null;
                }
                else {
                    workSpaceItemEntity.mExtraJson = queryCursor.getString(extraJsonIndex);
                }
                workSpaceItemEntity.has_note = queryCursor.getInt(hasNoteIndex);
                workSpaceItemEntity.create_time = queryCursor.getLong(createTimeIndex);
                if (queryCursor.isNull(fromActivityIndex)) {
                    workSpaceItemEntity.from_activity = null;
                }
                else {
                    workSpaceItemEntity.from_activity = queryCursor.getString(fromActivityIndex);
                }
                if (queryCursor.isNull(categoryIndex)) {
                    workSpaceItemEntity.category = null;
                }
                else {
                    workSpaceItemEntity.category = queryCursor.getString(categoryIndex);
                }
                if (queryCursor.isNull(labelIndex)) {
                    workSpaceItemEntity.label = null;
                }
                else {
                    workSpaceItemEntity.label = queryCursor.getString(labelIndex);
                }
                workSpaceItemEntity.request_collection = queryCursor.getInt(requestCollectionIndex);
                if (queryCursor.isNull(rawUserDataIndex)) {
                    workSpaceItemEntity.rawUserData = null;
                }
                else {
                    workSpaceItemEntity.rawUserData = queryCursor.getString(rawUserDataIndex);
                }
                if (queryCursor.isNull(relateUuidIndex)) {
                    workSpaceItemEntity.relatedUuid = null;
                }
                else {
                    workSpaceItemEntity.relatedUuid = queryCursor.getString(relateUuidIndex);
                }
                if (queryCursor.isNull(billsIndex)) {
                    workSpaceItemEntity.bills = null;
                }
                else {
                    workSpaceItemEntity.bills = queryCursor.getString(billsIndex);
                }
                if (queryCursor.isNull(structInfoIndex)) {
                    workSpaceItemEntity.struct_info = null;
                }
                else {
                    workSpaceItemEntity.struct_info = queryCursor.getString(structInfoIndex);
                }
                workSpaceItemEntity.app_uid = queryCursor.getInt(appUidIndex);
                list.add(workSpaceItemEntity);
            }
            return list;
        }
        finally {
            queryCursor.close();
            query.h();
        }
    }

    /**
     * Sets parent_uuid to text for every row whose uuid is in the set, and marks those rows dirty
     * = 1 in the same statement, so a moved row is always flagged. A null text stores NULL as the
     * parent.
     */
    public final void moveItemsToParent(final String text, final HashSet set) {
        final AppDatabase_Impl database = this.database;
        final StringBuilder builder = StringFormatter.startStatementBuilder(database, "UPDATE workspace_item SET parent_uuid = ?, dirty = 1 WHERE uuid in (");
        // The placeholder count comes from size(), so the set must stay unchanged until the
        // binding loop finishes.
        StringUtil2.appendPlaceholders(set.size(), builder);
        builder.append(")");
        final SupportSQLiteStatement compileStatement = database.compileStatement(builder.toString());
        if (text == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, text);
        }
        final Iterator iterator = set.iterator();
        // Slot 1 is the new parent, so uuids start at 2. For example, 3 uuids occupy slots 2-4.
        int argIndex = 2;
        while (iterator.hasNext()) {
            // Elements must be String, or the cast throws. A null uuid binds NULL and updates no
            // row.
            final String uuid = (String) iterator.next();
            if (uuid == null) {
                compileStatement.bindNull(argIndex);
            }
            else {
                compileStatement.bindString(argIndex, uuid);
            }
            ++argIndex;
        }
        // The update runs as one transaction, so either all matching rows move or none do.
        database.beginTransaction();
        try {
            compileStatement.r();
            // Skipped when execution throws, and endTransaction then rolls back.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }
}
