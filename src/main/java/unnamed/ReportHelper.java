/*
 * Builds flat key/value telemetry payloads and sends each one through reportOnceEventWithMap. That
 * method turns the map into a brace-wrapped key:value string and passes it to HiViewEx, either
 * immediately or by content. Most report methods collect their fields from workspace items or
 * export records through shared helpers that join one value per non-null entry with "||", plus
 * getFrom's local/remote classification. Two static fields carry state between calls: setData
 * fills exportCache before reportExportElementNoData reads it, and exportStartTime times an
 * export; reportExportElementInternal resets both after it reports. reportStartCollectCenter
 * reports at most once per process by checking and then setting the application's isStarted flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.android.app.HiViewEx;
import com.hihonor.android.util.NoExtAPIException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractTaskBean;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Declared abstract and holds only static members, so it is used through the class name and never
 * instantiated.
 */
public abstract class ReportHelper {

    /**
     * Start time in milliseconds of the current export. Zero means unset, and
     * reportExportElementInternal then reports a timediff of 0. That method sets this back to 0
     * after every export report it sends.
     */
    public static long exportStartTime;

    /**
     * Raw map of untyped values. setData creates it lazily and fills it. reportExportElementNoData
     * reads the keys "operation", "selectedExportData", "package" and "from", checking each with
     * instanceof before casting. reportExportElementInternal replaces it with an empty map after
     * reporting.
     */
    public static HashMap exportCache;

    /**
     * Logs the operation and page number, then sends them as a deferred event through reportEvent.
     * An empty pageNum is dropped from the payload, leaving only operation.
     */
    public static void reportGuidelines(final int operation, final String pageNum) {
        Logger5.info("ReporterUtils", "reportGuidelinesOperation operation:" + operation + ";pageNum:"
                + pageNum);
        HashMap<String, Object> params = new HashMap<>();
        params.put("operation", operation);
        params.put("pagenum", pageNum);
        reportEvent(990710895, params, false);
    }

    /**
     * Uses the application context of CollectCenterApplication.baseInstance so callers without a
     * Context can report, and forwards everything else unchanged to reportOnceEventWithMap.
     */
    public static void reportEvent(final int eventId, HashMap<String, Object> params,
            final boolean isImmediately) {
        reportOnceEventWithMap(CollectCenterApplication.baseInstance.getApplicationContext(),
                eventId, params, isImmediately);
    }

    /**
     * Returns after a warning when context is null or params is empty, and a null params throws on
     * isEmpty. Otherwise it writes keys bare and non-string values through StringBuilder.append,
     * and trims string values and wraps them in double quotes. Entries are emitted in HashMap
     * iteration order, not insertion order. Example: {operation=1, pagenum=" p2 "} gives
     * {operation:1,pagenum:"p2"} or {pagenum:"p2",operation:1}.
     */
    public static void reportOnceEventWithMap(Context context, int eventId,
            HashMap<String, Object> params, boolean isImmediately) {
        if (context == null) {
            Logger5.warn("ReporterUtils", "reportOnceEventWithMap error");
            return;
        }

        if (params.isEmpty()) {
            Logger5.warn("ReporterUtils", "reportOnceEventWithMap map is null");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Entries with an empty key or a null value are skipped entirely, so a caller can put
            // optional fields unconditionally.
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            if (value instanceof String) {
                String valueStr = (String) value;
                // Empty strings are also skipped. Fields such as fileSize "" or a missing uuid
                // therefore vanish from the payload instead of appearing as empty quotes.
                if (TextUtils.isEmpty(valueStr)) {
                    continue;
                }
                stringBuilder.append(key)
                        .append(":")
                        .append("\"" + (TextUtils.isEmpty(valueStr) ? "" : valueStr.trim()) + "\"");
            } else {
                stringBuilder.append(key).append(":").append(value);
            }
            // Every kept entry is followed by a comma; the comma after the last entry is removed
            // once the loop ends.
            stringBuilder.append(",");
        }
        // A length of 1 means only "{" was written because every entry was skipped. Example:
        // {fileSuffix=null} sends nothing and logs the same warning as an empty map.
        if (stringBuilder.length() <= 1) {
            Logger5.warn("ReporterUtils", "reportOnceEventWithMap map is null");
            return;
        }
        // Removes the trailing comma left by the last kept entry. The check above guarantees at
        // least one entry was written.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append("}");
        String json = stringBuilder.toString();
        Context appContext = context.getApplicationContext();
        // At this point json always holds at least "{" plus one entry, so content always equals
        // json.
        String content = !TextUtils.isEmpty(json) ? json : "";
        try {
            // isImmediately selects byJson, which takes no context, while the deferred path uses
            // byContent with the application context. Both build the event that report sends.
            HiViewEx.report(isImmediately ? HiViewEx.byJson(eventId, json)
                    : HiViewEx.byContent(eventId, appContext, content));
        } catch (NoExtAPIException | NoClassDefFoundError e) {
            Logger5.error("ReporterUtils", "NoClassDefFoundError");
        }
    }

    /**
     * Does nothing unless the intent carries a data URI whose scheme is "showlist" or whose host
     * equals this activity's package name, and whose fromPackage query parameter matches one fixed
     * package. Only then does it report a start with operation 30 and a window change with
     * operation 20 and state -1.
     */
    public static void reportFromYoyo(FullScreenWindowActivity fullScreenWindow, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = IntentUtils.safeGetData(intent);
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();

        // Either condition on its own lets the URI through; the URI is rejected only when the
        // scheme differs and the host is not this package.
        if (!("showlist".equals(scheme) || fullScreenWindow.getPackageName().equals(
                host))) {
            return;
        }
        String fromPackage = uri.getQueryParameter("fromPackage");
        if ("com.hihonor.magicvoice".equals(fromPackage)) {
            Logger5.info("ReporterUtils", "report from YOYO");
            // The start event is still subject to the isStarted flag, so it can be skipped while
            // the window change event below is always sent.
            reportStartCollectCenter(30, 0);
            reportWindowChange(20, -1, 0);
        }
    }

    /**
     * Reports a preview only on large screens. It counts the foreground PreviewActivity instances
     * in freeform mode and adds one if the caller's own activity is freeform. Example: two
     * freeform previews in the foreground plus a freeform caller give number 3.
     */
    public static void reportPreviewAction(Context context,
            ArrayList<WorkSpaceItemEntity> caseDataList) {
        if (!ScreenUtils.isLargeScreen(context)) {
            Logger5.error("ReporterUtils", "reportPreviewAction failed, is not pad device");
            return;
        }

        if (context == null) {
            Logger5.error("ReporterUtils", "reportPreviewAction failed, context is null");
            return;
        }

        int number = 0;
        List<Activity> activityList = ActivityLifecycleListener.getInstance().foregroundActivities;
        if (!activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity instanceof PreviewActivity) {
                    if (DimenUtils.isFreeformMode(activity)) {
                        number += 1;
                    }
                }
            }
        }
        if (DimenUtils.isFreeformMode(DimenUtils.getActivityFromContext(context))) {
            number += 1;
        }

        // Defaults to 0. Split screen takes the getWindowType mapping for the caller's activity.
        // Freeform mode, when not split, gives 5 if TabLayoutUtils.tabMode is 2 and 2 otherwise.
        int windowTye = 0;

        if (DimenUtils.isInSplitScreen(DimenUtils.getActivityFromContext(context))) {
            windowTye = getWindowType(DimenUtils.getActivityFromContext(context));
        } else if (DimenUtils.isFreeformMode(DimenUtils.getActivityFromContext(context))) {
            windowTye = TabLayoutUtils.tabMode == 2 ? 5 : 2;
        }

        String type = "";
        String uuid;
        String subType;
        String pkg;
        String pkgType;
        int from;
        // type is computed only for a non-empty list. The other helpers return "" for an empty
        // list themselves, and getFrom returns -1.
        if (!caseDataList.isEmpty()) {
            type = getItemTypes(caseDataList);
        }
        uuid = getUuids(caseDataList);
        subType = getSubItemTypes(caseDataList);

        pkg = getFromPackage(caseDataList);
        pkgType = getFromType(caseDataList);
        from = getFrom(caseDataList);

        // Empty strings produced for an empty list are dropped by reportOnceEventWithMap, so an
        // empty selection reports only number, from and windowType.
        HashMap<String, Object> operationMap = new HashMap<>();
        operationMap.put("number", number);
        operationMap.put("from", from);
        operationMap.put("type", type);
        operationMap.put("subType", subType);
        operationMap.put("uuid", uuid);
        operationMap.put("windowType", windowTye);
        operationMap.put("fromPackage", pkg);
        operationMap.put("fromType", pkgType);

        reportEvent(990710808, operationMap, false);
    }

    /**
     * Wraps the four arguments in a BackgroundTask5 and hands it to the TaskExecutor singleton. It
     * returns before the task runs, so the work happens off the calling thread.
     */
    public static void postBackgroundTask(int type, String typeDes, String des, String address) {
        // Reports the set operation on the shared background executor rather than the calling thread.
        TaskExecutor.getInstance().post(new BackgroundTask5(typeDes, type, des, address));
    }

    /**
     * Logs the operation and sends the seven fields with the given context. A null context only
     * logs a warning, and null or empty errcode or uuid strings are left out of the payload.
     */
    public static void reportSetOperation(CollectCenterApplication context, int operation,
            String errCodeInfo, int hasRule, int setType, String itemUuid, String setUuid,
            int number) {
        Logger5.info("ReporterUtils",
                "reportSetOperation operation:" + operation + " errCode:" + errCodeInfo
                        + " hasRule:" + hasRule + " setType:" + setType + " num:" + number);
        HashMap<String, Object> operationMap = new HashMap<>();
        operationMap.put("operation", operation);
        operationMap.put("errcode", errCodeInfo);
        operationMap.put("hasrule", hasRule);
        operationMap.put("settype", setType);
        operationMap.put("itemuuid", itemUuid);
        operationMap.put("setuuid", setUuid);
        operationMap.put("num", number);

        reportOnceEventWithMap(context, 990710940, operationMap, false);
    }

    /**
     * Reports the outcome of creating (operation 1) or editing (3) a collection: errCode "0" for
     * success, else the failed check. Rule and type are not known here and go as -1.
     */
    public static void reportCreateResult(int operation, String setUuid, String errCode, String itemUuid) {
        // Always reports through the application instance, with hasrule and settype set to -1 and
        // num to 0, so no database count is made on this path.
        reportSetOperation(CollectCenterApplication.baseInstance, operation, errCode, -1, -1, itemUuid, setUuid, 0);
    }

    /**
     * A null setEntity still produces an event, with -1 placeholders and empty uuids that are then
     * dropped. Otherwise hasRule is 2 when rule equals name and 1 when it does not.
     * TextUtils.equals treats two nulls as equal, so both null also gives 2. A negative number
     * makes it count the set's items from the database before reporting.
     */
    public static void reportSetOperationWithEntity(CollectCenterApplication context,
            ItemSetEntity setEntity, int operation, String errCodeInfo, String itemUuid,
            int number) {
        if (context == null) {
            Logger5.warn("ReporterUtils", "reportSetOperation error");
            return;
        }

        if (setEntity == null) {
            Logger5.warn("ReporterUtils", "reportSetOperation setEntity is null");
            reportSetOperation(context, operation, errCodeInfo, -1, -1, "", "", 0);
            return;
        }

        int hasRule = TextUtils.equals(setEntity.rule, setEntity.name) ? 2 : 1;
        int setType = setEntity.type;
        String setUuid = setEntity.uuid;
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        // A negative number means the caller left the count to this method. Zero or a positive
        // value is reported as passed, with no query.
        if (number < 0) {
            // Count the visible, non-deleted items mapped to this set
            ItemSetMappingDao mappingDao = (ItemSetMappingDao) appDatabase.itemSetMappingDao();
            // One bind argument. Mapping rows with mapping_type 4 are excluded from the join. A
            // null setUuid is bound as NULL, and since "= NULL" matches no row in SQL, the count
            // is then 0.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1,
                    "SELECT COUNT(*) FROM workspace_item w, (SELECT * FROM item_set_mapping WHERE set_uuid = ? AND mapping_type != 4) i WHERE w.uuid = i.item_uuid   AND w.is_delete = 0   AND w.hide = 0");
            if (setUuid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, setUuid);
            }
            RoomDatabase roomDatabase = mappingDao.database;
            // The query runs synchronously on the calling thread through AppUtils.queryCursor.
            // Room's check here throws if the call happens inside a suspending transaction.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
            try {
                // COUNT(*) always yields one row, but an empty cursor still falls back to 0 rather
                // than failing.
                number = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                // Closing the cursor and releasing the query in finally returns the
                // RoomSQLiteQuery to Room's pool even if reading the count throws.
                cursor.close();
                query.release();
            }
        }
        reportSetOperation(context, operation, errCodeInfo, hasRule, setType, itemUuid, setUuid,
                number);
    }

    /**
     * Sends a position event under the same event id as reportWindowChange. state is fixed at 1
     * and errcode at 0, and locationy is passed as a long.
     */
    public static void reportSideBarPosition(int operation, int locationx, long locationy) {
        Logger5.info("ReporterUtils", "reportSideBarPosition operation:" + operation + ";code:0"
                + ";subCode:" + locationx + ";" + "time:" + locationy);
        HashMap<String, Object> operationMap = new HashMap<>();
        operationMap.put("operation", operation);
        operationMap.put("state", 1);
        operationMap.put("locationx", locationx);
        operationMap.put("locationy", locationy);
        operationMap.put("errcode", 0);

        reportEvent(990710784, operationMap, false);
    }

    /**
     * Reads the application's isStarted flag as isBgStart. Once any start has been reported, later
     * calls in the same process send nothing.
     */
    public static void reportStartCollectCenter(int operation, int status) {
        reportStartCollectCenterInternal(operation, status,
                CollectCenterApplication.baseInstance.isStarted);
    }

    /**
     * When isBgStart is true it returns straight after logging. So whenever the event is sent,
     * DataReportUtils.reportCollectCenterStart always receives false for isBgStart.
     */
    public static void reportStartCollectCenterInternal(int operation, int status, boolean isBgStart) {
        Logger5.info("ReporterUtils", "ReportStartCollectCenter operation:" + operation);
        if (isBgStart) {
            Logger5.info("ReporterUtils", "CollectCenter is already started");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("operation", operation);
        params.put("errcode", status);
        params.put("apkId", DeviceIdUtils.getApkId());
        reportEvent(990710722, params, false);
        // Set after the event is queued so that every later reportStartCollectCenter call in this
        // process is skipped.
        CollectCenterApplication.baseInstance.isStarted = true;
        DataReportUtils.reportCollectCenterStart(operation, status, isBgStart);
    }

    /**
     * Passes operation into the windowTye slot, which becomes the "operation" field. type goes
     * into the winType slot, which is used only when itemList is empty. fileSize, winUuid and the
     * finger item type are empty and drop out of the payload.
     */
    public static void reportUserCollectingNoSize(int errCode, int operation, int type, String pkg,
            String activity, List<WorkSpaceItemEntity> itemList) {
        Logger5.info("ReporterUtils", "reportUserCollecting start, Does not contain file size");
        reportUserCollectingInternal(CollectCenterApplication.baseInstance.getApplicationContext(),
                itemList, pkg, errCode, activity, operation, type, "", "", "");
    }

    /**
     * Uses a new empty list, so the reported type is the string "2", number is 0, subType is empty
     * and uuid comes from workSpace. windowTye fills the "operation" field.
     */
    public static void reportUserCollectingWithWorkSpace(Context context, String pkg, int errCode,
            String activity, int windowTye, String workSpace) {
        Logger5.info("ReporterUtils",
                "reportUserCollecting start, Does not contain file size and work space");
        reportUserCollectingInternal(context, new ArrayList<>(), pkg, errCode, activity, windowTye,
                2, "", workSpace, "");
    }

    /**
     * Sends operation 22. Because winType is -1, an empty caseDataList reports type "-1".
     */
    public static void reportUserCollecting(Context context, ArrayList<WorkSpaceItemEntity> caseDataList, String pkgName,
        int errCode, String activityName) {
        Logger5.info("ReporterUtils", "reportUserCollecting start, Does not contain file size");
        reportUserCollectingInternal(context, caseDataList, pkgName, errCode, activityName,
            22, -1, "", "", "");
    }

    /**
     * A null list logs and returns without an event. An empty list reports winType as text for
     * type, and when the joined uuids are empty, winUuid is used instead. Example: empty list,
     * winType 2 and winUuid "w1" give type "2", uuid "w1", number 0, with subType dropped.
     */
    public static void reportUserCollectingInternal(Context context, List<WorkSpaceItemEntity> caseDataList,
        String pkgName, int errCode, String activityName, int windowTye, int winType, String fileSize,
        String winUuid, String collectFingerItemType) {
        Logger5.info("ReporterUtils", "reportUserCollecting start");
        if (caseDataList == null) {
            Logger5.info("ReporterUtils", "reportUserCollecting failed, itemList is null");
            return;
        }
        String itemTypes;
        String uuidString;
        String subTypeItem;
        if (caseDataList.isEmpty()) {
            itemTypes = String.valueOf(winType);
        } else {
            itemTypes = getItemTypes(caseDataList);
        }
        uuidString = getUuids(caseDataList);
        if (TextUtils.isEmpty(uuidString)) {
            // A null winUuid becomes "", which reportOnceEventWithMap then omits.
            uuidString = winUuid != null ? winUuid : "";
        }
        // A non-empty collectFingerItemType replaces the per-item sub types entirely; otherwise
        // they are joined from the list.
        if (TextUtils.isEmpty(collectFingerItemType)) {
            subTypeItem = getSubItemTypes(caseDataList);
        } else {
            subTypeItem = collectFingerItemType;
        }
        HashMap<String, Object> operationMap = new HashMap<>();
        operationMap.put("type", itemTypes);
        operationMap.put("package", pkgName);
        // size() counts null entries too, while the joined fields skip them. Example: [a, null]
        // gives number 2 but only one uuid.
        operationMap.put("number", caseDataList.size());
        operationMap.put("errcode", errCode);
        operationMap.put("activity", activityName);
        // The windowTye parameter is stored under "operation"; the window type itself is not part
        // of this event.
        operationMap.put("operation", windowTye);
        operationMap.put("subType", subTypeItem);
        operationMap.put("uuid", uuidString);
        operationMap.put("fileSize", fileSize);

        reportOnceEventWithMap(context, 990710757, operationMap, false);
    }

    /**
     * Returns without an event for a null list. from is worked out inline the same way getFrom
     * does it for workspace items: 1 if any non-null entry has a device_udid, 0 if all non-null
     * entries are local, and -1 for an empty or all-null list. Example: udids ["", "x"] give from
     * 1.
     */
    public static void reportUserElementAction(List<ExportData> selectedExportData, int operation,
            int errCode, int windowType) {
        Logger5.info("ReporterUtils",
                "reportUserElementAction operation:" + operation + "; errCode:" + errCode);
        if (selectedExportData == null) {
            Logger5.info("ReporterUtils", "reportUserCollecting failed, itemList is null");
            return;
        }
        String itemTypes = "";
        if (!selectedExportData.isEmpty()) {
            itemTypes = getExportItemTypes(selectedExportData);
        }
        String uuidString = getExportUuids(selectedExportData);
        String subType = getSubTypes(selectedExportData);

        String pkg = getExportFromPackages(selectedExportData);
        String pkgType = getExportFromTypes(selectedExportData);
        int from = -1;

        HashMap<String, Object> operationMap = new HashMap<>();

        if (selectedExportData.isEmpty()) {
            Logger5.info("ReporterUtils", "getFrom failed itemList is null");
        } else {
            boolean hasLocal = false;
            boolean hasCollabWindow = false;
            for (int i = 0; i < selectedExportData.size(); i++) {
                if (selectedExportData.get(i) != null) {
                    if (TextUtils.isEmpty(selectedExportData.get(i).device_udid)) {
                        hasLocal = true;
                    } else {
                        hasCollabWindow = true;
                    }
                }
            }
            if (hasCollabWindow) {
                from = 1;
            } else if (hasLocal) {
                from = 0;
            }
        }

        operationMap.put("operation", operation);
        operationMap.put("errcode", errCode);
        operationMap.put("from", from);
        operationMap.put("type", itemTypes);
        operationMap.put("subType", subType);
        operationMap.put("uuid", uuidString);
        operationMap.put("windowType", windowType);
        operationMap.put("fromPackage", pkg);
        operationMap.put("fromType", pkgType);
        // currentColumns carries TabLayoutUtils.tabMode only for windowType 2; every other window
        // type reports 0.
        if (windowType == 2) {
            operationMap.put("currentColumns", TabLayoutUtils.tabMode);
        } else {
            operationMap.put("currentColumns", 0);
        }
        reportEvent(990710723, operationMap, false);
    }

    /**
     * Sends the same event as reportUserElementAction but builds it from workspace items through
     * getItemTypes, getUuids and getFrom. The winType parameter goes into "operation". A null list
     * logs and returns without an event.
     */
    public static void reportUserElementActionWithFrom(List<WorkSpaceItemEntity> wsItemList,
            int winType, int errCode, int windowType) {
        Logger5.info("ReporterUtils", "reportUserElementAction operation:" + winType);
        if (wsItemList == null) {
            Logger5.info("ReporterUtils", "reportUserCollecting failed, itemList is null");
            return;
        }
        String itemTypes = "";
        if (!wsItemList.isEmpty()) {
            itemTypes = getItemTypes(wsItemList);
        }
        String uuidString = getUuids(wsItemList);
        String subType = getSubItemTypes(wsItemList);

        String pkg = getFromPackage(wsItemList);
        String pkgType = getFromType(wsItemList);

        int from = getFrom(wsItemList);

        HashMap<String, Object> operationMap = new HashMap<>();
        operationMap.put("operation", winType);
        operationMap.put("errcode", errCode);
        operationMap.put("from", from);
        operationMap.put("type", itemTypes);
        operationMap.put("subType", subType);
        operationMap.put("uuid", uuidString);
        operationMap.put("windowType", windowType);
        operationMap.put("fromPackage", pkg);
        operationMap.put("fromType", pkgType);
        if (windowType == 2) {
            operationMap.put("currentColumns", TabLayoutUtils.tabMode);
        } else {
            operationMap.put("currentColumns", 0);
        }
        reportEvent(990710723, operationMap, false);
    }

    /**
     * Sends the operation and switch type with errcode fixed at 0 as a deferred event.
     */
    public static void reportUserSwitchAction(int operation, int switchType) {
        Logger5.info("ReporterUtils", "reportUserSwitchAction operation:" + operation);
        HashMap<String, Object> operationMap = new HashMap<>();
        operationMap.put("operation", operation);
        operationMap.put("switch", switchType);
        operationMap.put("errcode", 0);

        reportEvent(990710759, operationMap, false);
    }

    /**
     * On large screens a windowType of 2 is rewritten to 5 when TabLayoutUtils.tabMode is 2. Other
     * values, and all values on smaller screens, are sent unchanged as "state". Example: large
     * screen, tabMode 2, windowType 2 gives state 5.
     */
    public static void reportWindowChange(int operation, int windowType, int code) {
        Logger5.info("ReporterUtils", MessageFormats.buildMessage(operation, "reportWindowChange operation:",
                code, ";code:", ";state:").append(windowType).toString());

        if (ScreenUtils.isLargeScreen(
                CollectCenterApplication.baseInstance.getApplicationContext())) {
            if (windowType == 2) {
                windowType = TabLayoutUtils.tabMode == 2 ? 5 : 2;
            }
        }

        HashMap<String, Object> winMap = new HashMap<>();
        winMap.put("operation", operation);
        winMap.put("state", windowType);
        winMap.put("errcode", code);

        reportEvent(990710784, winMap, false);
    }

    /**
     * size and scale are fixed strings. "" + 0.0F yields "0.0", so scale is always "0.0,0.0" and
     * size is "0*0".
     */
    public static void reportCurrentStatus(int status) {
        HashMap<String, Object> statusMap = new HashMap<>();
        statusMap.put("currentstatus", status);
        statusMap.put("size", "0*0");
        statusMap.put("scale", "" + 0.0F + "," + 0.0F);

        reportEvent(990710725, statusMap, false);
    }

    /**
     * Creates exportCache on first use. A repeated key overwrites its earlier value. The cache
     * lasts until reportExportElementInternal replaces it after an export report.
     */
    public static void setData(Object object, String key) {
        if (exportCache == null) {
            exportCache = new HashMap<>();
        }
        exportCache.put(key, object);
    }

    /**
     * Copies the listed fields from each mini entity into a new WorkSpaceItemEntity; fields not
     * listed keep their defaults. A null mini still adds an empty entity, so the output size
     * always equals the input size. A null list throws on isEmpty.
     */
    public static ArrayList<WorkSpaceItemEntity> toWorkSpaceItemEntities(
            ArrayList<WorkSpaceItemEntityMini> entityMini) {
        if (entityMini.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<WorkSpaceItemEntity> entities = new ArrayList<>();
        for (WorkSpaceItemEntityMini mini : entityMini) {
            WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
            if (mini != null) {
                workSpaceItemEntity.item_uuid = mini.item_uuid;
                workSpaceItemEntity.item_type = mini.item_type;
                workSpaceItemEntity.sub_item_type = mini.sub_item_type;
                workSpaceItemEntity.item_name = mini.item_name;
                workSpaceItemEntity.parent_uuid = mini.parent_uuid;
                workSpaceItemEntity.path = mini.path;
                workSpaceItemEntity.uri = mini.uri;
                workSpaceItemEntity.text = mini.text;
                workSpaceItemEntity.from_type = mini.from_type;
                workSpaceItemEntity.from_pkg = mini.from_pkg;
                workSpaceItemEntity.is_delete = mini.is_delete;
                workSpaceItemEntity.device_udid = mini.device_udid;
                workSpaceItemEntity.mDirty = mini.mDirty;
                workSpaceItemEntity.mIndexTime = mini.mIndexTime;
                workSpaceItemEntity.note_uuid = mini.note_uuid;
            }
            entities.add(workSpaceItemEntity);
        }
        return entities;
    }

    /**
     * Returns 1 if any non-null item has a non-empty device_udid, otherwise 0 if at least one
     * non-null item exists, and -1 for a null, empty or all-null list. Example: udids [null,
     * "abc"] give 1 and ["", null] give 0.
     */
    public static int getFrom(List<WorkSpaceItemEntity> selectedExportData) {
        if (selectedExportData == null || selectedExportData.isEmpty()) {
            Logger5.info("ReporterUtils", "getFrom failed itemList is null");
            return -1;
        }

        boolean hasLocal = false;
        boolean hasCollabWindow = false;
        int from = -1;
        for (int i = 0; i < selectedExportData.size(); i++) {
            if (selectedExportData.get(i) != null) {
                if (TextUtils.isEmpty(selectedExportData.get(i).device_udid)) {
                    hasLocal = true;
                } else {
                    hasCollabWindow = true;
                }
            }
        }
        if (hasCollabWindow) {
            from = 1;
        } else if (hasLocal) {
            from = 0;
        }
        return from;
    }

    /**
     * Joins one package name per non-null item with "||". For item_type 5 with an empty from_pkg
     * and a non-null from_desc, it reads "from_app_package_name" from from_desc instead. A
     * separator is added only when the builder is already non-empty, so leading empty names
     * collapse: ["", "a"] gives "a", while ["a", ""] gives "a||".
     */
    public static String getFromPackage(List<WorkSpaceItemEntity> collectData) {
        if (collectData == null || collectData.isEmpty()) {
            return "";
        }
        StringBuilder pkg = new StringBuilder();
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i) != null) {
                if (!TextUtils.isEmpty(pkg)) {
                    pkg.append("||");
                }
                String pkgName = collectData.get(i).from_pkg;
                if (TextUtils.isEmpty(pkgName)
                        && collectData.get(i).item_type == 5
                        && collectData.get(i).from_desc != null) {
                    pkgName = UiUtils.getJsonString(collectData.get(i).from_desc,
                            "from_app_package_name");
                }
                // A null pkgName is appended by StringBuilder as the text "null", which also makes
                // later entries get a separator.
                pkg.append(pkgName);
            }
        }
        return pkg.toString();
    }

    /**
     * Joins from_pkg of each non-null export entry with "||", with no fallback lookup. Leading
     * empty values collapse in the same way as in getFromPackage.
     */
    public static String getExportFromPackages(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.isEmpty()) {
            return "";
        }
        StringBuilder pkg = new StringBuilder();
        for (int i = 0; i < exportDataList.size(); i++) {
            if (exportDataList.get(i) != null) {
                if (!TextUtils.isEmpty(pkg)) {
                    pkg.append("||");
                }
                pkg.append(exportDataList.get(i).from_pkg);
            }
        }
        return pkg.toString();
    }

    /**
     * Joins the text form of each non-null item's from_type with "||"; it returns "" for a null or
     * empty list.
     */
    public static String getFromType(List<WorkSpaceItemEntity> collectData) {
        if (collectData == null || collectData.isEmpty()) {
            return "";
        }
        StringBuilder pkgType = new StringBuilder();
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i) != null) {
                if (!TextUtils.isEmpty(pkgType)) {
                    pkgType.append("||");
                }
                pkgType.append(collectData.get(i).from_type);
            }
        }
        return pkgType.toString();
    }

    /**
     * Export version of getFromType. The separator is written only after something has already
     * been appended, so an empty first value adds no leading "||".
     */
    public static String getExportFromTypes(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.isEmpty()) {
            return "";
        }
        StringBuilder fromType = new StringBuilder();
        for (int i = 0; i < exportDataList.size(); i++) {
            if (exportDataList.get(i) != null) {
                if (!TextUtils.isEmpty(fromType)) {
                    fromType.append("||");
                }
                fromType.append(exportDataList.get(i).from_type);
            }
        }
        return fromType.toString();
    }

    /**
     * Joins item_uuid of each non-null item with "||". Example: items with uuids a, null entry, b
     * give "a||b". A null or empty list gives "", which the payload then omits.
     */
    public static String getUuids(List<WorkSpaceItemEntity> collectData) {
        if (collectData == null || collectData.isEmpty()) {
            return "";
        }
        StringBuilder uuid = new StringBuilder();
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i) != null) {
                if (!TextUtils.isEmpty(uuid)) {
                    uuid.append("||");
                }
                uuid.append(collectData.get(i).item_uuid);
            }
        }
        return uuid.toString();
    }

    /**
     * Joins the uuid of each non-null export entry with "||"; a null or empty list gives "".
     */
    public static String getExportUuids(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.isEmpty()) {
            return "";
        }
        StringBuilder uuid = new StringBuilder();
        for (int i = 0; i < exportDataList.size(); i++) {
            if (exportDataList.get(i) != null) {
                if (!TextUtils.isEmpty(uuid)) {
                    uuid.append("||");
                }
                uuid.append(exportDataList.get(i).uuid);
            }
        }
        return uuid.toString();
    }

    /**
     * 注意：这里的memoryCategory按照国际化的字符串存在，需要把其转换为reporter要上报的数字
     */
    public static int getMemoryCategoryType(String memoryCategory) {
        // Compares against seven localized category strings in a fixed order and returns 1 to 7
        // for the first match. If two resources resolve to the same text, the earlier one wins.
        Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
        if (TextUtils.equals(
                appContext.getString(StringResources.memory_category_undo),
                memoryCategory)) {
            return 1;
        }

        if (TextUtils.equals(appContext.getString(
                        StringResources.memory_category_contact),
                memoryCategory)) {
            return 2;
        }

        if (TextUtils.equals(appContext.getString(
                        StringResources.memory_category_ticket),
                memoryCategory)) {
            return 3;
        }

        if (TextUtils.equals(appContext.getString(
                        StringResources.memory_category_location),
                memoryCategory)) {
            return 4;
        }

        if (TextUtils.equals(appContext.getString(
                        StringResources.memory_category_account),
                memoryCategory)) {
            return 5;
        }

        if (TextUtils.equals(appContext.getString(
                        StringResources.memory_category_card),
                memoryCategory)) {
            return 6;
        }
        if (TextUtils.equals(appContext.getString(
                        StringResources.memory_category_important_date),
                memoryCategory)) {
            return 7;
        }
        // A fixed literal that is not a resource is checked last and maps to 8. Anything else,
        // including null, returns 0.
        if (TextUtils.equals("事务", memoryCategory)) {
            return 8;
        }
        return 0;
    }

    /**
     * Joins the text form of sub_item_type for each non-null item with "||", in list order.
     */
    public static String getSubItemTypes(List<WorkSpaceItemEntity> collectData) {
        if (collectData == null || collectData.isEmpty()) {
            return "";
        }
        StringBuilder subType = new StringBuilder();
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i) != null) {
                if (!TextUtils.isEmpty(subType)) {
                    subType.append("||");
                }
                subType.append(collectData.get(i).sub_item_type);
            }
        }
        return subType.toString();
    }

    /**
     * Joins sub_type of each non-null export entry with "||"; a null or empty list gives "".
     */
    public static String getSubTypes(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.isEmpty()) {
            return "";
        }
        StringBuilder subType = new StringBuilder();
        for (int i = 0; i < exportDataList.size(); i++) {
            if (exportDataList.get(i) != null) {
                if (!TextUtils.isEmpty(subType)) {
                    subType.append("||");
                }
                subType.append(exportDataList.get(i).sub_type);
            }
        }
        return subType.toString();
    }

    /**
     * Joins the text form of item_type for each non-null item with "||". Example: types 1, 5 give
     * "1||5".
     */
    public static String getItemTypes(List<WorkSpaceItemEntity> collectData) {
        if (collectData == null || collectData.isEmpty()) {
            return "";
        }
        StringBuilder itemType = new StringBuilder();
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i) != null) {
                if (!TextUtils.isEmpty(itemType)) {
                    itemType.append("||");
                }
                itemType.append(collectData.get(i).item_type);
            }
        }
        return itemType.toString();
    }

    /**
     * Joins item_type of each non-null export entry with "||"; the result is the "type" field of
     * export and element events.
     */
    public static String getExportItemTypes(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.isEmpty()) {
            return "";
        }
        StringBuilder itemType = new StringBuilder();
        for (int i = 0; i < exportDataList.size(); i++) {
            if (exportDataList.get(i) != null) {
                if (!TextUtils.isEmpty(itemType)) {
                    itemType.append("||");
                }
                itemType.append(exportDataList.get(i).item_type);
            }
        }
        return itemType.toString();
    }

    /**
     * A null activity gives 2 when SmallWindowManager reports a floating state, and -1 otherwise.
     * For an activity, the mode from DimenUtils maps as 0 or 1 to 0, 100 to 3, 101 to 4, 102 to 2,
     * and anything else to -1.
     */
    public static int getWindowType(Activity activity) {
        if (activity == null) {
            if (SmallWindowManager.INSTANCE.isFloatState()) {
                Logger3.debug("ReporterUtils", "getWindowType is floating window");
                return 2;
            }
            return -1;
        }

        int windowType = DimenUtils.getWindowMode(activity);
        switch (windowType) {
            case 0:
            case 1:
                windowType = 0;
                break;
            case 100:
                windowType = 3;
                break;
            case 101:
                windowType = 4;
                break;
            case 102:
                windowType = 2;
                break;
            default:
                windowType = -1;
        }
        return windowType;
    }

    /**
     * Loads the item synchronously by uuid; an empty uuid or a missing item ends without an event.
     * An empty StatusArray sends one event whose empty category is dropped. Otherwise each
     * qualifying category in the JSON array becomes a separate event.
     */
    public static void reportCollectCategory(int operation, String itemUuid, String errCodeInfo,
            String StatusArray) {
        Context context = CollectCenterApplication.baseInstance;
        if (TextUtils.isEmpty(itemUuid)) {
            Logger5.warn("ReporterUtils", "reportCollectCategory itemUuid is null");
            return;
        }
        WorkSpaceItemDao dao = (WorkSpaceItemDao) AppDatabase.getInstance(context).workSpaceItemDao();
        WorkSpaceItemEntity itemEntity = dao.getItemByUuid(itemUuid);
        if (itemEntity == null) {
            Logger5.warn("ReporterUtils", "reportCollectCategory itemEntity is null");
            return;
        }
        int itemType = itemEntity.item_type;
        int subType = itemEntity.sub_item_type;
        String packageName = itemEntity.from_pkg;
        String activityName = itemEntity.from_activity;

        if (TextUtils.isEmpty(StatusArray)) {
            reportCollectCategoryInternal(context, operation, errCodeInfo, itemUuid, itemType,
                    subType, packageName, activityName, "");
            return;
        }

        try {
            JSONArray categoryJsonArray = new JSONArray(StatusArray);
            // At most the first three categories are reported
            for (int j = 0; j < categoryJsonArray.length() && j < 3; j++) {
                String category = categoryJsonArray.getString(j);
                if (!TextUtils.isEmpty(category)) {
                    // Categories equal to the localized "other" string are skipped, as are empty
                    // ones; comparison is exact text.
                    if (!TextUtils.equals(category, context.getResources()
                            .getString(
                                    StringResources.type_other))) {
                        reportCollectCategoryInternal(context, operation, errCodeInfo, itemUuid,
                                itemType,
                                subType, packageName, activityName, category);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed StatusArray throws before any event is sent. An exception raised partway
            // through leaves the events already sent in place.
            MessageFormats.logJsonError(e, new StringBuilder("reportCollectCategory JSONException error:"),
                    "ReporterUtils");
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("reportCollectCategory Exception error:"),
                    "ReporterUtils");
        }
    }

    /**
     * Logs all fields and sends one deferred event. The caller passes the application instance as
     * context, and an empty category drops out of the payload.
     */
    public static void reportCollectCategoryInternal(Context context, int operation,
            String errCodeInfo, String itemUuid, int itemType, int subType, String packageName,
            String activityName, String category) {
        Logger5.info("ReporterUtils",
                "reportCollectCategory operation:" + operation + " errCode:" + errCodeInfo
                        + " itemType:" + itemType + " subType:" + subType + " packageName:"
                        + packageName + " activityName:" + activityName + " category:" + category);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("operation", operation);
        hashMap.put("errcode", errCodeInfo);
        hashMap.put("itemuuid", itemUuid);
        hashMap.put("type", itemType);
        hashMap.put("subType", subType);
        hashMap.put("package", packageName);
        hashMap.put("activity", activityName);
        hashMap.put("category", category);

        reportOnceEventWithMap(context, 990710941, hashMap, false);
    }

    /**
     * Sends immediately with operation 19, type 2 and number 1 fixed. fileSuffix is null and is
     * therefore always left out by reportOnceEventWithMap.
     */
    public static void reportCollectError(Context context, String pkgName, String activityName,
            int errorCode) {
        Logger5.info("ReporterUtils",
                "reportCollectError operation:19;code:" + errorCode + ";pkg:" + pkgName);
        HashMap<String, Object> params = new HashMap<>();
        params.put("operation", 19);
        params.put("type", 2);
        params.put("package", pkgName);
        params.put("number", 1);
        params.put("errcode", errorCode);
        params.put("activity", activityName);
        params.put("fileSuffix", null);
        reportOnceEventWithMap(context, 907804003, params, true);
    }

    /**
     * bean and bean.getArgs() are dereferenced without checks, so both must be non-null.
     * outputType is the first output rule's type, or "" if there is none. inputType and
     * inputScenes are comma-joined lists. constTime is the elapsed milliseconds since startTime,
     * as text. This event uses the key "errorcode" rather than "errcode".
     */
    public static void reportContentExtractEvent(int status, ContentExtractTaskBean bean,
            long startTime) {
        HashMap<String, Object> params = new HashMap();
        Logger5.info("ReporterUtils", "reportContentExtractEvent : " + status);
        params.put("operation", 101);
        params.put("errorcode", status);
        params.put("fromPackage", bean.getCallingId());
        params.put("activityname", bean.getArgs().getString("activityname"));
        params.put("packagename", bean.getArgs().getString("packagename"));
        params.put("outputType", bean.getOutputRule() != null && bean.getOutputRule().size() > 0
                ? String.valueOf(bean.getOutputRule().get(0).getType()) : "");
        params.put("inputType", bean.getContents() != null ? bean.getContents().stream()
                .map(item -> String.valueOf(item))
                .collect(Collectors.joining(",")) : "");
        params.put("inputScenes", bean.getScenes() != null ? bean.getScenes().stream()
                .map(item -> String.valueOf(item))
                .collect(Collectors.joining(",")) : "");
        params.put("constTime", String.valueOf(System.currentTimeMillis() - startTime));
        reportEvent(990710896, params, false);
    }

    /**
     * The fileSize parameter is reported as "datasize". "filesize" is always 0L and "operation"
     * always 0.
     */
    public static void reportCurrentNumber(Context context, int number, int type, long fileSize) {
        Logger5.info("ReporterUtils", "ReportCurrentNumber type:" + type + " number:" + number
                + " dataSize:" + fileSize + " fileSize:" + 0);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("number", number);
        hashMap.put("type", type);
        hashMap.put("operation", 0);
        hashMap.put("datasize", fileSize);
        hashMap.put("filesize", 0L);

        reportOnceEventWithMap(context, 990710724, hashMap, false);
    }

    /**
     * time is reported as "timediff" and errorType as "cause". An empty remote string is dropped
     * from the payload.
     */
    public static void reportDistributedOperation(int operate, int number, int errCode,
            int errorType, long time, String remote, int size) {
        Logger5.info("ReporterUtils",
                "reportDistributedOperation operation:" + operate + ";code:" + errCode + ";number:"
                        + number + ";" + "subCode:" + errorType + ";time:" + time + ";remote:"
                        + remote + ";size:" + size);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("operation", operate);
        hashMap.put("number", number);
        hashMap.put("errcode", errCode);
        hashMap.put("timediff", time);
        hashMap.put("cause", errorType);
        hashMap.put("remoteType", remote);
        hashMap.put("size", size);

        reportEvent(990710760, hashMap, false);
    }

    /**
     * Sent immediately rather than deferred, with errcode fixed at 0 and type reported as
     * "operation".
     */
    public static void reportDistributedSync(int type, int number, long time) {
        Logger5.info("ReporterUtils",
                "reportDistributedSync type:" + type + ";code:0;number:" + number
                        + ";time:" + time);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("operation", type);
        hashMap.put("number", number);
        hashMap.put("errcode", 0);
        hashMap.put("timediff", time);

        reportEvent(907804005, hashMap, true);
    }

    /**
     * Passes windowType into the "from" slot and an empty fileSize, which is dropped. Because it
     * goes through reportExportElementInternal, it also clears exportStartTime and exportCache.
     */
    public static void reportExportElementStart(int winType, List<ExportData> selectedExportData,
            String pkg, int errCode, int windowType) {
        Logger5.info("ReporterUtils",
                "reportExportElement start, Does not contain file size operation:" + winType);
        reportExportElementInternal(winType, errCode, windowType, pkg, "", selectedExportData);
    }

    /**
     * Reports only if setData cached an Integer "operation" equal to winType; otherwise it returns
     * silently. Missing or mistyped cached values fall back to an empty list, an empty package and
     * from -1. It then adds a "||"-joined formatted size per entry.
     */
    public static void reportExportElementNoData(int winType, int errCode) {
        if (exportCache == null) {
            Logger5.info("ReporterUtils", "reportExportElementNoData no setData firstly.");
            return;
        }
        // The instanceof check runs first, so the int cast is reached only when an Integer is
        // stored and cannot fail on null.
        if (!(exportCache.get("operation") instanceof Integer)
                || ((int) exportCache.get("operation") != winType)) {
            return;
        }
        List<ExportData> selectedExportData = new ArrayList<>();
        if (exportCache.get("selectedExportData") instanceof List) {
            selectedExportData = (List) exportCache.get("selectedExportData");
        }

        String pkg = "";
        if (exportCache.get("package") instanceof String) {
            pkg = (String) exportCache.get("package");
        }
        int from = -1;
        if (exportCache.get("from") instanceof Integer) {
            from = (int) exportCache.get("from");
        }

        String fileSize = "";
        if (selectedExportData != null && !selectedExportData.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedExportData.size(); i++) {
                if (selectedExportData.get(i) != null) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("||");
                    }
                    ExportData data = selectedExportData.get(i);
                    // Entries with an empty path contribute "". Because the separator depends on
                    // the builder being non-empty, paths ["", "/a"] yield only the size of "/a".
                    String singleSize = data == null || TextUtils.isEmpty(data.path) ? ""
                            : FileSizeUtil.formatSize(FileSizeUtil.getFileLength(data.path));
                    sb.append(singleSize);
                }
            }
            fileSize = sb.toString();
        }

        reportExportElementInternal(winType, errCode, from, pkg, fileSize, selectedExportData);
    }

    /**
     * Returns early for a null list, and in that case exportStartTime and exportCache are not
     * reset. Otherwise it sends one export event with "||"-joined fields from the records and the
     * given package, from and fileSize.
     */
    public static void reportExportElementInternal(int operation, int errCode, int from,
            String pkg, String fileSize, List<ExportData> exportNotes) {
        Logger5.info("ReporterUtils", "reportExportElement operation:" + operation);
        if (exportNotes == null) {
            Logger5.info("ReporterUtils", "reportUserCollecting failed, itemList is null");
            return;
        }
        String itemTypes = getExportItemTypes(exportNotes);
        String uuidString = getExportUuids(exportNotes);
        String subType = getSubTypes(exportNotes);

        String fromPackage = getExportFromPackages(exportNotes);
        String fromType = getExportFromTypes(exportNotes);

        HashMap<String, Object> params = new HashMap<>();
        params.put("operation", operation);
        params.put("type", itemTypes);
        params.put("package", pkg);
        params.put("number", exportNotes.size());
        // Elapsed milliseconds since exportStartTime, narrowed to int. It is 0 when no start time
        // was set.
        int timeDiff = exportStartTime == 0 ? 0 : (int) (System.currentTimeMillis() - exportStartTime);
        params.put("timediff", timeDiff);
        params.put("errcode", errCode);
        params.put("from", from);
        params.put("subType", subType);
        params.put("uuid", uuidString);
        params.put("fromPackage", fromPackage);
        params.put("fromType", fromType);
        params.put("fileSize", fileSize);
        reportEvent(990710758, params, false);
        // Resetting after each report means a later reportExportElementNoData finds no "operation"
        // key until setData is called again, and timediff stays 0 until a new start time is set.
        exportStartTime = 0;
        exportCache = new HashMap<>();
    }

    /**
     * Logs and sends package, activity and type as a deferred event; empty package or activity
     * names drop out.
     */
    public static void reportFingerSlide(int type, String pkgName, String activityName) {
        Logger5.info("ReporterUtils", "reportFingerSlide pkgName:" + pkgName + ";activityName:"
                + activityName + ";type:" + type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pkg", pkgName);
        map.put("activity", activityName);
        map.put("type", type);
        reportEvent(990710671, map, false);
    }

    /**
     * Sends type, operation and timediff as a deferred event. winType is stored as "type", and
     * timeDiff is passed through as a long without conversion.
     */
    public static void reportFirstTimeStart(int winType, int operation, long timeDiff) {
        Logger5.info("ReporterUtils", MessageFormats.buildMessage(winType, "ReportFirstTimeStart,  type:",
                operation, ", operation:", ", timeDiff:").append(timeDiff).toString());

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", winType);
        map.put("operation", operation);
        map.put("timediff", timeDiff);
        reportEvent(990710721, map, false);
    }


}
