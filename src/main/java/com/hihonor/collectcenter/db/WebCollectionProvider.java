/*
 * Provides a collect center that another app drives through call(), not through the query, insert,
 * update or delete stubs. call() dispatches on the method string: it reads notes and attachments
 * back as JSON, grants or revokes read access to content URIs, and turns a collected web page into
 * a workspace item. Heavy work goes to a single-thread executor or to TaskExecutor, while
 * update_card runs its database reads and writes on the calling thread. All branches share the
 * context cached in onCreate() and the singletons GestureRequestWorker (screenshot, current
 * activity, trigger type) and CapsuleNotificationManager (progress capsule). Results come back in
 * a Bundle, and JSON judged oversized is replaced by a file URI.
 */
package com.hihonor.collectcenter.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.collect.webcollect.CollectionConfigManager;
import com.hihonor.collectcenter.collect.webcollect.bean.ImageBean;
import com.hihonor.collectcenter.configmanager.ConfigManager;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.MaterialsUtils;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestManager;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SwitchRunnable;
import unnamed.TaskExecutor;
import unnamed.AppUtils;
import unnamed.NoteUtils;
import unnamed.WebCollectionTaskManager;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.BitmapUtils2;
import unnamed.WebCollectionTask;
import unnamed.WebCollectTask;
import unnamed.ConfigStore;
import unnamed.CapsuleNotificationManager;
import unnamed.ContentItem;
import unnamed.WorkSpaceDao_Impl;
import unnamed.NotesHtmlUtils;
import unnamed.PwsDeviceRecord;
import unnamed.DispatchRunnable4;
import unnamed.FileUtils2;
import unnamed.WorkspaceItemUpdater;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.SnackBarFloatWindow;
import unnamed.CollectItemHelper;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.ResultCollector;
import unnamed.MultiTaskRunnable;
import unnamed.ProviderActionTask;
import unnamed.StringBuilderUtils;
import unnamed.CollectManager2;
import unnamed.MaintenanceTask;
import unnamed.AttachmentDaoImpl;
import unnamed.MiscUtils2;
import unnamed.CommonUtilMethod;
import unnamed.NoteDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
public class WebCollectionProvider extends ContentProvider {
    /**
     * Code that the static UriMatcher below registers for the "collect" path; no method in this
     * class reads it.
     */
    public static final int COLLECT_URI_CODE = 0;

    /**
     * Set from getContext() in onCreate(), so every call() branch depends on onCreate() having run
     * first.
     */
    public Context context;

    /**
     * Single worker thread, so save_note, update_attachments, delete_attachments,
     * clean_note_attachments and save_auto_summary run one at a time in the order call() received
     * them.
     */
    public final ExecutorService executor;

    public final ArrayList itemList;

    static {
        UriMatcher uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("webCollectionProvider", "collect", 0);
    }

    /**
     * Sets up the list and the single-thread executor once per provider instance; the executor is
     * never shut down here, because it lives as long as the provider.
     */
    public WebCollectionProvider() {
        this.itemList = new ArrayList<>();
        new ConcurrentLinkedDeque<>();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Static entry that forwards to the private handleTriggerCollect(), so code holding a provider
     * instance can report a finished collection without a direct call to the private method.
     */
    public static void triggerCollect(WebCollectionProvider webCollectionProvider, WorkSpaceItemEntity workSpaceItemEntity) {
        webCollectionProvider.handleTriggerCollect(workSpaceItemEntity);
    }

    /**
     * Builds a NoteEntity from a map of string values, such as one parsed from the entity_node
     * JSON. A null map gives an empty entity. Each numeric key must be present and hold a decimal
     * string, because Integer.valueOf and Long.valueOf throw NumberFormatException on null or
     * non-numeric text. For example, "type" -> "5" sets type = 5, and "createTime" ->
     * "1700000000000" becomes that long.
     */
    public static NoteEntity buildNoteEntity(Map map) {
        NoteEntity noteEntity = new NoteEntity();
        if (map == null) {
            return noteEntity;
        }
        noteEntity.title = (String) map.get("title");
        noteEntity.note_uuid = (String) map.get("uuid");
        noteEntity.type = Integer.valueOf((String) map.get("type"));
        noteEntity.hasAttach = Integer.valueOf((String) map.get("hasAttach"));
        noteEntity.createTime = Long.valueOf((String) map.get("createTime"));
        noteEntity.modifyTime = Long.valueOf((String) map.get("modifyTime"));
        noteEntity.description = (String) map.get("description");
        noteEntity.hasTodo = Integer.valueOf((String) map.get("hasTodo"));
        noteEntity.hasRecord = Integer.valueOf((String) map.get("hasRecord"));
        noteEntity.background = Integer.valueOf((String) map.get("background"));
        noteEntity.handwriteBackground = Integer.valueOf((String) map.get("handwriteBackground"));
        noteEntity.titleType = (String) map.get("titleType");
        noteEntity.htmlContent = (String) map.get("htmlContent");
        noteEntity.searchContent = (String) map.get("searchContent");
        noteEntity.asrContent = (String) map.get("asrContent");
        noteEntity.data1 = (String) map.get("data1");
        return noteEntity;
    }

    /**
     * Shows the result of a finished collection. The capsule or animation is used only outside the
     * hidden space and when the note pad support level is at least 1. In every other case it posts
     * MaintenanceTask(12) to the main thread.
     */
    private void handleTriggerCollect(WorkSpaceItemEntity workSpaceItemEntity) {
        if (CollectCenterUtils.isNotInHiddenSpace(this.context) && CollectCenterUtils.getNotePadSupportLevel(this.context) >= 1) {
            Intent intent = null;
            // Only preview-type items get an intent that opens the new item; for other types the
            // intent stays null and is still passed on below.
            if (ConfigStore.isPreviewType(workSpaceItemEntity.item_type)) {
                intent = CapsuleOperationActivity.createPreviewIntent(this.context, workSpaceItemEntity.item_uuid);
            }
            // Trigger type 2 finishes through the light animation, which is given the preview
            // intent, instead of through the success capsule, so the method returns before any
            // capsule is shown.
            if (GestureRequestWorker.getsInstance().getTriggerCollectType() == 2) {
                LightAnimationManager.getInstance().setNewEntityUUidIntent(intent);
                LightAnimationManager.getInstance().setCollectSuccessfully();
                return;
            }
            CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(intent));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new MaintenanceTask(12));
    }

    /**
     * Makes sure an attachment file sits under the per-note cache folder and rewrites the
     * EntityAttach to point at it. The folder is keyed by parentUuid. A file that already exists
     * is reused; otherwise the content at contentUri is copied in. The entity is changed in place
     * and nothing is returned, so callers must read the updated fields after the call.
     */
    public final void prepareAttachFile(EntityAttach entityAttach) {
        EntityAttach entityAttach2 = entityAttach;
        String fileName = entityAttach2.fileName;
        // Relative path below external storage; the same relative form is handed to
        // copyFileForPath, and the absolute form is built next from the storage root.
        String noteDir = Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/cache/data/local/note/" + entityAttach2.parentUuid;
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        String noteDirPath = MessageFormats.appendTriple(builder, separator, noteDir, separator);
        File file = new File(noteDirPath);
        // Goes on only if the folder exists or can be created; if mkdirs fails, only a warning is
        // logged and the entity is left as it was.
        if (file.exists() || file.mkdirs()) {
            // m is the absolute path of the local copy: the existing file's path, or whatever
            // copyFileForPath returns, which may be empty when copying fails.
            String m = new File(file, fileName).exists() ? file + separator + fileName : FileUtils2.copyFileForPath(Uri.parse(entityAttach2.contentUri), noteDir, fileName);
            if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(fileName)) {
                File file2 = new File(m);
                // The copy helper may return a path without producing a file, so existence is
                // checked again before the entity is changed.
                if (!file2.exists()) {
                    MessageFormats.logFormatted("file is not exist:", m, "WebCollectionProvider");
                    return;
                }
                // Replaces the original source URI with a FileProvider URI for the local copy, so
                // readers get this app's authority. The size fields are set to the file length,
                // which marks the download as complete, and dirty = 1 flags the entity as changed.
                entityAttach2.contentUri = FileProvider.getUriForFile(this.context, "com.hihonor.collectcenter", file2).toString();
                entityAttach2.size = (int) file2.length();
                entityAttach2.downloadedSize = entityAttach2.size;
                entityAttach2.filePath = m;
                entityAttach2.dirty = 1;
                return;
            }
            Logger4.error("WebCollectionProvider",
                    StringBuilderUtils.builderOf("createAttach param is invalid : ", m, " filename: ", fileName, " attach uuid : ")
                    .append(entityAttach2.uuid).toString());
            return;
        }
        Logger4.warn("WebCollectionProvider", "handleCopyFile folder is not exist.");
    }

    @Override
    public final Bundle call(String method, String arg, Bundle bundle) {
        super.call(method, arg, bundle);
        Bundle bundle2 = new Bundle();
        MessageFormats.logInfoPair("call method = ", method, "WebCollectionProvider");
        // Fetched once for the branches that hand the database to a background task; the
        // synchronous branches call AppDatabase.getInstance again where they need it.
        AppDatabase appDatabase = AppDatabase.getInstance(this.context);
        ExecutorService executorService = this.executor;
        switch (method) {
            case "snack_bar_dismiss":
                TaskExecutor.getInstance().execute(new MaintenanceTask(13));
                break;
            // Returns one note as JSON. Despite the log text, this is a read, not a delete.
            case "query_collect_center_note": {
                Context context = this.context;
                Bundle bundle3 = new Bundle();
                if (bundle == null) {
                    Logger4.error("WebCollectionProvider", "handleDelete failed, extras is null");
                } else {
                    String string = bundle.getString("collect_center_uuid");
                    NoteEntity byUuid = ((NoteDaoImpl) AppDatabase.getInstance(context).getNoteDao()).getByUuid(string);
                    // When the serialized note is too large for the bundle, the HTML is written
                    // out and passed as a file URI. htmlContent and searchContent are then blanked
                    // on this in-memory copy, so the JSON that is still sent stays small.
                    if (!NoteUtils.isContentOversized(BeanJsonUtils.getJsonString(byUuid))) {
                        bundle3.putString("entity_node_json", BeanJsonUtils.getJsonString(byUuid));
                    } else {
                        Uri uriCreateUriForContent = NoteUtils.createUriForContent(byUuid.uuid, byUuid.htmlContent);
                        if (uriCreateUriForContent != null) {
                            bundle3.putString("html_content_file_uri", uriCreateUriForContent.toString());
                        }
                        byUuid.htmlContent = "";
                        byUuid.searchContent = "";
                        bundle3.putString("entity_node_json", BeanJsonUtils.getJsonString(byUuid));
                    }
                }
                return bundle3;
            }
            // Start of a collection. Inside the hidden space it only shows float window 105.
            // Otherwise it shows either the light animation, built from the gesture screenshot, or
            // the analyzing capsule, unless the user cancelled auto collect.
            case "collect_start":
                if (!CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                    SnackBarFloatWindow.getInstance().showFloatWindow(105, null);
                    break;
                } else {
                    // Request type 4 shows the analyzing capsule up front, before the animation
                    // check; the branch below may show it a second time when no animation is
                    // prepared.
                    if (bundle != null && bundle.getInt("contentRequestType") == 4 && !GestureRequestWorker.getsInstance().isCancelAutoCollect()) {
                        CapsuleNotificationManager.getInstance().showAnalyzingCapsule();
                    }
                    LightAnimationManager lightAnimationManager = LightAnimationManager.getInstance();
                    Logger4.info("WebCollectionProvider", "call,  start collect,is prepare animation = " + lightAnimationManager.isPrepareAnimation());
                    // The animation needs both a prepared state and a screenshot, and it runs only
                    // when the support level is at least 1; if the support level is lower, nothing
                    // is shown.
                    if (lightAnimationManager.isPrepareAnimation() && GestureRequestWorker.getsInstance().getScreenShot() != null) {
                        if (CollectCenterUtils.getNotePadSupportLevel(this.context) >= 1) {
                            lightAnimationManager.startAnimation(GestureRequestWorker.getsInstance().getScreenShot());
                            break;
                        }
                        break;
                    } else {
                        if (!GestureRequestWorker.getsInstance().isCancelAutoCollect()) {
                            CapsuleNotificationManager.getInstance().showAnalyzingCapsule();
                        }
                        break;
                    }
                }
            case "save_auto_summary":
                executorService.execute(new MultiTaskRunnable(this, appDatabase, bundle));
                break;
            // Removes read access (mode 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION) from the fixed
            // target package for each non-empty URI in uri_list. Each revoke has its own try, so
            // one bad URI does not stop the rest.
            case "revoke_uri_permission": {
                Context context2 = this.context;
                if (bundle == null) {
                    Logger4.error("WebCollectionProvider", "extras is null");
                    break;
                } else {
                    ArrayList<String> stringArrayList = bundle.getStringArrayList("uri_list");
                    if (stringArrayList != null && stringArrayList.size() > 0) {
                        for (String uriString : stringArrayList) {
                            if (!TextUtils.isEmpty(uriString)) {
                                try {
                                    context2.revokeUriPermission("com.hihonor.notepad", Uri.parse(uriString), 1);
                                } catch (Exception unused) {
                                    Logger4.error("WebCollectionProvider", "handleRevokeUriPermission error.");
                                }
                            }
                        }
                        break;
                    } else {
                        Logger4.error("WebCollectionProvider", "uriList is empty");
                        break;
                    }
                }
            }
            // Creates or updates a web-page card. Everything here runs synchronously in call(),
            // including database reads, the update or insert of the item, and file copies. Only
            // the final note building goes to TaskExecutor. This path runs only when ConfigManager
            // supports collect type 2.
            case "update_card":
                if (ConfigManager.getInstance().isSupportCollect(2)) {
                    if (bundle != null) {
                        String string4 = bundle.getString("update_card_uuid");
                        if (string4 != null && !string4.isEmpty()) {
                            WorkSpaceItemEntity workSpaceItemEntityR = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(this.context).getWorkSpaceItemDao()).getItemByUuid(string4);
                            // An item with this uuid already exists, so only its title, link and
                            // status are updated and the row is written back.
                            if (workSpaceItemEntityR != null) {
                                workSpaceItemEntityR.status = 0;
                                workSpaceItemEntityR.item_name = bundle.getString("update_card_title");
                                try {
                                    JSONObject jSONObject = new JSONObject(workSpaceItemEntityR.from_desc);
                                    jSONObject.put("primary_title", bundle.getString("update_card_title"));
                                    String string5 = bundle.getString("update_card_link");
                                    String string6 = bundle.getString("url_for_mht");
                                    String string7 = bundle.getString("package_name");
                                    if (TextUtils.isEmpty(string5) || string5.startsWith("content://")) {
                                        String currentWebActivityName = GestureRequestWorker.getsInstance().getCurrentWebActivityName();
                                        boolean supportGetUrlByPkgAndAct = CollectionConfigManager.getInstance().isSupportGetUrlByPkgAndAct(string7, currentWebActivityName);
                                        string5 = !TextUtils.isEmpty(string6) && supportGetUrlByPkgAndAct ? string6 : "";
                                    }
                                    jSONObject.put("from_link", string5);
                                    workSpaceItemEntityR.from_desc = jSONObject.toString();
                                    workSpaceItemEntityR.mDirty = 1;
                                    workSpaceItemEntityR.update_time = System.currentTimeMillis();
                                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(this.context).getWorkSpaceItemDao()).update(workSpaceItemEntityR);
                                    new Handler(Looper.getMainLooper()).post(new MaintenanceTask(14));
                                    if (!CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                                        SnackBarFloatWindow.getInstance().showFloatWindow(105, null);
                                    } else {
                                        CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(null));
                                    }
                                } catch (JSONException unused3) {
                                    GestureRequestWorker.getsInstance().reportUserWebOrVideoCollecting(new ArrayList<>(), 100, 6, 5);
                                    if (CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                                        CapsuleNotificationManager.getInstance().removeFixedCapsule();
                                    }
                                    Logger4.error("WebCollectionProvider", "webCollectUpdateCardByID error");
                                }
                            } else {
                                // No item with this uuid exists yet, so a new web item is built
                                // for the current workspace.
                                Logger4.info("WebCollectionProvider", "itemEntity is empty, insert Web Data");
                                PwsDeviceRecord currentWorkSpaceEntity = ((WorkSpaceDao_Impl) AppDatabase.getInstance(this.context).getWorkSpaceDao()).getCurrentWorkSpace();
                                // When no workspace is marked current, one is inserted with
                                // is_current = 1, and its pws_uuid becomes the owner of the new
                                // item.
                                if (currentWorkSpaceEntity == null) {
                                    Logger4.error("WebCollectionProvider", "CurrentWorkSpace is null, create workSpace");
                                    WorkSpaceEntity workSpaceEntity = new WorkSpaceEntity();
                                    workSpaceEntity.is_current = 1;
                                    MessageFormats.logInfoLong(((WorkSpaceDao_Impl) AppDatabase.getInstance(this.context).getWorkSpaceDao()).insert(workSpaceEntity), "createItemsFromSendData to Create Current WorkSpace number :", "WebCollectionProvider");
                                    currentWorkSpaceEntity = workSpaceEntity;
                                }
                                String pwsUuid = currentWorkSpaceEntity.pws_uuid;
                                // The new item's item_uuid names both the attachment folder and
                                // the note uuid below, so one entity instance is used throughout
                                // this branch.
                                WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                                String string8 = bundle.getString("update_card_uuid");
                                if (string8 == null || string8.isEmpty()) {
                                    Logger4.error("WebCollectionProvider", "noteUuid is empty");
                                    if (CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                                        CapsuleNotificationManager.getInstance().removeFixedCapsule();
                                    }
                                } else {
                                    // ContentItem carries what was collected to WebCollectTask: id
                                    // is the card uuid, title the source package, date the
                                    // filtered HTML, url the local MHT path, content the loading
                                    // URL, category/author the HTML attachment, and source the
                                    // rule name.
                                    ContentItem contentItem = new ContentItem();
                                    contentItem.id = string8;
                                    String string10 = bundle.getString("package_name");
                                    contentItem.title = string10;
                                    ArrayList arrayList = new ArrayList();
                                    String string11 = bundle.getString("entity_node", "");
                                    int contentRequestType = bundle.getInt("contentRequestType");
                                    Logger4.info("WebCollectionProvider", "insertWebData, contentRequestType : " + contentRequestType);
                                    String currentWebActivityName2 = GestureRequestWorker.getsInstance().getCurrentWebActivityName();
                                    int currentAppUid = GestureRequestWorker.getsInstance().getCurrentAppUid();
                                    Bundle bundle5 = new Bundle();
                                    // Both stay null when no entity_node JSON was sent, and
                                    // WebCollectTask then receives null for the note and for the
                                    // HTML attachment.
                                    NoteEntity noteEntityBuildNoteEntity = null;
                                    EntityAttach attachHtml = null;
                                    if (!TextUtils.isEmpty(string11)) {
                                        noteEntityBuildNoteEntity = buildNoteEntity(BeanJsonUtils.jsonToMaps(string11));
                                        // Folder for this item's files inside the attachment
                                        // directory. It is created if missing, and the mkdirs
                                        // result is not checked at this point.
                                        String string12 = FileUtils2.getAttachFileDir(this.context) + File.separator + workSpaceItemEntity.item_uuid;
                                        File file = new File(string12);
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                        String htmlContent = noteEntityBuildNoteEntity.htmlContent;
                                        String strY;
                                        // HTML missing from the JSON means the client sent it as a
                                        // file. It is read from html_content_file_uri and
                                        // filtered, then saved under the item folder with the
                                        // URI's real file name and registered as an attachment.
                                        // HTML that is present inline is only filtered, and no
                                        // attachment is made.
                                        if (TextUtils.isEmpty(htmlContent)) {
                                            String string13 = bundle.getString("html_content_file_uri");
                                            strY = FileUtils2.readTextFromUri(this.context, string13);
                                            if (TextUtils.isEmpty(strY)) {
                                                Logger4.warn("WebCollectionProvider", "handleHtmlContentFile textContent is empty");
                                            } else {
                                                File file2 = new File(string12);
                                                if (!file2.exists() && !file2.mkdirs()) {
                                                    Logger4.info("WebCollectionProvider", " mkdir fail");
                                                }
                                                String filteredHtml = WebCollectionTaskManager.getInstance().removeHurlAttributes(strY);
                                                String fileRealNameFromUri = MaterialsUtils.getFileRealNameFromUri(this.context, Uri.parse(string13));
                                                File file3 = new File(string12, fileRealNameFromUri);
                                                // an I/O failure leaves no html attachment
                                                boolean ioFailed = false;
                                                try {
                                                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file3), StandardCharsets.UTF_8);
                                                    // try-with-resources closes the BufferedWriter, and
                                                    // through it the OutputStreamWriter and the
                                                    // FileOutputStream.
                                                    try (BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter)) {
                                                        bufferedWriter.write(filteredHtml);
                                                    }
                                                } catch (IOException e4) {
                                                    MiscUtils2.logIoError(e4, new StringBuilder("handleHtmlContentFile IOException:"), "WebCollectionProvider");
                                                    ioFailed = true;
                                                } catch (Exception e5) {
                                                    MessageFormats.logErrorMessage(e5, new StringBuilder("handleHtmlContentFile Exception:"), "WebCollectionProvider");
                                                }
                                                if (!ioFailed && file3.exists()) {
                                                    attachHtml = NoteUtils.createAttach(this.context, workSpaceItemEntity.item_uuid, file3);
                                                    if (attachHtml != null) {
                                                        StringBuilder sbStartBuilder = MiscUtils2.startBuilder(string12);
                                                        sbStartBuilder.append(File.separator);
                                                        sbStartBuilder.append(MaterialsUtils.getFileRealNameFromUri(this.context, Uri.parse(string13)));
                                                        // filePath is rebuilt from the folder and the URI's
                                                        // real name, which matches the file written above.
                                                        attachHtml.filePath = sbStartBuilder.toString();
                                                    } else {
                                                        Logger4.warn("WebCollectionProvider", " handleHtmlContentFile fail, htmlAttach is null");
                                                    }
                                                }
                                            }
                                            if (attachHtml != null) {
                                                // The attachment uuid becomes the note's
                                                // htmlContentUuid and is also carried in
                                                // contentItem.category; the file name goes in
                                                // contentItem.author.
                                                noteEntityBuildNoteEntity.htmlContentUuid = contentItem.category = attachHtml.uuid;
                                                contentItem.author = attachHtml.fileName;
                                            }
                                        } else {
                                            strY = WebCollectionTaskManager.getInstance().removeHurlAttributes(htmlContent);
                                        }
                                        // Search text too large for the JSON arrives as a file URI
                                        // and is read in only when the inline field is empty.
                                        if (TextUtils.isEmpty(noteEntityBuildNoteEntity.searchContent)) {
                                            String string14 = bundle.getString("search_content_file_uri");
                                            if (!TextUtils.isEmpty(string14)) {
                                                noteEntityBuildNoteEntity.searchContent = FileUtils2.readTextFromUri(this.context, string14);
                                            }
                                        }
                                        // Caps search text at 100000 chars; for example, 250000
                                        // characters are cut to the first 100000.
                                        if (!TextUtils.isEmpty(noteEntityBuildNoteEntity.searchContent) && noteEntityBuildNoteEntity.searchContent.length() > 100000) {
                                            Logger4.info("WebCollectionProvider", "insertWebData searchContent2 length over 10w");
                                            noteEntityBuildNoteEntity.searchContent = noteEntityBuildNoteEntity.searchContent.substring(0, 100000);
                                        }
                                        boolean zCheckIsWechatMmuiActivityAndLimited = GestureRequestWorker.getsInstance().checkIsWechatMmuiActivityAndLimited(currentWebActivityName2);
                                        Logger4.info("WebCollectionProvider", "insertWebData isWechatMmuiActivity=" + zCheckIsWechatMmuiActivityAndLimited);
                                        // For activities matched by this GestureRequestWorker
                                        // check, the gesture screenshot is stored as an attachment
                                        // of type 101 under the new item. The screenshot is then
                                        // cleared so a later collection cannot reuse it, even when
                                        // creating the attachment failed.
                                        if (GestureRequestWorker.getsInstance().getScreenShot() != null && zCheckIsWechatMmuiActivityAndLimited) {
                                            EntityAttach entityAttachCreateAttachForBitmap = CommonUtilMethod.createAttachForBitmap(this.context, GestureRequestWorker.getsInstance().getScreenShot(), workSpaceItemEntity.item_uuid, true);
                                            CollectPreferenceLogger.logFlag("WebCollectionProvider", new StringBuilder("insertWebData urlScreenShotAttach="), entityAttachCreateAttachForBitmap == null);
                                            if (entityAttachCreateAttachForBitmap != null) {
                                                entityAttachCreateAttachForBitmap.attachType = 101;
                                                ((AttachmentDaoImpl) AppDatabase.getInstance(this.context).getAttachDao()).insertAttach(entityAttachCreateAttachForBitmap);
                                            }
                                            GestureRequestWorker.getsInstance().clearScreenShot();
                                        }
                                        contentItem.date = strY;
                                        // Request type 3 gathers its payload in bundle5 for
                                        // ContentRequestManager. webUrl is added only when the
                                        // loading URL ends in "html", and the page text and
                                        // contentType 4 are always added.
                                        if (contentRequestType == 3) {
                                            String string15 = bundle.getString("web_loading_url");
                                            if (!TextUtils.isEmpty(string15) && string15.endsWith("html")) {
                                                bundle5.putString("webUrl", string15);
                                            }
                                            bundle5.putString("webText", noteEntityBuildNoteEntity.searchContent);
                                            bundle5.putInt("contentType", 4);
                                        }
                                        String string16 = bundle.getString("mht_file_uri");
                                        // An MHT file sent by URI is copied into the item folder,
                                        // and its local path is kept in contentItem.url only if
                                        // the copy exists.
                                        if (!TextUtils.isEmpty(string16)) {
                                            Logger4.info("WebCollectionProvider", " MaterialsUtils.getFileRealNameFromUri(mContext, Uri.parse(mhtFile)) : " + MaterialsUtils.getFileRealNameFromUri(this.context, Uri.parse(string16)));
                                            File fileD = FileUtils2.copyFileByUri(this.context, Uri.parse(string16), new File(string12, MaterialsUtils.getFileRealNameFromUri(this.context, Uri.parse(string16))));
                                            if (fileD != null && fileD.exists()) {
                                                contentItem.url = fileD.getPath();
                                            }
                                        }
                                        bundle.getString("update_card_title");
                                        // With no card link, the loading URL is kept as the item's
                                        // content.
                                        if (TextUtils.isEmpty(bundle.getString("update_card_link"))) {
                                            contentItem.content = bundle.getString("web_loading_url");
                                        }
                                        String string18 = bundle.getString("image_info_list");
                                        // The image list comes inline as JSON or, when missing,
                                        // from a JSON file URI; with neither, the list stays
                                        // empty.
                                        if (TextUtils.isEmpty(string18)) {
                                            String string19 = bundle.getString("img_list_json_file_uri");
                                            if (!TextUtils.isEmpty(string19)) {
                                                string18 = FileUtils2.readTextFromUri(this.context, string19);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(string18)) {
                                            arrayList = BeanJsonUtils.jsonToList(ImageBean.class, string18);
                                        }
                                        contentItem.imageList = arrayList;
                                        contentItem.source = bundle.getString("rule_Name");
                                        bundle.getString("web_loading_url");
                                        noteEntityBuildNoteEntity.uuid = workSpaceItemEntity.item_uuid;
                                    }
                                    // Localized label stored as from_app_method in from_desc.
                                    String string21 = this.context.getString(StringResources2.title_web_pages);
                                    workSpaceItemEntity.item_name = bundle.getString("update_card_title");
                                    // Without a source package no item is built; the capsule is
                                    // removed and the branch ends without an insert.
                                    if (string10 == null || string10.isEmpty()) {
                                        Logger4.error("WebCollectionProvider", "fromPacName is empty");
                                        if (CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                                            CapsuleNotificationManager.getInstance().removeFixedCapsule();
                                        }
                                    } else {
                                        workSpaceItemEntity.from_pkg = string10;
                                        String appNameByPackage = CommonUtilMethod.getAppNameByPackage(string10);
                                        // from_desc JSON holds source method, package, app name,
                                        // title, link, an optional deep link and a summary. A
                                        // JSONException stops the filling part-way, but from_desc
                                        // is still saved with whatever keys were set.
                                        JSONObject jSONObject2 = new JSONObject();
                                        try {
                                            jSONObject2.put("from_app_method", string21);
                                            jSONObject2.put("from_app_package_name", string10);
                                            jSONObject2.put("from_app_name", appNameByPackage);
                                            jSONObject2.put("primary_title", workSpaceItemEntity.item_name);
                                            String string22 = bundle.getString("update_card_link");
                                            String string23 = bundle.getString("url_for_mht");
                                            if (TextUtils.isEmpty(string22) || string22.startsWith("content://")) {
                                                boolean zIsSupportGetUrlByPkgAndAct = CollectionConfigManager.getInstance().isSupportGetUrlByPkgAndAct(string10, currentWebActivityName2);
                                                Logger4.info("WebCollectionProvider", "isSupportGetUrl:" + zIsSupportGetUrlByPkgAndAct);
                                                string22 = (TextUtils.isEmpty(string23) || !zIsSupportGetUrlByPkgAndAct) ? "" : string23;
                                            }
                                            // For network URLs on the first resource domain that
                                            // carry xsec_token, the 24-hex-character item id after
                                            // /discovery/item/ becomes a deep link. For example,
                                            // ".../discovery/item/0123456789abcdef01234567?x=1"
                                            // gives id 0123456789abcdef01234567.
                                            if (!TextUtils.isEmpty(string22) && URLUtil.isNetworkUrl(string22) && string22.contains(this.context.getString(StringResources2.xhs_domain)) && string22.contains("xsec_token")) {
                                                Matcher matcher = !TextUtils.isEmpty(string22) ? Pattern.compile("/discovery/item/([A-Fa-f0-9]{24})(?=[/?]|$)").matcher(string22) : null;
                                                String strGroup = matcher != null && matcher.find() ? matcher.group(1) : null;
                                                if (!TextUtils.isEmpty(strGroup)) {
                                                    jSONObject2.put("deep_link", "xhsdiscover://item/" + strGroup);
                                                }
                                            } else if (!TextUtils.isEmpty(string22) && URLUtil.isNetworkUrl(string22) && (string22.contains(this.context.getString(StringResources2.toutiao_domain)) || string22.contains(this.context.getString(StringResources2.toutiao_domain2)))) {
                                                Matcher matcher2 = !TextUtils.isEmpty(string22) ? Pattern.compile("\\/(\\d+)$").matcher(string22) : null;
                                                String strGroup2 = matcher2 != null && matcher2.find() ? matcher2.group(1) : null;
                                                if (!TextUtils.isEmpty(strGroup2)) {
                                                    jSONObject2.put("deep_link", "snssdk143://detail?groupid=" + strGroup2);
                                                }
                                            }
                                            jSONObject2.put("from_link", string22);
                                            // The summary is the first 150 characters of the
                                            // search text. For example, 400 characters are cut to
                                            // 150, and empty text adds no summary key.
                                            if (noteEntityBuildNoteEntity != null && noteEntityBuildNoteEntity.searchContent != null) {
                                                String summary = noteEntityBuildNoteEntity.searchContent;
                                                if (summary.length() > 150) {
                                                    summary = summary.substring(0, 150);
                                                }
                                                if (!TextUtils.isEmpty(summary)) {
                                                    jSONObject2.put("summary", summary);
                                                }
                                            }
                                            workSpaceItemEntity.uri = string22;
                                        } catch (JSONException unused4) {
                                            Logger4.error("WebCollectionProvider", "webCollectCreateNewCard error");
                                        }
                                        workSpaceItemEntity.from_desc = jSONObject2.toString();
                                        workSpaceItemEntity.from_activity = currentWebActivityName2;
                                        workSpaceItemEntity.app_uid = currentAppUid;
                                        // Request type 4 first looks for an earlier auto-collected
                                        // item (from_type 13) with the same name and from_desc
                                        // that is not deleted or hidden, so the same page is not
                                        // stored twice.
                                        if (contentRequestType == 4) {
                                            WorkspaceItemUpdater workspaceItemUpdater = AppDatabase.getInstance(this.context).getWorkSpaceItemDao();
                                            String itemName = workSpaceItemEntity.item_name;
                                            String fromDesc = workSpaceItemEntity.from_desc;
                                            WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) workspaceItemUpdater;
                                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uuid FROM workspace_item WHERE item_name = ?  AND from_desc = ?  AND from_type = ? AND is_delete = 0 AND hide = 0", 3);
                                            if (itemName == null) {
                                                query.bindNull(1);
                                            } else {
                                                query.bindString(1, itemName);
                                            }
                                            if (fromDesc == null) {
                                                query.bindNull(2);
                                            } else {
                                                query.bindString(2, fromDesc);
                                            }
                                            query.bindLong(3, 13);
                                            RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                                            roomDatabase.assertNotSuspendingTransaction();
                                            Cursor cursorQueryCursor = AppUtils.queryCursor(roomDatabase, query);
                                            String string24;
                                            try {
                                                // Takes the uuid from the first matching row, or
                                                // null when nothing matched. The cursor and the
                                                // query are released in finally, even if reading
                                                // fails.
                                                string24 = (!cursorQueryCursor.moveToFirst() || cursorQueryCursor.isNull(0)) ? null : cursorQueryCursor.getString(0);
                                            } finally {
                                                cursorQueryCursor.close();
                                                query.release();
                                            }
                                            boolean zIsCancelAutoCollect = GestureRequestWorker.getsInstance().isCancelAutoCollect();
                                            Logger4.info("WebCollectionProvider", "is cancel auto collect " + zIsCancelAutoCollect);
                                            // A match means nothing new is inserted. If auto
                                            // collect was cancelled, the existing uuid goes to
                                            // CollectManager2 with a cancel capsule and report
                                            // code 103. Otherwise the capsule, if still analyzing,
                                            // turns to success with a preview of the existing
                                            // item.
                                            if (!TextUtils.isEmpty(string24)) {
                                                Logger4.info("WebCollectionProvider", "note exist no need download.");
                                                if (zIsCancelAutoCollect) {
                                                    ArrayList arrayList2 = new ArrayList();
                                                    arrayList2.add(string24);
                                                    CollectManager2.instance.submitItems(arrayList2);
                                                    if (CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                                                        CapsuleNotificationManager.getInstance().showCancelCapsule(CapsuleOperationActivity.createPreviewPendingIntent(null));
                                                    }
                                                    GestureRequestWorker.getsInstance().reportUserWebOrVideoCollecting(new ArrayList<>(), 0, 103, 5);
                                                    break;
                                                }
                                                if (CollectCenterUtils.isNotInHiddenSpace(this.context) && CapsuleNotificationManager.getInstance().analyzing) {
                                                    Intent intent = CapsuleOperationActivity.createPreviewIntent(this.context, string24);
                                                    CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(intent));
                                                }
                                                break;
                                            }
                                            // No match but cancelled: only a cancel capsule is
                                            // shown while analyzing, and no item is inserted.
                                            if (zIsCancelAutoCollect) {
                                                if (CollectCenterUtils.isNotInHiddenSpace(this.context) && CapsuleNotificationManager.getInstance().analyzing) {
                                                    CapsuleNotificationManager.getInstance().showCancelCapsule(CapsuleOperationActivity.createPreviewPendingIntent(null));
                                                }
                                                break;
                                            }
                                        }
                                        workSpaceItemEntity.note_uuid = string8;
                                        workSpaceItemEntity.pws_uuid = pwsUuid;
                                        workSpaceItemEntity.item_type = 5;
                                        // from_type records how the item was collected: 15 for
                                        // request type 4 with trigger type 2, 13 for other type-4
                                        // requests, and 7 for everything else. The duplicate query
                                        // above matches only 13.
                                        if (contentRequestType == 4) {
                                            if (GestureRequestWorker.getsInstance().getTriggerCollectType() == 2) {
                                                workSpaceItemEntity.from_type = 15;
                                            } else {
                                                workSpaceItemEntity.from_type = 13;
                                            }
                                        } else {
                                            workSpaceItemEntity.from_type = 7;
                                        }
                                        workSpaceItemEntity.status = 0;
                                        workSpaceItemEntity.update_time = System.currentTimeMillis();
                                        // The hash is computed after every descriptive field is
                                        // set, since it is derived from the entity.
                                        workSpaceItemEntity.hashcode = MiscUtils2.serializeEntity(workSpaceItemEntity, new CollectItemHelper(workSpaceItemEntity.item_type, 3));
                                        // The icon is encoded to a string first and recycled only
                                        // after that, because encoding a recycled bitmap would
                                        // fail.
                                        Bitmap appIconBitmapByPackage = CommonUtilMethod.getAppIconBitmapByPackage(string10);
                                        workSpaceItemEntity.setSourceThumbnail(BitmapUtils2.iconToString(appIconBitmapByPackage));
                                        CollectCenterUtils.recycleBitmap(appIconBitmapByPackage);
                                        ArrayList<WorkSpaceItemEntity> arrayList3 = new ArrayList<>();
                                        arrayList3.add(workSpaceItemEntity);
                                        // Report code: request type 4 gives 104 with trigger type
                                        // 2 and 102 otherwise, request type 3 gives 101, and any
                                        // other type gives 6. For example, type 4 with trigger 1
                                        // reports 102.
                                        GestureRequestWorker.getsInstance().reportUserWebOrVideoCollecting(arrayList3, 0, contentRequestType == 4 ? GestureRequestWorker.getsInstance().getTriggerCollectType() == 2 ? 104 : 102 : contentRequestType == 3 ? 101 : 6, 5);
                                        CollectCenterApplication.baseInstance.startAppType(10);
                                        ReportHelper.reportStartCollectCenter(6, 0);
                                        // Request type 3 hands the page to ContentRequestManager
                                        // as event 1, with image URLs, the local MHT path and the
                                        // item uuid; this branch does not start WebCollectTask.
                                        if (contentRequestType == 3) {
                                            ArrayList<String> arrayList4 = new ArrayList<>();
                                            ArrayList arrayList5 = contentItem.imageList;
                                            if (arrayList5 != null && !arrayList5.isEmpty()) {
                                                arrayList5.forEach(new ResultCollector(14, arrayList4));
                                            }
                                            if (!arrayList4.isEmpty()) {
                                                bundle5.putStringArrayList("webImage", arrayList4);
                                            }
                                            String localMhtFile = contentItem.url;
                                            if (!TextUtils.isEmpty(localMhtFile)) {
                                                bundle5.putString("localMhtFile", localMhtFile);
                                                bundle5.putString("uuid", workSpaceItemEntity.item_uuid);
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtras(bundle5);
                                            ContentRequestManager.getInstance().notifyEvent(1, intent);
                                        } else {
                                            // Other request types build the note in the
                                            // background; WebCollectTask receives every piece
                                            // gathered above, including any null note or
                                            // attachment.
                                            TaskExecutor.getInstance().execute(new WebCollectTask(this, noteEntityBuildNoteEntity, workSpaceItemEntity, attachHtml, bundle, currentWebActivityName2, arrayList, contentRequestType, contentItem));
                                        }
                                    }
                                }
                            }
                        } else {
                            // No card uuid: a failure with code 100 is reported, and the capsule
                            // is removed.
                            Logger4.error("WebCollectionProvider", "itemId is empty");
                            ReportHelper.reportStartCollectCenter(6, 100);
                            GestureRequestWorker.getsInstance().reportUserWebOrVideoCollecting(new ArrayList<>(), 100, 6, 5);
                            if (CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                                CapsuleNotificationManager.getInstance().removeFixedCapsule();
                            }
                        }
                    } else {
                        Logger4.error("WebCollectionProvider", "extras is null");
                        ReportHelper.reportStartCollectCenter(6, 100);
                        if (CollectCenterUtils.isNotInHiddenSpace(this.context)) {
                            CapsuleNotificationManager.getInstance().removeFixedCapsule();
                        }
                    }
                    break;
                }
                Logger4.info("WebCollectionProvider", "do not support collect web pages");
                break;
            case "collect_failed":
                // Reports a failed collection to GestureRequestWorker, using the caller's appuid
                // when given and 0 when not.
                GestureRequestWorker.getsInstance().onCollectTypeSelected(8, 1, bundle != null ? bundle.getInt("appuid", 0) : 0);
                break;
            case "save_html":
                TaskExecutor.getInstance().execute(new SwitchRunnable(bundle, 19));
                break;
            case "save_note":
                // save_note, delete_attachments and update_attachments share WebCollectionTask and
                // differ only in the last argument (2, 1, 0). On the single-thread executor they
                // run in the order received.
                executorService.execute(new WebCollectionTask(this, method, appDatabase, bundle, 2));
                break;
            case "clean_note_attachments":
                executorService.execute(new DispatchRunnable4(26, this, bundle));
                break;
            // Mirror of revoke_uri_permission: grants read access to the same target package for
            // each non-empty URI, and always returns the empty bundle.
            case "grant_uri_permission": {
                Context context2 = this.context;
                if (bundle == null) {
                    Logger4.error("WebCollectionProvider", "extras is null");
                } else {
                    ArrayList<String> stringArrayList2 = bundle.getStringArrayList("uri_list");
                    if (stringArrayList2 != null && stringArrayList2.size() > 0) {
                        for (String grantUriString : stringArrayList2) {
                            if (!TextUtils.isEmpty(grantUriString)) {
                                try {
                                    context2.grantUriPermission("com.hihonor.notepad", Uri.parse(grantUriString), 1);
                                } catch (Exception unused2) {
                                    Logger4.error("WebCollectionProvider", "handleGrantUriPermission error.");
                                }
                            }
                        }
                    } else {
                        Logger4.error("WebCollectionProvider", "uriList is empty");
                    }
                }
                return bundle2;
            }
            // Returns a note's attachments as JSON and grants the target package read access to
            // each attachment's contentUri as it goes.
            case "query_collect_center_note_attach": {
                Context context2 = this.context;
                Bundle bundle4 = new Bundle();
                if (bundle == null) {
                    Logger4.error("WebCollectionProvider", "handleDelete failed, extras is null");
                } else {
                    String string3 = bundle.getString("collect_center_uuid");
                    ArrayList<EntityAttach> byParentUuidBelowType = ((AttachmentDaoImpl) AppDatabase.getInstance(context2).getAttachDao()).getByParentUuidBelowType(string3);
                    Iterator<EntityAttach> it = byParentUuidBelowType.iterator();
                    while (it.hasNext()) {
                        EntityAttach next = it.next();
                        String attachFileName = next.fileName;
                        // Attachments whose name does not contain ".html" are shown under
                        // note_attach_uuid, so the client sees its own attachment ids. HTML
                        // attachments and those with a null name keep their own uuid.
                        if (attachFileName != null && !attachFileName.contains(".html")) {
                            next.uuid = next.note_attach_uuid;
                        }
                        if (!TextUtils.isEmpty(next.contentUri)) {
                            context2.grantUriPermission("com.hihonor.notepad", Uri.parse(next.contentUri), 1);
                        }
                    }
                    String jsonString = BeanJsonUtils.getJsonString(byParentUuidBelowType);
                    // Oversized JSON is written out through grantFileUri and passed as
                    // attachment_json_file_uri. If that yields no URI, the bundle carries neither
                    // key.
                    if (!NoteUtils.isContentOversized(jsonString)) {
                        bundle4.putString("attachment_json", jsonString);
                    } else {
                        Uri uriGrantFileUri = TextUtils.isEmpty(jsonString) ? null : NoteUtils.grantFileUri(CollectCenterApplication.baseInstance, string3, jsonString, "attachment");
                        if (uriGrantFileUri != null) {
                            bundle4.putString("attachment_json_file_uri", uriGrantFileUri.toString());
                        }
                    }
                }
                return bundle4;
            }
            case "delete_attachments":
                executorService.execute(new WebCollectionTask(this, method, appDatabase, bundle, 1));
                break;
            case "collect_center_supported":
                // Capability probe: always answers 1, so callers can check for this provider
                // before using the other methods.
                bundle2.putInt("support_save_to_collect_center", 1);
                break;
            case "update_attachments":
                executorService.execute(new WebCollectionTask(this, method, appDatabase, bundle, 0));
                break;
            case "delete_collect_center":
                TaskExecutor.getInstance().execute(new ProviderActionTask(5, this, bundle));
                break;
            default:
                Logger4.error("WebCollectionProvider", "call method = ".concat(method));
                break;
        }
        return bundle2;
    }

    /**
     * The table operations below are stubs that return 0 or null, because all data exchange goes
     * through call().
     */
    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        // Caches the context for call() and for the helper methods that use it; returning true
        // marks the provider as loaded.
        this.context = getContext();
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String selection, String[] strArr2, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
