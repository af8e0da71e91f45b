/*
 * Runs one of many small deferred UI and data actions, chosen by the integer kind given at
 * construction and applied to the single target object. Each case casts target to the type it
 * expects, so a kind paired with the wrong target fails with ClassCastException when run()
 * executes. Several cases read or write fields of the target directly, and some post further
 * ActionRunnable2 or DatabaseMaintenanceTask work to a main-thread handler.
 */
package unnamed;

import androidx.room.RoomDatabase;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;
import com.hihonor.collectcenter.business.aikeymemory.view.SoundWaveView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.CollectCenterSessionService;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.fileprovider.CalendarObserver;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.AddMemoryActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.AppLockTransitionActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class DispatchRunnable7 implements Runnable {
    /**
     * Selects the action in run(). Values without their own case, including gaps in the numbering,
     * reach the default branch, which treats target as a List of items to insert.
     */
    public final int kind;
    /**
     * The object the action works on; its required type depends on kind, for example a
     * LinearLayoutManager for 0 or an AudioPlayerView for 11.
     */
    public final Object target;

    public DispatchRunnable7(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The kind selects which deferred action is run on the target.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Jumps the list back to the first item with zero offset, without animation.
            case 0:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) obj;
                Logger4.warn("AbsMainController", "refreshRecyclerViewPos scrollToTop");
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                return;
            // Restores full opacity of the controller's body view, doing nothing when the view has
            // not been set.
            case 1:
                View view = ((AbsMainController) obj).bodyView;
                if (view != null) {
                    view.setAlpha(1.0f);
                    return;
                }
                return;
            // Reports whether any tracked activity remains: status 101 when the list is empty, 102
            // otherwise.
            case 2:
                ActivityLifecycleListener activityLifecycleListener = (ActivityLifecycleListener) obj;
                activityLifecycleListener.getClass();
                boolean isEmpty = activityLifecycleListener.trackedActivities.isEmpty();
                StringFormatter.logBooleanValue("mTaskListForBall isEmpty is ", "ActivityLifecycleListener", isEmpty);
                WindowStateManager.getInstance().setStatus(isEmpty ? 101 : 102);
                return;
            case 3:
                HashSet hashSet = AddCollectionActivity.sharedUuids;
                AddCollectionActivity addCollectionActivity = (AddCollectionActivity) obj;
                addCollectionActivity.getClass();
                DebugLog.info("AddCollectionActivity", "Receive CLOSE_ADD_COLLECTION_ACTIVITY, finish AddCollectionActivity");
                addCollectionActivity.finish();
                return;
            case 4:
                ((AddCollectionActivity) obj).memoryListView.smoothScrollToPosition(0);
                return;
            case 5:
                AddMemoryFragment addMemoryFragment = (AddMemoryFragment) obj;
                int measuredWidth = addMemoryFragment.listView.getMeasuredWidth();
                // The list can report a width of 0 before layout, so the fallback uses three
                // quarters of the available window width; 1080 px gives 810 px.
                if (measuredWidth <= 0) {
                    measuredWidth = (int) (WindowWidthHelper.getInstance().getAvailableWidth(addMemoryFragment.getActivity()) * 0.75d);
                }
                CollectionItemListAdapter listAdapter2 = addMemoryFragment.adapter;
                // The adapter sizes its items from this width, so it must be set before
                // notifyDataSetChanged redraws them.
                listAdapter2.itemWidth = measuredWidth;
                listAdapter2.notifyDataSetChanged();
                return;
            case 6:
                AddMemoryFragment addMemoryFragment2 = (AddMemoryFragment) obj;
                LogHelper.logValue(addMemoryFragment2.adapter.getItemCount(), "onUpdateAddMemory run itemCount: ", "AddMemoryFragment");
                // Marks loading as finished once the list update has been logged.
                addMemoryFragment2.viewModel.isLoading = false;
                return;
            case 7:
                // Runs after the user confirms: adds the memories to the set, tells listeners to
                // refresh (with -1 as the update_collection_data payload), and reports a create
                // result of 1 for the set.
                AddMemoryFragment addMemoryFragment3 = ((ConfirmClickListener) obj).fragment;
                AddMemoryFragment.handleAddMemoryInSet(addMemoryFragment3);
                EventBus.with("event_add_memory_to_collection").post(null);
                EventBus.with("update_collection_data").post(-1);
                ReportHelper.reportCreateResult(1, addMemoryFragment3.setUuid, "0", "");
                return;
            // Refreshes the full-screen shortcut. If it exists it is updated; when the update does
            // not take, the shortcut is removed through the launcher's content provider and
            // recreated. Afterwards update_shortcut is set to 1, but the early return after a
            // successful update skips that write.
            case 9:
                FirstUseDialogActivity firstUseDialogActivity = (FirstUseDialogActivity) obj;
                Logger4.info("ApkUpgradeDataManager", "refreshShortcutFirst.");
                if (ShortCutUtils.isShortcutExist(firstUseDialogActivity, "com.hihonor.collectcenter.FullScreenWindowActivity")) {
                    Logger4.info("ApkUpgradeDataManager", "ShortCutUtils.isShortcutExist(context)");
                    ShortCutUtils.updateShortCut(firstUseDialogActivity);
                    if (ShortCutUtils.isShortcutUpdated(firstUseDialogActivity)) {
                        Logger4.info("ApkUpgradeDataManager", "Shortcut update success.");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("package", firstUseDialogActivity.getPackageName());
                    bundle.putString("class", FullScreenWindowActivity.class.getName());
                    bundle.putString("shortcut_id", "com.hihonor.collectcenter.FullScreenWindowActivity");
                    boolean removed = false;
                    try {
                        // Any failure of this provider call leaves removed false, so the shortcut
                        // is recreated only after the launcher confirms the removal.
                        Bundle call = firstUseDialogActivity.getContentResolver().call("com.hihonor.android.launcher.settings", "remove_self_pinned_shortcut", (String) null, bundle);
                        if (call != null) {
                            removed = call.getBoolean("result", false);
                        } else {
                            Logger4.warn("ShortCutUtils", "removeShortcut get launcher result is null");
                        }
                    } catch (SecurityException unused) {
                        Logger4.error("ShortCutUtils", "removeShortcut has SecurityException");
                    } catch (Exception unused2) {
                        Logger4.error("ShortCutUtils", "removeShortcut has other Exception");
                    }
                    if (removed) {
                        try {
                            // Blocks the calling thread for 500 ms between removal and recreation.
                            Thread.sleep(500L);
                        } catch (InterruptedException unused3) {
                            Logger4.info("ApkUpgradeDataManager", "refreshShortcutFirst InterruptedException occurred.");
                        }
                        ShortCutUtils.createShortCutById(firstUseDialogActivity, "yoyo_memories");
                    }
                }
                AppUtils2.putPrefInt(CollectCenterApplication.baseInstance, "collectcenter", "update_shortcut", 1);
                return;
            case 10:
                int i2 = AppLockTransitionActivity.initialCode;
                AppLockTransitionActivity appLockTransitionActivity = (AppLockTransitionActivity) obj;
                appLockTransitionActivity.getClass();
                // Starts face verification; the result is delivered to an AppLockAuthCallback
                // bound to this activity.
                FaceVerificationUtils.authenticate(new AppLockAuthCallback(appLockTransitionActivity), true);
                return;
            case 11:
                AudioPlayerView audioPlayerView = (AudioPlayerView) obj;
                SoundWaveView soundWaveView = audioPlayerView.soundWaveView;
                if (soundWaveView != null) {
                    int seekPosition = audioPlayerView.seekPosition;
                    int size = soundWaveView.amplitudes.size();
                    // Clamp the seek position into the wave range; -1 when there is no wave data.
                    int position = -1;
                    if (size > 0) {
                        // With 50 amplitudes, a seek of 60 becomes 49 and a seek of -3 becomes 0.
                        position = seekPosition < 0 ? 0 : seekPosition >= size ? size - 1 : seekPosition;
                    }
                    soundWaveView.currentPosition = position;
                    // peakPosition only moves forward, so seeking back keeps the furthest position
                    // reached.
                    if (position > soundWaveView.peakPosition) {
                        soundWaveView.peakPosition = position;
                    }
                    soundWaveView.invalidate();
                }
                // Playback starts even when no wave view is attached.
                audioPlayerView.mediaPlayer.start();
                audioPlayerView.isPlaying = true;
                audioPlayerView.updatePlayIcon();
                Log.d("AudioPlayerView", "startProgressTimer: ");
                // Any running progress timer is stopped before the progress runnable is posted
                // again 100 ms later.
                audioPlayerView.stopProgressTimer();
                audioPlayerView.progressHandler.postDelayed(audioPlayerView.progressRunnable, 100L);
                Log.d("AudioPlayerView", "run: 开始播放");
                return;
            // Timeout guard: stops the recording only if it is still in progress.
            case 12:
                AudioRecordService audioRecordService = (AudioRecordService) obj;
                if (audioRecordService.isRecording) {
                    DebugLog.info("AudioRecordService", "record timeout: 60000ms");
                    audioRecordService.stopRecording();
                    return;
                }
                return;
            case 13:
                AnimationSetController.runEndCallback((AnimationSetController) obj);
                return;
            // Loads cached analytics events from a text file in the external cache directory,
            // deletes that file, then reports each event. Nothing is reported when the context is
            // null.
            case 14:
                BeaconReporter beaconReporter = (BeaconReporter) obj;
                beaconReporter.getClass();
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                Context context = beaconReporter.context;
                if (context != null) {
                    File file = new File(context.getExternalCacheDir() + File.separator + BeaconEventCachePaths.eventsFilePath);
                    BufferedReader bufferedReader = null;
                    // Holds the current event code; an empty value means no event has started yet.
                    String str = "";
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        HashMap hashMap = new HashMap();
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                // At end of file the last event is saved here, since an event is
                                // otherwise saved only when the next code line starts.
                                if (!str.isEmpty()) {
                                    arrayList.add(str);
                                    arrayList2.add(hashMap);
                                }
                                break;
                            } else if (readLine.startsWith("Event code: ")) {
                                // hashMap is replaced only after a non-empty code is saved, so key
                                // lines that appear before the first code line join the first
                                // event's attributes.
                                if (!str.isEmpty()) {
                                    arrayList.add(str);
                                    arrayList2.add(hashMap);
                                    hashMap = new HashMap();
                                }
                                // 12 is the length of the "Event code: " prefix, so "Event code:
                                // A1" yields A1.
                                str = readLine.substring(12);
                            } else if (readLine.contains(": ")) {
                                // A limit of 2 splits only at the first separator: "page: home:
                                // tab" gives key page and value "home: tab". Lines without ": "
                                // are ignored.
                                String[] split = readLine.split(": ", 2);
                                hashMap.put(split[0], split[1]);
                            }
                        }
                    } catch (IOException e) {
                        Log.e("FileUtils", "Error reading event from file", e);
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e3) {
                                Log.e("FileUtils", "Error closing BufferedReader", e3);
                            }
                        }
                        // The file is deleted even after a read error, so events read before the
                        // error are still reported and the rest are dropped.
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file");
                        }
                    }
                }
                // Reporting starts only after the file is closed. The two lists stay index-aligned
                // because entries are always appended to both together.
                for (int reportIndex = 0; reportIndex < arrayList.size(); reportIndex++) {
                    beaconReporter.reportToBeacon((String) arrayList.get(reportIndex), (Map) arrayList2.get(reportIndex));
                }
                return;
            case 15:
                BuildSaveFileTask.notifySaveError((BuildSaveFileTask) obj);
                return;
            case 16:
                CalendarObserver.refreshCalendarEvents((CalendarObserver) obj);
                return;
            case 18:
                // Shows the dialog only when it exists and is not already visible, so repeated
                // posts do not show it twice.
                AlertDialog alertDialog = (AlertDialog) obj;
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show();
                    return;
                }
                return;
            case 20:
                ShowAnimationSet.invokeEndCallback((ShowAnimationSet) obj);
                return;
            case 23:
                CollectSettingInnerFragment collectSettingInnerFragment = (CollectSettingInnerFragment) obj;
                // Initializes the distributed files manager before asking it to sync the
                // workspace.
                DistributedFilesManager.getInstance(collectSettingInnerFragment.activity).init();
                DistributedFilesManager.getInstance(collectSettingInnerFragment.activity).syncWorkSpace();
                return;
            case 24:
                ((FixedWidthIndicatorTabLayout) obj).updateIndicatorBounds();
                return;
            case 26:
                DialogHost dialogHost = (DialogHost) obj;
                AppDatabase appDatabase = AppDatabase.getInstance(dialogHost.activity);
                String setUuid = dialogHost.setUuid;
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
                workSpaceItemDaoImpl.getClass();
                // Counts local items not yet in this set: not deleted, not hidden, item type not
                // 7, 13 or 16, no device_udid, and not mapped to the set with a mapping type other
                // than 4.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "select count(*) FROM workspace_item where uuid not in (select item_uuid from item_set_mapping where set_uuid = ? AND mapping_type != 4) and is_delete = 0 AND hide = 0 AND item_type NOT IN (7, 13, 16) AND device_udid is null");
                // With a null uuid, set_uuid = NULL matches no row in SQL. The subquery is then
                // empty, so every other qualifying item is counted.
                if (setUuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, setUuid);
                }
                RoomDatabase database = workSpaceItemDaoImpl.database;
                // Room rejects this blocking query when it is called inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction();
                Cursor queryCursor = AppUtils.queryCursor(database, query);
                int count;
                try {
                    count = queryCursor.moveToFirst() ? queryCursor.getInt(0) : 0;
                } finally {
                    queryCursor.close();
                    query.release();
                }
                // Opens the add-memory screen only when at least one item can be added; the start,
                // with set_uuid in the intent, is posted to the activity's UI thread.
                if (count > 0) {
                    Intent intent = new Intent();
                    intent.setClass(dialogHost.activity, AddMemoryActivity.class);
                    intent.putExtra("set_uuid", dialogHost.setUuid);
                    dialogHost.activity.runOnUiThread(new ActionRunnable2(11, dialogHost, intent));
                } else {
                    // With nothing to add, a toast says so instead.
                    ToastUtils2.showToast(dialogHost.activity.getResources().getString(StringResources2.no_need_add_memory));
                }
                return;
            case 27:
                ((CollectionListActivity) obj).recyclerView.smoothScrollToPosition(0);
                return;
            // Handles the return from the permission screen. Pending incoming items are saved to
            // the database; if there are none, a pending save callback is resolved instead. The
            // activity is finished on every path.
            case 28:
                int permitState = CollectionPermitActivity.START_INDEX;
                CollectionPermitActivity collectionPermitActivity = (CollectionPermitActivity) obj;
                collectionPermitActivity.getClass();
                CollectCenterApplication.baseInstance.registerWorkSpaceItemObserver();
                ArrayList items = PendingIntentHolder.getInstance().items;
                if (items != null && !items.isEmpty()) {
                    Context applicationContext = collectionPermitActivity.getApplicationContext();
                    ArrayList comeInItems = CommonUtilMethod.comeInItems;
                    if (applicationContext == null) {
                        Logger4.warn("CommonUtilMethod", "processComeInData: context is null");
                    } else {
                        WorkSpaceEntity workSpaceEntity = ((WorkSpaceDao_Impl) AppDatabase.getInstance(applicationContext).getDao12()).getCurrentWorkSpace();
                        // Without a current workspace, one is created and marked current so the
                        // items have a workspace to belong to.
                        if (workSpaceEntity == null) {
                            workSpaceEntity = new WorkSpaceEntity();
                            workSpaceEntity.is_current = 1;
                            LogHelper.logValue((int) ((WorkSpaceDao_Impl) AppDatabase.getInstance(applicationContext).getDao12()).insert(workSpaceEntity), "processComeInData to Create Current WorkSpace number :", "CommonUtilMethod");
                        }
                        WorkSpaceItemEntity workSpaceItemEntity = null;
                        // More than one item gets a wrapping folder entity of type 7, with a
                        // generated unique name and folder_count set to the item count; a single
                        // item is inserted with a null folder.
                        if (items.size() > 1) {
                            workSpaceItemEntity = new WorkSpaceItemEntity();
                            workSpaceItemEntity.item_name = FieldElement.generateUniqueGroupName(applicationContext.getApplicationContext());
                            workSpaceItemEntity.pws_uuid = workSpaceEntity.pws_uuid;
                            workSpaceItemEntity.item_type = 7;
                            workSpaceItemEntity.folder_count = items.size();
                            workSpaceItemEntity.status = 1;
                        }
                        CommonUtilMethod.insertItemEntitiesToDatabase(applicationContext, workSpaceItemEntity, items);
                        new Handler(Looper.getMainLooper()).post(new DatabaseMaintenanceTask(23));
                    }
                    // Follow-up action 13 with the items is posted to the activity's main handler
                    // after the insert.
                    collectionPermitActivity.mainHandler.post(new ActionRunnable2(13, collectionPermitActivity, items));
                } else if (PendingIntentHolder.getInstance().saveDataCallback != null) {
                    StringCallback saveDataCallback = PendingIntentHolder.getInstance().saveDataCallback;
                    // The callback is cleared before it is invoked, so it fires once even if this
                    // path runs again.
                    PendingIntentHolder.getInstance().setSaveDataCallback(null);
                    if (PendingIntentHolder.getInstance().isSuccess) {
                        saveDataCallback.onSaved(null);
                    } else {
                        saveDataCallback.onFailed();
                        Toast.makeText(collectionPermitActivity, PendingIntentHolder.getInstance().errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                CollectCenterUtils.finishSafely(collectionPermitActivity, "CollectionPermitActivity");
                return;
            // Inserts the list through the repository, then runs insert-type notification and
            // express-collection mapping on the same list, in that order.
            default:
                List list = (List) obj;
                Logger4.info("CommonUtilMethod", "insertIntoDatabase insert size = " + list.size());
                WorkSpaceItemRepository.insertItems(list);
                CommonUtilMethod.checkNotifyInsertDataType(list);
                ExpressUtil.addExpressCollectionMapping(list);
                return;
        }
    }
}
