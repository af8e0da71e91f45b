package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room data-access implementation for the workspace_item table. The queries build their SQL on
 * every call because their IN lists vary in length. The fixed-shape updates reuse shared
 * statements held in the fields.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceItemDao {

    public final AppDatabase_Impl database;

    public final WorkSpaceItemStatement renameAdapter;

    public final de5 deleteAdapter4,
            insertAdapter2;

    public final de5 deleteByUuidStatement,
            deleteByPwsStatement;

    public final WorkSpaceItemStatement insertMiniAdapter;

    /**
     * Returns the live (is_delete = 0) children of parentUuid in workspace workspaceUuid. Matching
     * rows have device_udid null or in list, item_type in hashSet2 and sub_item_type in hashSet.
     * Pinned rows come first (pinned_top DESC), then higher position first. Hidden rows are not
     * excluded here.
     */
    @Override
    public final ArrayList queryChildItems2(String workspaceUuid,
                                            List list, HashSet hashSet, HashSet hashSet2, String parentUuid) {
        int i;
        int i2;
        int i3;
        StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? "
                + " AND (device_udid is null or device_udid in (");
        // The returned count is taken as the number of udid placeholders written. The suffix
        // closes both the udid list and the parenthesized null-or-in group around it.
        int udidSize = QueryPlaceholderUtils.appendListPlaceholders(list, stringBuilder, ")) AND item_type in (");
        // Same pattern for item types. The suffix opens the sub_item_type list, whose placeholders
        // are written on the next lines.
        int typeSize = CollectPreferenceLogger.appendSetPlaceholders(hashSet2, stringBuilder, ") AND sub_item_type in(");
        // Sizes are read before binding. The list and sets must not change until binding ends, or
        // the placeholder counts and the bound values would disagree.
        int subTypeSize = hashSet.size();
        StringUtil2.appendPlaceholders(subTypeSize, stringBuilder);
        stringBuilder.append(")");
        stringBuilder.append(" AND parent_uuid = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND is_delete = 0 ORDER BY pinned_top DESC, position DESC");
        String string = stringBuilder.toString();
        // Bind indexes are 1-based and follow the placeholder order of the SQL: 1 is pws_uuid, 2
        // to udidSize+1 are the udids, item types start at i, sub types start at i2, and
        // parent_uuid is last at i3. With 2 udids, 3 item types and 1 sub type: i = 4, i2 = 7, i3
        // = 8, so 8 arguments in all.
        i = udidSize + 2;
        i2 = typeSize + i;
        i3 = i2 + subTypeSize;
        // i3 is both the index of the last argument and the argument count passed with the SQL.
        // Any change to the placeholders above must keep these sums in step.
        RoomSQLiteQuery roomSQLiteStatement = RoomSQLiteQuery.f(i3, string);
        if (workspaceUuid == null) {
            roomSQLiteStatement.W(1);
        } else {
            roomSQLiteStatement.d(1, workspaceUuid);
        }
        int i4 = 2;
        // Each element must be a String, or the cast fails inside the loop. Elements are bound in
        // list order, starting right after pws_uuid.
        for (String s : (List<String>) list) {
            if (s == null) {
                roomSQLiteStatement.W(i4);
            } else {
                roomSQLiteStatement.d(i4, s);
            }
            i4++;
        }
        int i5 = i;
        // hashSet2 fills the item_type list and hashSet fills the sub_item_type list, the reverse
        // of their parameter order. Swapping them would filter item types by sub type values.
        Iterator it = hashSet2.iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                roomSQLiteStatement.W(i5);
            } else {
                roomSQLiteStatement.g(i5, num.intValue());
            }
            i5++;
        }
        // Set iteration order is unspecified. That is harmless because every value feeds the same
        // IN list.
        Iterator it2 = hashSet.iterator();
        int i6 = i2;
        while (it2.hasNext()) {
            Integer num2 = (Integer) it2.next();
            if (num2 == null) {
                roomSQLiteStatement.W(i6);
            } else {
                roomSQLiteStatement.g(i6, num2.intValue());
            }
            i6++;
        }
        if (parentUuid == null) {
            roomSQLiteStatement.W(i3);
        } else {
            roomSQLiteStatement.d(i3, parentUuid);
        }
        RoomDatabase roomDatabase = this.database;
        // This Room guard runs before the cursor is opened, so this blocking read is refused
        // inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = AppUtils.queryCursor(roomDatabase, roomSQLiteStatement);
        try {
            int columnIndex = CursorUtil.o(query, "_id");
            int columnIndex2 = CursorUtil.o(query, "uuid");
            int columnIndex3 = CursorUtil.o(query, "pws_uuid");
            int columnIndex4 = CursorUtil.o(query, "item_type");
            int columnIndex5 = CursorUtil.o(query, "sub_item_type");
            int columnIndex6 = CursorUtil.o(query, "item_name");
            int columnIndex7 = CursorUtil.o(query, "parent_uuid");
            int columnIndex8 = CursorUtil.o(query, "position");
            int columnIndex9 = CursorUtil.o(query, "folder_count");
            int columnIndex10 = CursorUtil.o(query, "path");
            int columnIndex11 = CursorUtil.o(query, "uri");
            int columnIndex12 = CursorUtil.o(query, "text");
            int columnIndex13 = CursorUtil.o(query, "update_time");
            int columnIndex14 = CursorUtil.o(query, "from_type");
            int columnIndex15 = CursorUtil.o(query, "from_pkg");
            int columnIndex16 = CursorUtil.o(query, "from_desc");
            int columnIndex17 = CursorUtil.o(query, "hashcode");
            int columnIndex18 = CursorUtil.o(query, "exist");
            int columnIndex19 = CursorUtil.o(query, "mark");
            int columnIndex20 = CursorUtil.o(query, "is_delete");
            int columnIndex21 = CursorUtil.o(query, "status");
            int columnIndex22 = CursorUtil.o(query, "device_udid");
            int columnIndex23 = CursorUtil.o(query, "thumbnail");
            int columnIndex24 = CursorUtil.o(query, "thumbnail2");
            int columnIndex25 = CursorUtil.o(query, "dirty");
            int columnIndex26 = CursorUtil.o(query, "index_time");
            int columnIndex27 = CursorUtil.o(query, "pinned_top");
            int columnIndex28 = CursorUtil.o(query, "hide");
            int columnIndex29 = CursorUtil.o(query, "note_uuid");
            int columnIndex30 = CursorUtil.o(query, "ratio");
            int columnIndex31 = CursorUtil.o(query, "extra_json");
            int columnIndex32 = CursorUtil.o(query, "has_note");
            int columnIndex33 = CursorUtil.o(query, "create_time");
            int columnIndex34 = CursorUtil.o(query, "from_activity");
            int columnIndex35 = CursorUtil.o(query, "category");
            int columnIndex36 = CursorUtil.o(query, "label");
            int columnIndex37 = CursorUtil.o(query, "request_collection");
            // The column is spelled relateUuid while the field is relatedUuid. The string must
            // match the table column, not the field.
            int columnIndex38 = CursorUtil.o(query, "rawUserData");
            int columnIndex39 = CursorUtil.o(query, "relateUuid");
            int columnIndex40 = CursorUtil.o(query, "bills");
            int columnIndex41 = CursorUtil.o(query, "struct_info");
            int columnIndex42 = CursorUtil.o(query, "app_uid");
            // The list is presized from the row count. Column indexes are resolved once before the
            // loop, not per row.
            ArrayList<WorkSpaceItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WorkSpaceItem workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = query.getLong(columnIndex);
                if (query.isNull(columnIndex2)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = query.getString(columnIndex3);
                }
                // Numeric columns are read with no isNull check, so a NULL there gives whatever
                // the cursor returns for it rather than a null field. Only the text columns
                // preserve null.
                workSpaceItemEntity.item_type = query.getInt(columnIndex4);
                workSpaceItemEntity.sub_item_type = query.getInt(columnIndex5);
                if (query.isNull(columnIndex6)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = query.getString(columnIndex6);
                }
                if (query.isNull(columnIndex7)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = query.getString(columnIndex7);
                }
                workSpaceItemEntity.position = query.getLong(columnIndex8);
                workSpaceItemEntity.folder_count = query.getInt(columnIndex9);
                if (query.isNull(columnIndex10)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = query.getString(columnIndex10);
                }
                if (query.isNull(columnIndex11)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = query.getString(columnIndex11);
                }
                if (query.isNull(columnIndex12)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = query.getString(columnIndex12);
                }
                workSpaceItemEntity.update_time = query.getLong(columnIndex13);
                workSpaceItemEntity.from_type = query.getInt(columnIndex14);
                if (query.isNull(columnIndex15)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = query.getString(columnIndex15);
                }
                if (query.isNull(columnIndex16)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = query.getString(columnIndex16);
                }
                if (query.isNull(columnIndex17)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = query.getString(columnIndex17);
                }
                workSpaceItemEntity.exist = query.getInt(columnIndex18);
                if (query.isNull(columnIndex19)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = query.getString(columnIndex19);
                }
                workSpaceItemEntity.is_delete = query.getInt(columnIndex20);
                workSpaceItemEntity.status = query.getInt(columnIndex21);
                if (query.isNull(columnIndex22)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = query.getString(columnIndex22);
                }
                if (query.isNull(columnIndex23)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = query.getString(columnIndex23);
                }
                if (query.isNull(columnIndex24)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = query.getString(columnIndex24);
                }
                workSpaceItemEntity.mDirty = query.getInt(columnIndex25);
                workSpaceItemEntity.mIndexTime = query.getLong(columnIndex26);
                workSpaceItemEntity.mPinnedTop = query.getLong(columnIndex27);
                workSpaceItemEntity.mHide = query.getLong(columnIndex28);
                if (query.isNull(columnIndex29)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = query.getString(columnIndex29);
                }
                workSpaceItemEntity.ratio = query.getFloat(columnIndex30);
                if (query.isNull(columnIndex31)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = query.getString(columnIndex31);
                }
                workSpaceItemEntity.has_note = query.getInt(columnIndex32);
                workSpaceItemEntity.create_time = query.getLong(columnIndex33);
                if (query.isNull(columnIndex34)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = query.getString(columnIndex34);
                }
                if (query.isNull(columnIndex35)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = query.getString(columnIndex35);
                }
                if (query.isNull(columnIndex36)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = query.getString(columnIndex36);
                }
                workSpaceItemEntity.request_collection = query.getInt(columnIndex37);
                if (query.isNull(columnIndex38)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = query.getString(columnIndex38);
                }
                if (query.isNull(columnIndex39)) {
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = query.getString(columnIndex39);
                }
                if (query.isNull(columnIndex40)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = query.getString(columnIndex40);
                }
                if (query.isNull(columnIndex41)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = query.getString(columnIndex41);
                }
                workSpaceItemEntity.app_uid = query.getInt(columnIndex42);
                arrayList.add(workSpaceItemEntity);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a read inside the loop throws. The
            // list being returned is already complete by then.
            query.close();
            roomSQLiteStatement.h();
        }
    }

    @Override
    public final void updateItemFields(String str3, String str2, String str4, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement3 = this.renameAdapter;
        SupportSQLiteStatement sharedSQLiteStatement = sharedSQLiteStatement3.acquire();
        if (str3 == null) {
            sharedSQLiteStatement.W(1);
        } else {
            sharedSQLiteStatement.d(1, str3);
        }
        if (str2 == null) {
            sharedSQLiteStatement.W(2);
        } else {
            sharedSQLiteStatement.d(2, str2);
        }
        if (str4 == null) {
            sharedSQLiteStatement.W(3);
        } else {
            sharedSQLiteStatement.d(3, str4);
        }
        if (str == null) {
            sharedSQLiteStatement.W(4);
        } else {
            sharedSQLiteStatement.d(4, str);
        }
        // The statement is bound before the transaction starts. Success is marked only if
        // execution returns, so an exception ends the transaction without committing it.
        roomDatabase.beginTransaction();
        try {
            sharedSQLiteStatement.r();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction runs first, so the transaction is closed before the statement goes
            // back to renameAdapter. release sits in finally, so the shared statement is returned
            // even on failure.
            roomDatabase.endTransaction();
            sharedSQLiteStatement3.release(sharedSQLiteStatement);
        }
    }

    /**
     * Same shape of query as queryChildItems2, but item_type is fixed and there is no parent
     * filter. from_pkg must be null or in hashSet2, and hide = 0 is also required, so hidden rows
     * are left out.
     */
    @Override
    public final ArrayList queryVisibleItems(String str, List list, HashSet hashSet, HashSet hashSet2) {
        StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? "
                + " AND (device_udid is null or device_udid in (");
        int i = list.size();
        StringUtil2.appendPlaceholders(i, stringBuilder);
        stringBuilder.append(")");
        // The ")" appended before this closes the udid IN list, and this one closes the
        // device_udid null-or-in group.
        stringBuilder.append(") AND item_type = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND sub_item_type in(");
        int i2 = CollectPreferenceLogger.appendSetPlaceholders(hashSet, stringBuilder, ") AND (from_pkg is null or from_pkg in(");
        // The suffix closes the from_pkg group and adds the live, visible and ordering conditions.
        // Rows with no from_pkg always pass the package filter.
        int i3 = CollectPreferenceLogger.appendSetPlaceholders(hashSet2, stringBuilder, ")) AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC");
        String string = stringBuilder.toString();
        // Bind layout: 1 is pws_uuid, 2 to i+1 are the udids, i+2 is the item_type value, the sub
        // types start at i+3, and the package names start at i+i2+3. With 2 udids, 3 sub types and
        // 1 package: udids 2-3, item_type 4, sub types 5-7, package 8, total 8.
        int i4 = i + 2;
        RoomSQLiteQuery roomSQLiteStatement = RoomSQLiteQuery.f(i4 + i2 + i3, string);
        if (str == null) {
            roomSQLiteStatement.W(1);
        } else {
            roomSQLiteStatement.d(1, str);
        }
        int i5 = 2;
        for (String str2 : (List<String>) list) {
            if (str2 == null) {
                roomSQLiteStatement.W(i5);
            } else {
                roomSQLiteStatement.d(i5, str2);
            }
            i5++;
        }
        // item_type is always bound to 1 here, so callers cannot pick another type through this
        // method.
        roomSQLiteStatement.g(i4, 1);
        Iterator it = hashSet.iterator();
        int i6 = i + 3;
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                roomSQLiteStatement.W(i6);
            } else {
                roomSQLiteStatement.g(i6, num.intValue());
            }
            i6++;
        }
        // i + i2 + 3 equals i4 + i2 + 1, the slot right after the last sub type.
        int i7 = i + i2 + 3;
        Iterator it2 = hashSet2.iterator();
        while (it2.hasNext()) {
            String str3 = (String) it2.next();
            if (str3 == null) {
                roomSQLiteStatement.W(i7);
            } else {
                roomSQLiteStatement.d(i7, str3);
            }
            i7++;
        }
        RoomDatabase roomDatabase = this.database;
        // This Room guard runs before the cursor is opened, so this blocking read is refused
        // inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = AppUtils.queryCursor(roomDatabase, roomSQLiteStatement);
        try {
            int columnIndex = CursorUtil.o(query, "_id");
            int columnIndex2 = CursorUtil.o(query, "uuid");
            int columnIndex3 = CursorUtil.o(query, "pws_uuid");
            int columnIndex4 = CursorUtil.o(query, "item_type");
            int columnIndex5 = CursorUtil.o(query, "sub_item_type");
            int columnIndex6 = CursorUtil.o(query, "item_name");
            int columnIndex7 = CursorUtil.o(query, "parent_uuid");
            int columnIndex8 = CursorUtil.o(query, "position");
            int columnIndex9 = CursorUtil.o(query, "folder_count");
            int columnIndex10 = CursorUtil.o(query, "path");
            int columnIndex11 = CursorUtil.o(query, "uri");
            int columnIndex12 = CursorUtil.o(query, "text");
            int columnIndex13 = CursorUtil.o(query, "update_time");
            int columnIndex14 = CursorUtil.o(query, "from_type");
            int columnIndex15 = CursorUtil.o(query, "from_pkg");
            int columnIndex16 = CursorUtil.o(query, "from_desc");
            int columnIndex17 = CursorUtil.o(query, "hashcode");
            int columnIndex18 = CursorUtil.o(query, "exist");
            int columnIndex19 = CursorUtil.o(query, "mark");
            int columnIndex20 = CursorUtil.o(query, "is_delete");
            int columnIndex21 = CursorUtil.o(query, "status");
            int columnIndex22 = CursorUtil.o(query, "device_udid");
            int columnIndex23 = CursorUtil.o(query, "thumbnail");
            int columnIndex24 = CursorUtil.o(query, "thumbnail2");
            int columnIndex25 = CursorUtil.o(query, "dirty");
            int columnIndex26 = CursorUtil.o(query, "index_time");
            int columnIndex27 = CursorUtil.o(query, "pinned_top");
            int columnIndex28 = CursorUtil.o(query, "hide");
            int columnIndex29 = CursorUtil.o(query, "note_uuid");
            int columnIndex30 = CursorUtil.o(query, "ratio");
            int columnIndex31 = CursorUtil.o(query, "extra_json");
            int columnIndex32 = CursorUtil.o(query, "has_note");
            int columnIndex33 = CursorUtil.o(query, "create_time");
            int columnIndex34 = CursorUtil.o(query, "from_activity");
            int columnIndex35 = CursorUtil.o(query, "category");
            int columnIndex36 = CursorUtil.o(query, "label");
            int columnIndex37 = CursorUtil.o(query, "request_collection");
            int columnIndex38 = CursorUtil.o(query, "rawUserData");
            // The column is spelled relateUuid while the field is relatedUuid. The string must
            // match the table column, not the field.
            int columnIndex39 = CursorUtil.o(query, "relateUuid");
            int columnIndex40 = CursorUtil.o(query, "bills");
            int columnIndex41 = CursorUtil.o(query, "struct_info");
            int columnIndex42 = CursorUtil.o(query, "app_uid");
            ArrayList<WorkSpaceItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WorkSpaceItem workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = query.getLong(columnIndex);
                if (query.isNull(columnIndex2)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = query.getString(columnIndex3);
                }
                workSpaceItemEntity.item_type = query.getInt(columnIndex4);
                workSpaceItemEntity.sub_item_type = query.getInt(columnIndex5);
                if (query.isNull(columnIndex6)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = query.getString(columnIndex6);
                }
                if (query.isNull(columnIndex7)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = query.getString(columnIndex7);
                }
                workSpaceItemEntity.position = query.getLong(columnIndex8);
                workSpaceItemEntity.folder_count = query.getInt(columnIndex9);
                if (query.isNull(columnIndex10)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = query.getString(columnIndex10);
                }
                if (query.isNull(columnIndex11)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = query.getString(columnIndex11);
                }
                if (query.isNull(columnIndex12)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = query.getString(columnIndex12);
                }
                workSpaceItemEntity.update_time = query.getLong(columnIndex13);
                workSpaceItemEntity.from_type = query.getInt(columnIndex14);
                if (query.isNull(columnIndex15)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = query.getString(columnIndex15);
                }
                if (query.isNull(columnIndex16)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = query.getString(columnIndex16);
                }
                if (query.isNull(columnIndex17)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = query.getString(columnIndex17);
                }
                workSpaceItemEntity.exist = query.getInt(columnIndex18);
                if (query.isNull(columnIndex19)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = query.getString(columnIndex19);
                }
                workSpaceItemEntity.is_delete = query.getInt(columnIndex20);
                workSpaceItemEntity.status = query.getInt(columnIndex21);
                if (query.isNull(columnIndex22)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = query.getString(columnIndex22);
                }
                if (query.isNull(columnIndex23)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = query.getString(columnIndex23);
                }
                if (query.isNull(columnIndex24)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = query.getString(columnIndex24);
                }
                workSpaceItemEntity.mDirty = query.getInt(columnIndex25);
                workSpaceItemEntity.mIndexTime = query.getLong(columnIndex26);
                workSpaceItemEntity.mPinnedTop = query.getLong(columnIndex27);
                workSpaceItemEntity.mHide = query.getLong(columnIndex28);
                if (query.isNull(columnIndex29)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = query.getString(columnIndex29);
                }
                workSpaceItemEntity.ratio = query.getFloat(columnIndex30);
                if (query.isNull(columnIndex31)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = query.getString(columnIndex31);
                }
                workSpaceItemEntity.has_note = query.getInt(columnIndex32);
                workSpaceItemEntity.create_time = query.getLong(columnIndex33);
                if (query.isNull(columnIndex34)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = query.getString(columnIndex34);
                }
                if (query.isNull(columnIndex35)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = query.getString(columnIndex35);
                }
                if (query.isNull(columnIndex36)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = query.getString(columnIndex36);
                }
                workSpaceItemEntity.request_collection = query.getInt(columnIndex37);
                if (query.isNull(columnIndex38)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = query.getString(columnIndex38);
                }
                if (query.isNull(columnIndex39)) {
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = query.getString(columnIndex39);
                }
                if (query.isNull(columnIndex40)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = query.getString(columnIndex40);
                }
                if (query.isNull(columnIndex41)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = query.getString(columnIndex41);
                }
                workSpaceItemEntity.app_uid = query.getInt(columnIndex42);
                arrayList.add(workSpaceItemEntity);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a read inside the loop throws. The
            // list being returned is already complete by then.
            query.close();
            roomSQLiteStatement.h();
        }
    }

    @Override
    public final void updateRelatedItem(String str, String str2) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement3 = this.insertMiniAdapter;
        SupportSQLiteStatement sharedSQLiteStatement = sharedSQLiteStatement3.acquire();
        if (str2 == null) {
            sharedSQLiteStatement.W(1);
        } else {
            sharedSQLiteStatement.d(1, str2);
        }
        if (str == null) {
            sharedSQLiteStatement.W(2);
        } else {
            sharedSQLiteStatement.d(2, str);
        }
        // As in updateItemFields, the write is committed only if execution returns without
        // throwing.
        roomDatabase.beginTransaction();
        try {
            sharedSQLiteStatement.r();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // The statement goes back to insertMiniAdapter after the transaction ends, on both the
            // success and the failure path.
            roomDatabase.endTransaction();
            sharedSQLiteStatement3.release(sharedSQLiteStatement);
        }
    }
}
