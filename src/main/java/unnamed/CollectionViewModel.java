/*
 * Builds the ordered list of collections for the main list and keeps it current through LiveData.
 * buildCollectionList puts the fixed collections first in a set order and creates any that are
 * missing. getShowMainCollectionList asks the manager to add the fixed collection, adds or deletes
 * the casual-note set, picks up to three special sets, and wires three sources into a
 * MediatorLiveData. Each time a source emits, mergeAndPublish rebuilds the whole list from the
 * latest value of every source and publishes it. Observers registered by the observe methods are
 * removed again in onCleared.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletConfig;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
public class CollectionViewModel extends ViewModel {
    public final ListenerManager lock = new ListenerManager();

    /**
     * Item sets of types 1, 3 and 4 from the manager. Both observeCollectionSource and
     * getShowMainCollectionList reassign it, and onCleared detaches collectionsObserver from
     * whichever was set last.
     */
    public LiveData collectionsSource;
    /**
     * Set only by observeCollections, and then it is the same object as emptyCollections.
     */
    public MutableLiveData activeList;
    /**
     * Merged list for the main list. Each getShowMainCollectionList call replaces it, after the
     * old one has lost mainObserver.
     */
    public MediatorLiveData mainCollections;

    /**
     * The notifiers are tagged by index. 0 watches collectionsSource, 2 watches activeList and 3
     * watches mainCollections, and onCleared removes each from its LiveData.
     */
    public final ListChangeNotifier collectionsObserver = new ListChangeNotifier(this, 0);

    public final ListChangeNotifier activeObserver;
    public final ListChangeNotifier mainObserver;

    /**
     * Starts as an empty list, and observeCollections overwrites it with the built list.
     */
    public final MutableLiveData emptyCollections =
            new MutableLiveData(new ArrayList<>());

    public CollectionViewModel() {
        new ListChangeNotifier(this, 1);
        activeObserver = new ListChangeNotifier(this, 2);
        mainObserver = new ListChangeNotifier(this, 3);
    }

    /**
     * Creates an entity with only name and uuid set; every other field is left as the
     * ItemSetEntity constructor sets it.
     */
    public static ItemSetEntity createItemSet(String name, String uuid) {
        ItemSetEntity set = new ItemSetEntity();
        set.name = name;
        set.uuid = uuid;
        return set;
    }

    // Puts the fixed collections first, in their fixed order, followed by the remaining ones.
    public static List buildCollectionList(Context context, List list) {
        String checkCompilationTitle = context.getString(StringResources2.check_the_compilation_later);
        String personInfoTitle = context.getString(StringResources2.personal_info);
        DebugLog.print("CollectionListViewModel", "processFixData: listFixed=" + String.valueOf(list));
        // Null or empty input gives two defaults, fixed then personal info, plus the casual note
        // only when sVoiceRecordLongPressState is 1. Food, schedule and wallet are not added on
        // this path.
        if (list == null || list.isEmpty()) {
            ArrayList<ItemSetEntity> defaults = new ArrayList<>();
            defaults.add(createItemSet(checkCompilationTitle, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489"));
            defaults.add(createItemSet(personInfoTitle, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31"));
            if (AIkeyFlashingActivity.sVoiceRecordLongPressState == 1) {
                defaults.add(createItemSet("\u968f\u53e3\u8bb0", "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c"));
            }
            return defaults;
        }
        // When the first two uuids are already fixed then personal info, the list is returned as
        // is: the same object, unchanged, even if other fixed sets are missing or out of place
        // further on.
        if (list.size() >= 2) {
            ItemSetEntity entity = (ItemSetEntity) list.get(0);
            ItemSetEntity itemSetEntity = (ItemSetEntity) list.get(1);
            String uuid = entity != null ? entity.uuid : null;
            String secondUuid = itemSetEntity != null ? itemSetEntity.uuid : null;
            if (TextUtils.equals(uuid, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")
                    && TextUtils.equals(secondUuid, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                return list;
            }
        }
        // Works on a copy so the caller's list is untouched. Each recognised uuid is pulled out;
        // if a uuid repeats, every copy is removed and the last one seen is kept.
        ArrayList<ItemSetEntity> remaining = new ArrayList<>(list);
        Iterator<ItemSetEntity> it = remaining.iterator();
        ItemSetEntity fixedEntity = null;
        ItemSetEntity foodEntity = null;
        ItemSetEntity personalEntity = null;
        ItemSetEntity scheduleEntity = null;
        ItemSetEntity casualEntity = null;
        while (it.hasNext()) {
            ItemSetEntity next = it.next();
            // A null entry has a null uuid, so it matches nothing and stays in remaining.
            String uuid = next != null ? next.uuid : null;
            if (TextUtils.equals(uuid, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
                it.remove();
                fixedEntity = next;
            } else if (TextUtils.equals(uuid, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                it.remove();
                personalEntity = next;
            } else if (TextUtils.equals(uuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                it.remove();
                foodEntity = next;
            } else if (TextUtils.equals(uuid, "schedule_6f529dba-3330-4533-837d-fa9138643476")) {
                it.remove();
                scheduleEntity = next;
            } else if (TextUtils.equals(uuid, "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                it.remove();
                casualEntity = next;
            } else {
                // Unrecognised sets stay in remaining in their original order and follow the fixed
                // block.
                Logger4.i("CollectionListViewModel", "reorderList other fixCollection uuid:" + uuid);
            }
        }
        // Any fixed set not found is created fresh from the titles above or a hard-coded name, so
        // fixed, food, personal info and schedule always appear.
        if (fixedEntity == null) {
            fixedEntity = createItemSet(checkCompilationTitle, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489");
        }
        if (foodEntity == null) {
            foodEntity = createItemSet("\u5238\u7801", "food_940b285a-2b0e-4be1-af73-9a245db7e34a");
        }
        if (personalEntity == null) {
            personalEntity = createItemSet(personInfoTitle, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31");
        }
        ItemSetEntity scheduleItem = scheduleEntity == null
                ? createItemSet("\u65e5\u7a0b\u63d0\u9192", "schedule_6f529dba-3330-4533-837d-fa9138643476") : scheduleEntity;
        // The casual note is removed from remaining above whatever the flag is, so when the flag
        // is not 1 it does not appear at all.
        ItemSetEntity casualItem = casualEntity == null
                ? createItemSet("\u968f\u53e3\u8bb0", "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c") : casualEntity;
        // Final order: fixed, wallet if any, personal info, food, schedule, the unrecognised sets,
        // then the casual note when the flag is 1.
        ArrayList result = new ArrayList();
        result.add(fixedEntity);
        // Wallet config is parsed from JSON kept in prefs. If this yields null, supportStatus
        // stays 0 and no wallet row is added.
        WalletConfig bill = (WalletConfig) BeanJsonUtils.jsonToObject(
                AppUtils2.getPrefString(context, "bill_config_prefs", "wallet_json"),
                WalletConfig.class);
        int supportStatus = 0;
        long versionCode = 0;
        if (bill != null) {
            supportStatus = bill.getSupportStatus();
            versionCode = bill.getVersionCode();
        }
        long packageVersionCode = AppUtils3.getPackageVersionCode("com.hihonor.wallet");
        long storeVersionCode = AppUtils2.getPrefLong(context, "bill_config_prefs", "appStoreWalletVersion");
        // The wallet counts as up to date when either the installed or the app-store version
        // reaches the config version. For example, config 100, installed 90 and store 120 gives
        // true. With no config the threshold is 0.
        boolean walletUpToDate = packageVersionCode >= versionCode || storeVersionCode >= versionCode;

        ItemSetEntity walletEntity = null;
        if (supportStatus == 0) {
            Logger4.i("CollectionListViewModel", "isShowAIAccount: supportStatus = " + supportStatus);
        } else {
            // Status 1 with an up-to-date wallet gives the bill title. Any other non-zero status,
            // or an outdated wallet, gives the account-book title.
            String collAiName = supportStatus == 1 && walletUpToDate
                    ? context.getString(StringResources2.honor_wallet_bill)
                    : context.getString(StringResources2.honor_wallet_account_book);
            walletEntity = createItemSet(collAiName, "keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32");
        }
        if (walletEntity != null) {
            result.add(walletEntity);
        }
        result.add(personalEntity);
        result.add(foodEntity);
        result.add(scheduleItem);
        result.addAll(remaining);
        if (AIkeyFlashingActivity.sVoiceRecordLongPressState == 1) {
            result.add(casualItem);
        }
        return result;
    }

    /** Whether an item set with the same uuid is already in the list. */
    private static boolean containsUuid(List<ItemSetEntity> list, Object item) {
        String uuid = ((ItemSetEntity) item).uuid;
        for (ItemSetEntity entity : list) {
            if (TextUtils.equals(entity.uuid, uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on every emission of any of the three sources. lists holds the fixed, special and
     * type-queried sets in slots 0, 1 and 2, and the same array is shared across calls.
     */
    public static void mergeAndPublish(MediatorLiveData mediator, List[] lists, Context context) {
        // Nothing is published until every slot has received a value.
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] == null) {
                return;
            }
        }
        List list = lists[0];
        Collection<ItemSetEntity> temp = lists[1];
        List list1 = lists[2];
        ArrayList<ItemSetEntity> result = new ArrayList<>();
        result.addAll(buildCollectionList(context, list));
        // Special and type sets whose uuid is already present are dropped, so each uuid appears
        // once. removeIf edits those source lists in place, so the dropped entries are also gone
        // for later merges.
        if (!CollectionUtils.isCollectionEmpty(temp)) {
            temp.removeIf(item -> containsUuid(result, item));
        }
        result.addAll(temp);
        DebugLog.print("CollectionListViewModel", "processData: fixed =" + list.toString());
        DebugLog.print("CollectionListViewModel", "processData: processDataList=" + String.valueOf(result));
        // Type sets fill only the room left below nine. For example, 6 built sets plus 1 special
        // leaves 2, so at most two type sets are added; none are added once the first two parts
        // reach nine.
        int remained = 9 - result.size();
        if (list1 != null && remained > 0) {
            list1.removeIf(item -> containsUuid(result, item));
            result.addAll(list1.subList(0, Math.min(remained, list1.size())));
        }
        // A trailing entry with only the create-collection title and no uuid is always appended
        // last.
        ItemSetEntity itemSetEntity = new ItemSetEntity();
        itemSetEntity.name = context.getString(StringResources2.create_collection);
        result.add(itemSetEntity);
        // setValue must run on the main thread, which is where LiveData invokes the mediator
        // callbacks.
        mediator.setValue(result);
    }

    /**
     * Builds the list once from the manager's fixed sets, stores it in emptyCollections and has
     * activeObserver watch it under the given owner. LiveData throws if the same observer is
     * attached again under a different owner.
     */
    public final void observeCollections(LifecycleOwner provider, Context context) {
        Scheduler configBase = Schedulers.DEFAULT;
        List list = buildCollectionList(context, CollectManager2.instance.getFixedCollectionItemSetList());
        if(!list.isEmpty()) {
            MutableLiveData ld = emptyCollections;
            ld.setValue(list);
            activeList = ld;
            activeList.observe(provider, activeObserver);
        }
    }

    /**
     * Queries sets of types 1, 3 and 4 and attaches collectionsObserver under the activity's
     * lifecycle. Each call replaces collectionsSource; the observer stays on any earlier source
     * until that activity is destroyed.
     */
    public final void observeCollectionSource(FragmentActivity activity) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(1);
        arrayList.add(3);
        arrayList.add(4);
        Scheduler configBase = Schedulers.DEFAULT;
        collectionsSource = CollectManager2.instance.getItemSetsByTypes(arrayList);
        collectionsSource.observe(activity, collectionsObserver);
    }

    /**
     * Rebuilds mainCollections from scratch. It detaches the old mediator, syncs the fixed and
     * casual-note sets in the database, collects the special sets, then observes a new mediator of
     * three sources with mainObserver.
     */
    public final void getShowMainCollectionList(LifecycleOwner lifecycle, Context context) {
        DebugLog.print("CollectionListViewModel", "getShowMainCollectionList");
        MediatorLiveData mediatorLiveData = this.mainCollections;
        ListChangeNotifier listChangeNotifier = mainObserver;
        // The old mediator loses mainObserver first, so it stops publishing to it before the new
        // one takes over.
        if (mediatorLiveData != null) {
            if (listChangeNotifier != null) {
                mediatorLiveData.removeObserver(listChangeNotifier);
            }
            this.mainCollections = null;
        }
        // Runs before sVoiceRecordLongPressState is read below. The same flag later decides
        // whether buildCollectionList adds the casual note.
        AIkeyFlashingActivity.checkSupportedAIKey(context);
        Scheduler config = Schedulers.DEFAULT;
        CollectManager2 manager = CollectManager2.instance;
        manager.addFixedCollection();
        DebugLog.print("CollectionListViewModel", "AIkey: " + AIkeyFlashingActivity.sVoiceRecordLongPressState);
        if (AIkeyFlashingActivity.sVoiceRecordLongPressState == 1) {
            manager.addCasualCollect();
        } else {
            AppDatabase db = manager.database;
            // When the flag is not 1, the casual-note set and its mappings are deleted. The
            // mapping delete runs even when no set row was removed, and an SQLiteException from
            // either call is logged and swallowed, so the list is still built.
            try {
                int delCount = ((ItemSetDao) db.getDao4()).removeByUuid("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
                ((ItemSetMappingDao) db.getDao5()).deleteBySetUuid("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
                // A count of 0 means no casual-note row was deleted; this is only logged.
                if (delCount > 0) {
                    DebugLog.print("CollectManager",
                            "removeCollectionItemSetMapping Successcasual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
                } else {
                    DebugLog.print("CollectManager",
                            "removeCollectionItemSetMapping Failedcasual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
                }
            } catch (SQLiteException e) {
                Logger4.d("CollectManager", "removeCollectionItemSetMapping Failed", e);
            }
        }
        CollectManager2 manager1 = CollectManager2.instance;
        ArrayList list = manager1.getFixedCollectionItemSetList();
        // Slot 0 source. It is constructed with this list as its value, so it emits once the
        // mediator is active.
        MutableLiveData ld = new MutableLiveData(list);
        ArrayList specialList = new ArrayList();
        // The special list holds up to three sets: the just-watched one from prefs, the latest
        // created one, and the one with the most mapped items. Each is skipped if it repeats an
        // earlier pick or is excluded by uuid.
        String uuidString = AppUtils2.getPrefString(CollectCenterApplication.baseInstance, "collectcenter", "just_watched_collection");
        boolean noUuid = com.hihonor.smartsearch.dev.util.TextUtils.isEmpty(uuidString);
        AppDatabase db = manager1.database;
        ItemSetEntity watchedItem = null;
        // With no saved uuid, watchedItem stays null.
        if (noUuid) {
            DebugLog.print("CollectManager", "getSpecialCollection not found watchedSet, no UUID");
        } else {
            watchedItem = ((ItemSetDao) db.getDao4()).getByUuid(uuidString);
            // A watched uuid of food or casual note is not listed. Yet watchedItem stays non-null,
            // so the latest-created lookup still runs.
            if (watchedItem == null || uuidString.equals("food_940b285a-2b0e-4be1-af73-9a245db7e34a")
                    || uuidString.equals("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                Object[] args = new Object[1];
                args[0] = StringHelpers.concatTwo("getSpecialCollection not found watchedSet, uuid: ", uuidString);
                DebugLog.print("CollectManager", args);
            } else {
                specialList.add(watchedItem);
            }
        }
        // The latest-created lookup needs a watched set found in the database. Without one, both
        // later lookups are skipped.
        Optional optional = Optional.empty();
        if (watchedItem != null) {
            String watchedUuid = watchedItem.uuid;
            if (watchedUuid != null) {
                ItemSetDao dao = (ItemSetDao) db.getDao4();
                // DESC with LIMIT 1 picks the newest non-deleted set whose type is not 0.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM item_set WHERE is_delete = 0 AND type != 0 ORDER BY create_time DESC LIMIT 1 ", 0);
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.assertNotSuspendingTransaction();
                // The cursor and query are released on both paths: after reading on success, and
                // in the catch before rethrowing.
                Cursor query = AppUtils.queryCursor(roomDatabase, acquire);
                ItemSetEntity entity = null;
                try {
                    // Each column must exist in the result. Otherwise getColumnIndexOrThrow
                    // throws, and the catch below releases the cursor.
                    int id = CursorUtil.getColumnIndexOrThrow(query, "_id");
                    int itemUuid = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int type = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int name = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int rule = CursorUtil.getColumnIndexOrThrow(query, "rule");
                    int ruleType = CursorUtil.getColumnIndexOrThrow(query, "rule_type");
                    int description = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int summary = CursorUtil.getColumnIndexOrThrow(query, "summary");
                    int background = CursorUtil.getColumnIndexOrThrow(query, "background");
                    int position = CursorUtil.getColumnIndexOrThrow(query, "position");
                    int pinnedTop = CursorUtil.getColumnIndexOrThrow(query, "pinned_top");
                    int dirty = CursorUtil.getColumnIndexOrThrow(query, "dirty");
                    int isDelete = CursorUtil.getColumnIndexOrThrow(query, "is_delete");
                    int createTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    int updateTime = CursorUtil.getColumnIndexOrThrow(query, "update_time");
                    int deviceUdid = CursorUtil.getColumnIndexOrThrow(query, "device_udid");
                    int hide = CursorUtil.getColumnIndexOrThrow(query, "hide");
                    int recommendMemory = CursorUtil.getColumnIndexOrThrow(query, "recommend_memory");
                    // Only the first row is read, and an empty result leaves entity null. Text
                    // columns are null-checked; numeric columns are read directly.
                    if (query.moveToFirst()) {
                        ItemSetEntity loaded = new ItemSetEntity();
                        loaded.id = query.getLong(id);
                        if (query.isNull(itemUuid)) {
                            loaded.uuid = null;
                        } else {
                            loaded.uuid = query.getString(itemUuid);
                        }
                        loaded.type = query.getInt(type);
                        if (query.isNull(name)) {
                            loaded.name = null;
                        } else {
                            loaded.name = query.getString(name);
                        }
                        if (query.isNull(rule)) {
                            loaded.rule = null;
                        } else {
                            loaded.rule = query.getString(rule);
                        }
                        loaded.rule_type = query.getInt(ruleType);
                        if (query.isNull(description)) {
                            loaded.description = null;
                        } else {
                            loaded.description = query.getString(description);
                        }
                        if (query.isNull(summary)) {
                            loaded.summary = null;
                        } else {
                            loaded.summary = query.getString(summary);
                        }
                        if (query.isNull(background)) {
                            loaded.background = null;
                        } else {
                            loaded.background = query.getString(background);
                        }
                        loaded.position = query.getLong(position);
                        loaded.pinned_top = query.getInt(pinnedTop);
                        loaded.dirty = query.getInt(dirty);
                        loaded.is_delete = query.getInt(isDelete);
                        loaded.create_time = query.getLong(createTime);
                        loaded.update_time = query.getLong(updateTime);
                        if (query.isNull(deviceUdid)) {
                            loaded.device_udid = null;
                        } else {
                            loaded.device_udid = query.getString(deviceUdid);
                        }
                        loaded.hide = query.getInt(hide);
                        loaded.recommendMemory = query.getInt(recommendMemory);
                        entity = loaded;
                    }
                    // The latest set is rejected if it is the fixed, food or casual-note set, or
                    // the same set as the watched one. Only an accepted set goes into specialList.
                    if (entity == null) {
                        DebugLog.print("CollectManager", "getLatestCollection data not found latestEntity");
                        optional = Optional.empty();
                    } else if (entity.uuid.equals("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
                        optional = Optional.empty();
                    } else if (entity.uuid.equals("food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                        optional = Optional.empty();
                    } else if (entity.uuid.equals("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                        optional = Optional.empty();
                    } else if (watchedUuid.equals(entity.uuid)) {
                        optional = Optional.empty();
                    } else {
                        optional = Optional.ofNullable(entity);
                    }
                    query.close();
                    acquire.release();
                    if (optional.isPresent()) {
                        specialList.add((ItemSetEntity) optional.get());
                    } else {
                        Object[] args = new Object[1];
                        args[0] = StringHelpers.concatTwo("getSpecialCollection not found latestCollection, uuid: ", uuidString);
                        DebugLog.print("CollectManager", args);
                    }
                } catch (Throwable t) {
                    query.close();
                    acquire.release();
                    throw t;
                }
            }
        }
        // Runs only when the latest-created set was accepted.
        if (optional.isPresent()) {
            // watchedItem is non-null here, because optional can only be filled inside the watched
            // branch above.
            String watchedUuid = watchedItem.uuid;
            String latestUuid = ((ItemSetEntity) optional.get()).uuid;
            ItemSetEntity mostItemSet = null;
            ItemSetDao dao = (ItemSetDao) db.getDao4();
            // The LEFT JOIN keeps sets with no mappings in the count, at zero. Only non-deleted
            // sets are counted, and ties fall to whatever row order SQLite returns.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(" SELECT  s.*  FROM item_set AS s   LEFT JOIN item_set_mapping AS m ON s.uuid = m.set_uuid  WHERE s.is_delete = 0  GROUP BY s.uuid  ORDER BY COUNT(m.item_uuid) DESC LIMIT 1 ", 0);
            RoomDatabase roomDatabase = dao.database;
            roomDatabase.assertNotSuspendingTransaction();
            Cursor query = AppUtils.queryCursor(roomDatabase, acquire);
            try {
                int id = CursorUtil.getColumnIndexOrThrow(query, "_id");
                int itemUuid = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                int type = CursorUtil.getColumnIndexOrThrow(query, "type");
                int name = CursorUtil.getColumnIndexOrThrow(query, "name");
                int rule = CursorUtil.getColumnIndexOrThrow(query, "rule");
                int ruleType = CursorUtil.getColumnIndexOrThrow(query, "rule_type");
                int description = CursorUtil.getColumnIndexOrThrow(query, "description");
                int summary = CursorUtil.getColumnIndexOrThrow(query, "summary");
                int background = CursorUtil.getColumnIndexOrThrow(query, "background");
                int position = CursorUtil.getColumnIndexOrThrow(query, "position");
                int pinnedTop = CursorUtil.getColumnIndexOrThrow(query, "pinned_top");
                int dirty = CursorUtil.getColumnIndexOrThrow(query, "dirty");
                int isDelete = CursorUtil.getColumnIndexOrThrow(query, "is_delete");
                int createTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                int updateTime = CursorUtil.getColumnIndexOrThrow(query, "update_time");
                int deviceUdid = CursorUtil.getColumnIndexOrThrow(query, "device_udid");
                int hide = CursorUtil.getColumnIndexOrThrow(query, "hide");
                int recommendMemory = CursorUtil.getColumnIndexOrThrow(query, "recommend_memory");
                if (query.moveToFirst()) {
                    ItemSetEntity entity = new ItemSetEntity();
                    entity.id = query.getLong(id);
                    if (query.isNull(itemUuid)) {
                        entity.uuid = null;
                    } else {
                        entity.uuid = query.getString(itemUuid);
                    }
                    entity.type = query.getInt(type);
                    if (query.isNull(name)) {
                        entity.name = null;
                    } else {
                        entity.name = query.getString(name);
                    }
                    if (query.isNull(rule)) {
                        entity.rule = null;
                    } else {
                        entity.rule = query.getString(rule);
                    }
                    entity.rule_type = query.getInt(ruleType);
                    if (query.isNull(description)) {
                        entity.description = null;
                    } else {
                        entity.description = query.getString(description);
                    }
                    if (query.isNull(summary)) {
                        entity.summary = null;
                    } else {
                        entity.summary = query.getString(summary);
                    }
                    if (query.isNull(background)) {
                        entity.background = null;
                    } else {
                        entity.background = query.getString(background);
                    }
                    entity.position = query.getLong(position);
                    entity.pinned_top = query.getInt(pinnedTop);
                    entity.dirty = query.getInt(dirty);
                    entity.is_delete = query.getInt(isDelete);
                    entity.create_time = query.getLong(createTime);
                    entity.update_time = query.getLong(updateTime);
                    if (query.isNull(deviceUdid)) {
                        entity.device_udid = null;
                    } else {
                        entity.device_udid = query.getString(deviceUdid);
                    }
                    entity.hide = query.getInt(hide);
                    entity.recommendMemory = query.getInt(recommendMemory);
                    mostItemSet = entity;
                }
                // Rejected when it is the fixed or food set, or repeats the watched or latest
                // pick. Unlike the latest lookup, neither the query nor these checks exclude type
                // 0 or the casual note.
                if (mostItemSet == null) {
                    DebugLog.print("CollectManager", "getCollectionWithMostMemories data not found latestEntity");
                    mostItemSet = null;
                } else if (mostItemSet.uuid.equals("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
                    mostItemSet = null;
                } else if (mostItemSet.uuid.equals("food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                    mostItemSet = null;
                } else if ((watchedUuid != null && watchedUuid.equals(mostItemSet.uuid)) || (latestUuid != null && latestUuid.equals(mostItemSet.uuid))) {
                    mostItemSet = null;
                }
                query.close();
                acquire.release();
                if (mostItemSet != null) {
                    Log.d("CollectManager", "getSpecialCollection111: " + uuidString);
                    specialList.add(mostItemSet);
                }
            } catch (Throwable t) {
                query.close();
                acquire.release();
                throw t;
            }
        }
        // Types 0, 2, 5 and 6 are dropped from the special picks. A watched set of such a type is
        // still used above to exclude repeats, but it never shows.
        ArrayList filteredList = new ArrayList();
        Iterator it = specialList.iterator();
        while (it.hasNext()) {
            ItemSetEntity next = (ItemSetEntity) it.next();
            int type = next.type;
            if (type != 5 && type != 0 && type != 2 && type != 6) {
                filteredList.add(next);
            }
        }
        // Slot 1 source, with the filtered special sets as its initial value.
        MutableLiveData ld2 = new MutableLiveData(filteredList);
        MediatorLiveData mediator = new MediatorLiveData();
        // Shared by all three callbacks. Each stores its source's latest value in its slot and
        // re-merges, so the published list reflects the newest value of every source.
        List[] lists = new List[3];
        List typeList = Arrays.asList(1, 3, 4);
        Scheduler configBase = Schedulers.DEFAULT;
        // Slot 2 source. It replaces any source set by observeCollectionSource, so onCleared
        // detaches collectionsObserver from this one.
        this.collectionsSource = CollectManager2.instance.getItemSetsByTypes(typeList);
        mediator.addSource(ld, value -> {
            lists[0] = (List) value;
            mergeAndPublish(mediator, lists, context);
        });
        mediator.addSource(ld2, value -> {
            lists[1] = (List) value;
            mergeAndPublish(mediator, lists, context);
        });
        mediator.addSource(this.collectionsSource, value -> {
            lists[2] = (List) value;
            mergeAndPublish(mediator, lists, context);
        });
        this.mainCollections = mediator;
        // The mediator only pulls from its sources while it is observed, so no merge runs until
        // this observer's owner is at least started.
        if (listChangeNotifier != null) {
            mediator.observe(lifecycle, listChangeNotifier);
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Observers tied to a lifecycle owner are also dropped when that owner is destroyed. The
        // null checks cover fields whose setup methods were never called.
        if (collectionsSource != null) {
            collectionsSource.removeObserver(collectionsObserver);
        }
        if (activeList != null) {
            activeList.removeObserver(activeObserver);
        }
        if (mainCollections != null) {
            mainCollections.removeObserver(mainObserver);
        }
    }
}
