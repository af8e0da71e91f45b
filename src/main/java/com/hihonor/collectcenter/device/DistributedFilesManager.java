/*
 * Keeps the collected items of this device and of nearby devices in step over MagicLinkProxy
 * sessions. Outgoing work (full syncs in packages, appends, agreements, html requests) is turned
 * into JSON by enqueue and sent by sendNow on the handler thread. Incoming bytes reach the same
 * thread through onSessionMessageArrived, and handleReceivedMessage routes them to handleAgreement
 * or handleSyncTask and on into the item and note tables. Per-device state keyed by udid is shared
 * by that thread, the Timer threads and the TaskExecutor, and it lives in concurrent collections:
 * sync status, one Timer of each kind, agreement retries, and the uuids of a full sync being
 * received. getInstance returns the one manager, and init must run before it receives messages or
 * follows device changes.
 */
package com.hihonor.collectcenter.device;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CollectCenterUtils;
import unnamed.CollectionUtils;
import unnamed.DeviceSyncFilter;
import unnamed.DistributedFilesConsumer;
import unnamed.DistributedFilesManagerUtils;
import unnamed.DistributedFilesTask;
import unnamed.Entities2;
import unnamed.FileTaskRunnable;
import unnamed.Logger4;
import unnamed.NoteDao;
import unnamed.ReportHelper;
import unnamed.Session;
import unnamed.SyncAppendDataListener;
import unnamed.TaskExecutor;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Cross-device sync of the collected items. Every message is a JSON SyncTaskEntity (or an
 * AgreementTaskEntity for the 21xx codes) sent through MagicLinkProxy; received messages and
 * queued sends run in order on one handler thread. Local items (no device_udid) are sent to the
 * online devices that support the collect center; items received from a device are stored under
 * its udid, with their paths mapped onto that device's attach mount, and are deleted when it goes
 * offline.
 */
public class DistributedFilesManager implements MagicLinkProxy.SessionMsgListener {
    public static final String TAG = "DistributedFilesManager";
    /** One package of a full sync; the receiver replaces the sender's items once all arrived. */
    public static final int SYNC_CODE_ALL = 1001;
    /** Changed or deleted items, applied at once. */
    public static final int SYNC_CODE_APPEND = 1002;
    /** Receipt of a whole full sync, echoing its syncTime. */
    public static final int SYNC_CODE_ACK = 1003;
    /** The sender's sync switch was closed: its items are dropped. */
    public static final int SYNC_CODE_SWITCH_CLOSE = 1004;
    /** Asks the owner to send the items whose uuids syncSpaceData lists again. */
    public static final int SYNC_CODE_REQUEST_ITEMS = 1005;
    /** Asks the owner for the webpage html files of the items; syncSpaceData is the request id. */
    public static final int SYNC_CODE_REQUEST_HTML = 1006;
    /**
     * Answer to SYNC_CODE_REQUEST_HTML. syncSpaceData echoes the request id, and syncItemData
     * holds the items that got an html file, each with its path; it may hold fewer items than were
     * asked for.
     */
    public static final int SYNC_CODE_HTML_RESULT = 1007;
    /**
     * The agreement codes share the hundreds group 21 (2101 / 100 and 2102 / 100 are both 21).
     * handleReceivedMessage uses that group to tell them from the 10xx sync codes.
     */
    public static final int AGREEMENT_REQUEST = 2101;
    public static final int AGREEMENT_RESPONSE = 2102;
    /**
     * The states a SyncStatus in mSyncStatusMap goes through. beginSync sets SYNCING, and
     * finishSync then sets SUCCESS on a matching ACK, or FAILED on a send error or timeout.
     */
    public static final int SYNC_STATE_SYNCING = 1;
    public static final int SYNC_STATE_SUCCESS = 2;
    public static final int SYNC_STATE_FAILED = 3;
    /**
     * Items per full-sync package; 45 items go out as three packages of 20, 20 and 5.
     */
    private static final int PACKAGE_SIZE = 20;
    /**
     * Retries of an unanswered agreement request before it is given up and recorded as failed;
     * counting the first send, a device gets at most four requests.
     */
    private static final int AGREEMENT_MAX_RETRY = 3;
    /**
     * Milliseconds a full sync may run before its timer ends it as failed; the same delay bounds
     * each device's answer to a webpage html request.
     */
    private static final long SYNC_OVER_TIME = 30000L;
    /**
     * Milliseconds to wait for AGREEMENT_RESPONSE before the timer hands the request to
     * callAgreementRetry.
     */
    private static final long AGREEMENT_OVER_TIME = 10000L;
    /**
     * Milliseconds after setOnlineOvertimeTask before a device that still has no successful sync
     * gets a full sync again.
     */
    private static final long ONLINE_OVER_TIME = 20000L;
    /**
     * Send channels stored in PackagedMessage.what for queued sends. sendNow picks the
     * MagicLinkProxy method by them, and any value other than 1 or 2 goes through sendBytes.
     */
    private static final int SEND_FOREGROUND = 0;
    private static final int SEND_AGREEMENT = 1;
    private static final int SEND_START_APPLICATION = 2;
    /**
     * Appended to the external storage directory; createWebpageHtmlFiles writes note html here,
     * one file per item named after its uuid.
     */
    private static final String WEBPAGE_DIR = "/.com.hihonor.collectcenter/cache/data/local/webpage";
    /**
     * Double-checked singleton; volatile, so a thread that sees it non-null also sees it fully
     * built.
     */
    private static volatile DistributedFilesManager sInstance;

    final Context mContext;
    final ProfileDeviceManager mDeviceManager;
    final FileAttachManager mFileAttachManager;
    /**
     * Both queues drain on this one looper thread, so received messages and queued sends are
     * handled one at a time, in the order their runnables were posted.
     */
    final MessageHandler mMessageHandler;
    /**
     * Copy-on-write, so a notification can iterate while listeners register or leave.
     */
    final List<DistributedListener> listenerList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by device udid: the last full sync sent to each device. Entries are replaced by
     * beginSync, removed when that device closes its switch, and all cleared when ours closes.
     */
    final Map<String, SyncStatus> mSyncStatusMap = new ConcurrentHashMap<>();
    private final List<SyncAppendDataListener> mSyncAppendListeners = new CopyOnWriteArrayList<>();
    /**
     * One Timer per udid for each of the three kinds. Each is cancelled and replaced before a new
     * one is scheduled, and it removes itself when it fires.
     */
    private final Map<String, Timer> mSyncTimerMap = new ConcurrentHashMap<>();
    private final Map<String, Timer> mAgreementTimerMap = new ConcurrentHashMap<>();
    private final Map<String, Timer> mOnlineTimerMap = new ConcurrentHashMap<>();
    /**
     * The last AGREEMENT_REQUEST sent to each udid; its syncing flag stays true until a response
     * arrives or the retries run out.
     */
    private final Map<String, AgreementTaskEntity> mAgreementMap = new ConcurrentHashMap<>();
    /**
     * Retries already made for the pending request of each udid; a missing entry means none.
     */
    private final Map<String, Integer> mAgreementRetryMap = new ConcurrentHashMap<>();
    /**
     * The isSupportSaveNote value from each device's latest agreement message;
     * getIsSupportSaveNote counts only 1 as true.
     */
    private final Map<String, Integer> mSupportSaveNoteMap = new ConcurrentHashMap<>();
    /** Devices whose whole item set has been received since they came online. */
    private final Set<String> mReceivedAllSet = ConcurrentHashMap.newKeySet();
    /** Uuids received so far from each device in the full sync under way. */
    private final Map<String, Set<String>> mReceivingMap = new ConcurrentHashMap<>();
    /** Items new to this device among the packages received so far in that full sync. */
    private final Map<String, List<WorkSpaceItemEntity>> mPendingInserted = new ConcurrentHashMap<>();
    /** Packages held back until the PC they are for has started its application. */
    private final List<SyncTaskEntity> mPendingTasks = new CopyOnWriteArrayList<>();
    /**
     * Pending html requests, keyed by the random id sent in syncSpaceData. The entry is removed by
     * the answer or by the timeout, whichever comes first, so each group is counted once.
     */
    private final Map<String, SaveWebpageHtmlCallback> mHtmlRequestMap = new ConcurrentHashMap<>();
    /**
     * One Gson instance encodes every outgoing message and decodes every incoming one.
     */
    private final Gson mGson = new Gson();
    /**
     * Set inside the synchronized init, so init runs its body only once.
     */
    private volatile boolean isInit;
    private volatile boolean isSessionServiceBind;

    /** Told when the set of online devices, or the items shown for them, change. */
    public interface DistributedListener {
        /**
         * Called with the online devices that support the collect center, possibly an empty list,
         * on the caller's thread. That may be the handler thread, a Timer thread or an executor
         * thread.
         */
        void onDeviceListChange(List<DeviceInfo> deviceInfoList);
    }

    /** Answer to requestCreateWebpageHtmlFile: the items come back with the path of their html file. */
    public interface RequestWebpageHtmlCallback {
        /**
         * Called on the main thread when any group failed or no items came back.
         */
        void requestFail();

        /**
         * Called on the main thread with every item that got an html file; items that got no file
         * are left out.
         */
        void requestSuccess(List<WorkSpaceItemEntity> list);

        default void requestFinish() {
        }
    }

    /** One pending webpage html request: the items asked for and the devices still to answer. */
    public static class SaveWebpageHtmlCallback {
        final RequestWebpageHtmlCallback callback;
        /**
         * Collects the items of every group that answered, whether the group succeeded or not.
         */
        final List<WorkSpaceItemEntity> resultList = new ArrayList<>();
        /**
         * Groups still to answer: one per device udid, with the local items as one more group.
         * Each onResult call takes one off.
         */
        int waitCount;
        /**
         * Stays true once any group fails, so a single failure fails the whole request.
         */
        boolean isFailed;

        SaveWebpageHtmlCallback(RequestWebpageHtmlCallback callback, int waitCount) {
            this.callback = callback;
            this.waitCount = waitCount;
        }

        /** The uuid that the html file of an item is kept under: the item's with a saved note, else the note's. */
        public static String getItemUuid(WorkSpaceItemEntity entity) {
            // Returns the item uuid only when CollectionUtils.supportSaveToCollect is on and
            // has_note is 1; in every other case it returns note_uuid.
            return CollectionUtils.supportSaveToCollect && entity.has_note == 1 ? entity.item_uuid : entity.note_uuid;
        }

        /**
         * Synchronized because callers differ: the local group answers on an executor thread,
         * remote answers and timeouts come on the handler thread, and offline devices answer on
         * the requesting thread.
         */
        synchronized void onResult(List<WorkSpaceItemEntity> list, boolean isSuccess) {
            if (list != null) {
                resultList.addAll(list);
            }
            isFailed |= !isSuccess;
            // Only the call that brings the count down to 0 goes on to report. With items from two
            // devices plus local ones, the count starts at 3 and the third call reports.
            if (--waitCount > 0) {
                return;
            }
            // The snapshot is taken under the lock, so the posted task does not read the list
            // while another call adds to it.
            List<WorkSpaceItemEntity> result = new ArrayList<>(resultList);
            // The outcome is delivered on the main thread, whatever thread made the last call.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isFailed || result.isEmpty()) {
                    callback.requestFail();
                } else {
                    callback.requestSuccess(result);
                }
            });
        }
    }

    /**
     * Runs the received messages (runPosted) and the queued sends (runPostedDefault) in order on
     * the manager's own thread.
     */
    public static class MessageHandler extends Handler {
        final DistributedFilesManager manager;
        /**
         * Filled by onSessionMessageArrived on the session's callback thread and drained only on
         * the handler thread.
         */
        final ConcurrentLinkedQueue<MagicLinkProxy.PackagedMessage> receivedQueue = new ConcurrentLinkedQueue<>();
        /**
         * Filled by enqueue from any thread and drained only on the handler thread, through
         * sendNow.
         */
        final ConcurrentLinkedQueue<MagicLinkProxy.PackagedMessage> sendQueue = new ConcurrentLinkedQueue<>();

        MessageHandler(Looper looper, DistributedFilesManager manager) {
            super(looper);
            this.manager = manager;
        }

        /**
         * Each call drains the whole queue, so a later call can find it empty when an earlier one
         * already took its message.
         */
        public static void runPosted(MessageHandler handler) {
            MagicLinkProxy.PackagedMessage message;
            while ((message = handler.receivedQueue.poll()) != null) {
                handler.manager.handleReceivedMessage(message.deviceId, message.bytes, message.what);
            }
        }

        /**
         * Sends in enqueue order until the queue is empty; a send that fails is reported by
         * sendNow and not queued again.
         */
        public static void runPostedDefault(MessageHandler handler) {
            MagicLinkProxy.PackagedMessage message;
            while ((message = handler.sendQueue.poll()) != null) {
                handler.manager.sendNow(message);
            }
        }
    }

    /**
     * The manager's own looper thread is started here, once, together with the singleton.
     */
    private DistributedFilesManager(Context context) {
        mContext = context;
        mDeviceManager = ProfileDeviceManager.getInstance(context);
        mFileAttachManager = FileAttachManager.getInstance();
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mMessageHandler = new MessageHandler(thread.getLooper(), this);
    }

    /**
     * The first caller's context decides. Only an application context is kept, and later calls get
     * the same instance whatever context they pass.
     */
    public static DistributedFilesManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DistributedFilesManager.class) {
                if (sInstance == null) {
                    sInstance = new DistributedFilesManager(context instanceof Application ? context
                            : context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the session servers, receives their messages and follows the devices going online
     * and offline. Later calls do nothing.
     */
    public synchronized void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        Logger4.info(TAG, "init");
        MagicLinkProxy magicLinkProxy = MagicLinkProxy.getInstance();
        magicLinkProxy.init(mContext);
        // Registers this manager with MagicLinkProxy as the listener whose onSessionMessageArrived
        // receives incoming messages.
        magicLinkProxy.registerSessionMsgListener(this);
        mDeviceManager.setDeviceObserver(new DistributedFilesManager$1(this));
        // Connects only when the device manager is not already connected.
        if (!mDeviceManager.isDeviceManagerConnected()) {
            mDeviceManager.connect(mContext);
        }
    }

    public void setSessionServiceBind(boolean isBind) {
        isSessionServiceBind = isBind;
    }

    /**
     * The DAO is cast to WorkSpaceItemDaoImpl, and the manager calls its methods throughout.
     */
    private WorkSpaceItemDaoImpl getItemDao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).workSpaceItemDao();
    }

    private List<DeviceInfo> getSupportDevices() {
        // A null list from the device manager becomes an empty one, so callers can loop without a
        // check.
        List<DeviceInfo> list = mDeviceManager.getOnlineSupportCCDeviceList();
        return list == null ? new ArrayList<>() : list;
    }

    // ---------------------------------------------------------------- sync out

    /** Sends the local items to every online device, off the calling thread. */
    public void syncWorkSpace() {
        TaskExecutor.getInstance().execute(new DistributedFilesTask(this, 2));
    }

    public static void runSyncWorkSpace(DistributedFilesManager manager) {
        // Each online device gets a full sync counted as OP_SYNC_OPEN_WINDOW; beginSync itself
        // skips devices already syncing or without collect center support.
        for (DeviceInfo deviceInfo : manager.getSupportDevices()) {
            manager.beginSync(deviceInfo, true, SyncFailedManager.OP_SYNC_OPEN_WINDOW);
        }
    }

    /**
     * Pull to refresh, already off the main thread: every device is asked for its items and sent
     * ours. With no device online the listeners hear at once that nothing arrives.
     */
    public void syncWorkSpaceAsync() {
        List<DeviceInfo> devices = getSupportDevices();
        // The same empty notice also goes out when the sync switch is off, even if devices are
        // online.
        if (devices.isEmpty() || !CollectCenterUtils.canSyncData()) {
            notifySyncAppendData(new ArrayList<>());
            return;
        }
        for (DeviceInfo deviceInfo : devices) {
            // Removing the device from the whole-set mark makes isRequestSync true again, until
            // receiveAll completes a full sync from it.
            mReceivedAllSet.remove(deviceInfo.getUdidId());
            // The timer is started before the request is queued, so its answer cannot be handled
            // before the timer exists.
            beginAgreementTimer(deviceInfo.getUdidId());
            sendAgreementTask(deviceInfo, AGREEMENT_REQUEST, false, false);
            // Our items go out at once. The other side answers an AGREEMENT_REQUEST that has
            // needRequest set by sending its own full sync, as handleAgreement shows.
            beginSync(deviceInfo, true, SyncFailedManager.OP_SYNC_REFRESH);
        }
    }

    /** Sends the local items changed since the last send (dirty = 1) and marks them sent. */
    public void syncWorkSpaceAppend() {
        if (!CollectCenterUtils.canSyncData()) {
            return;
        }
        List<DeviceInfo> devices = getSupportDevices();
        if (devices.isEmpty()) {
            return;
        }
        List<WorkSpaceItemEntity> dirtyItems = new ArrayList<>();
        List<String> dirtyUuids = new ArrayList<>();
        for (Object object : getItemDao().findItemsWithoutDevice()) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) object;
            // Only local items marked dirty are taken, leaving out item_type 16 as beginSync does;
            // is_delete is not checked, so deletions travel too and receiveAppend applies them.
            if (item.mDirty == 1 && item.item_type != 16) {
                dirtyItems.add(item);
                dirtyUuids.add(item.item_uuid);
            }
        }
        if (dirtyItems.isEmpty()) {
            return;
        }
        // Every device gets the same single-package APPEND task (index 0 of total 1), with the
        // notes of the dirty items.
        for (DeviceInfo deviceInfo : devices) {
            SyncTaskEntity task = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(),
                    SYNC_CODE_APPEND, 0, 1);
            task.setSyncItemData(dirtyItems);
            task.setSyncNoteData(getNotes(dirtyItems));
            // The items are white-listed for the device before its task is queued.
            FileSyncWhiteListHelper.getInstance().setWhiteList(deviceInfo.getNodeId(), deviceInfo.getUdidId(), dirtyItems);
            enqueueTask(deviceInfo, task);
        }
        // Dirty marks are cleared as soon as the tasks are queued, so the next append sends only
        // items that change after this point.
        getItemDao().markDirty(0, dirtyUuids);
        ReportHelper.reportDistributedOperation(SyncFailedManager.OP_SYNC_ITEM_CHANGE_SEND, dirtyItems.size(), 0, 0,
                0L, null, devices.size());
    }

    /** Entering the clipboard retries the devices that have not been synced whole. */
    public void syncByEnterClipboard() {
        if (hasDeviceNotTotalSync()) {
            retrySyncFailed(SyncFailedManager.OP_SYNC_OPEN_WINDOW);
        }
    }

    /**
     * The local sync switch changed: open, everything is sent again; closed, the devices are
     * told to drop our items and theirs are dropped here.
     */
    public void syncSwitchChange() {
        // Open: a full sync goes to every device, which also carries the items changed while the
        // switch was closed.
        if (CollectCenterUtils.canSyncData()) {
            syncWorkSpace();
            return;
        }
        // Closed: each device is queued a SWITCH_CLOSE, which the receiving side handles in
        // handleOtherDevicesSyncSwitchClose.
        for (DeviceInfo deviceInfo : getSupportDevices()) {
            enqueueTask(deviceInfo, DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(),
                    SYNC_CODE_SWITCH_CLOSE, 0, 1));
        }
        // The other devices' items are deleted on the executor, after the notices have been
        // queued.
        TaskExecutor.getInstance().execute(this::initDeleteSwitchCloseData);
    }

    /** Publishes the local sync switch as a device property. */
    public void setProperty() {
        mDeviceManager.setProperty();
    }

    public void initFileOcean() {
        mFileAttachManager.initFileOcean();
    }

    /**
     * Sends all local items to one device, in packages of PACKAGE_SIZE. A PC whose application
     * has not started gets the packages once it has.
     */
    void beginSync(DeviceInfo deviceInfo, boolean isAsync, int operation) {
        // Nothing is sent while the local switch is closed, nor to a device without collect center
        // support.
        if (deviceInfo == null || !CollectCenterUtils.canSyncData()
                || !mDeviceManager.isSupportCollectCenter(deviceInfo)) {
            return;
        }
        String udid = deviceInfo.getUdidId();
        SyncStatus status = mSyncStatusMap.get(udid);
        // A second full sync to the same device is refused until the first one ends in finishSync,
        // by ACK, send failure or timeout.
        if (status != null && status.isSyncing()) {
            Logger4.info(TAG, "beginSync already syncing " + Entities2.anonymize(udid));
            return;
        }
        List<WorkSpaceItemEntity> items = new ArrayList<>();
        for (Object object : getItemDao().findItemsWithoutDevice()) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) object;
            // Deleted and hidden items are left out, so the receiver treats its copies of them as
            // stale and deletes them.
            if (item.is_delete == 0 && item.mHide == 0 && item.item_type != 16) {
                items.add(item);
            }
        }
        // Ceiling division with a floor of one, so an empty item set still sends one empty package
        // and the receiver clears its copies. 0 and 20 items give 1 package, 21 give 2.
        int total = Math.max(1, (items.size() + PACKAGE_SIZE - 1) / PACKAGE_SIZE);
        // Its creation time becomes the syncTime of every package, and the ACK has to echo it for
        // the sync to succeed.
        status = new SyncStatus(deviceInfo, System.currentTimeMillis(), SYNC_CODE_ALL);
        status.setOperation(operation);
        status.setAsync(isAsync);
        status.setSyncing(true);
        status.setSyncState(SYNC_STATE_SYNCING);
        status.setPackageNum(total);
        mSyncStatusMap.put(udid, status);
        // Started before any package is queued; if no matching ACK arrives within SYNC_OVER_TIME,
        // the sync ends as failed.
        beginSyncTimer(udid);
        FileSyncWhiteListHelper.getInstance().setWhiteList(deviceInfo.getNodeId(), udid, items);
        // Decided once, here. Packages queued now go straight out; otherwise they wait in
        // mPendingTasks until flushPendingTasks finds the device no longer in this state.
        boolean isWaitPc = "0".equals(deviceInfo.getDevType()) && deviceInfo.getPcState() == 0;
        if (isWaitPc) {
            // Only the latest full sync waits for the PC.
            mPendingTasks.removeIf(new DeviceSyncFilter(deviceInfo, 0));
        }
        // Package i holds items i*20 to i*20+19, clipped to the list; with 45 items, package 2
        // holds items 40 to 44. The subList view is copied into a list of its own.
        for (int index = 0; index < total; index++) {
            List<WorkSpaceItemEntity> part = new ArrayList<>(items.subList(Math.min(items.size(), index * PACKAGE_SIZE),
                    Math.min(items.size(), (index + 1) * PACKAGE_SIZE)));
            SyncTaskEntity task = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(), SYNC_CODE_ALL,
                    index, total);
            task.setSyncTime(status.getSyncTime());
            task.setSyncItemData(part);
            task.setSyncNoteData(getNotes(part));
            // Set only on the last package, index total - 1.
            task.setNoteSendEnd(index == total - 1);
            if (isWaitPc) {
                mPendingTasks.add(task);
            } else {
                enqueueTask(deviceInfo, task);
            }
        }
        if (isWaitPc) {
            // The request is sent through sendBytesForStartApplication; the held packages leave
            // only through flushPendingTasks.
            AgreementTaskEntity start = new AgreementTaskEntity(AGREEMENT_REQUEST, System.currentTimeMillis(),
                    deviceInfo.getNodeId(), 1);
            enqueue(deviceInfo.getNodeId(), mGson.toJson(start), SEND_START_APPLICATION);
        }
        Logger4.info(TAG, "beginSync " + status);
    }

    /**
     * Notes are looked up one by one by note_uuid. An item without one, or whose note is gone,
     * adds nothing, so the list can be shorter than the items.
     */
    private List<NoteEntity> getNotes(List<WorkSpaceItemEntity> items) {
        List<NoteEntity> notes = new ArrayList<>();
        NoteDao noteDao = AppDatabase.getInstance(mContext).noteDao();
        for (WorkSpaceItemEntity item : items) {
            if (!TextUtils.isEmpty(item.note_uuid)) {
                NoteEntity note = noteDao.getByUuid(item.note_uuid);
                if (note != null) {
                    notes.add(note);
                }
            }
        }
        return notes;
    }

    private void enqueueTask(DeviceInfo deviceInfo, SyncTaskEntity task) {
        // Every sync task is sent as JSON on the foreground channel.
        enqueue(deviceInfo.getNodeId(), mGson.toJson(task), SEND_FOREGROUND);
    }

    private void enqueue(String nodeId, String data, int channel) {
        MagicLinkProxy.PackagedMessage message = new MagicLinkProxy.PackagedMessage();
        message.deviceId = nodeId;
        // Encoded as UTF-8, the charset sendNow decodes with.
        message.bytes = data.getBytes(StandardCharsets.UTF_8);
        message.what = channel;
        mMessageHandler.sendQueue.add(message);
        // One drain runnable is posted per message, even though a single drain may send several.
        mMessageHandler.post(new MessageHandlerRunnable(mMessageHandler, 1));
    }

    /**
     * Runs only on the handler thread, from runPostedDefault.
     */
    void sendNow(MagicLinkProxy.PackagedMessage message) {
        String data = new String(message.bytes, StandardCharsets.UTF_8);
        MagicLinkProxy magicLinkProxy = MagicLinkProxy.getInstance();
        int result;
        if (message.what == SEND_AGREEMENT) {
            result = magicLinkProxy.sendBytesForAgreement(data, message.deviceId, false);
        } else if (message.what == SEND_START_APPLICATION) {
            result = magicLinkProxy.sendBytesForStartApplication(data, message.deviceId);
        } else {
            result = magicLinkProxy.sendBytes(data, message.deviceId);
        }
        // A negative result is an error code, and its magnitude is what gets recorded: -5 is
        // reported as 5.
        if (result < 0) {
            sendBytesfailedReport(message.deviceId, SyncFailedManager.OP_SYNC_SEND_BYTES, -result);
        }
    }

    /**
     * A send to the device failed: the failure is recorded and reported, and a full sync under
     * way for it ends as failed so that retrySyncFailed runs it again.
     */
    public void sendBytesfailedReport(String remoteDeviceId, int operation, int errorCode) {
        Logger4.warn(TAG, "sendBytes failed " + Entities2.anonymize(remoteDeviceId) + " code " + errorCode);
        SyncFailedManager.getInstance().addFailedMsg(mContext, remoteDeviceId,
                new SyncFailedMsg(SyncFailedManager.TYPE_DATA_SYNC_ALL, errorCode, false, remoteDeviceId));
        // The failing node is matched back to a device. For an unknown node the failure is only
        // recorded and reported.
        DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByNodeId(remoteDeviceId);
        ReportHelper.reportDistributedOperation(operation, 0, errorCode, 0, 0L,
                deviceInfo == null ? null : deviceInfo.getDevType(), 0);
        if (deviceInfo != null) {
            finishSync(deviceInfo.getUdidId(), SYNC_STATE_FAILED, errorCode);
        }
    }

    /**
     * Cancels the device's timer before anything else, so the pending timeout does not end the
     * sync again. isSyncing is not checked, so a failed send to a known device marks it FAILED
     * even after a full sync succeeded.
     */
    private void finishSync(String udid, int state, int errorCode) {
        closeSyncTimer(udid);
        SyncStatus status = mSyncStatusMap.get(udid);
        if (status == null) {
            return;
        }
        status.setSyncing(false);
        status.setSyncState(state);
        status.setErrorCode(errorCode);
        // Sets the flag on the DeviceInfo captured when the sync began.
        status.getDeviceInfo().setSynced(state == SYNC_STATE_SUCCESS);
        ReportHelper.reportDistributedOperation(status.getOperation(), status.getPackageNum(), errorCode, 0,
                System.currentTimeMillis() - status.getSyncTime(), status.getDeviceInfo().getDevType(), 0);
        // The listeners hear only once no other device is still syncing or attaching.
        checkAndNotifyStatus();
    }

    /**
     * Any earlier timer for the udid is cancelled first, so at most one sync timer per device is
     * left scheduled.
     */
    void beginSyncTimer(String udid) {
        closeSyncTimer(udid);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger4.info(TAG, "sync timeout " + Entities2.anonymize(udid));
                // The timer removes itself from the map before failing the sync, so finishSync's
                // own cancel finds nothing to cancel.
                mSyncTimerMap.remove(udid);
                timer.cancel();
                SyncFailedManager.getInstance().addFailedMsg(mContext, udid, new SyncFailedMsg(
                        SyncFailedManager.TYPE_DATA_SYNC_ALL, SyncFailedManager.ERROR_COD_TIMEOUT, false, udid));
                finishSync(udid, SYNC_STATE_FAILED, SyncFailedManager.ERROR_COD_TIMEOUT);
            }
        }, SYNC_OVER_TIME);
        mSyncTimerMap.put(udid, timer);
    }

    void closeSyncTimer(String udid) {
        cancelTimer(mSyncTimerMap, udid);
    }

    private static void cancelTimer(Map<String, Timer> map, String udid) {
        // An empty udid has no timer to cancel.
        if (TextUtils.isEmpty(udid)) {
            return;
        }
        Timer timer = map.remove(udid);
        if (timer != null) {
            timer.cancel();
        }
    }

    /** True while any online device has not had a whole sync completed. */
    public boolean hasDeviceNotTotalSync() {
        for (DeviceInfo deviceInfo : getSupportDevices()) {
            SyncStatus status = mSyncStatusMap.get(deviceInfo.getUdidId());
            // A device that never synced counts, and so does one whose sync is still running.
            if (status == null || status.getSyncState() != SYNC_STATE_SUCCESS) {
                return true;
            }
        }
        return false;
    }

    /** Syncs again each online device whose last sync failed or never ran. */
    public void retrySyncFailed(int operation) {
        for (DeviceInfo deviceInfo : getSupportDevices()) {
            SyncStatus status = mSyncStatusMap.get(deviceInfo.getUdidId());
            // Devices still syncing or already successful are skipped. The retry count goes up
            // only for a status that already exists.
            if (status == null || status.getSyncState() == SYNC_STATE_FAILED) {
                if (status != null) {
                    status.setRetry(status.getRetry() + 1);
                }
                beginSync(deviceInfo, true, operation);
            }
        }
    }

    // ---------------------------------------------------------------- agreement

    /** We still lack the whole item set of the device. */
    boolean isRequestSync(DeviceInfo deviceInfo) {
        return deviceInfo != null && !mReceivedAllSet.contains(deviceInfo.getUdidId());
    }

    /**
     * Asks the device to send its items (AGREEMENT_REQUEST) or answers such a request. A first
     * request starts the retry count again.
     */
    void sendAgreementTask(DeviceInfo deviceInfo, int code, boolean isStartPcApplication, boolean isRetry) {
        // Requests and answers both get a fresh timestamp and the target's node id.
        AgreementTaskEntity agreement = new AgreementTaskEntity(code, System.currentTimeMillis(),
                deviceInfo.getNodeId(), 1);
        if (code == AGREEMENT_REQUEST) {
            agreement.setNeedRequest(true);
            agreement.setSyncing(true);
            // Only requests are remembered by udid, so the timer and the response handling can
            // find them.
            mAgreementMap.put(deviceInfo.getUdidId(), agreement);
            if (!isRetry) {
                // A fresh request clears the retry count; retries pass isRetry as true, so the
                // count in callAgreementRetry keeps growing.
                mAgreementRetryMap.remove(deviceInfo.getUdidId());
            }
        }
        // isStartPcApplication picks the start-application channel; every caller here passes
        // false.
        enqueue(deviceInfo.getNodeId(), mGson.toJson(agreement),
                isStartPcApplication ? SEND_START_APPLICATION : SEND_AGREEMENT);
    }

    /**
     * Runs on the Timer's own thread, not the handler thread.
     */
    void beginAgreementTimer(String udid) {
        cancelTimer(mAgreementTimerMap, udid);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mAgreementTimerMap.remove(udid);
                // Each Timer is cancelled after its one task, so its thread ends.
                timer.cancel();
                AgreementTaskEntity agreement = mAgreementMap.get(udid);
                DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByUdid(udid);
                // No retry is made when no request is remembered or the device is unknown.
                if (agreement != null && deviceInfo != null) {
                    callAgreementRetry(DistributedFilesManager.this, agreement, deviceInfo);
                }
            }
        }, AGREEMENT_OVER_TIME);
        mAgreementTimerMap.put(udid, timer);
    }

    public static void callAgreementRetry(DistributedFilesManager manager, AgreementTaskEntity agreement,
            DeviceInfo deviceInfo) {
        // A request already answered (syncing false), or a device gone offline, ends the retries.
        if (!agreement.isSyncing() || !manager.mDeviceManager.isDeviceOnline(deviceInfo)) {
            return;
        }
        String udid = deviceInfo.getUdidId();
        // Counts start at 0, so with the first request and three retries a device gets four
        // requests before this gives up.
        int retry = manager.mAgreementRetryMap.getOrDefault(udid, 0);
        if (retry < AGREEMENT_MAX_RETRY) {
            Logger4.info(TAG, "agreement retry " + (retry + 1));
            manager.mAgreementRetryMap.put(udid, retry + 1);
            // The timer is rearmed before the retry is queued, so the retry's own timeout is
            // watched.
            manager.beginAgreementTimer(udid);
            manager.sendAgreementTask(deviceInfo, AGREEMENT_REQUEST, false, true);
            return;
        }
        // Giving up: the request is marked finished, the count is cleared, and the failure is
        // recorded under the node id.
        agreement.setSyncing(false);
        manager.mAgreementRetryMap.remove(udid);
        SyncFailedManager.getInstance().addFailedMsg(manager.mContext, deviceInfo.getNodeId(), new SyncFailedMsg(
                SyncFailedManager.TYPE_SESSION, SyncFailedManager.OP_AGREEMENT_FAILED, false, deviceInfo.getNodeId()));
        ReportHelper.reportDistributedOperation(SyncFailedManager.OP_AGREEMENT_OVERTIME_SYNC, 0,
                SyncFailedManager.ERROR_COD_TIMEOUT, 0, 0L, deviceInfo.getDevType(), 0);
        // Nothing more arrives from the device: a refresh waiting on it may end.
        manager.notifySyncAppendData(new ArrayList<>());
    }

    /** When a device stays without a whole sync for ONLINE_OVER_TIME after coming online, it is synced again. */
    void setOnlineOvertimeTask(String udid) {
        cancelTimer(mOnlineTimerMap, udid);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mOnlineTimerMap.remove(udid);
                timer.cancel();
                SyncStatus status = mSyncStatusMap.get(udid);
                DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByUdid(udid);
                // A device is synced again only when it has no status or a failed one; a sync
                // still running, or one that succeeded, is left alone.
                if (deviceInfo != null && (status == null || status.getSyncState() == SYNC_STATE_FAILED)) {
                    beginSync(deviceInfo, true, SyncFailedManager.OP_AGREEMENT_OVERTIME_SYNC);
                }
            }
        }, ONLINE_OVER_TIME);
        mOnlineTimerMap.put(udid, timer);
    }

    /** An agreement was answered: what waited for the device goes out, and the listeners hear. */
    public static void onAgreementFinish2(DistributedFilesManager manager) {
        // flushPendingTasks runs first; checkAndNotifyStatus then tells the listeners, provided no
        // device is still syncing or attaching.
        flushPendingTasks(manager);
        manager.checkAndNotifyStatus();
    }

    // ---------------------------------------------------------------- receive

    @Override
    public void onSessionMessageArrived(String deviceId, byte[] bytes, int type) {
        // Messages with no bytes or no sender id are dropped before they are queued.
        if (bytes == null || TextUtils.isEmpty(deviceId)) {
            return;
        }
        MagicLinkProxy.PackagedMessage message = new MagicLinkProxy.PackagedMessage();
        message.deviceId = deviceId;
        message.bytes = bytes;
        message.what = type;
        // The message is queued to the handler thread, so the session's callback thread does no
        // parsing or database work.
        mMessageHandler.receivedQueue.add(message);
        mMessageHandler.post(new MessageHandlerRunnable(mMessageHandler, 0));
    }

    @Override
    public void onSendByteResult(Session session, int bytesId, int code) {
        Logger4.debug(TAG, "onSendByteResult " + bytesId + " code " + code);
    }

    void handleReceivedMessage(String deviceId, byte[] bytes, int type) {
        // The sender is looked up by node id first, then by udid, since the id may be either one.
        DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByNodeId(deviceId);
        if (deviceInfo == null) {
            deviceInfo = mDeviceManager.getDeviceInfoByUdid(deviceId);
        }
        if (deviceInfo == null) {
            Logger4.warn(TAG, "message from unknown device " + Entities2.anonymize(deviceId));
            return;
        }
        String json = new String(bytes, StandardCharsets.UTF_8);
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // If syncCode is missing, get returns null and the call throws; the catch below
            // handles it.
            int code = object.get("syncCode").getAsInt();
            // Integer division groups the codes. 2101 and 2102 give 21 and go to handleAgreement;
            // 1001 to 1007 give 10 and go to handleSyncTask, as does any other code.
            if (code / 100 == AGREEMENT_REQUEST / 100) {
                handleAgreement(deviceInfo, mGson.fromJson(object, AgreementTaskEntity.class));
            } else {
                handleSyncTask(deviceInfo, mGson.fromJson(object, SyncTaskEntity.class));
            }
        } catch (RuntimeException e) {
            Logger4.error(TAG, "bad message from " + Entities2.anonymize(deviceId) + ": " + e.getMessage());
            SyncFailedManager.getInstance().addFailedMsg(mContext, deviceId, new SyncFailedMsg(
                    SyncFailedManager.TYPE_DATA_RECEIVE, SyncFailedManager.ERROR_COD_MSG_ERROR, false, deviceId));
        }
    }

    private void handleAgreement(DeviceInfo deviceInfo, AgreementTaskEntity agreement) {
        String udid = deviceInfo.getUdidId();
        // Stored from requests and responses alike, so the value follows the device's latest
        // agreement message.
        mSupportSaveNoteMap.put(udid, agreement.getIsSupportSaveNote());
        if (agreement.getSyncCode() == AGREEMENT_RESPONSE) {
            // A response stops the retry timer and clears the retry count. It also marks the
            // remembered request answered, so a timer that fires now does not retry.
            cancelTimer(mAgreementTimerMap, udid);
            mAgreementRetryMap.remove(udid);
            AgreementTaskEntity sent = mAgreementMap.get(udid);
            if (sent != null) {
                sent.setSyncing(false);
            }
            if (DistributedFilesManagerUtils.isLocalDevice(deviceInfo)) {
                // A PC answers once its application runs.
                mDeviceManager.updateDeviceState(deviceInfo.getNodeId(), 1);
            }
            TaskExecutor.getInstance().execute(new DistributedFilesTask(this, 0));
            return;
        }
        // A request (or a PC asking us after its start): answer, then send our items.
        sendAgreementTask(deviceInfo, AGREEMENT_RESPONSE, false, false);
        // Only a request with needRequest set gets our full sync, and a sync already running to
        // the device is not restarted.
        if (agreement.isNeedRequest()) {
            SyncStatus status = mSyncStatusMap.get(udid);
            if (status != null && status.isSyncing()) {
                return;
            }
            beginSync(deviceInfo, true, SyncFailedManager.OP_AGREEMENT_OTHER_SYNC);
        }
    }

    private void handleSyncTask(DeviceInfo deviceInfo, SyncTaskEntity task) {
        String udid = deviceInfo.getUdidId();
        switch (task.getSyncCode()) {
            case SYNC_CODE_ALL:
                receiveAll(deviceInfo, task);
                break;
            case SYNC_CODE_APPEND:
                receiveAppend(deviceInfo, task);
                break;
            case SYNC_CODE_ACK:
                SyncStatus status = mSyncStatusMap.get(udid);
                // An ACK counts only when it echoes the syncTime of the current sync; an ACK for
                // an older full sync is ignored.
                if (status != null && status.getSyncTime() == task.getSyncTime()) {
                    finishSync(udid, SYNC_STATE_SUCCESS, SyncFailedManager.ERROR_CODE_SUCCESS);
                }
                break;
            case SYNC_CODE_SWITCH_CLOSE:
                handleOtherDevicesSyncSwitchClose(deviceInfo);
                break;
            case SYNC_CODE_REQUEST_ITEMS:
                // syncSpaceData holds a JSON list of uuids, the form retryOldDataAttachFailed2
                // writes.
                List<String> uuids = mGson.fromJson(task.getSyncSpaceData(), new TypeToken<List<String>>() {
                }.getType());
                List<WorkSpaceItemEntity> items = new ArrayList<>();
                for (WorkSpaceItemEntity item : getItemDao().findByUuids(uuids)) {
                    // Only our own items are sent back, never copies held from other devices.
                    if (TextUtils.isEmpty(item.device_udid)) {
                        items.add(item);
                    }
                }
                // The answer is an APPEND task, so the requester stores the items through
                // receiveAppend.
                SyncTaskEntity reply = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(),
                        SYNC_CODE_APPEND, 0, 1);
                reply.setSyncItemData(items);
                reply.setSyncNoteData(getNotes(items));
                FileSyncWhiteListHelper.getInstance().setWhiteList(deviceInfo.getNodeId(), udid, items);
                enqueueTask(deviceInfo, reply);
                break;
            case SYNC_CODE_REQUEST_HTML:
                // The request id is echoed, so the requester can find its pending callback.
                SyncTaskEntity result = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(),
                        SYNC_CODE_HTML_RESULT, 0, 1);
                result.setSyncSpaceData(task.getSyncSpaceData());
                // The html files are found or written on the handler thread here.
                result.setSyncItemData(createWebpageHtmlFiles(deviceInfo, task.getSyncItemData()));
                enqueueTask(deviceInfo, result);
                break;
            case SYNC_CODE_HTML_RESULT:
                // remove takes the entry, so an answer that arrives after the timeout finds
                // nothing and is dropped.
                SaveWebpageHtmlCallback callback = mHtmlRequestMap.remove(task.getSyncSpaceData());
                if (callback != null) {
                    List<WorkSpaceItemEntity> list = task.getSyncItemData();
                    if (list != null) {
                        for (WorkSpaceItemEntity item : list) {
                            // Each item is stamped with the answering device's udid before the
                            // caller sees it.
                            item.device_udid = udid;
                        }
                    }
                    // A null or empty list counts as a failed group.
                    callback.onResult(list, list != null && !list.isEmpty());
                }
                break;
            default:
                Logger4.warn(TAG, "unknown sync code " + task.getSyncCode());
                break;
        }
    }

    /**
     * One package of a full sync. Packages are stored hidden; after the last one the device's
     * items that were not sent are deleted and the rest are shown.
     */
    private void receiveAll(DeviceInfo deviceInfo, SyncTaskEntity task) {
        String udid = deviceInfo.getUdidId();
        // Package 0 opens a new received set, replacing whatever an unfinished earlier sync left.
        if (task.getIndex() == 0) {
            mReceivingMap.put(udid, ConcurrentHashMap.newKeySet());
        }
        Set<String> received = mReceivingMap.get(udid);
        // A package whose sync never delivered package 0 is dropped, since there is no set to
        // fill.
        if (received == null) {
            Logger4.warn(TAG, "package " + task.getIndex() + " without its start, dropped");
            return;
        }
        List<WorkSpaceItemEntity> inserted = saveItems(deviceInfo, task.getSyncItemData(), true, received);
        handleSyncNoteData(task.getSyncNoteData());
        // Every package but the last keeps its new items for the final notice; with total 3,
        // indexes 0 and 1 return here and index 2 finishes.
        if (task.getIndex() < task.getTotal() - 1) {
            mPendingInserted.computeIfAbsent(udid, key -> new CopyOnWriteArrayList<>()).addAll(inserted);
            return;
        }
        mReceivingMap.remove(udid);
        List<WorkSpaceItemEntity> allInserted = new ArrayList<>(inserted);
        List<WorkSpaceItemEntity> earlier = mPendingInserted.remove(udid);
        if (earlier != null) {
            // The earlier packages' new items go in front, keeping package order.
            allInserted.addAll(0, earlier);
        }
        WorkSpaceItemDaoImpl dao = getItemDao();
        List<String> stale = new ArrayList<>();
        for (String uuid : dao.getUuidsByDeviceUdid(udid)) {
            // Uuids stored for this device that no package of this sync carried are stale and get
            // deleted.
            if (!received.contains(uuid)) {
                stale.add(uuid);
            }
        }
        if (!stale.isEmpty()) {
            dao.deleteByUuids(stale);
        }
        // The device's items are un-hidden, including those saved hidden during this sync.
        callShowOnlineItems(AppDatabase.getInstance(mContext), udid);
        TaskExecutor.getInstance().execute(new DistributedFilesTask(this, 3));
        // From here isRequestSync is false for the device, until it goes offline or a refresh
        // removes the mark.
        mReceivedAllSet.add(udid);
        // The ACK carries total as both index and total, and the sender matches it by syncTime in
        // handleSyncTask.
        SyncTaskEntity ack = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(), SYNC_CODE_ACK,
                task.getTotal(), task.getTotal());
        ack.setSyncTime(task.getSyncTime());
        enqueueTask(deviceInfo, ack);
        ReportHelper.reportDistributedOperation(SyncFailedManager.OP_SYNC_ITEM_CHANGE_RECEIVE, received.size(), 0, 0,
                System.currentTimeMillis() - task.getSyncTime(), deviceInfo.getDevType(), task.getTotal());
        // The listeners get the items new to this device from every package, then the device list.
        notifySyncAppendData(allInserted);
        notifyDeviceChange();
    }

    private void receiveAppend(DeviceInfo deviceInfo, SyncTaskEntity task) {
        List<WorkSpaceItemEntity> items = task.getSyncItemData();
        if (items == null) {
            return;
        }
        List<WorkSpaceItemEntity> kept = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (WorkSpaceItemEntity item : items) {
            // Items flagged deleted are removed, not stored.
            if (item.is_delete == 1) {
                deleted.add(item.item_uuid);
            } else {
                kept.add(item);
            }
        }
        if (!deleted.isEmpty()) {
            WorkSpaceItemDaoImpl dao = getItemDao();
            List<String> own = new ArrayList<>();
            for (String uuid : deleted) {
                WorkSpaceItemEntityMini mini = dao.findMiniByUuid(uuid);
                // A delete removes only a copy stored under the sender's udid; a uuid that is
                // local, or belongs to another device, is kept.
                if (mini != null && TextUtils.equals(mini.device_udid, deviceInfo.getUdidId())) {
                    own.add(uuid);
                }
            }
            if (!own.isEmpty()) {
                dao.deleteByUuids(own);
            }
        }
        // The remaining items are stored visible; a new set is passed, since no full sync is
        // tracking them.
        List<WorkSpaceItemEntity> inserted = saveItems(deviceInfo, kept, false, new HashSet<>());
        TaskExecutor.getInstance().execute(new FileTaskRunnable(this, task.getSyncNoteData(), 0));
        TaskExecutor.getInstance().execute(new DistributedFilesTask(this, 3));
        notifySyncAppendData(inserted);
    }

    /**
     * Stores the items of a device under its udid, replacing earlier copies, and returns those
     * that were new. An item whose uuid belongs to a local item is skipped.
     */
    private List<WorkSpaceItemEntity> saveItems(DeviceInfo deviceInfo, List<WorkSpaceItemEntity> items,
            boolean isHide, Set<String> received) {
        List<WorkSpaceItemEntity> inserted = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return inserted;
        }
        String udid = deviceInfo.getUdidId();
        WorkSpaceItemDaoImpl dao = getItemDao();
        List<String> replaced = new ArrayList<>();
        List<WorkSpaceItemEntity> toSave = new ArrayList<>();
        for (WorkSpaceItemEntity item : items) {
            // Items without a uuid are skipped and never counted as received.
            if (TextUtils.isEmpty(item.item_uuid)) {
                continue;
            }
            WorkSpaceItemEntityMini mini = dao.findMiniByUuid(item.item_uuid);
            // A local item with the same uuid wins: the incoming copy is skipped and not added to
            // received.
            if (mini != null && TextUtils.isEmpty(mini.device_udid)) {
                continue;
            }
            if (mini != null) {
                // An earlier copy from any device is replaced: it is deleted here and inserted
                // again below.
                replaced.add(item.item_uuid);
            } else {
                inserted.add(item);
            }
            toSave.add(item);
        }
        if (!replaced.isEmpty()) {
            // All old rows are deleted in one batch before any insert.
            dao.deleteByUuids(replaced);
        }
        for (WorkSpaceItemEntity item : toSave) {
            // The sender's row id is cleared rather than kept.
            item.id = 0;
            item.device_udid = udid;
            item.mDirty = 0;
            // In a full sync only items new here are hidden, and replaced ones stay visible; in an
            // append nothing is hidden.
            item.mHide = isHide && !replaced.contains(item.item_uuid) ? 1 : 0;
            // Paths are remapped onto the device's attach mount before the uri is derived from
            // them.
            DistributedFilesManagerUtils.remapEntityPathForDevice(item, deviceInfo);
            item.uri = DistributedFilesManagerUtils.getItemUri(item);
            dao.insertItem(item);
            // received gains only the uuids that were actually written.
            received.add(item.item_uuid);
        }
        return inserted;
    }

    /** Stores the notes that came with synced items, replacing earlier copies. */
    void handleSyncNoteData(List<NoteEntity> notes) {
        if (notes == null || notes.isEmpty()) {
            return;
        }
        NoteDao noteDao = AppDatabase.getInstance(mContext).noteDao();
        for (NoteEntity note : notes) {
            // Upsert by uuid: an existing note is updated, otherwise the note is inserted.
            if (noteDao.getByUuid(note.uuid) != null) {
                noteDao.update(note);
            } else {
                noteDao.insert(note);
            }
        }
    }

    public static void runHandleSyncNoteData(DistributedFilesManager manager, List list) {
        manager.handleSyncNoteData(list);
    }

    /**
     * Runs on the thread where the event happened; every listener gets the same list, which may be
     * empty.
     */
    private void notifySyncAppendData(List<WorkSpaceItemEntity> items) {
        for (SyncAppendDataListener listener : mSyncAppendListeners) {
            listener.onSyncAppendData(items);
        }
    }

    // ---------------------------------------------------------------- devices and items

    /** Tells the listeners the current online devices and sends what waited for a PC to start. */
    public void notifyDeviceChange() {
        List<DeviceInfo> devices = getSupportDevices();
        // Every listener gets the same list, whether or not it changed.
        for (DistributedListener listener : listenerList) {
            listener.onDeviceListChange(devices);
        }
        TaskExecutor.getInstance().execute(new DistributedFilesTask(this, 4));
    }

    /** Notifies the listeners once no device is syncing or attaching any more. */
    public void checkAndNotifyStatus() {
        // A sync still running holds the notice back; finishSync calls this again as each sync
        // ends.
        for (SyncStatus status : mSyncStatusMap.values()) {
            if (status.isSyncing()) {
                return;
            }
        }
        for (DeviceInfo deviceInfo : getSupportDevices()) {
            // So does a device whose files are still being attached.
            if (mFileAttachManager.isAttaching(deviceInfo.getUdidId())) {
                return;
            }
        }
        List<DeviceInfo> devices = getSupportDevices();
        for (DistributedListener listener : listenerList) {
            listener.onDeviceListChange(devices);
        }
    }

    /** Sends the packages that waited for a PC whose application has now started. */
    public static void flushPendingTasks(DistributedFilesManager manager) {
        for (DeviceInfo deviceInfo : manager.getSupportDevices()) {
            // PCs whose application still is not running are skipped, and their packages keep
            // waiting.
            if (deviceInfo.getPcState() == 0 && "0".equals(deviceInfo.getDevType())) {
                continue;
            }
            // Iterating the copy-on-write list walks a snapshot, so removing entries inside the
            // loop is allowed.
            for (SyncTaskEntity task : manager.mPendingTasks) {
                if (isMatchingDeviceTask(deviceInfo, task)) {
                    manager.mPendingTasks.remove(task);
                    // Packages go out in the order they were held.
                    manager.enqueueTask(deviceInfo, task);
                }
            }
        }
    }

    public static boolean isMatchingDeviceTask(DeviceInfo deviceInfo, SyncTaskEntity task) {
        // Tasks are matched to devices by node id, and a null on either side never matches.
        return deviceInfo != null && task != null && TextUtils.equals(deviceInfo.getNodeId(), task.getNodeId());
    }

    /** A full-sync package waiting for this PC, whose application has not started. */
    public static boolean isReceivePcNotStartApp(DeviceInfo deviceInfo, SyncTaskEntity task) {
        return isMatchingDeviceTask(deviceInfo, task) && task.getSyncCode() == SYNC_CODE_ALL
                && "0".equals(deviceInfo.getDevType()) && deviceInfo.getPcState() == 0;
    }

    public void showAllOnlineItems() {
        TaskExecutor.getInstance().execute(new DistributedFilesTask(this, 1));
    }

    public static void showAllOnlineItems2(DistributedFilesManager manager) {
        refreshDistributedFiles(manager, AppDatabase.getInstance(manager.mContext));
    }

    /** Shows the items of every online device and recounts their folders. */
    public static void refreshDistributedFiles(DistributedFilesManager manager, AppDatabase database) {
        // Only online devices are un-hidden; items of offline devices stay until
        // deleteOfflineItems removes them.
        for (String udid : manager.mDeviceManager.getOnlineSupportCCdeviceuuidlist()) {
            callShowOnlineItems(database, udid);
        }
        manager.handleSyncedFolder();
    }

    public static void showOnlineItems2(DistributedFilesManager manager, String udid) {
        callShowOnlineItems(AppDatabase.getInstance(manager.mContext), udid);
    }

    /** Un-hides the items stored for the device. */
    public static void callShowOnlineItems(AppDatabase database, String udid) {
        if (TextUtils.isEmpty(udid)) {
            return;
        }
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        // Each item is un-hidden with an update of its own.
        for (String uuid : dao.getUuidsByDeviceUdid(udid)) {
            dao.updateHideByUuid(0, uuid);
        }
    }

    public static void callHandleSyncedFolder(DistributedFilesManager manager) {
        manager.handleSyncedFolder();
    }

    /** Recounts the children of the folders received from other devices. */
    void handleSyncedFolder() {
        AppDatabase database = AppDatabase.getInstance(mContext);
        HashSet<String> folders = new HashSet<>();
        // Only items of type 7 that carry a device udid are recounted.
        for (WorkSpaceItemEntity item : getItemDao().getItemsByType(7)) {
            if (!TextUtils.isEmpty(item.device_udid)) {
                folders.add(item.item_uuid);
            }
        }
        HashMap<String, Integer> folderMap = new HashMap<>();
        handleFolderList(folders, database, folderMap);
        runUpdateFolderCount(folderMap, database);
    }

    /** Counts the visible children of each folder into folderMap. */
    public static void handleFolderList(HashSet folders, AppDatabase database, HashMap folderMap) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        for (Object uuid : folders) {
            // Each folder uuid maps to its countChildItems result.
            folderMap.put(uuid, dao.countChildItems((String) uuid));
        }
    }

    public static void runUpdateFolderCount(HashMap folderMap, AppDatabase database) {
        folderMap.forEach(new DistributedFilesConsumer(database, 0));
    }

    public static void callUpdateFolderCount(AppDatabase database, String folderUuid, Integer count) {
        ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).updateFolderCount(count, folderUuid);
    }

    /** Like callUpdateFolderCount, for a folder that may have gone meanwhile. */
    public static void handleFolderListEntry(AppDatabase database, String folderUuid, Integer count) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        // A folder deleted since it was counted is skipped.
        if (dao.findMiniByUuid(folderUuid) != null) {
            dao.updateFolderCount(count, folderUuid);
        }
    }

    /**
     * Deletes the items of devices that are no longer online, and forgets what was received from
     * them.
     */
    public void deleteOfflineItems() {
        List<String> onlineUdids = mDeviceManager.getOnlineSupportCCdeviceuuidlist();
        AppDatabase database = AppDatabase.getInstance(mContext);
        List<String> udids = new ArrayList<>();
        // A raw query lists every udid that has items stored; try-with-resources closes the
        // cursor.
        try (Cursor cursor = database.query("SELECT DISTINCT device_udid FROM workspace_item"
                + " WHERE device_udid IS NOT NULL AND device_udid != ''", null)) {
            while (cursor.moveToNext()) {
                udids.add(cursor.getString(0));
            }
        }
        WorkSpaceItemDaoImpl dao = getItemDao();
        for (String udid : udids) {
            // Each udid missing from the online list loses its items and its receive state, so its
            // next full sync starts clean.
            if (!onlineUdids.contains(udid)) {
                Logger4.info(TAG, "deleteOfflineItems " + Entities2.anonymize(udid));
                dao.deleteByDeviceUdid(udid);
                mReceivedAllSet.remove(udid);
                mReceivingMap.remove(udid);
            }
        }
        List<DeviceInfo> online = getSupportDevices();
        // Held packages for devices that are no longer online are dropped.
        mPendingTasks.removeIf(task -> online.stream().noneMatch(device -> isMatchingDeviceTask(device, task)));
    }

    /** With the local sync switch closed, the items of every other device are dropped. */
    public void initDeleteSwitchCloseData() {
        AppDatabase database = AppDatabase.getInstance(mContext);
        // Run as a Room transaction so that the lists watching workspace_item refresh.
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM workspace_item WHERE device_udid IS NOT NULL AND device_udid != ''"));
        // All receive and sync state is cleared, so every device gets a whole sync again once the
        // switch opens.
        mReceivedAllSet.clear();
        mReceivingMap.clear();
        mSyncStatusMap.clear();
        notifyDeviceChange();
    }

    /** Another device closed its sync switch: its items go. */
    public void handleOtherDevicesSyncSwitchClose(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Drops its items, its whole-set mark and our sync status for it, so the next sync with it
        // starts fresh.
        getItemDao().deleteByDeviceUdid(deviceInfo.getUdidId());
        mReceivedAllSet.remove(deviceInfo.getUdidId());
        mSyncStatusMap.remove(deviceInfo.getUdidId());
        notifyDeviceChange();
    }

    public boolean getIsSupportSaveNote(String udid) {
        Integer support = udid == null ? null : mSupportSaveNoteMap.get(udid);
        // Only a stored 1 counts; an unknown device or a null udid gives false.
        return support != null && support == 1;
    }

    /** 0 when a session to the device opens, else the negative error code. */
    public int querySessionStatus(String udid) {
        DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByUdid(udid);
        if (deviceInfo == null) {
            // An unknown udid yields the negated ERROR_CODE_DEVICE_OFFLINE.
            return -SyncFailedManager.ERROR_CODE_DEVICE_OFFLINE;
        }
        return MagicLinkProxy.getInstance().openSession(deviceInfo.getNodeId());
    }

    public void registerDistributedListener(DistributedListener listener) {
        // Null and duplicates are ignored, so a listener hears each notice once.
        if (listener != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeDistributedListener(DistributedListener listener) {
        listenerList.remove(listener);
    }

    public void registerSyncAppendDataListener(SyncAppendDataListener listener) {
        if (listener != null && !mSyncAppendListeners.contains(listener)) {
            mSyncAppendListeners.add(listener);
        }
    }

    public void unregisterSyncAppendDataListener(SyncAppendDataListener listener) {
        mSyncAppendListeners.remove(listener);
    }

    // ---------------------------------------------------------------- notes and webpages

    /** Asks the owners of the old items whose notes lack their attachments to send them again. */
    public void handleOldDataAttachAndNote(List<NoteEntity> oldNoteEntities) {
        if (oldNoteEntities == null || oldNoteEntities.isEmpty()) {
            return;
        }
        TaskExecutor.getInstance().execute(new FileTaskRunnable(this, oldNoteEntities, 1));
    }

    public static void retryOldDataAttachFailed2(DistributedFilesManager manager, List list) {
        // The notes' items are grouped by the device they came from; only items held from another
        // device are asked for again.
        Map<String, List<String>> uuidsByDevice = new HashMap<>();
        WorkSpaceItemDaoImpl dao = manager.getItemDao();
        for (Object object : list) {
            WorkSpaceItemEntity item = dao.findByNoteUuid(((NoteEntity) object).uuid);
            if (item != null && !TextUtils.isEmpty(item.device_udid)) {
                uuidsByDevice.computeIfAbsent(item.device_udid, key -> new ArrayList<>()).add(item.item_uuid);
            }
        }
        for (Map.Entry<String, List<String>> entry : uuidsByDevice.entrySet()) {
            DeviceInfo deviceInfo = manager.mDeviceManager.getDeviceInfoByUdid(entry.getKey());
            // Unknown or offline devices are skipped, and their items are not asked for.
            if (deviceInfo == null || !manager.mDeviceManager.isDeviceOnline(deviceInfo)) {
                continue;
            }
            SyncTaskEntity task = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(),
                    SYNC_CODE_REQUEST_ITEMS, 0, 1);
            // One REQUEST_ITEMS goes to each device, with its uuids as a JSON list that
            // handleSyncTask reads back.
            task.setSyncSpaceData(manager.mGson.toJson(entry.getValue()));
            manager.enqueueTask(deviceInfo, task);
        }
    }

    /**
     * Gets the webpage html file of each item: made here for local items, asked of the owning
     * device for the others. The callback hears once, on the main thread, when all answered; a
     * device that does not answer within SYNC_OVER_TIME counts as failed.
     */
    public void requestCreateWebpageHtmlFile(List<WorkSpaceItemEntity> list, RequestWebpageHtmlCallback callback) {
        // Empty input or a missing callback ends at once; a callback that exists hears
        // requestFail.
        if (list == null || list.isEmpty() || callback == null) {
            if (callback != null) {
                callback.requestFail();
            }
            return;
        }
        Map<String, List<WorkSpaceItemEntity>> byDevice = new HashMap<>();
        for (WorkSpaceItemEntity item : list) {
            // Local items, whose device_udid is null or empty, share one group; every other device
            // gets a group of its own.
            byDevice.computeIfAbsent(item.device_udid == null ? "" : item.device_udid, key -> new ArrayList<>())
                    .add(item);
        }
        // One wait per group; items from two devices plus local ones make a count of 3.
        SaveWebpageHtmlCallback request = new SaveWebpageHtmlCallback(callback, byDevice.size());
        for (Map.Entry<String, List<WorkSpaceItemEntity>> entry : byDevice.entrySet()) {
            if (entry.getKey().isEmpty()) {
                TaskExecutor.getInstance().execute(() -> {
                    List<WorkSpaceItemEntity> done = createWebpageHtmlFiles(null, entry.getValue());
                    // The local group succeeds only if every one of its items got a file.
                    request.onResult(done, done.size() == entry.getValue().size());
                });
                continue;
            }
            DeviceInfo deviceInfo = mDeviceManager.getDeviceInfoByUdid(entry.getKey());
            if (deviceInfo == null || !mDeviceManager.isDeviceOnline(deviceInfo)) {
                // An unknown or offline device counts at once as a group that answered and failed.
                request.onResult(null, false);
                continue;
            }
            // A random id per device ties its answer back to this request.
            String requestId = UUID.randomUUID().toString();
            mHtmlRequestMap.put(requestId, request);
            SyncTaskEntity task = DistributedFilesManagerUtils.createSyncTask(deviceInfo.getNodeId(),
                    SYNC_CODE_REQUEST_HTML, 0, 1);
            task.setSyncSpaceData(requestId);
            task.setSyncItemData(entry.getValue());
            enqueueTask(deviceInfo, task);
            // If no answer has removed the entry within SYNC_OVER_TIME, the timeout removes it and
            // counts the group failed; whichever removes it first reports.
            mMessageHandler.postDelayed(() -> {
                if (mHtmlRequestMap.remove(requestId) != null) {
                    request.onResult(null, false);
                }
            }, SYNC_OVER_TIME);
        }
    }

    /**
     * For each requested item that is ours: its own file when it has one, else its note's html
     * written to the webpage cache. The files are opened to the requesting device.
     */
    private List<WorkSpaceItemEntity> createWebpageHtmlFiles(DeviceInfo requester, List<WorkSpaceItemEntity> items) {
        List<WorkSpaceItemEntity> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        WorkSpaceItemDaoImpl dao = getItemDao();
        NoteDao noteDao = AppDatabase.getInstance(mContext).noteDao();
        for (WorkSpaceItemEntity requested : items) {
            WorkSpaceItemEntity local = dao.findByUuid(requested.item_uuid);
            // Only items we own are served; an unknown uuid, or a copy held from another device,
            // is left out.
            if (local == null || !TextUtils.isEmpty(local.device_udid)) {
                continue;
            }
            String path = local.path;
            // The item's own file is used if it exists; otherwise its note's html is written to a
            // file.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                NoteEntity note = TextUtils.isEmpty(local.note_uuid) ? null : noteDao.getByUuid(local.note_uuid);
                if (note == null || TextUtils.isEmpty(note.htmlContent)) {
                    // With no note, or a note without html, the item gets no file and is left out.
                    continue;
                }
                File file = new File(Environment.getExternalStorageDirectory() + WEBPAGE_DIR, getWebpageFileName(local));
                try {
                    // The mkdirs result is not checked; if it fails, the write below throws an
                    // IOException.
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), note.htmlContent.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Logger4.error(TAG, "write webpage html failed: " + e.getMessage());
                    continue;
                }
                path = file.getPath();
            }
            // requester is null for local items, which need no white list.
            if (requester != null) {
                FileSyncWhiteListHelper.getInstance().setWhiteByPathAndDeviceInfo(requester, path,
                        com.hihonor.ddmp.file.entity.VisibleWhitelistOp.ADD);
            }
            // The path is set on the requested entity, not on the stored row.
            requested.path = path;
            result.add(requested);
        }
        return result;
    }

    public static String getItemUuid(WorkSpaceItemEntity entity) {
        return entity.item_uuid;
    }

    /**
     * An empty path gives an empty name.
     */
    public static String getItemFileName(WorkSpaceItemEntity entity) {
        return TextUtils.isEmpty(entity.path) ? "" : new File(entity.path).getName();
    }

    public static String getWebpageFileName(WorkSpaceItemEntity entity) {
        // An item with uuid abc gets the file name abc.html.
        return entity.item_uuid + ".html";
    }

    public static String getOldErrorNoteText(WorkSpaceItemEntityMini mini) {
        return mini.text;
    }

    /** Copies a synced attachment into place unless it is there already. */
    public static void handleSyncAttach2(File source, File target) {
        // Nothing happens if either file is null, the source is missing or the target already
        // exists, so an existing attachment is never overwritten.
        if (source == null || target == null || !source.exists() || target.exists()) {
            return;
        }
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Files.copy with no options also refuses an existing target; that error, like any
            // other IOException, is only logged.
            Files.copy(source.toPath(), target.toPath());
        } catch (IOException e) {
            Logger4.error(TAG, "handleSyncAttach failed: " + e.getMessage());
        }
    }
}
