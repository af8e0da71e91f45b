/*
 * Exports collected notes and web items. exportNoteToNotepad sends one note, with its title and
 * attachments, to the notepad provider through ContentResolver.call. exportWebCollect sets the
 * folder state and queues a TaskRunner on the TaskExecutor. resolveFilePaths copies the file
 * behind a content Uri into a folder chosen from that state under the collectcenter document
 * cache, and stores the resulting path on the cached WorkSpaceItemEntity. It then calls the
 * provider's delete_file method with the file's display name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of export state. folderName, isPcSyncData and isNestedFolder are set by
 * exportWebCollect and read later by resolveFilePaths, so starting another export overwrites them
 * for tasks still in progress. The task and entity maps are concurrent maps: the app's pool, the
 * timeout timer and the main thread use them at once.
 */
public final class WebCollectionTaskManager {
    private static final String TAG = "WebCollectionTaskManager";

    public static final String CACHE_DIR_PATH;

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    public static volatile WebCollectionTaskManager instance;
    public final HashMap cacheFiles = new HashMap<>();
    public final ConcurrentHashMap attachmentMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, WorkSpaceItemEntity> entities = new ConcurrentHashMap<>();
    public Timer timer = null;
    public String folderName = "";
    public boolean isPcSyncData = false;
    public boolean isNestedFolder = false;
    /**
     * When true, resolveFilePaths looks up the item's note uuid in the database and uses it to
     * name the nested folder.
     */
    public boolean isOwnerSaved = false;

    static {
        // Builds the Downloads directory name followed by the document cache path;
        // resolveFilePaths writes the same tail as a literal, without this prefix.
        final StringBuilder sb = new StringBuilder();
        CACHE_DIR_PATH = sb.append(Environment.DIRECTORY_DOWNLOADS)
                .append("/collectcenter/cache/local/data/document/").toString();
    }

    public static WebCollectionTaskManager getInstance() {
        if (instance == null) {
            synchronized (WebCollectionTaskManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new WebCollectionTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 将笔记内容导入到笔记
     *
     * @param ctx  上下文
     * @param uuid 笔记uuid
     */
    public static void exportNoteToNotepad(Context ctx, String uuid, boolean isExport) {
        // Null input returns before any database read or provider call.
        if (ctx == null || uuid == null) {
            Logger.error(TAG, "getWebFilePath failed, context or uuid is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("note_uuid", uuid);
        NoteEntity noteEntity = AppDatabase.getInstance(ctx).getDao8().getByUuid(uuid);
        if (noteEntity == null) {
            Logger.error(TAG, "getWebFilePath noteEntity is null");
            return;
        }
        final WorkSpaceItemEntity entity2 = AppDatabase.getInstance(ctx).getDao13().getItemByUuid(noteEntity.note_uuid);
        final String itemTitle = WorkSpaceItemEntity.getTitle(entity2);
        // The workspace item's title replaces the note's title only when it is non-empty.
        if (!TextUtils.isEmpty(itemTitle)) {
            noteEntity.title = itemTitle;
        }
        ArrayList<EntityAttach> noteAttachList = AppDatabase.getInstance(ctx).getDao1().getByParentUuid(uuid);
        // hurl attributes are removed from the HTML before the note can be serialized into the
        // bundle.
        noteEntity.htmlContent = removeHurlAttributes(noteEntity.htmlContent);
        for (EntityAttach item : noteAttachList) {
            // Attachments without a content Uri get no permission grant and keep their uuid.
            if (TextUtils.isEmpty(item.contentUri)) {
                continue;
            }
            // Every attachment except the note's HTML content takes its note_attach_uuid as uuid;
            // these changed objects are what attachment_json carries.
            if (!item.uuid.equals(noteEntity.htmlContentUuid)) {
                item.uuid = item.note_attach_uuid;
            }
            // Grants the notepad package read access to each attachment Uri.
            ctx.grantUriPermission("com.hihonor.notepad",
                    Uri.parse(item.contentUri),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Without isExport the bundle carries only note_uuid.
        if (isExport) {
            bundle.putBoolean("note_save_in_collect_center", true);
            bundle.putString("entity_node_json", BeanJsonUtils.getJsonString(noteEntity));
            bundle.putString("attachment_json", BeanJsonUtils.getJsonString(noteAttachList));
        }
        // Only IllegalArgumentException is caught and logged; any other exception from the
        // provider call reaches the caller.
        try {
            ctx.getContentResolver().
                    call("com.hihonor.notepad.provider.collectCenter", "export", null, bundle);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "handleUri error: " + e);
        }
    }

    public static String removeHurlAttributes(String input) {
        if (TextUtils.isEmpty(input)) {
            Logger.info(TAG, "removeHurl content is empty");
            return input;
        }
        // Matches each hurl="..." attribute together with the whitespace before it; for example,
        // <img hurl="a" src="b"> becomes <img src="b">. Null or empty input is returned unchanged.
        String regex = "\\s*hurl=\"[^\"]*\"";
        return input.replaceAll(regex, "");
    }

    public final void exportWebCollect(Context context, String[] paths, ExportCallback callback, String folderName) {
        // Null context or null or empty paths return at once, without queuing the task or calling
        // the callback.
        if (context == null || paths == null || paths.length <= 0) {
            Logger.error(TAG, "exportWebCollect failed, The parameter is wrong.");
            return;
        }
        if (TextUtils.isEmpty(folderName)) {
            // With no folder name given, the current time in milliseconds becomes the folder name
            // and the non-PC path layout is used.
            this.folderName = System.currentTimeMillis() + "";
            isPcSyncData = false;
            isNestedFolder = false;
        } else {
            // Names that contain a ".." segment are rejected; "a/../b" fails, while "a..b" passes.
            if (hasParentSegment(folderName)) {
                Logger.error(TAG, "exportWebCollect failed, The parameter is wrong.");
                return;
            }
            this.folderName = folderName;
            isPcSyncData = true;
            Logger.info(TAG, "folderName = " + folderName);
            // A slash marks a nested folder; resolveFilePaths then keeps only the part before the
            // last slash.
            if (folderName.contains("/")) {
                isNestedFolder = true;
            } else {
                isNestedFolder = false;
            }
        }
        // The folder fields are set above before the task is queued, because resolveFilePaths
        // reads them while exporting.
        Runnable task = new TaskRunner(this,paths,callback,context, 2);
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Builds the export data of web items that stand on another device. A null context or list is
     * still reported as an export of operation 7 before returning.
     */
    public final void remoteExport(Context context, List<ExportData> remoteItems) {
        if (context == null || remoteItems == null) {
            ReportHelper.reportUserElementAction(remoteItems, 7, 100, -1);
            Logger.warn(TAG, "shareDataList is null.");
            return;
        }
        // The callback receives this manager, so results return to the shared instance.
        new BuildExportDataTask(context, new WebExportCallback(this)).buildExportData(remoteItems);
    }

    public final WorkSpaceItemEntity getWorkSpaceItem(String uuid) {
        // Empty or null uuid returns null, because ConcurrentHashMap.get rejects a null key.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        return entities.get(uuid);
    }

    public final String[] resolveFilePaths(Context context, Uri uri, String uuid) {
        String fileDisplayName = null;
        // Only the first row's display name is read; the cursor closes on exit, and any exception
        // is logged and leaves the name null.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                fileDisplayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (NullPointerException e) {
            Logger.warn(TAG, "handleUri has NullPointerException");
        } catch (SecurityException e) {
            Logger.error(TAG, "securityException:" + e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, "Exception:" + e);
        }
        // Keeps only the last path segment, so a name such as "x/y\a.pdf" copies as "a.pdf".
        fileDisplayName = lastPathSegment(fileDisplayName);
        WorkSpaceItemEntity workSpaceItem = getWorkSpaceItem(uuid);
        String uriString = "";
        if (isPcSyncData) {
            WorkSpaceItemEntityMini workSpaceItemEntityMini = null;
            if (isOwnerSaved) {
                // Looks up the stored item by uuid; its note_uuid names the nested folder when
                // found.
                workSpaceItemEntityMini = AppDatabase.getInstance(CollectCenterApplication.
                                baseInstance).getDao13().findMiniByUuid(uuid);
            }

            if (isNestedFolder) {
                // Without a slash nothing is copied, and uriString stays empty.
                if (folderName.lastIndexOf('/') < 0) {
                    Logger.error(TAG, "handlePCSyncUri mFolderName is not contains /");
                } else {
                    // Nested folder: keep the parent part of the folder name, then the note directory
                    String dstFileRelativePath = folderName.substring(0, folderName.lastIndexOf('/'));
                    // Falls back to the uuid itself when the owner flag is off or no stored item
                    // is found.
                    String noteDir = isOwnerSaved && (workSpaceItemEntityMini != null)
                            ? workSpaceItemEntityMini.note_uuid : uuid;
                    StringBuilder sb = new StringBuilder();
                    sb.append("/collectcenter/cache/local/data/document/").append(dstFileRelativePath).append("/").append(noteDir);
                    uriString = FileUtils2.copyFileToDataBase(uri, sb.toString(), fileDisplayName);
                }
            } else {
                // A flat PC sync folder receives the file directly, with no per-note subfolder.
                uriString = (FileUtils2.copyFileToDataBase(uri, "/collectcenter/cache/local/data/document/" + folderName, fileDisplayName));
            }
        } else {
            // Outside PC sync, each note gets a subfolder named by its uuid with every '$'
            // removed; "ab$12" becomes "ab12".
            String noteUuid = uuid.replace("$", "");
            StringBuilder sb = new StringBuilder();
            sb.append("/collectcenter/cache/local/data/document/").append(folderName).append("/").append(noteUuid);
            uriString = FileUtils2.copyFileToDataBase(uri, sb.toString(), fileDisplayName);
        }
        Logger.info(TAG, "mIsOwnerSaved : " + isOwnerSaved + " mIsPCSyncData: " + isPcSyncData + " uriString : " + uriString);
        String filePath = CommonUtilMethod.getFilePathForMedia(context, uriString);
        StringBuilder builder = new StringBuilder();
        builder.append("handleUri filePath = ");
        builder.append(filePath);
        Logger.info(TAG, builder.toString());
        // A cached item gets the new file path and is put back under the same uuid.
        if (workSpaceItem != null) {
            workSpaceItem.path = filePath;
            cacheEntity(workSpaceItem, uuid);
        }
        Bundle bundle = new Bundle();
        // The display name may be null here if the query failed or the name was reduced away.
        bundle.putString("file_name", fileDisplayName);
        try {
            context.getContentResolver().
                    call("com.hihonor.notepad.provider.collectCenter", "delete_file", null, bundle);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "handleUri error: " + e);
        }
        // Returns the resolved file path first and the copied Uri string second; either may be
        // empty when nothing was copied.
        return new String[] {filePath, uriString};
    }

    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        // Cuts after whichever separator, '/' or '\', comes last; when there is none, lastIndexOf
        // gives -1 and the whole name is kept.
        String segment = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // An empty segment, ".", or ".." yields null; for example, "dir/" leaves an empty segment.
        if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) {
            return null;
        }
        return segment;
    }

    private static boolean hasParentSegment(String path) {
        // Splits on either separator, so "x\..\y" and "x/../y" both return true.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    public final void cacheEntity(WorkSpaceItemEntity entity, String uuid) {
        // Empty uuids and null entities are skipped, because ConcurrentHashMap rejects null keys
        // and values.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (entity == null) {
            return;
        }
        entities.put(uuid, entity);
    }
}
