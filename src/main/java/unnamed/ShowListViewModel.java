/*
 * Holds the state behind a list of collected workspace items and drives its queries: search text,
 * folder, type, device, package and time filters, selection, delete mode and paging. Every change
 * of query goes through searchItems, which resets paging, empties the page cache, detaches old
 * observers and picks a source. That source is either a paged Room query from loadPagedData or a
 * full search from CollectManager2, and it is chained through switchMap into itemsLiveData, which
 * ShowListDispatcher observers watch alongside live package and category counts. Selection is kept
 * as item uuids in selectedKeys, counted against itemMap, and changes reach the screen as
 * ListenerManager events or ListCallback calls. Reorder, merge and delete writes run as RxJava
 * observables on the io scheduler and are observed on the main thread; deleteTask holds the latest
 * one, and merge, drop and delete requests check it before starting their own.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.drag.DragRuleHelper;
import com.hihonor.collectcenter.view.drag.MutableInt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
public class ShowListViewModel extends ViewModel {
    private static final String TAG = "ShowListViewModel : ";
    private static final int PAGE_SIZE = 30; // 分页大小

    /**
     * Last all-selected state computed by refreshSelectNum; listeners are told only when it flips.
     */
    public boolean allSelected = false;
    public boolean inDeleteMode = false;
    /**
     * Total from the last refreshSelectNum: a selected folder adds its folder_count, any other
     * item adds 1, and types 101 and 102 add nothing.
     */
    public int selectedCount = 0;
    /**
     * Latest database task. mergeItem, dropItem, deleteItems and deleteSelectedItems start a new
     * one only when this is null or disposed; moveItem replaces it without checking. onCleared
     * disposes it.
     */
    public CallbackObserver deleteTask = null;
    public final ListenerManager listenerManager = new ListenerManager();
    /**
     * The list moveItem reordered in place, which is the same list object held by
     * workspaceItemsLive; dropItem persists this order and does nothing while it is null.
     */
    public List currentItems;
    /**
     * Read by fillFilterSets: entry 0 is skipped, and the last entry, when enabled, expands
     * through DocTypes.addGroupedTypes instead of adding its own index.
     */
    public final ArrayList<KeyValueHolder> deviceFilterEntries = DocTypes.createTypeFilterEntries();
    /**
     * One entry per from-type key, filled by the constructor; updateFilter rejects any argument at
     * or past this list's size.
     */
    public final ArrayList<KeyValueHolder> filterTypeEntries = new ArrayList<>();
    /** Rows of the full-screen filter: the doc-type entries, then the profile devices (FullScreenWindowActivity.refreshDeviceList fills both). */
    public final ArrayList<KeyValueHolder> filterItems = new ArrayList<>();
    /** The profile devices last copied into filterItems, to tell when the device list changed. */
    public final ArrayList<KeyValueHolder> deviceItems = new ArrayList<>();
    /**
     * UI item list behind getItemList and getItem; each search or memory load detaches its old
     * observer and replaces it.
     */
    public LiveData itemsLiveData;

    /**
     * Page lists from loadPagedData keyed by page index; searchItems evicts everything whenever
     * the query restarts, so pages of an old query are never returned for a new one.
     */
    public final MultiTypeLruCache pageCache;
    public MutableLiveData memoryPagedResult;
    /**
     * Fresh holder made by each searchItems and exposed through workspaceItemsLive; onCleared
     * drops it.
     */
    public MutableLiveData pagedResult;
    public LiveData pagedLiveData; // 保存当前的数据源
    // 标志属性，用于记录是否需要重新获取首页数据
    public boolean needFirstPage = true;
    /**
     * While true, loadPagedData starts no second query and returns an empty list instead;
     * searchItems resets it to false.
     */
    public boolean isLoading = false;
    public boolean isMemoryLoading = false;
    public boolean hasMorePages = true;
    /**
     * One-shot switch: the next top-level searchItems loads the full result instead of page 0,
     * then clears it.
     */
    public boolean needLoadAll = false;
    public long pageCursorTime = Integer.MAX_VALUE; //分页游标（查某个时间点之前的data）
    // 需要排除的包名
    public final HashSet<String> excludedPackages = new HashSet<>();
    /**
     * Set by mergeItem when the drop target is not a type 7 item.
     */
    public WorkSpaceItemEntity pendingHeaderItem;
    public String pendingFolder;

    // 记录当前页码
    public int pageIndex = 0;

    /**
     * Empty means no text filter: the paged query's "? = ''" test then matches every row.
     */
    public String searchKeyword = "";
    /**
     * Empty for the top-level list. A non-empty id makes searchItems load the whole folder rather
     * than pages, and it turns on isLimitedMenu.
     */
    public String folderId = "";
    /** The collection (item set) the add-memory sheet adds to; AddMemoryFragment sets it. */
    public String currentSetUuid;
    public String folderName = "";
    /**
     * When true, searchItems adds the auto-collect from-types to whatever from-type set it stores.
     */
    public boolean autoCollectMode;
    /**
     * Days back to include; 0 turns the time filter off in both the paged query and the package
     * counts.
     */
    public int recentDays;
    /**
     * Set by enterFolder and refreshFolder. It picks the auto-collect or default from-types in
     * reloadItems and updatePackageStats, and the notify tag in setQuickDeleteFilterType.
     */
    public boolean autoCollectFlag = false;
    public boolean pendingRefresh = false;
    /** True while a search screen shows this list; the screen sets it when it opens and clears it when it closes. */
    public boolean searchMode;
    /** Scene and tab handed to the search screen through EdPoint when the toolbar search opens it; null opens the default. */
    public Object searchScene;
    public Object searchTab;
    public LayoutMode displayMode;
    public CallbackObserver deleteTaskHolder;
    public WorkSpaceItemEntity headerEntity;
    /**
     * Map read by getSelectedIds: a Boolean under "doneFlag" and a JSON string under "dataSource".
     */
    public final MutableLiveData resultHolder = new MutableLiveData();
    /**
     * item_type values to match; an empty set binds a count of 0, which disables the type test in
     * the paged query.
     */
    public final HashSet<Integer> filterTypes = new HashSet<>();
    /**
     * device_udid values to match; in the package counts, "LOCAL" also admits rows that have no
     * device.
     */
    public final HashSet<String> filterDevices = new HashSet<>();
    /**
     * from_pkg values to match; searchItems clears it whenever the type filter changes.
     */
    public final ArrayList<String> filterPackages = new ArrayList<>(0);
    /**
     * From-type set passed to full searches; searchItems rebuilds it on every restart.
     */
    public final HashSet<Integer> filterTypeSet = new HashSet<>();
    public final ArrayList tempItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Items by uuid. refreshSelectNum looks each selected key up here, and its size is the total
     * that selectedKeys must reach for the all-selected state.
     */
    public final HashMap<String, WorkSpaceItemEntity> itemMap = new HashMap<>(400);
    public final HashMap<String, WorkSpaceItemEntity> delayCollaborationList = new HashMap<>();
    /**
     * Uuids of the selected items in selection order. Because it is a list, setItemSelected and
     * toggleSelectAll check contains before adding so that no uuid appears twice.
     */
    public final ArrayList<String> selectedKeys = new ArrayList<>();
    /**
     * Dispatchers built in the constructor with kinds 0 to 4: 0 watches itemsLiveData during
     * searches, 1 the package counts, 2 the category counts, 3 the memory items and 4 the paged
     * source.
     */
    public ShowListDispatcher pageObserver;
    public final ShowListDispatcher packageObserver;
    public final ShowListDispatcher categoryObserver;
    public final ShowListDispatcher memoryObserver;
    public final ShowListDispatcher pagedObserver;
    /**
     * Live from_pkg counts rebuilt by updatePackageStats; showOtherPackages reads its current
     * value as a list of PackageStatInfo.
     */
    public LiveData packageStatLive;
    public LiveData memoryLiveData;
    public MutableLiveData packageStatSource;
    /**
     * Category counts, built only for the one fixed folder id checked at the end of searchItems.
     */
    public LiveData categoryStatLive;
    /**
     * Raw entity list of the current search; moveItem, mergeItem, getCurrentItems and getItemAt
     * all read it.
     */
    public LiveData workspaceItemsLive;
    public ShowListDispatcher itemObserver;
    public PackageStatsLoadedCallback packageStatListener;
    public TicketStatCallback ticketStatListener;
    /**
     * Limits the "cannot move" toast to once per drag; it is reset after moveItem accepts a move
     * and when dropItem starts persisting.
     */
    public boolean toastShown;

    public ShowListViewModel() {
        super();
        // 按来源类型填充过滤条目
        for (int i = 0; i < DocTypes.fromTypeKeys.length; i++) {
            // The index stays at its default value when DocTypes.fromTypeValues is null.
            KeyValueHolder entity = new KeyValueHolder();
            entity.name = DocTypes.getFromTypeName(DocTypes.fromTypeKeys[i]);
            entity.enabled = DocTypes.isFilterChecked(i, "from_type");
            if (DocTypes.fromTypeValues != null) {
                entity.index = DocTypes.fromTypeValues[i];
            }
            filterTypeEntries.add(entity);
        }

        // 初始化回调接口
        pageObserver = new ShowListDispatcher(this, 0);
        packageObserver = new ShowListDispatcher(this, 1);
        categoryObserver = new ShowListDispatcher(this, 2);
        memoryObserver = new ShowListDispatcher(this, 3);
        pagedObserver = new ShowListDispatcher(this, 4);

        // The first search starts with the default from-types already in filterTypeSet.
        filterTypeSet.addAll(DocTypes.getDefaultFromTypes());

        // 初始化缓存，使用可用内存的1/8作为缓存大小
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: a 256 MB heap limit gives 262144 KB, so the budget passed to the cache is
        // 32768.
        final int cacheSize = maxMemory / 8;
        pageCache = new MultiTypeLruCache(cacheSize, 1);
    }

    /**
     * The static dispatch methods forward to the private bodies below; each body pushes one piece
     * of stored state, or an empty recommend list, to the given callback.
     */
    public static void dispatchRefreshAll(ShowListViewModel viewModel, ListCallback callback) {
        viewModel.refreshAllBody(callback);
    }

    public static void dispatchEmptyRecommendList(ListCallback callback) {
        fillEmptyRecommendList(callback);
    }

    public static void dispatchRefreshSelectNum(ShowListViewModel viewModel, ListCallback callback) {
        viewModel.refreshSelectNumBody(callback);
    }

    public static void dispatchRestoreMenuState(ShowListViewModel viewModel, ListCallback callback) {
        viewModel.restoreMenuStateBody(callback);
    }

    public static void dispatchRefreshSelectAll(ShowListViewModel viewModel, ListCallback callback) {
        viewModel.refreshSelectAllBody(callback);
    }

    public static void dispatchRestoreMenuTitle(ShowListViewModel viewModel, ListCallback callback) {
        viewModel.restoreMenuTitleBody(callback);
    }

    public static void dispatchEmptyRecommendListAlt(ListCallback callback) {
        fillEmptyRecommendListAlt(callback);
    }

    /**
     * 显示空推荐列表
     *
     * @param cb 回调接口
     */
    private static void fillEmptyRecommendList(ListCallback cb) {
        cb.setRecommendList(new ArrayList<>());
    }

    private static void fillEmptyRecommendListAlt(ListCallback callback) {
        callback.setRecommendList(new ArrayList<>());
    }

    /**
     * 以自动收集模式刷新全部
     */
    private void refreshAllBody(ListCallback callback) {
        callback.updateAutoCollectMode(autoCollectMode);
    }

    /**
     * 刷新选中数量
     */
    private void refreshSelectNumBody(ListCallback callback) {
        callback.onSelectNumChanged(selectedCount);
    }

    /**
     * 刷新全选状态
     */
    private void refreshSelectAllBody(ListCallback callback) {
        callback.onSelectAllChanged(allSelected);
    }

    // 恢复标题栏状态
    private void restoreMenuTitleBody(ListCallback callback) {
        callback.setFolderTitle(folderName);
    }

    /**
     * 恢复菜单状态
     * 恢复选中数量和全选状态
     *
     * @param callback 回调接口，用于更新 UI
     */
    private void restoreMenuStateBody(ListCallback callback) {
        // restoreMenu runs before the count and select-all values are pushed, so those two values
        // land on the restored menu.
        callback.restoreMenu();
        callback.onSelectNumChanged(selectedCount); // 更新选中数量
        callback.onSelectAllChanged(allSelected); // 更新全选状态
    }

    /**
     * Returns the items that can still be added to collection folderId, in input order. The
     * mapping rows of that set, except mapping_type 4, name the uuids already in it; those items,
     * null entries and types 7 and 16 are dropped. The query runs synchronously on the calling
     * thread.
     */
    public static List<UiItem> filterItemsByFolder(String folderId, ArrayList<UiItem> itemEntityList) {
        // An empty input list is returned as it is, without touching the database.
        if (itemEntityList.isEmpty()) {
            Logger.error(TAG, "itemEntityList is null");
            return itemEntityList;
        }
        List<UiItem> localItems = new ArrayList<>();
        ItemSetMappingDao mappingDao = (ItemSetMappingDao) CollectManager2.instance.database.itemSetMappingDao();
        // A null folderId binds NULL; set_uuid = NULL matches no row, so every item except types 7
        // and 16 comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM item_set_mapping WHERE set_uuid = ? AND mapping_type != 4 ORDER BY create_time DESC", 1);
        if (folderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folderId);
        }
        RoomDatabase database = mappingDao.database;
        // Room check that fails the call when it is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, query);
        List<ItemSetMappingEntity> mappingEntities;
        try {
            // getColumnIndexOrThrow throws when a column is missing; the finally block still
            // closes the cursor and returns the query to Room's pool.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int itemUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_uuid");
            int setUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "set_uuid");
            int confidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "match_confidence");
            int mappingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapping_type");
            int removeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int verifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_verified_time");
            mappingEntities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ItemSetMappingEntity mapping = new ItemSetMappingEntity();
                mapping.id = cursor.getLong(idIndex);
                if (cursor.isNull(itemUuidIndex)) {
                    mapping.item_uuid = null;
                } else {
                    mapping.item_uuid = cursor.getString(itemUuidIndex);
                }
                if (cursor.isNull(setUuidIndex)) {
                    mapping.set_uuid = null;
                } else {
                    mapping.set_uuid = cursor.getString(setUuidIndex);
                }
                mapping.match_confidence = cursor.getFloat(confidenceIndex);
                mapping.mapping_type = cursor.getInt(mappingTypeIndex);
                mapping.is_remove = cursor.getInt(removeIndex);
                mapping.create_time = cursor.getLong(createTimeIndex);
                mapping.last_verified_time = cursor.getLong(verifiedTimeIndex);
                mappingEntities.add(mapping);
            }
        } finally {
            cursor.close();
            query.release();
        }
        List<String> itemIds = new ArrayList<>();
        // With no mapping rows there is nothing to exclude beyond null entries and types 7 and 16.
        if (mappingEntities.isEmpty()) {
            for (int i = 0; i < itemEntityList.size(); i++) {
                UiItem entity = itemEntityList.get(i);
                if (entity == null) {
                    continue;
                }
                if (entity.type == 7 || entity.type == 16) {
                    continue;
                }
                localItems.add(entity);
            }
            return localItems;
        }
        // Example: mappings for uuids A and C, with input items A, B, C and D, give B and D.
        for (int i = 0; i < mappingEntities.size(); i++) {
            ItemSetMappingEntity entity = mappingEntities.get(i);
            if (entity == null) {
                continue;
            }
            itemIds.add(entity.item_uuid);
        }
        if (itemEntityList.isEmpty()) {
            return itemEntityList;
        }
        // 排除已在集合中的条目
        for (int i = 0; i < itemEntityList.size(); i++) {
            UiItem entity = itemEntityList.get(i);
            if (entity == null) {
                continue;
            }
            if (entity.type == 7 || entity.type == 16) {
                continue;
            }
            if (itemIds.contains(entity.uuid)) {
                continue;
            }
            localItems.add(entity);
        }
        return localItems;
    }

    public final boolean hasFolderId() {
        return !TextUtils.isEmpty(folderId);
    }

    /**
     * 加载分页数据，优先从缓存中读取
     *
     * @param page 页码
     * @return 分页数据
     */
    public final LiveData loadPagedData(int page) {
        // Starts a query only while no page is loading and needFirstPage is set; every other call
        // falls through to the empty list at the end.
        if (!isLoading && needFirstPage) {
            // 先检查缓存
            List cachedResult = (List) pageCache.get(page);
            // A cached page is wrapped in a new MutableLiveData; isLoading is left unchanged and
            // no query runs.
            if (cachedResult != null) {
                Logger.info(TAG, CollectPreferenceLogger.startBuilder(page, "loadPagedData from cache page=", " size=")
                        .append(cachedResult.size()).toString());
                MutableLiveData cachedData = new MutableLiveData();
                cachedData.setValue(cachedResult);
                return cachedData;
            }
            isLoading = true; // 设置加载状态为true
            // Row offset is page times 30, so page 2 starts at row 60.
            int start = page * PAGE_SIZE;
            Logger.info(TAG, MessageFormats.buildMessage(page, "loadPagedData from database page=", start, " offset=", " limit=30").toString());
            CollectManager2 manager = CollectManager2.instance;
            String keyword = searchKeyword;
            HashSet<Integer> types = filterTypes;
            String folder = folderId;
            HashSet<String> devices = filterDevices;
            ArrayList<String> packages = filterPackages;
            int days = recentDays;
            String pwsUuid = manager.getPwsUuid();
            LiveData rawData;
            // Without a workspace id there is nothing to query, and an empty list is returned as
            // live data.
            if (pwsUuid == null) {
                rawData = new MutableLiveData(new ArrayList<>());
            } else {
                // 0 days leaves sinceTime at 0, which the "? = 0" test reads as no time filter; 7
                // days gives now minus 604800000 ms.
                long sinceTime = days == 0 ? 0L : System.currentTimeMillis() - days * 86400000L;
                int typeCount = types.size();
                int packageCount = packages.size();
                WorkSpaceItemDao dao = manager.database.workSpaceItemDao();
                int deviceCount = devices.size();
                WorkSpaceItemDaoImpl daoImpl = (WorkSpaceItemDaoImpl) dao;
                // Each optional filter is written as "(? = 0 OR column in (...))" or "(? = '' OR
                // ...)", so binding a count of 0 or an empty string switches it off; each in-list
                // gets one placeholder per value.
                StringBuilder builder = StringHelpers.newStringBuilder(daoImpl,
                        "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE pws_uuid = ? AND (? = '' OR parent_uuid = ?) AND (? = '' OR text LIKE '%' || ? || '%' OR item_name LIKE '%' || ? || '%'  OR from_desc LIKE '%' || ? || '%') AND (? = 0 OR item_type in(");
                int typeArgs = types.size();
                StringUtil2.appendPlaceholders(typeArgs, builder);
                builder.append("))  AND (");
                builder.append("?");
                builder.append(" = 0 OR from_pkg in (");
                int packageArgs = packages.size();
                StringUtil2.appendPlaceholders(packageArgs, builder);
                builder.append(")) AND (");
                builder.append("?");
                builder.append(" = 0 OR create_time > ");
                InlineHelpers.appendFour(builder, "?", ") AND (device_udid is null or ", "?", " = 0 or device_udid in (");
                int deviceArgs = devices.size();
                StringUtil2.appendPlaceholders(deviceArgs, builder);
                String sql = builder.append(")) AND is_delete = 0 AND hide = 0 AND parent_uuid != 2 ORDER BY pinned_top DESC, position DESC LIMIT ")
                        .append("?").append(" OFFSET ").append("?").toString();
                // 14 fixed placeholders plus one per type, package and device. Example with 2
                // types, no packages and 1 device: types at 9 and 10, package count at 11, time at
                // 12 and 13, device count at 14, the device at 15, LIMIT at 16 and OFFSET at 17,
                // which equals argCount.
                int argCount = StringFormatter.sumInts(typeArgs, 14, packageArgs, deviceArgs);
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
                // Bind order must follow the placeholder order in the SQL: workspace id, folder
                // twice, keyword four times, then each filter's count followed by its values, then
                // limit and offset.
                query.bindString(1, pwsUuid);
                if (folder == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, folder);
                }
                if (folder == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, folder);
                }
                // The keyword fills four slots: the empty test and the three LIKE patterns on
                // text, item_name and from_desc.
                if (keyword == null) {
                    query.bindNull(4);
                } else {
                    query.bindString(4, keyword);
                }
                if (keyword == null) {
                    query.bindNull(5);
                } else {
                    query.bindString(5, keyword);
                }
                if (keyword == null) {
                    query.bindNull(6);
                } else {
                    query.bindString(6, keyword);
                }
                if (keyword == null) {
                    query.bindNull(7);
                } else {
                    query.bindString(7, keyword);
                }
                query.bindLong(8, typeCount);
                int typeIndex = 9;
                for (Integer type : types) {
                    if (type == null) {
                        query.bindNull(typeIndex);
                    } else {
                        query.bindLong(typeIndex, type.intValue());
                    }
                    typeIndex++;
                }
                query.bindLong(typeArgs + 9, packageCount);
                int packageStart = typeArgs + 10;
                int packageIndex = packageStart;
                for (String pkg : packages) {
                    if (pkg == null) {
                        query.bindNull(packageIndex);
                    } else {
                        query.bindString(packageIndex, pkg);
                    }
                    packageIndex++;
                }
                // sinceTime is bound twice, once for the "? = 0" switch and once as the
                // create_time lower bound.
                query.bindLong(packageStart + packageArgs, sinceTime);
                query.bindLong(typeArgs + 11 + packageArgs, sinceTime);
                query.bindLong(typeArgs + 12 + packageArgs, deviceCount);
                int deviceStart = typeArgs + 13 + packageArgs;
                int deviceIndex = deviceStart;
                for (String device : devices) {
                    if (device == null) {
                        query.bindNull(deviceIndex);
                    } else {
                        query.bindString(deviceIndex, device);
                    }
                    deviceIndex++;
                }
                query.bindLong(deviceStart + deviceArgs, PAGE_SIZE);
                query.bindLong(argCount, start);
                // Room's invalidation tracker reruns the query whenever workspace_item changes, so
                // the page stays live.
                rawData = daoImpl.database.getInvalidationTracker()
                        .createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(daoImpl, query, 14));
            }
            // Each result is mapped by PagedListMapper, which gets this view model and the page
            // index.
            return Transformations.map(rawData, (Function1) new PagedListMapper(this, page)::map);
        }
        // 正在加载或无需加载首页时返回空数据
        MutableLiveData pagedData = new MutableLiveData();
        pagedData.setValue(new ArrayList<>());
        return pagedData;
    }

    /**
     * Moves one entry of the current list in memory, then persists the new order off the main
     * thread. It returns false and changes nothing when there is no list, a position is out of
     * range, both positions are equal, or either end is an auto-collect folder per DragRuleHelper.
     */
    public final boolean moveItem(MutableInt fromPosition, MutableInt toPosition) {
        Logger.info(TAG, "onItemMove fromPosition:" + fromPosition + ";toPosition:" + toPosition);
        if (workspaceItemsLive == null || workspaceItemsLive.getValue() == null) {
            return false;
        }
        // This is the same list object as workspaceItemsLive's value, so the remove and add below
        // also change what getCurrentItems returns.
        currentItems = (List) workspaceItemsLive.getValue();
        int currentSize = currentItems.size();
        if (fromPosition.getValue() < 0 || fromPosition.getValue() >= currentSize
                || toPosition.getValue() < 0 || toPosition.getValue() >= currentSize) {
            Logger.warn(TAG, "invalid position fromPosition:" + fromPosition.getValue() + ";toPosition:" + toPosition.getValue() + ";listSize:" + currentSize);
            return false;
        }
        if (fromPosition.getValue() == toPosition.getValue()) {
            // 不支持位移
            return false;
        }
        int fromType = 0;
        if (currentItems != null && currentSize > fromPosition.getValue() && currentItems.get(fromPosition.getValue()) != null) {
            fromType = ((WorkSpaceItemEntity) currentItems.get(fromPosition.getValue())).item_type;
        }
        int fromSubType = 0;
        if (currentItems != null && currentSize > fromPosition.getValue() && currentItems.get(fromPosition.getValue()) != null) {
            fromSubType = ((WorkSpaceItemEntity) currentItems.get(fromPosition.getValue())).sub_item_type;
        }
        // The toast shows only once while toastShown is set; the warning is logged every time.
        if (DragRuleHelper.isAutoCollectFolderType(fromType, fromSubType)) {
            if (!toastShown) {
                toastShown = true;
                ToastUtils2.showToast(R.string.toast_move_autosave_group_not_support);
            }
            Logger.warn(TAG, "onItemMove from isAutoCollectFolderType");
            return false;
        }
        int toType = 0;
        if (currentItems != null && currentSize > toPosition.getValue() && currentItems.get(toPosition.getValue()) != null) {
            toType = ((WorkSpaceItemEntity) currentItems.get(toPosition.getValue())).item_type;
        }
        int toSubType = 0;
        if (currentItems != null && currentSize > toPosition.getValue() && currentItems.get(toPosition.getValue()) != null) {
            toSubType = ((WorkSpaceItemEntity) currentItems.get(toPosition.getValue())).sub_item_type;
        }
        // The item at the target position is checked the same way as the dragged one.
        if (DragRuleHelper.isAutoCollectFolderType(toType, toSubType)) {
            if (!toastShown) {
                toastShown = true;
                ToastUtils2.showToast(R.string.toast_move_autosave_group_not_support);
            }
            Logger.warn(TAG, "onItemMove from isAutoCollectFolderType");
            return false;
        }
        // Example: 5 items, moving 1 to 4 leaves 4 items after the remove; 4 <= 4, so the item is
        // appended at index 4. Moving 1 to 3 inserts it at index 3.
        WorkSpaceItemEntity item = (WorkSpaceItemEntity) currentItems.remove(fromPosition.getValue());
        if (toPosition.getValue() > fromPosition.getValue() && currentItems.size() <= toPosition.getValue()) {
            currentItems.add(item);
        } else {
            currentItems.add(toPosition.getValue(), item);
        }
        toastShown = false;
        CollectManager2 manager = CollectManager2.instance;
        // MoveItemCallable runs on the io scheduler, and its result is handled on the main thread
        // through ShowListCallback kind 1.
        Observable moveItemObservable = Observable.fromCallable(new MoveItemCallable(manager, currentItems, toPosition.getValue()))
                .subscribeOn(Schedulers.io)
                .observeOn(MainScheduler.mainThread());
        Observable observable = RxUtils.onAssembly(new MapFunction(moveItemObservable, new ShowListCallback(this, 1), 1));
        CallbackObserver task = new CallbackObserver(new EventNotifier(28), FieldElement.errorConsumer, FieldElement.emptyAction);
        observable.subscribe(task);
        // Stored in deleteTask, so a merge, drop or delete requested before it ends is ignored.
        this.deleteTask = task;
        return true;
    }

    /**
     * Handles a merge drop onto the item at toPosition. A type 7, sub type 1 target is refused
     * with a toast. Any other target that is not type 7 is only kept in pendingHeaderItem. A type
     * 7 target starts buildDeleteTask on the selected keys, chained into DeleteItemFunction with
     * that target.
     */
    public final void mergeItem(int fromPosition, int toPosition) {
        LogHelper.logTwoValues(fromPosition, "onItemMerge selectedPosition:", toPosition, ";targetPosition:", TAG);
        if (workspaceItemsLive == null || workspaceItemsLive.getValue() == null) {
            return;
        }
        if (toPosition >= ((List) workspaceItemsLive.getValue()).size()) {
            Logger.warn(TAG, "onItemMerge return, Index out of bounds.");
            return;
        }

        WorkSpaceItemEntity targetItem = (WorkSpaceItemEntity) ((List) workspaceItemsLive.getValue()).get(toPosition);
        int targetType = targetItem.item_type;
        int targetSubtype = targetItem.sub_item_type;
        if (targetType == 7 && targetSubtype == 1) {
            ToastUtils2.showToast(R.string.toast_move_file_not_support);
            Logger.error(TAG, "onItemMerge target is AutoCollectFolder");
            return;
        }
        if (targetType != 7) {
            pendingHeaderItem = targetItem;
        } else {
            if (deleteTask == null || deleteTask.isDisposed()) {
                // flatMap with unbounded concurrency and the default buffer size; ShowListCallback
                // kind 2 then maps the result.
                Observable deleteObservable = buildDeleteTask().flatMap(new DeleteItemFunction(targetItem, 4), Integer.MAX_VALUE, Observable.BUFFER_SIZE);
                Observable observable = RxUtils.onAssembly(new MapFunction(deleteObservable, new ShowListCallback(this, 2), 1));
                CallbackObserver task = new CallbackObserver(new EventNotifier(29), FieldElement.errorConsumer, FieldElement.emptyAction);
                observable.subscribe(task);
                deleteTask = task;
            } else {
                Logger.info(TAG, "deleteCurrentItem ignore already has one delete task");
            }
        }
    }

    /**
     * Persists the order moveItem left in currentItems, with itemPos as the moved position;
     * ShowListCallback kind 18 handles the result on the main thread.
     */
    public final void dropItem(int itemPos) {
        LogHelper.logWithInt(itemPos, "onItemMoved toPosition:", TAG);
        if (currentItems == null) {
            return;
        }
        if (deleteTask == null || deleteTask.isDisposed()) {
            toastShown = false;
            CollectManager2 manager = CollectManager2.instance;
            Observable moveItemObservable = Observable.fromCallable(new MoveItemCallable(manager, currentItems, itemPos))
                    .subscribeOn(Schedulers.io)
                    .observeOn(MainScheduler.mainThread());
            Observable observable = RxUtils.onAssembly(new MapFunction(moveItemObservable, new ShowListCallback(this, 18), 1));
            CallbackObserver task = new CallbackObserver(new EventNotifier(28), FieldElement.errorConsumer, FieldElement.emptyAction);
            observable.subscribe(task);
            deleteTask = task;
        } else {
            Logger.info(TAG, "deleteCurrentItem ignore already has one delete task");
        }
    }

    /**
     * Runs TransactionConsumer kind 0 over the given list, wrapped in ObservableCreate, on the io
     * scheduler. ShowListCallback kind 4 maps the result and kind 5 receives it on the main
     * thread. The list must be an ArrayList, or the cast throws. Nothing starts while another task
     * is live.
     */
    public final void deleteItems(List currentItems) {
        if (deleteTask == null || deleteTask.isDisposed()) {
            CollectManager2 manager = CollectManager2.instance;
            TransactionConsumer callable = new TransactionConsumer(manager, (ArrayList) currentItems, 0);
            Observable source = RxUtils.onAssembly(new ObservableCreate(callable))
                    .subscribeOn(Schedulers.io)
                    .observeOn(MainScheduler.mainThread());
            Observable observable = RxUtils.onAssembly(new MapFunction(source, new ShowListCallback(this, 4), 1));

            CallbackObserver task = new CallbackObserver(new ShowListCallback(this, 5), FieldElement.errorConsumer, FieldElement.emptyAction);
            observable.subscribe(task);
            deleteTask = task;
        } else {
            Logger.info(TAG, "processDelete ignore already has one task");
        }
    }

    /**
     * Same flow as deleteItems, with CollectDataLoader kind 1 as the source and ShowListCallback
     * kinds 15 and 16 on the result.
     */
    public final void deleteSelectedItems(List currentItems) {
        if (deleteTask == null || deleteTask.isDisposed()) {
            CollectManager2 manager = CollectManager2.instance;
            CollectDataLoader callable = new CollectDataLoader(manager, currentItems, 1);
            Observable source = RxUtils.onAssembly(new ObservableCreate(callable))
                    .subscribeOn(Schedulers.io)
                    .observeOn(MainScheduler.mainThread());
            Observable observable = RxUtils.onAssembly(new MapFunction(source, new ShowListCallback(this, 15), 1));

            CallbackObserver task = new CallbackObserver(new ShowListCallback(this, 16), FieldElement.errorConsumer, FieldElement.emptyAction);
            observable.subscribe(task);
            deleteTask = task;
        } else {
            Logger.info(TAG, "processDelete ignore already has one task");
        }
    }

    /**
     * 清除搜索关键字
     */
    public final void clearSearch(LifecycleOwner owner) {
        // 清空文件夹ID和名称
        folderId = "";
        folderName = "";
        // 使用空关键字执行搜索，确保返回所有文件
        searchItems(owner, "", "", true, filterTypes, filterDevices, filterPackages, 0, filterTypeSet);
        // Event kind 10 goes out after the search has restarted with an empty keyword, no folder
        // and no time filter; the type, device and package filters are kept.
        listenerManager.notifyListeners(new ShowListCallback(this, 10));
    }

    /**
     * 刷新文件夹
     */
    public final void refreshFolder(androidx.fragment.app.Fragment owner, String folderId, String folderName, boolean isat) {
        // Stores the folder as given, with no clipboard title as in enterFolder, then forces a
        // search inside it.
        this.folderId = folderId;
        this.folderName = folderName;
        autoCollectFlag = isat;
        CollectPreferenceLogger.logInfoBoolean(TAG, new StringBuilder("refreshFolder isatuto is "), autoCollectFlag);
        // addAll merges into the existing from-type set; searchItems then stores a copy of that
        // union.
        if (isat) {
            filterTypeSet.addAll(DocTypes.getAutoCollectFromTypes());
        } else {
            filterTypeSet.addAll(DocTypes.getDefaultFromTypes());
        }

        searchItems(owner, "", this.folderId, true, filterTypes, filterDevices, filterPackages, 0, filterTypeSet);
        // The callback is told whether the folder id is "2", the id that enterFolder titles as the
        // clipboard.
        boolean isReceiverFolder = "2".equals(this.folderId);
        listenerManager.notifyListeners(new ShowListCallback(this, isReceiverFolder));
    }

    /**
     * 刷新选中数量
     */
    public final void refreshSelectNum() {
        // 计算选中总数
        int selectedTotalCount = 0;
        // Example: key A with folder_count 0 adds 1, key B with folder_count 5 adds 5, and key C
        // of type 101 adds 0, for a total of 6. Keys missing from itemMap add nothing.
        for (String key : selectedKeys) {
            WorkSpaceItemEntity item = itemMap.get(key);
            if (item != null) {
                // 类型101、102不计数，文件夹按其包含数量计数
                int itemCount = (item.item_type == 101 || item.item_type == 102) ? 0
                        : (item.folder_count == 0 ? 1 : item.folder_count);
                selectedTotalCount += itemCount;
            }
        }
        LogHelper.logWithInt(selectedTotalCount, "refreshSelectNum = ", TAG);

        // 更新选中数量
        if (selectedCount != selectedTotalCount) {
            selectedCount = selectedTotalCount;
            listenerManager.notifyListeners(new ShowListCallback(this, 6));
        }

        // 更新全选状态
        boolean newAllSelected = !selectedKeys.isEmpty() && selectedKeys.size() == itemMap.size();
        if (allSelected != newAllSelected) {
            allSelected = newAllSelected;
            Logger.info(TAG, "onSelectAllChange =" + newAllSelected);
            listenerManager.notifyListeners(new ShowListCallback(this, 7));
        }
    }

    /**
     * The overflow menu of a folder or a search list keeps only exit full screen, filter and
     * recycle; the clipboard, shortcut and settings entries belong to the main list.
     */
    public final boolean isLimitedMenu() {
        return searchMode || !TextUtils.isEmpty(folderId);
    }

    /**
     * Sends event 9 inside a folder and event 14 in delete mode; both, one or neither may go out.
     */
    public final void notifyEmptyState() {
        if (!TextUtils.isEmpty(folderId)) listenerManager.notifyListeners(new ShowListCallback(this, 9));
        if (inDeleteMode) listenerManager.notifyListeners(new ShowListCallback(this, 14));
    }

    /**
     * The one entry for any query change. It stores the keyword, folder, time and filter sets,
     * resets paging and cache, and detaches every old observer. It then picks the source, maps it
     * to UI items, and rebuilds the package counts, plus the category counts for one fixed folder.
     * Callers pass the stored sets themselves, which is why the copies below check identity or
     * copy first.
     */
    public final void searchItems(LifecycleOwner owner, String searchKey, String folderId, boolean force, HashSet<Integer> filtersType, HashSet<String> filtersDevice,
                     List<String> filtersPackage, int filtersTime, HashSet<Integer> filtersFileType) {
        HashSet<Integer> logFilterTypes = filtersType;
        // Without force, a call whose arguments all equal the stored state does nothing; the sets
        // and lists are compared by content.
        if (!force &&
                searchKeyword.equals(searchKey) &&
                this.folderId.equals(folderId) &&
                filtersType.equals(filterTypes) &&
                filtersDevice.equals(filterDevices) &&
                filtersPackage.equals(filterPackages) &&
                filtersTime == recentDays &&
                filtersFileType.equals(filterTypeSet)) {
            Logger.info(TAG, "searchKeyWord ignore args are not change");
            return;
        }
        Logger.info(TAG, "searchKeyWord folderId=" + folderId + " forceUpdate=" + force
                + " filtersType=" + filtersType
                + " package=" + filtersPackage);
        // 重置分页状态
        pageIndex = 0;
        needFirstPage = true;
        isLoading = false;

        // Pages cached for the old query must not be returned for the new one.
        pageCache.evictAll();

        // itemObserver is detached from packageStatSource before both are dropped.
        if (packageStatSource != null && itemObserver != null) {
            packageStatSource.removeObserver(itemObserver);
        }

        itemObserver = null;
        pagedResult = null;

        // 更新搜索关键字和相关过滤条件
        this.searchKeyword = searchKey;
        this.folderId = folderId;
        this.recentDays = filtersTime;

        // Compared by identity: callers such as clearSearch pass filterPackages itself, and
        // clearing it before addAll would leave it empty.
        if (filtersPackage != filterPackages) {
            filterPackages.clear();
            filterPackages.addAll(filtersPackage);
        }
        // A change of type filter also drops any package filter.
        if (!filtersType.equals(filterTypes)) {
            filterTypes.clear();
            filterTypes.addAll(filtersType);
            filterPackages.clear();
        }
        // Copied before filterTypeSet is cleared, because callers such as refreshFolder pass
        // filterTypeSet itself.
        HashSet<Integer> allTypes = new HashSet<>(filtersFileType);
        if (autoCollectMode) {
            allTypes.addAll(DocTypes.getAutoCollectFromTypes());
        }
        this.filterTypeSet.clear();
        this.filterTypeSet.addAll(allTypes);

        // A type set holding 1001 also gets type 1; this adds to the set the caller passed in.
        if (filtersType.contains(1001)) {
            filtersType.add(1);
        }

        if (filtersDevice != filterDevices) {
            filterDevices.clear();
            filterDevices.addAll(filtersDevice);
        }

        if (itemsLiveData != null) {
            itemsLiveData.removeObserver(pageObserver);
            CollectPreferenceLogger.logInfoBoolean(TAG, new StringBuilder("searchKeyWord hasObservers=").append(itemsLiveData.hasObservers())
                    .append(" hasActiveObservers="), itemsLiveData.hasActiveObservers());
            itemsLiveData = null;
        }

        // Inside a folder the log shows an empty type set; the set itself is not changed.
        if (!TextUtils.isEmpty(this.folderId)) {
            logFilterTypes = new HashSet<>();
        }

        // True outside list layout when smart sets are unsupported; only the full-load queries
        // receive it.
        final boolean imPlus1 = displayMode != LayoutMode.LIST && !CollectionContract.isSupportSmartSet();
        pagedResult = new MutableLiveData();
        // The old paged source stops feeding pagedObserver before a new one is made.
        if (pagedLiveData != null) {
            pagedLiveData.removeObserver(pagedObserver);
            pagedLiveData = null;
        }
        // 加载首页数据
        if (TextUtils.isEmpty(this.folderId)) {
            if (needLoadAll) {
                LogHelper.logAppended(this.folderId, TAG, new StringBuilder("load all data for folderId="));
                pagedLiveData = CollectManager2.instance.getSearchLiveData(searchKeyword, filterTypes, this.folderId, filterDevices, imPlus1, filterPackages, recentDays, filterTypeSet, 0, 0, -100L);
                needLoadAll = false;
            } else {
                pagedLiveData = loadPagedData(0);
            }
        } else {
            LogHelper.logAppended(this.folderId, TAG, new StringBuilder("load all data for folderId="));
            pagedLiveData = CollectManager2.instance.getSearchLiveData(searchKeyword, filterTypes, this.folderId, filterDevices, imPlus1, filterPackages, recentDays, filterTypeSet, 0, 0, -100L);
        }
        // Observed with the lifecycle owner, so LiveData drops this observer by itself once the
        // owner is destroyed.
        pagedLiveData.observe(owner, pagedObserver);
        // workspaceItemsLive points at the new holder, not at the source, and that holder is what
        // handleWorkSpaceItemToUiItem maps.
        workspaceItemsLive = pagedResult;
        Logger.info(TAG, "mFiltersType:" + logFilterTypes + " mFiltersDevice " + filtersDevice);
        reportFilterToHighway();

        // 开始处理搜索结果
        handleWorkSpaceItemToUiItem(owner, workspaceItemsLive, searchKey);

        // 更新包统计信息
        updatePackageStats(owner);

        // 如果是票券文件夹，更新统计信息
        if (!TextUtils.isEmpty(this.folderId) && TextUtils.equals(this.folderId, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
            updateTicketStatistics(owner);
        }
    }

    /**
     * 设置过滤类型、设备和时间后重新搜索
     *
     * @param activity            页面
     * @param filtersTime         过滤时间
     * @param filtersType         过滤类型
     * @param filtersDevice       过滤设备
     * @param autoCollectUserSort 是否通知首页刷新
     */
    public final void setQuickDeleteFilterType(FragmentActivity activity, int filtersTime, HashSet<Integer> filtersType, HashSet<String> filtersDevice, boolean autoCollectUserSort) {
        fillFilterSets(new HashSet<>(), new HashSet<>(), new HashSet<>());
        // Forced search with the new time, type and device filters; the keyword, folder and
        // package filter are kept.
        searchItems(activity, searchKeyword, folderId, true, filtersType, filtersDevice, filterPackages, filtersTime, filterTypeSet);
        if (autoCollectUserSort) {
            // The notify tag depends on autoCollectFlag, the folder kind last set by enterFolder
            // or refreshFolder.
            if (autoCollectFlag) {
                CollectManager2.instance.notifyInsertListener("FRAGMENT_MAIN_PAGE_TAG_f1");
            } else {
                CollectManager2.instance.notifyInsertListener("FRAGMENT_MAIN_PAGE_TAG_f0");
            }
        }
        // FilterEvent kind 2 carries the new time, type and device values to the listeners.
        listenerManager.notifyListeners(new FilterEvent(filtersTime, filtersType, filtersDevice, 2));
    }

    /**
     * 选择/取消选择项目
     *
     * @param pos      项目位置
     * @param selected 选择状态
     */
    public final void setItemSelected(int pos, boolean selected) {
        UiItem selectedItem = getItem(pos);
        if (selectedItem == null) {
            return;
        }

        // Types 101 and 102 can never be selected, which matches their zero weight in
        // refreshSelectNum.
        if (selectedItem.type == 101 || selectedItem.type == 102) {
            return;
        }

        // 检查选择状态是否需要更新
        if (selected == selectedKeys.contains(selectedItem.uuid)) {
            return;
        }

        // 更新选择状态
        if (selectedKeys.contains(selectedItem.uuid)) {
            selectedKeys.remove(selectedItem.uuid);
            // Listeners get the position with kind 2 for a deselect and kind 3 for a select;
            // refreshSelectNum then updates the count and all-selected state.
            listenerManager.notifyListeners(new IntArgAction(pos, 2));
        } else {
            selectedKeys.add(selectedItem.uuid);
            listenerManager.notifyListeners(new IntArgAction(pos, 3));
        }
        refreshSelectNum();
    }

    /**
     * 添加需要排除的包名
     *
     * @param packageNames 包名数组
     */
    public final void addExcludedItems(ArrayList<String> packageNames, List<String> needExModelList) {
        // Either argument may be null and is then skipped; the set collapses repeated names.
        if (packageNames != null) {
            excludedPackages.addAll(packageNames);
        }
        if (needExModelList != null) {
            needExModelList.forEach(excludedPackages::add);
        }
    }

    /**
     * 加载剩余的包数据
     */
    public final void showOtherPackages(LifecycleOwner owner, int countShown) {
        // Searches again limited to the packages past the first countShown in the current package
        // counts. Example: 10 counts with countShown 6 reload with the four names at positions 6
        // to 9.
        LiveData allPackageLiveData = packageStatLive;

        if (allPackageLiveData == null) {
            Logger.error(TAG, "showOtherPackageItems error: mPackageStatLiveData is null");
            return;
        }
        final List allPackageList = (List) allPackageLiveData.getValue();
        // countShown must lie in 0 to size minus 1, or nothing happens.
        if (allPackageList == null || allPackageList.isEmpty() ||
                countShown >= allPackageList.size() || countShown < 0) {
            Logger.error(TAG, "showOtherPackageItems error: allPackageList is empty or countShown is invalid");
            return;
        }
        Logger.info(TAG, CollectPreferenceLogger.startBuilder(countShown, "showOtherPackageItems countShown=", ",all=")
                .append(allPackageList.size()).toString());
        reloadItems(owner, (List) allPackageList.subList(countShown, allPackageList.size()).stream()
                .map(info -> ((PackageStatInfo) info).packageName).collect(Collectors.toList()));
    }

    /**
     * 按包名去重，并按时间降序排列
     */
    public final List mergeDuplicateItems(ArrayList items) {
        // Keeps the items that pass FilterPredicates kind 1, groups them by the key from
        // ExtractorFunction 25, and merges collisions with MergeFunction 4. Collectors.toMap
        // yields a map with no set order, so the sort afterwards is what fixes the order.
        List solveDuplicateResult = (List) ((Map) items.stream()
                .filter(new FilterPredicates(this, 1))
                .collect(Collectors.toMap(new ExtractorFunction(25), Function.identity(), new MergeFunction(4))))
                .values().stream()
                .collect(Collectors.toList());
        // Descending by the value from ExtractorFunction 11.
        solveDuplicateResult.sort(Comparator.comparing(new ExtractorFunction(11)).reversed());
        return solveDuplicateResult;
    }

    /**
     * @param fromType 过滤条件 0：按文档分类  1：按来源分类
     */
    public final void updateFilter(LifecycleOwner owner, int fromType) {
        HashSet<Integer> allTypes = new HashSet<>();
        // Any value at or past the entry count is rejected; 0 selects the default from-types and
        // every other value the auto-collect ones.
        if (fromType >= filterTypeEntries.size()) {
            Logger.warn(TAG, "updateFilter return, Index out of bounds.");
            return;
        }

        LogHelper.logWithInt(fromType, "updateFromFilter type: ", TAG);

        if (fromType != 0) {
            allTypes = DocTypes.getAutoCollectFromTypes();
        } else {
            allTypes = DocTypes.getDefaultFromTypes();
        }

        // 执行搜索
        searchItems(owner, searchKeyword, folderId, false, filterTypes, filterDevices, filterPackages, recentDays, allTypes);
    }

    /**
     * 全选/取消全选
     */
    public final void toggleSelectAll() {
        // If everything is selected, all keys are cleared and event 16 goes out; otherwise every
        // uuid in the current UI list is added once.
        boolean newAllSelected = !selectedKeys.isEmpty() && selectedKeys.size() == itemMap.size();
        if (newAllSelected) {
            selectedKeys.clear();
            listenerManager.notifyListeners(new EventNotifier(16));
        } else {
            List<UiItem> items = getItemList();
            for (UiItem item : items) {
                if (!selectedKeys.contains(item.uuid)) {
                    selectedKeys.add(item.uuid);
                }
            }
        }
        // Keys matching FilterPredicates kind 4 are pruned after either branch, before the count
        // is refreshed.
        selectedKeys.removeIf(new FilterPredicates(this, 4));
        refreshSelectNum();
    }

    public final void enterFolder(LifecycleOwner owner, String folderId, String folderName, boolean isAutoCollectFolder) {
        String showFolderName;
        // Folder "2" always takes its title from the clipboard string resource; any other folder
        // uses the given name.
        if ("2".equals(folderId)) {
            showFolderName = CollectCenterApplication.instance.getApplicationContext().getString(R.string.clipboard);
        } else {
            showFolderName = folderName;
        }
        this.folderName = showFolderName;
        autoCollectFlag = isAutoCollectFolder;
        CollectPreferenceLogger.logInfoBoolean(TAG, new StringBuilder("enterFolder isatuto is "), autoCollectFlag);
        if (isAutoCollectFolder) {
            // Merges into filterTypeSet, which searchItems then copies and stores.
            filterTypeSet.addAll(DocTypes.getAutoCollectFromTypes());
        } else {
            filterTypeSet.addAll(DocTypes.getDefaultFromTypes());
        }

        searchItems(owner, "", folderId, true, filterTypes, filterDevices, filterPackages, 0, filterTypeSet);
        listenerManager.notifyListeners(new FolderEvent(showFolderName, 3));
    }

    /**
     * Loads the items of a recommended set; ShowListCallback kind 0 hands them to the listeners
     * (setRecommendList), kind 3 reports a failed load.
     */
    public final void enterRecommendFolder(LifecycleOwner owner, String setUuid, String setName) {
        currentSetUuid = setUuid;
        folderName = setName;
        Observable source = CollectManager2.instance.findItemSetAsync(setUuid);
        source.subscribe(new CallbackObserver(new ShowListCallback(this, 0), new ShowListCallback(this, 3), FieldElement.emptyAction));
    }

    public final void enterDeleteMode() {
        // Event 19 announces delete mode; selection is left as it is.
        inDeleteMode = true;
        listenerManager.notifyListeners(new EventNotifier(19));
    }

    public final void exitSelectMode() {
        inDeleteMode = false;
        // Selections are cleared and counted first, so listeners see a count of 0 before event 18
        // ends the mode.
        selectedKeys.clear();
        refreshSelectNum();
        listenerManager.notifyListeners(new EventNotifier(18));
    }

    public final void reloadItems(LifecycleOwner owner, List<String> packageList) {
        // The copies are new objects, so the identity checks in searchItems replace the stored
        // sets from them. Not forced: the search is skipped when the packages and from-types match
        // the stored ones.
        HashSet<Integer> filterType = new HashSet<>(filterTypes);
        HashSet<String> device = new HashSet<>(filterDevices);
        HashSet<Integer> finalFilterTypeSet = new HashSet<>();
        finalFilterTypeSet = autoCollectFlag ? DocTypes.getAutoCollectFromTypes() : DocTypes.getDefaultFromTypes();
        searchItems(owner, searchKeyword, folderId, false, filterType, device, packageList, recentDays, finalFilterTypeSet);
    }

    public final List getCurrentItems() {
        if (workspaceItemsLive != null && workspaceItemsLive.getValue() != null) {
            return (List) workspaceItemsLive.getValue();
        }
        return null;
    }

    public final WorkSpaceItemEntity getItemAt(int pos) {
        if (workspaceItemsLive != null && workspaceItemsLive.getValue() != null &&
                pos < ((List) workspaceItemsLive.getValue()).size()) {
            return (WorkSpaceItemEntity) ((List) workspaceItemsLive.getValue()).get(pos);
        }

        return null;
    }

    // 在指定范围内查找第一个满足条件的条目
    public final UiItem findItem(int startQueryPosition, int queryDepth, Predicate filter) {
        // queryDepth is an end index, not a count: start 2 with depth 5 searches positions 2, 3
        // and 4. It returns the first match, or null when the range is rejected or nothing
        // matches.
        List<UiItem> items = new ArrayList<>();
        if ((startQueryPosition < getItemList().size() && queryDepth <= getItemList().size()) && startQueryPosition >= 0 && queryDepth >= 0) {
            List<UiItem> subList = getItemList().subList(startQueryPosition, queryDepth);
            items = (List<UiItem>) subList.stream().filter(filter).collect(Collectors.toList());
        }
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Both task holders are disposed so that no callback reaches this view model after it is
        // cleared.
        if (deleteTask != null && !deleteTask.isDisposed()) {
            DisposableUtils.dispose(deleteTask);
            deleteTask = null;
        }
        if (deleteTaskHolder != null && !deleteTaskHolder.isDisposed()) {
            DisposableUtils.dispose(deleteTaskHolder);
            deleteTaskHolder = null;
        }
        // Listeners should already be gone; any that remain are logged and then dropped.
        LinkedList listeners = listenerManager.listeners;
        if (!listeners.isEmpty()) {
            Logger.warn("ListenerManager", "clearListener: pls remove listener at first time. " + listeners);
        }
        LogHelper.debug("ListenerManager", "clearListener() called");
        listeners.clear();
        // The package and category count sources are detached and dropped; the item sources were
        // observed with a lifecycle owner, and LiveData removes those observers when the owner is
        // destroyed.
        if (packageStatLive != null) {
            packageStatLive.removeObserver(packageObserver);
            packageStatLive = null;
        }
        if (categoryStatLive != null) {
            categoryStatLive.removeObserver(categoryObserver);
            categoryStatLive = null;
        }
        itemObserver = null;
        pagedResult = null;
    }

    /**
     * 从结果中解析已完成的id列表
     *
     * @return ids
     */
    public final ArrayList<String> getSelectedIds() {
        ArrayList<String> itemIds = new ArrayList<>();
        // Returns an empty list unless the holder has a map whose doneFlag is true and whose
        // dataSource is a non-empty JSON string; otherwise the ids come from BeanJsonUtils.
        Map searchResult = (Map) resultHolder.getValue();
        if (searchResult == null) {
            return itemIds;
        }
        Boolean doneFlag = (Boolean) searchResult.get("doneFlag");
        if (doneFlag == null || !doneFlag) {
            return itemIds;
        }
        String jsonList = (String) searchResult.get("dataSource");
        if (TextUtils.isEmpty(jsonList)) {
            return itemIds;
        }
        itemIds = BeanJsonUtils.extractIdsFromJson(jsonList);
        LogHelper.logSize(itemIds, new StringBuilder("ids.size() = "), TAG);
        return itemIds;
    }

    /**
     * 根据位置获取项目
     *
     * @param pos 项目位置
     * @return 项目视图模型
     */
    public final UiItem getItem(int pos) {
        List<UiItem> items = getItemList();
        UiItem item = null;
        // Out-of-range positions, negative ones and an empty list give null with a warning.
        if (!items.isEmpty() && pos < items.size()
                && pos >= 0) {
            item = items.get(pos);
        } else {
            Logger.warn(TAG, "getItems() is empty or pos not valid");
        }
        return item;
    }

    public final List<UiItem> getItemList() {
        // With no source or no value yet, it returns an empty immutable list.
        if (itemsLiveData == null || itemsLiveData.getValue() == null) {
            return Collections.emptyList();
        }
        return (List<UiItem>) itemsLiveData.getValue();
    }

    /**
     * Loads memory items into itemsLiveData for the memory observer. With inSet, it shows the live
     * members of set setUuid. Otherwise it shows local items matching keyword, one page of 30
     * before pageCursorTime, and resetPage starts again from the first page.
     */
    public final void loadMemoryItems(LifecycleOwner owner, String setUuid, String keyword, boolean inSet, boolean resetPage) {
        isMemoryLoading = true;
        if (itemsLiveData != null) {
            itemsLiveData.removeObserver(memoryObserver);
            CollectPreferenceLogger.logInfoBoolean(TAG, new StringBuilder("getMemoryNotInNowSet hasObservers=").append(itemsLiveData.hasObservers())
                    .append(" hasActiveObservers="), itemsLiveData.hasActiveObservers());
            itemsLiveData = null;
        }
        if (inSet) {
            WorkSpaceItemDaoImpl daoImpl = (WorkSpaceItemDaoImpl) CollectManager2.instance.database.workSpaceItemDao();
            // Only mapping_type 4 rows count here, the ones filterItemsByFolder and the category
            // counts leave out; rows are ordered pinned first, then newest.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE uuid in  (SELECT item_uuid FROM item_set_mapping WHERE set_uuid = ? AND mapping_type == 4) AND is_delete = 0 AND hide = 0  ORDER BY pinned_top DESC, create_time DESC", 1);
            if (setUuid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, setUuid);
            }
            // Reruns when either workspace_item or item_set_mapping changes.
            memoryLiveData = daoImpl.database.getInvalidationTracker()
                    .createLiveData(new String[]{"workspace_item", "item_set_mapping"}, new WorkSpaceQueryTask(daoImpl, query, 23));
        } else {
            Logger.info(TAG, "getMemoryNotInNowSet page===: " + pageCursorTime);
            // resetPage restores the cursor to its start value and marks more pages as available.
            if (resetPage) {
                hasMorePages = true;
                pageCursorTime = Integer.MAX_VALUE;
            }
            CollectManager2 manager = CollectManager2.instance;
            long cursorTime = pageCursorTime;
            HashSet<String> devices = new HashSet<>();
            // Only items from the "LOCAL" device are searched, with no type, package or time
            // filter.
            devices.add("LOCAL");
            memoryLiveData = manager.getSearchLiveData(keyword, new HashSet<>(), "", devices, false, new ArrayList<>(), 0, new HashSet<>(), 1, PAGE_SIZE, cursorTime);
        }
        LiveData source = memoryLiveData;
        Logger.info(TAG, "handleWorkSpaceItemToUiItem start: ");
        // Each result is mapped by WorkSpaceListMapper kind 1 and observed by the memory
        // dispatcher with the lifecycle owner.
        itemsLiveData = Transformations.map(source, (Function1) new WorkSpaceListMapper(this, 1)::map);
        itemsLiveData.observe(owner, memoryObserver);
    }

    public final void setHeaderEntity(WorkSpaceItemEntity workSpaceItemEntity) {
        this.headerEntity = workSpaceItemEntity;
    }

    public void setListType(LayoutMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setPackageStatListener(PackageStatsLoadedCallback packageStatListener) {
        this.packageStatListener = packageStatListener;
    }

    public void setTicketStatListener(TicketStatCallback ticketStatListener) {
        this.ticketStatListener = ticketStatListener;
    }

    /**
     * Runs CollectTaskCallable kind 2 over selectedKeys on the io scheduler, with ShowListCallback
     * kind 8 mapping the result on the main thread. It is cold: nothing runs until mergeItem or a
     * caller subscribes.
     */
    public final Observable buildDeleteTask() {
        CollectManager2 manager = CollectManager2.instance;
        Observable observable = Observable.fromCallable(new CollectTaskCallable(manager, selectedKeys, 2))
                .subscribeOn(Schedulers.io)
                .observeOn(MainScheduler.mainThread());
        return RxUtils.onAssembly(new MapFunction(observable, new ShowListCallback(this, 8), 1));
    }

    /**
     * get the selected item ids
     *
     * @return ids list
     */
    public final List<String> getSelectedItems() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(selectedKeys);
    }

    public final List getFilteredItems() {
        // Items of itemMap that pass FilterPredicates kind 0; the order follows the HashMap and is
        // not fixed.
        return (List) itemMap.values().stream().filter(new FilterPredicates(this, 0)).collect(Collectors.toList());
    }

    public final Observable loadFolderItems(String folderId, boolean flag) {
        CollectManager2 manager = CollectManager2.instance;
        // countByName runs on the io scheduler; FolderItemsFunction then continues on the main
        // thread with this view model, the flag and the folder id.
        Observable observable = Observable.fromCallable(() -> ((WorkSpaceItemDaoImpl) manager.database.workSpaceItemDao()).countByName(folderId))
                .subscribeOn(Schedulers.io)
                .observeOn(MainScheduler.mainThread());
        FolderItemsFunction function = new FolderItemsFunction(this, flag, folderId, 0);
        return observable.flatMap(function, Integer.MAX_VALUE, Observable.BUFFER_SIZE);
    }

    public final void fillFilterSets(HashSet<Integer> typeSet, HashSet<String> deviceSet, HashSet<Integer> singleSet) {
        // Without profile devices, only the type and from-type sets are filled; with them,
        // deviceSet also gets the value of each enabled device item.
        if (ProfileDeviceManager.getInstance(CollectCenterApplication.instance.getApplicationContext()).getDeviceItems().isEmpty()) {
            for (int i = 1; i < deviceFilterEntries.size(); i++) {
                KeyValueHolder s = deviceFilterEntries.get(i);
                if (s.enabled) {
                    // The last entry does not add its own index; it expands to the grouped types
                    // instead.
                    if (i != deviceFilterEntries.size() - 1) {
                        typeSet.add(s.index);
                    } else {
                        DocTypes.addGroupedTypes(typeSet);
                    }
                }
            }
            for (int i = 0; i < filterTypeEntries.size(); i++) {
                KeyValueHolder s = filterTypeEntries.get(i);
                if (s.enabled) {
                    singleSet.add(s.index);
                }
            }
        } else {
            int itemSize = deviceFilterEntries.size();
            int spcItemSize = ProfileDeviceManager.getInstance(CollectCenterApplication.instance.getApplicationContext()).getDeviceItems().size();
            for (int i = 1; i < itemSize; i++) {
                KeyValueHolder s = deviceFilterEntries.get(i);
                if (s.enabled) {
                    if (i != itemSize - 1) {
                        typeSet.add(s.index);
                    } else {
                        DocTypes.addGroupedTypes(typeSet);
                    }
                }
            }
            // i runs past the entry count, so i minus itemSize walks the device items from 0;
            // example: 6 entries and 2 devices gives i of 6 and 7, reading devices 0 and 1.
            for (int i = itemSize; i < itemSize + spcItemSize; i++) {
                KeyValueHolder s = (KeyValueHolder) ProfileDeviceManager.getInstance(CollectCenterApplication.instance.getApplicationContext()).getDeviceItems().get(i - itemSize);
                if (s.enabled) {
                    deviceSet.add(s.value);
                }
            }
            for (int i = 0; i < filterTypeEntries.size(); i++) {
                KeyValueHolder s = filterTypeEntries.get(i);
                if (s.enabled) {
                    singleSet.add(s.index);
                }
            }
        }
    }

    public final boolean hasAutoCollectSelected() {
        // True as soon as any selected key is a default guide item per GuidelinesUtils.
        for (String k : selectedKeys) {
            if (GuidelinesUtils.isDefaultGuideItem(k)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理工作空间项转换为UI项
     */
    private void handleWorkSpaceItemToUiItem(LifecycleOwner owner, LiveData lds, String searchKey) {
        Logger.info(TAG, "handleWorkSpaceItemToUiItem start: ");

        // 如果已经有 itemsLiveData，先移除旧的观察者
        if (itemsLiveData != null) {
            itemsLiveData.removeObserver(pageObserver);
            itemsLiveData = null;
        }

        // switchMap lets WorkSpaceListMapper kind 0 return a new LiveData for each raw list; only
        // the latest one feeds itemsLiveData.
        itemsLiveData = Transformations.switchMap(lds, (Function1) new WorkSpaceListMapper(this, 0)::map);

        itemsLiveData.observe(owner, pageObserver);
    }

    /**
     * 更新包统计信息
     */
    private void updatePackageStats(LifecycleOwner owner) {
        // Counts items per from_pkg across the whole workspace under the current type, device,
        // time and folder-kind rules; the keyword, folder and package filter play no part. Only
        // the workspace id and the time are bound; the type and device values are joined into the
        // SQL text.
        HashSet<Integer> finalFilterTypes = new HashSet<>(filterTypes);
        // 如果已经有包统计 LiveData，先移除旧的观察者
        if (packageStatLive != null) {
            packageStatLive.removeObserver(packageObserver);
            packageStatLive = null;
        }
        CollectManager2 manager = CollectManager2.instance;
        int days = recentDays;
        boolean isAutoCollect = autoCollectFlag;
        StringBuilder builder = new StringBuilder("SELECT from_pkg, COUNT(*) AS count FROM workspace_item WHERE pws_uuid=? AND is_delete=0 AND hide=0 AND parent_uuid!=2 AND from_pkg != \"\" AND from_pkg is not null");
        ArrayList<String> args = new ArrayList<>();
        args.add(manager.getPwsUuid());
        if (days > 0) {
            // 3 days gives update_time at or after now minus 259200000 ms; the paged query filters
            // on create_time instead.
            long sinceTime = System.currentTimeMillis() - days * 86400000L;
            builder.append(" AND (update_time >= ?)");
            args.add(String.valueOf(sinceTime));
        }
        HashSet fromTypes = new HashSet<>();
        fromTypes = isAutoCollect ? DocTypes.getAutoCollectFromTypes() : DocTypes.getDefaultFromTypes();
        String fromTypeText = TextUtils.join(",", fromTypes);
        HashSet<Integer> folderSubTypes = new HashSet<>();
        folderSubTypes.add(1);
        folderSubTypes.add(4);
        String subTypeText = TextUtils.join(",", folderSubTypes);
        // Type 7 items count only with sub type 1 or 4 in auto-collect mode, and only with other
        // sub types otherwise; every other item needs a from_type in the chosen set.
        if (isAutoCollect) {
            InlineHelpers.appendFour(builder, " AND ((item_type = 7 AND sub_item_type in(", subTypeText, ")) OR (item_type != 7 AND from_type in(",
                    fromTypeText);
            builder.append(")))");
        } else {
            InlineHelpers.appendFour(builder, " AND ((item_type = 7 AND sub_item_type not in(", subTypeText,
                    ")) OR (item_type != 7 AND from_type in(", fromTypeText);
            builder.append(")))");
        }
        if (!finalFilterTypes.isEmpty()) {
            String typeText = TextUtils.join(",", finalFilterTypes);
            // 1001 also admits type 1 items whose sub type is outside
            // DocTypes.getExcludedSubTypes.
            if (finalFilterTypes.contains(1001)) {
                String excludedSubTypes = TextUtils.join(",", DocTypes.getExcludedSubTypes());
                builder.append(" AND ((item_type in(1) AND sub_item_type not in(");
                builder.append(excludedSubTypes);
                builder.append(")) OR (item_type in(");
                builder.append(typeText);
                builder.append(")))");
            } else {
                StringFormatter.appendThree(builder, " AND (item_type in(", typeText, "))");
            }
        }
        if (!filterDevices.isEmpty()) {
            String deviceText = String.join(",", (Set) filterDevices.stream().map(new ExtractorFunction(7)).collect(Collectors.toSet()));
            // "LOCAL" in the device filter also admits rows with no device_udid.
            if (filterDevices.contains("LOCAL")) {
                StringFormatter.appendThree(builder, " AND (device_udid is null or device_udid in (", deviceText, "))");
            } else {
                StringFormatter.appendThree(builder, " AND device_udid in (", deviceText, ")");
            }
        }
        StringBuilder sqlBuilder = builder.append(" GROUP BY from_pkg ORDER BY count DESC");
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sqlBuilder.toString(), args.toArray());
        WorkSpaceItemDaoImpl daoImpl = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao();
        // Reruns whenever workspace_item changes; the result is ordered by count, highest first.
        packageStatLive = daoImpl.database.getInvalidationTracker()
                .createLiveData(new String[]{"workspace_item"}, new RawQueryCallable(daoImpl, query));
        // 添加新的观察者
        packageStatLive.observe(owner, packageObserver);
    }

    /**
     * 更新票券统计信息
     */
    private void updateTicketStatistics(LifecycleOwner owner) {
        // 如果已经有分类统计 livedata, 先移除旧的观察者
        if (categoryStatLive != null) {
            categoryStatLive.removeObserver(categoryObserver);
            categoryStatLive = null;
        }

        // Counts per memory_attach subCategory for the folder's items (mapping_type other than 4),
        // not deleted and not hidden, reran whenever any of the three tables changes.
        String setUuid = folderId;
        ItemSetMappingDao mappingDao = (ItemSetMappingDao) AppDatabase.getInstance(CollectCenterApplication.instance).itemSetMappingDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT m.subCategory AS category, COUNT(*) AS count FROM workspace_item w, (select * from item_set_mapping where set_uuid = ? AND mapping_type != 4) i, (select * from memory_attach) m where w.uuid = i.item_uuid AND m.dataId = i.item_uuid AND w.is_delete = 0 AND w.hide = 0 GROUP BY m.subCategory ORDER BY count DESC", 1);
        if (setUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, setUuid);
        }
        categoryStatLive = mappingDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"workspace_item", "item_set_mapping", "memory_attach"}, new MappingQueryCallable(mappingDao, query, 0));
        categoryStatLive.observe(owner, categoryObserver);
    }

    /**
     * 上报用户过滤操作
     */
    private void reportFilterToHighway() {
        CollectCenterApplication application = CollectCenterApplication.baseInstance;
        // Reports only when some filter is set. Package names become app labels: empty names and
        // packages that are not installed are skipped, and one package takes a fixed label from a
        // string resource.
        if (!filterTypes.isEmpty() || !filterDevices.isEmpty() || !filterPackages.isEmpty() || recentDays != 0) {
            int filtersTime = recentDays;
            List<String> fromPackages = new ArrayList<>();
            PackageManager pm = CollectCenterApplication.instance.getPackageManager();
            for (String fromPackage : filterPackages) {
                if (TextUtils.isEmpty(fromPackage)) {
                    continue;
                }
                String appName;
                if (TextUtils.equals(fromPackage, "com.hihonor.hnoffice")) {
                    // 该应用使用固定的显示名称
                    appName = CollectCenterApplication.instance.getString(R.string.honor_office);
                } else {
                    ApplicationInfo ai;
                    try {
                        ai = pm.getApplicationInfo(fromPackage, PackageManager.GET_META_DATA);
                        if (ai == null) {
                            continue;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    appName = pm.getApplicationLabel(ai).toString();
                }
                fromPackages.add(appName);
            }
            Logger.info("ReporterUtils", "reportUserFilterOperation operation:36");
            // Only packages were set and none resolved to a label, so nothing is sent.
            if (filterTypes.isEmpty() && (filterDevices == null || filterDevices.isEmpty()) && fromPackages.isEmpty() && filtersTime == 0) {
                Logger.info("ReporterUtils", "reportUserFilterOperation failed, none filter is set");
            } else {
                String typeText;
                if (!filterTypes.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    // Values are joined with "||"; example: types 3 and 5 give "3||5", in whatever
                    // order the HashSet yields.
                    for (Integer type : filterTypes) {
                        int value = type;
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append("||");
                        }
                        builder.append(value);
                    }
                    typeText = builder.toString();
                } else {
                    typeText = "";
                }
                String deviceText;
                if (filterDevices != null && !filterDevices.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (String device : filterDevices) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append("||");
                        }
                        builder.append(device);
                    }
                    deviceText = builder.toString();
                } else {
                    deviceText = "";
                }
                String packageText = !fromPackages.isEmpty() ? TextUtils.join("||", fromPackages) : "";
                HashMap<String, Object> params = new HashMap<>();
                // Device ids go under "uuid", types under "type", days under "time" and app labels
                // under "fromPackage", with operation 36.
                params.put("operation", 36);
                params.put("uuid", deviceText);
                params.put("type", typeText);
                params.put("time", filtersTime);
                params.put("fromPackage", packageText);
                ReportHelper.reportEvent(990710723, params, false);
            }
        }
    }
}
