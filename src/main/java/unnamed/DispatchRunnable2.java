/*
 * Runs one of several background jobs chosen by kind, taking its inputs from three untyped slots
 * that each case casts to the types it needs. Case 0 removes or updates a collection set by uuid
 * and closes the host activity, case 7 calls moveItemsToFolder and then deleteItems, case 9 ends a
 * recording and starts content extraction, case 10 refreshes a stored item hash, and case 11 loads
 * preview entities and hands them to the preview activity's handler. The slot contents must match
 * the casts of the chosen case, or run throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;


import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.SummaryItemEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Shared runnable whose work is selected by {@code kind}; the three object slots hold that work's inputs.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; any value that has no case below takes the default branch (the
     * kinds that copied library internals were moved aside with them).
     */
    public final int kind;

    /**
     * What this slot holds depends on kind: case 0 expects a ToolBarControl, case 7 a
     * MoveTargetAdapter, case 9 a RecordRunnable, case 10 a WorkSpaceItemEntityMini and case 11 a
     * PreviewActivity.
     */
    public Object first;

    /**
     * Case 0 expects an AppDatabase here, case 7 a HashSet, case 9 an ArrayList, case 10 a
     * WorkSpaceItemDao, case 11 an ArrayList of WorkSpaceItemEntity and the default branch a
     * StateHolder.
     */
    public Object second;

    /**
     * Holds the uuid String in cases 0 and 10, a HashSet in case 7, an ArrayList in case 9, an
     * Intent in case 11 and a Bundle in the default branch.
     */
    public Object third;

    /**
     * Leaves every slot null; with that, only case 11 and the default branch finish without an
     * exception, because both skip their work when second is null.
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
        switch (this.kind) {
            case 0: {
                AppDatabase database = (AppDatabase) this.second;
                // The DAO is fetched again from the database in each branch below rather than
                // reused from this variable.
                ItemSetDao itemSetDao = (ItemSetDao) database.itemSetDao();
                String uuid = (String) this.third;
                ItemSetEntity itemEntity = itemSetDao.getByUuid(uuid);
                // The report is sent before the entity is checked, so a missing set is reported
                // too, with a null entity.
                ReportHelper.reportSetOperationWithEntity(CollectCenterApplication.baseInstance, itemEntity, 9, "0", "", -1);
                ToolBarControl toolbarHolder = (ToolBarControl) this.first;
                // A missing set only closes the host activity; nothing is written.
                if (itemEntity == null) {
                    CollectCenterUtils.finishSafely(((DialogHost) toolbarHolder.host).activity, "CollectionDetailToolBarControl");
                } else if (itemEntity.type == 1) {
                    ((ItemSetDao) database.itemSetDao()).updateByUuid(uuid);
                    CollectCenterUtils.finishSafely(((DialogHost) toolbarHolder.host).activity, "CollectionDetailToolBarControl");
                } else {
                    ((ItemSetDao) database.itemSetDao()).removeByUuid(uuid);
                    ((ItemSetMappingDao) database.itemSetMappingDao()).deleteBySetUuid(uuid);
                    // Reached after removeByUuid and deleteBySetUuid have run for the same uuid,
                    // set row first and mapping rows second; only this branch also rewrites the
                    // just_watched_collection preference and posts the update event.
                    CollectCenterUtils.finishSafely(((DialogHost) toolbarHolder.host).activity, "CollectionDetailToolBarControl");
                    AppUtils2.putPrefString(((DialogHost) toolbarHolder.host).activity, "collectcenter", "just_watched_collection", "");
                    // The event is posted with a 500 ms delay rather than at once.
                    EventBus.get("update_collection_data").postDelay(500L);
                }
                return;
            }
            case 7: {
                MoveTargetAdapter adapter = (MoveTargetAdapter) this.first;
                // The second set is moved using the adapter's title and subtitle before the third
                // set is deleted; the two calls always run in this order.
                AppUtils4.moveItemsToFolder(adapter.title, adapter.subtitle, (HashSet) this.second);
                AppUtils4.deleteItems((HashSet) this.third);
                return;
            }
            case 9: {
                RecordRunnable recordRunnable = (RecordRunnable) this.first;
                // The activity is reached through the accessor held as the record runnable's
                // target; callback below is that same accessor.
                MagicKeyCollectActivity activity = ((MagicKeyCollectActivity.ActivityAccessor) recordRunnable.target).activity;
                RecordingOverlayView overlayView = activity.mOverlayView;
                MagicKeyCollectActivity.ActivityAccessor callback = (MagicKeyCollectActivity.ActivityAccessor) recordRunnable.target;
                // Overlay teardown happens only when an overlay exists; the intent work below runs
                // either way.
                if (overlayView != null) {
                    MagicKeyCollectActivity.showCloudAnimation(activity);
                    MagicKeyCollectActivity overlayActivity = callback.activity;
                    // Read from the accessor's activity, which is the same activity checked above.
                    RocketView rocketView = overlayActivity.mOverlayView.rocketView;
                    if (rocketView != null) {
                        AudioWaveformView waveformView = rocketView.waveformView;
                        if (waveformView != null) {
                            // Set before the overlay is removed, and only when both the rocket
                            // view and its waveform view exist.
                            waveformView.isFadingOut = true;
                        }
                    }
                    overlayActivity.removeOverlayView();
                }
                // The extras go onto the activity's own intent, and that same intent is fetched
                // again and passed on, so extraction receives audio_path, RmsPointList and event
                // type 2.
                Intent intent = callback.activity.getIntent();
                intent.putExtra("audio_path", callback.activity.audioPath);
                intent.putParcelableArrayListExtra("RmsPointList", (ArrayList) this.second);
                intent.putExtra("ai_key_event_type", 2);
                ContentExtractServices.startCollectFromAi(callback.activity.getIntent());
                // The live RMS list is cleared after the intent is sent, so the log below reports
                // its size after clearing, and the list from third is logged in full.
                callback.activity.rmsPoints.clear();
                ArrayList copyRmsPointList = (ArrayList) this.third;
                DebugLog.log("MagicKeyCollectController", "onRecordStop: rmsPointList size is " + callback.activity.rmsPoints.size());
                DebugLog.log("MagicKeyCollectController", " copyRmsPointList is " + copyRmsPointList);
                return;
            }
            case 10: {
                WorkSpaceItemDao itemDao = (WorkSpaceItemDao) this.second;
                String uuid = (String) this.third;
                // The stored hash is rewritten only when it differs from the freshly computed one
                // (updateParentUuid2 runs "SET hashcode = ?, dirty = 1 WHERE uuid = ?").
                // TextUtils.equals treats two nulls as equal, so a missing record or a matching
                // hash causes no write.
                NoteRecord record = itemDao.getItemByUuid(uuid);
                if (record != null) {
                    String hashCode = record.hashcode;
                    WorkSpaceItemEntityMini item = (WorkSpaceItemEntityMini) this.first;
                    String newHash = new CollectItemHelper(item.item_type, 3).describeItem(item);
                    if (!TextUtils.equals(hashCode, newHash)) {
                        ((WorkSpaceItemDaoImpl) itemDao).updateParentUuid2(uuid, newHash);
                    }
                }
                return;
            }
            case 11: {
                ArrayList previewItem = (ArrayList) this.second;
                if (previewItem != null) {
                    // A null list does nothing at all; an empty list only logs.
                    if (!previewItem.isEmpty() && previewItem.size() >= 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        Iterator iterator = previewItem.iterator();
                        while (iterator.hasNext()) {
                            WorkSpaceItemEntity data = (WorkSpaceItemEntity) iterator.next();
                            // Null entries are skipped, so a list holding only nulls ends at the
                            // empty-uuid log.
                            if (data != null) {
                                arrayList.add(data.item_uuid);
                            }
                        }
                        if (arrayList.isEmpty()) {
                            Logger4.info("PreviewActivity", "initData uuidList is null or empty");
                        } else {
                            new ArrayList<>();
                            Context context = CollectCenterApplication.baseInstance.getApplicationContext();
                            WorkSpaceItemDao itemDao = (WorkSpaceItemDao) AppDatabase.getInstance(context).workSpaceItemDao();
                            // The SQL text ends with an open parenthesis; Java evaluates arguments
                            // left to right, so appendPlaceholders has added to builder before
                            // builder.toString() is taken for the query.
                            StringBuilder builder = StringFormatter.startBuilder(
                                    "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE uuid in(");
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(CollectPreferenceLogger.appendPlaceholders(arrayList, builder, ")"), builder.toString());
                            // Bind indexes start at 1, as in SQLite parameter numbering; example:
                            // three uuids are bound at 1, 2 and 3.
                            int index = 1;
                            for (String uuid : arrayList) {
                                if (uuid == null) {
                                    query.bindNull(index);
                                } else {
                                    query.bindString(index, uuid);
                                }
                                index++;
                            }
                            // The DAO is cast to its implementation to reach its RoomDatabase, so
                            // this query runs without going through a DAO method.
                            RoomDatabase database = ((WorkSpaceItemDaoImpl) itemDao).database;
                            database.assertNotSuspendingTransaction();
                            Cursor cursor = AppUtils.queryCursor(database, query);
                            ArrayList entityList;
                            try {
                                // The column indexes below follow the SELECT list order, 0 for _id
                                // and 1 for uuid up to 39 for bills; any change to the SELECT list
                                // needs the matching index changes here.
                                entityList = new ArrayList<>(cursor.getCount());
                                while (cursor.moveToNext()) {
                                    WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
                                    entity.id = cursor.getLong(0);
                                    // Text columns are checked with isNull before reading; numeric
                                    // columns are read without that check.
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
                                // The cursor is closed and the query released even when mapping a
                                // row throws.
                                cursor.close();
                                query.release();
                            }
                            if (entityList.isEmpty()) {
                                Logger4.info("PreviewActivity", "initData entityList is null or empty");
                            } else {
                                PreviewActivity activity = (PreviewActivity) this.first;

                                // The message is obtained up front; arg2 is set only on the
                                // single-entity path, so with several entities it keeps the value
                                // obtainMessage gave it.
                                Message message = activity.mHandler.obtainMessage();
                                // The single-entity path starts an ActionRunnable2 of kind 23 with
                                // the Intent from third, may then fetch related memories, and
                                // decides arg2 and the summary entry.
                                if (entityList.size() == 1) {
                                    WorkSpaceItemEntity data = (WorkSpaceItemEntity) entityList.get(0);
                                    // Submitted to the TaskExecutor rather than run inline, so the
                                    // rest of this branch does not wait for it.
                                    TaskExecutor.getInstance().execute(new ActionRunnable2(23, data, (Intent) this.third));
                                    new WeakReference<>(activity);
                                    activity.getApplicationContext();
                                    long brainVersion = AppUtils3.getPackageVersionCode("com.hihonor.brain");
                                    long searchVersion = AppUtils3.getPackageVersionCode("com.hihonor.searchservice");
                                    // Both packages must be at or above their version codes;
                                    // example: a first version code of 1000000805 turns the
                                    // feature off whatever the second one is.
                                    boolean relatedMemorySupported = brainVersion >= 1000000806L
                                            && searchVersion >= 1402020018L;
                                    // Continues when no related data exists or it needs a refresh;
                                    // the support, context and callback checks come after this
                                    // test.
                                    if (!RelatedMemoryManager.hasRelatedMemoryData(data.item_uuid)
                                            || RelatedMemoryManager.needRefreshRelatedMemory(data.item_uuid)) {
                                        if (relatedMemorySupported) {
                                            RelatedMemoryManager manager = RelatedMemoryManager.getInstance();
                                            AbilityCallback memoryCallback = activity.answerCallback;
                                            // context is the application context taken above, not
                                            // the activity.
                                            if (context != null && memoryCallback != null) {
                                                manager.itemEntity = data;
                                                // The search client is created once on the manager
                                                // and reused by later previews.
                                                if (manager.searchClient == null) {
                                                    manager.searchClient = new BrainAgentClient(context,
                                                            new Handler(Looper.getMainLooper()), 300000L);
                                                }

                                                manager.callback = memoryCallback;
                                                // When already initialised, stale rows may be
                                                // deleted and then the fetch runs; otherwise only
                                                // connect is called, with a listener that holds the
                                                // manager, and its result is logged.
                                                if (manager.initialized) {
                                                    if (RelatedMemoryManager.needRefreshRelatedMemory(data.item_uuid)) {
                                                        String itemUuid = data.item_uuid;
                                                        try {
                                                            RelatedMemoryDao relatedMemoryDao = (RelatedMemoryDao) AppDatabase
                                                                    .getInstance(CollectCenterApplication.baseInstance)
                                                                    .relatedMemoryDao();
                                                            RoomDatabase memoryDatabase = relatedMemoryDao.database;
                                                            memoryDatabase.assertNotSuspendingTransaction();
                                                            SharedSQLiteStatement deleteStatement = relatedMemoryDao.deleteStatement;
                                                            SupportSQLiteStatement statement = deleteStatement.acquire();
                                                            if (itemUuid == null) {
                                                                statement.bindNull(1);
                                                            } else {
                                                                statement.bindString(1, itemUuid);
                                                            }
                                                            // The delete runs in its own transaction, and the
                                                            // statement is released in finally even if the
                                                            // delete throws.
                                                            memoryDatabase.beginTransaction();
                                                            int deleted;
                                                            try {
                                                                deleted = statement.executeUpdateDelete();
                                                                memoryDatabase.setTransactionSuccessful();
                                                            } finally {
                                                                memoryDatabase.endTransaction();
                                                                deleteStatement.release(statement);
                                                            }
                                                            Logger4.debug("RelatedMemoryManager",
                                                                    "deleteRelatedMemoryData: deleted " + deleted
                                                                    + " related memories for " + itemUuid);
                                                        } catch (Exception e) {
                                                            // A failed delete is only logged and does not stop
                                                            // the fetch below.
                                                            Logger4.error("RelatedMemoryManager",
                                                                    "deleteRelatedMemoryData error: " + e.getMessage(), e);
                                                        }
                                                    }
                                                    // The fetch runs whether the refresh delete
                                                    // happened, was skipped or failed.
                                                    manager.doGetRelateCollection();
                                                } else {
                                                    RelatedConnectionListener listener = new RelatedConnectionListener(manager);
                                                    LogHelper.logBoolean("init ret = ", "RelatedMemoryManager",
                                                            manager.searchClient.connect(listener));
                                                }
                                            } else {
                                                Logger4.warn("RelatedMemoryManager", "createCollection context is null");
                                            }
                                        }
                                    }

                                    // In debug mode a summary entry is appended when the item
                                    // already has a summary or is of a kind that gets one, or its text
                                    // is 100 characters or longer. That makes the list two long
                                    // and sets arg2 to 0; every other path sets arg2 to 1.
                                    if (CollectionContract.debugMode) {
                                        if (!WorkSpaceItemEntity.isSummaryGenerated(data) && !VlmRequestHandler.isNeedGenerateSummary(data)
                                                && LlmSummaryHelper.getContentForSummary(data).length() < 100) {
                                            message.arg2 = 1;
                                        } else {
                                            entityList.add(new SummaryItemEntity(data));
                                            message.arg2 = 0;
                                        }
                                    } else {
                                        message.arg2 = 1;
                                    }
                                }

                                // The activity's list is written before sendMessage, so the
                                // handler finds it in place when it handles the message.
                                activity.entityList = entityList;
                                if (!entityList.isEmpty()) {
                                    message.what = 1;
                                    message.arg1 = 0;
                                    activity.mHandler.sendMessage(message);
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
            // Covers every kind not matched above (17: the account SDK response, posted by the
            // TaskExecutor in the first slot); the success call is skipped when there is no state
            // holder.
            default: {
                AppLogger2.infoIf("UseCaseThreadPoolScheduler", "notifyResponse", true);
                StateHolder stateHolder = (StateHolder) this.second;
                if (stateHolder != null) {
                    stateHolder.onSuccess((Bundle) this.third);
                }
                return;
            }
        }
    }
}
