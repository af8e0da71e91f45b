package unnamed;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.DeviceUuidEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Data access for the workspace_item table. Every read maps each column of a row into a
 * WorkSpaceItemEntity. Every write runs through a reusable statement on the same database
 * instance.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceItemDao {
    public final AppDatabase_Impl database;
    /** The same database, under the name that Room's generated code and many callers use. */
    public final AppDatabase_Impl __db;
    public final EntityAttachInsertAdapter insertAdapter;
    public final EntityWriteAdapter deleteAdapter;
    public final WorkQueryStatements insertOrIgnoreAdapter;
    public final WorkQueryStatements updateAdapter;
    public final WorkQueryStatements deleteAdapter2;
    public final WorkQueryStatements renameAdapter;
    public final WorkQueryStatements converterH;
    public final WorkQueryStatements converterI;
    public final WorkQueryStatements converterJ;
    public final ItemDataMapper updateRatioStatement;
    public final ItemDataMapper __preparedStmtOfUpdateCategoryAndLabel;
    public final ItemDataMapper deleteStatement;
    public final ItemDataMapper updateAccessTimeStatement;
    public final ItemDataMapper updateNameStatement;
    public final ItemDataMapper updateFolderCountStatement;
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
        this.__db = appDatabase_Impl;
        this.insertAdapter = new EntityAttachInsertAdapter(appDatabase_Impl, 17);
        this.deleteAdapter = new EntityWriteAdapter(appDatabase_Impl, 15);
        this.insertOrIgnoreAdapter = new WorkQueryStatements(appDatabase_Impl, 9);
        this.updateAdapter = new WorkQueryStatements(appDatabase_Impl, 15);
        this.deleteAdapter2 = new WorkQueryStatements(appDatabase_Impl, 16);
        this.renameAdapter = new WorkQueryStatements(appDatabase_Impl, 17);
        this.converterH = new WorkQueryStatements(appDatabase_Impl, 18);
        this.converterI = new WorkQueryStatements(appDatabase_Impl, 19);
        this.converterJ = new WorkQueryStatements(appDatabase_Impl, 20);
        this.updateRatioStatement = new ItemDataMapper(appDatabase_Impl, 9);
        this.__preparedStmtOfUpdateCategoryAndLabel = new ItemDataMapper(appDatabase_Impl, 10);
        this.deleteStatement = new ItemDataMapper(appDatabase_Impl, 11);
        this.updateAccessTimeStatement = new ItemDataMapper(appDatabase_Impl, 12);
        this.updateNameStatement = new ItemDataMapper(appDatabase_Impl, 13);
        this.updateFolderCountStatement = new ItemDataMapper(appDatabase_Impl, 14);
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
     * Returns visible children of parent parentUuid inside workspace pwsUuid, in display order. Rows with a
     * null device_udid always qualify; other rows must match an entry of list. Only rows whose
     * item_type is the fixed value bound below are returned.
     */
    public final ArrayList queryChildItems(String pwsUuid, List list, HashSet hashSet, HashSet hashSet2, String parentUuid) {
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
        int subTypeIndex = size + 3;
        // Worked example: with two device ids, h of 3 and two packages, subTypeIndex is 5, packageIndex is 8 and parentUuidIndex is
        // 10. That gives 1 pws_uuid, 2-3 devices, 4 item_type, 5-7 sub types, 8-9 packages and 10
        // parent_uuid.
        int packageIndex = h + subTypeIndex;
        // parentUuidIndex is both the total slot count and the parent_uuid position, because parent_uuid is the
        // last placeholder in the text.
        int parentUuidIndex = size2 + packageIndex;
        RoomSQLiteQuery f = RoomSQLiteQuery.f(parentUuidIndex, sb);
        if (pwsUuid == null) {
            f.W(1);
        } else {
            f.d(1, pwsUuid);
        }
        int deviceIndex = 2;
        // Device values take positions 2 onward in list order. When list is empty, no slots are
        // used and item_type sits at position 2.
        for (String deviceUdid : (List<String>) list) {
            if (deviceUdid == null) {
                f.W(deviceIndex);
            } else {
                f.d(deviceIndex, deviceUdid);
            }
            deviceIndex++;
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
                f.W(subTypeIndex);
            } else {
                f.g(subTypeIndex, num.intValue());
            }
            subTypeIndex++;
        }
        // Package slots begin where the sub item type slots ended. packageIndex was computed up front, so
        // this loop does not depend on subTypeIndex having advanced.
        Iterator it2 = hashSet2.iterator();
        while (it2.hasNext()) {
            String packageName = (String) it2.next();
            if (packageName == null) {
                f.W(packageIndex);
            } else {
                f.d(packageIndex, packageName);
            }
            packageIndex++;
        }
        if (parentUuid == null) {
            f.W(parentUuidIndex);
        } else {
            f.d(parentUuidIndex, parentUuid);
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
    public final void deleteByPwsUuid(String itemUuid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.pwsUuidStatement;
        // The shared statement is reused across calls. Every acquire must be paired with the
        // release in the finally block, or later callers cannot reuse it.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindNull(1);
        acquire.bindNull(2);
        if (itemUuid == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, itemUuid);
        }
        // Running the statement inside a transaction means a failure rolls back instead of leaving
        // a partial change. The statement is released only after the transaction has ended.
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Returns visible items of workspace pwsUuid whose item_type is in hashSet and whose device_udid
     * is in hashSet2, pinned first and then by descending position. Unlike queryChildItems, a null
     * device_udid never satisfies the IN test, so such rows are left out.
     */
    public final ArrayList queryByTypesAndDevices(String pwsUuid, HashSet hashSet, HashSet hashSet2) {
        StringBuilder startBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? AND item_type in(");
        int h = CollectPreferenceLogger.h(hashSet, startBuilder, ") AND device_udid in(");
        // Slot count is 1 for pws_uuid, plus the item type slots (h), plus the device slots.
        RoomSQLiteQuery f = RoomSQLiteQuery.f(CollectPreferenceLogger.h(hashSet2, startBuilder, ") AND is_delete = 0 AND hide = 0  ORDER BY pinned_top DESC, position DESC") + 1 + h, startBuilder.toString());
        if (pwsUuid == null) {
            f.W(1);
        } else {
            f.d(1, pwsUuid);
        }
        // Item types bind from position 2 in set iteration order. Order does not matter inside IN.
        Iterator it = hashSet.iterator();
        int itemTypeIndex = 2;
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                f.W(itemTypeIndex);
            } else {
                f.g(itemTypeIndex, num.intValue());
            }
            itemTypeIndex++;
        }
        Iterator it2 = hashSet2.iterator();
        // Device ids start right after the h item type slots, whatever value itemTypeIndex reached in the loop
        // above.
        int deviceIndex = h + 2;
        while (it2.hasNext()) {
            String deviceUdid = (String) it2.next();
            if (deviceUdid == null) {
                f.W(deviceIndex);
            } else {
                f.d(deviceIndex, deviceUdid);
            }
            deviceIndex++;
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
     * Writes against rows matching workspace pwsUuid and device deviceUdid, in that bind order, inside one
     * transaction. The shared statement is released in the finally block even if execution fails.
     */
    public final void deleteByPwsAndDevice(String pwsUuid, String deviceUdid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByPwsStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (pwsUuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pwsUuid);
        }
        if (deviceUdid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, deviceUdid);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Loads full rows for the given uuids in one IN query, ordered by pinned_top and then
     * position, both descending.
     */
    public final ArrayList findItemsByUuids(List list) {
        ArrayList arrayList;
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE uuid in (");
        // Appends one placeholder per uuid plus the suffix and returns the argument count
        int argCount = GlLogger.appendPlaceholders(list, sb, ") ORDER BY pinned_top DESC, position DESC");
        // The suffix orders rows by pinned_top descending, then by position descending among equal
        // pinned_top. For example, pinned_top 5 with position 1 comes before pinned_top 0 with
        // position 9.
        String string = sb.toString();
        int i = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(string, argCount);
        // Placeholders and bindings are both produced by walking the same list in the same order,
        // so the n-th uuid fills the n-th "?". i starts at 1 because SQLite parameter indexes are
        // 1-based.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String uuid = (String) iterator.next();
            if (uuid == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, uuid);
            }
            i++;
        }
        RoomDatabase database = this.database;
        // This is Room's guard against running this blocking read from a coroutine context
        // inherited from a suspending transaction. It throws instead of running the query.
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // Column positions are resolved by name once per query rather than once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so a
            // schema lacking any of these 42 columns fails here before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
            // The list is pre-sized to the row count. An empty result returns an empty list, never
            // null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord entity = new WorkSpaceItemEntity();
                entity.id = cursor.getLong(columnIndex);
                String structInfo = null;
                entity.item_uuid = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                entity.pws_uuid = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                // Numeric columns are read without an isNull check, unlike the text columns. What
                // a stored NULL becomes is left to the Cursor implementation.
                int itemType = cursor.getInt(columnIndex4);
                int subItemType = cursor.getInt(columnIndex5);
                entity.item_type = itemType;
                entity.sub_item_type = subItemType;
                entity.item_name = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                entity.parent_uuid = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                long position = cursor.getLong(columnIndex8);
                int folderCount = cursor.getInt(columnIndex9);
                entity.position = position;
                entity.folder_count = folderCount;
                entity.path = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                entity.uri = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                entity.text = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                long updateTime = cursor.getLong(columnIndex13);
                int fromType = cursor.getInt(columnIndex14);
                entity.update_time = updateTime;
                entity.from_type = fromType;
                entity.from_pkg = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                entity.from_desc = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                entity.hashcode = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                int exist = cursor.getInt(columnIndex18);
                entity.exist = exist;
                entity.mark = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                int isDelete = cursor.getInt(columnIndex20);
                entity.is_delete = isDelete;
                int status = cursor.getInt(columnIndex21);
                entity.status = status;
                entity.device_udid = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                entity.thumbnail = cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23);
                entity.thumbnail2 = cursor.isNull(columnIndex24) ? null : cursor.getString(columnIndex24);
                int dirty = cursor.getInt(columnIndex25);
                // Several columns land in fields with other names: dirty to mDirty, index_time to
                // mIndexTime, pinned_top to mPinnedTop, hide to mHide and extra_json to
                // mExtraJson. A search by column name will not find these assignments.
                entity.mDirty = dirty;
                long indexTime = cursor.getLong(columnIndex26);
                long pinnedTop = cursor.getLong(columnIndex27);
                entity.mIndexTime = indexTime;
                entity.mPinnedTop = pinnedTop;
                long hide = cursor.getLong(columnIndex28);
                entity.mHide = hide;
                entity.note_uuid = cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29);
                float ratio = cursor.getFloat(columnIndex30);
                entity.ratio = ratio;
                entity.mExtraJson = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                int hasNote = cursor.getInt(columnIndex32);
                entity.has_note = hasNote;
                long createTime = cursor.getLong(columnIndex33);
                entity.create_time = createTime;
                entity.from_activity = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                entity.category = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                entity.label = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                int requestCollection = cursor.getInt(columnIndex37);
                entity.request_collection = requestCollection;
                entity.rawUserData = cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38);
                // The column is named relateUuid while the field is relatedUuid, so renaming
                // either side means editing this mapping and the column lookup by hand.
                entity.relatedUuid = cursor.isNull(columnIndex39) ? null : cursor.getString(columnIndex39);
                entity.bills = cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40);
                // structInfo starts as null, so only a non-null column value replaces it.
                if (!cursor.isNull(columnIndex41)) {
                    structInfo = cursor.getString(columnIndex41);
                }
                entity.struct_info = structInfo;
                int appUid = cursor.getInt(columnIndex42);
                entity.app_uid = appUid;
                arrayList.add(entity);
            }
        } finally {
            // This runs even when mapping throws, so the cursor is closed and the statement
            // released on every path. The list is returned only after this point.
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Returns every row whose device_udid is null, mapped exactly as in findItemsByUuids.
     */
    public final ArrayList findItemsWithoutDevice() {
        ArrayList arrayList;
        // "is null" is required here, because comparing with "= null" in SQL yields NULL for every
        // row and would match nothing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM workspace_item WHERE device_udid is null", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // Same by-name lookup as findItemsByUuids; a missing column throws here before any row
            // is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord entity = new WorkSpaceItemEntity();
                entity.id = cursor.getLong(columnIndex);
                String structInfo = null;
                entity.item_uuid = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                entity.pws_uuid = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                int itemType = cursor.getInt(columnIndex4);
                int subItemType = cursor.getInt(columnIndex5);
                entity.item_type = itemType;
                entity.sub_item_type = subItemType;
                entity.item_name = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                entity.parent_uuid = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                long position = cursor.getLong(columnIndex8);
                int folderCount = cursor.getInt(columnIndex9);
                entity.position = position;
                entity.folder_count = folderCount;
                entity.path = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                entity.uri = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                entity.text = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                long updateTime = cursor.getLong(columnIndex13);
                int fromType = cursor.getInt(columnIndex14);
                entity.update_time = updateTime;
                entity.from_type = fromType;
                entity.from_pkg = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                entity.from_desc = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                entity.hashcode = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                int exist = cursor.getInt(columnIndex18);
                entity.exist = exist;
                entity.mark = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                int isDelete = cursor.getInt(columnIndex20);
                entity.is_delete = isDelete;
                int status = cursor.getInt(columnIndex21);
                entity.status = status;
                entity.device_udid = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                entity.thumbnail = cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23);
                entity.thumbnail2 = cursor.isNull(columnIndex24) ? null : cursor.getString(columnIndex24);
                int dirty = cursor.getInt(columnIndex25);
                entity.mDirty = dirty;
                long indexTime = cursor.getLong(columnIndex26);
                long pinnedTop = cursor.getLong(columnIndex27);
                entity.mIndexTime = indexTime;
                entity.mPinnedTop = pinnedTop;
                long hide = cursor.getLong(columnIndex28);
                entity.mHide = hide;
                entity.note_uuid = cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29);
                float ratio = cursor.getFloat(columnIndex30);
                entity.ratio = ratio;
                entity.mExtraJson = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                int hasNote = cursor.getInt(columnIndex32);
                entity.has_note = hasNote;
                long createTime = cursor.getLong(columnIndex33);
                entity.create_time = createTime;
                entity.from_activity = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                entity.category = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                entity.label = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                int requestCollection = cursor.getInt(columnIndex37);
                entity.request_collection = requestCollection;
                entity.rawUserData = cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38);
                entity.relatedUuid = cursor.isNull(columnIndex39) ? null : cursor.getString(columnIndex39);
                entity.bills = cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40);
                if (!cursor.isNull(columnIndex41)) {
                    structInfo = cursor.getString(columnIndex41);
                }
                entity.struct_info = structInfo;
                int appUid = cursor.getInt(columnIndex42);
                entity.app_uid = appUid;
                arrayList.add(entity);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Returns the reduced projection for one uuid, or null when no row matches.
     */
    public final WorkSpaceItemEntityMini findMiniByUuid(String uuid) {
        WorkSpaceItemEntityMini result;
        // The projection names 27 columns, and the mapping below reads them by position 0 to 26.
        // Adding, removing or reordering a column in this string shifts every later index. The
        // same string is repeated in findMinisByUuids, so the two queries and both sets of index
        // reads must change together.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE uuid = ?", 1);
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // Only the first row is mapped, so if more than one row carried this uuid the rest are
            // ignored. An empty result yields null rather than an exception.
            if (cursor.moveToFirst()) {
                WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
                mini.item_uuid = cursor.isNull(0) ? null : cursor.getString(0);
                mini.item_type = cursor.getInt(1);
                mini.sub_item_type = cursor.getInt(2);
                mini.item_name = cursor.isNull(3) ? null : cursor.getString(3);
                mini.parent_uuid = cursor.isNull(4) ? null : cursor.getString(4);
                mini.path = cursor.isNull(5) ? null : cursor.getString(5);
                mini.uri = cursor.isNull(6) ? null : cursor.getString(6);
                mini.text = cursor.isNull(7) ? null : cursor.getString(7);
                int fromType = cursor.getInt(8);
                mini.from_pkg = cursor.isNull(9) ? null : cursor.getString(9);
                int isDelete = cursor.getInt(10);
                mini.device_udid = cursor.isNull(11) ? null : cursor.getString(11);
                int dirty = cursor.getInt(12);
                mini.from_type = fromType;
                mini.is_delete = isDelete;
                mini.mDirty = dirty;
                mini.mPinnedTop = cursor.getLong(13);
                mini.mIndexTime = cursor.getLong(14);
                mini.note_uuid = cursor.isNull(15) ? null : cursor.getString(15);
                int hasNote = cursor.getInt(16);
                mini.hashcode = cursor.isNull(17) ? null : cursor.getString(17);
                mini.from_desc = cursor.isNull(18) ? null : cursor.getString(18);
                int folderCount = cursor.getInt(19);
                mini.extra_json = cursor.isNull(20) ? null : cursor.getString(20);
                long createTime = cursor.getLong(21);
                mini.from_activity = cursor.isNull(22) ? null : cursor.getString(22);
                mini.category = cursor.isNull(23) ? null : cursor.getString(23);
                mini.label = cursor.isNull(24) ? null : cursor.getString(24);
                int requestCollection = cursor.getInt(25);
                mini.rawUserData = cursor.isNull(26) ? null : cursor.getString(26);
                mini.has_note = hasNote;
                mini.folder_Count = folderCount;
                mini.create_time = createTime;
                mini.request_collection = requestCollection;
                result = mini;
            } else {
                result = null;
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the statement released before the caller receives the value.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the reduced projection for several uuids in one IN query, in no guaranteed order.
     */
    public final ArrayList findMinisByUuids(List list) {
        ArrayList arrayList;
        // This is the same 27-column projection as findMiniByUuid, read by position. Any change to
        // the column list must be mirrored in both queries and in both mappings.
        StringBuilder sb = MiscUtils2.startBuilder("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE uuid in (");
        // Appends one placeholder per uuid plus the suffix and returns the argument count
        int argCount = GlLogger.appendPlaceholders(list, sb, ") ");
        // This query has no ORDER BY, so rows come back in whatever order SQLite produces, not in
        // the order of the input list. IN matches each row at most once, so duplicate uuids do not
        // duplicate rows, and uuids with no row are simply absent from the result.
        String sql = sb.toString();
        int i = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        // Bindings follow list order to match the placeholders, starting at SQLite's 1-based
        // index.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String uuid = (String) it.next();
            if (uuid == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, uuid);
            }
            i++;
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // The list is pre-sized to the row count; no match gives an empty list, not null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
                mini.item_uuid = cursor.isNull(0) ? null : cursor.getString(0);
                mini.item_type = cursor.getInt(1);
                mini.sub_item_type = cursor.getInt(2);
                mini.item_name = cursor.isNull(3) ? null : cursor.getString(3);
                mini.parent_uuid = cursor.isNull(4) ? null : cursor.getString(4);
                mini.path = cursor.isNull(5) ? null : cursor.getString(5);
                mini.uri = cursor.isNull(6) ? null : cursor.getString(6);
                mini.text = cursor.isNull(7) ? null : cursor.getString(7);
                mini.from_type = cursor.getInt(8);
                mini.from_pkg = cursor.isNull(9) ? null : cursor.getString(9);
                mini.is_delete = cursor.getInt(10);
                mini.device_udid = cursor.isNull(11) ? null : cursor.getString(11);
                mini.mDirty = cursor.getInt(12);
                mini.mPinnedTop = cursor.getLong(13);
                mini.mIndexTime = cursor.getLong(14);
                mini.note_uuid = cursor.isNull(15) ? null : cursor.getString(15);
                mini.has_note = cursor.getInt(16);
                mini.hashcode = cursor.isNull(17) ? null : cursor.getString(17);
                mini.from_desc = cursor.isNull(18) ? null : cursor.getString(18);
                mini.folder_Count = cursor.getInt(19);
                mini.extra_json = cursor.isNull(20) ? null : cursor.getString(20);
                mini.create_time = cursor.getLong(21);
                mini.from_activity = cursor.isNull(22) ? null : cursor.getString(22);
                mini.category = cursor.isNull(23) ? null : cursor.getString(23);
                mini.label = cursor.isNull(24) ? null : cursor.getString(24);
                mini.request_collection = cursor.getInt(25);
                mini.rawUserData = cursor.isNull(26) ? null : cursor.getString(26);
                arrayList.add(mini);
            }
        } finally {
            // The cursor and statement are released even if mapping a row throws.
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

   /**
    * The uuids of the items that keep a note (a non-empty note_uuid). Blocking; callers run it off
    * the main thread.
    */
   public final ArrayList<String> getNotes() {
      return queryUuids(RoomSQLiteQuery.acquire(0,
            "SELECT uuid FROM workspace_item WHERE note_uuid IS NOT NULL AND note_uuid != ''"));
   }

   /**
    * The items stored with item type 0, the type that MimeTypeUtils.getMediaType gives a file it
    * does not recognise.
    */
   public final ArrayList<WorkSpaceItemEntity> findUnknownItemTypes() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT uuid FROM workspace_item WHERE item_type = ?");
      query.bindLong(1, 0);
      ArrayList<String> uuids = queryUuids(query);
      return uuids.isEmpty() ? new ArrayList<>() : findByUuids(uuids);
   }

   private ArrayList<String> queryUuids(RoomSQLiteQuery query) {
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);
      ArrayList<String> uuids = new ArrayList<>();
      try {
         while (cursor.moveToNext()) {
            if (!cursor.isNull(0)) {
               uuids.add(cursor.getString(0));
            }
         }
      } finally {
         cursor.close();
         query.release();
      }
      return uuids;
   }

   /**
    * This returns the rawUserData of at most one row, chosen by uuid. A null uuid is bound as
    * NULL, so no row matches and the result is null.
    */
   public final String getRawUserDataByUuid(String uuid) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT rawUserData FROM workspace_item WHERE uuid = ? LIMIT 1");
      if (uuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uuid);
      }

      // Room's guard runs before the blocking query. The query is already acquired at this point,
      // so if the guard throws, the query is never released.
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      String rawUserData;
      try {
         // Null is returned both when no row matches and when the row's rawUserData is NULL, so a
         // caller cannot tell these cases apart.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            rawUserData = cursor.getString(0);
         } else {
            rawUserData = null;
         }
      } finally {
         cursor.close();
         // The query goes back to Room's shared pool after the cursor is closed and must not be
         // used after this call.
         query.release();
      }

      return rawUserData;
   }

   public final String getUuidByHashcode(String hashcode) {
      // Only items with from_type 13 that are neither deleted nor hidden can match. If several
      // rows share the hashcode, only the first row's uuid is returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE hashcode = ? AND from_type = ? AND is_delete = 0 AND hide = 0");
      if (hashcode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, hashcode);
      }

      query.bindLong(2, 13);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      String uuid;
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            uuid = cursor.getString(0);
         } else {
            uuid = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return uuid;
   }

   public final String getUuidByUri(String uri) {
      // This has the same filters as getUuidByHashcode but matches on uri. If several rows match,
      // the first row wins.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE uri = ? AND from_type = ? AND is_delete = 0 AND hide = 0");
      if (uri == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uri);
      }

      query.bindLong(2, 13);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      String uuid;
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            uuid = cursor.getString(0);
         } else {
            uuid = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return uuid;
   }

   public final ArrayList<String> getAllUuids() {
      // This includes rows whose is_delete is 1 as well as 0. Rows with any other is_delete value
      // are left out.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT uuid FROM workspace_item WHERE is_delete in (0, 1)");
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      ArrayList<String> result;
      try {
         // getCount presizes the list to the exact number of rows. A NULL uuid in a row is kept as
         // a null element rather than skipped.
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<String> getUuidsByTypeAndDeviceUdid(int itemType, String deviceUdid) {
      // Each in(?) holds a single placeholder, so it acts as a plain equality test. A null
      // deviceUdid makes device_udid in(NULL) match nothing, so the result is empty.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE item_type in(?) AND device_udid in(?) AND is_delete = 0");
      query.bindLong(1, itemType);
      if (deviceUdid == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, deviceUdid);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      ArrayList<String> result;
      try {
         // Only rows with is_delete 0 are collected. NULL uuids are kept as null elements.
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<String> getUuidsByDeviceUdid(String deviceUdid) {
      // With a null deviceUdid the comparison "= NULL" is never true in SQL, so the result is an
      // empty list rather than the rows whose device_udid is null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT uuid FROM workspace_item WHERE device_udid = ?");
      if (deviceUdid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, deviceUdid);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      ArrayList<String> result;
      try {
         // Unlike the type-filtered lookup, this method applies no is_delete filter, so deleted
         // rows are included.
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final WorkSpaceItemEntity getItemByUuid(String uuid) {
      // SELECT * does not fix the column order, so every index is looked up by column name instead
      // of by position. If several rows share the uuid, only the first one is mapped.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM workspace_item WHERE uuid = ? ");
      if (uuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uuid);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      WorkSpaceItemEntity entity;
      try {
         // Every index is resolved before moveToFirst, so an empty cursor still goes through the
         // column lookups.
         int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
         int uuidIndex = CursorUtil.getColumnIndex(cursor, "uuid");
         int pwsUuidIndex = CursorUtil.getColumnIndex(cursor, "pws_uuid");
         int itemTypeIndex = CursorUtil.getColumnIndex(cursor, "item_type");
         int subItemTypeIndex = CursorUtil.getColumnIndex(cursor, "sub_item_type");
         int itemNameIndex = CursorUtil.getColumnIndex(cursor, "item_name");
         int parentUuidIndex = CursorUtil.getColumnIndex(cursor, "parent_uuid");
         int positionIndex = CursorUtil.getColumnIndex(cursor, "position");
         int folderCountIndex = CursorUtil.getColumnIndex(cursor, "folder_count");
         int pathIndex = CursorUtil.getColumnIndex(cursor, "path");
         int uriIndex = CursorUtil.getColumnIndex(cursor, "uri");
         int textIndex = CursorUtil.getColumnIndex(cursor, "text");
         int updateTimeIndex = CursorUtil.getColumnIndex(cursor, "update_time");
         int fromTypeIndex = CursorUtil.getColumnIndex(cursor, "from_type");
         int fromPkgIndex = CursorUtil.getColumnIndex(cursor, "from_pkg");
         int fromDescIndex = CursorUtil.getColumnIndex(cursor, "from_desc");
         int hashcodeIndex = CursorUtil.getColumnIndex(cursor, "hashcode");
         int existIndex = CursorUtil.getColumnIndex(cursor, "exist");
         int markIndex = CursorUtil.getColumnIndex(cursor, "mark");
         int isDeleteIndex = CursorUtil.getColumnIndex(cursor, "is_delete");
         int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
         int deviceUdidIndex = CursorUtil.getColumnIndex(cursor, "device_udid");
         int thumbnailIndex = CursorUtil.getColumnIndex(cursor, "thumbnail");
         int thumbnail2Index = CursorUtil.getColumnIndex(cursor, "thumbnail2");
         int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
         int indexTimeIndex = CursorUtil.getColumnIndex(cursor, "index_time");
         int pinnedTopIndex = CursorUtil.getColumnIndex(cursor, "pinned_top");
         int hideIndex = CursorUtil.getColumnIndex(cursor, "hide");
         int noteUuidIndex = CursorUtil.getColumnIndex(cursor, "note_uuid");
         int ratioIndex = CursorUtil.getColumnIndex(cursor, "ratio");
         int extraJsonIndex = CursorUtil.getColumnIndex(cursor, "extra_json");
         int hasNoteIndex = CursorUtil.getColumnIndex(cursor, "has_note");
         int createTimeIndex = CursorUtil.getColumnIndex(cursor, "create_time");
         int fromActivityIndex = CursorUtil.getColumnIndex(cursor, "from_activity");
         int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
         int labelIndex = CursorUtil.getColumnIndex(cursor, "label");
         int requestCollectionIndex = CursorUtil.getColumnIndex(cursor, "request_collection");
         int rawUserDataIndex = CursorUtil.getColumnIndex(cursor, "rawUserData");
         int relateUuidIndex = CursorUtil.getColumnIndex(cursor, "relateUuid");
         int billsIndex = CursorUtil.getColumnIndex(cursor, "bills");
         int structInfoIndex = CursorUtil.getColumnIndex(cursor, "struct_info");
         int appUidIndex = CursorUtil.getColumnIndex(cursor, "app_uid");
         // An empty result returns null instead of an entity. Integer, long and float columns are
         // read without a null check, so for those fields a stored NULL cannot be told apart from
         // a numeric value.
         if (cursor.moveToFirst()) {
            entity = new WorkSpaceItemEntity();
            entity.id = cursor.getLong(idIndex);
            if (cursor.isNull(uuidIndex)) {
               entity.item_uuid = null;
            } else {
               entity.item_uuid = cursor.getString(uuidIndex);
            }

            if (cursor.isNull(pwsUuidIndex)) {
               entity.pws_uuid = null;
            } else {
               entity.pws_uuid = cursor.getString(pwsUuidIndex);
            }

            entity.item_type = cursor.getInt(itemTypeIndex);
            entity.sub_item_type = cursor.getInt(subItemTypeIndex);
            if (cursor.isNull(itemNameIndex)) {
               entity.item_name = null;
            } else {
               entity.item_name = cursor.getString(itemNameIndex);
            }

            if (cursor.isNull(parentUuidIndex)) {
               entity.parent_uuid = null;
            } else {
               entity.parent_uuid = cursor.getString(parentUuidIndex);
            }

            entity.position = cursor.getLong(positionIndex);
            entity.folder_count = cursor.getInt(folderCountIndex);
            if (cursor.isNull(pathIndex)) {
               entity.path = null;
            } else {
               entity.path = cursor.getString(pathIndex);
            }

            if (cursor.isNull(uriIndex)) {
               entity.uri = null;
            } else {
               entity.uri = cursor.getString(uriIndex);
            }

            if (cursor.isNull(textIndex)) {
               entity.text = null;
            } else {
               entity.text = cursor.getString(textIndex);
            }

            entity.update_time = cursor.getLong(updateTimeIndex);
            entity.from_type = cursor.getInt(fromTypeIndex);
            if (cursor.isNull(fromPkgIndex)) {
               entity.from_pkg = null;
            } else {
               entity.from_pkg = cursor.getString(fromPkgIndex);
            }

            if (cursor.isNull(fromDescIndex)) {
               entity.from_desc = null;
            } else {
               entity.from_desc = cursor.getString(fromDescIndex);
            }

            if (cursor.isNull(hashcodeIndex)) {
               entity.hashcode = null;
            } else {
               entity.hashcode = cursor.getString(hashcodeIndex);
            }

            entity.exist = cursor.getInt(existIndex);
            if (cursor.isNull(markIndex)) {
               entity.mark = null;
            } else {
               entity.mark = cursor.getString(markIndex);
            }

            entity.is_delete = cursor.getInt(isDeleteIndex);
            entity.status = cursor.getInt(statusIndex);
            if (cursor.isNull(deviceUdidIndex)) {
               entity.device_udid = null;
            } else {
               entity.device_udid = cursor.getString(deviceUdidIndex);
            }

            if (cursor.isNull(thumbnailIndex)) {
               entity.thumbnail = null;
            } else {
               entity.thumbnail = cursor.getString(thumbnailIndex);
            }

            if (cursor.isNull(thumbnail2Index)) {
               entity.thumbnail2 = null;
            } else {
               entity.thumbnail2 = cursor.getString(thumbnail2Index);
            }

            entity.mDirty = cursor.getInt(dirtyIndex);
            entity.mIndexTime = cursor.getLong(indexTimeIndex);
            entity.mPinnedTop = cursor.getLong(pinnedTopIndex);
            entity.mHide = cursor.getLong(hideIndex);
            if (cursor.isNull(noteUuidIndex)) {
               entity.note_uuid = null;
            } else {
               entity.note_uuid = cursor.getString(noteUuidIndex);
            }

            entity.ratio = cursor.getFloat(ratioIndex);
            if (cursor.isNull(extraJsonIndex)) {
               entity.mExtraJson = null;
            } else {
               entity.mExtraJson = cursor.getString(extraJsonIndex);
            }

            entity.has_note = cursor.getInt(hasNoteIndex);
            entity.create_time = cursor.getLong(createTimeIndex);
            if (cursor.isNull(fromActivityIndex)) {
               entity.from_activity = null;
            } else {
               entity.from_activity = cursor.getString(fromActivityIndex);
            }

            if (cursor.isNull(categoryIndex)) {
               entity.category = null;
            } else {
               entity.category = cursor.getString(categoryIndex);
            }

            if (cursor.isNull(labelIndex)) {
               entity.label = null;
            } else {
               entity.label = cursor.getString(labelIndex);
            }

            entity.request_collection = cursor.getInt(requestCollectionIndex);
            if (cursor.isNull(rawUserDataIndex)) {
               entity.rawUserData = null;
            } else {
               entity.rawUserData = cursor.getString(rawUserDataIndex);
            }

            if (cursor.isNull(relateUuidIndex)) {
               entity.relatedUuid = null;
            } else {
               entity.relatedUuid = cursor.getString(relateUuidIndex);
            }

            if (cursor.isNull(billsIndex)) {
               entity.bills = null;
            } else {
               entity.bills = cursor.getString(billsIndex);
            }

            if (cursor.isNull(structInfoIndex)) {
               entity.struct_info = null;
            } else {
               entity.struct_info = cursor.getString(structInfoIndex);
            }

            entity.app_uid = cursor.getInt(appUidIndex);
         } else {
            entity = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return entity;
   }

   /** Stores the item, replacing a row of the same id, and returns its row id. */
   public final long insertItem(WorkSpaceItemEntity item) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long id = this.insertAdapter.insertAndReturnId(item);
         this.database.setTransactionSuccessful();
         return id;
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Moves the picture items that the media store lists under its generic "file" table to its
    * "images/media" table, and returns the number of rows changed.
    */
   public final int updateItemUriToImage() {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.statementsVariant10.acquire();
      this.database.beginTransaction();
      try {
         int changed = statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         return changed;
      } finally {
         this.database.endTransaction();
         this.statementsVariant10.release(statement);
      }
   }

   /** Sets the folder's count of items. */
   public final void updateFolderCount(int folderCount, String uuid) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.updateFolderCountStatement.acquire();
      statement.bindLong(1, folderCount);
      if (uuid == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, uuid);
      }
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateFolderCountStatement.release(statement);
      }
   }

   /** Sets the uri of the items stored under path (statement 16). */
   public final void updateUri(String uri, String path) {
      runPathStatement(this.deleteAdapter2, uri, path);
   }

   /** Deletes the items stored under path (statement 20). */
   public final void deleteByUrl(String path) {
      runPathStatement(this.converterJ, path);
   }

   private void runPathStatement(WorkQueryStatements shared, String... values) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = shared.acquire();
      for (int i = 0; i < values.length; i++) {
         if (values[i] == null) {
            statement.bindNull(i + 1);
         } else {
            statement.bindString(i + 1, values[i]);
         }
      }
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         shared.release(statement);
      }
   }

   /** Items of itemType with the same content hashcode, neither deleted nor hidden. */
   public final List<WorkSpaceItemEntity> findSameTextData(int itemType, String hashcode) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE item_type = ? AND hashcode = ? AND is_delete = 0 AND hide = 0");
      query.bindLong(1, itemType);
      if (hashcode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, hashcode);
      }
      this.database.assertNotSuspendingTransaction();
      ArrayList<String> uuids = new ArrayList<>();
      Cursor cursor = AppUtils.queryCursor(this.database, query);
      try {
         while (cursor.moveToNext()) {
            uuids.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return uuids.isEmpty() ? new ArrayList<>() : findByUuids(uuids);
   }

   public final void deleteByUuid(String uuid) {
      this.database.assertNotSuspendingTransaction();
      // The prepared statement is shared, so it is acquired here and released in the finally
      // block, where it is handed back even if the delete throws. Arguments are bound before the
      // transaction starts.
      SupportSQLiteStatement statement = this.converterI.acquire();
      if (uuid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, uuid);
      }

      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         // Without setTransactionSuccessful the endTransaction call in finally rolls the delete
         // back. A delete that throws is therefore never committed.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.converterI.release(statement);
      }

   }

   public final void deleteByUuids(List<String> uuids) {
      // One placeholder is appended per uuid, and the binding loop below walks the same list, so
      // both counts agree. SQLite caps the number of bound variables in one statement, so a very
      // long list can fail to compile.
      StringBuilder builder = MessageFormats.queryPrefix(this.database, "DELETE FROM workspace_item WHERE uuid IN (");
      StringUtil2.appendPlaceholders(uuids.size(), builder);
      builder.append(")");
      SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
      int argIndex = 1;

      String uuid;
      // SQLite bind indexes are 1-based, so argIndex starts at 1 and advances once per uuid, null
      // entries included.
      for(Iterator<String> iterator = uuids.iterator(); iterator.hasNext(); argIndex = argIndex + 1) {
         uuid = iterator.next();
         if (uuid == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, uuid);
         }
      }

      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public final void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      // This runs in a transaction like the other deletes, so the statement's change commits only
      // if it completes without throwing.
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(statement);
      }

   }

   public final void deleteByDeviceUdid(String deviceUdid) {
      this.database.assertNotSuspendingTransaction();
      // A null deviceUdid is bound as NULL, and "= NULL" matches no row in SQL. The statement's
      // SQL text decides this, though.
      SupportSQLiteStatement statement = this.deleteByDeviceUdidStatement.acquire();
      if (deviceUdid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, deviceUdid);
      }

      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByDeviceUdidStatement.release(statement);
      }

   }

   public final ArrayList<WorkSpaceItemEntityMini> getMiniItemsByUuids(ArrayList<String> uuids) {
      // Column order here fixes the positional indexes read below, 0 for uuid through 26 for
      // rawUserData. Adding, removing or reordering a column means renumbering every cursor read.
      StringBuilder builder = MiscUtils2.startBuilder("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData  FROM workspace_item WHERE uuid IN(");
      int size = uuids.size();
      StringUtil2.appendPlaceholders(size, builder);
      builder.append(") AND device_udid IS NULL AND is_delete = 0 ORDER BY pinned_top DESC, position DESC");
      // The argument count must equal the number of placeholders appended above. A uuid with no
      // matching row is silently absent from the result. Rows come back in pinned_top, then
      // position order, not in the order of the input list.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(size, builder.toString());
      int argIndex = 1;

      String uuid;
      for(Iterator<String> iterator = uuids.iterator(); iterator.hasNext(); ++argIndex) {
         uuid = iterator.next();
         if (uuid == null) {
            query.bindNull(argIndex);
         } else {
            query.bindString(argIndex, uuid);
         }
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      ArrayList<WorkSpaceItemEntityMini> result;
      try {
         // The capacity matches the row count, so the list never grows while it is filled.
         ArrayList<WorkSpaceItemEntityMini> items = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
            if (cursor.isNull(0)) {
               mini.item_uuid = null;
            } else {
               mini.item_uuid = cursor.getString(0);
            }

            mini.item_type = cursor.getInt(1);
            mini.sub_item_type = cursor.getInt(2);
            if (cursor.isNull(3)) {
               mini.item_name = null;
            } else {
               mini.item_name = cursor.getString(3);
            }

            if (cursor.isNull(4)) {
               mini.parent_uuid = null;
            } else {
               mini.parent_uuid = cursor.getString(4);
            }

            if (cursor.isNull(5)) {
               mini.path = null;
            } else {
               mini.path = cursor.getString(5);
            }

            if (cursor.isNull(6)) {
               mini.uri = null;
            } else {
               mini.uri = cursor.getString(6);
            }

            if (cursor.isNull(7)) {
               mini.text = null;
            } else {
               mini.text = cursor.getString(7);
            }

            mini.from_type = cursor.getInt(8);
            if (cursor.isNull(9)) {
               mini.from_pkg = null;
            } else {
               mini.from_pkg = cursor.getString(9);
            }

            mini.is_delete = cursor.getInt(10);
            if (cursor.isNull(11)) {
               mini.device_udid = null;
            } else {
               mini.device_udid = cursor.getString(11);
            }

            mini.mDirty = cursor.getInt(12);
            mini.mPinnedTop = cursor.getLong(13);
            mini.mIndexTime = cursor.getLong(14);
            if (cursor.isNull(15)) {
               mini.note_uuid = null;
            } else {
               mini.note_uuid = cursor.getString(15);
            }

            mini.has_note = cursor.getInt(16);
            if (cursor.isNull(17)) {
               mini.hashcode = null;
            } else {
               mini.hashcode = cursor.getString(17);
            }

            if (cursor.isNull(18)) {
               mini.from_desc = null;
            } else {
               mini.from_desc = cursor.getString(18);
            }

            // The Mini field is named folder_Count, unlike folder_count on the full entity.
            mini.folder_Count = cursor.getInt(19);
            if (cursor.isNull(20)) {
               mini.extra_json = null;
            } else {
               mini.extra_json = cursor.getString(20);
            }

            mini.create_time = cursor.getLong(21);
            if (cursor.isNull(22)) {
               mini.from_activity = null;
            } else {
               mini.from_activity = cursor.getString(22);
            }

            if (cursor.isNull(23)) {
               mini.category = null;
            } else {
               mini.category = cursor.getString(23);
            }

            if (cursor.isNull(24)) {
               mini.label = null;
            } else {
               mini.label = cursor.getString(24);
            }

            mini.request_collection = cursor.getInt(25);
            if (cursor.isNull(26)) {
               mini.rawUserData = null;
            } else {
               mini.rawUserData = cursor.getString(26);
            }

            items.add(mini);
         }

         result = items;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<String> getUuidsExcludingPath(String path, HashSet<Integer> itemTypes) {
      // Rows with a null path are excluded explicitly. A null path argument makes the LIKE pattern
      // NULL, so the query then matches no rows. Any % or _ inside path acts as a LIKE wildcard,
      // not as a literal character.
      StringBuilder builder = MiscUtils2.startBuilder("SELECT uuid FROM workspace_item WHERE (path is not null and path not like '%'||?||'%') AND item_type in (");
      int typeCount = GlLogger.appendPlaceholders(itemTypes, builder, ") AND device_udid IS NULL and is_delete = 0 ORDER BY pinned_top DESC, position DESC");
      // one bind argument per item type, plus the path
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(typeCount + 1, builder.toString());
      // The path is bound as argument 1 because its placeholder comes before the item_type list in
      // the SQL text. The item types therefore start at argument 2.
      if (path == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, path);
      }

      int argIndex = 2;
      Iterator<Integer> iterator = itemTypes.iterator();

      // This loop must bind exactly as many values as the placeholders counted above. The set must
      // not change between building the SQL and binding. HashSet order is arbitrary, which does
      // not matter here because every item_type placeholder plays the same role.
      while(iterator.hasNext()) {
         Integer itemType = iterator.next();
         if (itemType == null) {
            query.bindNull(argIndex);
         } else {
            query.bindLong(argIndex, itemType.intValue());
         }

         ++argIndex;
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      ArrayList<String> result;
      try {
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<WorkSpaceItemEntityMini> getAllMinis() {
      // This uses the same column list and index mapping as getMiniItemsByUuids. Changing one
      // without the other breaks the shared cursor-to-field reads. Only rows that are not deleted,
      // have no device_udid and whose item_type is not 7 are returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE is_delete = 0 AND item_type != 7 AND device_udid is NULL ORDER BY pinned_top DESC, position DESC");
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.database, query);

      ArrayList<WorkSpaceItemEntityMini> result;
      try {
         ArrayList<WorkSpaceItemEntityMini> items = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
            if (cursor.isNull(0)) {
               mini.item_uuid = null;
            } else {
               mini.item_uuid = cursor.getString(0);
            }

            mini.item_type = cursor.getInt(1);
            mini.sub_item_type = cursor.getInt(2);
            if (cursor.isNull(3)) {
               mini.item_name = null;
            } else {
               mini.item_name = cursor.getString(3);
            }

            if (cursor.isNull(4)) {
               mini.parent_uuid = null;
            } else {
               mini.parent_uuid = cursor.getString(4);
            }

            if (cursor.isNull(5)) {
               mini.path = null;
            } else {
               mini.path = cursor.getString(5);
            }

            if (cursor.isNull(6)) {
               mini.uri = null;
            } else {
               mini.uri = cursor.getString(6);
            }

            if (cursor.isNull(7)) {
               mini.text = null;
            } else {
               mini.text = cursor.getString(7);
            }

            mini.from_type = cursor.getInt(8);
            if (cursor.isNull(9)) {
               mini.from_pkg = null;
            } else {
               mini.from_pkg = cursor.getString(9);
            }

            mini.is_delete = cursor.getInt(10);
            if (cursor.isNull(11)) {
               mini.device_udid = null;
            } else {
               mini.device_udid = cursor.getString(11);
            }

            mini.mDirty = cursor.getInt(12);
            mini.mPinnedTop = cursor.getLong(13);
            mini.mIndexTime = cursor.getLong(14);
            if (cursor.isNull(15)) {
               mini.note_uuid = null;
            } else {
               mini.note_uuid = cursor.getString(15);
            }

            mini.has_note = cursor.getInt(16);
            if (cursor.isNull(17)) {
               mini.hashcode = null;
            } else {
               mini.hashcode = cursor.getString(17);
            }

            if (cursor.isNull(18)) {
               mini.from_desc = null;
            } else {
               mini.from_desc = cursor.getString(18);
            }

            mini.folder_Count = cursor.getInt(19);
            if (cursor.isNull(20)) {
               mini.extra_json = null;
            } else {
               mini.extra_json = cursor.getString(20);
            }

            mini.create_time = cursor.getLong(21);
            if (cursor.isNull(22)) {
               mini.from_activity = null;
            } else {
               mini.from_activity = cursor.getString(22);
            }

            if (cursor.isNull(23)) {
               mini.category = null;
            } else {
               mini.category = cursor.getString(23);
            }

            if (cursor.isNull(24)) {
               mini.label = null;
            } else {
               mini.label = cursor.getString(24);
            }

            mini.request_collection = cursor.getInt(25);
            if (cursor.isNull(26)) {
               mini.rawUserData = null;
            } else {
               mini.rawUserData = cursor.getString(26);
            }

            items.add(mini);
         }

         result = items;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

    /**
     * Lists the children of one parent. Soft-deleted rows (is_delete = 0) and hidden rows (hide =
     * 0) are left out. Pinned items come first, larger pinned_top first, and within equal
     * pinned_top a larger position comes first. For example, (pinned_top 5, position 1) sorts
     * before (0, 9), and (0, 9) sorts before (0, 3).
     */
    @Override
    public final ArrayList<WorkSpaceItemEntity> getChildItems(java.lang.String parentUuid) {
        // Every index read below is tied to this SELECT list, so adding, removing or reordering a
        // column here means shifting every later getX index by hand. For example, inserting one
        // column before relateUuid moves it from index 37 to 38, and the read at 37 would fill
        // relatedUuid with the wrong column without any error.
        final java.lang.String _sql = "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameter positions start at 1, and this query has a single placeholder.
        int _argIndex = 1;
        // A null parentUuid takes the W path, while any other value is passed to d.
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        // This check runs before the cursor is opened, so a call from a suspending transaction
        // fails before any query is run.
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // getCount only sets the starting capacity. When no row matches, the list stays empty
            // and is still returned.
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity();
                _item.id = _cursor.getLong(0);
                if (_cursor.isNull(1)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(1);
                }
                if (_cursor.isNull(2)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(2);
                }
                // The numeric columns are read without an isNull check, so a NULL stored in them
                // is not kept distinct in the int or long field.
                _item.item_type = _cursor.getInt(3);
                _item.sub_item_type = _cursor.getInt(4);
                if (_cursor.isNull(5)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(6);
                }
                _item.position = _cursor.getLong(7);
                _item.folder_count = _cursor.getInt(8);
                if (_cursor.isNull(9)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(9);
                }
                if (_cursor.isNull(10)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(10);
                }
                if (_cursor.isNull(11)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(11);
                }
                _item.update_time = _cursor.getLong(12);
                _item.from_type = _cursor.getInt(13);
                if (_cursor.isNull(14)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(14);
                }
                if (_cursor.isNull(15)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(15);
                }
                if (_cursor.isNull(16)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(16);
                }
                _item.exist = _cursor.getInt(17);
                if (_cursor.isNull(18)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(18);
                }
                // The WHERE clause requires is_delete = 0, so this field is always 0 in entities
                // returned by this method.
                _item.is_delete = _cursor.getInt(19);
                _item.status = _cursor.getInt(20);
                if (_cursor.isNull(21)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(21);
                }
                _item.mDirty = _cursor.getInt(22);
                _item.mIndexTime = _cursor.getLong(23);
                _item.mPinnedTop = _cursor.getLong(24);
                // The WHERE clause requires hide = 0, so mHide is always 0 in entities returned by
                // this method.
                _item.mHide = _cursor.getLong(25);
                if (_cursor.isNull(26)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(26);
                }
                // ratio is the only column read as a float. A change in its type here has to match
                // the entity field.
                _item.ratio = _cursor.getFloat(27);
                _item.has_note = _cursor.getInt(28);
                if (_cursor.isNull(29)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(29);
                }
                _item.create_time = _cursor.getLong(30);
                if (_cursor.isNull(31)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(31);
                }
                if (_cursor.isNull(32)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(32);
                }
                if (_cursor.isNull(33)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(33);
                }
                if (_cursor.isNull(34)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(34);
                }
                _item.request_collection = _cursor.getInt(35);
                if (_cursor.isNull(36)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(36);
                }
                // The column is named relateUuid in the table, while the field is relatedUuid. Any
                // query that names the column must use the table's spelling.
                if (_cursor.isNull(37)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(37);
                }
                _item.app_uid = _cursor.getInt(38);
                if (_cursor.isNull(39)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(39);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Variant of getChildItems that returns only rows without a device_udid. Everything else is
     * kept the same, so both methods must be changed together.
     */
    public final ArrayList<WorkSpaceItemEntity> getChildItemsNoDevice(
            java.lang.String parentUuid) {
        // This is the same query as getChildItems plus device_udid IS NULL, so its result is a
        // subset of getChildItems for the same parent, with the same order. The double space
        // before AND has no effect on SQLite.
        final java.lang.String _sql = "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0  AND device_udid IS NULL ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity();
                _item.id = _cursor.getLong(0);
                if (_cursor.isNull(1)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(1);
                }
                if (_cursor.isNull(2)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(2);
                }
                _item.item_type = _cursor.getInt(3);
                _item.sub_item_type = _cursor.getInt(4);
                if (_cursor.isNull(5)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(6);
                }
                _item.position = _cursor.getLong(7);
                _item.folder_count = _cursor.getInt(8);
                if (_cursor.isNull(9)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(9);
                }
                if (_cursor.isNull(10)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(10);
                }
                if (_cursor.isNull(11)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(11);
                }
                _item.update_time = _cursor.getLong(12);
                _item.from_type = _cursor.getInt(13);
                if (_cursor.isNull(14)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(14);
                }
                if (_cursor.isNull(15)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(15);
                }
                if (_cursor.isNull(16)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(16);
                }
                _item.exist = _cursor.getInt(17);
                if (_cursor.isNull(18)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(18);
                }
                _item.is_delete = _cursor.getInt(19);
                _item.status = _cursor.getInt(20);
                // The WHERE clause keeps only rows whose device_udid IS NULL, so in this method
                // this branch is always taken and device_udid always ends up null.
                if (_cursor.isNull(21)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(21);
                }
                _item.mDirty = _cursor.getInt(22);
                _item.mIndexTime = _cursor.getLong(23);
                _item.mPinnedTop = _cursor.getLong(24);
                _item.mHide = _cursor.getLong(25);
                if (_cursor.isNull(26)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(26);
                }
                _item.ratio = _cursor.getFloat(27);
                _item.has_note = _cursor.getInt(28);
                if (_cursor.isNull(29)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(29);
                }
                _item.create_time = _cursor.getLong(30);
                if (_cursor.isNull(31)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(31);
                }
                if (_cursor.isNull(32)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(32);
                }
                if (_cursor.isNull(33)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(33);
                }
                if (_cursor.isNull(34)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(34);
                }
                _item.request_collection = _cursor.getInt(35);
                if (_cursor.isNull(36)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(36);
                }
                if (_cursor.isNull(37)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(37);
                }
                _item.app_uid = _cursor.getInt(38);
                if (_cursor.isNull(39)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(39);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public final int countChildItems(java.lang.String parentUuid) {
        // The filters match getChildItems exactly and there is no ORDER BY. For the same parent
        // and the same table state, this count equals the size of the list getChildItems returns.
        final java.lang.String _sql = "SELECT COUNT(*) FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final int _result;
            // COUNT(*) without GROUP BY always yields exactly one row, so the else branch only
            // covers a cursor with no rows. That case is reported as 0, the same as a parent with
            // no children.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter and order as getChildItems, but it fills the lighter WorkSpaceItemEntityMini.
     * Columns such as _id, pws_uuid, position, update_time, status, ratio, hide, relateUuid,
     * app_uid and bills are not selected, so those values cannot be read from the result.
     */
    public final ArrayList<WorkSpaceItemEntityMini> getChildItemMinis(
            java.lang.String parentUuid) {
        // This column list has its own order, different from getChildItems, so its indices cannot
        // be copied between the two methods. For example, pinned_top is index 13 and index_time is
        // 14 here, the reverse of their order in the full query.
        final java.lang.String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini();
                if (_cursor.isNull(0)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(0);
                }
                _item.item_type = _cursor.getInt(1);
                _item.sub_item_type = _cursor.getInt(2);
                if (_cursor.isNull(3)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(3);
                }
                if (_cursor.isNull(4)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(4);
                }
                if (_cursor.isNull(5)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(6);
                }
                if (_cursor.isNull(7)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(7);
                }
                _item.from_type = _cursor.getInt(8);
                if (_cursor.isNull(9)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(9);
                }
                _item.is_delete = _cursor.getInt(10);
                if (_cursor.isNull(11)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(11);
                }
                // dirty, pinned_top and index_time occupy indices 12 to 14 in this order, which
                // differs from the full entity's order of dirty, index_time and pinned_top.
                _item.mDirty = _cursor.getInt(12);
                _item.mPinnedTop = _cursor.getLong(13);
                _item.mIndexTime = _cursor.getLong(14);
                if (_cursor.isNull(15)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(15);
                }
                _item.has_note = _cursor.getInt(16);
                if (_cursor.isNull(17)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(17);
                }
                if (_cursor.isNull(18)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(18);
                }
                // The target field is spelled folder_Count here, unlike folder_count on the full
                // entity. A search on one spelling will miss the other.
                _item.folder_Count = _cursor.getInt(19);
                if (_cursor.isNull(20)) {
                    // The mini entity stores this column as extra_json, whereas the full entity
                    // uses mExtraJson for the same column.
                    _item.extra_json = null;
                } else {
                    _item.extra_json = _cursor.getString(20);
                }
                _item.create_time = _cursor.getLong(21);
                if (_cursor.isNull(22)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(22);
                }
                if (_cursor.isNull(23)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(23);
                }
                if (_cursor.isNull(24)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(24);
                }
                _item.request_collection = _cursor.getInt(25);
                if (_cursor.isNull(26)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(26);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every non-deleted item whose item_type equals type, in the same pinned-then-position
     * order as the parent-based queries.
     */
    @Override
    public final ArrayList<WorkSpaceItemEntity> getItemsByType(int type) {
        // Unlike the parent-based queries, this one has no hide = 0 filter, so hidden items of the
        // type are returned. It also has no parent filter, so items from every parent are
        // returned. Soft-deleted rows are still left out.
        final java.lang.String _sql = "SELECT * FROM workspace_item WHERE item_type = ? AND is_delete = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is bound directly, so no null branch is needed here, unlike the String
        // parameters above.
        _statement.bindLong(_argIndex, type);
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // Because SELECT * leaves the column order to the table, each index is taken from
            // pf8.o with the column's name rather than fixed as a number. A column renamed in the
            // table must be renamed in its string here too.
            final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
            final int _cursorIndexOfUuid = CursorUtil.o(_cursor, "uuid");
            final int _cursorIndexOfPwsUuid = CursorUtil.o(_cursor, "pws_uuid");
            final int _cursorIndexOfItemType = CursorUtil.o(_cursor, "item_type");
            final int _cursorIndexOfSubItemType = CursorUtil.o(_cursor, "sub_item_type");
            final int _cursorIndexOfItemName = CursorUtil.o(_cursor, "item_name");
            final int _cursorIndexOfParentUuid = CursorUtil.o(_cursor, "parent_uuid");
            final int _cursorIndexOfPosition = CursorUtil.o(_cursor, "position");
            final int _cursorIndexOfFolderCount = CursorUtil.o(_cursor, "folder_count");
            final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.o(_cursor, "uri");
            final int _cursorIndexOfText = CursorUtil.o(_cursor, "text");
            final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "update_time");
            final int _cursorIndexOfFromType = CursorUtil.o(_cursor, "from_type");
            final int _cursorIndexOfFromPkg = CursorUtil.o(_cursor, "from_pkg");
            final int _cursorIndexOfFromDesc = CursorUtil.o(_cursor, "from_desc");
            final int _cursorIndexOfHashcode = CursorUtil.o(_cursor, "hashcode");
            final int _cursorIndexOfExist = CursorUtil.o(_cursor, "exist");
            final int _cursorIndexOfMark = CursorUtil.o(_cursor, "mark");
            final int _cursorIndexOfIsDelete = CursorUtil.o(_cursor, "is_delete");
            final int _cursorIndexOfStatus = CursorUtil.o(_cursor, "status");
            final int _cursorIndexOfDeviceUdid = CursorUtil.o(_cursor, "device_udid");
            // thumbnail and thumbnail2 come only from this SELECT *. The fixed-column queries
            // above never read them, so entities from getChildItems and getChildItemsNoDevice
            // leave both fields unset.
            final int _cursorIndexOfThumbnail = CursorUtil.o(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnail2 = CursorUtil.o(_cursor, "thumbnail2");
            final int _cursorIndexOfMDirty = CursorUtil.o(_cursor, "dirty");
            final int _cursorIndexOfMIndexTime = CursorUtil.o(_cursor, "index_time");
            final int _cursorIndexOfMPinnedTop = CursorUtil.o(_cursor, "pinned_top");
            final int _cursorIndexOfMHide = CursorUtil.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = CursorUtil.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = CursorUtil.o(_cursor, "ratio");
            final int _cursorIndexOfMExtraJson = CursorUtil.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = CursorUtil.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = CursorUtil.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = CursorUtil.o(_cursor, "category");
            final int _cursorIndexOfLabel = CursorUtil.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = CursorUtil.o(_cursor, "request_collection");
            final int _cursorIndexOfRawUserData = CursorUtil.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelatedUuid = CursorUtil.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = CursorUtil.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = CursorUtil.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = CursorUtil.o(_cursor, "app_uid");
            // Rows are read in the order set by ORDER BY. The name lookups above run once per
            // query, not once per row.
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexOfUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _item.position = _cursor.getLong(_cursorIndexOfPosition);
                _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexOfText);
                }
                _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _item.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _item.thumbnail = null;
                } else {
                    _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _item.thumbnail2 = null;
                } else {
                    _item.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _item.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
                _item.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
                _item.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
                _item.mHide = _cursor.getLong(_cursorIndexOfMHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
                }
                _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
                }
                // Because indices are looked up by name, these reads can follow any order. Here
                // bills comes before struct_info, unlike the fixed-index queries.
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _item.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns local items (device_udid is null) that are neither deleted nor hidden and whose
     * item_type is in types. Each row becomes a WorkSpaceItemEntity, but thumbnail and thumbnail2
     * stay unset because this query does not select them.
     */
    public final ArrayList getItemsByTypes(final HashSet types) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("_id");
        _stringBuilder.append(",");
        _stringBuilder.append("uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("pws_uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("item_type");
        _stringBuilder.append(",");
        _stringBuilder.append("sub_item_type");
        _stringBuilder.append(",");
        _stringBuilder.append("item_name");
        _stringBuilder.append(",");
        _stringBuilder.append("parent_uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("position");
        _stringBuilder.append(",");
        _stringBuilder.append("folder_count");
        _stringBuilder.append(",");
        _stringBuilder.append("path");
        _stringBuilder.append(",");
        _stringBuilder.append("uri");
        _stringBuilder.append(",");
        _stringBuilder.append("text");
        _stringBuilder.append(",");
        _stringBuilder.append("update_time");
        _stringBuilder.append(",");
        _stringBuilder.append("from_type");
        _stringBuilder.append(",");
        _stringBuilder.append("from_pkg");
        _stringBuilder.append(",");
        _stringBuilder.append("from_desc");
        _stringBuilder.append(",");
        _stringBuilder.append("hashcode");
        _stringBuilder.append(",");
        _stringBuilder.append("exist");
        _stringBuilder.append(",");
        _stringBuilder.append("mark");
        _stringBuilder.append(",");
        _stringBuilder.append("is_delete");
        _stringBuilder.append(",");
        _stringBuilder.append("status");
        _stringBuilder.append(",");
        _stringBuilder.append("device_udid");
        _stringBuilder.append(",");
        _stringBuilder.append("dirty");
        _stringBuilder.append(",");
        _stringBuilder.append("index_time");
        _stringBuilder.append(",");
        _stringBuilder.append("pinned_top");
        _stringBuilder.append(",");
        _stringBuilder.append("hide");
        _stringBuilder.append(",");
        _stringBuilder.append("note_uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("ratio");
        _stringBuilder.append(",");
        _stringBuilder.append("has_note");
        _stringBuilder.append(",");
        _stringBuilder.append("extra_json");
        _stringBuilder.append(",");
        _stringBuilder.append("create_time");
        _stringBuilder.append(",");
        _stringBuilder.append("from_activity");
        _stringBuilder.append(",");
        _stringBuilder.append("category");
        _stringBuilder.append(",");
        _stringBuilder.append("struct_info");
        _stringBuilder.append(",");
        _stringBuilder.append("label");
        _stringBuilder.append(",");
        _stringBuilder.append("request_collection");
        _stringBuilder.append(",");
        _stringBuilder.append("rawUserData");
        _stringBuilder.append(", ");
        _stringBuilder.append("relateUuid");
        _stringBuilder.append(", ");
        _stringBuilder.append("app_uid");
        _stringBuilder.append(", ");
        // bills is the 40th and last selected column, matching index 39 below, and its trailing
        // space keeps it apart from FROM. Inserting or reordering a name in this list shifts every
        // later hard-coded cursor index.
        _stringBuilder.append("bills ");
        _stringBuilder.append(" FROM workspace_item WHERE item_type in (");
        final int _inputSize = types.size();

        // _inputSize sizes the IN list here and the argument count below. Both must come from the
        // same state of types, so the set must not change while this method runs.
        StringUtil2.appendPlaceholders(
                _inputSize, _stringBuilder);
        // Because pinned_top sorts first, a larger pinned_top always places a row ahead of any row
        // with a smaller one, whatever their positions. Position only orders rows whose pinned_top
        // is equal, highest first.
        _stringBuilder.append(") AND is_delete = 0 AND hide = 0 AND device_udid is null ORDER BY pinned_top DESC, position DESC");
        final String _sql = _stringBuilder.toString();
        // There is one argument per type and none besides. With types {1, 4, 9} the statement
        // takes 3 arguments, bound at indices 1 to 3.
        final int _argCount =  0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // types must hold only Integer values, because any other element type fails here with a
        // ClassCastException. Binding follows the set's iteration order, which an IN list does not
        // depend on.
        for (Integer _item_type : (HashSet<Integer>) types) {
            // A null element takes this branch because unboxing it with intValue() would throw a
            // NullPointerException.
            if (_item_type == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item_type.intValue());
            }
            _argIndex ++;
        }

        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _stmt);
        try {
            // Columns are read by their position in the SELECT list above.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfItemUuid = 1;
            final int _cursorIndexOfPwsUuid = 2;
            final int _cursorIndexOfItemType = 3;
            final int _cursorIndexOfSubItemType = 4;
            final int _cursorIndexOfItemName = 5;
            final int _cursorIndexOfParentUuid = 6;
            final int _cursorIndexOfPosition = 7;
            final int _cursorIndexOfFolderCount = 8;
            final int _cursorIndexOfPath = 9;
            final int _cursorIndexOfUri = 10;
            final int _cursorIndexOfText = 11;
            final int _cursorIndexOfUpdateTime = 12;
            final int _cursorIndexOfFromType = 13;
            final int _cursorIndexOfFromPkg = 14;
            final int _cursorIndexOfFromDesc = 15;
            final int _cursorIndexOfHashcode = 16;
            final int _cursorIndexOfExist = 17;
            final int _cursorIndexOfMark = 18;
            final int _cursorIndexOfIsDelete = 19;
            final int _cursorIndexOfStatus = 20;
            final int _cursorIndexOfDeviceUdid = 21;
            final int _cursorIndexOfDirty = 22;
            final int _cursorIndexOfIndexTime = 23;
            final int _cursorIndexOfPinnedTop = 24;
            final int _cursorIndexOfHide = 25;
            final int _cursorIndexOfNoteUuid = 26;
            final int _cursorIndexOfRatio = 27;
            final int _cursorIndexOfHasNote = 28;
            final int _cursorIndexOfExtraJson = 29;
            final int _cursorIndexOfCreateTime = 30;
            final int _cursorIndexOfFromActivity = 31;
            final int _cursorIndexOfCategory = 32;
            final int _cursorIndexOfStructInfo = 33;
            final int _cursorIndexOfLabel = 34;
            final int _cursorIndexOfRequestCollection = 35;
            final int _cursorIndexOfRawUserData = 36;
            final int _cursorIndexOfRelateUuid = 37;
            final int _cursorIndexOfApp_uid = 38;
            final int _cursorIndexOfBUIlls = 39;

            // Pre-sized from the row count so the list does not grow while rows are added.
            final ArrayList<WorkSpaceItemEntity> _result = new ArrayList<WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemEntity _item;
                _item = new WorkSpaceItemEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // Text columns are checked with isNull first so that SQL NULL becomes a Java null.
                // Integer and real columns are read directly.
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _item.position = _cursor.getLong(_cursorIndexOfPosition);
                _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexOfText);
                }
                _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _item.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                _item.mDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
                _item.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
                _item.mHide = _cursor.getLong(_cursorIndexOfHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                if (_cursor.isNull(_cursorIndexOfExtraJson)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
                }
                _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
                }
                _item.app_uid = _cursor.getInt(_cursorIndexOfApp_uid);
                if (_cursor.isNull(_cursorIndexOfBUIlls)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(_cursorIndexOfBUIlls);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Counts non-deleted rows with this item_name. Unlike the list queries, hidden rows and rows
     * with a device_udid are counted too.
     */
    @Override
    public final int countByName(final String name) {
        final String _sql = "SELECT COUNT(1) FROM workspace_item WHERE item_name = ? AND is_delete = 0";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }

        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _stmt);
        try {
            final int _result;
            // COUNT yields one row even when nothing matches, so that row normally supplies the
            // result. The 0 branch only covers a cursor that has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Builds WorkSpaceItemEntityMini objects, which carry no _id, position, update_time, ratio,
     * hide or thumbnail values. Only rows whose item_type is 5 or 10 are selected.
     */
    public final ArrayList getItemsWithoutThumbnail() {
        // Columns are read by fixed position below, so this column list and the index constants
        // must change together.
        final String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE device_udid != null AND is_delete = 0 AND hide = 0 " +
                " AND (thumbnail2 == null OR thumbnail2 == '') AND (item_type == 5 OR item_type == 10)";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _stmt);
        try {
            final int _cursorIndexofItemUuid = 0;
            final int _cursorIndexofItemType = 1;
            final int _cursorIndexofSubItemtype = 2;
            final int _cursorIndexofItemName = 3;
            final int _cursorIndexofParentUuid = 4;
            final int _cursorIndexofPath = 5;
            final int _cursorIndexofUri = 6;
            final int _cursorIndexofText = 7;
            final int _cursorIndexofFromType = 8;
            final int _cursorIndexofFromPkg = 9;
            final int _cursorIndexofIsDelete = 10;
            final int _cursorIndexofDeviceUdid = 11;
            final int _cursorIndexofDirty = 12;
            // Positions follow this method's own SELECT order, where pinned_top (13) comes before
            // index_time (14). They do not match the indices used in getItemsByTypes.
            final int _cursorIndexofPinnedTop = 13;
            final int _cursorIndexofIndexTime = 14;
            final int _cursorIndexofNoteUuid = 15;
            final int _cursorIndexofHasNote = 16;
            final int _cursorIndexofHashCode = 17;
            final int _cursorIndexofFromDesc = 18;
            final int _cursorIndexofFolderCount = 19;
            final int _cursorIndexofExtraJson = 20;
            final int _cursorIndexofCreateTime = 21;
            final int _cursorIndexofFromActivity = 22;
            final int _cursorIndexofCategory = 23;
            final int _cursorIndexofLabel = 24;
            final int _cursorIndexofRequestCollection = 25;
            final int _cursorIndexofRawUserData = 26;

            final ArrayList<WorkSpaceItemEntityMini> _result = new ArrayList<WorkSpaceItemEntityMini>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemEntityMini _item;
                _item = new WorkSpaceItemEntityMini();
                if (_cursor.isNull(_cursorIndexofItemUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexofItemUuid);
                }
                _item.item_type = _cursor.getInt(_cursorIndexofItemType);
                _item.sub_item_type = _cursor.getInt(_cursorIndexofSubItemtype);
                if (_cursor.isNull(_cursorIndexofItemName)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(_cursorIndexofItemName);
                }
                if (_cursor.isNull(_cursorIndexofParentUuid)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(_cursorIndexofParentUuid);
                }

                if (_cursor.isNull(_cursorIndexofPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexofPath);
                }
                if (_cursor.isNull(_cursorIndexofUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexofUri);
                }
                if (_cursor.isNull(_cursorIndexofText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexofText);
                }
                _item.from_type = _cursor.getInt(_cursorIndexofFromType);
                if (_cursor.isNull(_cursorIndexofFromPkg)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(_cursorIndexofFromPkg);
                }

                _item.is_delete = _cursor.getInt(_cursorIndexofIsDelete);

                if (_cursor.isNull(_cursorIndexofDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexofDeviceUdid);
                }
                _item.mDirty = _cursor.getInt(_cursorIndexofDirty);
                _item.mPinnedTop = _cursor.getLong(_cursorIndexofPinnedTop);
                _item.mIndexTime = _cursor.getLong(_cursorIndexofIndexTime);
                if (_cursor.isNull(_cursorIndexofNoteUuid)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(_cursorIndexofNoteUuid);
                }
                _item.has_note = _cursor.getInt(_cursorIndexofHasNote);
                if (_cursor.isNull(_cursorIndexofHashCode)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(_cursorIndexofHashCode);
                }
                if (_cursor.isNull(_cursorIndexofFromDesc)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(_cursorIndexofFromDesc);
                }
                _item.folder_Count = _cursor.getInt(_cursorIndexofFolderCount);
                if (_cursor.isNull(_cursorIndexofExtraJson)) {
                    _item.extra_json = null;
                } else {
                    _item.extra_json = _cursor.getString(_cursorIndexofExtraJson);
                }
                _item.create_time = _cursor.getLong(_cursorIndexofCreateTime);
                if (_cursor.isNull(_cursorIndexofFromActivity)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(_cursorIndexofFromActivity);
                }
                if (_cursor.isNull(_cursorIndexofCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexofCategory);
                }
                if (_cursor.isNull(_cursorIndexofLabel)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexofLabel);
                }
                _item.request_collection = _cursor.getInt(_cursorIndexofRequestCollection);
                if (_cursor.isNull(_cursorIndexofRawUserData)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(_cursorIndexofRawUserData);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Sets is_delete and dirty to 1 on rows whose uuid is listed and on rows whose parent_uuid is
     * listed. One call reaches the listed items and their direct children, but not deeper
     * descendants unless those are listed too. Rows are kept, only flagged.
     */
    public final void markDeletedByUuids(final ArrayList uuids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE parent_uuid in (");
        final int _inputSize = uuids.size();
        StringUtil2.appendPlaceholders(
                _inputSize, _stringBuilder);
        _stringBuilder.append(") OR uuid in (");
        // The same list feeds both IN clauses, so the statement takes twice as many arguments as
        // there are uuids. With 3 uuids, indices 1 to 3 serve parent_uuid and 4 to 6 serve uuid.
        StringUtil2.appendPlaceholders(
                uuids.size(), _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // uuids must hold only String values, or this loop throws a ClassCastException. The same
        // applies to the second loop and to the other uuid lists in this class.
        for (String _item_uuid : (ArrayList<String>) uuids) {
            if (_item_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item_uuid);
            }
            _argIndex ++;
        }
        // The second IN list starts right after the first one's arguments.
        _argIndex = _inputSize + 1;
        for (String _item1_uuid : (ArrayList<String>) uuids) {
            if (_item1_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item1_uuid);
            }
            _argIndex ++;
        }
        // The update runs inside a transaction. If r() throws, setTransactionSuccessful is skipped
        // and endTransaction ends the transaction without committing.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns non-deleted rows whose uuid is in uuids, excluding item_type 7. Hidden rows and rows
     * with a device_udid are kept, and thumbnail and thumbnail2 are read here, unlike in the other
     * queries.
     */
    @Override
    public final ArrayList getItemsByUuids(final ArrayList uuids) {
        final StringBuilder _builder = new StringBuilder();
        _builder.append("SELECT * FROM workspace_item WHERE uuid IN (");
        final int _size = uuids.size();
        StringUtil2.appendPlaceholders(_size, _builder);
        _builder.append(") AND is_delete = 0 AND item_type != 7");
        final String _sql = _builder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _size);
        int _argIndex = 1;
        // Duplicate uuids each get their own placeholder, but an IN list matches a row at most
        // once, so each row appears once in the result.
        for (String _item : (ArrayList<String>) uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }

        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // With SELECT * the column positions depend on the table layout, not on this code.
            // Each index is therefore resolved from its column name instead of being fixed as in
            // getItemsByTypes.
            final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
            final int _cursorIndexOfItemUuid = CursorUtil.o(_cursor, "uuid");
            final int _cursorIndexOfPwsUuid = CursorUtil.o(_cursor, "pws_uuid");
            final int _cursorIndexOfItemType = CursorUtil.o(_cursor, "item_type");
            final int _cursorIndexOfSubItemType = CursorUtil.o(_cursor, "sub_item_type");
            final int _cursorIndexOfItemName = CursorUtil.o(_cursor, "item_name");
            final int _cursorIndexOfParentUuid = CursorUtil.o(_cursor, "parent_uuid");
            final int _cursorIndexOfPosition = CursorUtil.o(_cursor, "position");
            final int _cursorIndexOfFolderCount = CursorUtil.o(_cursor, "folder_count");
            final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.o(_cursor, "uri");
            final int _cursorIndexOfText = CursorUtil.o(_cursor, "text");
            final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "update_time");
            final int _cursorIndexOfFromType = CursorUtil.o(_cursor, "from_type");
            final int _cursorIndexOfFromPkg = CursorUtil.o(_cursor, "from_pkg");
            final int _cursorIndexOfFromDesc = CursorUtil.o(_cursor, "from_desc");
            final int _cursorIndexOfHashcode = CursorUtil.o(_cursor, "hashcode");
            final int _cursorIndexOfExist = CursorUtil.o(_cursor, "exist");
            final int _cursorIndexOfMark = CursorUtil.o(_cursor, "mark");
            final int _cursorIndexOfIsDelete = CursorUtil.o(_cursor, "is_delete");
            final int _cursorIndexOfStatus = CursorUtil.o(_cursor, "status");
            final int _cursorIndexOfDeviceUdid = CursorUtil.o(_cursor, "device_udid");
            final int _cursorIndexOfThumbnail = CursorUtil.o(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnail2 = CursorUtil.o(_cursor, "thumbnail2");
            final int _cursorIndexOfDirty = CursorUtil.o(_cursor, "dirty");
            final int _cursorIndexOfIndexTime = CursorUtil.o(_cursor, "index_time");
            final int _cursorIndexOfPinnedTop = CursorUtil.o(_cursor, "pinned_top");
            final int _cursorIndexOfHide = CursorUtil.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = CursorUtil.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = CursorUtil.o(_cursor, "ratio");
            final int _cursorIndexOfExtraJson = CursorUtil.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = CursorUtil.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = CursorUtil.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = CursorUtil.o(_cursor, "category");
            final int _cursorIndexOfLabel = CursorUtil.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = CursorUtil.o(_cursor, "request_collection");
            final int _cursorIndexOfRawUserData = CursorUtil.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelateUuid = CursorUtil.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = CursorUtil.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = CursorUtil.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = CursorUtil.o(_cursor, "app_uid");

            // There is no ORDER BY, so the result order is not tied to the order of uuids. The
            // list may also hold fewer entries than uuids when some are missing, deleted or of
            // type 7.
            final ArrayList<WorkSpaceItemEntity> _result = new ArrayList<WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemEntity _item_1;
                _item_1 = new WorkSpaceItemEntity();
                _item_1.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _item_1.item_uuid = null;
                } else {
                    _item_1.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _item_1.pws_uuid = null;
                } else {
                    _item_1.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _item_1.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _item_1.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _item_1.item_name = null;
                } else {
                    _item_1.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _item_1.parent_uuid = null;
                } else {
                    _item_1.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _item_1.position = _cursor.getLong(_cursorIndexOfPosition);
                _item_1.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item_1.path = null;
                } else {
                    _item_1.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item_1.uri = null;
                } else {
                    _item_1.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item_1.text = null;
                } else {
                    _item_1.text = _cursor.getString(_cursorIndexOfText);
                }
                _item_1.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item_1.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _item_1.from_pkg = null;
                } else {
                    _item_1.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _item_1.from_desc = null;
                } else {
                    _item_1.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _item_1.hashcode = null;
                } else {
                    _item_1.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _item_1.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _item_1.mark = null;
                } else {
                    _item_1.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _item_1.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item_1.device_udid = null;
                } else {
                    _item_1.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _item_1.thumbnail = null;
                } else {
                    _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _item_1.thumbnail2 = null;
                } else {
                    _item_1.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _item_1.mDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item_1.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
                _item_1.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
                _item_1.mHide = _cursor.getLong(_cursorIndexOfHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _item_1.note_uuid = null;
                } else {
                    _item_1.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _item_1.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfExtraJson)) {
                    _item_1.mExtraJson = null;
                } else {
                    _item_1.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
                }
                _item_1.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _item_1.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _item_1.from_activity = null;
                } else {
                    _item_1.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item_1.category = null;
                } else {
                    _item_1.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item_1.label = null;
                } else {
                    _item_1.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _item_1.rawUserData = null;
                } else {
                    _item_1.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
                    _item_1.relatedUuid = null;
                } else {
                    _item_1.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
                }
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _item_1.bills = null;
                } else {
                    _item_1.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _item_1.struct_info = null;
                } else {
                    _item_1.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _item_1.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets index_time to -1 and dirty to 1, and stamps update_time, for every listed uuid. There
     * is no is_delete or hide filter, so deleted and hidden rows are touched as well.
     */
    public final void updateIndexTime(final List uuids, final long updateTime) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE workspace_item SET index_time = -1, dirty = 1, update_time = ? WHERE uuid in (");
        final int _inputSize = uuids.size();
        StringUtil2.appendPlaceholders(
                _inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The update_time placeholder comes before the IN list in the SQL text, so it takes index
        // 1 and the uuids start at 2. With 3 uuids they occupy 2, 3 and 4.
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        for (String _item_uuid : (List<String>) uuids) {
            if (_item_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item_uuid);
            }
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns uuids of visible rows (is_delete = 0 and hide = 0) that are either children of a
     * given uuid or one of the given uuids. AND binds tighter than OR in SQL, so the text splits
     * into two whole branches, each with its own visibility checks. Dropping the parentheses or
     * the repeated checks would change which rows match.
     */
    public ArrayList<String> getVisibleChildUuids(final ArrayList<String> uuids) {
        final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT uuid FROM workspace_item WHERE parent_uuid in (");
        // The returned count sets where the second batch of bindings starts, so it must equal the
        // number of entries in uuids.
        final int _inputSize = GlLogger.appendPlaceholders(uuids, _stringBuilder, ") AND is_delete = 0  AND hide = 0 Or (uuid in(");
        final int _inputSize_1 = GlLogger.appendPlaceholders(uuids, _stringBuilder, ") AND is_delete = 0 AND hide = 0)");
        final String _sql = _stringBuilder.toString();
        // Both IN lists take one placeholder per uuid, so the total is twice the list size; three
        // uuids give 3 + 3 = 6.
        final int _argCount = _inputSize_1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The same uuids fill both IN clauses.
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The second IN list starts right after the first. With three uuids, the first loop binds
        // positions 1 to 3 and this one binds 4 to 6, since parameter positions are 1-based.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : uuids) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // The list is presized to the row count. A row whose uuid is NULL still adds a null
            // entry.
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_2;
                if (_cursor.isNull(0)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getString(0);
                }
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same shape as getVisibleChildUuids but checks only hide = 0, so rows with is_delete = 1 are
     * still returned when not hidden. The two branches again stand apart because AND binds tighter
     * than OR.
     */
    public ArrayList<String> getVisibleChildUuidsList(final List<String> uuids) {
        final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT uuid FROM workspace_item WHERE parent_uuid in (");
        final int _inputSize = GlLogger.appendPlaceholders(uuids, _stringBuilder, ")  AND hide = 0 Or (uuid in(");
        final int _inputSize_1 = GlLogger.appendPlaceholders(uuids, _stringBuilder, ") AND hide = 0)");
        final String _sql = _stringBuilder.toString();
        // Twice the list size, because the same uuids fill both IN lists.
        final int _argCount = _inputSize_1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The same uuids fill both IN clauses.
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // With uuids [a, b], positions 1 and 2 hold the parent_uuid matches and positions 3 and 4
        // hold the direct uuid matches.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : uuids) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_2;
                if (_cursor.isNull(0)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getString(0);
                }
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads full rows for the given uuids with no visibility filter, so deleted and hidden rows
     * come back too. Uuids with no row are simply absent from the result. Without ORDER BY, the
     * rows need not follow the order of uuidList.
     */
    public ArrayList<NoteRecord> getItemsByUuids2(final ArrayList<String> uuidList) {
        final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE uuid IN (");
        final int _inputSize = GlLogger.appendPlaceholders(uuidList, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : uuidList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
            final int _cursorIndexOfItemUuid = CursorUtil.o(_cursor, "uuid");
            final int _cursorIndexOfPwsUuid = CursorUtil.o(_cursor, "pws_uuid");
            final int _cursorIndexOfItemType = CursorUtil.o(_cursor, "item_type");
            final int _cursorIndexOfSubItemType = CursorUtil.o(_cursor, "sub_item_type");
            final int _cursorIndexOfItemName = CursorUtil.o(_cursor, "item_name");
            final int _cursorIndexOfParentUuid = CursorUtil.o(_cursor, "parent_uuid");
            final int _cursorIndexOfPosition = CursorUtil.o(_cursor, "position");
            final int _cursorIndexOfFolderCount = CursorUtil.o(_cursor, "folder_count");
            final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.o(_cursor, "uri");
            final int _cursorIndexOfText = CursorUtil.o(_cursor, "text");
            final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "update_time");
            final int _cursorIndexOfFromType = CursorUtil.o(_cursor, "from_type");
            final int _cursorIndexOfFromPkg = CursorUtil.o(_cursor, "from_pkg");
            final int _cursorIndexOfFromDesc = CursorUtil.o(_cursor, "from_desc");
            final int _cursorIndexOfHashcode = CursorUtil.o(_cursor, "hashcode");
            final int _cursorIndexOfExist = CursorUtil.o(_cursor, "exist");
            final int _cursorIndexOfMark = CursorUtil.o(_cursor, "mark");
            final int _cursorIndexOfIsDelete = CursorUtil.o(_cursor, "is_delete");
            final int _cursorIndexOfStatus = CursorUtil.o(_cursor, "status");
            final int _cursorIndexOfDeviceUdid = CursorUtil.o(_cursor, "device_udid");
            final int _cursorIndexOfThumbnail = CursorUtil.o(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnail2 = CursorUtil.o(_cursor, "thumbnail2");
            final int _cursorIndexOfMDirty = CursorUtil.o(_cursor, "dirty");
            final int _cursorIndexOfMIndexTime = CursorUtil.o(_cursor, "index_time");
            final int _cursorIndexOfMPinnedTop = CursorUtil.o(_cursor, "pinned_top");
            final int _cursorIndexOfMHide = CursorUtil.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = CursorUtil.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = CursorUtil.o(_cursor, "ratio");
            final int _cursorIndexOfMExtraJson = CursorUtil.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = CursorUtil.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = CursorUtil.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = CursorUtil.o(_cursor, "category");
            final int _cursorIndexOfLabel = CursorUtil.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = CursorUtil.o(_cursor, "request_collection");
            // Column names here must match the table exactly. The column is relateUuid while the
            // field is relatedUuid, and rawUserData is camelCase unlike the other columns.
            final int _cursorIndexOfRawUserData = CursorUtil.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelatedUuid = CursorUtil.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = CursorUtil.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = CursorUtil.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = CursorUtil.o(_cursor, "app_uid");
            // Each row becomes a WorkSpaceItemEntity held as NoteRecord. Only String fields
            // get a NULL branch; numeric fields are read directly.
            final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NoteRecord _item_1;
                final WorkSpaceItemEntity _tmpEntity = new WorkSpaceItemEntity();
                _tmpEntity.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _tmpEntity.item_uuid = null;
                } else {
                    _tmpEntity.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _tmpEntity.pws_uuid = null;
                } else {
                    _tmpEntity.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _tmpEntity.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _tmpEntity.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpEntity.item_name = null;
                } else {
                    _tmpEntity.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _tmpEntity.parent_uuid = null;
                } else {
                    _tmpEntity.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _tmpEntity.position = _cursor.getLong(_cursorIndexOfPosition);
                _tmpEntity.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpEntity.path = null;
                } else {
                    _tmpEntity.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpEntity.uri = null;
                } else {
                    _tmpEntity.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpEntity.text = null;
                } else {
                    _tmpEntity.text = _cursor.getString(_cursorIndexOfText);
                }
                _tmpEntity.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _tmpEntity.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _tmpEntity.from_pkg = null;
                } else {
                    _tmpEntity.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _tmpEntity.from_desc = null;
                } else {
                    _tmpEntity.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _tmpEntity.hashcode = null;
                } else {
                    _tmpEntity.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _tmpEntity.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _tmpEntity.mark = null;
                } else {
                    _tmpEntity.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _tmpEntity.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpEntity.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _tmpEntity.device_udid = null;
                } else {
                    _tmpEntity.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpEntity.thumbnail = null;
                } else {
                    _tmpEntity.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _tmpEntity.thumbnail2 = null;
                } else {
                    _tmpEntity.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _tmpEntity.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
                _tmpEntity.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
                _tmpEntity.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
                _tmpEntity.mHide = _cursor.getLong(_cursorIndexOfMHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _tmpEntity.note_uuid = null;
                } else {
                    _tmpEntity.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _tmpEntity.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
                    _tmpEntity.mExtraJson = null;
                } else {
                    _tmpEntity.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
                }
                _tmpEntity.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _tmpEntity.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _tmpEntity.from_activity = null;
                } else {
                    _tmpEntity.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpEntity.category = null;
                } else {
                    _tmpEntity.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpEntity.label = null;
                } else {
                    _tmpEntity.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpEntity.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _tmpEntity.rawUserData = null;
                } else {
                    _tmpEntity.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
                    _tmpEntity.relatedUuid = null;
                } else {
                    _tmpEntity.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
                }
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _tmpEntity.bills = null;
                } else {
                    _tmpEntity.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _tmpEntity.struct_info = null;
                } else {
                    _tmpEntity.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _tmpEntity.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _item_1 = _tmpEntity;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Executes the shared statement inside its own transaction. If execution throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    public void deleteByUuid2(String uuid) {
        database.assertNotSuspendingTransaction();
        // This statement object belongs to the DAO field and is reused across calls. It is handed
        // back in finally, after the transaction ends, so it returns even when execution fails.
        final SupportSQLiteStatement _stmt = deleteByUuidStatement.acquire();
        int _argIndex = 1;
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUuidStatement.release(_stmt);
        }
    }

    /**
     * Returns children of parentUuid that are neither deleted nor hidden. Rows with higher
     * pinned_top come first; ties are broken by descending position.
     */
    public ArrayList<DeviceUuidEntity> getDeviceUuidsByParent(String parentUuid) {
        final String _sql = "SELECT uuid, device_udid FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // These fixed positions follow the SELECT list: uuid first, then device_udid.
            // Reordering that list requires changing these indices.
            final int _cursorIndexOfItemUuid = 0;
            final int _cursorIndexOfDeviceUdid = 1;
            final ArrayList<DeviceUuidEntity> _result = new ArrayList<DeviceUuidEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceUuidEntity _item;
                _item = new DeviceUuidEntity();
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Soft delete: rows stay in the table, flagged is_delete = 1 and dirty = 1. The queries here
     * that check is_delete = 0 then stop returning them.
     */
    public void markItemsDeleted(ArrayList<String> uuids) {
        final StringBuilder _stringBuilder = MessageFormats.queryPrefix(database, "UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE uuid IN (");
        final int _inputSize = uuids.size();
        // Adds one placeholder per entry, so three uuids give three placeholders bound at
        // positions 1 to 3. The SQL is built and compiled on every call because the placeholder
        // count follows the input size.
        StringUtil2.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Same transaction pattern as deleteByUuid2: a failure before setTransactionSuccessful
        // leaves the update rolled back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns from_desc of a visible row (is_delete = 0, hide = 0). It returns null both when no
     * such row exists and when the stored value is NULL, so callers cannot tell these cases apart.
     */
    public String getFromDescByUuid(String uuid) {
        // SQLite column names are case-insensitive, so FROM_DESC reads the from_desc column.
        final String _sql = "SELECT FROM_DESC FROM workspace_item WHERE uuid = ? AND is_delete = 0  AND hide = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final String _result;
            // Only the first row is read. If several visible rows share the uuid, which one is
            // returned is not fixed, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Set variant of markItemsDeleted. Being a set, it cannot hold the same uuid twice, so no uuid
     * is bound twice.
     */
    public void markItemsDeletedSet(HashSet<String> uuids) {
        final StringBuilder _stringBuilder = MessageFormats.queryPrefix(database, "UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE uuid in(");
        final int _inputSize = uuids.size();
        StringUtil2.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns rows for the given uuids whose index_time is above zero, sorted by pinned_top and
     * then position, both descending. There is no is_delete or hide check, so deleted or hidden
     * rows with an index time are included.
     */
    public ArrayList<NoteRecord> getIndexedItemsByUuids(HashSet<String> uuids) {
        final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE uuid in (");
        final int _inputSize = GlLogger.appendPlaceholders(uuids, _stringBuilder, ") AND index_time > 0 ORDER BY pinned_top DESC, position DESC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // HashSet iteration order is not fixed, but any order works here. Each element fills one
        // IN slot, and IN ignores order.
        for (String _item : uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
            final int _cursorIndexOfItemUuid = CursorUtil.o(_cursor, "uuid");
            final int _cursorIndexOfPwsUuid = CursorUtil.o(_cursor, "pws_uuid");
            final int _cursorIndexOfItemType = CursorUtil.o(_cursor, "item_type");
            final int _cursorIndexOfSubItemType = CursorUtil.o(_cursor, "sub_item_type");
            final int _cursorIndexOfItemName = CursorUtil.o(_cursor, "item_name");
            final int _cursorIndexOfParentUuid = CursorUtil.o(_cursor, "parent_uuid");
            final int _cursorIndexOfPosition = CursorUtil.o(_cursor, "position");
            final int _cursorIndexOfFolderCount = CursorUtil.o(_cursor, "folder_count");
            final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
            final int _cursorIndexOfUri = CursorUtil.o(_cursor, "uri");
            final int _cursorIndexOfText = CursorUtil.o(_cursor, "text");
            final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "update_time");
            final int _cursorIndexOfFromType = CursorUtil.o(_cursor, "from_type");
            final int _cursorIndexOfFromPkg = CursorUtil.o(_cursor, "from_pkg");
            final int _cursorIndexOfFromDesc = CursorUtil.o(_cursor, "from_desc");
            final int _cursorIndexOfHashcode = CursorUtil.o(_cursor, "hashcode");
            final int _cursorIndexOfExist = CursorUtil.o(_cursor, "exist");
            final int _cursorIndexOfMark = CursorUtil.o(_cursor, "mark");
            final int _cursorIndexOfIsDelete = CursorUtil.o(_cursor, "is_delete");
            final int _cursorIndexOfStatus = CursorUtil.o(_cursor, "status");
            final int _cursorIndexOfDeviceUdid = CursorUtil.o(_cursor, "device_udid");
            final int _cursorIndexOfThumbnail = CursorUtil.o(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnail2 = CursorUtil.o(_cursor, "thumbnail2");
            final int _cursorIndexOfMDirty = CursorUtil.o(_cursor, "dirty");
            final int _cursorIndexOfMIndexTime = CursorUtil.o(_cursor, "index_time");
            final int _cursorIndexOfMPinnedTop = CursorUtil.o(_cursor, "pinned_top");
            final int _cursorIndexOfMHide = CursorUtil.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = CursorUtil.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = CursorUtil.o(_cursor, "ratio");
            final int _cursorIndexOfMExtraJson = CursorUtil.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = CursorUtil.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = CursorUtil.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = CursorUtil.o(_cursor, "category");
            final int _cursorIndexOfLabel = CursorUtil.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = CursorUtil.o(_cursor, "request_collection");
            final int _cursorIndexOfRawUserData = CursorUtil.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelatedUuid = CursorUtil.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = CursorUtil.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = CursorUtil.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = CursorUtil.o(_cursor, "app_uid");
            final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NoteRecord _item_1;
                final WorkSpaceItemEntity _tmpEntity = new WorkSpaceItemEntity();
                _tmpEntity.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _tmpEntity.item_uuid = null;
                } else {
                    _tmpEntity.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _tmpEntity.pws_uuid = null;
                } else {
                    _tmpEntity.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _tmpEntity.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _tmpEntity.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpEntity.item_name = null;
                } else {
                    _tmpEntity.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _tmpEntity.parent_uuid = null;
                } else {
                    _tmpEntity.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _tmpEntity.position = _cursor.getLong(_cursorIndexOfPosition);
                _tmpEntity.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpEntity.path = null;
                } else {
                    _tmpEntity.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpEntity.uri = null;
                } else {
                    _tmpEntity.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpEntity.text = null;
                } else {
                    _tmpEntity.text = _cursor.getString(_cursorIndexOfText);
                }
                _tmpEntity.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _tmpEntity.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _tmpEntity.from_pkg = null;
                } else {
                    _tmpEntity.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _tmpEntity.from_desc = null;
                } else {
                    _tmpEntity.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _tmpEntity.hashcode = null;
                } else {
                    _tmpEntity.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _tmpEntity.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _tmpEntity.mark = null;
                } else {
                    _tmpEntity.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _tmpEntity.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpEntity.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _tmpEntity.device_udid = null;
                } else {
                    _tmpEntity.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpEntity.thumbnail = null;
                } else {
                    _tmpEntity.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _tmpEntity.thumbnail2 = null;
                } else {
                    _tmpEntity.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _tmpEntity.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
                _tmpEntity.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
                _tmpEntity.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
                _tmpEntity.mHide = _cursor.getLong(_cursorIndexOfMHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _tmpEntity.note_uuid = null;
                } else {
                    _tmpEntity.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _tmpEntity.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
                    _tmpEntity.mExtraJson = null;
                } else {
                    _tmpEntity.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
                }
                _tmpEntity.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _tmpEntity.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _tmpEntity.from_activity = null;
                } else {
                    _tmpEntity.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpEntity.category = null;
                } else {
                    _tmpEntity.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpEntity.label = null;
                } else {
                    _tmpEntity.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpEntity.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _tmpEntity.rawUserData = null;
                } else {
                    _tmpEntity.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
                    _tmpEntity.relatedUuid = null;
                } else {
                    _tmpEntity.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
                }
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _tmpEntity.bills = null;
                } else {
                    _tmpEntity.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _tmpEntity.struct_info = null;
                } else {
                    _tmpEntity.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _tmpEntity.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _item_1 = _tmpEntity;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  /**
   * Returns every row that is neither deleted nor hidden, as full entities. There is no ORDER BY,
   * so the row order is not defined and callers must not rely on it.
   */
  public final ArrayList<NoteRecord> getVisibleItems() {
    final String _sql = "SELECT * FROM workspace_item WHERE is_delete = 0 AND hide = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    // This check runs before the cursor is opened and outside the try block, so if it throws there
    // is no cursor to close and no statement to release.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // With SELECT * the column positions follow the table definition, so each one is looked up
      // by name rather than hard-coded. The mapping then keeps working if the table's column order
      // differs.
      final int _cursorIndexOfId = MiscUtils2.columnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = MiscUtils2.columnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = MiscUtils2.columnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = MiscUtils2.columnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = MiscUtils2.columnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = MiscUtils2.columnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = MiscUtils2.columnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = MiscUtils2.columnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = MiscUtils2.columnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = MiscUtils2.columnIndex(_cursor, "path");
      final int _cursorIndexOfUri = MiscUtils2.columnIndex(_cursor, "uri");
      final int _cursorIndexOfText = MiscUtils2.columnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = MiscUtils2.columnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = MiscUtils2.columnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = MiscUtils2.columnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = MiscUtils2.columnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = MiscUtils2.columnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = MiscUtils2.columnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = MiscUtils2.columnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = MiscUtils2.columnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = MiscUtils2.columnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = MiscUtils2.columnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = MiscUtils2.columnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = MiscUtils2.columnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = MiscUtils2.columnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = MiscUtils2.columnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = MiscUtils2.columnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = MiscUtils2.columnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = MiscUtils2.columnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = MiscUtils2.columnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = MiscUtils2.columnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = MiscUtils2.columnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = MiscUtils2.columnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = MiscUtils2.columnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = MiscUtils2.columnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = MiscUtils2.columnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = MiscUtils2.columnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = MiscUtils2.columnIndex(_cursor, "rawUserData");
      final int _cursorIndexOfRelatedUuid = MiscUtils2.columnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = MiscUtils2.columnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = MiscUtils2.columnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = MiscUtils2.columnIndex(_cursor, "app_uid");
      // The list is presized to the cursor's row count. A query with no matches yields an empty
      // list.
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // String columns keep SQL NULL as Java null rather than turning it into an empty string,
        // so callers must expect null in any of these fields.
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _item.pws_uuid = null;
        } else {
          _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        // Numeric columns get no isNull check. In Android's SQLite cursor a NULL reads back as 0
        // (0.0 for ratio), so a stored NULL and a stored zero look the same here.
        _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _item.item_name = null;
        } else {
          _item.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _item.parent_uuid = null;
        } else {
          _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _item.position = _cursor.getLong(_cursorIndexOfPosition);
        _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _item.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _item.mark = null;
        } else {
          _item.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _item.thumbnail2 = null;
        } else {
          _item.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _item.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _item.mHide = _cursor.getLong(_cursorIndexOfMHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _item.mExtraJson = null;
        } else {
          _item.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
        }
        _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _item.from_activity = null;
        } else {
          _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _item.rawUserData = null;
        } else {
          _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
          _item.relatedUuid = null;
        } else {
          _item.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
        }
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _item.bills = null;
        } else {
          _item.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _item.struct_info = null;
        } else {
          _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _item.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns uuids of rows that are not deleted, not hidden, have no device_udid and whose
   * item_type is not listed. Only rows whose update_time is newer than index_time are included.
   * Rows come highest pinned_top first, with ties broken by highest position.
   */
  public final ArrayList<String> getStaleUuidsExcludingTypes(final List<Integer> excludeTypes) {
    // With an empty excludeTypes the clause becomes "NOT IN ()". SQLite accepts that and excludes
    // nothing, so only the other filters apply.
    final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT uuid FROM workspace_item WHERE is_delete = 0 AND device_udid IS NULL AND item_type NOT IN (");
    // appends one placeholder per list entry followed by the suffix, returns the argument count
    final int _argCount = GlLogger.appendPlaceholders(excludeTypes, _stringBuilder,
        ") AND hide = 0  AND index_time < update_time ORDER BY pinned_top DESC, position DESC");
    final String _sql = _stringBuilder.toString();
    // Example: excludeTypes [3, 5] gives "... NOT IN (?,?) AND hide = 0 ..." and _argCount 2. The
    // loop below then binds 3 to index 1 and 5 to index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_argCount, _sql);
    // SQLite parameter indexes start at 1, not 0.
    int _argIndex = 1;
    // Values are bound in the list's own iteration order, because placeholder N stands for the Nth
    // entry. The list must not change between building the SQL and this loop, or the placeholder
    // count and the bindings disagree.
    for (Integer _item : excludeTypes) {
      // A null entry is bound as SQL NULL. Under SQL's three-valued logic "item_type NOT IN (...,
      // NULL)" is never true, so a single null in excludeTypes makes this query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A NULL uuid is kept as a null entry, so the returned list may contain nulls.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns non-deleted rows with item_type 7, mapped to the smaller entity. Unlike
   * getVisibleItems there is no hide filter, so hidden rows are included, and only the listed
   * columns are read.
   */
  public final ArrayList<WorkSpaceItemEntityMini> getMiniItems() {
    final String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE is_delete = 0 AND item_type = 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // These fixed indexes follow the column order of the SELECT list above. Adding, removing or
      // reordering a selected column means renumbering every index from that point on, or fields
      // get values from the wrong column.
      final int _cursorIndexOfItemUuid = 0;
      final int _cursorIndexOfItemType = 1;
      final int _cursorIndexOfSubItemType = 2;
      final int _cursorIndexOfItemName = 3;
      final int _cursorIndexOfParentUuid = 4;
      final int _cursorIndexOfPath = 5;
      final int _cursorIndexOfUri = 6;
      final int _cursorIndexOfText = 7;
      final int _cursorIndexOfFromType = 8;
      final int _cursorIndexOfFromPkg = 9;
      final int _cursorIndexOfIsDelete = 10;
      final int _cursorIndexOfDeviceUdid = 11;
      final int _cursorIndexOfMDirty = 12;
      final int _cursorIndexOfMPinnedTop = 13;
      final int _cursorIndexOfMIndexTime = 14;
      final int _cursorIndexOfNoteUuid = 15;
      final int _cursorIndexOfHasNote = 16;
      final int _cursorIndexOfHashcode = 17;
      final int _cursorIndexOfFromDesc = 18;
      final int _cursorIndexOfFolderCount = 19;
      final int _cursorIndexOfMExtraJson = 20;
      final int _cursorIndexOfCreateTime = 21;
      final int _cursorIndexOfFromActivity = 22;
      final int _cursorIndexOfCategory = 23;
      final int _cursorIndexOfLabel = 24;
      final int _cursorIndexOfRequestCollection = 25;
      final int _cursorIndexOfRawUserData = 26;
      final ArrayList<WorkSpaceItemEntityMini> _result = new ArrayList<WorkSpaceItemEntityMini>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkSpaceItemEntityMini _item;
        _item = new WorkSpaceItemEntityMini();
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _item.item_name = null;
        } else {
          _item.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _item.parent_uuid = null;
        } else {
          _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        _item.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        _item.folder_Count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _item.extra_json = null;
        } else {
          _item.extra_json = _cursor.getString(_cursorIndexOfMExtraJson);
        }
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _item.from_activity = null;
        } else {
          _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _item.rawUserData = null;
        } else {
          _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filters and ordering as getStaleUuidsExcludingTypes except the time test: this one keeps
   * rows with any index_time above 0, whatever their update_time.
   */
  public final ArrayList<String> getIndexedUuidsExcludingTypes(final List<Integer> excludeTypes) {
    final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT uuid FROM workspace_item WHERE is_delete = 0  AND device_udid IS NULL AND item_type NOT IN (");
    // appends one placeholder per list entry followed by the suffix, returns the argument count
    final int _argCount = GlLogger.appendPlaceholders(excludeTypes, _stringBuilder,
        ") AND hide = 0  AND index_time > 0 ORDER BY pinned_top DESC, position DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (Integer _item : excludeTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with no device_udid whose update_time is strictly after timestamp. A row with
   * update_time equal to timestamp is not counted. is_delete is not tested, so deleted rows are
   * counted too.
   */
  public final int countItemsUpdatedAfter(final long timestamp) {
    final String _sql = "SELECT COUNT(*) FROM workspace_item WHERE device_udid is NULL AND update_time > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final int _result;
      // COUNT always produces exactly one row, so the 0 branch only covers a cursor that comes
      // back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with from_type 7, item_type 12 and a uri equal to the empty string. A row whose
   * uri is NULL does not match "= ''". There is no is_delete or hide filter, so deleted and hidden
   * rows are returned as well.
   */
  public final ArrayList<NoteRecord> getEmptyUriItems() {
    final String _sql = "SELECT * FROM workspace_item WHERE from_type = 7 AND item_type = 12 AND uri = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // The mapping below matches getVisibleItems field for field. A column added to or removed
      // from one method needs the same change in the other.
      final int _cursorIndexOfId = MiscUtils2.columnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = MiscUtils2.columnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = MiscUtils2.columnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = MiscUtils2.columnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = MiscUtils2.columnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = MiscUtils2.columnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = MiscUtils2.columnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = MiscUtils2.columnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = MiscUtils2.columnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = MiscUtils2.columnIndex(_cursor, "path");
      final int _cursorIndexOfUri = MiscUtils2.columnIndex(_cursor, "uri");
      final int _cursorIndexOfText = MiscUtils2.columnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = MiscUtils2.columnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = MiscUtils2.columnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = MiscUtils2.columnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = MiscUtils2.columnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = MiscUtils2.columnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = MiscUtils2.columnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = MiscUtils2.columnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = MiscUtils2.columnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = MiscUtils2.columnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = MiscUtils2.columnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = MiscUtils2.columnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = MiscUtils2.columnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = MiscUtils2.columnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = MiscUtils2.columnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = MiscUtils2.columnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = MiscUtils2.columnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = MiscUtils2.columnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = MiscUtils2.columnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = MiscUtils2.columnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = MiscUtils2.columnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = MiscUtils2.columnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = MiscUtils2.columnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = MiscUtils2.columnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = MiscUtils2.columnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = MiscUtils2.columnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = MiscUtils2.columnIndex(_cursor, "rawUserData");
      final int _cursorIndexOfRelatedUuid = MiscUtils2.columnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = MiscUtils2.columnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = MiscUtils2.columnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = MiscUtils2.columnIndex(_cursor, "app_uid");
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _item.pws_uuid = null;
        } else {
          _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _item.item_name = null;
        } else {
          _item.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _item.parent_uuid = null;
        } else {
          _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _item.position = _cursor.getLong(_cursorIndexOfPosition);
        _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _item.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _item.mark = null;
        } else {
          _item.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _item.thumbnail2 = null;
        } else {
          _item.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _item.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _item.mHide = _cursor.getLong(_cursorIndexOfMHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _item.mExtraJson = null;
        } else {
          _item.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
        }
        _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _item.from_activity = null;
        } else {
          _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _item.rawUserData = null;
        } else {
          _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
          _item.relatedUuid = null;
        } else {
          _item.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
        }
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _item.bills = null;
        } else {
          _item.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _item.struct_info = null;
        } else {
          _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _item.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts non-deleted rows with the given from_type; hidden rows are included. COUNT(1) counts
   * rows exactly as COUNT(*) does.
   */
  public final int countItemsByFromType(final int fromType) {
    final String _sql = "SELECT COUNT(1) FROM workspace_item WHERE from_type = ? AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies deleteAdapter to all items inside one transaction, so the whole batch is either
   * committed or rolled back together.
   */
  public final void handleItemsInTransaction(final ArrayList<WorkSpaceItemEntity> items) {
    // The check comes before beginTransaction, so if it throws no transaction has been opened and
    // there is nothing to end.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(items);
      // The transaction is marked successful only if handleMultiple returns normally. If it
      // throws, endTransaction in the finally block rolls back every change from this call and the
      // exception still reaches the caller.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

    /**
     * Returns the visible children of the given parents plus the parent rows themselves, pinned
     * rows first, then by position, both descending. AND binds tighter than OR in SQL, so the
     * filter reads (parent_uuid in list AND hide = 0) OR (uuid in list AND hide = 0 AND item_type
     * != 7). A parent whose item_type is 7 is left out, though its visible children are still
     * returned. A row matching both branches still comes back once, since this is a single SELECT.
     */
    public final ArrayList queryVisibleItemsByParents(List parentUuids) {
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE parent_uuid in (");
        int stringSize = GlLogger.appendPlaceholders(parentUuids, sb, ")  AND hide = 0 Or (uuid in(");
        // totalCount adds the returns from both list expansions. The statement below is created
        // with this count, so it has to cover every position the two loops use.
        int totalCount = GlLogger.appendPlaceholders(parentUuids, sb, ") AND hide = 0 AND item_type != 7) ORDER BY pinned_top DESC, position DESC") + stringSize;
        String sql = sb.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.f(totalCount, sql);
        // Bind positions are 1-based, so the first pass starts at 1 rather than 0.
        int index = 1;
        for (String uuid : (List<String>) parentUuids) {
            // A null uuid takes a separate binding path from a non-null one. It still uses up one
            // position, so the index advances either way.
            if (uuid == null) {
                statement.W(index);
            } else {
                statement.d(index, uuid);
            }
            index++;
        }
        // The same uuids are bound a second time for the "uuid in (...)" clause
        int secondIndex = stringSize + 1;
        // The second pass starts at stringSize + 1, so stringSize has to equal the number of
        // positions used by the first pass. With two uuids and a stringSize of 2, the first loop
        // uses positions 1 and 2 and this loop uses 3 and 4, giving a totalCount of 4.
        for (String uuid : (List<String>) parentUuids) {
            if (uuid == null) {
                statement.W(secondIndex);
            } else {
                statement.d(secondIndex, uuid);
            }
            secondIndex++;
        }
        RoomDatabase db = this.database;
        // Room check that this blocking call is not made from inside a suspending transaction. It
        // runs before the cursor is opened.
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, statement);
        try {
            // Columns are looked up by name once, before the row loop, so each row only does index
            // reads. The query is SELECT *, so these names must match the workspace_item table.
            int colId = CursorUtil.o(cursor, "_id");
            int colUuid = CursorUtil.o(cursor, "uuid");
            int colPwsUuid = CursorUtil.o(cursor, "pws_uuid");
            int colItemType = CursorUtil.o(cursor, "item_type");
            int colSubItemType = CursorUtil.o(cursor, "sub_item_type");
            int colItemName = CursorUtil.o(cursor, "item_name");
            int colParentUuid = CursorUtil.o(cursor, "parent_uuid");
            int colPosition = CursorUtil.o(cursor, "position");
            int colFolderCount = CursorUtil.o(cursor, "folder_count");
            int colPath = CursorUtil.o(cursor, "path");
            int colUri = CursorUtil.o(cursor, "uri");
            int colText = CursorUtil.o(cursor, "text");
            int colUpdateTime = CursorUtil.o(cursor, "update_time");
            int colFromType = CursorUtil.o(cursor, "from_type");
            int colFromPkg = CursorUtil.o(cursor, "from_pkg");
            int colFromDesc = CursorUtil.o(cursor, "from_desc");
            int colHashcode = CursorUtil.o(cursor, "hashcode");
            int colExist = CursorUtil.o(cursor, "exist");
            int colMark = CursorUtil.o(cursor, "mark");
            int colIsDelete = CursorUtil.o(cursor, "is_delete");
            int colStatus = CursorUtil.o(cursor, "status");
            int colDeviceUdid = CursorUtil.o(cursor, "device_udid");
            int colThumbnail = CursorUtil.o(cursor, "thumbnail");
            int colThumbnail2 = CursorUtil.o(cursor, "thumbnail2");
            int colDirty = CursorUtil.o(cursor, "dirty");
            int colIndexTime = CursorUtil.o(cursor, "index_time");
            int colPinnedTop = CursorUtil.o(cursor, "pinned_top");
            int colHide = CursorUtil.o(cursor, "hide");
            int colNoteUuid = CursorUtil.o(cursor, "note_uuid");
            int colRatio = CursorUtil.o(cursor, "ratio");
            int colExtraJson = CursorUtil.o(cursor, "extra_json");
            int colHasNote = CursorUtil.o(cursor, "has_note");
            int colCreateTime = CursorUtil.o(cursor, "create_time");
            int colFromActivity = CursorUtil.o(cursor, "from_activity");
            int colCategory = CursorUtil.o(cursor, "category");
            int colLabel = CursorUtil.o(cursor, "label");
            int colRequestCollection = CursorUtil.o(cursor, "request_collection");
            // This column name is camelCase, unlike most columns here. The lookup must keep that
            // exact spelling.
            int colRawUserData = CursorUtil.o(cursor, "rawUserData");
            int colRelatedUuid = CursorUtil.o(cursor, "relateUuid");
            int colBills = CursorUtil.o(cursor, "bills");
            int colStructInfo = CursorUtil.o(cursor, "struct_info");
            int colAppUid = CursorUtil.o(cursor, "app_uid");
            // The list is sized to the cursor's row count up front, so it does not regrow while
            // rows are added.
            ArrayList result = new ArrayList(cursor.getCount());
            // One entity is built per row, in the ORDER BY order of the query. An empty cursor
            // gives an empty list, never null.
            while (cursor.moveToNext()) {
                NoteRecord item = new WorkSpaceItemEntity();
                item.id = cursor.getLong(colId);
                // Text columns are checked with isNull so a stored NULL becomes a Java null.
                // Numeric columns below are read with no such check, so they cannot carry a NULL
                // through.
                if (cursor.isNull(colUuid)) {
                    item.item_uuid = null;
                } else {
                    item.item_uuid = cursor.getString(colUuid);
                }
                if (cursor.isNull(colPwsUuid)) {
                    item.pws_uuid = null;
                } else {
                    item.pws_uuid = cursor.getString(colPwsUuid);
                }
                item.item_type = cursor.getInt(colItemType);
                item.sub_item_type = cursor.getInt(colSubItemType);
                if (cursor.isNull(colItemName)) {
                    item.item_name = null;
                } else {
                    item.item_name = cursor.getString(colItemName);
                }
                if (cursor.isNull(colParentUuid)) {
                    item.parent_uuid = null;
                } else {
                    item.parent_uuid = cursor.getString(colParentUuid);
                }
                item.position = cursor.getLong(colPosition);
                item.folder_count = cursor.getInt(colFolderCount);
                if (cursor.isNull(colPath)) {
                    item.path = null;
                } else {
                    item.path = cursor.getString(colPath);
                }
                if (cursor.isNull(colUri)) {
                    item.uri = null;
                } else {
                    item.uri = cursor.getString(colUri);
                }
                if (cursor.isNull(colText)) {
                    item.text = null;
                } else {
                    item.text = cursor.getString(colText);
                }
                item.update_time = cursor.getLong(colUpdateTime);
                item.from_type = cursor.getInt(colFromType);
                if (cursor.isNull(colFromPkg)) {
                    item.from_pkg = null;
                } else {
                    item.from_pkg = cursor.getString(colFromPkg);
                }
                if (cursor.isNull(colFromDesc)) {
                    item.from_desc = null;
                } else {
                    item.from_desc = cursor.getString(colFromDesc);
                }
                if (cursor.isNull(colHashcode)) {
                    item.hashcode = null;
                } else {
                    item.hashcode = cursor.getString(colHashcode);
                }
                item.exist = cursor.getInt(colExist);
                if (cursor.isNull(colMark)) {
                    item.mark = null;
                } else {
                    item.mark = cursor.getString(colMark);
                }
                item.is_delete = cursor.getInt(colIsDelete);
                item.status = cursor.getInt(colStatus);
                if (cursor.isNull(colDeviceUdid)) {
                    item.device_udid = null;
                } else {
                    item.device_udid = cursor.getString(colDeviceUdid);
                }
                if (cursor.isNull(colThumbnail)) {
                    item.thumbnail = null;
                } else {
                    item.thumbnail = cursor.getString(colThumbnail);
                }
                if (cursor.isNull(colThumbnail2)) {
                    item.thumbnail2 = null;
                } else {
                    item.thumbnail2 = cursor.getString(colThumbnail2);
                }
                // The dirty, index_time, pinned_top and hide columns map to the m-prefixed fields.
                // pinned_top and hide are read as long values.
                item.mDirty = cursor.getInt(colDirty);
                item.mIndexTime = cursor.getLong(colIndexTime);
                item.mPinnedTop = cursor.getLong(colPinnedTop);
                item.mHide = cursor.getLong(colHide);
                if (cursor.isNull(colNoteUuid)) {
                    item.note_uuid = null;
                } else {
                    item.note_uuid = cursor.getString(colNoteUuid);
                }
                // ratio is the only column read as a float.
                item.ratio = cursor.getFloat(colRatio);
                if (cursor.isNull(colExtraJson)) {
                    item.mExtraJson = null;
                } else {
                    item.mExtraJson = cursor.getString(colExtraJson);
                }
                item.has_note = cursor.getInt(colHasNote);
                item.create_time = cursor.getLong(colCreateTime);
                if (cursor.isNull(colFromActivity)) {
                    item.from_activity = null;
                } else {
                    item.from_activity = cursor.getString(colFromActivity);
                }
                if (cursor.isNull(colCategory)) {
                    item.category = null;
                } else {
                    item.category = cursor.getString(colCategory);
                }
                if (cursor.isNull(colLabel)) {
                    item.label = null;
                } else {
                    item.label = cursor.getString(colLabel);
                }
                item.request_collection = cursor.getInt(colRequestCollection);
                if (cursor.isNull(colRawUserData)) {
                    item.rawUserData = null;
                } else {
                    item.rawUserData = cursor.getString(colRawUserData);
                }
                // The column is spelt relateUuid, while the field is relatedUuid. The lookup
                // string must match the table's column name, not the field name.
                if (cursor.isNull(colRelatedUuid)) {
                    item.relatedUuid = null;
                } else {
                    item.relatedUuid = cursor.getString(colRelatedUuid);
                }
                if (cursor.isNull(colBills)) {
                    item.bills = null;
                } else {
                    item.bills = cursor.getString(colBills);
                }
                if (cursor.isNull(colStructInfo)) {
                    item.struct_info = null;
                } else {
                    item.struct_info = cursor.getString(colStructInfo);
                }
                item.app_uid = cursor.getInt(colAppUid);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.h();
        }
    }

    /**
     * Same query and ordering as queryVisibleItemsByParents, but both branches also require
     * is_delete = 0. Rows flagged as deleted are dropped here even when they are not hidden.
     */
    public final ArrayList queryItemsByParents(List parentUuids) {
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE parent_uuid in (");
        // Both fragments must keep the same text apart from the added is_delete = 0 checks. The
        // bind loops below depend on the same two-list layout used by queryVisibleItemsByParents.
        int stringSize = GlLogger.appendPlaceholders(parentUuids, sb, ") AND is_delete = 0  AND hide = 0 Or (uuid in(");
        int totalCount = GlLogger.appendPlaceholders(parentUuids, sb, ") AND is_delete = 0 AND hide = 0 AND item_type != 7) ORDER BY pinned_top DESC, position DESC") + stringSize;
        String sql = sb.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.f(totalCount, sql);
        int index = 1;
        for (String uuid : (List<String>) parentUuids) {
            if (uuid == null) {
                statement.W(index);
            } else {
                statement.d(index, uuid);
            }
            index++;
        }
        // The same uuids are bound a second time for the "uuid in (...)" clause
        int secondIndex = stringSize + 1;
        for (String uuid : (List<String>) parentUuids) {
            if (uuid == null) {
                statement.W(secondIndex);
            } else {
                statement.d(secondIndex, uuid);
            }
            secondIndex++;
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, statement);
        try {
            int colId = CursorUtil.o(cursor, "_id");
            int colUuid = CursorUtil.o(cursor, "uuid");
            int colPwsUuid = CursorUtil.o(cursor, "pws_uuid");
            int colItemType = CursorUtil.o(cursor, "item_type");
            int colSubItemType = CursorUtil.o(cursor, "sub_item_type");
            int colItemName = CursorUtil.o(cursor, "item_name");
            int colParentUuid = CursorUtil.o(cursor, "parent_uuid");
            int colPosition = CursorUtil.o(cursor, "position");
            int colFolderCount = CursorUtil.o(cursor, "folder_count");
            int colPath = CursorUtil.o(cursor, "path");
            int colUri = CursorUtil.o(cursor, "uri");
            int colText = CursorUtil.o(cursor, "text");
            int colUpdateTime = CursorUtil.o(cursor, "update_time");
            int colFromType = CursorUtil.o(cursor, "from_type");
            int colFromPkg = CursorUtil.o(cursor, "from_pkg");
            int colFromDesc = CursorUtil.o(cursor, "from_desc");
            int colHashcode = CursorUtil.o(cursor, "hashcode");
            int colExist = CursorUtil.o(cursor, "exist");
            int colMark = CursorUtil.o(cursor, "mark");
            int colIsDelete = CursorUtil.o(cursor, "is_delete");
            int colStatus = CursorUtil.o(cursor, "status");
            int colDeviceUdid = CursorUtil.o(cursor, "device_udid");
            int colThumbnail = CursorUtil.o(cursor, "thumbnail");
            int colThumbnail2 = CursorUtil.o(cursor, "thumbnail2");
            int colDirty = CursorUtil.o(cursor, "dirty");
            int colIndexTime = CursorUtil.o(cursor, "index_time");
            int colPinnedTop = CursorUtil.o(cursor, "pinned_top");
            int colHide = CursorUtil.o(cursor, "hide");
            int colNoteUuid = CursorUtil.o(cursor, "note_uuid");
            int colRatio = CursorUtil.o(cursor, "ratio");
            int colExtraJson = CursorUtil.o(cursor, "extra_json");
            int colHasNote = CursorUtil.o(cursor, "has_note");
            int colCreateTime = CursorUtil.o(cursor, "create_time");
            int colFromActivity = CursorUtil.o(cursor, "from_activity");
            int colCategory = CursorUtil.o(cursor, "category");
            int colLabel = CursorUtil.o(cursor, "label");
            int colRequestCollection = CursorUtil.o(cursor, "request_collection");
            int colRawUserData = CursorUtil.o(cursor, "rawUserData");
            int colRelatedUuid = CursorUtil.o(cursor, "relateUuid");
            int colBills = CursorUtil.o(cursor, "bills");
            int colStructInfo = CursorUtil.o(cursor, "struct_info");
            int colAppUid = CursorUtil.o(cursor, "app_uid");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord item = new WorkSpaceItemEntity();
                item.id = cursor.getLong(colId);
                if (cursor.isNull(colUuid)) {
                    item.item_uuid = null;
                } else {
                    item.item_uuid = cursor.getString(colUuid);
                }
                if (cursor.isNull(colPwsUuid)) {
                    item.pws_uuid = null;
                } else {
                    item.pws_uuid = cursor.getString(colPwsUuid);
                }
                item.item_type = cursor.getInt(colItemType);
                item.sub_item_type = cursor.getInt(colSubItemType);
                if (cursor.isNull(colItemName)) {
                    item.item_name = null;
                } else {
                    item.item_name = cursor.getString(colItemName);
                }
                if (cursor.isNull(colParentUuid)) {
                    item.parent_uuid = null;
                } else {
                    item.parent_uuid = cursor.getString(colParentUuid);
                }
                item.position = cursor.getLong(colPosition);
                item.folder_count = cursor.getInt(colFolderCount);
                if (cursor.isNull(colPath)) {
                    item.path = null;
                } else {
                    item.path = cursor.getString(colPath);
                }
                if (cursor.isNull(colUri)) {
                    item.uri = null;
                } else {
                    item.uri = cursor.getString(colUri);
                }
                if (cursor.isNull(colText)) {
                    item.text = null;
                } else {
                    item.text = cursor.getString(colText);
                }
                item.update_time = cursor.getLong(colUpdateTime);
                item.from_type = cursor.getInt(colFromType);
                if (cursor.isNull(colFromPkg)) {
                    item.from_pkg = null;
                } else {
                    item.from_pkg = cursor.getString(colFromPkg);
                }
                if (cursor.isNull(colFromDesc)) {
                    item.from_desc = null;
                } else {
                    item.from_desc = cursor.getString(colFromDesc);
                }
                if (cursor.isNull(colHashcode)) {
                    item.hashcode = null;
                } else {
                    item.hashcode = cursor.getString(colHashcode);
                }
                item.exist = cursor.getInt(colExist);
                if (cursor.isNull(colMark)) {
                    item.mark = null;
                } else {
                    item.mark = cursor.getString(colMark);
                }
                item.is_delete = cursor.getInt(colIsDelete);
                item.status = cursor.getInt(colStatus);
                if (cursor.isNull(colDeviceUdid)) {
                    item.device_udid = null;
                } else {
                    item.device_udid = cursor.getString(colDeviceUdid);
                }
                if (cursor.isNull(colThumbnail)) {
                    item.thumbnail = null;
                } else {
                    item.thumbnail = cursor.getString(colThumbnail);
                }
                if (cursor.isNull(colThumbnail2)) {
                    item.thumbnail2 = null;
                } else {
                    item.thumbnail2 = cursor.getString(colThumbnail2);
                }
                item.mDirty = cursor.getInt(colDirty);
                item.mIndexTime = cursor.getLong(colIndexTime);
                item.mPinnedTop = cursor.getLong(colPinnedTop);
                item.mHide = cursor.getLong(colHide);
                if (cursor.isNull(colNoteUuid)) {
                    item.note_uuid = null;
                } else {
                    item.note_uuid = cursor.getString(colNoteUuid);
                }
                item.ratio = cursor.getFloat(colRatio);
                if (cursor.isNull(colExtraJson)) {
                    item.mExtraJson = null;
                } else {
                    item.mExtraJson = cursor.getString(colExtraJson);
                }
                item.has_note = cursor.getInt(colHasNote);
                item.create_time = cursor.getLong(colCreateTime);
                if (cursor.isNull(colFromActivity)) {
                    item.from_activity = null;
                } else {
                    item.from_activity = cursor.getString(colFromActivity);
                }
                if (cursor.isNull(colCategory)) {
                    item.category = null;
                } else {
                    item.category = cursor.getString(colCategory);
                }
                if (cursor.isNull(colLabel)) {
                    item.label = null;
                } else {
                    item.label = cursor.getString(colLabel);
                }
                item.request_collection = cursor.getInt(colRequestCollection);
                if (cursor.isNull(colRawUserData)) {
                    item.rawUserData = null;
                } else {
                    item.rawUserData = cursor.getString(colRawUserData);
                }
                if (cursor.isNull(colRelatedUuid)) {
                    item.relatedUuid = null;
                } else {
                    item.relatedUuid = cursor.getString(colRelatedUuid);
                }
                if (cursor.isNull(colBills)) {
                    item.bills = null;
                } else {
                    item.bills = cursor.getString(colBills);
                }
                if (cursor.isNull(colStructInfo)) {
                    item.struct_info = null;
                } else {
                    item.struct_info = cursor.getString(colStructInfo);
                }
                item.app_uid = cursor.getInt(colAppUid);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.h();
        }
    }

    /**
     * Runs the statement from updateAdapter with two parent uuids. Either argument may
     * be null, and the binding takes a separate path for null.
     */
    public final void updateParentUuid(String oldParentUuid, String newParentUuid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement pool = updateAdapter;
        SupportSQLiteStatement stmt = pool.acquire();
        // newParentUuid goes to position 1 and oldParentUuid to position 2, the reverse of the
        // parameter list. This order must stay in step with the placeholder order of the statement
        // held in updateAdapter.
        if (newParentUuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, newParentUuid);
        }
        if (oldParentUuid == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, oldParentUuid);
        }
        // The statement runs inside its own transaction. It is marked successful only after the
        // statement returns without throwing. If it throws, endTransaction runs without that mark,
        // so the transaction is not committed.
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            db.endTransaction();
            // The statement goes back to the pool only after the transaction has ended, on both
            // the success and the failure path.
            pool.release(stmt);
        } catch (Throwable th) {
            db.endTransaction();
            pool.release(stmt);
            throw th;
        }
    }

    /**
     * Runs the statement from statementsVariant12 with two parent uuids. Either argument may be
     * null.
     */
    public final void clearParentUuid(String newParentUuid, String oldParentUuid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement pool = statementsVariant12;
        SupportSQLiteStatement stmt = pool.acquire();
        // Position 1 takes the second argument, oldParentUuid, and position 2 the first,
        // newParentUuid. A change to the parameter order, the binding order or the statement text
        // has to be made to all three together.
        if (oldParentUuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, oldParentUuid);
        }
        if (newParentUuid == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, newParentUuid);
        }
        // Same transaction pattern as updateParentUuid. The commit is marked only after the
        // statement returns, and the statement is released on both paths.
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            db.endTransaction();
            pool.release(stmt);
        } catch (Throwable th) {
            db.endTransaction();
            pool.release(stmt);
            throw th;
        }
    }

  /**
   * Returns items with hide = 0, is_delete = 0 and a bills value that is neither NULL nor empty.
   * With no matching rows the result is an empty list, never null.
   */
  public final ArrayList<NoteRecord> findItemsWithBills() {
    final String _sql = "SELECT * FROM workspace_item WHERE bills IS NOT NULL AND bills != '' AND is_delete = 0 AND hide = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    // From here on, the finally block closes the cursor and passes _statement to h() even when
    // mapping a row throws.
    try {
      // Column positions are looked up by name once, before the loop. The per-row reads therefore
      // do not depend on the column order that SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
      final int _cursorIndexOfItemUuid = CursorUtil.o(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = CursorUtil.o(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = CursorUtil.o(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = CursorUtil.o(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = CursorUtil.o(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = CursorUtil.o(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = CursorUtil.o(_cursor, "position");
      final int _cursorIndexOfFolderCount = CursorUtil.o(_cursor, "folder_count");
      final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
      final int _cursorIndexOfUri = CursorUtil.o(_cursor, "uri");
      final int _cursorIndexOfText = CursorUtil.o(_cursor, "text");
      final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "update_time");
      final int _cursorIndexOfFromType = CursorUtil.o(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = CursorUtil.o(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = CursorUtil.o(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = CursorUtil.o(_cursor, "hashcode");
      final int _cursorIndexOfExist = CursorUtil.o(_cursor, "exist");
      final int _cursorIndexOfMark = CursorUtil.o(_cursor, "mark");
      final int _cursorIndexOfIsDelete = CursorUtil.o(_cursor, "is_delete");
      final int _cursorIndexOfStatus = CursorUtil.o(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = CursorUtil.o(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = CursorUtil.o(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = CursorUtil.o(_cursor, "thumbnail2");
      final int _cursorIndexOfDirty = CursorUtil.o(_cursor, "dirty");
      final int _cursorIndexOfIndexTime = CursorUtil.o(_cursor, "index_time");
      final int _cursorIndexOfPinnedTop = CursorUtil.o(_cursor, "pinned_top");
      final int _cursorIndexOfHide = CursorUtil.o(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = CursorUtil.o(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = CursorUtil.o(_cursor, "ratio");
      final int _cursorIndexOfExtraJson = CursorUtil.o(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = CursorUtil.o(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = CursorUtil.o(_cursor, "from_activity");
      final int _cursorIndexOfCategory = CursorUtil.o(_cursor, "category");
      final int _cursorIndexOfLabel = CursorUtil.o(_cursor, "label");
      final int _cursorIndexOfRequestCollection = CursorUtil.o(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = CursorUtil.o(_cursor, "rawUserData");
      final int _cursorIndexOfRelateUuid = CursorUtil.o(_cursor, "relateUuid");
      final int _cursorIndexOfBills = CursorUtil.o(_cursor, "bills");
      final int _cursorIndexOfStructInfo = CursorUtil.o(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = CursorUtil.o(_cursor, "app_uid");
      // Presized to the cursor's row count, so adding rows never grows the list.
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        // Numeric columns are read with no null branch. String columns go through isNull, so a SQL
        // NULL stays a Java null.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _item.pws_uuid = null;
        } else {
          _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _item.item_name = null;
        } else {
          _item.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _item.parent_uuid = null;
        } else {
          _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _item.position = _cursor.getLong(_cursorIndexOfPosition);
        _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _item.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _item.mark = null;
        } else {
          _item.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _item.thumbnail2 = null;
        } else {
          _item.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _item.mDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
        // Every row here has hide = 0 because of the WHERE clause.
        _item.mHide = _cursor.getLong(_cursorIndexOfHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _item.mExtraJson = null;
        } else {
          _item.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _item.from_activity = null;
        } else {
          _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _item.rawUserData = null;
        } else {
          _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
          _item.relatedUuid = null;
        } else {
          _item.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
        }
        // The WHERE clause already drops NULL and empty bills, so rows reaching here always carry
        // a non-empty value.
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _item.bills = null;
        } else {
          _item.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _item.struct_info = null;
        } else {
          _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _item.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the thumbnail of the item with this uuid; a null thumbnail clears it. WebCollectionTask
   * and WebPageImageDownloader store a web page's cover with it.
   */
  public final void updateFromDesc(final String uuid, final String fromDesc) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = database.compileStatement("UPDATE workspace_item SET from_desc = ? WHERE uuid = ?");
    if (fromDesc == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, fromDesc);
    }
    if (uuid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uuid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public final void updateThumbnailByUuid(final String uuid, final String thumbnail) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = database.compileStatement("UPDATE workspace_item SET thumbnail = ? WHERE uuid = ?");
    if (thumbnail == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, thumbnail);
    }
    if (uuid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uuid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets item_type to 6 on every row whose uuid is in uuids. The fixed prefix holds the item_type
   * placeholder, and the IN list is appended after it. Binding must follow that text order: index
   * 1 is item_type and the set elements start at 2.
   */
  public final void updateItemTypeByUuids(final HashSet<String> uuids) {
    final StringBuilder _stringBuilder = MessageFormats.queryPrefix(database, "UPDATE workspace_item SET item_type = ? WHERE uuid IN (");
    StringUtil2.appendPlaceholders(uuids.size(), _stringBuilder);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Index 1 belongs to 'item_type = ?', which precedes the IN list in the SQL text. Moving this
    // bind would shift every uuid by one.
    _stmt.bindLong(_argIndex, 6);
    _argIndex = 2;
    // HashSet iteration order is unspecified, which does not matter for IN. With three uuids the
    // elements take indices 2, 3 and 4. A null element is bound rather than skipped, so the index
    // still advances for it.
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is wrapped in the transaction; compiling and binding happen before it.
    // setTransactionSuccessful is reached only if the update did not throw, and endTransaction in
    // finally then closes the transaction either way.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns items with hide = 0 in one of the two fixed category values whose uri equals mUri or
   * whose path equals mPath. Unlike findItemsWithBills, this query has no is_delete filter. A row
   * holding NULL in a compared column cannot match through that column, since '=' against NULL is
   * never true.
   */
  public final ArrayList<NoteRecord> findByUriOrPath(final String mUri, final String mPath) {
    final String _sql = "SELECT * FROM workspace_item WHERE (category = '取件码' OR category = '寄件码') AND hide = 0 AND (uri = ? or path = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding follows the placeholder order in the SQL: index 1 is compared with uri and index 2
    // with path. A null argument takes its own branch instead of being rejected.
    int _argIndex = 1;
    if (mUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mUri);
    }
    _argIndex = 2;
    if (mPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mPath);
    }
    // Checked only after binding and before the query runs.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    // The finally below closes the cursor and passes _statement to h() even if reading a column
    // fails.
    try {
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
      final int _cursorIndexOfItemUuid = CursorUtil.o(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = CursorUtil.o(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = CursorUtil.o(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = CursorUtil.o(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = CursorUtil.o(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = CursorUtil.o(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = CursorUtil.o(_cursor, "position");
      final int _cursorIndexOfFolderCount = CursorUtil.o(_cursor, "folder_count");
      final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
      final int _cursorIndexOfUri = CursorUtil.o(_cursor, "uri");
      final int _cursorIndexOfText = CursorUtil.o(_cursor, "text");
      final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "update_time");
      final int _cursorIndexOfFromType = CursorUtil.o(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = CursorUtil.o(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = CursorUtil.o(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = CursorUtil.o(_cursor, "hashcode");
      final int _cursorIndexOfExist = CursorUtil.o(_cursor, "exist");
      final int _cursorIndexOfMark = CursorUtil.o(_cursor, "mark");
      final int _cursorIndexOfIsDelete = CursorUtil.o(_cursor, "is_delete");
      final int _cursorIndexOfStatus = CursorUtil.o(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = CursorUtil.o(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = CursorUtil.o(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = CursorUtil.o(_cursor, "thumbnail2");
      final int _cursorIndexOfDirty = CursorUtil.o(_cursor, "dirty");
      final int _cursorIndexOfIndexTime = CursorUtil.o(_cursor, "index_time");
      final int _cursorIndexOfPinnedTop = CursorUtil.o(_cursor, "pinned_top");
      final int _cursorIndexOfHide = CursorUtil.o(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = CursorUtil.o(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = CursorUtil.o(_cursor, "ratio");
      final int _cursorIndexOfExtraJson = CursorUtil.o(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = CursorUtil.o(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = CursorUtil.o(_cursor, "from_activity");
      final int _cursorIndexOfCategory = CursorUtil.o(_cursor, "category");
      final int _cursorIndexOfLabel = CursorUtil.o(_cursor, "label");
      final int _cursorIndexOfRequestCollection = CursorUtil.o(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = CursorUtil.o(_cursor, "rawUserData");
      final int _cursorIndexOfRelateUuid = CursorUtil.o(_cursor, "relateUuid");
      final int _cursorIndexOfBills = CursorUtil.o(_cursor, "bills");
      final int _cursorIndexOfStructInfo = CursorUtil.o(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = CursorUtil.o(_cursor, "app_uid");
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _item.pws_uuid = null;
        } else {
          _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _item.item_name = null;
        } else {
          _item.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _item.parent_uuid = null;
        } else {
          _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _item.position = _cursor.getLong(_cursorIndexOfPosition);
        _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _item.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _item.mark = null;
        } else {
          _item.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _item.thumbnail2 = null;
        } else {
          _item.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _item.mDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
        _item.mHide = _cursor.getLong(_cursorIndexOfHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _item.mExtraJson = null;
        } else {
          _item.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _item.from_activity = null;
        } else {
          _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _item.rawUserData = null;
        } else {
          _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
          _item.relatedUuid = null;
        } else {
          _item.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
        }
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _item.bills = null;
        } else {
          _item.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _item.struct_info = null;
        } else {
          _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _item.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes through the shared statement, with the uuid bound at index 1. A null id is passed to
   * the statement, not rejected.
   */
  public final void deleteByUuid3(final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // setTransactionSuccessful follows the delete, so it is skipped when the delete throws.
    // endTransaction in finally then closes the transaction without it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs before the statement is handed back. Both calls sit in finally, so a
      // throwing delete still returns the shared statement.
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  public ArrayList<WorkSpaceItemEntity> findByUuids(List<String> uuids) {
    final StringBuilder _stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE uuid IN (");
    // appends one placeholder per uuid plus the closing clause and returns the placeholder count
    final int _inputSize = GlLogger.appendPlaceholders(uuids, _stringBuilder, ") AND is_delete = 0 AND hide = 0");
    final String _sql = _stringBuilder.toString();
    // The statement is acquired with exactly as many arguments as placeholders were appended. The
    // loop below binds them from 1 up to that count, in list order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_inputSize, _sql);
    int _argIndex = 1;
    for (String _item : uuids) {
      // A null element binds NULL, which no row matches through IN, so it adds a placeholder but
      // never a row. Duplicate uuids also add placeholders, but each matching row still comes back
      // once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // Columns are looked up by name because SELECT * returns them in table order, which this
      // code does not fix. Each index is resolved once, before the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = CursorUtil.getColumnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = CursorUtil.getColumnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = CursorUtil.getColumnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = CursorUtil.getColumnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = CursorUtil.getColumnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = CursorUtil.getColumnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = CursorUtil.getColumnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = CursorUtil.getColumnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = CursorUtil.getColumnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = CursorUtil.getColumnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = CursorUtil.getColumnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = CursorUtil.getColumnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = CursorUtil.getColumnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = CursorUtil.getColumnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = CursorUtil.getColumnIndex(_cursor, "rawUserData");
      // The column is named relateUuid while the field is relatedUuid. A rename on either side
      // must keep this mapping in step.
      final int _cursorIndexOfRelatedUuid = CursorUtil.getColumnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = CursorUtil.getColumnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = CursorUtil.getColumnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = CursorUtil.getColumnIndex(_cursor, "app_uid");
      // Capacity is taken from the row count. The query has no ORDER BY, so the list order does
      // not follow the order of uuids.
      final ArrayList<WorkSpaceItemEntity> _result = new ArrayList<WorkSpaceItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkSpaceItemEntity _item_1;
        _item_1 = new WorkSpaceItemEntity();
        // Numeric columns are read without a null check, while text columns keep SQL NULL as a
        // Java null.
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item_1.item_uuid = null;
        } else {
          _item_1.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _item_1.pws_uuid = null;
        } else {
          _item_1.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        _item_1.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _item_1.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _item_1.item_name = null;
        } else {
          _item_1.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _item_1.parent_uuid = null;
        } else {
          _item_1.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _item_1.position = _cursor.getLong(_cursorIndexOfPosition);
        _item_1.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item_1.path = null;
        } else {
          _item_1.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item_1.uri = null;
        } else {
          _item_1.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item_1.text = null;
        } else {
          _item_1.text = _cursor.getString(_cursorIndexOfText);
        }
        _item_1.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item_1.from_pkg = null;
        } else {
          _item_1.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item_1.from_desc = null;
        } else {
          _item_1.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item_1.hashcode = null;
        } else {
          _item_1.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _item_1.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _item_1.mark = null;
        } else {
          _item_1.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _item_1.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item_1.device_udid = null;
        } else {
          _item_1.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item_1.thumbnail = null;
        } else {
          _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _item_1.thumbnail2 = null;
        } else {
          _item_1.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _item_1.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _item_1.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        _item_1.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _item_1.mHide = _cursor.getLong(_cursorIndexOfMHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item_1.note_uuid = null;
        } else {
          _item_1.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item_1.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _item_1.mExtraJson = null;
        } else {
          _item_1.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
        }
        _item_1.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _item_1.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _item_1.from_activity = null;
        } else {
          _item_1.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item_1.category = null;
        } else {
          _item_1.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item_1.label = null;
        } else {
          _item_1.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _item_1.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _item_1.rawUserData = null;
        } else {
          _item_1.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
          _item_1.relatedUuid = null;
        } else {
          _item_1.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
        }
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _item_1.bills = null;
        } else {
          _item_1.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _item_1.struct_info = null;
        } else {
          _item_1.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _item_1.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets dirty on every row whose uuid is in the list, including deleted or hidden rows, since the
   * WHERE clause checks only uuid.
   */
  public void markDirty(final int dirty, final List<String> uuids) {
    final AppDatabase_Impl _db = database;
    final StringBuilder _stringBuilder = MessageFormats.queryPrefix(_db, "UPDATE workspace_item SET dirty = ? WHERE uuid in (");
    // There is one placeholder per uuid, so the statement text depends on the list size and is
    // compiled on every call instead of being shared like the single-row updates.
    final int _inputSize = uuids.size();
    StringUtil2.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = _db.compileStatement(_sql);
    int _argIndex = 1;
    // The dirty value takes parameter 1, so the uuids bind from 2 onward. For three uuids the SQL
    // has four placeholders and the last uuid binds at 4.
    _stmt.bindLong(_argIndex, dirty);
    _argIndex = 2;
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update runs in its own transaction. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached; otherwise the change is rolled back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the reduced projection of non-deleted items that have one item type on one device.
   */
  public ArrayList<WorkSpaceItemEntityMini> findMinisByTypeAndDevice(int item_type,
      String device_udid) {
    // An in(?) with a single placeholder acts as plain equality. Unlike the other reads here, this
    // query does not filter on hide, so hidden items that are not deleted are still returned.
    final String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE item_type in(?) AND device_udid in(?) AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(2, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, item_type);
    _argIndex = 2;
    // A null device_udid binds SQL NULL, and device_udid in(NULL) is never true. The result is
    // then empty; it does not pick up rows whose device_udid is NULL.
    if (device_udid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_udid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final ArrayList<WorkSpaceItemEntityMini> _result = new ArrayList<WorkSpaceItemEntityMini>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkSpaceItemEntityMini _item;
        _item = new WorkSpaceItemEntityMini();
        // Columns are read by their fixed position in the SELECT list above, not by name. Adding,
        // removing or reordering a column in that string means shifting every index below. For
        // example, pinned_top is position 13 and index_time is 14, the reverse of the order in
        // which the full entity reads them.
        if (_cursor.isNull(0)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(0);
        }
        _item.item_type = _cursor.getInt(1);
        _item.sub_item_type = _cursor.getInt(2);
        if (_cursor.isNull(3)) {
          _item.item_name = null;
        } else {
          _item.item_name = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.parent_uuid = null;
        } else {
          _item.parent_uuid = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(5);
        }
        if (_cursor.isNull(6)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(6);
        }
        if (_cursor.isNull(7)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(7);
        }
        _item.from_type = _cursor.getInt(8);
        if (_cursor.isNull(9)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(9);
        }
        _item.is_delete = _cursor.getInt(10);
        if (_cursor.isNull(11)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(11);
        }
        _item.mDirty = _cursor.getInt(12);
        _item.mPinnedTop = _cursor.getLong(13);
        _item.mIndexTime = _cursor.getLong(14);
        if (_cursor.isNull(15)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(15);
        }
        _item.has_note = _cursor.getInt(16);
        if (_cursor.isNull(17)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(17);
        }
        if (_cursor.isNull(18)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(18);
        }
        _item.folder_Count = _cursor.getInt(19);
        if (_cursor.isNull(20)) {
          _item.extra_json = null;
        } else {
          _item.extra_json = _cursor.getString(20);
        }
        _item.create_time = _cursor.getLong(21);
        if (_cursor.isNull(22)) {
          _item.from_activity = null;
        } else {
          _item.from_activity = _cursor.getString(22);
        }
        if (_cursor.isNull(23)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(23);
        }
        if (_cursor.isNull(24)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(24);
        }
        _item.request_collection = _cursor.getInt(25);
        if (_cursor.isNull(26)) {
          _item.rawUserData = null;
        } else {
          _item.rawUserData = _cursor.getString(26);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void updateStatusByUuid(int status, String uuid) {
    database.assertNotSuspendingTransaction();
    // Binds status at parameter 1 and uuid at parameter 2. The acquired statement must go back
    // through release, which the finally block does after endTransaction, so it is returned even
    // when the update throws.
    final SupportSQLiteStatement _stmt = updateAdapter2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // endTransaction commits only when setTransactionSuccessful ran; an exception from the update
    // rolls it back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateAdapter2.release(_stmt);
    }
  }

  public WorkSpaceItemEntity findByNoteUuid(String noteUuid) {
    // Only rows that are neither deleted nor hidden are considered. The trailing space in the SQL
    // has no effect.
    final String _sql = "SELECT * FROM workspace_item WHERE note_uuid = ? AND is_delete = 0 AND hide = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    // A null noteUuid binds NULL, which note_uuid = ? never matches, so the method then returns
    // null.
    if (noteUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, noteUuid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = CursorUtil.getColumnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = CursorUtil.getColumnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = CursorUtil.getColumnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = CursorUtil.getColumnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = CursorUtil.getColumnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = CursorUtil.getColumnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = CursorUtil.getColumnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = CursorUtil.getColumnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = CursorUtil.getColumnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = CursorUtil.getColumnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = CursorUtil.getColumnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = CursorUtil.getColumnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = CursorUtil.getColumnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = CursorUtil.getColumnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = CursorUtil.getColumnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = CursorUtil.getColumnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = CursorUtil.getColumnIndex(_cursor, "rawUserData");
      final int _cursorIndexOfRelatedUuid = CursorUtil.getColumnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = CursorUtil.getColumnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = CursorUtil.getColumnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = CursorUtil.getColumnIndex(_cursor, "app_uid");
      final WorkSpaceItemEntity _result;
      // Only the first row is read. When several rows match, which one comes first is not fixed,
      // since the query has no ORDER BY. No matching row gives null.
      if (_cursor.moveToFirst()) {
        _result = new WorkSpaceItemEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _result.item_uuid = null;
        } else {
          _result.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _result.pws_uuid = null;
        } else {
          _result.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        _result.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _result.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _result.item_name = null;
        } else {
          _result.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _result.parent_uuid = null;
        } else {
          _result.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
        _result.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _result.path = null;
        } else {
          _result.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _result.uri = null;
        } else {
          _result.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _result.text = null;
        } else {
          _result.text = _cursor.getString(_cursorIndexOfText);
        }
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _result.from_pkg = null;
        } else {
          _result.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _result.from_desc = null;
        } else {
          _result.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _result.hashcode = null;
        } else {
          _result.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _result.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _result.mark = null;
        } else {
          _result.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _result.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _result.device_udid = null;
        } else {
          _result.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _result.thumbnail = null;
        } else {
          _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _result.thumbnail2 = null;
        } else {
          _result.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _result.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _result.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        _result.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _result.mHide = _cursor.getLong(_cursorIndexOfMHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _result.note_uuid = null;
        } else {
          _result.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _result.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _result.mExtraJson = null;
        } else {
          _result.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
        }
        _result.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _result.from_activity = null;
        } else {
          _result.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _result.rawUserData = null;
        } else {
          _result.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
          _result.relatedUuid = null;
        } else {
          _result.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
        }
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _result.bills = null;
        } else {
          _result.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _result.struct_info = null;
        } else {
          _result.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _result.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void updateHideByUuid(int hide, String itemUuid) {
    database.assertNotSuspendingTransaction();
    // Binds hide at parameter 1 and itemUuid at parameter 2. The statement is released only after
    // the transaction ends, in finally, so it returns to its holder even when the update throws.
    final SupportSQLiteStatement _stmt = cacheProvider.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hide);
    _argIndex = 2;
    if (itemUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemUuid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      cacheProvider.release(_stmt);
    }
  }

    /**
     * Returns the workspace items whose note_uuid is in the given list, pinned items first, then
     * by position, both descending. An empty list leaves the IN parentheses empty, which SQLite
     * accepts and which matches no row. A uuid listed twice still returns each row once, since IN
     * is a membership test.
     */
    public final ArrayList queryByNoteUuids(List list) {
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE note_uuid in (");
        // appends one placeholder per list entry plus the suffix and returns the placeholder count
        RoomSQLiteQuery query = RoomSQLiteQuery.f(GlLogger.appendPlaceholders(list, sb, ") ORDER BY pinned_top DESC, position DESC"), sb.toString());
        // i counts from 1 and advances for null entries too, so the n-th list entry always lands
        // in the n-th placeholder. Skipping the increment on null would shift every later uuid by
        // one slot.
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String uuid = (String) it.next();
            if (uuid == null) {
                query.W(i);
            } else {
                query.d(i, uuid);
            }
            i++;
        }
        // The statement is fully built and filled before the database is touched. The cursor is
        // opened before the try block, so the finally block only runs once a cursor exists.
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, query);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. The strings must match the table's column names, not the entity's field names.
            int idColumn = CursorUtil.o(cursor, "_id");
            int uuidColumn = CursorUtil.o(cursor, "uuid");
            int pwsUuidColumn = CursorUtil.o(cursor, "pws_uuid");
            int itemTypeColumn = CursorUtil.o(cursor, "item_type");
            int subItemTypeColumn = CursorUtil.o(cursor, "sub_item_type");
            int itemNameColumn = CursorUtil.o(cursor, "item_name");
            int parentUuidColumn = CursorUtil.o(cursor, "parent_uuid");
            int positionColumn = CursorUtil.o(cursor, "position");
            int folderCountColumn = CursorUtil.o(cursor, "folder_count");
            int pathColumn = CursorUtil.o(cursor, "path");
            int uriColumn = CursorUtil.o(cursor, "uri");
            int textColumn = CursorUtil.o(cursor, "text");
            int updateTimeColumn = CursorUtil.o(cursor, "update_time");
            int fromTypeColumn = CursorUtil.o(cursor, "from_type");
            int fromPkgColumn = CursorUtil.o(cursor, "from_pkg");
            int fromDescColumn = CursorUtil.o(cursor, "from_desc");
            int hashcodeColumn = CursorUtil.o(cursor, "hashcode");
            int existColumn = CursorUtil.o(cursor, "exist");
            int markColumn = CursorUtil.o(cursor, "mark");
            int isDeleteColumn = CursorUtil.o(cursor, "is_delete");
            int statusColumn = CursorUtil.o(cursor, "status");
            int deviceUdidColumn = CursorUtil.o(cursor, "device_udid");
            int thumbnailColumn = CursorUtil.o(cursor, "thumbnail");
            int thumbnail2Column = CursorUtil.o(cursor, "thumbnail2");
            int dirtyColumn = CursorUtil.o(cursor, "dirty");
            int indexTimeColumn = CursorUtil.o(cursor, "index_time");
            int pinnedTopColumn = CursorUtil.o(cursor, "pinned_top");
            int hideColumn = CursorUtil.o(cursor, "hide");
            int noteUuidColumn = CursorUtil.o(cursor, "note_uuid");
            int ratioColumn = CursorUtil.o(cursor, "ratio");
            int extraJsonColumn = CursorUtil.o(cursor, "extra_json");
            int hasNoteColumn = CursorUtil.o(cursor, "has_note");
            int createTimeColumn = CursorUtil.o(cursor, "create_time");
            int fromActivityColumn = CursorUtil.o(cursor, "from_activity");
            int categoryColumn = CursorUtil.o(cursor, "category");
            int labelColumn = CursorUtil.o(cursor, "label");
            int requestCollectionColumn = CursorUtil.o(cursor, "request_collection");
            int rawUserDataColumn = CursorUtil.o(cursor, "rawUserData");
            int relateUuidColumn = CursorUtil.o(cursor, "relateUuid");
            int billsColumn = CursorUtil.o(cursor, "bills");
            int structInfoColumn = CursorUtil.o(cursor, "struct_info");
            int appUidColumn = CursorUtil.o(cursor, "app_uid");
            // Sized from the row count up front, so adding rows never grows the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A fresh entity per row; rows never share an instance.
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = cursor.getLong(idColumn);
                // Text columns are read only when not NULL, so a NULL in the table stays null on
                // the entity rather than becoming an empty string.
                if (cursor.isNull(uuidColumn)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = cursor.getString(uuidColumn);
                }
                if (cursor.isNull(pwsUuidColumn)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = cursor.getString(pwsUuidColumn);
                }
                // Numeric columns are read without an isNull check, so the entity cannot tell a
                // NULL in the table from a stored number.
                workSpaceItemEntity.item_type = cursor.getInt(itemTypeColumn);
                workSpaceItemEntity.sub_item_type = cursor.getInt(subItemTypeColumn);
                if (cursor.isNull(itemNameColumn)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = cursor.getString(itemNameColumn);
                }
                if (cursor.isNull(parentUuidColumn)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = cursor.getString(parentUuidColumn);
                }
                workSpaceItemEntity.position = cursor.getLong(positionColumn);
                workSpaceItemEntity.folder_count = cursor.getInt(folderCountColumn);
                if (cursor.isNull(pathColumn)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = cursor.getString(pathColumn);
                }
                if (cursor.isNull(uriColumn)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = cursor.getString(uriColumn);
                }
                if (cursor.isNull(textColumn)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = cursor.getString(textColumn);
                }
                workSpaceItemEntity.update_time = cursor.getLong(updateTimeColumn);
                workSpaceItemEntity.from_type = cursor.getInt(fromTypeColumn);
                if (cursor.isNull(fromPkgColumn)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = cursor.getString(fromPkgColumn);
                }
                if (cursor.isNull(fromDescColumn)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = cursor.getString(fromDescColumn);
                }
                if (cursor.isNull(hashcodeColumn)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = cursor.getString(hashcodeColumn);
                }
                workSpaceItemEntity.exist = cursor.getInt(existColumn);
                if (cursor.isNull(markColumn)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = cursor.getString(markColumn);
                }
                workSpaceItemEntity.is_delete = cursor.getInt(isDeleteColumn);
                workSpaceItemEntity.status = cursor.getInt(statusColumn);
                if (cursor.isNull(deviceUdidColumn)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = cursor.getString(deviceUdidColumn);
                }
                if (cursor.isNull(thumbnailColumn)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = cursor.getString(thumbnailColumn);
                }
                if (cursor.isNull(thumbnail2Column)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = cursor.getString(thumbnail2Column);
                }
                // Several fields are named differently from their columns, for example dirty goes
                // to mDirty and index_time to mIndexTime. Renaming a field does not change the
                // column string it is read from.
                workSpaceItemEntity.mDirty = cursor.getInt(dirtyColumn);
                workSpaceItemEntity.mIndexTime = cursor.getLong(indexTimeColumn);
                workSpaceItemEntity.mPinnedTop = cursor.getLong(pinnedTopColumn);
                workSpaceItemEntity.mHide = cursor.getLong(hideColumn);
                if (cursor.isNull(noteUuidColumn)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = cursor.getString(noteUuidColumn);
                }
                // ratio is the only column read as a float; the rest of the numbers are int or
                // long.
                workSpaceItemEntity.ratio = cursor.getFloat(ratioColumn);
                if (cursor.isNull(extraJsonColumn)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = cursor.getString(extraJsonColumn);
                }
                workSpaceItemEntity.has_note = cursor.getInt(hasNoteColumn);
                workSpaceItemEntity.create_time = cursor.getLong(createTimeColumn);
                if (cursor.isNull(fromActivityColumn)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = cursor.getString(fromActivityColumn);
                }
                if (cursor.isNull(categoryColumn)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = cursor.getString(categoryColumn);
                }
                if (cursor.isNull(labelColumn)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = cursor.getString(labelColumn);
                }
                workSpaceItemEntity.request_collection = cursor.getInt(requestCollectionColumn);
                if (cursor.isNull(rawUserDataColumn)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = cursor.getString(rawUserDataColumn);
                }
                if (cursor.isNull(relateUuidColumn)) {
                    // The column is spelled relateUuid and the field relatedUuid. Both spellings
                    // must be kept as they are.
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = cursor.getString(relateUuidColumn);
                }
                if (cursor.isNull(billsColumn)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = cursor.getString(billsColumn);
                }
                if (cursor.isNull(structInfoColumn)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = cursor.getString(structInfoColumn);
                }
                workSpaceItemEntity.app_uid = cursor.getInt(appUidColumn);
                arrayList.add(workSpaceItemEntity);
            }
            // The list holds rows in the ORDER BY order, so callers can rely on pinned_top DESC,
            // position DESC.
            return arrayList;
        } finally {
            // The cleanup is in finally so it runs even when reading a column throws partway
            // through the rows.
            cursor.close();
            query.h();
        }
    }

    /**
     * Writes noteUuid onto the item identified by itemUuid, using the shared statement held in
     * setNoteStatement. Returns nothing, so the caller cannot tell whether any row changed.
     */
    public final void setNoteUuid(String itemUuid, String noteUuid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement room_sharedSQLiteStatement = this.setNoteStatement;
        SupportSQLiteStatement acquire = room_sharedSQLiteStatement.acquire();
        // noteUuid fills slot 1 and itemUuid slot 2, the reverse of the parameter order. The slots
        // must follow the placeholder order of that statement's SQL.
        if (noteUuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, noteUuid);
        }
        if (itemUuid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, itemUuid);
        }
        // Values are bound before the transaction opens, so only the execute call runs inside it.
        // setTransactionSuccessful is reached only if execute does not throw, so a failed write is
        // not marked successful.
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction comes first so the write is finished before the statement goes back
            // to the shared holder. release is in finally, so the statement is returned even when
            // execute throws.
            roomDatabase.endTransaction();
            room_sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Returns the workspace items whose uuid is in the given set. With no ORDER BY, SQL does not
     * fix the row order, so callers must not rely on it. An empty set matches no row.
     */
    public final ArrayList queryByUuids(Set set) {
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE uuid in (");
        // size is read once and used both for the number of placeholders and for the query, so the
        // two always agree.
        int size = set.size();
        StringUtil2.appendPlaceholders(size, sb);
        // The trailing space after the closing parenthesis is part of the query text as built.
        sb.append(") ");
        RoomSQLiteQuery query = RoomSQLiteQuery.f(size, sb.toString());
        int index = 1;
        // Placeholders are filled in the set's iteration order. A set holds no duplicate uuid, so
        // each one takes exactly one slot.
        for (String uuid : (Set<String>) set) {
            if (uuid == null) {
                query.W(index);
            } else {
                query.d(index, uuid);
            }
            index++;
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Row mapping from here on is the same as in queryByNoteUuids. A column change has to be
        // made in both methods.
        Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
        try {
            int idColumn = CursorUtil.o(cursor, "_id");
            int uuidColumn = CursorUtil.o(cursor, "uuid");
            int pwsUuidColumn = CursorUtil.o(cursor, "pws_uuid");
            int itemTypeColumn = CursorUtil.o(cursor, "item_type");
            int subItemTypeColumn = CursorUtil.o(cursor, "sub_item_type");
            int itemNameColumn = CursorUtil.o(cursor, "item_name");
            int parentUuidColumn = CursorUtil.o(cursor, "parent_uuid");
            int positionColumn = CursorUtil.o(cursor, "position");
            int folderCountColumn = CursorUtil.o(cursor, "folder_count");
            int pathColumn = CursorUtil.o(cursor, "path");
            int uriColumn = CursorUtil.o(cursor, "uri");
            int textColumn = CursorUtil.o(cursor, "text");
            int updateTimeColumn = CursorUtil.o(cursor, "update_time");
            int fromTypeColumn = CursorUtil.o(cursor, "from_type");
            int fromPkgColumn = CursorUtil.o(cursor, "from_pkg");
            int fromDescColumn = CursorUtil.o(cursor, "from_desc");
            int hashcodeColumn = CursorUtil.o(cursor, "hashcode");
            int existColumn = CursorUtil.o(cursor, "exist");
            int markColumn = CursorUtil.o(cursor, "mark");
            int isDeleteColumn = CursorUtil.o(cursor, "is_delete");
            int statusColumn = CursorUtil.o(cursor, "status");
            int deviceUdidColumn = CursorUtil.o(cursor, "device_udid");
            int thumbnailColumn = CursorUtil.o(cursor, "thumbnail");
            int thumbnail2Column = CursorUtil.o(cursor, "thumbnail2");
            int dirtyColumn = CursorUtil.o(cursor, "dirty");
            int indexTimeColumn = CursorUtil.o(cursor, "index_time");
            int pinnedTopColumn = CursorUtil.o(cursor, "pinned_top");
            int hideColumn = CursorUtil.o(cursor, "hide");
            int noteUuidColumn = CursorUtil.o(cursor, "note_uuid");
            int ratioColumn = CursorUtil.o(cursor, "ratio");
            int extraJsonColumn = CursorUtil.o(cursor, "extra_json");
            int hasNoteColumn = CursorUtil.o(cursor, "has_note");
            int createTimeColumn = CursorUtil.o(cursor, "create_time");
            int fromActivityColumn = CursorUtil.o(cursor, "from_activity");
            int categoryColumn = CursorUtil.o(cursor, "category");
            int labelColumn = CursorUtil.o(cursor, "label");
            int requestCollectionColumn = CursorUtil.o(cursor, "request_collection");
            int rawUserDataColumn = CursorUtil.o(cursor, "rawUserData");
            int relateUuidColumn = CursorUtil.o(cursor, "relateUuid");
            int billsColumn = CursorUtil.o(cursor, "bills");
            int structInfoColumn = CursorUtil.o(cursor, "struct_info");
            int appUidColumn = CursorUtil.o(cursor, "app_uid");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = cursor.getLong(idColumn);
                if (cursor.isNull(uuidColumn)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = cursor.getString(uuidColumn);
                }
                if (cursor.isNull(pwsUuidColumn)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = cursor.getString(pwsUuidColumn);
                }
                workSpaceItemEntity.item_type = cursor.getInt(itemTypeColumn);
                workSpaceItemEntity.sub_item_type = cursor.getInt(subItemTypeColumn);
                if (cursor.isNull(itemNameColumn)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = cursor.getString(itemNameColumn);
                }
                if (cursor.isNull(parentUuidColumn)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = cursor.getString(parentUuidColumn);
                }
                workSpaceItemEntity.position = cursor.getLong(positionColumn);
                workSpaceItemEntity.folder_count = cursor.getInt(folderCountColumn);
                if (cursor.isNull(pathColumn)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = cursor.getString(pathColumn);
                }
                if (cursor.isNull(uriColumn)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = cursor.getString(uriColumn);
                }
                if (cursor.isNull(textColumn)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = cursor.getString(textColumn);
                }
                workSpaceItemEntity.update_time = cursor.getLong(updateTimeColumn);
                workSpaceItemEntity.from_type = cursor.getInt(fromTypeColumn);
                if (cursor.isNull(fromPkgColumn)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = cursor.getString(fromPkgColumn);
                }
                if (cursor.isNull(fromDescColumn)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = cursor.getString(fromDescColumn);
                }
                if (cursor.isNull(hashcodeColumn)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = cursor.getString(hashcodeColumn);
                }
                workSpaceItemEntity.exist = cursor.getInt(existColumn);
                if (cursor.isNull(markColumn)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = cursor.getString(markColumn);
                }
                workSpaceItemEntity.is_delete = cursor.getInt(isDeleteColumn);
                workSpaceItemEntity.status = cursor.getInt(statusColumn);
                if (cursor.isNull(deviceUdidColumn)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = cursor.getString(deviceUdidColumn);
                }
                if (cursor.isNull(thumbnailColumn)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = cursor.getString(thumbnailColumn);
                }
                if (cursor.isNull(thumbnail2Column)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = cursor.getString(thumbnail2Column);
                }
                workSpaceItemEntity.mDirty = cursor.getInt(dirtyColumn);
                workSpaceItemEntity.mIndexTime = cursor.getLong(indexTimeColumn);
                workSpaceItemEntity.mPinnedTop = cursor.getLong(pinnedTopColumn);
                workSpaceItemEntity.mHide = cursor.getLong(hideColumn);
                if (cursor.isNull(noteUuidColumn)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = cursor.getString(noteUuidColumn);
                }
                workSpaceItemEntity.ratio = cursor.getFloat(ratioColumn);
                if (cursor.isNull(extraJsonColumn)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = cursor.getString(extraJsonColumn);
                }
                workSpaceItemEntity.has_note = cursor.getInt(hasNoteColumn);
                workSpaceItemEntity.create_time = cursor.getLong(createTimeColumn);
                if (cursor.isNull(fromActivityColumn)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = cursor.getString(fromActivityColumn);
                }
                if (cursor.isNull(categoryColumn)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = cursor.getString(categoryColumn);
                }
                if (cursor.isNull(labelColumn)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = cursor.getString(labelColumn);
                }
                workSpaceItemEntity.request_collection = cursor.getInt(requestCollectionColumn);
                if (cursor.isNull(rawUserDataColumn)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = cursor.getString(rawUserDataColumn);
                }
                if (cursor.isNull(relateUuidColumn)) {
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = cursor.getString(relateUuidColumn);
                }
                if (cursor.isNull(billsColumn)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = cursor.getString(billsColumn);
                }
                if (cursor.isNull(structInfoColumn)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = cursor.getString(structInfoColumn);
                }
                workSpaceItemEntity.app_uid = cursor.getInt(appUidColumn);
                arrayList.add(workSpaceItemEntity);
            }
            return arrayList;
        } finally {
            // The cleanup is in finally so it runs even when reading a column throws.
            cursor.close();
            query.h();
        }
    }

    /**
     * Writes relatedUuid onto the item identified by itemUuid, using the statement held in
     * statementsVariant13, with the same bind, transaction and release order as setNoteUuid.
     */
    public final void setRelatedNoteUuid(String itemUuid, String relatedUuid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement room_sharedSQLiteStatement = this.statementsVariant13;
        SupportSQLiteStatement acquire = room_sharedSQLiteStatement.acquire();
        // relatedUuid fills slot 1 and itemUuid slot 2, the reverse of the parameter order,
        // matching that statement's placeholders.
        if (relatedUuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, relatedUuid);
        }
        if (itemUuid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, itemUuid);
        }
        // setTransactionSuccessful is reached only when execute returns normally; endTransaction
        // runs either way.
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // The statement is released only after the transaction ends, and even when execute
            // throws.
            roomDatabase.endTransaction();
            room_sharedSQLiteStatement.release(acquire);
        }
    }

 /**
  * Returns the first row whose uuid equals the argument, or null when no row matches. A null uuid
  * takes the other bind branch instead of being bound as text.
  */
 public final WorkSpaceItemEntity findByUuid(final String uuid) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM workspace_item WHERE uuid = ?", 1);
       if(uuid==null){
        query.bindNull(1);
      }else query.bindString(1,uuid);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = AppUtils.queryCursor(database,query);
       try{
         // Column positions are looked up by name, so the mapping below does not depend on the
         // column order of the table.
         final int idIndex = CursorUtil.o(cursor, "_id");
 
         final int uuidIndex = CursorUtil.o(cursor, "uuid");
 
         final int pwsUuidIndex = CursorUtil.o(cursor, "pws_uuid");
 
         final int itemTypeIndex = CursorUtil.o(cursor, "item_type");
 
         final int subItemTypeIndex = CursorUtil.o(cursor, "sub_item_type");
 
         final int itemNameIndex = CursorUtil.o(cursor, "item_name");
 
         final int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
 
         final int positionIndex = CursorUtil.o(cursor, "position");
 
         final int folderCountIndex = CursorUtil.o(cursor, "folder_count");
 
         final int pathIndex = CursorUtil.o(cursor, "path");
 
         final int uriIndex = CursorUtil.o(cursor, "uri");
 
         final int textIndex = CursorUtil.o(cursor, "text");
 
         final int updateTimeIndex = CursorUtil.o(cursor, "update_time");
 
         final int fromTypeIndex = CursorUtil.o(cursor, "from_type");
 
         final int fromPkgIndex = CursorUtil.o(cursor, "from_pkg");
 
         final int fromDescIndex = CursorUtil.o(cursor, "from_desc");
 
         final int hashcodeIndex = CursorUtil.o(cursor, "hashcode");
 
         final int existIndex = CursorUtil.o(cursor, "exist");
 
         final int markIndex = CursorUtil.o(cursor, "mark");
 
         final int isDeleteIndex = CursorUtil.o(cursor, "is_delete");
 
         final int statusIndex = CursorUtil.o(cursor, "status");
 
         final int deviceUdidIndex = CursorUtil.o(cursor, "device_udid");
 
         final int thumbnailIndex = CursorUtil.o(cursor, "thumbnail");
 
         final int thumbnail2Index = CursorUtil.o(cursor, "thumbnail2");
 
         final int dirtyIndex = CursorUtil.o(cursor, "dirty");
 
         final int indexTimeIndex = CursorUtil.o(cursor, "index_time");
 
         final int pinnedTopIndex = CursorUtil.o(cursor, "pinned_top");
 
         final int hideIndex = CursorUtil.o(cursor, "hide");
 
         final int noteUuidIndex = CursorUtil.o(cursor, "note_uuid");
 
         final int ratioIndex = CursorUtil.o(cursor, "ratio");
 
         final int extraJsonIndex = CursorUtil.o(cursor, "extra_json");
 
         final int hasNoteIndex = CursorUtil.o(cursor, "has_note");
 
         final int createTimeIndex = CursorUtil.o(cursor, "create_time");
 
         final int fromActivityIndex = CursorUtil.o(cursor, "from_activity");
 
         final int categoryIndex = CursorUtil.o(cursor, "category");
 
         final int labelIndex = CursorUtil.o(cursor, "label");
 
         final int requestCollectionIndex = CursorUtil.o(cursor, "request_collection");
 
         final int rawUserDataIndex = CursorUtil.o(cursor, "rawUserData");
 
         final int relateUuidIndex = CursorUtil.o(cursor, "relateUuid");
 
         final int billsIndex = CursorUtil.o(cursor, "bills");
 
         final int structInfoIndex = CursorUtil.o(cursor, "struct_info");
 
         final int appUidIndex = CursorUtil.o(cursor, "app_uid");
 
         final WorkSpaceItemEntity result;
         // Only the first row is read; any further rows with the same uuid are ignored.
         if (cursor.moveToFirst()) {
          result = new WorkSpaceItemEntity();
          result.id = cursor.getLong(idIndex);
          if (cursor.isNull(uuidIndex)) {
            result.item_uuid = null;
          } else {
            result.item_uuid = cursor.getString(uuidIndex);
          }
          if (cursor.isNull(pwsUuidIndex)) {
            result.pws_uuid = null;
          } else {
            result.pws_uuid = cursor.getString(pwsUuidIndex);
          }
          result.item_type = cursor.getInt(itemTypeIndex);
          result.sub_item_type = cursor.getInt(subItemTypeIndex);
          if (cursor.isNull(itemNameIndex)) {
            result.item_name = null;
          } else {
            result.item_name = cursor.getString(itemNameIndex);
          }
          if (cursor.isNull(parentUuidIndex)) {
            result.parent_uuid = null;
          } else {
            result.parent_uuid = cursor.getString(parentUuidIndex);
          }
          result.position = cursor.getLong(positionIndex);
          result.folder_count = cursor.getInt(folderCountIndex);
          if (cursor.isNull(pathIndex)) {
            result.path = null;
          } else {
            result.path = cursor.getString(pathIndex);
          }
          if (cursor.isNull(uriIndex)) {
            result.uri = null;
          } else {
            result.uri = cursor.getString(uriIndex);
          }
          if (cursor.isNull(textIndex)) {
            result.text = null;
          } else {
            result.text = cursor.getString(textIndex);
          }
          result.update_time = cursor.getLong(updateTimeIndex);
          result.from_type = cursor.getInt(fromTypeIndex);
          if (cursor.isNull(fromPkgIndex)) {
            result.from_pkg = null;
          } else {
            result.from_pkg = cursor.getString(fromPkgIndex);
          }
          if (cursor.isNull(fromDescIndex)) {
            result.from_desc = null;
          } else {
            result.from_desc = cursor.getString(fromDescIndex);
          }
          if (cursor.isNull(hashcodeIndex)) {
            result.hashcode = null;
          } else {
            result.hashcode = cursor.getString(hashcodeIndex);
          }
          result.exist = cursor.getInt(existIndex);
          if (cursor.isNull(markIndex)) {
            result.mark = null;
          } else {
            result.mark = cursor.getString(markIndex);
          }
          result.is_delete = cursor.getInt(isDeleteIndex);
          result.status = cursor.getInt(statusIndex);
          if (cursor.isNull(deviceUdidIndex)) {
            result.device_udid = null;
          } else {
            result.device_udid = cursor.getString(deviceUdidIndex);
          }
          if (cursor.isNull(thumbnailIndex)) {
            result.thumbnail = null;
          } else {
            result.thumbnail = cursor.getString(thumbnailIndex);
          }
          if (cursor.isNull(thumbnail2Index)) {
            result.thumbnail2 = null;
          } else {
            result.thumbnail2 = cursor.getString(thumbnail2Index);
          }
          result.mDirty = cursor.getInt(dirtyIndex);
          result.mIndexTime = cursor.getLong(indexTimeIndex);
          result.mPinnedTop = cursor.getLong(pinnedTopIndex);
          result.mHide = cursor.getLong(hideIndex);
          if (cursor.isNull(noteUuidIndex)) {
            result.note_uuid = null;
          } else {
            result.note_uuid = cursor.getString(noteUuidIndex);
          }
          result.ratio = cursor.getFloat(ratioIndex);
          if (cursor.isNull(extraJsonIndex)) {
            result.mExtraJson = null;
          } else {
            result.mExtraJson = cursor.getString(extraJsonIndex);
          }
          result.has_note = cursor.getInt(hasNoteIndex);
          result.create_time = cursor.getLong(createTimeIndex);
          if (cursor.isNull(fromActivityIndex)) {
            result.from_activity = null;
          } else {
            result.from_activity = cursor.getString(fromActivityIndex);
          }
          if (cursor.isNull(categoryIndex)) {
            result.category = null;
          } else {
            result.category = cursor.getString(categoryIndex);
          }
          if (cursor.isNull(labelIndex)) {
            result.label = null;
          } else {
            result.label = cursor.getString(labelIndex);
          }
          result.request_collection = cursor.getInt(requestCollectionIndex);
          if (cursor.isNull(rawUserDataIndex)) {
            result.rawUserData = null;
          } else {
            result.rawUserData = cursor.getString(rawUserDataIndex);
          }
          if (cursor.isNull(relateUuidIndex)) {
            result.relatedUuid = null;
          } else {
            result.relatedUuid = cursor.getString(relateUuidIndex);
          }
          if (cursor.isNull(billsIndex)) {
            result.bills = null;
          } else {
            result.bills = cursor.getString(billsIndex);
          }
          if (cursor.isNull(structInfoIndex)) {
            result.struct_info = null;
          } else {
            result.struct_info = cursor.getString(structInfoIndex);
          }
          result.app_uid = cursor.getInt(appUidIndex);
        } else {
          result = null;
        }
        return result;
       }finally{
         cursor.close();
         query.release();
       }
    }

 public final void updateParentUuid2(final String uuid, final String parentUuid) {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed from insertOrIgnoreAdapter and handed back in the finally
        // block. It is returned even when execution throws.
        final SupportSQLiteStatement statement = insertOrIgnoreAdapter.acquire();
       // Position 1 takes parentUuid and position 2 takes uuid. The placeholder each one fills is
       // fixed by the acquired statement, so the two binds must not be swapped.
       if(parentUuid==null){
        statement.bindNull(1);
      }else{
        statement.bindString(1,parentUuid);
      }
       if(uuid==null){
        statement.bindNull(2);
      }else{
        statement.bindString(2,uuid);
      }
       
     // The single statement runs in its own transaction. A failure leaves the transaction
     // unmarked, so it is rolled back.
     database.beginTransaction();
       try{
        statement.executeUpdateDelete();
           database.setTransactionSuccessful();
       } finally{
          database.endTransaction();
          // Released only after endTransaction, so the statement is not handed out again while
          // this transaction is still open.
          insertOrIgnoreAdapter.release(statement);
      }
    }

    @Override
 public void update(final WorkSpaceItemEntity workspaceItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
       try{
          // The entity is passed to deleteAdapter inside a transaction. If handle throws, the
          // transaction is not marked successful and its changes roll back.
          deleteAdapter.handle(workspaceItem);
           database.setTransactionSuccessful();
       } finally{
          database.endTransaction();
      }
    }

 /**
  * Returns the visible items of one pws_uuid whose device udid is null or in deviceUdid and whose
  * item type is in itemType. Both collections are iterated to bind their values, so neither may be
  * null.
  */
 public final ArrayList findVisibleItems(final String pwsUuid, final List deviceUdid,
        final HashSet itemType) {
        // Rows with a null device_udid match whatever devices are passed. Only rows with is_delete
        // = 0 and hide = 0 are returned, pinned rows first, then by position with the highest
        // first.
        final StringBuilder builder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
        final int deviceCount = GlLogger.appendPlaceholders(deviceUdid, builder, ")) AND item_type in(");
        final int itemTypeCount = CollectPreferenceLogger.appendPlaceholders(itemType, builder, ") AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC");
        // The argument count is one pws_uuid slot plus the two counts returned while the
        // placeholders are appended. For example, 2 device udids and 3 item types give 6
        // arguments: pws_uuid at 1, devices at 2 and 3, and types at 4 to 6. The binding loops
        // below assume these counts equal the sizes of deviceUdid and itemType. If they differ,
        // every later argument lands in the wrong placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), itemTypeCount + 1 + deviceCount);
       if(pwsUuid==null){
        query.bindNull(1);
      }else{
        query.bindString(1,pwsUuid);
      }
        // Device arguments take positions 2 onwards, in the list's iteration order. A null entry
        // still takes a position, so the positions after it stay in line.
        int bindIndex = 2;
        final Iterator iterator = deviceUdid.iterator();
        while (iterator.hasNext()) {
            final String udid = (String) iterator.next();
           if(udid==null){
            query.bindNull(bindIndex);
          }else{
            query.bindString(bindIndex,udid);
          }
            bindIndex++;
        }
        // Item-type arguments follow the pws_uuid argument and the device arguments.
        int typeBindIndex = deviceCount + 2;
        // Iteration order of the set does not matter, because each type only fills one slot of the
        // IN list. A null type still takes its slot.
        final Iterator iterator2 = itemType.iterator();
        while (iterator2.hasNext()) {
            final Integer type = (Integer) iterator2.next();
           if(type==null){
            query.bindNull(typeBindIndex);
          }else{
            // Unboxes the Integer and widens it to long for binding.
            query.bindLong(typeBindIndex, (long) type);
          }
            typeBindIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = AppUtils.queryCursor(database,query);
                 try{
         final int idIndex = CursorUtil.o(cursor, "_id");
         final int uuidIndex = CursorUtil.o(cursor, "uuid");
         final int pwsUuidIndex = CursorUtil.o(cursor, "pws_uuid");
         final int itemTypeIndex = CursorUtil.o(cursor, "item_type");
         final int subItemTypeIndex = CursorUtil.o(cursor, "sub_item_type");
         final int itemNameIndex = CursorUtil.o(cursor, "item_name");
         final int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
         final int positionIndex = CursorUtil.o(cursor, "position");
         final int folderCountIndex = CursorUtil.o(cursor, "folder_count");
         final int pathIndex = CursorUtil.o(cursor, "path");
         final int uriIndex = CursorUtil.o(cursor, "uri");
         final int textIndex = CursorUtil.o(cursor, "text");
         final int updateTimeIndex = CursorUtil.o(cursor, "update_time");
         final int fromTypeIndex = CursorUtil.o(cursor, "from_type");
         final int fromPkgIndex = CursorUtil.o(cursor, "from_pkg");
         final int fromDescIndex = CursorUtil.o(cursor, "from_desc");
         final int hashcodeIndex = CursorUtil.o(cursor, "hashcode");
         final int existIndex = CursorUtil.o(cursor, "exist");
         final int markIndex = CursorUtil.o(cursor, "mark");
         final int isDeleteIndex = CursorUtil.o(cursor, "is_delete");
         final int statusIndex = CursorUtil.o(cursor, "status");
         final int deviceUdidIndex = CursorUtil.o(cursor, "device_udid");
         final int thumbnailIndex = CursorUtil.o(cursor, "thumbnail");
         final int thumbnail2Index = CursorUtil.o(cursor, "thumbnail2");
         final int dirtyIndex = CursorUtil.o(cursor, "dirty");
         final int indexTimeIndex = CursorUtil.o(cursor, "index_time");
         final int pinnedTopIndex = CursorUtil.o(cursor, "pinned_top");
         final int hideIndex = CursorUtil.o(cursor, "hide");
         final int noteUuidIndex = CursorUtil.o(cursor, "note_uuid");
         final int ratioIndex = CursorUtil.o(cursor, "ratio");
         final int extraJsonIndex = CursorUtil.o(cursor, "extra_json");
         final int hasNoteIndex = CursorUtil.o(cursor, "has_note");
         final int createTimeIndex = CursorUtil.o(cursor, "create_time");
         final int fromActivityIndex = CursorUtil.o(cursor, "from_activity");
         final int categoryIndex = CursorUtil.o(cursor, "category");
         final int labelIndex = CursorUtil.o(cursor, "label");
         final int requestCollectionIndex = CursorUtil.o(cursor, "request_collection");
         final int rawUserDataIndex = CursorUtil.o(cursor, "rawUserData");
         final int relateUuidIndex = CursorUtil.o(cursor, "relateUuid");
         final int billsIndex = CursorUtil.o(cursor, "bills");
         final int structInfoIndex = CursorUtil.o(cursor, "struct_info");
         final int appUidIndex = CursorUtil.o(cursor, "app_uid");
         // The list is sized from the cursor's row count. It is empty, not null, when nothing
         // matches.
         final ArrayList arrayList = new ArrayList(cursor.getCount());
            // Each row becomes a new entity with every column mapped. A column that is null in the
            // row stays null on the entity; numeric columns are read with no null check.
            while (cursor.moveToNext()) {
                final NoteRecord item = new WorkSpaceItemEntity();
                item.id = cursor.getLong(idIndex);
               if(cursor.isNull(uuidIndex)){
                item.item_uuid = null;
              }else{
                item.item_uuid = cursor.getString(uuidIndex);
              }
               if(cursor.isNull(pwsUuidIndex)){
                item.pws_uuid = null;
              }else{
                item.pws_uuid = cursor.getString(pwsUuidIndex);
              }
                item.item_type = cursor.getInt(itemTypeIndex);
                item.sub_item_type = cursor.getInt(subItemTypeIndex);
               if(cursor.isNull(itemNameIndex)){
                item.item_name = null;
              }else{
                item.item_name = cursor.getString(itemNameIndex);
              }
               if(cursor.isNull(parentUuidIndex)){
                item.parent_uuid = null;
              }else{
                item.parent_uuid = cursor.getString(parentUuidIndex);
              }
                item.position = cursor.getLong(positionIndex);
                item.folder_count = cursor.getInt(folderCountIndex);
               if(cursor.isNull(pathIndex)){
                item.path = null;
              }else{
                item.path = cursor.getString(pathIndex);
              }
               if(cursor.isNull(uriIndex)){
                item.uri = null;
              }else{
                item.uri = cursor.getString(uriIndex);
              }
               if(cursor.isNull(textIndex)){
                item.text = null;
              }else{
                item.text = cursor.getString(textIndex);
              }
                item.update_time = cursor.getLong(updateTimeIndex);
                item.from_type = cursor.getInt(fromTypeIndex);
               if(cursor.isNull(fromPkgIndex)){
                item.from_pkg = null;
              }else{
                item.from_pkg = cursor.getString(fromPkgIndex);
              }
               if(cursor.isNull(fromDescIndex)){
                item.from_desc = null;
              }else{
                item.from_desc = cursor.getString(fromDescIndex);
              }
               if(cursor.isNull(hashcodeIndex)){
                item.hashcode = null;
              }else{
                item.hashcode = cursor.getString(hashcodeIndex);
              }
                item.exist = cursor.getInt(existIndex);
               if(cursor.isNull(markIndex)){
                item.mark = null;
              }else{
                item.mark = cursor.getString(markIndex);
              }
                item.is_delete = cursor.getInt(isDeleteIndex);
                item.status = cursor.getInt(statusIndex);
               if(cursor.isNull(deviceUdidIndex)){
                item.device_udid = null;
              }else{
                item.device_udid = cursor.getString(deviceUdidIndex);
              }
               if(cursor.isNull(thumbnailIndex)){
                item.thumbnail = null;
              }else{
                item.thumbnail = cursor.getString(thumbnailIndex);
              }
               if(cursor.isNull(thumbnail2Index)){
                item.thumbnail2 = null;
              }else{
                item.thumbnail2 = cursor.getString(thumbnail2Index);
              }
                item.mDirty = cursor.getInt(dirtyIndex);
                item.mIndexTime = cursor.getLong(indexTimeIndex);
                item.mPinnedTop = cursor.getLong(pinnedTopIndex);
                item.mHide = cursor.getLong(hideIndex);
               if(cursor.isNull(noteUuidIndex)){
                item.note_uuid = null;
              }else{
                item.note_uuid = cursor.getString(noteUuidIndex);
              }
                item.ratio = cursor.getFloat(ratioIndex);
               if(cursor.isNull(extraJsonIndex)){
                item.mExtraJson = null;
              }else{
                item.mExtraJson = cursor.getString(extraJsonIndex);
              }
                item.has_note = cursor.getInt(hasNoteIndex);
                item.create_time = cursor.getLong(createTimeIndex);
               if(cursor.isNull(fromActivityIndex)){
                item.from_activity = null;
              }else{
                item.from_activity = cursor.getString(fromActivityIndex);
              }
               if(cursor.isNull(categoryIndex)){
                item.category = null;
              }else{
                item.category = cursor.getString(categoryIndex);
              }
               if(cursor.isNull(labelIndex)){
                item.label = null;
              }else{
                item.label = cursor.getString(labelIndex);
              }
                item.request_collection = cursor.getInt(requestCollectionIndex);
               if(cursor.isNull(rawUserDataIndex)){
                item.rawUserData = null;
              }else{
                item.rawUserData = cursor.getString(rawUserDataIndex);
              }
               if(cursor.isNull(relateUuidIndex)){
                item.relatedUuid = null;
              }else{
                item.relatedUuid = cursor.getString(relateUuidIndex);
              }
               if(cursor.isNull(billsIndex)){
                item.bills = null;
              }else{
                item.bills = cursor.getString(billsIndex);
              }
               if(cursor.isNull(structInfoIndex)){
                item.struct_info = null;
              }else{
                item.struct_info = cursor.getString(structInfoIndex);
              }
                item.app_uid = cursor.getInt(appUidIndex);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
          cursor.close();
          query.release();
      }
    }

 /**
  * Sets index_time and update_time to indexTime on every row whose uuid is in the list. uuid must
  * not be null, because its size and elements are read.
  */
 public final void updateIndexTime(final ArrayList uuid, final long indexTime) {
        final AppDatabase_Impl appDatabase = database;
        final StringBuilder builder = 
           MessageFormats.queryPrefix(appDatabase, "UPDATE workspace_item SET index_time = ?, update_time = ? WHERE uuid in (");
        // One placeholder per element of uuid. The statement then has uuid.size() + 2 arguments,
        // for example 5 for three uuids.
        StringUtil2.appendPlaceholders(uuid.size(), builder);
        final SupportSQLiteStatement compileStatement = appDatabase.compileStatement(builder.append(")").toString());
        // The same indexTime value is written to both index_time and update_time, so after this
        // call the two columns are equal for every matched row.
        compileStatement.bindLong(1, (long) indexTime);
        compileStatement.bindLong(2, (long) indexTime);
        // Uuid arguments start at 3 because positions 1 and 2 hold the two time values. A null
        // element still takes a position.
        int bindIndex = 3;
        final Iterator iterator = uuid.iterator();
        while (iterator.hasNext()) {
            final String itemUuid = (String) iterator.next();
           if(itemUuid==null){
            compileStatement.bindNull(bindIndex);
          }else
            compileStatement.bindString(bindIndex,itemUuid);
            bindIndex++;
        }
        // The statement is fully bound before the transaction begins. If execution throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        appDatabase.beginTransaction();
       try {
            compileStatement.executeUpdateDelete();
           appDatabase.setTransactionSuccessful();
       } finally{
           appDatabase.endTransaction();
      }
    }

    /**
     * Returns visible, non-deleted items of one workspace under one parent. Pinned rows come
     * first, ordered by pinned_top DESC and then position DESC. Bind slots, in order, are:
     * pws_uuid, each device udid, each item type, then parent_uuid.
     */
    public final ArrayList queryItemsByParent(final String pws_uuid, final List device_udids, final HashSet item_types, final String parent_uuid) {
        // Rows whose device_udid is null pass the device filter whatever devices are passed, so
        // device-less items are always eligible.
        final StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
        final int deviceCount = GlLogger.appendPlaceholders(device_udids, stringBuilder, ")) AND item_type in(");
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
            acquire.executeUpdateDelete();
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
        final int deviceCount = GlLogger.appendPlaceholders(device_udids, stringBuilder, ")) AND item_type in (");
        final int itemTypeCount = GlLogger.appendPlaceholders(item_types, stringBuilder, ") AND sub_item_type in(");
        // Java evaluates arguments left to right, so the sub-item placeholders and the closing
        // ORDER BY are appended before toString() reads the builder. Moving the toString() call
        // earlier would drop the tail of the SQL. The total is deviceCount + 1 + itemTypeCount +
        // subCount. For example, 2 devices, 3 types and 1 sub-type give 7 slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.f(deviceCount + 1 + itemTypeCount
                + GlLogger.appendPlaceholders(sub_item_types, stringBuilder, ") AND is_delete = 0 ORDER BY pinned_top DESC, position DESC"),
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
        final StringBuilder builder = MessageFormats.queryPrefix(database, "UPDATE workspace_item SET parent_uuid = ?, dirty = 1 WHERE uuid in (");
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
            compileStatement.executeUpdateDelete();
            // Skipped when execution throws, and endTransaction then rolls back.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the live (is_delete = 0) children of parentUuid in workspace workspaceUuid. Matching
     * rows have device_udid null or in list, item_type in hashSet2 and sub_item_type in hashSet.
     * Pinned rows come first (pinned_top DESC), then higher position first. Hidden rows are not
     * excluded here.
     */
    public final ArrayList queryChildItems2(String workspaceUuid,
                                            List list, HashSet hashSet, HashSet hashSet2, String parentUuid) {
        int itemTypeStart;
        int subTypeStart;
        int parentUuidIndex;
        StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? "
                + " AND (device_udid is null or device_udid in (");
        // The returned count is taken as the number of udid placeholders written. The suffix
        // closes both the udid list and the parenthesized null-or-in group around it.
        int udidSize = GlLogger.appendPlaceholders(list, stringBuilder, ")) AND item_type in (");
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
        // to udidSize+1 are the udids, item types start at itemTypeStart, sub types start at subTypeStart, and
        // parent_uuid is last at parentUuidIndex. With 2 udids, 3 item types and 1 sub type: itemTypeStart = 4, subTypeStart = 7, parentUuidIndex
        // = 8, so 8 arguments in all.
        itemTypeStart = udidSize + 2;
        subTypeStart = typeSize + itemTypeStart;
        parentUuidIndex = subTypeStart + subTypeSize;
        // parentUuidIndex is both the index of the last argument and the argument count passed with the SQL.
        // Any change to the placeholders above must keep these sums in step.
        RoomSQLiteQuery roomSQLiteStatement = RoomSQLiteQuery.f(parentUuidIndex, string);
        if (workspaceUuid == null) {
            roomSQLiteStatement.W(1);
        } else {
            roomSQLiteStatement.d(1, workspaceUuid);
        }
        int udidIndex = 2;
        // Each element must be a String, or the cast fails inside the loop. Elements are bound in
        // list order, starting right after pws_uuid.
        for (String s : (List<String>) list) {
            if (s == null) {
                roomSQLiteStatement.W(udidIndex);
            } else {
                roomSQLiteStatement.d(udidIndex, s);
            }
            udidIndex++;
        }
        int itemTypeIndex = itemTypeStart;
        // hashSet2 fills the item_type list and hashSet fills the sub_item_type list, the reverse
        // of their parameter order. Swapping them would filter item types by sub type values.
        Iterator it = hashSet2.iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                roomSQLiteStatement.W(itemTypeIndex);
            } else {
                roomSQLiteStatement.g(itemTypeIndex, num.intValue());
            }
            itemTypeIndex++;
        }
        // Set iteration order is unspecified. That is harmless because every value feeds the same
        // IN list.
        Iterator it2 = hashSet.iterator();
        int subTypeIndex = subTypeStart;
        while (it2.hasNext()) {
            Integer num2 = (Integer) it2.next();
            if (num2 == null) {
                roomSQLiteStatement.W(subTypeIndex);
            } else {
                roomSQLiteStatement.g(subTypeIndex, num2.intValue());
            }
            subTypeIndex++;
        }
        if (parentUuid == null) {
            roomSQLiteStatement.W(parentUuidIndex);
        } else {
            roomSQLiteStatement.d(parentUuidIndex, parentUuid);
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
            ArrayList<NoteRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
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

    public final void updateItemFields(String path, String uri, String hashcode, String itemUuid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement3 = this.renameAdapter;
        SupportSQLiteStatement sharedSQLiteStatement = sharedSQLiteStatement3.acquire();
        if (path == null) {
            sharedSQLiteStatement.bindNull(1);
        } else {
            sharedSQLiteStatement.bindString(1, path);
        }
        if (uri == null) {
            sharedSQLiteStatement.bindNull(2);
        } else {
            sharedSQLiteStatement.bindString(2, uri);
        }
        if (hashcode == null) {
            sharedSQLiteStatement.bindNull(3);
        } else {
            sharedSQLiteStatement.bindString(3, hashcode);
        }
        if (itemUuid == null) {
            sharedSQLiteStatement.bindNull(4);
        } else {
            sharedSQLiteStatement.bindString(4, itemUuid);
        }
        // The statement is bound before the transaction starts. Success is marked only if
        // execution returns, so an exception ends the transaction without committing it.
        roomDatabase.beginTransaction();
        try {
            sharedSQLiteStatement.executeUpdateDelete();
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
    public final ArrayList queryVisibleItems(String pwsUuid, List list, HashSet hashSet, HashSet hashSet2) {
        StringBuilder stringBuilder = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? "
                + " AND (device_udid is null or device_udid in (");
        int udidCount = list.size();
        StringUtil2.appendPlaceholders(udidCount, stringBuilder);
        stringBuilder.append(")");
        // The ")" appended before this closes the udid IN list, and this one closes the
        // device_udid null-or-in group.
        stringBuilder.append(") AND item_type = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND sub_item_type in(");
        int subTypeCount = CollectPreferenceLogger.appendSetPlaceholders(hashSet, stringBuilder, ") AND (from_pkg is null or from_pkg in(");
        // The suffix closes the from_pkg group and adds the live, visible and ordering conditions.
        // Rows with no from_pkg always pass the package filter.
        int packageCount = CollectPreferenceLogger.appendSetPlaceholders(hashSet2, stringBuilder, ")) AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC");
        String string = stringBuilder.toString();
        // Bind layout: 1 is pws_uuid, 2 to udidCount+1 are the udids, udidCount+2 is the item_type value, the sub
        // types start at udidCount+3, and the package names start at udidCount+subTypeCount+3. With 2 udids, 3 sub types and
        // 1 package: udids 2-3, item_type 4, sub types 5-7, package 8, total 8.
        int itemTypeIndex = udidCount + 2;
        RoomSQLiteQuery roomSQLiteStatement = RoomSQLiteQuery.f(itemTypeIndex + subTypeCount + packageCount, string);
        if (pwsUuid == null) {
            roomSQLiteStatement.W(1);
        } else {
            roomSQLiteStatement.d(1, pwsUuid);
        }
        int udidIndex = 2;
        for (String deviceUdid : (List<String>) list) {
            if (deviceUdid == null) {
                roomSQLiteStatement.W(udidIndex);
            } else {
                roomSQLiteStatement.d(udidIndex, deviceUdid);
            }
            udidIndex++;
        }
        // item_type is always bound to 1 here, so callers cannot pick another type through this
        // method.
        roomSQLiteStatement.g(itemTypeIndex, 1);
        Iterator it = hashSet.iterator();
        int subTypeIndex = udidCount + 3;
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null) {
                roomSQLiteStatement.W(subTypeIndex);
            } else {
                roomSQLiteStatement.g(subTypeIndex, num.intValue());
            }
            subTypeIndex++;
        }
        // udidCount + subTypeCount + 3 equals itemTypeIndex + subTypeCount + 1, the slot right after the last sub type.
        int packageIndex = udidCount + subTypeCount + 3;
        Iterator it2 = hashSet2.iterator();
        while (it2.hasNext()) {
            String packageName = (String) it2.next();
            if (packageName == null) {
                roomSQLiteStatement.W(packageIndex);
            } else {
                roomSQLiteStatement.d(packageIndex, packageName);
            }
            packageIndex++;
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
            ArrayList<NoteRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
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

    public final void updateRelatedItem(String uuid, String text) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement3 = this.statementsVariant14;
        SupportSQLiteStatement sharedSQLiteStatement = sharedSQLiteStatement3.acquire();
        if (text == null) {
            sharedSQLiteStatement.bindNull(1);
        } else {
            sharedSQLiteStatement.bindString(1, text);
        }
        if (uuid == null) {
            sharedSQLiteStatement.bindNull(2);
        } else {
            sharedSQLiteStatement.bindString(2, uuid);
        }
        // As in updateItemFields, the write is committed only if execution returns without
        // throwing.
        roomDatabase.beginTransaction();
        try {
            sharedSQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // The statement goes back to statementsVariant14 after the transaction ends, on both the
            // success and the failure path.
            roomDatabase.endTransaction();
            sharedSQLiteStatement3.release(sharedSQLiteStatement);
        }
    }
}
