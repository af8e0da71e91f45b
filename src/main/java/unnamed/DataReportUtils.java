/*
 * Builds analytics events as ordered string maps. Most methods add their own fields, append the
 * installed versions of two packages through addVersionInfo, and pass the map with an event id to
 * report, which runs the send on TaskExecutor. Other methods call HaReportUtil.report directly,
 * and those that read the Room database do so on the calling thread. Two helpers translate
 * internal type codes into reported codes. The lazily created instance owns a single-thread
 * scheduler that runs at most one pending deferred action, guarded by reportScheduled.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomDatabase;

public final class DataReportUtils {
    /**
     * Created on first use by getInstance.
     */
    public static DataReportUtils instance;
    /**
     * True while a scheduled action is pending; compareAndSet lets only one caller schedule until
     * something sets it back to false.
     */
    public final AtomicBoolean reportScheduled;
    public final ScheduledExecutorService scheduler;

    public DataReportUtils() {
        AtomicBoolean bool = new AtomicBoolean(false);
        // A single thread, so scheduled actions run one at a time in submission order; the thread
        // name identifies it in logs.
        ScheduledExecutorService delayState = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("DataReportUtils"));
        this.reportScheduled = bool;
        this.scheduler = delayState;
    }

    /**
     * Runs the report on the caller's thread, including its database reads, unlike
     * reportMainPageMemoryClickType, which posts to TaskExecutor.
     */
    public static void reportMainPageMemoryNow(@Nullable WorkSpaceItemEntity dbBean) {
        doReportMainPageMemoryClickType(dbBean);
    }

    public static void addVersionInfo(LinkedHashMap<String, String> linkedHashMap) {
        linkedHashMap.put("collectcenter_ver", AppUtils3.getPackageVersionName(CollectCenterApplication.baseInstance.getPackageName()));
        linkedHashMap.put("aipluginengine_ver", AppUtils3.getPackageVersionName("com.hihonor.aipluginengine"));
    }

    public static void putCategory(@NonNull String str, @NonNull LinkedHashMap<String, String> linkedHashMap) {
        // A missing record or an empty category is reported as the literal string "null", so the
        // key is always present.
        InformationRecord record = ((MemoryAttachDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao6()).getByDataId(str);
        if (record == null || TextUtils.isEmpty(record.category)) {
            linkedHashMap.put("category", "null");
        } else {
            linkedHashMap.put("category", record.category);
        }
    }

    /**
     * The first true flag wins, in the order 2, 3, 0, 1, and -1 when none is set. For example, an
     * intent with both the main-page and collection flags gives 0.
     */
    public static int getFromSource(@NonNull Intent intent) {
        int fromSource;
        boolean safeGetBooleanExtra = AppUtils3.safeGetBooleanExtra(intent, "preview_from_yoyo", false);
        boolean safeGetBooleanExtra2 = AppUtils3.safeGetBooleanExtra(intent, "is_from_capsule_operation", false);
        boolean safeGetBooleanExtra3 = AppUtils3.safeGetBooleanExtra(intent, "preview_from_main_page", false);
        boolean safeGetBooleanExtra4 = AppUtils3.safeGetBooleanExtra(intent, "preview_from_colection_page", false);
        int collectionSource = -1;
        if (safeGetBooleanExtra) {
            fromSource = 2;
        } else if (safeGetBooleanExtra2) {
            fromSource = 3;
        } else if (safeGetBooleanExtra3) {
            fromSource = 0;
        } else {
            if (safeGetBooleanExtra4) {
                collectionSource = 1;
            }
            fromSource = collectionSource;
        }
        return fromSource;
    }

    /**
     * The second check inside the class lock keeps two threads that race on the first call from
     * each creating an instance.
     */
    public static DataReportUtils getInstance() {
        if (instance == null) {
            synchronized (DataReportUtils.class) {
                if (instance == null) {
                    instance = new DataReportUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Runs two queries: the set uuids mapped to the item, then the names of those sets. It returns
     * "[]" when either list is empty, and otherwise the list's toString form, such as "[a, b]".
     */
    public static String getSetNamesJson(String itemUuid) {
        AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        ItemSetMappingDao dao5 = (ItemSetMappingDao) instance.getDao5();
        dao5.getClass();
        int i = 1;
        // A null uuid is bound as SQL NULL, which no row matches, because "= NULL" is never true.
        RoomSQLiteQuery f = RoomSQLiteQuery.acquire(1, "SELECT set_uuid FROM item_set_mapping WHERE item_uuid = ?");
        if (itemUuid == null) {
            f.bindNull(1);
        } else {
            f.bindString(1, itemUuid);
        }
        RoomDatabase roomDatabase = (RoomDatabase) dao5.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor c = AppUtils.queryCursor(roomDatabase, f);
        ArrayList arrayList;
        try {
            // The cursor is closed and the query released in finally, so a read failure does not
            // leak either.
            arrayList = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                arrayList.add(c.isNull(0) ? null : c.getString(0));
            }
        } finally {
            c.close();
            f.release();
        }
        if (arrayList.isEmpty()) {
            return "[]";
        }
        ItemSetDao dao4 = (ItemSetDao) instance.getDao4();
        dao4.getClass();
        StringBuilder b = new StringBuilder();
        b.append("SELECT name FROM item_set WHERE uuid in (");
        // appendSize's result is used as the argument count; the loop binds indexes from 1 upward,
        // so two set uuids go to positions 1 and 2.
        RoomSQLiteQuery f2 = RoomSQLiteQuery.acquire(MessageFormats.appendSize(arrayList, b, ")"), b.toString());
        for (String setUuid : (ArrayList<String>) arrayList) {
            if (setUuid == null) {
                f2.bindNull(i);
            } else {
                f2.bindString(i, setUuid);
            }
            i++;
        }
        RoomDatabase roomDatabase2 = (RoomDatabase) dao4.database;
        roomDatabase2.assertNotSuspendingTransaction();
        Cursor c2 = AppUtils.queryCursor(roomDatabase2, f2);
        ArrayList arrayList2;
        try {
            arrayList2 = new ArrayList(c2.getCount());
            while (c2.moveToNext()) {
                arrayList2.add(c2.isNull(0) ? null : c2.getString(0));
            }
        } finally {
            c2.close();
            f2.release();
        }
        return arrayList2.isEmpty() ? "[]" : arrayList2.toString();
    }

    /**
     * Both 4 and 16 map to 7, and any code not listed gives -1.
     */
    public static int mapFixedType(int i) {
        switch (i) {
            case 4:
                return 7;
            case 11:
                return 4;
            case 6:
                return 5;
            case 7:
                return 2;
            default:
                switch (i) {
                    case 13:
                        return 6;
                    case 14:
                        return 1;
                    case 15:
                        return 3;
                    case 16:
                        return 7;
                    default:
                        return -1;
                }
        }
    }

    /**
     * Maps 1→4, 2→1, 3→6, 4 and 18→5, 6→2, and anything else to -1.
     */
    public static int mapReportType(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4 && i != 18) {
                        return i != 6 ? -1 : 2;
                    }
                    return 5;
                }
                return 6;
            }
            return 1;
        }
        return 4;
    }

    /**
     * The send runs later on TaskExecutor through BackgroundTask6 in mode 21. The map is handed
     * over as is, so callers should not change it afterwards.
     */
    public static void report(String eventId, String onlinePkg, LinkedHashMap<String, String> map) {
        TaskExecutor.getInstance().execute(new BackgroundTask6(onlinePkg, map, eventId, 21));
    }

    /**
     * Sends type unchanged, and memory_size is always "1". reportMemoryOperationType is the
     * variant that maps the type first.
     */
    public static void reportMemoryOperation(int operation, String fromPkg, int type, String category, String subcategory) {
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("operation", String.valueOf(operation));
        sb.put("fromPkg", fromPkg);
        sb.put("type", String.valueOf(type));
        sb.put("category", category);
        sb.put("subcategory", subcategory);
        sb.put("memory_size", String.valueOf(1));
        addVersionInfo(sb);
        report("88140010105", "", sb);
    }

    /**
     * Sends an empty result; reportFixedResult uses the same event id with clickType 3 and a real
     * result.
     */
    public static void reportClickType(int clickType) {
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("clickType", String.valueOf(clickType));
        sb.put("result", "");
        addVersionInfo(sb);
        report("88140010115", "", sb);
    }

    /**
     * Returns silently for a null entity or an empty item uuid. putCategory and getSetNamesJson
     * query the database on the current thread.
     */
    private static void doReportMainPageMemoryClickType(@Nullable WorkSpaceItemEntity workSpaceItemEntity) {
        if (workSpaceItemEntity == null) {
            return;
        }
        String str = workSpaceItemEntity.item_uuid;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        putCategory(str, sb);
        sb.put("createTime", String.valueOf(workSpaceItemEntity.create_time));
        sb.put("fromActivity", workSpaceItemEntity.from_activity);
        sb.put("fromPkg", workSpaceItemEntity.from_pkg);
        sb.put("fromType", String.valueOf(workSpaceItemEntity.from_type));
        sb.put("title", workSpaceItemEntity.item_name);
        addVersionInfo(sb);
        if (!TextUtils.isEmpty(str)) {
            sb.put("set", getSetNamesJson(str));
        }
        ((HaReportUtil) HaReportUtil.getInstance()).getClass();
        HaReportUtil.report("88140010109", sb);
    }

    /**
     * clickType is fixed at 3, which separates these events from reportClickType calls under the
     * same event id.
     */
    public static void reportFixedResult(int fixedType, int code) {
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("clickType", String.valueOf(3));
        sb.put("fixedType", String.valueOf(fixedType));
        sb.put("result", String.valueOf(code));
        addVersionInfo(sb);
        report("88140010115", "", sb);
    }

    /**
     * j is the delay in milliseconds and z is passed to DeferredUiAction. A call made while an
     * action is pending is dropped, along with its delay and flag.
     */
    public final void scheduleReport(long j, boolean z) {
        if (reportScheduled.compareAndSet(false, true)) {
            scheduler.schedule(new DeferredUiAction(this, z, 1), j, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Schedules with a 3000 ms delay and the flag set to true.
     */
    public final void scheduleDefault() {
        scheduleReport(3000, true);
    }

    /**
     * Reports that a memory QA scene was opened: scene is "1" (main), "2" (collection), "3"
     * (single memory) or empty, result the outcome code.
     */
    public static void reportScene(String scene, String result) {
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("sceneType", scene);
        sb.put("result", result);
        addVersionInfo(sb);
        report("88140010113", "", sb);
    }

    /**
     * Uses the same event id as reportScene, but sends a clickType instead of a scene and result.
     */
    public static void reportClickAction(int clickType) {
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("clickType", String.valueOf(clickType));
        addVersionInfo(sb);
        report("88140010113", "", sb);
    }

    public static void reportPackageType(int type, String onlinePkg) {
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("type", String.valueOf(type));
        sb.put("packageName", onlinePkg);
        addVersionInfo(sb);
        report("88140010107", "", sb);
    }

    /**
     * Counts the visible, undeleted workspace items with a non-empty source package outside parent
     * 2, then the sets of type 3 or 6, then reads all set names. A count stays 0 when its cursor
     * has no row. All three reads and the report run on the caller's thread.
     */
    public static void reportMemoryStats() {
        AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) instance.getDao13();
        workSpaceItemDaoImpl.getClass();
        RoomSQLiteQuery f = RoomSQLiteQuery.acquire(0, "SELECT COUNT(*) FROM workspace_item WHERE is_delete=0 AND hide=0 AND parent_uuid!=2 AND from_pkg != \"\" AND from_pkg is not null");
        RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor c = AppUtils.queryCursor(roomDatabase, f);
        long memorySize = 0;
        try {
            if (c.moveToFirst()) {
                memorySize = c.getLong(0);
            }
        }
        finally {
            c.close();
            f.release();
        }

        ItemSetDao dao4 = (ItemSetDao) instance.getDao4();
        dao4.getClass();
        RoomSQLiteQuery f2 = RoomSQLiteQuery.acquire(0, "SELECT COUNT(*) FROM item_set WHERE type = 3 OR type = 6");
        RoomDatabase roomDatabase2 = (RoomDatabase) dao4.database;
        roomDatabase2.assertNotSuspendingTransaction();
        Cursor c2 = AppUtils.queryCursor(roomDatabase2, f2);
        long setSize = 0;
        try {
            if (c2.moveToFirst()) {
                setSize = c2.getLong(0);
            }
        }
        finally {
            c2.close();
            f2.release();
        }

        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("memorySize", String.valueOf(memorySize));
        sb.put("setSize", String.valueOf(setSize));
        ArrayList<String> strings = ((ItemSetDao) instance.getDao4()).getAllNames();
        addVersionInfo(sb);
        // The set names are sent in the list's toString form, such as "[a, b]".
        sb.put("setList", strings.toString());
        ((HaReportUtil) HaReportUtil.getInstance()).getClass();
        HaReportUtil.report("88140010114", sb);
    }

    /**
     * Same fields as reportMemoryOperation, but the type is mapped first; for example, 18 is
     * reported as 5.
     */
    public static void reportMemoryOperationType(int operation, String fromPkg, int type, String category, String subcategory) {
        int mappedType = mapReportType(type);
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        sb.put("operation", String.valueOf(operation));
        sb.put("fromPkg", fromPkg);
        sb.put("type", String.valueOf(mappedType));
        sb.put("category", category);
        sb.put("subcategory", subcategory);
        sb.put("memory_size", String.valueOf(1));
        addVersionInfo(sb);
        report("88140010105", "", sb);
    }

    /**
     * Returns without reporting for a null entity or an empty uuid. The item uuid is also passed
     * to report as its second argument.
     */
    public static void reportItemClick(@NonNull Intent intent, int clickType, @Nullable WorkSpaceItemEntity databaseBean) {
        if (databaseBean == null) {
            return;
        }
        String uuid = databaseBean.item_uuid;
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        int fromSource = getFromSource(intent);
        LinkedHashMap<String, String> sb = new LinkedHashMap<>();
        putCategory(uuid, sb);
        sb.put("createTime", String.valueOf(databaseBean.create_time));
        sb.put("fromActivity", databaseBean.from_activity);
        sb.put("fromPkg", databaseBean.from_pkg);
        sb.put("fromType", String.valueOf(databaseBean.from_type));
        sb.put("title", databaseBean.item_name);
        sb.put("from", String.valueOf(fromSource));
        sb.put("clickType", String.valueOf(clickType));
        addVersionInfo(sb);
        report("88140010111", databaseBean.item_uuid, sb);
    }

    /**
     * Reports a start only when the source-package extra equals one specific package, using
     * operation 30 and error code 0.
     */
    public static void reportStartFromYoyoManager(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String stringExtra = intent.getStringExtra("key_from_package");
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        if ("com.hihonor.magicvoice".equals(stringExtra)) {
            reportCollectCenterStart(30, 0, false);
        }
    }

    /**
     * The work runs later on TaskExecutor through PostRunnable in mode 5.
     */
    public static void reportIntentSource(@NonNull Intent intent, @NonNull String name, int i) {
        TaskExecutor.getInstance().execute(new PostRunnable(name, intent, i, 5));
    }

    public static void reportMainPageMemoryClickType(@Nullable WorkSpaceItemEntity workSpaceItemEntity) {
        TaskExecutor.getInstance().execute(new WorkSpaceTask(workSpaceItemEntity, 6));
    }

    /**
     * Logs the fields, then reports them with extractType fixed at "1" and a fixed destination
     * package, on the caller's thread.
     */
    public static void startDonateData(@NonNull DonateData donateData) {
        String valueOf = String.valueOf(donateData.fromOperation);
        String valueOf2 = String.valueOf(donateData.type);
        String valueOf3 = String.valueOf(donateData.action);
        String valueOf4 = String.valueOf(1);
        StringBuilder sb = new StringBuilder("reportDonateData fromOperation:");
        sb.append(valueOf);
        sb.append("fromPkg");
        String fromPkg = donateData.fromPkg;
        sb.append(fromPkg);
        sb.append(" type:");
        sb.append(valueOf2);
        sb.append(" memoryId:");
        String memoryId = donateData.memoryId;
        sb.append(memoryId);
        sb.append(" action:");
        sb.append(valueOf3);
        sb.append(" extractType:");
        sb.append(valueOf4);
        sb.append(" donateDstpkg:");
        sb.append("com.hihonor.brain");
        Logger4.info("DataReportUtils", sb.toString());
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fromOperation", valueOf);
        map.put("fromPkg", fromPkg);
        map.put("type", valueOf2);
        map.put("memoryId", memoryId);
        map.put("action", valueOf3);
        map.put("extractType", valueOf4);
        map.put("donateDstpkg", "com.hihonor.brain");
        map.put("category", donateData.category);
        map.put("subcategory", donateData.subcategory);
        addVersionInfo(map);
        ((HaReportUtil) HaReportUtil.getInstance()).getClass();
        HaReportUtil.report("88140010103", map);
    }

    public static void reportDataAsync(int operation, int code, boolean hasFile, String errorMsg) {
        TaskExecutor.getInstance().execute(new ReportOrScrollTask(operation, code, hasFile, errorMsg));
    }

    /**
     * Returns for a null activity or entity; otherwise it reports with click type 8, using the
     * activity's intent to derive the source.
     */
    public static void reportItemClickFromActivity(@Nullable FragmentActivity fragmentActivity, @Nullable WorkSpaceItemEntity workSpaceItemEntity) {
        if (fragmentActivity == null || workSpaceItemEntity == null) {
            return;
        }
        reportItemClick(fragmentActivity.getIntent(), 8, workSpaceItemEntity);
    }

    public static void reportAsyncFlags(int operation, int fromType, int itemType, String subType, boolean success) {
        // ReminderReportTask receives itemType before fromType, the reverse of this method's
        // parameter order.
        TaskExecutor.getInstance().execute(new ReminderReportTask(operation, itemType, fromType, subType, success));
    }

    public static void reportCollectCenterStart(int operation, int errorCode, boolean isReady) {
        // The operation is logged even when isReady then causes an early return without a report.
        MessageFormats.logInfoInt(operation, "reportStartCollectCenter operation:", "DataReportUtils");
        if (isReady) {
            Logger4.info("DataReportUtils", "CollectCenter is already started");
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("operation", String.valueOf(operation));
        map.put("errcode", String.valueOf(errorCode));
        addVersionInfo(map);
        ((HaReportUtil) HaReportUtil.getInstance()).getClass();
        HaReportUtil.report("88140010104", map);
    }
}
