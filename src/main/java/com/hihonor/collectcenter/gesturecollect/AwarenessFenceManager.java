/*
 * Registers and removes awareness fences and turns page-identify fence events into collect
 * requests. registerAwarenessFence and dispatchRegisterRequest each build an
 * AwarenessSnapshotRequest with an action and a fence id, then dispatch it through
 * AwarenessClient. registerTicketPageFence and rmTicketPageFence work through Defaults.DEFAULT and
 * AwarenessScheduler, and both use KEY_TICKETS_PAGE_IDENTIFY. handleTicketPageInfo checks an
 * incoming FenceEvent on the calling thread and drops repeats using two static fields. It then
 * posts a TaskExecutor task that sends the event extras to a remote service. Based on the returned
 * order state, package and page content, that task hands work to NluFunctionRunnable or
 * MultiTaskRunnable, or sends a CollectHttpRequest directly.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.hihonor.aipluginengine.pdk.utils.log.HiLogUtil;
import com.hihonor.awareness.client.serviceInterface.AwarenessFence;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.FenceEvent;
import com.hihonor.awareness.client.serviceInterface.WorkingEvent;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;
import com.hihonor.collectcenter.bean.ResponseDataBean;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;

import java.util.ArrayList;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FenceEventListenerStub;
import unnamed.TaskExecutor;
import unnamed.AppUtils;
import unnamed.AwarenessClient;
import unnamed.RoomSQLiteQuery;
import unnamed.CollectPreferenceLogger;
import unnamed.DebugLog;
import unnamed.ActiveServiceConfigManager;
import unnamed.AwarenessSnapshotRequest;
import unnamed.SettingsWrapper;
import unnamed.AwarenessScheduler;
import unnamed.ConfigStore;
import unnamed.Defaults;
import unnamed.TaggedHolder;
import unnamed.MessageFormats;
import unnamed.NluFunctionRunnable;
import unnamed.WorkingEventCallback;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.CursorUtil;
import unnamed.Logger4;
import unnamed.NoteRecord;
import unnamed.StandardHeaderBuilder;
import unnamed.MultiTaskRunnable;
import unnamed.CollectHttpCallback;
import unnamed.CommonUtils3;
import unnamed.CollectHttpRequest;
import unnamed.TicketStructModel;
import androidx.room.RoomDatabase;
import unnamed.IntelligentAccessClient;
import unnamed.MiscUtils2;
import unnamed.StringHelpers;

/**
 * awareness感知围栏管理
 */
public class AwarenessFenceManager {
    /**
     * 感知围栏Key
     */
    public static final String AWARENESS_FENCE_KEY = "Collect_Center";

    /**
     * key--工单页面识别围栏
     */
    public static final String KEY_TICKETS_PAGE_IDENTIFY = "Collect_Center_Tickets_Page_Identify";

    private static final String TAG = "AwarenessFenceManager";

    /**
     * Fence type passed to AwarenessFence.create in registerAwarenessFence, alongside the caller's
     * key and an empty Bundle.
     */
    private static final String AWARENESS_COLLECT_FENCE_TYPE = "honorCollect";

    /**
     * Fence type for the fence registered in registerTicketPageFence under
     * KEY_TICKETS_PAGE_IDENTIFY.
     */
    private static final String AWARENESS_FENCE_PAGE_IDENTIFY = "PageContentIdentifyFence";

    /**
     * Bundle.toString() of the last event that handleTicketPageInfo accepted. It starts empty, and
     * together with sRecordTime it decides whether a new event is a repeat to drop.
     */
    private static String sPreBundleStr = "";

    /**
     * Wall-clock millis at which sPreBundleStr was last stored. The value -1 means no event has
     * been accepted yet, so the gap measured for the first event is far above the 30000 ms window.
     */
    private static long sRecordTime = -1L;

    /**
     * 注册Awareness感知围栏
     *
     * @param context 上下文
     * @param key     围栏key
     */
    public static void registerAwarenessFence(Context context, String key) {
        Logger4.info(TAG, "registerAwarenessFence");
        // Nothing is dispatched unless the auto-collect setting reads 1. The default of 1 makes an
        // absent setting count as on. The fence carries an empty Bundle, and its key goes out
        // again below as fence_id, so the two always hold the same value.
        if (SettingsWrapper.getInt(context.getContentResolver(),
                "collect_key_auto_collect_switch",
                1) == 1) {
            // The fence gets an empty Bundle. Its id, fence.key, is sent again as fence_id below, so
            // the two must stay the same value.
            final AwarenessFence fence = AwarenessFence.create(key, AWARENESS_COLLECT_FENCE_TYPE,
                    new Bundle());
            // Listener whose binder is placed in the request extras. The initializer attaches it
            // under the listener descriptor string. Its onEvent only logs the event key and does
            // not call handleTicketPageInfo.
            IInterface fenceLis = new FenceEventListenerStub() {
                {
                    attachInterface(this, "com.hihonor.awareness.client.serviceInterface.FenceEventListener");
                }

                @Override
                public void onEvent(FenceEvent fenceEvent) {
                    Logger4.error(TAG, "++++++++++++FenceEvent: " + fenceEvent.key);
                }
            };

            AwarenessSnapshotRequest awarenessReq = new AwarenessSnapshotRequest();
            // The register_fence_by_listener action goes with three extras: the fence as a
            // Parcelable, the listener binder under on_envelope_receiver, and the fence id as a
            // string.
            awarenessReq.action = "register_fence_by_listener";
            awarenessReq.extras.putParcelable("context_awareness_fence", fence);
            awarenessReq.extras.putBinder("on_envelope_receiver",
                    fenceLis.asBinder());
            awarenessReq.extras.putString("fence_id", fence.key);
            // Builds the dispatchable request from the action and the extras filled above. The
            // working-event callback attached next only logs eventFlags and triggers nothing else.
            AwarenessRequest request = awarenessReq.toRequest(context);
            request.setWorkingEventListener(new WorkingEventCallback() {
                @Override
                public void onResult(WorkingEvent workingEvent) {
                    Logger4.error(TAG, "++++++++++++workingEvent: " + workingEvent.eventFlags);
                }
            });
            // Uses the application context to get the client, whereas dispatchRegisterRequest
            // passes its context as given.
            AwarenessClient.getInstance(context.getApplicationContext()).dispatchRequest(request);
        }
    }

    /**
     * 处理工单页面识别事件
     *
     * @param event 围栏事件
     */
    public static void handleTicketPageInfo(FenceEvent event) {
        // Work happens in two stages. Guard checks and duplicate filtering run on the caller's
        // thread; the network and database work runs in a TaskExecutor task. A null event or null
        // extras end the call with only a warning, and nothing is posted.
        if (event == null) {
            Logger4.warn(TAG, "handleTicketPageInfo param is invalid");
            return;
        }
        Bundle extra = event.extras;
        if (extra == null) {
            Logger4.warn(TAG, "handleTicketPageInfo extra is invalid");
            return;
        }
        Logger4.debug(TAG, "handleTicketPageInfo onEvent extra:" + extra);
        // getInt yields 0 when pageState is absent, so an event without it is logged and dropped
        // like any state other than 1.
        int pageState = extra.getInt("pageState");
        if (pageState != 1) {
            MiscUtils2.logIntValue(pageState, "handleTicketPageInfo pageState:", TAG);
            return;
        }
        // getInt above has already unparcelled the Bundle, so toString lists its entries rather
        // than only a parcel size. Example: event A is accepted at t=0 ms. The same A at t=20000
        // is dropped, while the same A at t=31000 is accepted and resets the clock. A different
        // bundle at t=5000 passes at once. A dropped event does not touch sRecordTime, so the
        // window always runs from the last accepted event.
        String bundleStr = extra.toString();
        // 30秒内相同内容不重复处理
        if (bundleStr.equals(sPreBundleStr) && System.currentTimeMillis() - sRecordTime < 30000) {
            Logger4.warn(TAG, "handleTicketPageInfo bundleStr is the same");
            return;
        }
        // Both fields are updated before the task is posted, so a repeat that arrives while the
        // first request is still running is already filtered out.
        sRecordTime = System.currentTimeMillis();
        sPreBundleStr = bundleStr;
        // The task captures extra from the event and reads that same Bundle after this method has
        // returned. Nothing in the task reports back to the caller.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (extra != null) {
                    Logger4.debug("CollectHttpUtil", "requestAgentAutoMemoryTicket extra:" + extra);
                    // Copies each extras entry into a JSONObject that becomes the request body.
                    // For example, pageState 1 and a packageName become a body like
                    // {"pageState":1,"packageName":"..."}. A value rejected by put with
                    // JSONException is logged and left out, and the other keys are still sent.
                    JSONObject extraJson = new JSONObject();
                    String requestBody;
                    for (String key : extra.keySet()) {
                        Object obj = extra.get(key);
                        try {
                            extraJson.put(key, obj);
                        } catch (JSONException e) {
                            Logger4.warn("JsonUtil", "bundleToJson JSONException:" + e.getMessage());
                        }
                    }
                    requestBody = extraJson.toString();
                    Logger4.debug("CollectHttpUtil",
                            StringHelpers.concatTwo("requestAgentAutoMemoryTicket requestBody:", requestBody));
                    new IntelligentAccessClient(CollectCenterApplication.baseInstance);
                    StandardHeaderBuilder headerBuilder = new StandardHeaderBuilder(2);
                    headerBuilder.addStandardHeaders("businessGateway");
                    // Request settings: PKI auth with auth v2, a 60000 ms (60 s) timeout, and
                    // businessGateway used both for the standard headers and as the gateway name.
                    // The path selects the endpoint that receives the body built above.
                    IntelligentAccessContext.Builder builder = new IntelligentAccessContext.Builder(
                            IntelligentAccessAuthType.PKI);
                    builder.setPath("/aicloud/pks-business/v1/personalKnowledge/memory/globalTasks/autoMemory");
                    builder.setHeaders(headerBuilder.headers);
                    builder.setTimeOut(60000L);
                    builder.setRequestGateWay("businessGateway");
                    builder.setIsAuthV2(true);
                    // Called on the executor thread, never on the thread that delivered the fence
                    // event. Only the response body is kept from the result.
                    String responseBody = IntelligentAccessService.getInstance()
                            .requestSync(new IntelligentAccessContext(builder), requestBody).getResponseBody();
                    // The body may be null. The empty-string fallback is needed because
                    // String.concat(null) throws NullPointerException.
                    ConfigStore.log("MessageApiClient", "onResult: ".concat(responseBody != null ? responseBody : ""));
                    HiLogUtil.authPrintf("requestSync", "网络连接传送数据", "");
                    Logger4.debug("CollectHttpUtil", "requestAgentAutoMemoryTicket responseBody:%s",
                            responseBody);
                    // decodeData runs on any bean that parses, before its code is checked. Only
                    // code "0" continues. Any other code, or a body that does not parse into a
                    // bean, ends at the fail log with nothing sent.
                    ResponseDataBean responseBean = (ResponseDataBean) BeanJsonUtils.jsonToObject(responseBody,
                            ResponseDataBean.class);
                    if (responseBean != null) {
                        responseBean.decodeData();
                    }
                    if (responseBean != null
                            && TextUtils.equals("0", responseBean.getCode())) {
                        Logger4.debug("CollectHttpUtil",
                                "requestAgentAutoMemoryTicket data:%s", responseBean.getData());
                        // When data does not parse as a JSON object, the order-state and title
                        // checks below are skipped and control goes straight to building the
                        // collect request.
                        JSONObject dataObjectSafe = CommonUtils3.parseJsonObject(responseBean.getData());
                        if (dataObjectSafe != null) {
                            // optInt gives 0 when the 订单状态 field is missing or not numeric, so
                            // such a response stops like an explicit 0. The cases are: 0 stops, 2
                            // takes the page-content path and returns, and any other value needs a
                            // non-empty ticket title to go on. Example: state 1 with title
                            // "Invoice" continues, while state 1 with no title stops.
                            int orderState = dataObjectSafe.optInt("订单状态");
                            MessageFormats.logInfoInt(orderState,
                                    "requestAgentAutoMemoryTicket orderState=", "CollectHttpUtil");
                            if (orderState == 0) {
                                Logger4.error("CollectHttpUtil",
                                        "requestAgentAutoMemoryTicket orderState is invalid");
                                return;
                            }
                            if (orderState == 2) {
                                // On state 2 the package name comes from the event extras, not
                                // from the response. No CollectHttpRequest is built on this path.
                                String pkgName = extra.getString("packageName");
                                CollectCenterApplication application =
                                        CollectCenterApplication.baseInstance;
                                TaggedHolder taggedHolder = new TaggedHolder(application, pkgName, false,
                                        6);
                                Optional<JsonObject> learnContentOpt =
                                        CommonUtils3.parseJsonObjectOptional(responseBean.getPageContent());
                                // Parseable pageContent goes, as a Gson JsonObject, to
                                // NluFunctionRunnable on TaskExecutor together with the
                                // TaggedHolder. Unparseable content only logs an error. Both
                                // branches return.
                                if (learnContentOpt.isPresent()) {
                                    JsonObject learnContent = learnContentOpt.get();
                                    if (learnContent == null) {
                                        return;
                                    }
                                    TaskExecutor.getInstance().execute(new NluFunctionRunnable(application,
                                            taggedHolder, "", true, learnContent, false));
                                    return;
                                } else {
                                    Logger4.error("CollectHttpUtil",
                                            "requestAgentAutoMemoryTicket learnContentOpt is invalid");
                                    return;
                                }
                            }
                            // For any state other than 0 and 2, TicketStructModel reads a title
                            // from data. A null or empty title ends the task without sending
                            // anything.
                            String ticketName =
                                    TicketStructModel.fromJson(dataObjectSafe).title;
                            if (TextUtils.isEmpty(ticketName)) {
                                Logger4.error("CollectHttpUtil",
                                        "requestAgentAutoMemoryTicket TicketName is empty");
                                return;
                            }
                        }
                        // From here on, the event's own extras supply the screenshot Uri, package,
                        // activity and transparentValue. The bundle carries collect_type 3 and the
                        // whole response bean, which putSerializable requires to be Serializable.
                        Uri imgUri = extra.getParcelable("screenshotUri", Uri.class);
                        String imgLog =
                                CollectPreferenceLogger.buildUriLog(imgUri,
                                        "requestAgentAutoMemoryTicket imageUri=");
                        Logger4.debug("CollectHttpUtil", imgLog);
                        Bundle bundle = new Bundle();
                        bundle.putInt("collect_type", 3);
                        bundle.putSerializable("awarenessPageContent", responseBean);

                        CollectHttpCallback callback = new CollectHttpCallback();
                        String packageName = extra.getString("packageName");
                        String activityName = extra.getString("activityName");
                        String transparentValue = extra.getString("transparentValue");
                        // The request is built once. Each path below then either sends it at once
                        // with sendRequest(true) or hands it unsent to MultiTaskRunnable, exactly
                        // one of the two unless an exception is thrown.
                        CollectHttpRequest request = new CollectHttpRequest(packageName, activityName,
                                transparentValue, imgUri, bundle, callback);
                        DebugLog.log("CollectHttpUtil",
                                "isContinueTriggerCollect responseBean=" + responseBean);
                        // data is parsed again here, independently of dataObjectSafe. Direct
                        // sending is skipped only when data holds an extraInfo object with a
                        // non-empty packageName, at least one saved row from that package, and
                        // parseable pageContent.
                        JSONObject dataJson = CommonUtils3.parseJsonObject(responseBean.getData());
                        if (dataJson == null) {
                            request.sendRequest(true);
                        } else {
                            JSONObject extraInfoJson =
                                    CommonUtils3.parseJsonObject(dataJson.optString("extraInfo"));
                            if (extraInfoJson == null) {
                                request.sendRequest(true);
                            } else {
                                // This package name comes from the response's extraInfo, while the
                                // one inside request came from the event extras.
                                String pkgName = extraInfoJson.optString("packageName");
                                DebugLog.log("CollectHttpUtil",
                                        StringHelpers.concatTwo("isContinueTriggerCollect packageName=", pkgName));
                                // The database handle is fetched here because it is also passed to
                                // MultiTaskRunnable further down.
                                AppDatabase appDatabase =
                                        AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                                if (TextUtils.isEmpty(pkgName)) {
                                    request.sendRequest(true);
                                } else {
                                    WorkSpaceItemDaoImpl workSpaceItemDao =
                                            (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();
                                    // Inline lookup of every workspace_item row whose from_pkg
                                    // equals the extraInfo package. The query has a single
                                    // argument slot, bound at index 1 just below.
                                    RoomSQLiteQuery acquire = RoomSQLiteQuery.f(1,
                                            "SELECT * FROM workspace_item WHERE from_pkg = ?");
                                    if (pkgName == null) {
                                        acquire.bindNull(1);
                                    } else {
                                        acquire.bindString(1, pkgName);
                                    }
                                    RoomDatabase roomDatabase = workSpaceItemDao.database;
                                    roomDatabase.assertNotSuspendingTransaction();
                                    Cursor query = AppUtils.queryCursor(roomDatabase, acquire);
                                    ArrayList arrayList;
                                    try {
                                        // Column indexes are looked up once by name before the
                                        // loop, so each row is then read by position. The names
                                        // must match the workspace_item schema.
                                        int columnIndex =
                                                CursorUtil.getColumnIndexOrThrow(query, "_id");
                                        int columnIndex2 =
                                                CursorUtil.getColumnIndexOrThrow(query, "uuid");
                                        int columnIndex3 =
                                                CursorUtil.getColumnIndexOrThrow(query, "pws_uuid");
                                        int columnIndex4 =
                                                CursorUtil.getColumnIndexOrThrow(query, "item_type");
                                        int columnIndex5 =
                                                CursorUtil.getColumnIndexOrThrow(query, "sub_item_type");
                                        int columnIndex6 =
                                                CursorUtil.getColumnIndexOrThrow(query, "item_name");
                                        int columnIndex7 =
                                                CursorUtil.getColumnIndexOrThrow(query, "parent_uuid");
                                        int columnIndex8 =
                                                CursorUtil.getColumnIndexOrThrow(query, "position");
                                        int columnIndex9 =
                                                CursorUtil.getColumnIndexOrThrow(query, "folder_count");
                                        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(
                                                query, "path");
                                        int columnIndex11 =
                                                CursorUtil.getColumnIndexOrThrow(query, "uri");
                                        int columnIndex12 =
                                                CursorUtil.getColumnIndexOrThrow(query, "text");
                                        int columnIndex13 =
                                                CursorUtil.getColumnIndexOrThrow(query, "update_time");
                                        int columnIndex14 =
                                                CursorUtil.getColumnIndexOrThrow(query, "from_type");
                                        int columnIndex15 =
                                                CursorUtil.getColumnIndexOrThrow(query, "from_pkg");
                                        int columnIndex16 =
                                                CursorUtil.getColumnIndexOrThrow(query, "from_desc");
                                        int columnIndex17 =
                                                CursorUtil.getColumnIndexOrThrow(query, "hashcode");
                                        int columnIndex18 =
                                                CursorUtil.getColumnIndexOrThrow(query, "exist");
                                        int columnIndex19 =
                                                CursorUtil.getColumnIndexOrThrow(query, "mark");
                                        int columnIndex20 =
                                                CursorUtil.getColumnIndexOrThrow(query, "is_delete");
                                        int columnIndex21 =
                                                CursorUtil.getColumnIndexOrThrow(query, "status");
                                        int columnIndex22 =
                                                CursorUtil.getColumnIndexOrThrow(query, "device_udid");
                                        int columnIndex23 =
                                                CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                                        int columnIndex24 =
                                                CursorUtil.getColumnIndexOrThrow(query, "thumbnail2");
                                        int columnIndex25 =
                                                CursorUtil.getColumnIndexOrThrow(query, "dirty");
                                        int columnIndex26 =
                                                CursorUtil.getColumnIndexOrThrow(query, "index_time");
                                        int columnIndex27 =
                                                CursorUtil.getColumnIndexOrThrow(query, "pinned_top");
                                        int columnIndex28 =
                                                CursorUtil.getColumnIndexOrThrow(query, "hide");
                                        int columnIndex29 =
                                                CursorUtil.getColumnIndexOrThrow(query, "note_uuid");
                                        int columnIndex30 =
                                                CursorUtil.getColumnIndexOrThrow(query, "ratio");
                                        int columnIndex31 =
                                                CursorUtil.getColumnIndexOrThrow(query, "extra_json");
                                        int columnIndex32 =
                                                CursorUtil.getColumnIndexOrThrow(query, "has_note");
                                        int columnIndex33 =
                                                CursorUtil.getColumnIndexOrThrow(query, "create_time");
                                        int columnIndex34 =
                                                CursorUtil.getColumnIndexOrThrow(query, "from_activity");
                                        int columnIndex35 =
                                                CursorUtil.getColumnIndexOrThrow(query, "category");
                                        int columnIndex36 =
                                                CursorUtil.getColumnIndexOrThrow(query, "label");
                                        int columnIndex37 =
                                                CursorUtil.getColumnIndexOrThrow(query, "request_collection");
                                        int columnIndex38 =
                                                CursorUtil.getColumnIndexOrThrow(query, "rawUserData");
                                        int columnIndex39 =
                                                CursorUtil.getColumnIndexOrThrow(query, "relateUuid");
                                        int columnIndex40 =
                                                CursorUtil.getColumnIndexOrThrow(query, "bills");
                                        int columnIndex41 =
                                                CursorUtil.getColumnIndexOrThrow(query, "struct_info");
                                        int columnIndex42 =
                                                CursorUtil.getColumnIndexOrThrow(query, "app_uid");
                                        arrayList = new ArrayList(query.getCount());
                                        // Text columns go through isNull so that SQL NULL becomes
                                        // Java null. Integer, long and float columns are read
                                        // directly with no null check. The _id column fills id,
                                        // uuid fills item_uuid and relateUuid fills relatedUuid.
                                        // The dirty, index_time, pinned_top, hide and extra_json
                                        // columns fill the m-prefixed fields.
                                        while (query.moveToNext()) {
                                            NoteRecord workSpaceItemEntity =
                                                    new WorkSpaceItemEntity();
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
                                                workSpaceItemEntity.parent_uuid =
                                                        query.getString(columnIndex7);
                                            }
                                            workSpaceItemEntity.position = query.getLong(columnIndex8);
                                            workSpaceItemEntity.folder_count = query.getInt(columnIndex9);
                                            if (query.isNull(columnIndex10)) {
                                                workSpaceItemEntity.path = null;
                                            } else {
                                                workSpaceItemEntity.path =
                                                        query.getString(columnIndex10);
                                            }
                                            if (query.isNull(columnIndex11)) {
                                                workSpaceItemEntity.uri = null;
                                            } else {
                                                workSpaceItemEntity.uri =
                                                        query.getString(columnIndex11);
                                            }
                                            if (query.isNull(columnIndex12)) {
                                                workSpaceItemEntity.text = null;
                                            } else {
                                                workSpaceItemEntity.text =
                                                        query.getString(columnIndex12);
                                            }
                                            workSpaceItemEntity.update_time =
                                                    query.getLong(columnIndex13);
                                            workSpaceItemEntity.from_type =
                                                    query.getInt(columnIndex14);
                                            if (query.isNull(columnIndex15)) {
                                                workSpaceItemEntity.from_pkg = null;
                                            } else {
                                                workSpaceItemEntity.from_pkg =
                                                        query.getString(columnIndex15);
                                            }
                                            if (query.isNull(columnIndex16)) {
                                                workSpaceItemEntity.from_desc = null;
                                            } else {
                                                workSpaceItemEntity.from_desc =
                                                        query.getString(columnIndex16);
                                            }
                                            if (query.isNull(columnIndex17)) {
                                                workSpaceItemEntity.hashcode = null;
                                            } else {
                                                workSpaceItemEntity.hashcode =
                                                        query.getString(columnIndex17);
                                            }
                                            workSpaceItemEntity.exist =
                                                    query.getInt(columnIndex18);
                                            if (query.isNull(columnIndex19)) {
                                                workSpaceItemEntity.mark = null;
                                            } else {
                                                workSpaceItemEntity.mark =
                                                        query.getString(columnIndex19);
                                            }
                                            workSpaceItemEntity.is_delete =
                                                    query.getInt(columnIndex20);
                                            workSpaceItemEntity.status =
                                                    query.getInt(columnIndex21);
                                            if (query.isNull(columnIndex22)) {
                                                workSpaceItemEntity.device_udid = null;
                                            } else {
                                                workSpaceItemEntity.device_udid =
                                                        query.getString(columnIndex22);
                                            }
                                            if (query.isNull(columnIndex23)) {
                                                workSpaceItemEntity.thumbnail = null;
                                            } else {
                                                workSpaceItemEntity.thumbnail =
                                                        query.getString(columnIndex23);
                                            }
                                            if (query.isNull(columnIndex24)) {
                                                workSpaceItemEntity.thumbnail2 = null;
                                            } else {
                                                workSpaceItemEntity.thumbnail2 =
                                                        query.getString(columnIndex24);
                                            }
                                            workSpaceItemEntity.mDirty =
                                                    query.getInt(columnIndex25);
                                            workSpaceItemEntity.mIndexTime =
                                                    query.getLong(columnIndex26);
                                            workSpaceItemEntity.mPinnedTop =
                                                    query.getLong(columnIndex27);
                                            workSpaceItemEntity.mHide = query.getLong(columnIndex28);
                                            if (query.isNull(columnIndex29)) {
                                                workSpaceItemEntity.note_uuid = null;
                                            } else {
                                                workSpaceItemEntity.note_uuid =
                                                        query.getString(columnIndex29);
                                            }
                                            workSpaceItemEntity.ratio =
                                                    query.getFloat(columnIndex30);
                                            if (query.isNull(columnIndex31)) {
                                                workSpaceItemEntity.mExtraJson = null;
                                            } else {
                                                workSpaceItemEntity.mExtraJson =
                                                        query.getString(columnIndex31);
                                            }
                                            workSpaceItemEntity.has_note =
                                                    query.getInt(columnIndex32);
                                            workSpaceItemEntity.create_time =
                                                    query.getLong(columnIndex33);
                                            if (query.isNull(columnIndex34)) {
                                                workSpaceItemEntity.from_activity = null;
                                            } else {
                                                workSpaceItemEntity.from_activity =
                                                        query.getString(columnIndex34);
                                            }
                                            if (query.isNull(columnIndex35)) {
                                                workSpaceItemEntity.category = null;
                                            } else {
                                                workSpaceItemEntity.category =
                                                        query.getString(columnIndex35);
                                            }
                                            if (query.isNull(columnIndex36)) {
                                                workSpaceItemEntity.label = null;
                                            } else {
                                                workSpaceItemEntity.label =
                                                        query.getString(columnIndex36);
                                            }
                                            workSpaceItemEntity.request_collection =
                                                    query.getInt(columnIndex37);
                                            if (query.isNull(columnIndex38)) {
                                                workSpaceItemEntity.rawUserData = null;
                                            } else {
                                                workSpaceItemEntity.rawUserData =
                                                        query.getString(columnIndex38);
                                            }
                                            if (query.isNull(columnIndex39)) {
                                                workSpaceItemEntity.relatedUuid = null;
                                            } else {
                                                workSpaceItemEntity.relatedUuid =
                                                        query.getString(columnIndex39);
                                            }
                                            if (query.isNull(columnIndex40)) {
                                                workSpaceItemEntity.bills = null;
                                            } else {
                                                workSpaceItemEntity.bills =
                                                        query.getString(columnIndex40);
                                            }
                                            if (query.isNull(columnIndex41)) {
                                                workSpaceItemEntity.struct_info = null;
                                            } else {
                                                workSpaceItemEntity.struct_info =
                                                        query.getString(columnIndex41);
                                            }
                                            workSpaceItemEntity.app_uid =
                                                    query.getInt(columnIndex42);
                                            arrayList.add(workSpaceItemEntity);
                                        }
                                    } finally {
                                        // The cursor is closed and the query released even when a
                                        // column lookup or read throws. Such an exception still
                                        // leaves the task without any request sent.
                                        query.close();
                                        acquire.release();
                                    }
                                    // Only whether any row matched is used; the mapped entities
                                    // are not read afterwards. Example: if the extraInfo package
                                    // has two saved rows, the list has size 2, and with parseable
                                    // pageContent the request goes to MultiTaskRunnable. With zero
                                    // rows it is sent directly.
                                    if (arrayList.isEmpty()) {
                                        request.sendRequest(true);
                                    } else {
                                        Optional<JsonObject> learnContentOpt2 =
                                                CommonUtils3.parseJsonObjectOptional(responseBean.getPageContent());
                                        if (learnContentOpt2.isPresent()) {
                                            JsonObject learnContent2 = learnContentOpt2.get();
                                            String learnContentLog =
                                                    "comparePackageName learnContent=" + learnContent2;
                                            DebugLog.log("CollectHttpUtil", learnContentLog);
                                            if (learnContent2 != null) {
                                                // MultiTaskRunnable runs as a further TaskExecutor
                                                // task and receives the page content, the unsent
                                                // request and the database. The literal 0 is passed
                                                // as is.
                                                TaskExecutor.getInstance().execute(new MultiTaskRunnable(
                                                        learnContent2, request, appDatabase, 0));
                                                return;
                                            }
                                            request.sendRequest(true);
                                            return;
                                        }
                                        // When pageContent does not parse, this falls back to
                                        // sending the request directly, the same as when no saved
                                        // row matched.
                                        Logger4.error("CollectHttpUtil",
                                                "comparePackageName learnContentOpt is invalid");
                                        request.sendRequest(true);
                                    }
                                }
                            }
                        }
                    } else {
                        Logger4.debug("CollectHttpUtil", "requestAgentAutoMemoryTicket fail");
                    }
                } else {
                    Logger4.error("CollectHttpUtil", "requestAgentAutoMemoryTicket param is invalid");
                }
            }

            @Override
            public String toString() {
                // Gives the task a string form of PageIdentifyFence_ followed by the default
                // Object string.
                return "PageIdentifyFence_" + super.toString();
            }
        });
    }

    /**
     * 注册工单页面识别围栏
     */
    public static void registerTicketPageFence() {
        // Registration is blocked only when a config is present and its awareness-memory switch is
        // off. A null config lets registration go ahead; for example, if getActiveServiceConfig
        // returns null, the fence is still registered.
        ActiveServiceConfigBean activeConfig = ActiveServiceConfigManager.getInstance().getActiveServiceConfig();
        if (activeConfig != null && !activeConfig.isAwarenessMemoryOpen()) {
            Logger4.warn(TAG, "registerTicketPageFence AwarenessMemory switch is close");
            return;
        }
        Logger4.info(TAG, "registerPageIdentifyFence");
        // The fence parameters are fixed values built fresh on each call and passed to the fence
        // as they are. Registration goes through Defaults.DEFAULT rather than through
        // AwarenessClient.
        Bundle extras = new Bundle();
        ArrayList<String> cityList = new ArrayList<>();
        cityList.add("000");
        extras.putStringArrayList("cityList", cityList);
        extras.putInt("tag", 43);
        extras.putInt("checkTime", 200);
        extras.putIntegerArrayList("eventType", new ArrayList<>());
        DebugLog.log(TAG, "registerPageIdentifyFence param:", extras.toString());
        // The key must match the one rmTicketPageFence removes, so change both together.
        AwarenessFence fence = AwarenessFence.create(KEY_TICKETS_PAGE_IDENTIFY,
                AWARENESS_FENCE_PAGE_IDENTIFY, extras);
        Defaults.DEFAULT.regAwFence(fence);
    }

    /**
     * 移除工单页面识别围栏
     */
    public static void rmTicketPageFence() {
        // Removal goes through AwarenessScheduler by key alone, so it targets whatever fence
        // registerTicketPageFence registered under KEY_TICKETS_PAGE_IDENTIFY.
        AwarenessScheduler.unregisterFence(KEY_TICKETS_PAGE_IDENTIFY);
    }

    /**
     * 发送注销围栏请求
     *
     * @param context 上下文
     * @param key     围栏key
     */
    public static void dispatchRegisterRequest(Context context, String key) {
        // Sends unregister_fence for the given fence id through AwarenessClient, using the context
        // exactly as passed in. Only the fence id goes in the extras; no fence object or listener
        // binder is sent.
        AwarenessSnapshotRequest awarenessReq = new AwarenessSnapshotRequest();
        awarenessReq.action = "unregister_fence";
        awarenessReq.extras.putString("fence_id", key);
        AwarenessRequest request = awarenessReq.toRequest(context);
        request.setWorkingEventListener(new WorkingEventCallback() {
            @Override
            public void onResult(WorkingEvent workingEvent) {
                StringBuilder message = new StringBuilder("awareness onResult code : ")
                        .append(workingEvent.eventFlags).append(" key:");
                MiscUtils2.appendAndLog(key, AwarenessFenceManager.TAG, message);
                // eventFlags 10000 is logged as success and every other value as error. Both
                // outcomes only log, and the caller gets no result.
                if (workingEvent.eventFlags == 10000) {
                    Logger4.info(AwarenessFenceManager.TAG, "awareness register success");
                } else {
                    Logger4.info(AwarenessFenceManager.TAG, "awareness register error");
                }
            }
        });
        AwarenessClient.getInstance(context).dispatchRequest(request);
    }
}
