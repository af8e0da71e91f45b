/*
 * Keeps the item sets (collections) and the mappings that tie workspace items to them in the Room
 * AppDatabase, and builds the queries the list pages read. Fixed sets are created on first need
 * through buildFixedItemSet, whose uuid choice must agree with the set_uuid written by the mapping
 * methods and read back by getFixedCollectionItemSetList and getSearchLiveData. Many operations
 * are wrapped in Rx Observables that subscribe on the IO scheduler and deliver on the main thread,
 * while list reads come back as LiveData that Room re-runs whenever its observed tables change.
 * Most workspace_item queries in getSearchLiveData filter on the workspace uuid from getPwsUuid,
 * which is cached in this shared instance until reset. Insert notifications reach fragments
 * registered by id in listenerMap.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;
import com.hihonor.smartsearch.dev.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomDatabase;
/**
 * Besides implementing CollectManagerApi it inherits ListenerManager; the state kept here is the
 * database handle, the two listener holders and the cached workspace uuid, all reached through the
 * shared instance below.
 */
public final class CollectManager2 extends ListenerManager implements CollectManagerApi {

    /**
     * Built when the class is initialised, and building it reads CollectCenterApplication.instance
     * through the database field initializer, so the application object must already be set before
     * anything touches this class.
     */
    public static final CollectManager2 instance = new CollectManager2();
    /**
     * Single slot filled by setNotifyInsertSetListener; each call replaces the previous listener
     * rather than adding a second one.
     */
    public InsertSetCallback notifyInsertSetListener;
    /**
     * Resolved once when the instance is built; getPwsUuid and getSearchLiveData call
     * AppDatabase.getInstance again with the same application object instead of using this field.
     */
    public final AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.instance);
    /**
     * Fragment id to listener, filled by registerNotifyInsertListener and read by
     * notifyInsertListener. As a ConcurrentHashMap it rejects null keys and values, so a null
     * listener throws at registration instead of being stored.
     */
    public final ConcurrentHashMap<String, NotifyInsertListener> listenerMap = new ConcurrentHashMap<>();
    /**
     * The empty string marks a workspace uuid that has not been resolved yet; getPwsUuid fills it
     * after a successful lookup and reset empties it again.
     */
    public String cachedPwsUuid = "";

    /**
     * Static bridge into the private insertFixedMapping for code that holds a manager reference
     * but cannot call the private method directly; it adds no checks of its own.
     */
    public static void insertFixedCollectionMapping(CollectManager2 collectManager2, WorkSpaceItemEntity workspaceItem) {
        collectManager2.insertFixedMapping(workspaceItem);
    }

    /**
     * Builds a new, unsaved entity from only the name and rule of the given set; nothing is
     * written here. The name picks the uuid and type: each literal name is paired with its own
     * uuid (casual_note_, food_, parking_ and photo_note_ prefixes), the parking and photo names
     * switch the type from 6 to 3, and any other name falls back to the fixed_coll uuid. Example:
     * addCouponCollect passes its literal and gets the food_ uuid with type 6. Since the uuid is
     * fixed per name, the callers look it up first so each fixed set is inserted once.
     */
    public static ItemSetEntity buildFixedItemSet(ItemSetEntity itemSet) {
        ItemSetEntity addEntity = new ItemSetEntity();
        // Type 6 is the default; only the two branches that assign 3 change it.
        addEntity.type = 6;
        String name = itemSet.name;
        if (name == "随口记") {
            addEntity.uuid = "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c";
        } else if (name == "券码") {
            addEntity.uuid = "food_940b285a-2b0e-4be1-af73-9a245db7e34a";
        } else if (name == "停车位") {
            addEntity.uuid = "parking_8a7b6c5d-4e3f-4a2b-9c1d-0e9f8a7b6c5d";
            addEntity.type = 3;
        } else if (name == "拍照记") {
            addEntity.uuid = "photo_note_7a8b9c0d-1e2f-3a4b-5c6d-7e8f9a0b1c2d";
            addEntity.type = 3;
        } else {
            // This fallback is also the set_uuid insertFixedMapping writes and the uuid
            // addFixedCollection and getFixedCollectionItemSetList look up, so all of these must
            // stay identical.
            addEntity.uuid = "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489";
        }
        addEntity.name = name;
        // Falls back to the name when no rule is given; the callers in this class never set rule,
        // so the sets they build get a rule equal to their name.
        addEntity.rule = itemSet.rule != null ? itemSet.rule : itemSet.name;
        addEntity.rule_type = 0;
        addEntity.description = "";
        addEntity.summary = "";
        addEntity.background = "";
        addEntity.position = 0L;
        addEntity.pinned_top = 0;
        addEntity.dirty = 0;
        addEntity.is_delete = 0;
        // create_time and update_time come from two separate clock reads, so they can differ by a
        // millisecond.
        addEntity.create_time = System.currentTimeMillis();
        addEntity.update_time = System.currentTimeMillis();
        addEntity.device_udid = "";
        addEntity.hide = 0;
        return addEntity;
    }

    /**
     * Creates the set first so the mapping's set_uuid names a row that exists; addFixedCollection
     * returns early when the set is already there, so repeated calls only add mappings. Nothing
     * here checks whether the item is already mapped to the set, so each call inserts a new
     * mapping row through the DAO.
     */
    private void insertFixedMapping(WorkSpaceItemEntity workspaceItem) {
        // 如果固定合集有没有推进来，则补一个默认推送的固定合集
        addFixedCollection();
        // getDao5 is typed as DbSchema; the cast at insert assumes it is the ItemSetMappingDao,
        // the same assumption getItemSetsByItemUuid makes.
        DbSchema itemSetMappingDao = database.getDao5();
        ItemSetMappingEntity mapping = new ItemSetMappingEntity();
        mapping.item_uuid = workspaceItem.item_uuid;
        mapping.set_uuid = "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489";
        // Readers depend on this value: the set-mapping queries in getSearchLiveData skip only
        // mapping_type 4, so rows written with 1 are listed.
        mapping.mapping_type = 1;
        mapping.match_confidence = 1;
        mapping.is_remove = 0;
        // One clock read is assigned to both fields, so the creation and verification times are
        // equal.
        mapping.last_verified_time = mapping.create_time = System.currentTimeMillis();
        ((ItemSetMappingDao) itemSetMappingDao).insert(mapping);
    }

    /**
     * Maps a generated schedule to the fixed schedule collection, in the same form as the fixed
     * collection's mappings.
     */
    public final void addScheduleCollectionItemSetMapping(String scheduleId) {
        // Unlike insertFixedMapping, no set row is created first; the schedule set must already
        // exist for getItemSetsByItemUuid's join to return it, and getFixedCollectionItemSetList
        // only reads it. It runs on the caller's thread with no transaction of its own.
        ItemSetMappingEntity mapping = new ItemSetMappingEntity();
        mapping.item_uuid = scheduleId;
        mapping.set_uuid = "schedule_6f529dba-3330-4533-837d-fa9138643476";
        mapping.mapping_type = 1;
        mapping.match_confidence = 1;
        mapping.is_remove = 0;
        mapping.last_verified_time = mapping.create_time = System.currentTimeMillis();
        ((ItemSetMappingDao) database.getDao5()).insert(mapping);
    }

    /**
     * Tells the registered insert-set listener, on the main thread, that a set got a new mapping.
     */
    public final void notifyInsertSet() {
        // A new main-looper Handler is made for each call; the posted task runs after this method
        // returns, on a later pass of the main loop, so a caller on the main thread sees its
        // effect only after its current work ends.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new DatabaseMaintenanceTask(19));
    }

    /**
     * Orders items by parentUuids: for each uuid, first every item whose parent_uuid equals it, in
     * myItems order, then the item whose own item_uuid equals it. Items that are neither listed
     * nor children of a listed uuid are dropped. Example: parentUuids [A] with items A, b (parent
     * A), c (parent A) and d (parent X) gives [b, c, A]. A uuid listed twice is emitted twice, and
     * an item that is both listed and a child of a listed uuid appears twice.
     */
    public static ArrayList orderItemsByParent(ArrayList<String> parentUuids, ArrayList<WorkSpaceItemEntity> myItems) {
        // item_uuid to item; when two items share an item_uuid the later one wins.
        Map<String, WorkSpaceItemEntity> orderMap = new HashMap<>();
        ArrayList<WorkSpaceItemEntity> sortedItems = new ArrayList<>();

        Map<String, List<WorkSpaceItemEntity>> parentMap = new HashMap<>();
        for (WorkSpaceItemEntity item : myItems) {
            orderMap.put(item.item_uuid, item);
            // Items with an empty parent are not grouped as anyone's children but can still be
            // emitted through orderMap when their own uuid is listed.
            if (!TextUtils.isEmpty(item.parent_uuid)) {
                List<WorkSpaceItemEntity> list = parentMap.get(item.parent_uuid);
                // A missing key and a stored null both come back as null from get, and either way
                // a fresh list is created and stored, so later siblings append to that list.
                if (parentMap.containsKey(item.parent_uuid) && list != null) {
                    list.add(item);
                } else {
                    list = new ArrayList<>();
                    list.add(item);
                    parentMap.put(item.parent_uuid, list);
                }
            }
        }

        for (String parentUuid : parentUuids) {
            List<WorkSpaceItemEntity> parentItems = parentMap.get(parentUuid);
            if (parentMap.containsKey(parentUuid) && parentItems != null) {
                sortedItems.addAll(parentItems);
            }

            // The listed item itself goes after its children; a uuid that matches no item
            // contributes only its children, and one with no children only itself.
            if (orderMap.containsKey(parentUuid) && orderMap.get(parentUuid) != null) {
                sortedItems.add(orderMap.get(parentUuid));
            }
        }

        return sortedItems;
    }

    @Override
    public void addFixedCollectionItemSetMapping(final WorkSpaceItemEntity workspaceItem) {
        // Null items and types outside FIXED_COLLECTION_TYPES are logged and ignored; the caller
        // gets no error in either case.
        if (workspaceItem == null || !CollectItemTypes.FIXED_COLLECTION_TYPES.contains(workspaceItem.item_type)) {
            Logger4.warn("CollectManager", "addFixedCollectionItemSetMapping Invalid item type");
            return;
        }
        try {
            String uuid = workspaceItem.item_uuid;
            DebugLog.info("CollectManager", "Inserting item: " + uuid + " to fixed collection");
            // ActionRunnable2 (code 8) runs inside one Room transaction on the caller's thread; if
            // it throws, Room ends the transaction without marking it successful, so its writes
            // roll back, and the exception lands in the catch below where it is only logged.
            database.runInTransaction(new ActionRunnable2(8, this, workspaceItem));
        } catch (Exception e) {
            // 处理插入失败的情况
            Logger4.error("CollectManager", "Insert failed for item: " + workspaceItem.item_uuid, e);
        }
    }

    /**
     * Creates the set with the casual_note_ uuid only when it is missing and
     * sVoiceRecordLongPressState is 1, followed by scheduleDefault. The state is read straight
     * after checkSupportedAIKey runs with the application context, so the test sees whatever that
     * call leaves in the static field.
     */
    public final void addCasualCollect() {
        Log.d("CollectManager", "addCasualCollect: ");
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        ItemSetEntity existingSet = itemSetDao.getByUuid("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
        AIkeyFlashingActivity.checkSupportedAIKey(CollectCenterApplication.instance.getApplicationContext());
        DebugLog.info("CollectManager", "AIkey: " + AIkeyFlashingActivity.sVoiceRecordLongPressState);

        // The else branch also covers a missing set when the state is not 1, so its log line does
        // not by itself mean the set exists.
        if (existingSet == null && AIkeyFlashingActivity.sVoiceRecordLongPressState == 1) {
            ItemSetEntity itemSet = new ItemSetEntity();
            itemSet.name = "随口记";
            ItemSetUpdater dao4 = database.getDao4();
            // The literal name assigned above makes buildFixedItemSet pick the casual_note_ uuid
            // with type 6.
            ItemSetEntity fixedItemSet = buildFixedItemSet(itemSet);
            ((ItemSetDao) dao4).insert(fixedItemSet);
            // Only the insert path reports; the else path calls nothing.
            DataReportUtils.getInstance().scheduleDefault();
        } else {
            DebugLog.info("CollectManager", "add collection already exists");
        }
    }

    /**
     * Rejects a null item uuid with a warning; otherwise runs PostRunnable with the mapping type,
     * the uuid and the constant 2 inside one Room transaction. A throw rolls the work back and is
     * only logged, so the caller cannot tell success from failure.
     */
    public final void addCollectionItemSetMapping(int mappingType, final String itemUuid) {
        if (itemUuid == null) {
            Logger4.warn("CollectManager", "addCollectionItemSetMapping Invalid item type");
            return;
        }
        try {
            DebugLog.info("CollectManager", "addCollectionItemSetMapping itemUuid: " + itemUuid);
            database.runInTransaction(new PostRunnable(this, mappingType, itemUuid, 2));
        } catch (Exception e) {
            // 处理插入失败的情况
            Logger4.error("CollectManager", "Insert failed for item: " + itemUuid, e);
        }
    }

    /**
     * Check-then-insert: when the set already exists it only logs. The name comes from a string
     * resource in the current locale, and buildFixedItemSet gives it the fixed_coll fallback uuid
     * unless that string is one of its literal names.
     */
    public final void addFixedCollection() {
        Log.d("CollectManager", "addFixedCollect: ");
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        // This uuid is the one buildFixedItemSet assigns by fallback, so the lookup finds rows
        // created here.
        if (itemSetDao.getByUuid("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489") != null) {
            DebugLog.info("CollectManager", "addFixedCollectionItemSetMappingList Fixed collection already exists");
            return;
        }

        ItemSetEntity itemSet = new ItemSetEntity();
        itemSet.name = CollectCenterApplication.instance.getString(R.string.check_the_compilation_later);
        ItemSetUpdater dao4 = database.getDao4();
        ItemSetEntity fixedItemSet = buildFixedItemSet(itemSet);
        ((ItemSetDao) dao4).insert(fixedItemSet);
        // Reported only when a row was actually added.
        DataReportUtils.getInstance().scheduleDefault();
    }

    /**
     * Same check-then-insert as addFixedCollection, for the food_ uuid, but with no report
     * afterwards; the literal name makes buildFixedItemSet return that uuid with type 6.
     */
    public final void addCouponCollect() {
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        if (itemSetDao.getByUuid("food_940b285a-2b0e-4be1-af73-9a245db7e34a") != null) {
            DebugLog.info("CollectManager", "Fixed collection already exists");
            return;
        }

        ItemSetEntity itemSet = new ItemSetEntity();
        itemSet.name = "券码";
        ItemSetUpdater dao4 = database.getDao4();
        ItemSetEntity fixedItemSet = CollectManager2.buildFixedItemSet(itemSet);
        ((ItemSetDao) dao4).insert(fixedItemSet);
    }

    /**
     * Fire and forget: CollectTaskCallable (code 4) runs on the IO scheduler and this method
     * returns at once. Errors go to FieldElement.errorConsumer and the subscription is not kept,
     * so the caller cannot cancel it. A null list throws at isEmpty; an empty one does nothing.
     */
    public final void submitItemsAsync(ArrayList<WorkSpaceItemEntity> items) {
        if (items.isEmpty()) {
            return;
        }
        Observable.fromCallable(new CollectTaskCallable(this, items, 4)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get())
                .subscribe(new CallbackObserver(FieldElement.EMPTY_CONSUMER, FieldElement.errorConsumer, FieldElement.emptyAction));
    }

    /**
     * appendInClause adds one placeholder per type and its return is used as the argument count,
     * so it must equal typeList.size() for the 1-based binding loop to fit. Example: [3, 6] binds
     * index 1 to 3 and index 2 to 6. The LiveData runs the query when observed and again whenever
     * item_set changes; deleted and hidden sets are left out, newest first.
     */
    public final LiveData getItemSetsByTypes(List<Integer> typeList) {
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM item_set WHERE type in (");
        int count = CollectPreferenceLogger.appendInClause(typeList, builder, ") AND is_delete = 0 AND hide = 0 ORDER BY create_time DESC");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        int index = 1;
        for (Integer type : typeList) {
            // A null entry binds NULL, which matches no row inside an IN list.
            if (type == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, type.intValue());
            }
            index++;
        }
        return itemSetDao.database.getInvalidationTracker().createLiveData(new String[]{"item_set"}, new ItemSetQuery(itemSetDao, query, 1));
    }

    /**
     * A null uuid binds NULL, and uuid = NULL is never true in SQL, so the LiveData yields no row
     * rather than throwing. Unlike getItemSetsByTypes, deleted and hidden sets are returned too,
     * and the LiveData follows changes to item_set.
     */
    public final LiveData getItemSetByUuid(String itemUuid) {
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM item_set WHERE uuid = ?", 1);
        if (itemUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemUuid);
        }
        return itemSetDao.database.getInvalidationTracker().createLiveData(new String[]{"item_set"}, new ItemSetQuery(itemSetDao, query, 0));
    }

    /**
     * Cold: DatabaseQueryCallable (code 5) runs only once subscribed, on the IO scheduler, with
     * the result delivered on the main thread.
     */
    public final Observable findItemSetAsync(String uuid) {
        return Observable.fromCallable(new DatabaseQueryCallable(this, uuid, 5)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    /**
     * Four lookups run on the caller's thread, and the list holds the sets found in a fixed order:
     * fixed_coll, food_, casual_note_, schedule_. Missing ones are skipped, and only the last two
     * log when missing. Nothing is created here, so a fresh database can give an empty list.
     */
    public final ArrayList<ItemSetEntity> getFixedCollectionItemSetList() {
        ArrayList<ItemSetEntity> result = new ArrayList<>();
        // 获取固定合集
        ItemSetEntity fixedSet = ((ItemSetDao) database.getDao4()).getByTypeAndUuid("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489");
        ItemSetEntity tricketSet = ((ItemSetDao) database.getDao4()).getByTypeAndUuid("food_940b285a-2b0e-4be1-af73-9a245db7e34a");
        ItemSetEntity casualSet = ((ItemSetDao) database.getDao4()).getByTypeAndUuid("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
        ItemSetEntity calenerSet = ((ItemSetDao) database.getDao4()).getByTypeAndUuid("schedule_6f529dba-3330-4533-837d-fa9138643476");
        if (fixedSet != null) {
            result.add(fixedSet);
        }
        if (tricketSet != null) {
            result.add(tricketSet);
        }
        if (casualSet != null) {
            result.add(casualSet);
        } else {
            Logger4.warn("CollectManager", "getFixedCollectionItemSetList fixedSet is null");
        }
        if (calenerSet != null) {
            result.add(calenerSet);
        } else {
            Logger4.warn("CollectManager", "getFixedCollectionItemSetList not contain calendarSet");
        }
        return result;
    }

    /**
     * Returns the sets an item is mapped to. The LEFT JOIN acts as an inner one: a mapping with no
     * matching set leaves s.type NULL, NULL != 0 is not true, so the row is dropped, as are sets
     * of type 0. Mappings are not filtered on is_remove and sets not on is_delete or hide, so an
     * item mapped twice to one set yields that set twice.
     */
    public final ArrayList<ItemSetEntity> getItemSetsByItemUuid(String itemUuid) {
        ItemSetMappingDao itemSetMappingDao = (ItemSetMappingDao) database.getDao5();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT s.* FROM item_set_mapping ist LEFT JOIN item_set s ON ist.set_uuid = s.uuid WHERE s.type != 0 AND ist.item_uuid = ?", 1);
        if (itemUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemUuid);
        }
        RoomDatabase roomDatabase = itemSetMappingDao.database;
        // Room's standard check before a blocking query, the same one its generated DAO code
        // makes.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
        ArrayList<ItemSetEntity> itemSetList;
        try {
            // Column positions are found once by name before the loop; the entity mapping below
            // needs every listed column, recommend_memory included, in the item_set result of s.*.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int ruleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule");
            int ruleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule_type");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int pinnedTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int deviceUdidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
            int hideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
            int recommendMemoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_memory");
            // Sized to the row count so adding rows does not grow the list again.
            itemSetList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ItemSetEntity itemSet = new ItemSetEntity();
                itemSet.id = cursor.getLong(idIndex);
                // Text columns are null-checked one by one; the numeric columns are read straight
                // with getInt or getLong.
                if (cursor.isNull(uuidIndex)) {
                    itemSet.uuid = null;
                } else {
                    itemSet.uuid = cursor.getString(uuidIndex);
                }
                itemSet.type = cursor.getInt(typeIndex);
                if (cursor.isNull(nameIndex)) {
                    itemSet.name = null;
                } else {
                    itemSet.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(ruleIndex)) {
                    itemSet.rule = null;
                } else {
                    itemSet.rule = cursor.getString(ruleIndex);
                }
                itemSet.rule_type = cursor.getInt(ruleTypeIndex);
                if (cursor.isNull(descriptionIndex)) {
                    itemSet.description = null;
                } else {
                    itemSet.description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(summaryIndex)) {
                    itemSet.summary = null;
                } else {
                    itemSet.summary = cursor.getString(summaryIndex);
                }
                if (cursor.isNull(backgroundIndex)) {
                    itemSet.background = null;
                } else {
                    itemSet.background = cursor.getString(backgroundIndex);
                }
                itemSet.position = cursor.getLong(positionIndex);
                itemSet.pinned_top = cursor.getInt(pinnedTopIndex);
                itemSet.dirty = cursor.getInt(dirtyIndex);
                itemSet.is_delete = cursor.getInt(isDeleteIndex);
                itemSet.create_time = cursor.getLong(createTimeIndex);
                itemSet.update_time = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(deviceUdidIndex)) {
                    itemSet.device_udid = null;
                } else {
                    itemSet.device_udid = cursor.getString(deviceUdidIndex);
                }
                itemSet.hide = cursor.getInt(hideIndex);
                itemSet.recommendMemory = cursor.getInt(recommendMemoryIndex);
                itemSetList.add(itemSet);
            }
        } finally {
            // The finally block runs even when mapping a row throws, so the cursor is always
            // closed and the pooled query released; the query must not be used after release.
            cursor.close();
            query.release();
        }
        return itemSetList;
    }

    // 获取缓存的pws_uuid，如果没有则查询数据库并缓存
    public final String getPwsUuid() {
        // Only a non-empty value is cached. While no current workspace exists, the lookup runs on
        // every call and returns "". Only reset clears it.
        if (!TextUtils.isEmpty(cachedPwsUuid)) {
            return cachedPwsUuid;
        }
        // Looks up the current workspace through getDao12; when none exists the cache keeps its
        // empty value and that is returned. If the record's pws_uuid is null, null is stored and
        // returned, and the search branches bind it with bindNull, which makes pws_uuid = ? match
        // no row.
        PwsDeviceRecord pwsUuid = ((WorkSpaceDao_Impl) AppDatabase.getInstance(CollectCenterApplication.instance).getDao12()).getCurrentWorkSpace();
        if (pwsUuid != null) {
            cachedPwsUuid = pwsUuid.pws_uuid;
        }
        return cachedPwsUuid;
    }

    /** Forgets the cached workspace uuid, so that the next getPwsUuid reads the current one. */
    public final void reset() {
        cachedPwsUuid = "";
    }

    /**
     * The list pages' combined listener: 2 when the online devices change, 1 when synced items
     * have been stored (heard only while the first-use tip is unseen, CollectDispatcher 17).
     */
    public final Observable getPwsUuidWithTimeout() {
        ClipDataSubscriber primary = new ClipDataSubscriber(this);
        // Each onNext of the ClipDataSubscriber source is shifted by 2 seconds; by RxJava's
        // default an error is not delayed. The shift runs on the computation scheduler, which is
        // why observeOn moves delivery back to the main thread.
        Observable primarySource = RxUtils.onAssembly(new ObservableCreate(primary)).delay(2L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
        CollectDispatcher secondary = new CollectDispatcher(17);
        // CollectDispatcher 17 is the second source; its delay unit is microseconds, so the shift
        // is half a millisecond and its events arrive almost at once.
        Observable secondarySource = RxUtils.onAssembly(new ObservableCreate(secondary)).delay(500L, TimeUnit.MICROSECONDS).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
        // Both sources are built just above, so these checks cannot fail here; they only guard the
        // fromArray call below.
        Objects.requireNonNull(primarySource, "source1 is null");
        Objects.requireNonNull(secondarySource, "source2 is null");
        Observable result = Observable.fromArray(primarySource, secondarySource);
        // flatMap with a concurrency limit of 2 subscribes to both sources at once and merges
        // their events in arrival order, so the result interleaves the two kinds. It completes
        // only after both complete, and an error from either ends it.
        return result.flatMap(source -> (Observable) source, 2, Observable.BUFFER_SIZE);
    }

    /**
     * Pull to refresh of a list page: asks every online device for its items and sends ours, off
     * the main thread, and answers TRUE once the requests are out. Past 10 s it fails with a
     * TimeoutException, which the pages take as the end of the refresh.
     */
    public final Observable startSync() {
        return Observable.fromCallable(() -> {
            // The sync call runs on the IO thread and TRUE is emitted only after it returns, so
            // the timeout placed after fromCallable measures the time spent inside this call.
            DistributedFilesManager.getInstance(CollectCenterApplication.baseInstance).syncWorkSpaceAsync();
            return Boolean.TRUE;
        }).timeout(10L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    public final Observable saveItemsAsync(ArrayList<WorkSpaceItemEntity> items) {
        // Cold, unlike submitItems: nothing is saved until subscribed, and each subscription runs
        // CollectTaskCallable (code 0) again. There is no empty-list check here.
        return Observable.fromCallable(new CollectTaskCallable(this, items, 0)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    public final Observable loadItemsAsync(List<String> itemUuids) {
        // ObservableCreate lets CollectDataLoader push any number of events, unlike the
        // single-result fromCallable used elsewhere; work starts on subscribe, on the IO
        // scheduler.
        CollectDataLoader loader = new CollectDataLoader(this, itemUuids, 0);
        return RxUtils.onAssembly(new ObservableCreate(loader)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    public final Observable queryItemsAsync(List<String> itemUuids) {
        // Cold single-result query through WorkTaskCallable (code 1), run on the IO scheduler when
        // subscribed.
        return Observable.fromCallable(new WorkTaskCallable(1, this, itemUuids)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    @Override
    public void setNotifyInsertSetListener(InsertSetCallback listener) {
        // Replaces any earlier listener; a null argument clears the slot.
        notifyInsertSetListener = listener;
    }

    public final Observable searchItemsAsync(int filterType, String timeRange, ArrayList<String> itemUuids) {
        // The argument order changes on the way in: WorkspaceTask takes the item uuids first, then
        // timeRange, then filterType.
        return Observable.fromCallable(new WorkspaceTask(this, itemUuids, timeRange, filterType)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    /**
     * Finds the listener registered under fragmentId and marks its fragment for a later refresh
     * rather than refreshing it here. kind 0 means a ShowListFragment and any other kind a
     * ShowMainListFragment; the cast throws if the target is of another class. A fragment whose
     * recyclerView is null is left unmarked.
     */
    public final void notifyInsertListener(String fragmentId) {
        if (listenerMap.isEmpty()) {
            return;
        }
        // Linear scan comparing keys with TextUtils.equals; map keys are unique, so at most one
        // entry matches, and the method returns right after handling it.
        for (Map.Entry<String, NotifyInsertListener> entry : listenerMap.entrySet()) {
            if (!TextUtils.equals(fragmentId, entry.getKey())) {
                continue;
            }
            NotifyInsertListener listenerEntry = entry.getValue();
            if (listenerEntry == null) {
                return;
            }
            switch (listenerEntry.kind) {
                case 0:
                    ShowListFragment showListFragment = (ShowListFragment) listenerEntry.target;
                    if (showListFragment.recyclerView != null) {
                        showListFragment.hasPendingRefresh = true;
                    }
                    break;
                default:
                    ShowMainListFragment showMainListFragment = (ShowMainListFragment) listenerEntry.target;
                    if (showMainListFragment.recyclerView != null) {
                        showMainListFragment.hasPendingState = true;
                    }
                    break;
            }
            // Stops after the matching entry so no other fragment is marked.
            return;
        }
    }

    /**
     * Same fire-and-forget shape as submitItemsAsync, but CollectTaskCallable runs with code 1; a
     * null list throws, an empty one does nothing.
     */
    public final void submitItems(ArrayList<WorkSpaceItemEntity> items) {
        if (items.isEmpty()) {
            return;
        }
        Observable.fromCallable(new CollectTaskCallable(this, items, 1)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get())
                .subscribe(new CallbackObserver(FieldElement.EMPTY_CONSUMER, FieldElement.errorConsumer, FieldElement.emptyAction));
    }

    public final Observable queryItemSetItemsAsync(String setUuid, String deviceUuid) {
        // Cold; RenameFileTask gets the set and device uuids with code 0 and runs on the IO
        // scheduler once subscribed.
        return Observable.fromCallable(new RenameFileTask(this, setUuid, deviceUuid, 0)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
    }

    /**
     * Picks one of many SQL shapes from the arguments and returns LiveData of the rows, re-run
     * whenever Room invalidates the listed tables. By their use in the SQL: setUuid is a text term
     * matched against text, item_name and from_desc; filterDate is a parent uuid, a set uuid or
     * the value "2"; sourceTypes filter item_type; notIncludeUuids filter from_pkg;
     * filterAfterMillis is a day count; categoryUuids filter device_udid; pageNumber, offset and
     * pageSize drive paging only in the branches whose device list contains LOCAL.
     */
    public final LiveData getSearchLiveData(final String setUuid, HashSet<Integer> sourceTypes,
                                       final String filterDate, HashSet<String> categoryUuids,
                                       boolean shouldIncludeRecent, ArrayList<String> notIncludeUuids,
                                       int filterAfterMillis, HashSet excludeIds,
                                       int pageNumber, int offset, long pageSize) {
        // The four collections are copied, which throws for any null argument; the copies are what
        // the queries and the two row functions use, so counts bound into the SQL always come from
        // the same sets the placeholders were appended from.
        HashSet<Integer> itemTypes = new HashSet<>(sourceTypes);
        HashSet<String> deviceUdids = new HashSet<>(categoryUuids);
        ArrayList<String> itemUuids = new ArrayList<>(notIncludeUuids);
        HashSet<String> originalItemClassifyUuids = new HashSet<>(excludeIds);
        LiveData originalLiveData;
        // Compared as "2".equals so a null filterDate falls to the other branch. Here only setUuid
        // and categoryUuids are used and rows must have parent_uuid 2; sourceTypes,
        // notIncludeUuids, the day count, shouldIncludeRecent and the paging arguments are
        // ignored.
        if ("2".equals(filterDate)) {
            AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.instance);
            if (deviceUdids.isEmpty()) {
                WorkspaceItemUpdater dao = instance.getDao13();
                String tempPwsUuid = getPwsUuid();
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                // Parameters: 1 the workspace uuid, 2 to 5 setUuid. With setUuid "" the "? = ''"
                // test passes every row; a null setUuid binds NULL, which leaves the whole text
                // test unknown and drops every row. has_thumbnail is true when the thumbnail
                // column chosen by item type (thumbnail2 for types 5 and 10 and for type 12 from
                // one package prefix, otherwise thumbnail) is not null.
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND parent_uuid = 2 AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC", 5);
                if (tempPwsUuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, tempPwsUuid);
                }
                if (setUuid == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(4);
                } else {
                    query.bindString(4, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(5);
                } else {
                    query.bindString(5, setUuid);
                }
                originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 20));
            } else if (deviceUdids.contains("LOCAL")) {
                WorkspaceItemUpdater dao = instance.getDao13();
                String tempPwsUuid = getPwsUuid();
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND parent_uuid = 2 AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (device_udid is null or device_udid in (");
                // appendInClause returns the udid placeholder count, and adding 5 covers the
                // workspace uuid and the four text placeholders, which is why the udids bind from
                // index 6. Example: two udids give 7 arguments, with the udids at 6 and 7.
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), CollectPreferenceLogger.appendInClause(deviceUdids, stringBuilder,
                        ")) AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC") + 5);
                if (tempPwsUuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, tempPwsUuid);
                }
                if (setUuid == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(4);
                } else {
                    query.bindString(4, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(5);
                } else {
                    query.bindString(5, setUuid);
                }
                int elementIndex = 6;
                for (String element : deviceUdids) {
                    if (element == null) {
                        query.bindNull(elementIndex);
                    } else {
                        query.bindString(elementIndex, element);
                    }
                    elementIndex++;
                }
                originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 21));
            } else {
                WorkspaceItemUpdater dao = instance.getDao13();
                String tempPwsUuid = getPwsUuid();
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                // Without LOCAL, rows with a null device_udid are excluded, since NULL IN (...) is
                // never true.
                StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ?  AND parent_uuid = 2 AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (device_udid in (");
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), CollectPreferenceLogger.appendInClause(deviceUdids, stringBuilder,
                        ")) AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC") + 5);
                if (tempPwsUuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, tempPwsUuid);
                }
                if (setUuid == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(4);
                } else {
                    query.bindString(4, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(5);
                } else {
                    query.bindString(5, setUuid);
                }
                int elementIndex = 6;
                for (String element : deviceUdids) {
                    if (element == null) {
                        query.bindNull(elementIndex);
                    } else {
                        query.bindString(elementIndex, element);
                    }
                    elementIndex++;
                }
                originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 22));
            }
        } else {
            long filterDays = filterAfterMillis;
            // filterAfterMillis is used as a day count: a non-zero n gives a cutoff of now minus n
            // times 86,400,000 ms, computed in long so large counts cannot overflow int. Example:
            // 7 gives now minus 604,800,000. Zero gives a cutoff of 0, which the queries treat as
            // no date filter through their "? = 0" test.
            long sevenDaysAgo = filterDays != 0L ? System.currentTimeMillis() - filterDays * 86400000L : 0L;
            AppDatabase instance2 = AppDatabase.getInstance(CollectCenterApplication.instance);
            if (deviceUdids.isEmpty()) {
                // No filters means an empty setUuid, no types, no from_pkg values and no day
                // count; then shouldIncludeRecent and filterDate choose among three simpler
                // queries.
                if (TextUtils.isEmpty(setUuid) && itemTypes.isEmpty() && itemUuids.isEmpty() && filterDays == 0L) {
                    if (shouldIncludeRecent) {
                        WorkspaceItemUpdater dao = instance2.getDao13();
                        String tempPwsUuid = getPwsUuid();
                        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                        // Parameters: 1 the workspace uuid, 2 and 3 filterDate. An empty
                        // filterDate selects the parent_uuid IS NULL condition and any other value
                        // selects children of that uuid; a null filterDate leaves both conditions
                        // unknown. Rows with parent_uuid 2 are kept out (code 2).
                        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND ((? = '' AND parent_uuid is null) OR parent_uuid = ?) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC", 3);
                        if (tempPwsUuid == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, tempPwsUuid);
                        }
                        if (filterDate == null) {
                            query.bindNull(2);
                        } else {
                            query.bindString(2, filterDate);
                        }
                        if (filterDate == null) {
                            query.bindNull(3);
                        } else {
                            query.bindString(3, filterDate);
                        }
                        originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 2));
                    } else if (TextUtils.isEmpty(filterDate)) {
                        // Reached with no filters, shouldIncludeRecent false and an empty
                        // filterDate: every item of the workspace except those with parent_uuid 2
                        // or item_type 7, with one parameter (code 3).
                        WorkspaceItemUpdater dao = instance2.getDao13();
                        String tempPwsUuid = getPwsUuid();
                        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND is_delete = 0 AND hide = 0 AND parent_uuid != 2 AND item_type != 7 ORDER BY pinned_top DESC, position DESC", 1);
                        if (tempPwsUuid == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, tempPwsUuid);
                        }
                        originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 3));
                    } else {
                        // Otherwise filterDate is used as a set uuid and items are read through
                        // their mappings.
                        ItemSetMappingDao itemSetMappingDao = (ItemSetMappingDao) instance2.getDao5();
                        // Items mapped to the set filterDate, skipping mappings of type 4, newest
                        // created first. There is no workspace uuid filter here, and the LiveData
                        // watches both workspace_item and item_set_mapping, so added or removed
                        // mappings refresh the list.
                        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT w._id,w.uuid,w.pws_uuid,w.item_type,w.sub_item_type,w.item_name,w.parent_uuid,w.position,w.folder_count,w.path,w.uri,w.text,w.update_time,w.from_type,w.from_pkg,w.from_desc,w.hashcode,w.exist,w.mark,w.is_delete,w.status,w.device_udid,w.dirty,w.index_time,w.pinned_top,w.hide,w.note_uuid,w.ratio,w.has_note,w.extra_json,w.create_time,w.from_activity,w.category,w.label,w.request_collection,app_uid,w.request_collection,w.struct_info,w.rawUserData,CASE         WHEN (CASE                 WHEN w.item_type = 12 AND w.from_pkg IS NOT NULL AND w.from_pkg LIKE 'com.tencent.mm%'                    THEN w.thumbnail2                WHEN w.item_type IN (5, 10) THEN w.thumbnail2                ELSE w.thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail FROM workspace_item w, (select * from item_set_mapping where set_uuid = ? AND mapping_type != 4) i where w.uuid = i.item_uuid    AND w.is_delete = 0   AND w.hide = 0 ORDER BY w.create_time DESC", 1);
                        if (filterDate == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, filterDate);
                        }
                        originalLiveData = itemSetMappingDao.database.getInvalidationTracker()
                                .createLiveData(new String[]{"workspace_item", "item_set_mapping"}, new CursorResultLoader(itemSetMappingDao, query, 1));
                    }
                } else if (shouldIncludeRecent) {
                    // With filters and shouldIncludeRecent the full query runs (code 4); the
                    // paging arguments are not used in any branch without a device filter.
                    WorkspaceItemUpdater dao = instance2.getDao13();
                    String tempPwsUuid = getPwsUuid();
                    int typeCount = itemTypes.size();
                    int pkgCount = itemUuids.size();
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                    // Placeholder layout for the full query, with T types and P from_pkg values: 1
                    // workspace uuid; 2 and 3 filterDate as parent (empty means any parent); 4 to
                    // 7 setUuid as text term; 8 the type count; 9 to 8+T the types; 9+T the
                    // from_pkg count; 10+T to 9+T+P the from_pkg values; 10+T+P and 11+T+P the
                    // date cutoff.
                    StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR parent_uuid = ?) AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (? = 0 OR item_type in(");
                    int typePlaceholders = itemTypes.size();
                    StringUtil2.appendQuestionMarks(typePlaceholders, stringBuilder);
                    stringBuilder.append(")) AND (");
                    stringBuilder.append("?");
                    stringBuilder.append(" = 0 OR from_pkg in (");
                    int pkgPlaceholders = itemUuids.size();
                    StringUtil2.appendQuestionMarks(pkgPlaceholders, stringBuilder);
                    String sql = MessageFormats.appendPair("?",
                            ") AND is_delete = 0 AND hide = 0  AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC",
                            stringBuilder.append(")) AND (").append("?").append(" = 0 OR create_time > "));
                    // Example: T = 2 and P = 1 give 14 arguments: types at 9 and 10, the count 1
                    // at 11, the value at 12, the cutoff at 13 and 14. The count assumes
                    // appendPair adds exactly one placeholder, the create_time bound.
                    int argCount = typePlaceholders + 11 + pkgPlaceholders;
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
                    if (tempPwsUuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, tempPwsUuid);
                    }
                    if (filterDate == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, filterDate);
                    }
                    if (filterDate == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, filterDate);
                    }
                    if (setUuid == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, setUuid);
                    }
                    // The count bound here is what the "? = 0" guard tests, so an empty type set
                    // switches the type filter off instead of matching nothing.
                    query.bindLong(8, typeCount);
                    int argument = 9;
                    for (Integer type : itemTypes) {
                        if (type == null) {
                            query.bindNull(argument);
                        } else {
                            query.bindLong(argument, type.intValue());
                        }
                        argument++;
                    }
                    // Same guard for from_pkg: a zero count switches that filter off.
                    query.bindLong(typePlaceholders + 9, pkgCount);
                    int pkgStart = typePlaceholders + 10;
                    Iterator<String> iterator = itemUuids.iterator();
                    int index = pkgStart;
                    while (iterator.hasNext()) {
                        String category = iterator.next();
                        if (category == null) {
                            query.bindNull(index);
                        } else {
                            query.bindString(index, category);
                        }
                        index++;
                    }
                    // The cutoff is bound twice, once for the "? = 0" switch and once as the
                    // create_time lower bound; argCount is the index right after pkgStart + P.
                    query.bindLong(pkgStart + pkgPlaceholders, sevenDaysAgo);
                    query.bindLong(argCount, sevenDaysAgo);
                    originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 4));
                } else if ("food_940b285a-2b0e-4be1-af73-9a245db7e34a".equals(filterDate)) {
                    String childCategory = itemUuids.get(0);
                    ItemSetMappingDao itemSetMappingDao = (ItemSetMappingDao) instance2.getDao5();
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT w._id,w.uuid,w.pws_uuid,w.item_type,w.sub_item_type,w.item_name,w.parent_uuid,w.position,w.folder_count,w.path,w.uri,w.text,w.update_time,w.from_type,w.from_pkg,w.from_desc,w.hashcode,w.exist,w.mark,w.is_delete,w.status,w.device_udid,w.dirty,w.index_time,w.pinned_top,w.hide,w.note_uuid,w.ratio,w.has_note,w.extra_json,w.create_time,w.from_activity,w.category,w.label,w.request_collection,app_uid,w.request_collection,w.struct_info,w.rawUserData,CASE         WHEN (CASE                 WHEN w.item_type = 12 AND w.from_pkg IS NOT NULL AND w.from_pkg LIKE 'com.tencent.mm%'                    THEN w.thumbnail2                WHEN w.item_type IN (5, 10) THEN w.thumbnail2                ELSE w.thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail FROM workspace_item w, (select * from item_set_mapping where set_uuid = ? AND mapping_type != 4) i,  (select * from memory_attach where subCategory = ?) m  where w.uuid = i.item_uuid AND m.dataId = i.item_uuid AND w.is_delete = 0 AND w.hide = 0 ORDER BY w.create_time DESC", 2);
                    if (filterDate == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, filterDate);
                    }
                    if (childCategory == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, childCategory);
                    }
                    // Watching three tables makes changes to items, mappings or attachments
                    // refresh the list.
                    originalLiveData = itemSetMappingDao.database.getInvalidationTracker()
                            .createLiveData(new String[]{"workspace_item", "item_set_mapping", "memory_attach"}, new CursorResultLoader(itemSetMappingDao, query, 2));
                } else {
                    // Filters set, shouldIncludeRecent false and another filterDate: the same full
                    // query as code 4 with item_type 7 also excluded (code 5).
                    WorkspaceItemUpdater dao = instance2.getDao13();
                    String tempPwsUuid = getPwsUuid();
                    int typeCount = itemTypes.size();
                    int pkgCount = itemUuids.size();
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                    StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR parent_uuid = ?) AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (? = 0 OR item_type in(");
                    int typePlaceholders = itemTypes.size();
                    StringUtil2.appendQuestionMarks(typePlaceholders, stringBuilder);
                    stringBuilder.append(")) AND (");
                    stringBuilder.append("?");
                    stringBuilder.append(" = 0 OR from_pkg in (");
                    int pkgPlaceholders = itemUuids.size();
                    StringUtil2.appendQuestionMarks(pkgPlaceholders, stringBuilder);
                    String sql = MessageFormats.appendPair("?",
                            ") AND is_delete = 0 AND hide = 0  AND parent_uuid != 2 AND item_type != 7 ORDER BY pinned_top DESC, position DESC",
                            stringBuilder.append(")) AND (").append("?").append(" = 0 OR create_time > "));
                    int argCount = typePlaceholders + 11 + pkgPlaceholders;
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
                    if (tempPwsUuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, tempPwsUuid);
                    }
                    if (filterDate == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, filterDate);
                    }
                    if (filterDate == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, filterDate);
                    }
                    if (setUuid == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, setUuid);
                    }
                    query.bindLong(8, typeCount);
                    int argument = 9;
                    for (Integer type : itemTypes) {
                        if (type == null) {
                            query.bindNull(argument);
                        } else {
                            query.bindLong(argument, type.intValue());
                        }
                        argument++;
                    }
                    query.bindLong(typePlaceholders + 9, pkgCount);
                    int pkgStart = typePlaceholders + 10;
                    Iterator<String> iterator = itemUuids.iterator();
                    int index = pkgStart;
                    while (iterator.hasNext()) {
                        String category = iterator.next();
                        if (category == null) {
                            query.bindNull(index);
                        } else {
                            query.bindString(index, category);
                        }
                        index++;
                    }
                    query.bindLong(pkgStart + pkgPlaceholders, sevenDaysAgo);
                    query.bindLong(argCount, sevenDaysAgo);
                    originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 5));
                }
            } else if (deviceUdids.contains("LOCAL")) {
                // From here the device list contains LOCAL, so every query also admits rows with a
                // null device_udid. With no other filters, shouldIncludeRecent picks the plain
                // list (code 8) with the workspace uuid at 1 and udids from 2; otherwise the
                // paging arguments decide.
                if (TextUtils.isEmpty(setUuid) && itemTypes.isEmpty() && itemUuids.isEmpty() && filterDays == 0L) {
                    if (shouldIncludeRecent) {
                        WorkspaceItemUpdater dao = instance2.getDao13();
                        String tempPwsUuid = getPwsUuid();
                        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                        StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
                        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), CollectPreferenceLogger.appendInClause(deviceUdids, stringBuilder,
                                ")) AND is_delete = 0 AND hide = 0  AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC")
                                + 1);
                        if (tempPwsUuid == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, tempPwsUuid);
                        }
                        int elementIndex = 2;
                        for (String element : deviceUdids) {
                            if (element == null) {
                                query.bindNull(elementIndex);
                            } else {
                                query.bindString(elementIndex, element);
                            }
                            elementIndex++;
                        }
                        originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 8));
                    } else if (pageNumber == 0 && offset == 0 && pageSize == -100L) {
                        WorkspaceItemUpdater dao = instance2.getDao13();
                        String tempPwsUuid = getPwsUuid();
                        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                        StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
                        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), CollectPreferenceLogger.appendInClause(deviceUdids, stringBuilder,
                                ")) AND is_delete = 0 AND hide = 0  AND parent_uuid != 2 AND item_type != 7  ORDER BY pinned_top DESC, position DESC")
                                + 1);
                        if (tempPwsUuid == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, tempPwsUuid);
                        }
                        int elementIndex = 2;
                        for (String element : deviceUdids) {
                            if (element == null) {
                                query.bindNull(elementIndex);
                            } else {
                                query.bindString(elementIndex, element);
                            }
                            elementIndex++;
                        }
                        originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 9));
                    } else {
                        WorkspaceItemUpdater dao = instance2.getDao13();
                        String tempPwsUuid = getPwsUuid();
                        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                        StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
                        int size = deviceUdids.size();
                        StringUtil2.appendQuestionMarks(size, stringBuilder);
                        String sql = MessageFormats.appendTriple(stringBuilder.append(")) AND is_delete = 0 AND hide = 0  AND parent_uuid != 2 AND (")
                                .append("?").append(" IS NULL OR _id < "), "?",
                                ") AND item_type != 7  ORDER BY _id DESC LIMIT ", "?");
                        // Paged query parameters: 1 workspace uuid, 2 to D+1 the udids, D+2 and
                        // D+3 pageSize, D+4 offset. pageSize feeds the "? IS NULL OR _id < ?"
                        // test, and a bound long is never NULL, so rows need _id below pageSize;
                        // offset is the LIMIT. Example: two udids, pageSize 500 and offset 20 give
                        // _id < 500 ORDER BY _id DESC LIMIT 20 over 6 arguments. pageNumber is
                        // only read in the sentinel test.
                        int argCount = size + 4;
                        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
                        if (tempPwsUuid == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, tempPwsUuid);
                        }
                        int elementIndex = 2;
                        for (String element : deviceUdids) {
                            if (element == null) {
                                query.bindNull(elementIndex);
                            } else {
                                query.bindString(elementIndex, element);
                            }
                            elementIndex++;
                        }
                        query.bindLong(size + 2, pageSize);
                        query.bindLong(size + 3, pageSize);
                        query.bindLong(argCount, offset);
                        originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 13));
                    }
                } else if (pageNumber == 0 && offset == 0 && pageSize == -100L) {
                    Logger4.debug("CollectManager", "getSearchLiveDataWithFilterDeviceListAndLocal start: ");
                    WorkspaceItemUpdater dao = instance2.getDao13();
                    String tempPwsUuid = getPwsUuid();
                    int typeCount = itemTypes.size();
                    int pkgCount = itemUuids.size();
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                    // Same layout as the full query, with the udids appended after the second
                    // cutoff.
                    StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR parent_uuid = ?) AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (? = 0 OR item_type in(");
                    int typePlaceholders = itemTypes.size();
                    StringUtil2.appendQuestionMarks(typePlaceholders, stringBuilder);
                    stringBuilder.append("))  AND (");
                    stringBuilder.append("?");
                    stringBuilder.append(" = 0 OR from_pkg in (");
                    int pkgPlaceholders = itemUuids.size();
                    StringUtil2.appendQuestionMarks(pkgPlaceholders, stringBuilder);
                    stringBuilder.append(")) AND (");
                    stringBuilder.append("?");
                    stringBuilder.append(" = 0 OR create_time > ");
                    stringBuilder.append("?");
                    stringBuilder.append(") AND (device_udid is null or device_udid in (");
                    int devicePlaceholders = deviceUdids.size();
                    StringUtil2.appendQuestionMarks(devicePlaceholders, stringBuilder);
                    String sql = stringBuilder.append(")) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC")
                            .toString();
                    // createTimeIndex, T+11+P, is the last fixed argument, and adding D gives the
                    // total. Example: T = 1, P = 0 and D = 2 put the type at 9, the pkg count at
                    // 10, the cutoff at 11 and 12, the udids at 13 and 14, for 14 arguments.
                    int createTimeIndex = typePlaceholders + 11 + pkgPlaceholders;
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, devicePlaceholders + createTimeIndex);
                    if (tempPwsUuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, tempPwsUuid);
                    }
                    if (filterDate == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, filterDate);
                    }
                    if (filterDate == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, filterDate);
                    }
                    if (setUuid == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, setUuid);
                    }
                    query.bindLong(8, typeCount);
                    int argument = 9;
                    for (Integer type : itemTypes) {
                        if (type == null) {
                            query.bindNull(argument);
                        } else {
                            query.bindLong(argument, type.intValue());
                        }
                        argument++;
                    }
                    query.bindLong(typePlaceholders + 9, pkgCount);
                    int pkgStart = typePlaceholders + 10;
                    Iterator<String> iterator = itemUuids.iterator();
                    int index = pkgStart;
                    while (iterator.hasNext()) {
                        String source = iterator.next();
                        if (source == null) {
                            query.bindNull(index);
                        } else {
                            query.bindString(index, source);
                        }
                        index++;
                    }
                    query.bindLong(pkgStart + pkgPlaceholders, sevenDaysAgo);
                    query.bindLong(createTimeIndex, sevenDaysAgo);
                    // The udids start right after the second cutoff, at T+12+P.
                    int deviceIndex = typePlaceholders + 12 + pkgPlaceholders;
                    for (String device : deviceUdids) {
                        if (device == null) {
                            query.bindNull(deviceIndex);
                        } else {
                            query.bindString(deviceIndex, device);
                        }
                        deviceIndex++;
                    }
                    originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 11));
                } else {
                    Logger4.debug("CollectManager", "getSearchLiveDataWithFilterDeviceByPage start: ");
                    WorkspaceItemUpdater dao = instance2.getDao13();
                    String tempPwsUuid = getPwsUuid();
                    int typeCount = itemTypes.size();
                    int pkgCount = itemUuids.size();
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                    StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR parent_uuid = ?) AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (? = 0 OR item_type in(");
                    int typePlaceholders = itemTypes.size();
                    StringUtil2.appendQuestionMarks(typePlaceholders, stringBuilder);
                    stringBuilder.append("))  AND (");
                    stringBuilder.append("?");
                    stringBuilder.append(" = 0 OR from_pkg in (");
                    int pkgPlaceholders = itemUuids.size();
                    StringUtil2.appendQuestionMarks(pkgPlaceholders, stringBuilder);
                    stringBuilder.append(")) AND (");
                    stringBuilder.append("?");
                    stringBuilder.append(" = 0 OR create_time > ");
                    stringBuilder.append("?");
                    stringBuilder.append(") AND (device_udid is null or device_udid in (");
                    int devicePlaceholders = deviceUdids.size();
                    StringUtil2.appendQuestionMarks(devicePlaceholders, stringBuilder);
                    StringUtils3.appendFour(stringBuilder, ")) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2  AND (", "?",
                            " IS NULL OR _id < ", "?");
                    String sql = MessageFormats.appendPair(") ORDER BY _id DESC  LIMIT ", "?", stringBuilder);
                    // Three more than the unpaged count: two pageSize slots and the LIMIT.
                    int argCount = typePlaceholders + 14 + pkgPlaceholders + devicePlaceholders;
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, argCount);
                    if (tempPwsUuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, tempPwsUuid);
                    }
                    if (filterDate == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, filterDate);
                    }
                    if (filterDate == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, filterDate);
                    }
                    if (setUuid == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, setUuid);
                    }
                    if (setUuid == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, setUuid);
                    }
                    query.bindLong(8, typeCount);
                    int argument = 9;
                    for (Integer type : itemTypes) {
                        if (type == null) {
                            query.bindNull(argument);
                        } else {
                            query.bindLong(argument, type.intValue());
                        }
                        argument++;
                    }
                    query.bindLong(typePlaceholders + 9, pkgCount);
                    int pkgStart = typePlaceholders + 10;
                    Iterator<String> iterator = itemUuids.iterator();
                    int index = pkgStart;
                    while (iterator.hasNext()) {
                        String category = iterator.next();
                        if (category == null) {
                            query.bindNull(index);
                        } else {
                            query.bindString(index, category);
                        }
                        index++;
                    }
                    query.bindLong(pkgStart + pkgPlaceholders, sevenDaysAgo);
                    query.bindLong(typePlaceholders + 11 + pkgPlaceholders, sevenDaysAgo);
                    int deviceStart = typePlaceholders + 12 + pkgPlaceholders;
                    Iterator<String> deviceIterator = deviceUdids.iterator();
                    int deviceIndex = deviceStart;
                    while (deviceIterator.hasNext()) {
                        String device = deviceIterator.next();
                        if (device == null) {
                            query.bindNull(deviceIndex);
                        } else {
                            query.bindString(deviceIndex, device);
                        }
                        deviceIndex++;
                    }
                    // pageSize fills both slots of the _id test and offset the LIMIT, as in the
                    // code 13 query.
                    query.bindLong(deviceStart + devicePlaceholders, pageSize);
                    query.bindLong(typePlaceholders + 13 + pkgPlaceholders + devicePlaceholders, pageSize);
                    query.bindLong(argCount, offset);
                    originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 12));
                }
            } else if (TextUtils.isEmpty(setUuid) && itemTypes.isEmpty() && itemUuids.isEmpty() && filterDays == 0L) {
                if (shouldIncludeRecent) {
                    WorkspaceItemUpdater dao = instance2.getDao13();
                    String tempPwsUuid = getPwsUuid();
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                    // Parameters: 1 the workspace uuid, then the udids from 2; appendInClause's
                    // count plus 1 sizes the query.
                    StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND  (device_udid in (");
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), CollectPreferenceLogger.appendInClause(deviceUdids, stringBuilder,
                            ")) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC")
                            + 1);
                    if (tempPwsUuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, tempPwsUuid);
                    }
                    int elementIndex = 2;
                    for (String element : deviceUdids) {
                        if (element == null) {
                            query.bindNull(elementIndex);
                        } else {
                            query.bindString(elementIndex, element);
                        }
                        elementIndex++;
                    }
                    originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 6));
                } else {
                    WorkspaceItemUpdater dao = instance2.getDao13();
                    String tempPwsUuid = getPwsUuid();
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                    StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND  (device_udid in (");
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), CollectPreferenceLogger.appendInClause(deviceUdids, stringBuilder,
                            ")) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2  AND item_type != 7 ORDER BY pinned_top DESC, position DESC")
                            + 1);
                    if (tempPwsUuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, tempPwsUuid);
                    }
                    int elementIndex = 2;
                    for (String element : deviceUdids) {
                        if (element == null) {
                            query.bindNull(elementIndex);
                        } else {
                            query.bindString(elementIndex, element);
                        }
                        elementIndex++;
                    }
                    originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 7));
                }
            } else {
                // Filters with a device list without LOCAL: the full query plus device_udid in
                // (...) (code 10). shouldIncludeRecent and the paging arguments are ignored, and
                // item_type 7 is kept.
                WorkspaceItemUpdater dao = instance2.getDao13();
                String tempPwsUuid = getPwsUuid();
                int typeCount = itemTypes.size();
                int pkgCount = itemUuids.size();
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao;
                StringBuilder stringBuilder = new StringBuilder("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR parent_uuid = ?) AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (? = 0 OR item_type in(");
                int typePlaceholders = itemTypes.size();
                StringUtil2.appendQuestionMarks(typePlaceholders, stringBuilder);
                stringBuilder.append("))  AND (");
                stringBuilder.append("?");
                stringBuilder.append(" = 0 OR from_pkg in (");
                int pkgPlaceholders = itemUuids.size();
                StringUtil2.appendQuestionMarks(pkgPlaceholders, stringBuilder);
                stringBuilder.append(")) AND (");
                stringBuilder.append("?");
                stringBuilder.append(" = 0 OR create_time > ");
                stringBuilder.append("?");
                stringBuilder.append(") AND (device_udid in (");
                int devicePlaceholders = deviceUdids.size();
                StringUtil2.appendQuestionMarks(devicePlaceholders, stringBuilder);
                String sql = stringBuilder.append(")) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC")
                        .toString();
                // Same index arithmetic as code 11: the cutoff ends at T+11+P and the udids follow
                // from T+12+P.
                int createTimeIndex = typePlaceholders + 11 + pkgPlaceholders;
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, devicePlaceholders + createTimeIndex);
                if (tempPwsUuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, tempPwsUuid);
                }
                if (filterDate == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, filterDate);
                }
                if (filterDate == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, filterDate);
                }
                if (setUuid == null) {
                    query.bindNull(4);
                } else {
                    query.bindString(4, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(5);
                } else {
                    query.bindString(5, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(6);
                } else {
                    query.bindString(6, setUuid);
                }
                if (setUuid == null) {
                    query.bindNull(7);
                } else {
                    query.bindString(7, setUuid);
                }
                query.bindLong(8, typeCount);
                int argument = 9;
                for (Integer type : itemTypes) {
                    if (type == null) {
                        query.bindNull(argument);
                    } else {
                        query.bindLong(argument, type.intValue());
                    }
                    argument++;
                }
                query.bindLong(typePlaceholders + 9, pkgCount);
                int pkgStart = typePlaceholders + 10;
                Iterator<String> iterator = itemUuids.iterator();
                int index = pkgStart;
                while (iterator.hasNext()) {
                    String type = iterator.next();
                    if (type == null) {
                        query.bindNull(index);
                    } else {
                        query.bindString(index, type);
                    }
                    index++;
                }
                query.bindLong(pkgStart + pkgPlaceholders, sevenDaysAgo);
                query.bindLong(createTimeIndex, sevenDaysAgo);
                int deviceIndex = typePlaceholders + 12 + pkgPlaceholders;
                for (String device : deviceUdids) {
                    if (device == null) {
                        query.bindNull(deviceIndex);
                    } else {
                        query.bindString(deviceIndex, device);
                    }
                    deviceIndex++;
                }
                originalLiveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, query, 10));
            }
        }

        // Both functions capture the copied collections, so later changes to the caller's sets do
        // not reach them; SearchResultFunction also gets the day count and offset, and
        // ListLoadFunction the copied excludeIds.
        SearchResultFunction searchResult = new SearchResultFunction(this, setUuid, itemTypes, filterDate, deviceUdids, itemUuids, filterAfterMillis, offset);
        ListLoadFunction listLoad = new ListLoadFunction(this, setUuid, filterDate, originalItemClassifyUuids);
        // map converts each emitted row list on the main thread; switchMap then follows the
        // LiveData that listLoad returns for the latest conversion and stops observing the one
        // from the previous emission, so an older inner load cannot overwrite a newer result.
        return Transformations.switchMap(Transformations.map(originalLiveData, searchResult::apply),
                rows -> (LiveData) listLoad.apply(rows));
    }

    // 注册接口
    public final void registerNotifyInsertListener(String id, NotifyInsertListener listener) {
        Logger4.debug("CollectManager", "setNotifyInsertListener key = " + id);
        // An empty id is rejected with a warning before reaching the map, so no listener is stored
        // under it.
        if (TextUtils.isEmpty(id)) {
            Logger4.warn("CollectManager", "setNotifyInsertListener key is empty");
            return;
        }
        // Registering the same id again replaces the old listener; a null listener makes
        // ConcurrentHashMap.put throw NullPointerException.
        listenerMap.put(id, listener);
    }
}
