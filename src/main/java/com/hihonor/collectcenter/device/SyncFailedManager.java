/*
 * Tracks and reports device-sync failures. Callers hand a SyncFailedMsg to addFailedMsg, which
 * logs it, can send it as a report event, stores it as the latest message for its node in a shared
 * static map, and passes it to the one registered listener. Static lists, filled once when the
 * class loads, decide which attach and session error codes must not be retried and which session
 * codes count as conflicts. getToastMsg turns a message into user text by its type, and session
 * failures go through handleSessionError, which picks a string by error code and device state. The
 * class is used as a process-wide singleton through getInstance.
 */
package com.hihonor.collectcenter.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Entities2;
import unnamed.Logger4;
import unnamed.GlLogger;
import unnamed.ReportHelper;
import unnamed.StringResources2;

public class SyncFailedManager {
    /**
     * Message types. getToastMsg maps each one to a string, except TYPE_DEVICE_ONLINE, which gets
     * no text there.
     */
    public static final int TYPE_SESSION = 0;
    public static final int TYPE_DATA_SYNC_APPEND = 1;
    public static final int TYPE_DATA_SYNC_ALL = 2;
    public static final int TYPE_DATA_RECEIVE = 3;
    public static final int TYPE_DISTRIBUTED_FILES_ATTACH = 4;
    public static final int TYPE_DISTRIBUTED_FILES = 5;
    public static final int TYPE_DEVICE_ONLINE = 6;
    public static final int TYPE_DEVICE_OFFLINE = 7;
    /**
     * Operation codes. None of them is used by this class's own methods.
     */
    public static final int OP_USE_PREVIEW = 401;
    public static final int OP_USE_SHARE = 402;
    public static final int OP_USE_DRAG = 403;
    public static final int OP_USE_EXPORT = 404;
    public static final int OP_PACKAGE_LIMIT = 601;
    public static final int OP_SYNC_OPEN_WINDOW = 101;
    public static final int OP_SYNC_ONLINE = 102;
    public static final int OP_SYNC_REFRESH = 103;
    public static final int OP_SYNC_APPLICATION = 104;
    public static final int OP_SYNC_RETRY_TOTAL_SYNC = 105;
    public static final int OP_SYNC_SEND_BYTES = 106;
    public static final int OP_SYNC_SESSION_TIME = 107;
    public static final int OP_AGREEMENT_LOCAL_SYNC = 501;
    public static final int OP_AGREEMENT_OTHER_SYNC = 502;
    public static final int OP_AGREEMENT_NOT_SYNC = 503;
    public static final int OP_AGREEMENT_OVERTIME_SYNC = 504;
    public static final int OP_AGREEMENT_OTHER_NO_SESSION_SYNC = 505;
    public static final int OP_SYNC_ITEM_CHANGE_RECEIVE = 301;
    public static final int OP_SYNC_ITEM_CHANGE_SEND = 302;
    public static final int OP_AGREEMENT_FAILED = 506;
    /**
     * Result and failure codes. ERROR_CODE_READ_FILE_FAIL is the code reportOpenFileError sends,
     * and it shares the value 400002 with SESSION_ERROR_CODE_SESSION_LIMIT, so a check by value
     * cannot tell the two apart.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_DEVICE_OFFLINE = 700001;
    public static final int ERROR_CODE_ATTACH_FAIL_UNKNOWN = 400001;
    public static final int ERROR_CODE_ATTACH_FAIL_ATT = 400003;
    public static final int ERROR_CODE_CONFLICT = 300003;
    public static final int ERROR_CODE_SEND_FAIL = 300002;
    public static final int ERROR_CODE_LOST_PACKAGE = 300001;
    public static final int ERROR_CODE_READ_FILE_FAIL = 400002;
    /**
     * Session failure codes. Those added to SESSION_NOT_RETRY_LIST make isSessionNeedRetry return
     * false, and handleSessionError has its own text only for the two P2P_CONFLICT_AP codes.
     */
    public static final int SESSION_ERROR_CODE_AUTH_ERROR = 400008;
    public static final int SESSION_ERROR_CODE_GO_ERROR = 401010;
    public static final int SESSION_ERROR_CODE_GC_ERROR = 401011;
    public static final int SESSION_ERROR_CODE_AGREE_ERROR = 401012;
    public static final int SESSION_ERROR_CODE_AGREE_BR_ERROR = 401014;
    public static final int SESSION_ERROR_CODE_P2P_CONFLICT_AP1 = 401013;
    public static final int SESSION_ERROR_CODE_P2P_CONFLICT_AP = 401025;
    public static final int SESSION_ERROR_CODE_SESSION_LIMIT = 400002;
    public static final int SESSION_ERROR_CODE_P2P_BIND_SERVICE = 430008;
    public static final int SESSION_ERROR_CODE_WIFI_BIND_SERVICE = 420008;
    public static final int SESSION_ERROR_CODE_P2P_NO_SERVICE = 630005;
    public static final int SESSION_ERROR_CODE_WIFI_NO_SERVICE = 610005;
    public static final int SESSION_ERROR_CODE_WIFI_NO_SERVICE_BR = 620005;
    /**
     * CONFLICT_ERROR_CODE_9 and CONFLICT_ERROR_CODE_BOTH are both 401009, so the static block adds
     * that value twice to each list; contains() is unaffected by this. CONFLICT_ERROR_CODE_7 and
     * CONFLICT_ERROR_CODE_17 are in no list, so they count as retryable and as non-conflicts.
     */
    public static final int CONFLICT_ERROR_CODE_7 = 401007;
    public static final int CONFLICT_ERROR_CODE_9 = 401009;
    public static final int CONFLICT_ERROR_CODE_17 = 401017;
    public static final int CONFLICT_ERROR_CODE_BOTH = 401009;
    public static final int CONFLICT_ERROR_CODE_LOCAL_6 = 401006;
    public static final int CONFLICT_ERROR_CODE_LOCAL_1 = 401001;
    public static final int CONFLICT_ERROR_CODE_REMOTE_2 = 401002;
    public static final int CONFLICT_ERROR_CODE_REMOTE_3 = 401003;
    public static final int CONFLICT_ERROR_CODE_REMOTE_4 = 401004;
    public static final int CONFLICT_ERROR_CODE_REMOTE_5 = 401005;
    public static final int CONFLICT_ERROR_CODE_LOCAL_AI_CONTROL = 600036;
    public static final int CONFLICT_ERROR_CODE_REMOTE_AI_CONTROL = 600035;
    public static final int SESSION_ERROR_BR_TIMEOUT1 = 500008;
    public static final int SESSION_ERROR_BR_TIMEOUT2 = 500009;
    /**
     * Attach codes checked by isAttachNeedRetry. ERROR_CODE_DUP_ATTACH and
     * ATTACH_ERROR_CODE_DISCONNECT are not in ATTACH_NOT_RETRY_LIST, so they count as retryable.
     */
    public static final int ERROR_CODE_DUP_ATTACH = 371006006;
    public static final int ATTACH_ERROR_CODE_OFFLINE = 373001001;
    public static final int ATTACH_ERROR_CODE_NO_SERVICE = 373002002;
    public static final int ATTACH_ERROR_CODE_BIND_SERVICE_FAIL = 373002001;
    public static final int ATTACH_ERROR_CODE_DISCONNECT = 373005001;
    public static final int ATTACH_ERROR_CODE_P2P_TIMEOUT = 373003002;
    public static final int ATTACH_ERROR_CODE_LOCAL_SESSION_MAX = 373004005;
    public static final int ATTACH_ERROR_CODE_PEER_SESSION_MAX = 373004006;
    public static final int ATTACH_ERROR_CODE_P2P_CONFLICT_AP = 373004003;
    public static final int ATTACH_ERROR_PARAMETER_ERROR = 371011005;
    public static final int ATTACH_ERROR_CODE_SERVICE_FAIL = 371011002;
    public static final int ATTACH_ERROR_CODE_UNKNOWN = 1;
    public static final int ATTACH_ERROR_CODE_SWITCH_OFF = 371002002;
    public static final int ATTACH_ERROR_CODE_DEFAULT = 373999999;
    public static final int ATTACH_ERROR_CODE_P2P_CONFLICT_BUSINESS = 373004002;
    public static final int ATTACH_ERROR_CODE_P2P_CONFLICT_CHANNEL = 373004001;
    /**
     * Further failure codes that this class's methods do not use.
     */
    public static final int ERROR_COD_SESSION = 20001;
    public static final int ERROR_COD_TIMEOUT = 20002;
    public static final int ERROR_COD_LOST_PACKAGE = 20003;
    public static final int ERROR_COD_SEND_FAIL = 20004;
    public static final int ERROR_COD_MSG_ERROR = 20005;
    public static final int ERROR_COD_OFFLINE = 20006;
    public static final int ERROR_COD_START_FAILED = 20007;
    public static final int ERROR_COD_RESIDENT_PROCESS_NOT_EXIT = 20008;
    public static final int ERROR_COD_PACKAGE_LIMIT = 20009;
    public static final int ERROR_COD_APPEND_SESSION = 30001;
    public static final int ERROR_COD_ATTACH_FAIL = 40001;
    public static final int ERROR_COD_ATTACH_TIMEOUT = 40002;
    public static final int ERROR_COD_ATTACH_SESSION = 40003;
    public static final int ERROR_COD_READ_FILE_TIMEOUT = 40004;
    private static final String TAG ="SyncFailedManager";
    public static final int OP_PACKAGE_CACHE_FULL1 = 2;
    public static final int OP_PACKAGE_CACHE_FULL2 = 7;
    /**
     * Created lazily by getInstance. The private constructor makes getInstance the only way to get
     * an instance.
     */
    private static SyncFailedManager sInstance;
    /**
     * Raw lists of boxed Integer codes. They are filled once in the static block below and
     * afterwards only read by the lookup methods.
     */
    public static final ArrayList ATTACH_NOT_RETRY_LIST;
    public static final ArrayList SESSION_NOT_RETRY_LIST;
    public static final ArrayList SESSION_CONFLICT_LIST;
    /**
     * Holds the latest failure per node id and is shared because it is static. Each addFailedMsg
     * replaces the previous entry for that node. ConcurrentHashMap rejects null keys and values
     * with NullPointerException.
     */
    private static ConcurrentHashMap<String, SyncFailedMsg> mMsgMap;
    /**
     * Read once per addFailedMsg call; null means nobody is notified.
     */
    private SyncFailedListener mListener;

    /**
     * Retry is the default, so any code not in the list returns true. For example, 373001001
     * (ATTACH_ERROR_CODE_OFFLINE) gives false, while 400001 gives true. Boxing with
     * Integer.valueOf lets contains() match the stored Integer elements by equals.
     */
    public static boolean isAttachNeedRetry(int errorCode) {
        return (ATTACH_NOT_RETRY_LIST.contains(Integer.valueOf(errorCode))) ? false : true;
    }

    /**
     * The same rule applies to sessions: true unless the code is listed. So 401013 gives false and
     * 401007 gives true.
     */
    public static boolean isSessionNeedRetry(int errorCode) {
        return (SESSION_NOT_RETRY_LIST.contains(Integer.valueOf(errorCode))) ? false : true;
    }

    static {
        // Builds the three lists when the class loads. Every code in SESSION_CONFLICT_LIST is also
        // in SESSION_NOT_RETRY_LIST, so a conflict code always makes isSessionNeedRetry return
        // false.
        ArrayList attachNotRetryList = new ArrayList();
        ATTACH_NOT_RETRY_LIST = attachNotRetryList;
        ArrayList sessionNotRetryList = new ArrayList();
        SESSION_NOT_RETRY_LIST = sessionNotRetryList;
        ArrayList sessionConflictList = new ArrayList();
        SESSION_CONFLICT_LIST = sessionConflictList;
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_OFFLINE));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_NO_SERVICE));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_BIND_SERVICE_FAIL));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_P2P_TIMEOUT));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_P2P_CONFLICT_AP));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_LOCAL_SESSION_MAX));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_PEER_SESSION_MAX));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_PARAMETER_ERROR));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_SERVICE_FAIL));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_DEFAULT));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_UNKNOWN));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_SWITCH_OFF));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_P2P_CONFLICT_BUSINESS));
        attachNotRetryList.add(Integer.valueOf(ATTACH_ERROR_CODE_P2P_CONFLICT_CHANNEL));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_P2P_NO_SERVICE));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_WIFI_NO_SERVICE));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_WIFI_NO_SERVICE_BR));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_P2P_BIND_SERVICE));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_WIFI_BIND_SERVICE));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_P2P_CONFLICT_AP));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_P2P_CONFLICT_AP1));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_LOCAL_1));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_2));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_3));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_4));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_5));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_LOCAL_6));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_BOTH));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_BR_TIMEOUT1));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_BR_TIMEOUT2));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_9));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_SESSION_LIMIT));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_AUTH_ERROR));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_GO_ERROR));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_GC_ERROR));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_AGREE_ERROR));
        sessionNotRetryList.add(Integer.valueOf(SESSION_ERROR_CODE_AGREE_BR_ERROR));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_LOCAL_AI_CONTROL));
        sessionNotRetryList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_AI_CONTROL));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_LOCAL_1));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_2));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_3));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_4));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_REMOTE_5));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_LOCAL_6));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_BOTH));
        sessionConflictList.add(Integer.valueOf(CONFLICT_ERROR_CODE_9));
    }

    private SyncFailedManager() {
    }

    /**
     * The lock is taken on the class both by the method modifier and by the inner block, so
     * threads racing on the first call still get one shared instance.
     */
    public static synchronized SyncFailedManager getInstance() {
        SyncFailedManager syncFailedManager;
        synchronized (SyncFailedManager.class) {
            if (sInstance == null) {
                sInstance = new SyncFailedManager();
            }
            syncFailedManager = sInstance;
        }
        return syncFailedManager;
    }

    /**
     * Builds the report payload. GlLogger.t is given the type with the keys "operation" and
     * "number" plus num, then the error code with "errcode" and "timediff" plus 0. The filled map
     * goes to ReportHelper.reportEvent under event id 907804005. A null message sends nothing, and
     * the context is not read.
     */
    private void reportError(Context context, SyncFailedMsg syncFailedMsg) {
        if (syncFailedMsg == null) {
            return;
        }
        int type = syncFailedMsg.getType();
        int num = syncFailedMsg.getNum();
        int errorCode = syncFailedMsg.getErrorCode();
        Logger4.f("ReporterUtils", "reportDistributedSync operation:" + type + ";code:" + errorCode);
        HashMap hashMap = new HashMap();
        GlLogger.t(type, hashMap, "operation", num, "number");
        GlLogger.t(errorCode, hashMap, "errcode", 0, "timediff");
        ReportHelper.reportEvent(907804005, hashMap, true);
    }

    /**
     * Convenience form that always reports before storing and notifying.
     */
    public void addFailedMsg(Context context, String nodeId, SyncFailedMsg syncFailedMsg) {
        addFailedMsg(context, nodeId, syncFailedMsg, true);
    }

    /**
     * Returns an empty string for a null message, for TYPE_DEVICE_ONLINE, and for any type outside
     * 0..7. Types 4 and 5 both give the file-sync-failed text, and types 1, 2 and 3 share the
     * data-sync text.
     */
    public String getToastMsg(Context context, SyncFailedMsg syncFailedMsg) {
        if (syncFailedMsg == null) {
            return "";
        }
        switch (syncFailedMsg.getType()) {
            case TYPE_DISTRIBUTED_FILES:
            case TYPE_DISTRIBUTED_FILES_ATTACH:
                return context.getString(StringResources2.file_sync_failed);
            case TYPE_SESSION:
                return handleSessionError(context, syncFailedMsg);
            case TYPE_DEVICE_OFFLINE:
                return context.getString(StringResources2.device_offline);
            case TYPE_DATA_SYNC_ALL:
            case TYPE_DATA_SYNC_APPEND:
            case TYPE_DATA_RECEIVE:
                return context.getString(StringResources2.data_sync_failed);
            default:
                return "";
        }
    }

    /**
     * Picks the session text from the error code and from the device found by the message's node
     * id. An unknown node gives "" before the code is even checked.
     */
    public String handleSessionError(Context context, SyncFailedMsg syncFailedMsg) {
        if (syncFailedMsg == null) {
            Logger4.i(TAG, "handleSessionError failed,msg is null");
            return "";
        }
        String nodeId = syncFailedMsg.getNodeId();
        Logger4.f(TAG, "handleSessionError:" + syncFailedMsg.getErrorCode() + ";for:" + Entities2.anonymize(nodeId));
        DeviceInfo deviceInfoByNodeId = ProfileDeviceManager.getInstance(context).getDeviceInfoByNodeId(nodeId);
        if (deviceInfoByNodeId == null) {
            Logger4.i(TAG, "handleSessionError failed,device info is null");
            return "";
        }
        int errorCode = syncFailedMsg.getErrorCode();
        // For a conflict code such as 401003, a non-empty result from isMultiCastMode(context)
        // selects the local-business text, and the per-node check is skipped.
        if (SESSION_CONFLICT_LIST.contains(Integer.valueOf(errorCode))) {
            if (!TextUtils.isEmpty(ConflictManager.isMultiCastMode(context))) {
                return context.getString(StringResources2.sync_failed_local_connect_business, ConflictManager.getBusinessName(context, ""));
            }
            // Only reached when no local business is active. The returned string names the node's
            // business and is also passed to getBusinessName. An empty result falls back to the
            // default conflict text.
            String isMultiCastMode = ConflictManager.isMultiCastMode(context, nodeId);
            return !TextUtils.isEmpty(isMultiCastMode) ? context.getString(StringResources2.sync_failed_other_connect_business, deviceInfoByNodeId.getDevName(), ConflictManager.getBusinessName(context, isMultiCastMode)) : context.getString(StringResources2.sync_failed_default_connect_business);
        } else if (errorCode != SESSION_ERROR_CODE_P2P_CONFLICT_AP1) {
            return errorCode == SESSION_ERROR_CODE_P2P_CONFLICT_AP ? context.getString(StringResources2.sync_failed_p2p_local) : "";
        } else {
            return context.getString(StringResources2.sync_failed_p2p_other, deviceInfoByNodeId.getDevName());
        }
    }

    /**
     * Replaces any earlier listener, since only one slot exists.
     */
    public void registerListener(SyncFailedListener syncFailedListener) {
        this.mListener = syncFailedListener;
    }

    /**
     * Turns a failed file open for a device udid into a TYPE_DISTRIBUTED_FILES message with
     * ERROR_CODE_READ_FILE_FAIL and toast off, keyed by the device's node id. A null context, an
     * empty udid or an unknown device only logs and returns.
     */
    public void reportOpenFileError(Context context, String udid) {
        if (context == null || TextUtils.isEmpty(udid)) {
            Logger4.f(TAG, "reportOpenFileError failed context or udid is null");
            return;
        }
        DeviceInfo deviceInfoByUdid = ProfileDeviceManager.getInstance(context).getDeviceInfoByUdid(udid);
        if (deviceInfoByUdid == null) {
            Logger4.f(TAG, "reportOpenFileError failed device info is null");
            return;
        }
        SyncFailedMsg syncFailedMsg = new SyncFailedMsg(TYPE_DISTRIBUTED_FILES, ERROR_CODE_READ_FILE_FAIL, false, deviceInfoByUdid.getNodeId());
        // getInstance returns this same object because the constructor is private. The reporting
        // overload is used, so the failure is reported, stored and passed to the listener.
        getInstance().addFailedMsg(context, deviceInfoByUdid.getNodeId(), syncFailedMsg);
    }

    /**
     * After this call, addFailedMsg still reports and stores messages but notifies no one.
     */
    public void unregisterListener() {
        this.mListener = null;
    }

    /**
     * The steps run in a fixed order: log, optional report, store, notify. A null nodeId or
     * message makes the map put throw after any report has been sent, so the listener is not
     * called.
     */
    public void addFailedMsg(Context context, String nodeId, SyncFailedMsg syncFailedMsg, boolean needReport) {
        Logger4.f(TAG, "sync failed msg arrive:" + syncFailedMsg);
        if (needReport) {
            reportError(context, syncFailedMsg);
        }
        mMsgMap.put(nodeId, syncFailedMsg);
        // Copying the field to a local means the null check and the call see the same listener,
        // even if unregisterListener runs on another thread between them.
        SyncFailedListener syncFailedListener = this.mListener;
        if (syncFailedListener != null) {
            syncFailedListener.onFailed(syncFailedMsg);
        }
    }

    static {
        // Runs after the list block in source order, still during class loading, so the map exists
        // before any instance method can use it.
        mMsgMap = new ConcurrentHashMap<>();
    }

    /**
     * Called on the thread that called addFailedMsg, after the message has been stored.
     */
    public interface SyncFailedListener {
        void onFailed(SyncFailedMsg syncFailedMsg);
    }
}
