/*
 * Saves one collected web item and then starts its follow-up work, all inside run. The note is
 * inserted first so that a positive note id can set has_note on the entity before
 * WorkSpaceItemRepository stores it. Later steps read that same entity, the extras bundle and the
 * provider's context: a page-duration snapshot query for item type 5, a document summary in force
 * mode, success feedback, picture downloads, a dirty mark and memory-operation reporting.
 * postSnackBar shows a floating snack bar window carrying the given intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.awareness.client.serviceInterface.AwarenessSnapshot;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.collect.webcollect.WebPageImageDownloader;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;

import java.util.ArrayList;
import java.util.Collections;

public final class WebCollectTask implements Runnable {
    public final NoteEntity noteEntity;
    public final ArrayList pictureList;
    public final WorkSpaceItemEntity itemEntity;
    public final int collectType;
    public final WebCollectionProvider provider;
    public final Bundle extras;
    public final String activityName;
    public final EntityAttach attach;
    public final ContentItem collectContext;

    public WebCollectTask(WebCollectionProvider webCollectionProvider, NoteEntity noteEntity, WorkSpaceItemEntity workSpaceItemEntity, EntityAttach entityAttach, Bundle bundle, String activityName, ArrayList pictureList, int collectType, ContentItem collectContext) {
        this.provider = webCollectionProvider;
        this.noteEntity = noteEntity;
        this.itemEntity = workSpaceItemEntity;
        this.attach = entityAttach;
        this.extras = bundle;
        this.activityName = activityName;
        this.pictureList = pictureList;
        this.collectType = collectType;
        this.collectContext = collectContext;
    }

    public static void postSnackBar(Intent intent) {
        showSnackBar(intent);
    }

    private static void showSnackBar(Intent intent) {
        SnackBarFloatWindow.getInstance().showFloatWindow(105, intent);
    }

    @Override
    public final void run() {
        WebCollectionProvider webCollectionProvider = this.provider;
        PermissionUtils.checkFirstUseGuide(webCollectionProvider.context);
        WorkSpaceItemEntity workSpaceItemEntity = this.itemEntity;
        NoteEntity noteEntity = this.noteEntity;
        // noteId stays 0 when there is no note, and that later rules out the success-feedback
        // branch.
        long noteId = 0;
        if (noteEntity != null) {
            noteId = ((NoteDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao8()).insert(noteEntity);
            // Only a positive id from the note insert marks the item as having a note.
            if (noteId > 0) {
                workSpaceItemEntity.has_note = 1;
            }
        }
        EntityAttach entityAttach = this.attach;
        if (entityAttach != null) {
            ((AttachmentDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao1()).insertAttach(entityAttach);
        }
        // The returned id is checked only for being non-negative, in the item type 5 snapshot
        // condition.
        long insertItem = WorkSpaceItemRepository.insertItem(workSpaceItemEntity);
        int itemType = workSpaceItemEntity.item_type;
        DebugLog.log("WebCollectionProvider", MiscUtils2.concatIntString(itemType, "itemType:"));
        // extras is read unconditionally further down, so it must be non-null.
        Bundle bundle = this.extras;
        // Page duration is queried only for item type 5 with a stored note. The component name
        // joins the package from extras and the activity name, so package p and activity A give
        // p/A.
        if (itemType == 5 && insertItem >= 0 && workSpaceItemEntity.has_note == 1) {
            String packageName = bundle.getString("package_name");
            DebugLog.log("WebCollectionProvider", StringHelpers.concatTwo("packageName:", packageName));
            String activity = this.activityName;
            DebugLog.log("WebCollectionProvider", "activityName:" + activity);
            Bundle bundle2 = new Bundle();
            bundle2.putString("componentName", packageName + "/" + activity);
            DebugLog.log("WebCollectionProvider", StringHelpers.concatTwo("packageName:", packageName));
            DebugLog.log("WebCollectionProvider", "activityName:" + activity);
            WebCollectionSnapshotListener awarenessSnapshotListener = new WebCollectionSnapshotListener(webCollectionProvider, workSpaceItemEntity);
            Context context = webCollectionProvider.context;
            AwarenessClient.getInstance(context).dispatchRequest(AwarenessSnapshotRequest.forSnapshot(new AwarenessSnapshot("queryPageDuration", "PageDurationSnapshot", bundle2), awarenessSnapshotListener).toRequest(context));
        }
        // The snack-bar flag defaults to true when the key is absent, and the save-switch setting
        // defaults to 0.
        boolean showNotePad = bundle.getBoolean("is_show_gesture_note_pad_snack_bar", true);
        int saveSwitch = Settings.System.getInt(webCollectionProvider.context.getContentResolver(), "collect_key_save_to_collect_switch", 0);
        MiscUtils2.logBooleanValue("insertData isShowNotePad = ", "WebCollectionProvider", showNotePad);
        // pictureList must be non-null; its size decides both the summary step and the picture
        // download.
        ArrayList arrayList = this.pictureList;
        // With no pictures, force mode passes the single item to the document summary unless this is
        // an auto collect.
        if (arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(workSpaceItemEntity);
            if (CollectionContract.forceMode) {
                boolean isAutoCollect = GestureRequestWorker.getsInstance().isAutoCollect();
                DebugLog.log("WebCollectionProvider", "web_nopic_auto_summary,isAutoCollect=" + isAutoCollect);
                if (!isAutoCollect) {
                    MultiModalExtractionManager.fetchDocumentSummary(webCollectionProvider.context, arrayList2, false);
                }
            }
        }
        int collectType = this.collectType;
        // Collect type 4 ends in triggerCollect exactly once, whichever branch is taken. Other
        // types get feedback only when a note was stored and the snack bar is off or the switch is
        // 1; for example, a true flag with switch 0 gives no feedback.
        if (noteId > 0 && (!showNotePad || saveSwitch == 1)) {
            if (collectType != 4) {
                Intent intent = new Intent();
                // This intent, which carries the item uuid, is used only by the fallback branch
                // that posts it to the main looper.
                intent.putExtra("update_card_uuid", workSpaceItemEntity.item_uuid);
                // Outside the hidden space, note pad support level 1 or more shows a capsule,
                // except a type 1 collect with a screenshot, which goes to the light animation.
                if (CollectCenterUtils.isNotInHiddenSpace(webCollectionProvider.context) && CollectCenterUtils.getNotePadSupportLevel(webCollectionProvider.context) >= 1) {
                    // A preview intent exists only for item types that ConfigStore treats as
                    // previews; otherwise null goes to the capsule or to the animation.
                    Intent createPreviewIntent = ConfigStore.isPreviewType(workSpaceItemEntity.item_type) ? CapsuleOperationActivity.createPreviewIntent(webCollectionProvider.context, workSpaceItemEntity.item_uuid) : null;
                    if (GestureRequestWorker.getsInstance().getScreenShot() == null || collectType != 1) {
                        CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(createPreviewIntent));
                    } else {
                        LightAnimationManager.getInstance().setNewEntityUUidIntent(createPreviewIntent);
                        LightAnimationManager.getInstance().setCollectSuccessfully();
                    }
                } else {
                    // Posting through a Handler on the main looper runs the intent task on the UI
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new IntentDispatchTask(8, intent));
                }
            } else {
                WebCollectionProvider.triggerCollect(webCollectionProvider, workSpaceItemEntity);
            }
        } else if (collectType == 4) {
            WebCollectionProvider.triggerCollect(webCollectionProvider, workSpaceItemEntity);
        }
        // Pictures are downloaded after the feedback, using the gesture worker's trigger type
        // rather than collectType.
        if (arrayList.size() > 0) {
            WebPageImageDownloader.downloadPics(webCollectionProvider.context, this.collectContext, workSpaceItemEntity, GestureRequestWorker.getsInstance().getTriggerCollectType());
        }
        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(webCollectionProvider.context).getDao13()).markDirty(1, Collections.singletonList(workSpaceItemEntity.item_uuid));
        AppInfoUtils.checkInsertDataTypeAndNotify(workSpaceItemEntity);
        MemoryAttachDao memoryAttachDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao6();
        String itemUuid = workSpaceItemEntity.getItemUuid();
        InformationRecord informationRecord = ((MemoryAttachDaoImpl) memoryAttachDao).getByDataId(itemUuid);
        // A missing memory record gives an empty subcategory rather than null.
        String subCategory = informationRecord != null ? informationRecord.subCategory : "";
        // contentRequestType 1 reports operation 2 and any other value reports 6; neither reports
        // when from_pkg is null or empty.
        if (bundle.getInt("contentRequestType", 0) == 1) {
            if (!TextUtils.isEmpty(workSpaceItemEntity.from_pkg)) {
                DataReportUtils.reportMemoryOperation(2, workSpaceItemEntity.from_pkg, 3, workSpaceItemEntity.category, subCategory);
            }
        } else if (!TextUtils.isEmpty(workSpaceItemEntity.from_pkg)) {
            DataReportUtils.reportMemoryOperation(6, workSpaceItemEntity.from_pkg, 3, workSpaceItemEntity.category, subCategory);
        }
    }
}
