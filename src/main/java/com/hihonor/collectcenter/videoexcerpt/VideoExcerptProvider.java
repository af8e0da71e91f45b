/*
 * Receives video excerpts through ContentProvider.call and turns them into a saved workspace item
 * with attachments. Under a lock, the call handler resets and refills the instance fields from the
 * incoming Bundle. It reconciles the note's existing attachments with the new html, copies each
 * shared uri into a per-note cache folder as an attachment, and rewrites references in the html to
 * cid:<uuid> form. It then snapshots the fields into a fresh instance and hands that snapshot to
 * TaskExecutor. The static saveExcerpt works on such an instance: it picks the media kind from the
 * html, builds a thumbnail, stores oversized html as a file attachment and inserts the item.
 */
package com.hihonor.collectcenter.videoexcerpt;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.ConfigManager;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleResultCallback;
import unnamed.ScreenShotEventDispatcher;
import unnamed.AttachmentDaoImpl;
import unnamed.BitmapUtils2;
import unnamed.CommonUtilMethod;
import unnamed.AppUtils;
import unnamed.DistributedFilesManagerUtils;
import unnamed.ExportFileHelper;
import unnamed.FileUtils2;
import unnamed.KeyEventUtils;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MimeTypeUtils;
import unnamed.MiscUtils2;
import unnamed.NotesHtmlUtils;
import unnamed.PendingIntentHolder;
import unnamed.PermissionUtils;
import unnamed.ReportHelper;
import androidx.room.RoomDatabase;
import unnamed.RoomSQLiteQuery;
import unnamed.LogicUtils;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.StringHelpers;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.TextViewHolder3;
import unnamed.VideoExcerptRunnable;
import unnamed.ViewIds;
import unnamed.WorkSpaceDao_Impl;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkSpaceItemRepository;
import unnamed.CollectItemHelper;
import unnamed.GlLogger;

/**
 * VideoExcerptProvider
 * 接收视频摘录内容并保存到收藏中心
 */
public class VideoExcerptProvider extends ContentProvider {
    /**
     * Authority of the provider that receives completion notifications; notifyHnCollect combines
     * it with URI_PATH_RESULT and a task id.
     */
    private static final String VIDEO_NOTE_AUTHORITY = "com.hihonor.provider.videonote";

    private static final String TAG = "VideoExcerptProvider";

    /**
     * The only method name call() acts on; any other name is logged and answered with an empty
     * Bundle.
     */
    private static final String CALL_METHOD_SAVE_TO_COLLECTCENTER = "save_to_collectcenter";

    /**
     * Bundle key for the list of task ids, each parsed as a long and notified once the save has
     * been handed off.
     */
    private static final String KEY_TASK_ID = "task_id";

    /**
     * Prefix that marks an attachment reference in the html; getDisplayNameByCid strips exactly
     * its four characters to get the uuid.
     */
    private static final String CID_TAG = "cid:";

    private static final String URI_PATH_RESULT = "result";

    /**
     * Uuid of the note being saved, taken from the Bundle for an edit or freshly generated for a
     * new note; it serves as the item uuid and the attachment parent.
     */
    public String noteUuid;

    public String mediaPath;

    public ArrayList<String> taskIds;

    /**
     * Note html, rewritten in place as uris become cid references, and emptied by saveExcerpt once
     * it has been moved into a file attachment.
     */
    public String htmlContent;

    /**
     * Attachments built from uri_list; it holds a null entry for each uri whose copy failed, and
     * the whole list is inserted in one call.
     */
    public ArrayList<EntityAttach> attachments;

    public ArrayList<String> uriList;

    /**
     * Application context set in onCreate and copied into snapshot instances, which are built with
     * new and so get no onCreate call of their own.
     */
    public Context context;

    /**
     * True when the Bundle carried no note_data_uuid; only then does saveExcerpt send the
     * post-save bundle or register the permission callback.
     */
    public boolean isNewNote;

    /**
     * Thumbnail as a string, filled by saveExcerpt and sent as exitIcon for new notes.
     */
    public String thumbnailData;

    /**
     * Media kind found in the html: video/mp4, image/jpeg, or file when neither tag yields a
     * display name; it stays unset when there is no html.
     */
    public String mimeType;

    /**
     * Uuid of the attachment that holds oversized html; deleteHtmlContentAttach sets it to an
     * empty string after removing that attachment.
     */
    public String attachUuid;

    @Override
    public final boolean onCreate() {
        // Only captures the application context; no database or other setup happens here.
        context = CollectCenterApplication.instance.getApplicationContext();
        return false;
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        super.call(method, arg, extras);
        // A new empty Bundle is returned on every path, so callers receive no result data; all
        // work happens as side effects.
        Bundle bundle = new Bundle();
        Logger4.info(TAG, "call method = " + method);
        switch (method) {
            case CALL_METHOD_SAVE_TO_COLLECTCENTER:
                // Saving, app start and the success report run only when the collect support check
                // passes; otherwise only a report with a different code is sent.
                if (ConfigManager.getInstance().isSupportCollect(3)) {
                    dealCollectSaveToCollectcenter(extras);
                    CollectCenterApplication.instance.startAppType(12);
                    ReportHelper.reportStartCollectCenter(7, 0);
                } else {
                    Logger4.info(TAG, "do not support screen recorder");
                    ReportHelper.reportStartCollectCenter(7, 140);
                }
                break;
            default:
                Logger4.error(TAG, "call method = " + method);
        }
        return bundle;
    }

    /**
     * The table methods are inert: query, getType and insert return null, and delete and update
     * report zero rows, so the provider does its work only through call().
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Synchronized because each request overwrites the shared instance fields; the background save
     * gets its own copy, so a later call can reset these fields while that copy is pending.
     */
    private synchronized void dealCollectSaveToCollectcenter(Bundle extras) {
        if (extras == null) {
            Logger4.error(TAG, "dealCollectSaveToCollectcenter extras is null");
            return;
        }

        // Every field is reset first so nothing from the previous request carries over;
        // attachments gets a new list rather than being cleared, because the earlier snapshot
        // still refers to the old list.
        isNewNote = true;
        htmlContent = null;
        noteUuid = null;
        attachments = null;
        mediaPath = null;
        mimeType = null;
        taskIds = null;
        attachments = new ArrayList<>();
        thumbnailData = null;
        attachUuid = null;
        uriList = extras.getStringArrayList("uri_list");
        taskIds = extras.getStringArrayList(KEY_TASK_ID);
        htmlContent = extras.getString("html_content", null);
        noteUuid = extras.getString("note_data_uuid", null);
        // A missing note_data_uuid means a new note with a new uuid; a present one means an edit,
        // which first reconciles the note's existing attachments with the new html.
        if (noteUuid == null) {
            noteUuid = NotesHtmlUtils.generateUuid();
        } else {
            isNewNote = false;
            if (!TextUtils.isEmpty(htmlContent)) {
                // Child attachments are looked up by parent uuid, and those without a content uri
                // are skipped.
                List<EntityAttach> attachChildList = ((AttachmentDaoImpl) AppDatabase.getInstance(context)
                        .attachDao()).getByParentUuidBelowType(noteUuid);
                for (EntityAttach entityAttach : attachChildList) {
                    if (TextUtils.isEmpty(entityAttach.contentUri)) {
                        continue;
                    }
                    //如果删除了图片，则同步删除本地缓存文件及数据库信息
                    if (!htmlContent.contains(entityAttach.contentUri)) {
                        new File(NotesHtmlUtils.getAttachDirPath(noteUuid) + entityAttach.fileName).delete();
                        AttachmentDaoImpl attachDao = (AttachmentDaoImpl) AppDatabase.getInstance(context).attachDao();
                        // The row is removed through the dao's shared delete statement: bind the
                        // uuid (or null when it is missing), run it in a transaction, and release
                        // the statement in finally so it can be acquired again.
                        RoomDatabase database = attachDao.database;
                        database.assertNotSuspendingTransaction();
                        SharedSQLiteStatement deleteStatement = attachDao.deleteByUuidStatement;
                        SupportSQLiteStatement statement = deleteStatement.acquire();
                        if (entityAttach.uuid == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, entityAttach.uuid);
                        }
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                            deleteStatement.release(statement);
                        }
                        // Once the file is gone, the note's attachment folder is removed only if
                        // it exists and is now empty.
                        File noteFile = new File(NotesHtmlUtils.getAttachDirPath(noteUuid));
                        if (noteFile.exists() && noteFile.list() != null && noteFile.list().length == 0) {
                            noteFile.delete();
                        }
                    } else {
                        htmlContent = replaceUriWithCid(htmlContent, entityAttach.uuid, entityAttach.contentUri);
                    }
                }
            }

            // An edit whose html is empty is handled as a removal: the item is read before
            // deletion so it can be reported, a VideoExcerptRunnable with argument 1 is posted to
            // the main thread, the row is deleted and processing stops.
            if (TextUtils.isEmpty(htmlContent)) {
                WorkSpaceItemEntity workSpaceItemEntity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context)
                        .workSpaceItemDao()).findByUuid(noteUuid);
                new Handler(Looper.getMainLooper()).post(new VideoExcerptRunnable(this, 1));
                ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao())
                        .deleteByUuid(noteUuid);
                ArrayList<WorkSpaceItemEntity> itemList = new ArrayList<>(1);
                itemList.add(workSpaceItemEntity);
                ReportHelper.reportUserElementActionWithFrom(itemList, 6, 0,
                        0);
            }
            if (TextUtils.isEmpty(htmlContent)) {
                return;
            }
        }

        // Each shared uri becomes one attachment with a new uuid; a jpg is decoded only to size
        // its display name, while other files use queryDisplayName.
        if (uriList != null && !uriList.isEmpty()) {
            String displayName = null;
            for (String uriStr : uriList) {
                KeyEventUtils keyEventUtils = KeyEventUtils.create(context, Uri.parse(uriStr));
                EntityAttach attach;
                String attachUUid = NotesHtmlUtils.generateUuid();
                if (uriStr.endsWith("jpg")) {
                    InputStream fis = null;
                    try {
                        fis = context.getContentResolver().openInputStream(Uri.parse(uriStr));
                        Bitmap imgBitmap = BitmapFactory.decodeStream(fis);
                        int imgWidth = 0;
                        int imgHeight = 0;
                        if (imgBitmap != null) {
                            imgWidth = imgBitmap.getWidth();
                            imgHeight = imgBitmap.getHeight();
                        }
                        if (imgWidth != 0 && imgHeight != 0) {
                            displayName = NotesHtmlUtils.getImageDisplayName(imgWidth, imgHeight,
                                    uriStr.endsWith("_image.jpg"));
                        } else {
                            // an undecodable image stops processing of the remaining uris
                            break;
                        }
                    } catch (FileNotFoundException e) {
                        // On FileNotFoundException the loop goes on, and displayName keeps the
                        // value from the previous uri, which is null for the first one.
                        Log.e(TAG, "nioCopyFile, FileNotFoundException");
                    } finally {
                        closeStream(fis);
                    }
                } else {
                    displayName = keyEventUtils.queryDisplayName();
                    if (TextUtils.isEmpty(displayName)) {
                        Logger4.warn(TAG, "handleAttach fileName is null");
                        break;
                    }
                    // The part before the first underscore is replaced by VideoExcerpt, e.g.
                    // 123_clip.mp4 becomes VideoExcerpt_clip.mp4; String.replace changes every
                    // occurrence of that prefix, not only the leading one.
                    int index = displayName.indexOf("_");
                    String timestamp = displayName.substring(0, index);
                    displayName = displayName.replace(timestamp,
                            "VideoExcerpt");
                }
                // Each file is copied into a per-note cache folder under its display name; a
                // missing path or name leaves a null attachment in the list.
                String attachDirPath = "/.com.hihonor.collectcenter/cache/data/local/videoExcerpt/" + noteUuid + "/";
                String filePath = FileUtils2.copyFileForPath(Uri.parse(uriStr),
                        attachDirPath, displayName);
                if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(displayName)) {
                    Logger4.error(TAG, "createAttach param is invalid");
                    attach = null;
                } else {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // The content uri comes from FileProvider for the copied file; size and
                        // downloadedSize both get the file length cast to int, and dirty is 1.
                        attach = new EntityAttach();
                        attach.uuid = attachUUid;
                        attach.parentUuid = noteUuid;
                        Uri contentUri = FileProvider.getUriForFile(context,
                                "com.hihonor.collectcenter", file);
                        attach.fileName = file.getName();
                        attach.displayName = displayName;
                        attach.createTime = System.currentTimeMillis();
                        attach.contentUri = contentUri.toString();
                        attach.mimetype = MimeTypeUtils.getMimeTypeByFilePath(file.getName());
                        attach.size = attach.downloadedSize = (int) file.length();
                        attach.dirty = 1;
                    } else {
                        MessageFormats.logFormatted("file is not exist:", filePath, TAG);
                        attach = null;
                    }
                }
                attachments.add(attach);

                // The original uri in the html is swapped for cid:<uuid>; a null result from
                // replaceUriWithCid is turned into an empty string.
                htmlContent = replaceUriWithCid(htmlContent, attachUUid, uriStr);
                if (TextUtils.isEmpty(htmlContent) || TextUtils.isEmpty(attachUUid)) {
                    Logger4.error(TAG, "replaceHidtoUuid param invalid");
                    htmlContent = "";
                } else {
                    // Next, the hid attribute of the same tag is rewritten. The code finds
                    // src="cid:<uuid>, then the last hid=" before it, and requires that the first
                    // src=" after the hid is that same src=", so no other tag lies between them.
                    // Example: <img hid="h7" src="cid:u1"> gives hidText h7, and every h7 in the
                    // html becomes u1.
                    String cid = StringHelpers.concat("src=\"" + CID_TAG, attachUUid);
                    int cidPos = htmlContent.indexOf(cid);
                    int hidPos = htmlContent.lastIndexOf("hid=\"", cidPos);
                    if (hidPos != -1) {
                        int seHidPos = htmlContent.indexOf("src=\"", hidPos);
                        int seSdcPos = htmlContent.lastIndexOf("src=\"", cidPos);
                        if (seHidPos == seSdcPos) {
                            // hidPos + 5 skips the five characters of hid=" to reach the start of
                            // the value, which ends at the next quote.
                            String hidText = htmlContent.substring(hidPos + 5,
                                    htmlContent.indexOf("\"", hidPos + 5));
                            htmlContent = htmlContent.replace(hidText, attachUUid);
                        }
                    }
                }
            }
            ((AttachmentDaoImpl) AppDatabase.getInstance(context).attachDao()).insertAttachList(attachments);
        }

        // The save runs on a snapshot from copyForSave, with argument 0, so later calls can reset
        // this instance's fields while it is pending.
        TaskExecutor.getInstance().execute(new VideoExcerptRunnable(copyForSave(), 0));

        // 给视频剪辑发送收藏成功的通知
        if (taskIds != null) {
            // Each task id must parse as a long, or Long.parseLong throws; an id of 0 is ignored
            // by notifyHnCollect.
            for (String taskId : taskIds) {
                notifyHnCollect(Long.parseLong(taskId));
            }
        }
    }

    /**
     * Saves the received excerpt as a workspace item, including its thumbnail and html content.
     *
     * @param videoExcerptProvider provider holding the received data
     */
    public static void saveExcerpt(VideoExcerptProvider videoExcerptProvider) {
        // The item is looked up by note uuid. When it is absent, a new item goes into the current
        // workspace, which is created and inserted with is_current 1 if none exists, and
        // itemIsNull marks the item for the later collecting report.
        WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(videoExcerptProvider.context)
                .workSpaceItemDao()).findByUuid(videoExcerptProvider.noteUuid);
        boolean itemIsNull = false;
        if (item == null) {
            item = new WorkSpaceItemEntity();
            WorkSpaceEntity workSpace = ((WorkSpaceDao_Impl) AppDatabase.getInstance(videoExcerptProvider.context)
                    .workSpaceDao()).getCurrentWorkSpace();
            if (workSpace == null) {
                Logger4.error(TAG, "CurrentWorkSpace is null, create workSpace");
                workSpace = new WorkSpaceEntity();
                workSpace.is_current = 1;
                long workSpaceCount = ((WorkSpaceDao_Impl) AppDatabase.getInstance(videoExcerptProvider.context)
                        .workSpaceDao()).insert(workSpace);
                MessageFormats.logInfoLong(workSpaceCount,
                        "createItemsFromSendData to Create Current WorkSpace number :", TAG);
            }
            itemIsNull = true;
            item.pws_uuid = workSpace.pws_uuid;
        }
        item.item_uuid = videoExcerptProvider.noteUuid;
        item.update_time = System.currentTimeMillis();
        // The name is the screen recorder title string, then an underscore, then update_time
        // formatted as yyyyMMdd_HHmm in the default locale.
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmm");
        item.item_name = videoExcerptProvider.context.getResources().getString(StringResources2.title_screen_recorder)
                + "_" + sdf.format(new Date(item.update_time));
        // For now text holds only the part between the h-text font tags, and the "" prefix turns a
        // null result into the word null; this is what the file-kind thumbnail draws, and it is
        // replaced by the full html further down.
        item.text = "" + NotesHtmlUtils.getSubString(
                videoExcerptProvider.htmlContent,
                "<h-text><font hsize=\"16\">", "</font></h-text>");
        // Media is picked from the html: the display name behind a video tag's cid first, else an
        // img tag's, else mimeType becomes file.
        if (videoExcerptProvider.htmlContent != null) {
            videoExcerptProvider.mediaPath = videoExcerptProvider
                    .getDisplayNameByCid("<video src=\"");
            videoExcerptProvider.mimeType = "video/mp4";
            if (videoExcerptProvider.mediaPath == null) {
                videoExcerptProvider
                        .mediaPath = videoExcerptProvider.getDisplayNameByCid(
                        "<img src=\"");
                videoExcerptProvider.mimeType = "image/jpeg";
            }
            if (videoExcerptProvider.mediaPath == null) {
                videoExcerptProvider.mimeType = "file";
            }
        }

        // The display name is joined to the note's attachment folder. For an item with device_udid
        // set, the /storage/emulated/0/ prefix is swapped for a per-device cache path. A missing
        // file clears mediaPath but leaves mimeType.
        if (videoExcerptProvider.mediaPath != null) {
            WorkSpaceItemEntity workSpaceItemEntity = ((WorkSpaceItemDaoImpl) AppDatabase
                    .getInstance(videoExcerptProvider.context).workSpaceItemDao())
                    .findByUuid(videoExcerptProvider.noteUuid);
            String path = NotesHtmlUtils.getAttachDirPath(videoExcerptProvider.noteUuid);
            if (workSpaceItemEntity != null && workSpaceItemEntity.device_udid != null) {
                path = path.replace("/storage/emulated/0/",
                        "/sdcard/.com.hihonor.collectcenter/cache/data/attach/"
                                + DistributedFilesManagerUtils.getFilePathUdid(workSpaceItemEntity.device_udid)
                                + "/");
            }
            File file = new File(MiscUtils2.startBuilder(path)
                    .append(videoExcerptProvider.mediaPath).toString());
            if (file.exists()) {
                videoExcerptProvider.mediaPath = file.getPath();
            } else {
                Logger4.info(TAG, "file is null");
                videoExcerptProvider.mediaPath = null;
            }
        }

        // Once html is present mimeType is set, so this branch runs; without html it runs only if
        // mediaPath was already set.
        if (!TextUtils.isEmpty(videoExcerptProvider.mediaPath)
                || !TextUtils.isEmpty(videoExcerptProvider.mimeType)) {
            if ("image/jpeg".equals(videoExcerptProvider.mimeType)) {
                item.setThumbnail(
                        CommonUtilMethod.getThumbnailByPath(2,
                                videoExcerptProvider.mediaPath));
                videoExcerptProvider.thumbnailData = item.getThumbnail();
                item.item_type = 8;
            } else if (!"video/mp4".equals(videoExcerptProvider.mimeType)) {
                item.item_type = 14;
                Context context = videoExcerptProvider.context;
                Bitmap bitmap;
                if (context != null) {
                    View view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_text, null, false);
                    if (item.item_type == 14) {
                        HwTextView textView = (HwTextView) view.findViewById(ViewIds.holder_name);
                        textView.setBackgroundColor(context.getResources().getColor(R.color.magic_card_bg));
                        textView.setText(item.text);
                        // Gravity.CENTER
                        textView.setGravity(Gravity.CENTER);
                    } else {
                        TextViewHolder3 holder = new TextViewHolder3(view);
                        holder.setName(item);
                        holder.setContent(item);
                    }
                    view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                    View drawView;
                    if (item.item_type == 14) {
                        drawView = view.findViewById(ViewIds.holder_name);
                    } else {
                        drawView = view.findViewById(ViewIds.item_layout);
                    }
                    bitmap = Bitmap.createBitmap(drawView.getMeasuredWidth(), drawView.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawView.layout(0, 0, drawView.getMeasuredWidth(), drawView.getMeasuredHeight());
                    drawView.draw(canvas);
                } else {
                    Logger4.error("CommonUtilMethod", "createTextItemBitmap param is invalid");
                    bitmap = null;
                }
                videoExcerptProvider.thumbnailData = BitmapUtils2.bitmapToString(bitmap,
                        null);
                item.item_type = 14;
            } else {
                // The video case also takes its thumbnail from the media file, with argument 3
                // instead of the 2 used for images, and also sets type 8.
                item.setThumbnail(CommonUtilMethod.getThumbnailByPath(3,
                        videoExcerptProvider.mediaPath));
                videoExcerptProvider.thumbnailData = item.getThumbnail();
                item.item_type = 8;
            }
        } else {
            item.item_type = 8;
        }

        // Text now becomes the full html, which stays inline unless its UTF-8 size reaches 512000
        // bytes. Example: 600000 bytes go to a file attachment and the text holds that
        // attachment's uuid; 1000 bytes stay inline, and any earlier html attachment is deleted.
        item.text = videoExcerptProvider.htmlContent;
        if (TextUtils.isEmpty(item.text)) {
            Logger4.error(TAG, "writeHtmlContent htmlContext is empty");
        } else {
            byte[] textBytes = item.text.getBytes(StandardCharsets.UTF_8);
            EntityAttach currAttach = null;
            if (!TextUtils.isEmpty(videoExcerptProvider.attachUuid)) {
                currAttach = ((AttachmentDaoImpl) AppDatabase.getInstance(videoExcerptProvider.context).attachDao())
                        .findAttachByUuid(videoExcerptProvider.attachUuid);
            }
            if (textBytes == null) {
                Logger4.error("NotesUtils", "isExceedsUpperLimit bytes is null");
                videoExcerptProvider.deleteHtmlContentAttach(currAttach);
            } else if (textBytes.length >= 512000) {
                // large html content is stored in an attachment file instead of the item text
                if (videoExcerptProvider.context != null
                        && !TextUtils.isEmpty(videoExcerptProvider.noteUuid)) {
                    File fileAttach = null;
                    // An existing html attachment is reused: its file is overwritten and its uuid
                    // kept. Otherwise a new file named <uuid>_<millis>_html_content.html is
                    // created in the note's folder.
                    if (currAttach != null) {
                        fileAttach = NotesHtmlUtils.getAttachFile(videoExcerptProvider.noteUuid,
                                currAttach.fileName);
                        if (fileAttach != null) {
                            ExportFileHelper.writeFile(item.text, fileAttach.getPath());
                        }
                        videoExcerptProvider.htmlContent = "";
                        videoExcerptProvider.attachUuid = currAttach.uuid;
                    } else {
                        String uuid = NotesHtmlUtils.generateUuid();
                        String fileName = "";
                        if (TextUtils.isEmpty(uuid)) {
                            Logger4.error("NotesUtils", "uuid is empty");
                        } else {
                            fileName =
                                    String.valueOf(GlLogger.newBuilder(uuid, "_").append(System.currentTimeMillis())
                                            .append("_html_content.html"));
                        }
                        File file = null;
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(videoExcerptProvider.noteUuid)) {
                            file = new File(NotesHtmlUtils.getAttachDirPath(videoExcerptProvider.noteUuid),
                                    fileName);
                            if (!file.exists()) {
                                try {
                                    // The result of createNewFile is only logged; an IOException
                                    // clears file, so no attachment is recorded and the html stays
                                    // inline.
                                    boolean result = file.createNewFile();
                                    Log.i("NotesUtils", "createCurAttachFile success = "
                                            + result);
                                } catch (IOException e) {
                                    Logger4.error("NotesUtils", "createCurAttachFile  attach create fail");
                                    file = null;
                                }
                            }
                        } else {
                            Logger4.error("NotesUtils", "createCurAttachFile param invalid");
                        }

                        // htmlContent and attachUuid are switched before the write; an attachment
                        // row with text/html mime and a FileProvider uri is inserted only if
                        // writeFile returns a file.
                        if (file != null) {
                            videoExcerptProvider.htmlContent = "";
                            videoExcerptProvider.attachUuid = uuid;
                            file = ExportFileHelper.writeFile(item.text, file.getPath());
                            if (file != null) {
                                EntityAttach fileDoc = null;
                                if (TextUtils.isEmpty(videoExcerptProvider.noteUuid)) {
                                    Logger4.error(TAG, "addHtmlContentAttac param is invalid");
                                } else {
                                    fileDoc = new EntityAttach();
                                    fileDoc.fileName = file.getName();
                                    fileDoc.uuid = uuid;
                                    fileDoc.parentUuid = videoExcerptProvider.noteUuid;
                                    fileDoc.mimetype = "text/html";
                                    Uri contentUri = FileProvider.getUriForFile(videoExcerptProvider.context,
                                            "com.hihonor.collectcenter", file);
                                    fileDoc.contentUri = contentUri.toString();
                                }
                                if (fileDoc != null) {
                                    ((AttachmentDaoImpl) AppDatabase.getInstance(videoExcerptProvider.context)
                                            .attachDao()).insertAttachArray(new EntityAttach[]{fileDoc});
                                }
                            }
                        }
                    }
                } else {
                    Logger4.error(TAG, "saveHtmlContentAttach param is invalid");
                }
                // Text is replaced by the attachment uuid only when the html was moved out; if no
                // file could be prepared, the full html remains the text.
                if (TextUtils.isEmpty(videoExcerptProvider.htmlContent)) {
                    item.text = videoExcerptProvider.attachUuid;
                }
            } else {
                videoExcerptProvider.deleteHtmlContentAttach(currAttach);
            }
        }
        // Dirty flag, time and source type are set before the hashcode, which serializeEntity
        // derives from the finished item together with its item_type.
        item.mDirty = 1;
        item.update_time = System.currentTimeMillis();
        item.from_type = 7;
        item.hashcode = MiscUtils2.serializeEntity(item,
                new CollectItemHelper(
                        item.item_type,
                        3));
        // The source package comes from GestureRequestWorker. Its app name goes into from_desc as
        // {"from_app_name": ...}, or {} if the put fails, and its icon becomes the source
        // thumbnail.
        item.from_pkg = GestureRequestWorker.getsInstance().getCurrentWebPackageName();
        String fromDesc = CommonUtilMethod.getAppNameByPackage(item.from_pkg);
        JSONObject json = new JSONObject();
        try {
            json.put("from_app_name", fromDesc);
        } catch (JSONException e) {
            Logger4.error(TAG, "saveNoteMainData JSONObject error");
        }

        item.from_desc = json.toString();
        LogicUtils.instance.updateImageRatio(videoExcerptProvider.context, item);
        item.setSourceThumbnail(BitmapUtils2.iconToString(
                CommonUtilMethod.getAppIconBitmapByPackage(item.from_pkg)));
        // After the insert and notify, only a freshly created item is reported as collected.
        WorkSpaceItemRepository.insertItem(item);
        CommonUtilMethod.checkInsertDataTypeAndNotify(item);
        if (itemIsNull) {
            ArrayList<WorkSpaceItemEntity> itemList = new ArrayList<>(1);
            itemList.add(item);
            GestureRequestWorker.getsInstance().reportUserWebOrVideoCollecting(itemList, 0,
                    7, 8);
        }
        // Only a new note sends the bundle with the thumbnail as exitIcon. It is dispatched at
        // once when tips and permissions pass; otherwise the first-use guide is shown and the
        // bundle is stored as a pending callback.
        if (videoExcerptProvider.isNewNote) {
            Bundle bundle = new Bundle();
            bundle.putString("reason",
                    "reason_from_video_excerpt");
            bundle.putBoolean("is_from_permission", false);
            bundle.putString("exitIcon", videoExcerptProvider.thumbnailData);
            if (PermissionUtils.checkTipsAndAllPermission(videoExcerptProvider.context)) {
                ScreenShotEventDispatcher.getInstance().dispatch(bundle);
            } else {
                PermissionUtils.checkFirstUseGuide(videoExcerptProvider.context);
                PendingIntentHolder.getInstance().setSaveDataCallback(
                        new BundleResultCallback(1, bundle));
            }
        }
    }

    /**
     * replaceUriWithCid
     *
     * @param htmlContent htmlContent
     * @param cid cid
     * @param uri uri
     * @return String
     */
    public static String replaceUriWithCid(String htmlContent, String cid, String uri) {
        // Empty html, cid or uri gives null rather than the input, so callers must handle null.
        // Otherwise every occurrence of uri becomes cid:<cid>, e.g. html <img src="u">, cid a1 and
        // uri u give <img src="cid:a1">.
        if (TextUtils.isEmpty(htmlContent) || TextUtils.isEmpty(cid) || TextUtils.isEmpty(uri)) {
            Logger4.error(TAG, "replaceUriToCid param is invalid");
            return null;
        }
        return htmlContent.replace(uri, CID_TAG + cid);
    }

    /**
     * Closes a stream that may be null, and only logs an IOException.
     */
    public static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "closing inputStreams io exception");
            }
        }
    }

    /**
     * Nothing happens without a context, note uuid and attachment. Otherwise the row and its file
     * are removed, and attachUuid is emptied so the removed uuid is not reused.
     */
    private void deleteHtmlContentAttach(EntityAttach attach) {
        if (context == null || TextUtils.isEmpty(noteUuid) || attach == null) {
            return;
        }

        ((AttachmentDaoImpl) AppDatabase.getInstance(context).attachDao()).deleteEntityAttach(attach);
        File file = NotesHtmlUtils.getAttachFile(noteUuid, attach.fileName);
        if (file != null && file.exists()) {
            if (file.delete()) {
                Log.w(TAG,
                        "deleteUnavailableImageFiles success filename == " + file.getName());
            } else {
                Log.w(TAG, "deleteUnavailableImageFiles fail filename == " + file.getName());
            }
        }
        attachUuid = "";
    }

    private void notifyHnCollect(long taskId) {
        if (taskId == 0 || context == null || context.getContentResolver() == null) {
            return;
        }
        Uri uri = ContentUris.withAppendedId(
                Uri.parse("content://" + VIDEO_NOTE_AUTHORITY + "/" + URI_PATH_RESULT), taskId);
        context.getContentResolver().notifyChange(uri, null);
    }

    private VideoExcerptProvider copyForSave() {
        // Snapshot for the background save: fields are assigned one by one, so the string fields
        // are fixed while the list fields share the same list objects with this instance.
        VideoExcerptProvider copy = new VideoExcerptProvider();
        copy.context = context;
        copy.noteUuid = noteUuid;
        copy.mediaPath = mediaPath;
        copy.taskIds = taskIds;
        copy.htmlContent = htmlContent;
        copy.attachments = attachments;
        copy.uriList = uriList;
        copy.isNewNote = isNewNote;
        copy.thumbnailData = thumbnailData;
        copy.mimeType = mimeType;
        copy.attachUuid = attachUuid;
        return copy;
    }

    public final String getDisplayNameByCid(String type) {
        // Reads the attribute value that follows the given tag prefix, up to the next quote. A
        // value containing cid: drops its first four characters and returns that attachment's
        // display_name, or null when there is no row or the column is null. Any other value,
        // including null, is returned as found. Example: <video src="cid:u1" gives uuid u1. An
        // empty type gives an empty string.
        if (TextUtils.isEmpty(type)) {
            Logger4.error(TAG, "getThumbnalDataPath type is empty");
            return "";
        }
        String path = NotesHtmlUtils.getSubString(htmlContent, type, "\"");
        if (path != null && path.contains(CID_TAG)) {
            String uuid = path.substring(4);
            AttachmentDaoImpl attachDao = (AttachmentDaoImpl) AppDatabase.getInstance(context).attachDao();
            // The query is built and bound by hand; the cursor and the query are both released in
            // finally, even when reading fails.
            RoomSQLiteQuery query = RoomSQLiteQuery.f(1, "SELECT display_name FROM attachment WHERE uuid = ?");
            if (uuid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, uuid);
            }
            RoomDatabase database = attachDao.database;
            database.assertNotSuspendingTransaction();
            Cursor cursor = AppUtils.queryCursor(database, query);
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    path = cursor.getString(0);
                } else {
                    path = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
        }
        return path;
    }
}
