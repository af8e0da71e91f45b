package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for the workspace_item table. Every read maps each column of a row into a
 * WorkSpaceItemEntity. Every write runs through a reusable statement on the same database
 * instance.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceItemDao {
    public final AppDatabase_Impl database;
    public final EntityAttachInsertAdapter insertAdapter;
    public final EntityWriteAdapter deleteAdapter;
    public final WorkQueryStatements insertOrIgnoreAdapter;
    public final WorkQueryStatements updateAdapter;
    public final WorkQueryStatements deleteAdapter2;
    public final WorkQueryStatements renameAdapter;
    public final WorkQueryStatements converterH;
    public final WorkQueryStatements converterI;
    public final WorkQueryStatements converterJ;
    public final ItemDataMapper clearDirtyStatement;
    public final ItemDataMapper deleteAdapter3;
    public final ItemDataMapper deleteStatement;
    public final ItemDataMapper insertStatement;
    public final ItemDataMapper insertAdapter2;
    public final ItemDataMapper deleteByDeviceUdidStatement;
    public final ItemDataMapper deleteAdapter4;
    public final ItemDataMapper deleteAllStatement;
    public final ItemDataMapper updateAdapter2;
    public final ItemDataMapper setExistStatement;
    public final ItemDataMapper moveStatements;
    public final ItemDataMapper setNoteStatement;
    public final ItemDataMapper cacheProvider;
    public final ItemDataMapper setExtraStatement;
    public final ItemDataMapper deleteByPwsStatement;
    public final ItemDataMapper deleteByUuidStatement;
    public final ItemDataMapper updateThumbnailStatement;
    public final ItemDataMapper updateThumbnail2Statement;
    public final ItemDataMapper clearAdapter;
    public final ItemDataMapper resetAdapter;
    public final WorkQueryStatements statementsVariant0;
    public final WorkQueryStatements statementsVariant1;
    public final WorkQueryStatements statementsVariant2;
    public final WorkQueryStatements statementsVariant3;
    public final WorkQueryStatements statementsVariant4;
    public final WorkQueryStatements statementsVariant5;
    public final WorkQueryStatements statementsVariant7;
    public final WorkQueryStatements statementsVariant10;
    public final WorkQueryStatements pwsUuidStatement;
    public final WorkQueryStatements statementsVariant12;
    public final WorkQueryStatements statementsVariant13;
    public final WorkQueryStatements statementsVariant14;

    /**
     * All statement holders are created up front against the one database passed in, so every
     * method here shares that database's connection and transaction state.
     */
    public WorkSpaceItemDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new EntityAttachInsertAdapter(appDatabase_Impl, 17);
        this.deleteAdapter = new EntityWriteAdapter(appDatabase_Impl, 15);
        this.insertOrIgnoreAdapter = new WorkQueryStatements(appDatabase_Impl, 9);
        this.updateAdapter = new WorkQueryStatements(appDatabase_Impl, 15);
        this.deleteAdapter2 = new WorkQueryStatements(appDatabase_Impl, 16);
        this.renameAdapter = new WorkQueryStatements(appDatabase_Impl, 17);
        this.converterH = new WorkQueryStatements(appDatabase_Impl, 18);
        this.converterI = new WorkQueryStatements(appDatabase_Impl, 19);
        this.converterJ = new WorkQueryStatements(appDatabase_Impl, 20);
        this.clearDirtyStatement = new ItemDataMapper(appDatabase_Impl, 9);
        this.deleteAdapter3 = new ItemDataMapper(appDatabase_Impl, 10);
        this.deleteStatement = new ItemDataMapper(appDatabase_Impl, 11);
        new ItemDataMapper(appDatabase_Impl, 12);
        this.insertStatement = new ItemDataMapper(appDatabase_Impl, 13);
        this.insertAdapter2 = new ItemDataMapper(appDatabase_Impl, 14);
        this.deleteByDeviceUdidStatement = new ItemDataMapper(appDatabase_Impl, 15);
        this.deleteAdapter4 = new ItemDataMapper(appDatabase_Impl, 16);
        this.deleteAllStatement = new ItemDataMapper(appDatabase_Impl, 17);
        this.updateAdapter2 = new ItemDataMapper(appDatabase_Impl, 18);
        this.setExistStatement = new ItemDataMapper(appDatabase_Impl, 19);
        this.moveStatements = new ItemDataMapper(appDatabase_Impl, 20);
        this.setNoteStatement = new ItemDataMapper(appDatabase_Impl, 21);
        this.cacheProvider = new ItemDataMapper(appDatabase_Impl, 22);
        this.setExtraStatement = new ItemDataMapper(appDatabase_Impl, 23);
        this.deleteByPwsStatement = new ItemDataMapper(appDatabase_Impl, 24);
        this.deleteByUuidStatement = new ItemDataMapper(appDatabase_Impl, 25);
        this.updateThumbnailStatement = new ItemDataMapper(appDatabase_Impl, 26);
        this.updateThumbnail2Statement = new ItemDataMapper(appDatabase_Impl, 27);
        this.clearAdapter = new ItemDataMapper(appDatabase_Impl, 28);
        this.resetAdapter = new ItemDataMapper(appDatabase_Impl, 29);
        this.statementsVariant0 = new WorkQueryStatements(appDatabase_Impl, 0);
        this.statementsVariant1 = new WorkQueryStatements(appDatabase_Impl, 1);
        this.statementsVariant2 = new WorkQueryStatements(appDatabase_Impl, 2);
        this.statementsVariant3 = new WorkQueryStatements(appDatabase_Impl, 3);
        this.statementsVariant4 = new WorkQueryStatements(appDatabase_Impl, 4);
        this.statementsVariant5 = new WorkQueryStatements(appDatabase_Impl, 5);
        new WorkQueryStatements(appDatabase_Impl, 6);
        this.statementsVariant7 = new WorkQueryStatements(appDatabase_Impl, 7);
        new WorkQueryStatements(appDatabase_Impl, 8);
        this.statementsVariant10 = new WorkQueryStatements(appDatabase_Impl, 10);
        this.pwsUuidStatement = new WorkQueryStatements(appDatabase_Impl, 11);
        this.statementsVariant12 = new WorkQueryStatements(appDatabase_Impl, 12);
        this.statementsVariant13 = new WorkQueryStatements(appDatabase_Impl, 13);
        this.statementsVariant14 = new WorkQueryStatements(appDatabase_Impl, 14);
    }

    /**
     * Returns visible children of parent str2 inside workspace str, in display order. Rows with a
     * null device_udid always qualify; other rows must match an entry of list. Only rows whose
     * item_type is the fixed value bound below are returned.
     */
    public final ArrayList queryChildItems(String str, List list, HashSet hashSet, HashSet hashSet2, String str2) {
        StringBuilder startBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ?  AND (device_udid is null or device_udid in (");
        int size = list.size();
        StringUtil2.f(size, startBuilder);
        startBuilder.append(")) AND item_type = ");
        startBuilder.append("?");
        startBuilder.append(" AND sub_item_type in(");
        // The SQL text and the bind positions are built from the same collections. hashSet and
        // hashSet2 must not change between building the text and binding below, or the positions
        // stop lining up with the placeholders.
        int h = CollectPreferenceLogger.h(hashSet, startBuilder, ") AND (from_pkg is null or from_pkg in(");
        int size2 = hashSet2.size();
        StringUtil2.f(size2, startBuilder);
        startBuilder.append(")) AND is_delete = 0 AND hide = 0 AND parent_uuid = ");
        startBuilder.append("?");
        startBuilder.append(" ORDER BY pinned_top DESC, position DESC");
        String sb = startBuilder.toString();
        // bind order: pws_uuid, device ids, item_type, sub item types, packages, parent_uuid
        int i2 = size + 3;
        // Worked example: with two device ids, h of 3 and two packages, i2 is 5, i3 is 8 and i4 is
        // 10. That gives 1 pws_uuid, 2-3 devices, 4 item_type, 5-7 sub types, 8-9 packages and 10
        // parent_uuid.
        int i3 = h + i2;
        // i4 is both the total slot count and the parent_uuid position, because parent_uuid is the
        // last placeholder in the text.
        int i4 = size2 + i3;
        RoomSQLiteQuery f = RoomSQLiteQuery.f(i4, sb);
        if (str == null) {
            f.W(1);
        } else {
            f.d(1, str);
        }
        int i5 = 2;
        // Device values take positions 2 onward in list order. When list is empty, no slots are
        // used and item_type sits at position 2.
        for (String str3 : (List<String>) list) {
            if (str3 == null) {
                f.W(i5);
            } else {
                f.d(i5, str3);
            }
            i5++;
        }
        // The item_type slot gets the constant 1 instead of a caller value, so this query only
        // ever sees that one item type.
        f.g(size + 2, 1);
        // Set iteration order is unspecified. That is acceptable here only because IN does not
        // depend on the order of its values.
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                f.W(i2);
            } else {
                f.g(i2, num.intValue());
            }
            i2++;
        }
        // Package slots begin where the sub item type slots ended. i3 was computed up front, so
        // this loop does not depend on i2 having advanced.
        Iterator it2 = hashSet2.iterator();
        while (it2.hasNext()) {
            String str4 = (String) it2.next();
            if (str4 == null) {
                f.W(i3);
            } else {
                f.d(i3, str4);
            }
            i3++;
        }
        if (str2 == null) {
            f.W(i4);
        } else {
            f.d(i4, str2);
        }
        RoomDatabase roomDatabase = this.database;
        // Room refuses a blocking query while a suspending transaction is active on this thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, f);
        try {
            // Column indexes are resolved by name once, before the row loop. This keeps the
            // mapping valid whatever column order SELECT * returns.
            int o = CursorUtil.o(queryCursor, "_id");
            int o2 = CursorUtil.o(queryCursor, "uuid");
            int o3 = CursorUtil.o(queryCursor, "pws_uuid");
            int o4 = CursorUtil.o(queryCursor, "item_type");
            int o5 = CursorUtil.o(queryCursor, "sub_item_type");
            int o6 = CursorUtil.o(queryCursor, "item_name");
            int o7 = CursorUtil.o(queryCursor, "parent_uuid");
            int o8 = CursorUtil.o(queryCursor, "position");
            int o9 = CursorUtil.o(queryCursor, "folder_count");
            int o10 = CursorUtil.o(queryCursor, "path");
            int o11 = CursorUtil.o(queryCursor, "uri");
            int o12 = CursorUtil.o(queryCursor, "text");
            int o13 = CursorUtil.o(queryCursor, "update_time");
            int o14 = CursorUtil.o(queryCursor, "from_type");
            int o15 = CursorUtil.o(queryCursor, "from_pkg");
            int o16 = CursorUtil.o(queryCursor, "from_desc");
            int o17 = CursorUtil.o(queryCursor, "hashcode");
            int o18 = CursorUtil.o(queryCursor, "exist");
            int o19 = CursorUtil.o(queryCursor, "mark");
            int o20 = CursorUtil.o(queryCursor, "is_delete");
            int o21 = CursorUtil.o(queryCursor, "status");
            int o22 = CursorUtil.o(queryCursor, "device_udid");
            int o23 = CursorUtil.o(queryCursor, "thumbnail");
            int o24 = CursorUtil.o(queryCursor, "thumbnail2");
            int o25 = CursorUtil.o(queryCursor, "dirty");
            int o26 = CursorUtil.o(queryCursor, "index_time");
            int o27 = CursorUtil.o(queryCursor, "pinned_top");
            int o28 = CursorUtil.o(queryCursor, "hide");
            int o29 = CursorUtil.o(queryCursor, "note_uuid");
            int o30 = CursorUtil.o(queryCursor, "ratio");
            int o31 = CursorUtil.o(queryCursor, "extra_json");
            int o32 = CursorUtil.o(queryCursor, "has_note");
            int o33 = CursorUtil.o(queryCursor, "create_time");
            int o34 = CursorUtil.o(queryCursor, "from_activity");
            int o35 = CursorUtil.o(queryCursor, "category");
            int o36 = CursorUtil.o(queryCursor, "label");
            int o37 = CursorUtil.o(queryCursor, "request_collection");
            // The column is named relateUuid, but it fills the entity field relatedUuid.
            int o38 = CursorUtil.o(queryCursor, "rawUserData");
            int o39 = CursorUtil.o(queryCursor, "relateUuid");
            int o40 = CursorUtil.o(queryCursor, "bills");
            int o41 = CursorUtil.o(queryCursor, "struct_info");
            int o42 = CursorUtil.o(queryCursor, "app_uid");
            // Presized to the cursor's row count, so adding rows never needs to grow the list.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = queryCursor.getLong(o);
                // Nullable text columns are read as null rather than passed to getString. Numeric
                // columns use the cursor's primitive getters, so a NULL there comes back as 0.
                workSpaceItemEntity.item_uuid = queryCursor.isNull(o2) ? null : queryCursor.getString(o2);
                workSpaceItemEntity.pws_uuid = queryCursor.isNull(o3) ? null : queryCursor.getString(o3);
                workSpaceItemEntity.item_type = queryCursor.getInt(o4);
                workSpaceItemEntity.sub_item_type = queryCursor.getInt(o5);
                workSpaceItemEntity.item_name = queryCursor.isNull(o6) ? null : queryCursor.getString(o6);
                workSpaceItemEntity.parent_uuid = queryCursor.isNull(o7) ? null : queryCursor.getString(o7);
                workSpaceItemEntity.position = queryCursor.getLong(o8);
                workSpaceItemEntity.folder_count = queryCursor.getInt(o9);
                workSpaceItemEntity.path = queryCursor.isNull(o10) ? null : queryCursor.getString(o10);
                workSpaceItemEntity.uri = queryCursor.isNull(o11) ? null : queryCursor.getString(o11);
                workSpaceItemEntity.text = queryCursor.isNull(o12) ? null : queryCursor.getString(o12);
                workSpaceItemEntity.update_time = queryCursor.getLong(o13);
                workSpaceItemEntity.from_type = queryCursor.getInt(o14);
                workSpaceItemEntity.from_pkg = queryCursor.isNull(o15) ? null : queryCursor.getString(o15);
                workSpaceItemEntity.from_desc = queryCursor.isNull(o16) ? null : queryCursor.getString(o16);
                workSpaceItemEntity.hashcode = queryCursor.isNull(o17) ? null : queryCursor.getString(o17);
                workSpaceItemEntity.exist = queryCursor.getInt(o18);
                workSpaceItemEntity.mark = queryCursor.isNull(o19) ? null : queryCursor.getString(o19);
                workSpaceItemEntity.is_delete = queryCursor.getInt(o20);
                workSpaceItemEntity.status = queryCursor.getInt(o21);
                workSpaceItemEntity.device_udid = queryCursor.isNull(o22) ? null : queryCursor.getString(o22);
                workSpaceItemEntity.thumbnail = queryCursor.isNull(o23) ? null : queryCursor.getString(o23);
                workSpaceItemEntity.thumbnail2 = queryCursor.isNull(o24) ? null : queryCursor.getString(o24);
                workSpaceItemEntity.mDirty = queryCursor.getInt(o25);
                workSpaceItemEntity.mIndexTime = queryCursor.getLong(o26);
                workSpaceItemEntity.mPinnedTop = queryCursor.getLong(o27);
                workSpaceItemEntity.mHide = queryCursor.getLong(o28);
                workSpaceItemEntity.note_uuid = queryCursor.isNull(o29) ? null : queryCursor.getString(o29);
                workSpaceItemEntity.ratio = queryCursor.getFloat(o30);
                workSpaceItemEntity.mExtraJson = queryCursor.isNull(o31) ? null : queryCursor.getString(o31);
                workSpaceItemEntity.has_note = queryCursor.getInt(o32);
                workSpaceItemEntity.create_time = queryCursor.getLong(o33);
                workSpaceItemEntity.from_activity = queryCursor.isNull(o34) ? null : queryCursor.getString(o34);
                workSpaceItemEntity.category = queryCursor.isNull(o35) ? null : queryCursor.getString(o35);
                workSpaceItemEntity.label = queryCursor.isNull(o36) ? null : queryCursor.getString(o36);
                workSpaceItemEntity.request_collection = queryCursor.getInt(o37);
                workSpaceItemEntity.rawUserData = queryCursor.isNull(o38) ? null : queryCursor.getString(o38);
                workSpaceItemEntity.relatedUuid = queryCursor.isNull(o39) ? null : queryCursor.getString(o39);
                workSpaceItemEntity.bills = queryCursor.isNull(o40) ? null : queryCursor.getString(o40);
                workSpaceItemEntity.struct_info = queryCursor.isNull(o41) ? null : queryCursor.getString(o41);
                workSpaceItemEntity.app_uid = queryCursor.getInt(o42);
                arrayList.add(workSpaceItemEntity);
            }
            return arrayList;
        } finally {
            // Both the cursor and the query are released even when row mapping throws.
            queryCursor.close();
            f.h();
        }
    }

    /**
     * Deletes or updates rows by workspace uuid using the shared statement. Only position 3
     * carries the caller's value; positions 1 and 2 are filled with no caller input.
     */
    public final void deleteByPwsUuid(String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.pwsUuidStatement;
        // The shared statement is reused across calls. Every acquire must be paired with the
        // release in the finally block, or later callers cannot reuse it.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.W(1);
        acquire.W(2);
        if (str == null) {
            acquire.W(3);
        } else {
            acquire.d(3, str);
        }
        // Running the statement inside a transaction means a failure rolls back instead of leaving
        // a partial change. The statement is released only after the transaction has ended.
        roomDatabase.beginTransaction();
        try {
            acquire.r();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Returns visible items of workspace str whose item_type is in hashSet and whose device_udid
     * is in hashSet2, pinned first and then by descending position. Unlike queryChildItems, a null
     * device_udid never satisfies the IN test, so such rows are left out.
     */
    public final ArrayList queryByTypesAndDevices(String str, HashSet hashSet, HashSet hashSet2) {
        StringBuilder startBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? AND item_type in(");
        int h = CollectPreferenceLogger.h(hashSet, startBuilder, ") AND device_udid in(");
        // Slot count is 1 for pws_uuid, plus the item type slots (h), plus the device slots.
        RoomSQLiteQuery f = RoomSQLiteQuery.f(CollectPreferenceLogger.h(hashSet2, startBuilder, ") AND is_delete = 0 AND hide = 0  ORDER BY pinned_top DESC, position DESC") + 1 + h, startBuilder.toString());
        if (str == null) {
            f.W(1);
        } else {
            f.d(1, str);
        }
        // Item types bind from position 2 in set iteration order. Order does not matter inside IN.
        Iterator it = hashSet.iterator();
        int i = 2;
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                f.W(i);
            } else {
                f.g(i, num.intValue());
            }
            i++;
        }
        Iterator it2 = hashSet2.iterator();
        // Device ids start right after the h item type slots, whatever value i reached in the loop
        // above.
        int i2 = h + 2;
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            if (str2 == null) {
                f.W(i2);
            } else {
                f.d(i2, str2);
            }
            i2++;
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, f);
        try {
            int o = CursorUtil.o(queryCursor, "_id");
            int o2 = CursorUtil.o(queryCursor, "uuid");
            int o3 = CursorUtil.o(queryCursor, "pws_uuid");
            int o4 = CursorUtil.o(queryCursor, "item_type");
            int o5 = CursorUtil.o(queryCursor, "sub_item_type");
            int o6 = CursorUtil.o(queryCursor, "item_name");
            int o7 = CursorUtil.o(queryCursor, "parent_uuid");
            int o8 = CursorUtil.o(queryCursor, "position");
            int o9 = CursorUtil.o(queryCursor, "folder_count");
            int o10 = CursorUtil.o(queryCursor, "path");
            int o11 = CursorUtil.o(queryCursor, "uri");
            int o12 = CursorUtil.o(queryCursor, "text");
            int o13 = CursorUtil.o(queryCursor, "update_time");
            int o14 = CursorUtil.o(queryCursor, "from_type");
            int o15 = CursorUtil.o(queryCursor, "from_pkg");
            int o16 = CursorUtil.o(queryCursor, "from_desc");
            int o17 = CursorUtil.o(queryCursor, "hashcode");
            int o18 = CursorUtil.o(queryCursor, "exist");
            int o19 = CursorUtil.o(queryCursor, "mark");
            int o20 = CursorUtil.o(queryCursor, "is_delete");
            int o21 = CursorUtil.o(queryCursor, "status");
            int o22 = CursorUtil.o(queryCursor, "device_udid");
            int o23 = CursorUtil.o(queryCursor, "thumbnail");
            int o24 = CursorUtil.o(queryCursor, "thumbnail2");
            int o25 = CursorUtil.o(queryCursor, "dirty");
            int o26 = CursorUtil.o(queryCursor, "index_time");
            int o27 = CursorUtil.o(queryCursor, "pinned_top");
            int o28 = CursorUtil.o(queryCursor, "hide");
            int o29 = CursorUtil.o(queryCursor, "note_uuid");
            int o30 = CursorUtil.o(queryCursor, "ratio");
            int o31 = CursorUtil.o(queryCursor, "extra_json");
            int o32 = CursorUtil.o(queryCursor, "has_note");
            int o33 = CursorUtil.o(queryCursor, "create_time");
            int o34 = CursorUtil.o(queryCursor, "from_activity");
            int o35 = CursorUtil.o(queryCursor, "category");
            int o36 = CursorUtil.o(queryCursor, "label");
            int o37 = CursorUtil.o(queryCursor, "request_collection");
            int o38 = CursorUtil.o(queryCursor, "rawUserData");
            int o39 = CursorUtil.o(queryCursor, "relateUuid");
            int o40 = CursorUtil.o(queryCursor, "bills");
            int o41 = CursorUtil.o(queryCursor, "struct_info");
            int o42 = CursorUtil.o(queryCursor, "app_uid");
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = queryCursor.getLong(o);
                workSpaceItemEntity.item_uuid = queryCursor.isNull(o2) ? null : queryCursor.getString(o2);
                workSpaceItemEntity.pws_uuid = queryCursor.isNull(o3) ? null : queryCursor.getString(o3);
                workSpaceItemEntity.item_type = queryCursor.getInt(o4);
                workSpaceItemEntity.sub_item_type = queryCursor.getInt(o5);
                workSpaceItemEntity.item_name = queryCursor.isNull(o6) ? null : queryCursor.getString(o6);
                workSpaceItemEntity.parent_uuid = queryCursor.isNull(o7) ? null : queryCursor.getString(o7);
                workSpaceItemEntity.position = queryCursor.getLong(o8);
                workSpaceItemEntity.folder_count = queryCursor.getInt(o9);
                workSpaceItemEntity.path = queryCursor.isNull(o10) ? null : queryCursor.getString(o10);
                workSpaceItemEntity.uri = queryCursor.isNull(o11) ? null : queryCursor.getString(o11);
                workSpaceItemEntity.text = queryCursor.isNull(o12) ? null : queryCursor.getString(o12);
                workSpaceItemEntity.update_time = queryCursor.getLong(o13);
                workSpaceItemEntity.from_type = queryCursor.getInt(o14);
                workSpaceItemEntity.from_pkg = queryCursor.isNull(o15) ? null : queryCursor.getString(o15);
                workSpaceItemEntity.from_desc = queryCursor.isNull(o16) ? null : queryCursor.getString(o16);
                workSpaceItemEntity.hashcode = queryCursor.isNull(o17) ? null : queryCursor.getString(o17);
                workSpaceItemEntity.exist = queryCursor.getInt(o18);
                workSpaceItemEntity.mark = queryCursor.isNull(o19) ? null : queryCursor.getString(o19);
                workSpaceItemEntity.is_delete = queryCursor.getInt(o20);
                workSpaceItemEntity.status = queryCursor.getInt(o21);
                workSpaceItemEntity.device_udid = queryCursor.isNull(o22) ? null : queryCursor.getString(o22);
                workSpaceItemEntity.thumbnail = queryCursor.isNull(o23) ? null : queryCursor.getString(o23);
                workSpaceItemEntity.thumbnail2 = queryCursor.isNull(o24) ? null : queryCursor.getString(o24);
                workSpaceItemEntity.mDirty = queryCursor.getInt(o25);
                workSpaceItemEntity.mIndexTime = queryCursor.getLong(o26);
                workSpaceItemEntity.mPinnedTop = queryCursor.getLong(o27);
                workSpaceItemEntity.mHide = queryCursor.getLong(o28);
                workSpaceItemEntity.note_uuid = queryCursor.isNull(o29) ? null : queryCursor.getString(o29);
                workSpaceItemEntity.ratio = queryCursor.getFloat(o30);
                workSpaceItemEntity.mExtraJson = queryCursor.isNull(o31) ? null : queryCursor.getString(o31);
                workSpaceItemEntity.has_note = queryCursor.getInt(o32);
                workSpaceItemEntity.create_time = queryCursor.getLong(o33);
                workSpaceItemEntity.from_activity = queryCursor.isNull(o34) ? null : queryCursor.getString(o34);
                workSpaceItemEntity.category = queryCursor.isNull(o35) ? null : queryCursor.getString(o35);
                workSpaceItemEntity.label = queryCursor.isNull(o36) ? null : queryCursor.getString(o36);
                workSpaceItemEntity.request_collection = queryCursor.getInt(o37);
                workSpaceItemEntity.rawUserData = queryCursor.isNull(o38) ? null : queryCursor.getString(o38);
                workSpaceItemEntity.relatedUuid = queryCursor.isNull(o39) ? null : queryCursor.getString(o39);
                workSpaceItemEntity.bills = queryCursor.isNull(o40) ? null : queryCursor.getString(o40);
                workSpaceItemEntity.struct_info = queryCursor.isNull(o41) ? null : queryCursor.getString(o41);
                workSpaceItemEntity.app_uid = queryCursor.getInt(o42);
                arrayList.add(workSpaceItemEntity);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            f.h();
        }
    }

    /**
     * Writes against rows matching workspace str and device str2, in that bind order, inside one
     * transaction. The shared statement is released in the finally block even if execution fails.
     */
    public final void deleteByPwsAndDevice(String str, String str2) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByPwsStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (str == null) {
            acquire.W(1);
        } else {
            acquire.d(1, str);
        }
        if (str2 == null) {
            acquire.W(2);
        } else {
            acquire.d(2, str2);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.r();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }
}
