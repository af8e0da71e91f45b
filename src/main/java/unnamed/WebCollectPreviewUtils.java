/*
 * Opens a collected note for preview. previewNote chooses between launching the note editor with
 * the note and its attachments packed into an intent, asking another device to build an HTML page
 * for the item, and showing a toast when nothing can be shown. launchNoteEditor adds the extras
 * common to every launch and posts the launch to the main thread. requestHtmlPreview starts a
 * timeout callback and a loading dialog around a distributed-files request.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.LoadingDialog;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;

/**
 * 预览工具类，对收藏记录进行预览
 */
public abstract class WebCollectPreviewUtils {

    /**
     * 第三方预览
     *
     * @param context    context
     * @param workSpaceItem workSpaceItem
     * @param mItemNoteHtmlList mItemNoteHtmlList
     */
    public static void previewNote(Context context,
                                   WorkSpaceItemEntity workSpaceItem, ArrayList mItemNoteHtmlList) {
        // Missing context or item only logs and returns; nothing is opened.
        if (context == null || workSpaceItem == null) {
            Logger4.warn("WebCollectPreviewUtils", "preViewNote failed for input is null");
            return;
        }

        try {
            NoteEntity itemNote = ((NoteDaoImpl) AppDatabase.getInstance(context).noteDao())
                    .getByUuid(workSpaceItem.item_uuid);
            // Counts as saved locally only if a database row exists and has a uuid.
            boolean mIsNoteSavedInCollect = itemNote != null && itemNote.uuid != null;
            // 判断Notepad中是否存在Note
            boolean isNoteExisted = AppUtils4.isNoteExist(context, workSpaceItem.note_uuid);

            boolean isSupportTosaveInCollectCenter = CollectionUtils
                    .isSupportToSaveInCollectCenter(context);

            Logger4.info("WebCollectPreviewUtils", "isNoteExist: " + isNoteExisted
                    + " isSaveInCollectCenter : " + mIsNoteSavedInCollect
                    + " isSupportSaveInCollectCenter : "
                    + isSupportTosaveInCollectCenter);

            // Returns when there is no copy in the editor, no local copy and no source device id,
            // because nothing could be shown.
            if (!isNoteExisted && !mIsNoteSavedInCollect && TextUtils.isEmpty(workSpaceItem.device_udid)) {
                Logger4.warn("WebCollectPreviewUtils", "note not exist.");
                return;
            }

            // Here the device id is non-empty, because the case above returned otherwise, so the
            // remote HTML request always runs.
            if (!isNoteExisted && !mIsNoteSavedInCollect) {
                if (!TextUtils.isEmpty(workSpaceItem.device_udid)) {
                    requestHtmlPreview(context, workSpaceItem);
                }
                return;
            }
            Intent selfIntent = new Intent();
            selfIntent.setAction("android.hihonor.intent.action.note.edit");
            // The note is stored locally and storing is supported: serialize the note and its
            // attachments into the intent. The else-if is reached only when the note is saved
            // locally but storing is unsupported; when the note exists in the editor, neither
            // branch runs and only the common extras are added.
            if (mIsNoteSavedInCollect
                    && isSupportTosaveInCollectCenter) {
                String noteJson = BeanJsonUtils.getJsonString(itemNote);

                AttachDao dao = AppDatabase.getInstance(context).attachDao();

                // 回写附件的UUID信息
                ArrayList<EntityAttach> attaches = ((AttachmentDaoImpl) dao).getByParentUuid(workSpaceItem.item_uuid);
                for (EntityAttach attach : attaches) {
                    // Attachments with attachType 100 or above skip the uuid rewrite and the
                    // permission grant, but they are still included in the serialized list.
                    if(attach.attachType >= 100) {
                        continue;
                    }
                    // Every attachment except the note's HTML content takes its note_attach_uuid
                    // as its uuid before serialization.
                    if (!attach.uuid.equals(itemNote.htmlContentUuid)) {
                        attach.uuid = attach.note_attach_uuid;
                    }
                    // 授予URI的访问权限
                    if (!TextUtils.isEmpty(attach.contentUri)) {
                        Uri uri = Uri.parse(attach.contentUri);
                        // Grants read access on each attachment's content URI to the notes
                        // package, so the editor can open it.
                        context.grantUriPermission("com.hihonor.notepad", uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                String attaJsonStr = BeanJsonUtils.getJsonString(attaches);
                // When the note plus attachments JSON is too large, both are passed as file URIs
                // and the note JSON is rebuilt without its bulky fields; otherwise both JSON
                // strings go in as extras.
                if (NoteUtils.isContentOversized(noteJson + attaJsonStr)) {
                    String strFileName = workSpaceItem.item_uuid;
                    Uri attaJsonFileUri = TextUtils.isEmpty(attaJsonStr) ? null : NoteUtils
                            .grantFileUri(CollectCenterApplication.instance, strFileName,
                                    attaJsonStr, "attachment");
                    if (attaJsonFileUri != null) {
                        selfIntent.putExtra("attachment_json_file_uri",
                                attaJsonFileUri.toString());
                    }
                    Uri htmlFileUri = NoteUtils.createUriForContent(workSpaceItem.item_uuid, itemNote.htmlContent);
                    if (htmlFileUri != null) {
                        selfIntent.putExtra("html_content_file_uri", htmlFileUri.toString());
                    }
                    // Cleared only after the HTML was written to its file, so the re-serialized
                    // note JSON stays small without losing content.
                    itemNote.htmlContent = "";
                    itemNote.searchContent = "";
                    selfIntent.putExtra("entity_node_json",
                            BeanJsonUtils.getJsonString(itemNote));
                } else {
                    selfIntent.putExtra("attachment_json", attaJsonStr);
                    selfIntent.putExtra("entity_node_json", noteJson);
                }
                selfIntent.putExtra("backgroundId", itemNote.background);
            } else if (!isNoteExisted) {
                if (!TextUtils.isEmpty(workSpaceItem.device_udid)) {
                    requestHtmlPreview(context, workSpaceItem);
                    return;
                }
                Logger4.warn("WebCollectPreviewUtils", " no note can preview, note match.");
                // If the notes package is installed it needs an upgrade; if it is missing, the
                // toast says it is uninstalled.
                if (ExportUtils.isPackageExist(context, "com.hihonor.notepad")) {
                    ToastUtils2.showToast(context
                            .getString(StringResources2.notepad_need_upgrade));
                } else {
                    ToastUtils2.showToast(context
                            .getString(StringResources2.notepad_uninstall));
                }
                return;
            }
            // Reached when the note exists in the editor or its data was packed above.
            launchNoteEditor(context, selfIntent, workSpaceItem, mItemNoteHtmlList);
        } catch (ActivityNotFoundException e) {
            Logger4.error("WebCollectPreviewUtils", "selfIntent result ActivityNotFound");
        } catch (Exception e) {
            Logger4.error("WebCollectPreviewUtils", "selfIntent result Exception");
        }
    }

    public static void launchNoteEditor(Context context, Intent selfIntent,
                                        WorkSpaceItemEntity workSpaceItem, ArrayList mItemNoteHtmlList) {
        // Adds the extras shared by every launch and posts the start to the main thread, so it can
        // be called from any thread.
        selfIntent.putExtra("iswebnote", true);
        selfIntent.putExtra("mode", 2);
        Bundle mBundle = new Bundle();
        mBundle.putString("notedataid", workSpaceItem.note_uuid);
        selfIntent.putExtra("collect_center_uuid", workSpaceItem.item_uuid);
        selfIntent.putExtra("is_from_collect_center", true);
        selfIntent.putExtra("bundle", mBundle);
        // FLAG_ACTIVITY_CLEAR_TOP
        selfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        selfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Posting to the main looper moves the actual launch, done by TaskRunner, onto the UI
        // thread.
        Handler mUiHandler = new Handler(Looper.getMainLooper());
        mUiHandler.post(new TaskRunner(context, selfIntent, workSpaceItem, mItemNoteHtmlList, 3));
    }

    public static void requestHtmlPreview(Context context,
                                          WorkSpaceItemEntity entity) {
        if (context == null || entity == null) {
            Logger4.warn("WebCollectPreviewUtils", "getHtmlForDevice content or entity is null.");
            return;
        }
        ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
        list.add(entity);
        LoadingDialog dialog2 = new LoadingDialog(context);
        WebpageRequestCallback callback = new WebpageRequestCallback(context, dialog2);
        // The timeout starts before the request, so a request that never answers is still ended by
        // the callback; the dialog is shown afterwards.
        callback.startTimeout();
        DistributedFilesManager.getInstance(context).requestCreateWebpageHtmlFile(list, callback);
        dialog2.showWaitDialog(context.getString(StringResources2.loading));
    }

}
