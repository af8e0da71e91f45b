package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.material.appbar.AppBarLayout;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioWaveformView;
import com.hihonor.collectcenter.business.aikeymemory.view.RecordingOverlayView;
import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractServices;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity$RecordCallback;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.SummaryItemEntity;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.IQueryUrlsCallBack;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * Shared runnable whose work is selected by {@code kind}; the three object slots hold that work's inputs.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 16 takes the default branch.
     */
    public final int kind;

    public Object first;

    public Object second;

    public Object third;

    /**
     * Leaves all three slots null; the chosen branch must not read a slot that was never set.
     */
    public DispatchRunnable2(int kind) {
        this.kind = kind;
    }

    public DispatchRunnable2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Takes the second and third slots ahead of the first; the boolean only selects this overload.
    public DispatchRunnable2(Object second, Object third, Object first, boolean reordered, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    @Override
    public final void run() {
        // Each kind casts the slots to its own types, so a runnable built for one kind will throw
        // ClassCastException if given another kind's inputs.
        switch (this.kind) {
            case 0: {
                AppDatabase database = (AppDatabase) this.second;
                ItemSetDao itemSetDao = (ItemSetDao) database.itemSetDao();
                String uuid = (String) this.third;
                ItemSetEntity itemEntity = itemSetDao.getByUuid(uuid);
                // The report is sent before the null check, so it also runs when no set exists for
                // the uuid.
                CollectReporter.report(CollectCenterApplication.baseInstance, itemEntity, 9, "0", "", -1);
                DetailToolbarHolder toolbarHolder = (DetailToolbarHolder) this.first;
                // Every branch finishes the host activity; only the last one also clears the saved
                // collection and posts a refresh.
                if (itemEntity == null) {
                    CollectCenterUtils.finishSafely(((DialogHost) toolbarHolder.host).activity, "CollectionDetailToolBarControl");
                } else if (itemEntity.type == 1) {
                    ((ItemSetDao) database.itemSetDao()).deleteByName(uuid);
                    CollectCenterUtils.finishSafely(((DialogHost) toolbarHolder.host).activity, "CollectionDetailToolBarControl");
                } else {
                    ((ItemSetDao) database.itemSetDao()).deleteByUuid(uuid);
                    ((ItemSetItemDao) database.itemSetItemDao()).deleteBySetUuid(uuid);
                    CollectCenterUtils.finishSafely(((DialogHost) toolbarHolder.host).activity, "CollectionDetailToolBarControl");
                    AppUtils2.putPrefString(((DialogHost) toolbarHolder.host).activity, "collectcenter", "just_watched_collection", "");
                    // The refresh event is posted with a 500 ms delay after the activity finish
                    // has been requested.
                    EventBus.get("update_collection_data").postDelay(500L);
                }
                return;
            }
            case 1: {
                BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) this.first;
                Context context = (Context) this.third;
                Intent intent = (Intent) this.second;
                // A pending broadcast result must be finished on every path, so finish sits in
                // finally. Missing extras read as false and disable that proxy.
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                            + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                            + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                    CollectItemHelper.getInstance().logDebug(ConstraintProxyUpdateReceiver.a, message);
                    // Each proxy component is switched separately; if one call throws, the ones
                    // after it are not updated, but the result is still finished.
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                } finally {
                    result.finish();
                }
                return;
            }
            case 2: {
                PipedOutputStream output = (PipedOutputStream) this.third;
                try {
                    ContentWriter writer = (ContentWriter) this.second;
                    // An IOException from the writer ends the write quietly. Any other throwable
                    // closes the pipe first and is then rethrown.
                    writer.writeTo(null, null, output);
                } catch (IOException ignored) {
                } catch (Throwable throwable) {
                    try {
                        output.close();
                    } catch (IOException closeError) {
                    }
                    throw throwable;
                }
                // Closing the output marks end of stream for the connected reader; close errors
                // are ignored because nothing else can be done with them.
                try {
                    output.close();
                } catch (IOException closeError) {
                }
                return;
            }
            case 3: {
                ArrayList fragmentContainers = (ArrayList) this.second;
                FragmentHolder fragmentHolder = (FragmentHolder) this.third;

                // The holder is applied only if it is still pending. remove drops one occurrence,
                // so a duplicate entry would stay for a later pass.
                if (fragmentContainers.contains(fragmentHolder)) {
                    fragmentContainers.remove(fragmentHolder);
                    ((androidx.fragment.app.d) this.first).applyContainerChanges(fragmentHolder);
                }
                return;
            }
            case 4: {
                // Schedules on the worker first, then stores the handle, so disposing the
                // reference afterwards reaches the scheduled task.
                TaskHandle handle = ((ExecutorSchedulerWorker) this.first).schedule((Runnable) this.third);
                ReferenceDisposable disposable = (ReferenceDisposable) this.second;
                DisposableUtils.replace(disposable, handle);
                return;
            }
            case 5: {
                IQueryUrlsCallBack callBack = (IQueryUrlsCallBack) this.second;

                // With no callback there is nobody to notify, so the request is only logged and
                // dropped.
                if (callBack == null) {
                    ExecutorService executorService = GrsContext.EXECUTOR_SERVICE;
                    Logger.w("zr2", "IQueryUrlsCallBack is must not null for process continue.");
                } else {
                    GrsContext grsContext = (GrsContext) this.first;
                    if (grsContext.grsBaseInfo != null) {
                        String url = (String) this.third;
                        if (url != null) {
                            // The async query starts only once init has completed. Before that the
                            // caller gets -7, and a missing base info or url gives -6.
                            if (grsContext.isInitCompleted()) {
                                grsContext.grsClient.ayncGetGrsUrls(url, callBack, grsContext.context);
                                return;
                            }
                            ExecutorService executorService = GrsContext.EXECUTOR_SERVICE;
                            Logger.i("zr2", "ayncGetGrsUrls: grs init task has not completed.");
                            callBack.onCallBackFail(-7);
                            return;
                        }
                    }
                    callBack.onCallBackFail(-6);
                }
                return;
            }
            case 6: {
                View view = (View) this.third;
                // The loop stops quietly if the view or the scroller is gone.
                if (view != null) {
                    ScrollBehaviorHelper behaviorHelper = (ScrollBehaviorHelper) this.first;
                    OverScroller scroller = behaviorHelper.scroller;
                    if (scroller != null) {
                        boolean computeScrollOffset = scroller.computeScrollOffset();
                        CoordinatorLayout parent = (CoordinatorLayout) this.second;
                        // While the scroller is still moving, the header follows its current y and
                        // this same runnable is posted for the next animation frame.
                        if (computeScrollOffset) {
                            behaviorHelper.setHeaderOffset(parent, view, behaviorHelper.scroller.getCurrY());
                            view.postOnAnimation(this);
                        } else {
                            AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) behaviorHelper;
                            AppBarLayout layout = (AppBarLayout) view;
                            behavior.F(parent, layout);
                            if (layout.l) {
                                layout.f(layout.g(AppBarLayout.BaseBehavior.C(parent)));
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                MoveTargetAdapter adapter = (MoveTargetAdapter) this.first;
                AppUtils4.moveItemsToFolder(adapter.title, adapter.subtitle, (HashSet) this.second);
                AppUtils4.deleteItems((HashSet) this.third);
                return;
            }
            case 8: {
                HeightAwareFragment resultFragment = (HeightAwareFragment) this.second;
                ResultCallback2 resultCallback2 = (ResultCallback2) this.third;
                MainThreadDispatcher mainThreadDispatcher = (MainThreadDispatcher) this.first;
                ActionTask2 actionTask2 = new ActionTask2(resultCallback2, 1);
                ActionExecutor actionExecutor = mainThreadDispatcher.executor;
                // The task is marked active only when the executor position is zero or above; -1
                // or lower leaves it inactive.
                actionTask2.active = actionExecutor.position > -1;
                actionExecutor.execute(resultFragment, actionTask2);
                return;
            }
            case 9: {
                RecordRunnable recordRunnable = (RecordRunnable) this.first;
                MagicKeyCollectActivity activity = ((MagicKeyCollectActivity$RecordCallback) recordRunnable.callback).this$0;
                RecordingOverlayView overlayView = activity.recordingOverlayView;
                MagicKeyCollectActivity$RecordCallback callback = (MagicKeyCollectActivity$RecordCallback) recordRunnable.callback;
                // The overlay is torn down only if it was shown. The waveform is flagged stopped
                // before the overlay is hidden.
                if (overlayView != null) {
                    MagicKeyCollectActivity._access$900(activity);
                    MagicKeyCollectActivity overlayActivity = callback.this$0;
                    RocketView rocketView = overlayActivity.recordingOverlayView.rocketView;
                    if (rocketView != null) {
                        AudioWaveformView waveformView = rocketView.waveformView;
                        if (waveformView != null) {
                            waveformView.stopped = true;
                        }
                    }
                    overlayActivity.hideRecordingOverlay();
                }
                // The extras are put on the activity's intent before extraction starts. The point
                // list is attached before the activity's own list is cleared, and the logged size
                // is read after that clear.
                Intent intent = callback.this$0.getIntent();
                intent.putExtra("audio_path", callback.this$0.audioPath);
                intent.putParcelableArrayListExtra("RmsPointList", (ArrayList) this.second);
                intent.putExtra("ai_key_event_type", 2);
                ContentExtractServices.startCollectFromAi(callback.this$0.getIntent());
                callback.this$0.rmsPointList.clear();
                ArrayList copyRmsPointList = (ArrayList) this.third;
                DebugLog.log("MagicKeyCollectController", "onRecordStop: rmsPointList size is " + callback.this$0.rmsPointList.size());
                DebugLog.log("MagicKeyCollectController", " copyRmsPointList is " + copyRmsPointList);
                return;
            }
            case 10: {
                WorkSpaceItemDao itemDao = (WorkSpaceItemDao) this.second;
                String uuid = (String) this.third;
                // The stored hash is rewritten only when it differs from the freshly computed one.
                // TextUtils.equals treats two nulls as equal, so a missing record or a matching
                // hash causes no write.
                NoteRecord record = itemDao.getByUuid(uuid);
                if (record != null) {
                    String hashCode = record.hashcode;
                    WorkSpaceItemEntityMini item = (WorkSpaceItemEntityMini) this.first;
                    String newHash = new CollectItemHelper(item.item_type, 3).describeItem(item);
                    if (!TextUtils.equals(hashCode, newHash)) {
                        itemDao.updateHashcode(newHash, uuid);
                    }
                }
                return;
            }
            case 11: {
                ArrayList previewItem = (ArrayList) this.second;
                if (previewItem != null) {
                    if (!previewItem.isEmpty() && previewItem.size() >= 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        Iterator iterator = previewItem.iterator();
                        while (iterator.hasNext()) {
                            WorkSpaceItemEntity data = (WorkSpaceItemEntity) iterator.next();
                            if (data != null) {
                                arrayList.add(data.item_uuid);
                            }
                        }
                        if (arrayList.isEmpty()) {
                            Logger4.info("PreviewActivity", "initData uuidList is null or empty");
                        } else {
                            // Entities with a null item are skipped, so the uuid list can end up
                            // empty even when the preview list was not.
                            new ArrayList<>();
                            Context context = CollectCenterApplication.baseInstance.getApplicationContext();
                            WorkSpaceItemDao itemDao = (WorkSpaceItemDao) AppDatabase.getInstance(context).workSpaceItemDao();
                            StringBuilder builder = QueryBuilders.startQuery(itemDao,
                                    "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE uuid in(");
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryPlaceholders.appendPlaceholders(arrayList, builder, ")"), builder.toString());
                            // Bind positions are 1-based and follow the uuid list order, one per
                            // placeholder appended for that list.
                            int index = 1;
                            for (String uuid : arrayList) {
                                if (uuid == null) {
                                    query.bindNull(index);
                                } else {
                                    query.bindString(index, uuid);
                                }
                                index++;
                            }
                            DatabaseHandle database = itemDao.database;
                            // Checks the query is not being run while a suspending transaction is
                            // in progress on this database.
                            database.assertNotSuspendingTransaction();
                            Cursor cursor = DbQueries.query(database, query);
                            ArrayList entityList;
                            try {
                                entityList = new ArrayList<>(cursor.getCount());
                                while (cursor.moveToNext()) {
                                    WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
                                    entity.id = cursor.getLong(0);
                                    if (cursor.isNull(1)) {
                                        entity.item_uuid = null;
                                    } else {
                                        entity.item_uuid = cursor.getString(1);
                                    }
                                    if (cursor.isNull(2)) {
                                        entity.pws_uuid = null;
                                    } else {
                                        entity.pws_uuid = cursor.getString(2);
                                    }
                                    entity.item_type = cursor.getInt(3);
                                    entity.sub_item_type = cursor.getInt(4);
                                    if (cursor.isNull(5)) {
                                        entity.item_name = null;
                                    } else {
                                        entity.item_name = cursor.getString(5);
                                    }
                                    if (cursor.isNull(6)) {
                                        entity.parent_uuid = null;
                                    } else {
                                        entity.parent_uuid = cursor.getString(6);
                                    }
                                    entity.position = cursor.getLong(7);
                                    entity.folder_count = cursor.getInt(8);
                                    if (cursor.isNull(9)) {
                                        entity.path = null;
                                    } else {
                                        entity.path = cursor.getString(9);
                                    }
                                    if (cursor.isNull(10)) {
                                        entity.uri = null;
                                    } else {
                                        entity.uri = cursor.getString(10);
                                    }
                                    if (cursor.isNull(11)) {
                                        entity.text = null;
                                    } else {
                                        entity.text = cursor.getString(11);
                                    }
                                    entity.update_time = cursor.getLong(12);
                                    entity.from_type = cursor.getInt(13);
                                    if (cursor.isNull(14)) {
                                        entity.from_pkg = null;
                                    } else {
                                        entity.from_pkg = cursor.getString(14);
                                    }
                                    if (cursor.isNull(15)) {
                                        entity.from_desc = null;
                                    } else {
                                        entity.from_desc = cursor.getString(15);
                                    }
                                    if (cursor.isNull(16)) {
                                        entity.hashcode = null;
                                    } else {
                                        entity.hashcode = cursor.getString(16);
                                    }
                                    entity.exist = cursor.getInt(17);
                                    if (cursor.isNull(18)) {
                                        entity.mark = null;
                                    } else {
                                        entity.mark = cursor.getString(18);
                                    }
                                    entity.is_delete = cursor.getInt(19);
                                    entity.status = cursor.getInt(20);
                                    if (cursor.isNull(21)) {
                                        entity.device_udid = null;
                                    } else {
                                        entity.device_udid = cursor.getString(21);
                                    }
                                    entity.mDirty = cursor.getInt(22);
                                    entity.mIndexTime = cursor.getLong(23);
                                    entity.mPinnedTop = cursor.getLong(24);
                                    entity.mHide = cursor.getLong(25);
                                    if (cursor.isNull(26)) {
                                        entity.note_uuid = null;
                                    } else {
                                        entity.note_uuid = cursor.getString(26);
                                    }
                                    entity.ratio = cursor.getFloat(27);
                                    entity.has_note = cursor.getInt(28);
                                    if (cursor.isNull(29)) {
                                        entity.mExtraJson = null;
                                    } else {
                                        entity.mExtraJson = cursor.getString(29);
                                    }
                                    entity.create_time = cursor.getLong(30);
                                    if (cursor.isNull(31)) {
                                        entity.from_activity = null;
                                    } else {
                                        entity.from_activity = cursor.getString(31);
                                    }
                                    if (cursor.isNull(32)) {
                                        entity.category = null;
                                    } else {
                                        entity.category = cursor.getString(32);
                                    }
                                    if (cursor.isNull(33)) {
                                        entity.struct_info = null;
                                    } else {
                                        entity.struct_info = cursor.getString(33);
                                    }
                                    if (cursor.isNull(34)) {
                                        entity.label = null;
                                    } else {
                                        entity.label = cursor.getString(34);
                                    }
                                    entity.request_collection = cursor.getInt(35);
                                    if (cursor.isNull(36)) {
                                        entity.rawUserData = null;
                                    } else {
                                        entity.rawUserData = cursor.getString(36);
                                    }
                                    if (cursor.isNull(37)) {
                                        entity.relatedUuid = null;
                                    } else {
                                        entity.relatedUuid = cursor.getString(37);
                                    }
                                    entity.app_uid = cursor.getInt(38);
                                    if (cursor.isNull(39)) {
                                        entity.bills = null;
                                    } else {
                                        entity.bills = cursor.getString(39);
                                    }
                                    entityList.add(entity);
                                }
                            } finally {
                                // The cursor and the query are released even if reading a row
                                // throws.
                                cursor.close();
                                query.release();
                            }
                            if (entityList.isEmpty()) {
                                Logger4.info("PreviewActivity", "initData entityList is null or empty");
                            } else {
                                PreviewActivity activity = (PreviewActivity) this.first;

                                Message message = activity.handler.obtainMessage();
                                // Only a single-item preview gets the extra work below: the
                                // related-memory request and the optional summary entry.
                                if (entityList.size() == 1) {
                                    WorkSpaceItemEntity data = (WorkSpaceItemEntity) entityList.get(0);
                                    TaskExecutor.getInstance().execute(new ActionRunnable2(23, data, (Intent) this.third));
                                    new WeakReference<>(activity);
                                    activity.getApplicationContext();
                                    long brainVersion = AppUtils3.getVersionCode("com.hihonor.brain");
                                    long searchVersion = AppUtils3.getVersionCode("com.hihonor.searchservice");
                                    // Related memory is requested only when both installed package
                                    // versions meet their thresholds, and only if the item has
                                    // none yet or what it has is stale.
                                    boolean relatedMemorySupported = brainVersion >= 1000000806L
                                            && searchVersion >= 1402020018L;
                                    if (!RelatedMemoryManager.getInstance().hasRelatedMemory(data.item_uuid)
                                            || RelatedMemoryManager.getInstance().isRelatedMemoryStale(data.item_uuid)) {
                                        if (relatedMemorySupported) {
                                            RelatedMemoryManager manager = RelatedMemoryManager.getInstance();
                                            RelatedMemoryCallback memoryCallback = activity.relatedMemoryCallback;
                                            if (context != null && memoryCallback != null) {
                                                manager.currentEntity = data;
                                                // The agent client is created once and reused on
                                                // later calls; the manager keeps the latest entity
                                                // and callback either way.
                                                if (manager.agentClient == null) {
                                                    manager.agentClient = new BrainAgentClient(context,
                                                            new Handler(Looper.getMainLooper()), 300000L);
                                                }

                                                manager.callback = memoryCallback;
                                                // When already connected, stale rows for the item
                                                // are deleted inside a transaction before the new
                                                // request, so old and new results are never mixed.
                                                // Otherwise the listener handles the connection
                                                // result.
                                                if (manager.connected) {
                                                    if (RelatedMemoryManager.isRelatedMemoryStale(data.item_uuid)) {
                                                        String itemUuid = data.item_uuid;
                                                        try {
                                                            RelatedMemoryDao relatedMemoryDao = (RelatedMemoryDao) AppDatabase
                                                                    .getInstance(CollectCenterApplication.baseInstance)
                                                                    .relatedMemoryDao();
                                                            DatabaseHandle memoryDatabase = relatedMemoryDao.database;
                                                            memoryDatabase.assertNotSuspendingTransaction();
                                                            SharedStatement deleteStatement = relatedMemoryDao.deleteStatement;
                                                            BoundStatement statement = deleteStatement.acquire();
                                                            if (itemUuid == null) {
                                                                statement.bindNull(1);
                                                            } else {
                                                                statement.bindString(1, itemUuid);
                                                            }
                                                            memoryDatabase.beginTransaction();
                                                            int deleted;
                                                            try {
                                                                deleted = statement.executeUpdateDelete();
                                                                memoryDatabase.setTransactionSuccessful();
                                                            } finally {
                                                                // The transaction is ended and the statement
                                                                // returned to its shared holder even if the delete
                                                                // throws.
                                                                memoryDatabase.endTransaction();
                                                                deleteStatement.release(statement);
                                                            }
                                                            Logger4.debug("RelatedMemoryManager",
                                                                    "deleteRelatedMemoryData: deleted " + deleted
                                                                    + " related memories for " + itemUuid);
                                                        } catch (Exception e) {
                                                            Logger4.error("RelatedMemoryManager",
                                                                    "deleteRelatedMemoryData error: " + e.getMessage(), e);
                                                        }
                                                    }
                                                    manager.requestRelatedMemory();
                                                } else {
                                                    RelatedConnectionListener listener = new RelatedConnectionListener(manager);
                                                    LogHelper.logWithValue("init ret = ", "RelatedMemoryManager",
                                                            manager.agentClient.init(listener));
                                                }
                                            } else {
                                                Logger4.warn("RelatedMemoryManager", "createCollection context is null");
                                            }
                                        }
                                    }

                                    // In debug mode a summary entry is appended when the item
                                    // already has a summary or a VLM result, or its summary text
                                    // is 100 characters or longer. That makes the list two long
                                    // and sets arg2 to 0; every other path sets arg2 to 1.
                                    if (CollectionContract.debugMode) {
                                        if (!WorkSpaceItemEntity.isSummaryGenerated(data) && !VlmRequestHandler.hasVlmResult(data)
                                                && LlmSummaryHelper.getSummaryText(data).length() < 100) {
                                            message.arg2 = 1;
                                        } else {
                                            entityList.add(new SummaryItemEntity(data));
                                            message.arg2 = 0;
                                        }
                                    } else {
                                        message.arg2 = 1;
                                    }
                                }

                                // The activity keeps the same list that is signalled below,
                                // including any summary entry added above.
                                activity.dataList = entityList;
                                if (!entityList.isEmpty()) {
                                    message.what = 1;
                                    message.arg1 = 0;
                                    activity.handler.sendMessage(message);
                                } else {
                                    Logger4.warn("PreviewActivity", "dealList return list size 0");
                                }
                            }
                        }
                    } else {
                        Logger4.info("PreviewActivity", "initData list size 0 or out of bounds");
                    }
                }
                return;
            }
            case 12: {
                // If the future fails or the wait is interrupted, the presenter is still told,
                // with true.
                boolean result = true;
                try {
                    result = (Boolean) ((PendingFuture) this.first).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((Presenter) this.second).onWorkFinished((WorkKey) this.third, result);
                return;
            }
            case 13: {
                // A failing call is swallowed and null is posted instead, so the result function
                // always runs on the handler's thread.
                Object result = null;
                try {
                    result = ((CallableTask) this.second).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.first).post(new TaskRunnable3((ResultFunction) this.third, result, false, 24));
                return;
            }
            case 14: {
                ((PresenterHolder) this.second).dispatcher.dispatch((ResultPair) this.third, (RoundedCornerStrategy) this.first);
                return;
            }
            case 15: {
                CompletableTask task = (CompletableTask) this.second;
                // On success the task completes with null; cancellation cancels the task, and any
                // other exception becomes its error.
                try {
                    ((TaskCompletionContinuation) this.third).then((Deferred) this.first);
                    task.setResult(null);
                } catch (CancellationException e) {
                    task.cancel();
                } catch (Exception e) {
                    task.setError(e);
                }
                return;
            }
            case 16: {
                CompletableTask task = (CompletableTask) this.second;
                try {
                    // A null continuation result completes the task with null. Otherwise
                    // completion waits on the returned deferred through a continuation built from
                    // this runnable.
                    Deferred deferred = (Deferred) ((Continuation2) this.third).then((Deferred) this.first);
                    if (deferred == null) {
                        task.setResult(null);
                    } else {
                        deferred.addContinuation(new TaskCompletionContinuation(this));
                    }
                } catch (CancellationException e) {
                    task.cancel();
                } catch (Exception e) {
                    task.setError(e);
                }
                return;
            }
            // Covers every kind not matched above. The entry in the first slot is read for the
            // log, so it must not be null; the success call is skipped when there is no state
            // holder.
            default: {
                TraceLog.log("UseCaseThreadPoolScheduler", "notifyResponse " + (String) ((PrecompEntry) this.first).name, true);
                StateHolder stateHolder = (StateHolder) this.second;
                if (stateHolder != null) {
                    stateHolder.onSuccess((Bundle) this.third);
                }
                return;
            }
        }
    }
}
