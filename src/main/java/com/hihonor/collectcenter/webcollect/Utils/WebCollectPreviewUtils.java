/*
 * Opens a collected web note for preview. preViewNote checks whether the note is stored in the
 * local note table and whether it exists in the notepad app. It then either asks the originating
 * device for the page HTML through DistributedFilesManager, or builds an edit intent and hands it
 * to startPreviewNote. That intent carries the stored note and its attachments either inline or
 * through temporary file URIs. startPreviewNote launches the activity and sends the collect data
 * on the main thread, and exceptions in the flow are logged rather than thrown.
 */
package com.hihonor.collectcenter.webcollect.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.LoadingDialog;

import unnamed.DimenParser;
import unnamed.TempFileUriHelper;
import unnamed.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.WebpageHtmlCallback;

import unnamed.AppLogger;
import unnamed.CollectDataSender;
import unnamed.EntityJsonConverter;
import unnamed.NoteExistenceChecker;

/**
 * WebCollectPreviewUtils
 *
 */
public class WebCollectPreviewUtils {
    private static final String TAG = "WebCollectPreviewUtils";

    /**
     * Get Html For Device
     *
     * @param context the context
     * @param entity item entity
     */
    public static void getHtmlForDevice(Context context, WorkSpaceItemEntity entity) {
        if (context == null || entity == null) {
            // 空指针异常时，不给出toast提示
            AppLogger.warn(TAG, "getHtmlForDevice content or entity is null.");
            return;
        }
        // The device request takes a list, so the single entity is wrapped in one.
        ArrayList<WorkSpaceItemEntity> entityList = new ArrayList<>();
        entityList.add(entity);
        // The callback holds the same dialog that is shown once the request has been issued.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        WebpageHtmlCallback callback = new WebpageHtmlCallback(context, loadingDialog);
        callback.prepare();
        DistributedFilesManager.getInstance(context).requestCreateWebpageHtmlFile(entityList,
                callback);
        loadingDialog.showWaitDialog(context.getString(R.string.loading));
    }

    /**
     * Preview Note
     *
     * @param context the context
     * @param entity item entity
     * @param itemList item list
     */
    public static void preViewNote(final Context context, final WorkSpaceItemEntity entity,
        final List<WorkSpaceItemEntity> itemList) {
        if (context == null || entity == null || itemList == null) {
            AppLogger.warn(TAG, "preViewNote failed for input is null");
            return;
        }
        try {
            final Intent intent = new Intent();
            boolean isSaveInCollectCenter = false;
            NoteEntity noteEntity = AppDatabase.getInstance(context).noteDao().queryByUuid(entity.item_uuid);
            // A row with a non-null uuid means the note content is stored in the collect center
            // itself.
            if(noteEntity != null && noteEntity.uuid != null){
                isSaveInCollectCenter = true;
            }
            boolean isNoteExist = NoteExistenceChecker.isNoteExist(context, entity.note_uuid);
            // On first use this may call the notepad provider; later calls reuse the cached
            // answer.
            boolean isSupportSaveInCollectCenter = CollectionUtils.checkIsSupportToSaveInCollectCenter(context);
            AppLogger.info(TAG, "isNoteExist: " + isNoteExist + " isSaveInCollectCenter : " + isSaveInCollectCenter + " isSupportSaveInCollectCenter : " + isSupportSaveInCollectCenter);
            // With no copy in either place, the only source left is the originating device, named
            // by device_udid; without one, only a log line is written.
            if (!isNoteExist && !isSaveInCollectCenter) {
                if (!TextUtils.isEmpty(entity.device_udid)) {
                    getHtmlForDevice(context, entity);
                } else {
                    AppLogger.warn(TAG, "note not exist.");
                }
                return;
            }

            // Sources are tried in this order: the stored copy when the notepad supports it, then
            // the notepad's own note, then the device, then a toast.
            if (isNoteExist || isSaveInCollectCenter) {
                intent.setAction("android.hihonor.intent.action.note.edit");
                if (isSaveInCollectCenter && isSupportSaveInCollectCenter) {
                    String entityJson = EntityJsonConverter.toJson(noteEntity);
                    List<EntityAttach> entityAttaches = AppDatabase.getInstance(context).entityAttachDao().queryByItemUuid(entity.item_uuid);

                    for (EntityAttach entityAttach : entityAttaches) {
                        // Every attachment except the HTML content takes note_attach_uuid as its
                        // uuid before serialization; the HTML attachment keeps the uuid that
                        // equals noteEntity.htmlContentUuid.
                        if (!entityAttach.uuid.equals(noteEntity.htmlContentUuid)) {
                            entityAttach.uuid = entityAttach.note_attach_uuid;
                        }
                        // Grants the notepad package read access to each attachment's content URI
                        // so it can open the files.
                        context.grantUriPermission("com.hihonor.notepad", Uri.parse(entityAttach.contentUri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    String attachmentJson = EntityJsonConverter.toJson(entityAttaches);

                    // The concatenation of both JSON strings, not a hash, is what
                    // isNeedWriteToFile judges to choose file URIs over inline extras.
                    String md5 = entityJson + attachmentJson;
                    // 保存entityJson和attachmentJson到文件
                    boolean isWriteToFile = TempFileUriHelper.isNeedWriteToFile(md5);
                    if (isWriteToFile) {
                        Uri attachmentJsonUri = TempFileUriHelper.writeAttachmentJson(entity.item_uuid, attachmentJson);
                        if(attachmentJsonUri != null){
                            intent.putExtra("attachment_json_file_uri", attachmentJsonUri.toString());
                        }
                        Uri htmlContentUri = TempFileUriHelper.writeHtmlContent(entity.item_uuid, noteEntity.htmlContent);
                        if(htmlContentUri != null){
                            intent.putExtra("html_content_file_uri", htmlContentUri.toString());
                        }
                        // 清空已经写入文件的key
                        noteEntity.htmlContent = "";
                        noteEntity.searchContent = "";
                        // Serialized again after clearing, so the extra keeps the note metadata
                        // without the HTML body, which now travels through its file URI, and
                        // without the search text.
                        entityJson = EntityJsonConverter.toJson(noteEntity);
                        intent.putExtra("entity_node_json", entityJson);
                    } else {
                        intent.putExtra("attachment_json", attachmentJson);
                        intent.putExtra("entity_node_json", entityJson);
                    }

                    // Added on both the file branch and the inline branch.
                    intent.putExtra("backgroundId", noteEntity.background);
                    startPreviewNote(context, intent, entity, itemList);
                } else if (isNoteExist) {
                    startPreviewNote(context, intent, entity, itemList);
                } else {
                    if (!TextUtils.isEmpty(entity.device_udid)) {
                        getHtmlForDevice(context, entity);
                    } else {
                        AppLogger.warn(TAG, " no note can preview, note match.");
                        // notepad upgrade or uninstall tips
                        if (ExportUtils.isPackageExist(context, "com.hihonor.notepad")) {
                            ToastHelper.showToast(context.getString(R.string.notepad_need_upgrade));
                        } else {
                            ToastHelper.showToast(context.getString(R.string.notepad_uninstall));
                        }
                    }

                }
            } else {
                if (!TextUtils.isEmpty(entity.device_udid)) {
                    getHtmlForDevice(context, entity);

                }
            }

        } catch (ActivityNotFoundException e) {
            AppLogger.error(TAG, "selfIntent result ActivityNotFound");
        } catch (Exception e) {
            AppLogger.error(TAG, "selfIntent result Exception");
        }
    }

    /**
     * Adds the extras common to every preview (web-note flag, mode 2, note id in a nested bundle,
     * collect-center item uuid). It then posts the launch to the main looper, so callers on any
     * thread can use it. The collect data is sent right after the activity start, inside the same
     * Runnable.
     */
    private static void startPreviewNote(Context context, Intent intent, WorkSpaceItemEntity entity,
                                         List<WorkSpaceItemEntity> itemList) {
        intent.putExtra("iswebnote", true);
        intent.putExtra("mode", 2);
        Bundle bundle = new Bundle();
        bundle.putString("notedataid", entity.note_uuid);
        intent.putExtra("collect_center_uuid", entity.item_uuid);
        intent.putExtra("is_from_collect_center", true);
        intent.putExtra("bundle", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null entity maps to item type -1.
                DimenParser.startActivityForItemType(entity == null ? -1 : entity.item_type, context, intent);
                CollectDataSender.sendCollectData(context, itemList);
            }
        });
    }

}
