/*
 * Runs one background job against the workspace item store. Type 0 renames an item: items of type
 * 7 are renamed only in the database, after a duplicate-name check. Other items have their file
 * renamed on disk and their database row updated, with the search index notified and the media
 * scanner run. Private-data paths are first resolved through a content provider. Any other type
 * reparents the item and returns true. Renames return a Pair of a status code (0 done, 170 name
 * taken, 100 file not renamed) and the item's ExportData.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
public final class RenameFileTask implements Callable {
    /**
     * Selects the job in call: 0 renames, and any other value reparents the item.
     */
    public final int taskType;
    public final CollectManager2 collectManager;
    public final String itemUuid;
    public final String newName;

    public RenameFileTask(CollectManager2 collectManager, String itemUuid, String newName, int taskType) {
        this.taskType = taskType;
        this.collectManager = collectManager;
        this.itemUuid = itemUuid;
        this.newName = newName;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int taskType = this.taskType;
        CollectManager2 collectManager2 = this.collectManager;
        String itemUuid = this.itemUuid;
        switch (taskType) {
            case 0:
                AppDatabase appDatabase = collectManager2.database;
                NoteRecord noteRecord = ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).findByUuid(itemUuid);
                // The record's fields are copied into ExportData, which is what the caller
                // receives as the second element of the Pair.
                ExportData exportData = new ExportData(noteRecord.item_uuid, noteRecord.item_type, noteRecord.sub_item_type, noteRecord.text, noteRecord.uri, noteRecord.path, noteRecord.item_name, noteRecord.device_udid, noteRecord.note_uuid);
                int resultCode = 0;
                String newName = this.newName;
                // Type 7 items are renamed by name only, and no file on disk is touched.
                if (exportData.item_type == 7) {
                    WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
                    String dataUuid = exportData.uuid;
                    // Counts items that are not deleted, use the new name, and have a different
                    // uuid; any count above zero leaves the name unchanged.
                    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM workspace_item WHERE item_name = ? AND uuid != ? AND is_delete = 0", 2);
                    // Bind indexes start at 1 and follow the placeholders in order; a null value
                    // is bound with bindNull instead of bindString.
                    if (newName == null) {
                        acquire.bindNull(1);
                    } else {
                        acquire.bindString(1, newName);
                    }
                    if (dataUuid == null) {
                        acquire.bindNull(2);
                    } else {
                        acquire.bindString(2, dataUuid);
                    }
                    RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                    // Room throws here if this blocking query is made inside a suspending
                    // transaction.
                    roomDatabase.assertNotSuspendingTransaction();
                    Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
                    int duplicateCount = 0;
                    try {
                        // An empty cursor leaves the count at 0, which allows the rename.
                        if (queryCursor.moveToFirst()) {
                            duplicateCount = queryCursor.getInt(0);
                        }
                    } finally {
                        // The cursor is closed and the query released even when reading throws.
                        queryCursor.close();
                        acquire.release();
                    }
                    // another live item already carries the new name
                    if (duplicateCount == 0) {
                        // The rename write runs inside a Room transaction through BackgroundTask6.
                        appDatabase.runInTransaction(new BackgroundTask6(collectManager2, newName, exportData, 11));
                        CollectCenterApplication collectCenterApplication = CollectCenterApplication.baseInstance;
                        String uuid = exportData.uuid;
                        // The search handler is created lazily and stored on the application
                        // object, so later updates reuse it.
                        if (collectCenterApplication.searchHandler == null) {
                            Logger4.f("CollectCenterApplication", "updateTitleForSearch, handler is null, new a handler");
                            collectCenterApplication.searchHandler = new SearchIndexHandler(collectCenterApplication);
                        }
                        Handler handler = collectCenterApplication.searchHandler;
                        // Posts message 5 with the item uuid to the search handler, the same
                        // message the file path sends after a rename.
                        handler.sendMessage(handler.obtainMessage(5, uuid));
                    } else {
                        resultCode = 170;
                    }
                    // Returns here, so type 7 never reaches the file handling below.
                    return new Pair(Integer.valueOf(resultCode), exportData);
                }
                Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                String path = exportData.path;
                // For private-data paths, path becomes the dest path the provider reports for the
                // first result. A missing context or empty path, or a null reply Bundle, gives an
                // empty string; an unusable JSON reply gives null.
                if (ExportUtils.isInPrivateData(path)) {
                    if (applicationContext != null && !TextUtils.isEmpty(path)) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(path);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("filePathList", arrayList);
                        bundle.putString("action", "android.intent.action.VIEW");
                        Bundle resultBundle = applicationContext.getContentResolver().call(Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate", (String) null, bundle);
                        if (resultBundle != null) {
                            String string = resultBundle.getString("result");
                            try {
                                // Malformed JSON or a reply with no usable first item sets path to
                                // null instead of letting the error escape.
                                CopyResultBean copyResultBean = new Gson().fromJson(string, CopyResultBean.class);
                                if (copyResultBean == null || copyResultBean.getResult() == null || copyResultBean.getResult().isEmpty()) {
                                    Logger4.f("LogicUtils", "bean is null,return");
                                    path = null;
                                } else {
                                    CopyResultBean.ResultItem resultItem = (CopyResultBean.ResultItem) copyResultBean.getResult().get(0);
                                    if (resultItem == null || TextUtils.isEmpty(resultItem.getDestPath())) {
                                        path = null;
                                    } else {
                                        path = resultItem.getDestPath();
                                    }
                                }
                            } catch (Exception e) {
                                Logger4.c("LogicUtils", "JSON conversion to object failed");
                                path = null;
                            }
                        } else {
                            path = "";
                        }
                    } else {
                        path = "";
                    }
                }
                // isEmpty covers both null and empty, so every failed resolution above ends with
                // code 100.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    // joinTwo gets newName and the old extension taken from the last dot, e.g.
                    // .txt for /a/b/note.txt; with no dot, or a dot only at index 0, it gets null.
                    String joinTwo = MiscUtils2.joinTwo(newName, path.lastIndexOf(".") > 0 ? path.substring(path.lastIndexOf(".")) : null);
                    // The new full path is built from the old file's parent directory,
                    // File.separator and the joined name.
                    String appendPair = MessageFormats.appendPair(File.separator, joinTwo, new StringBuilder().append(file.getParent()));
                    if (file.exists()) {
                        // renameTo returns false instead of throwing, giving code 100 with the
                        // database row left unchanged.
                        if (!file.renameTo(new File(appendPair))) {
                            Logger4.c("CollectManager", "rename failed");
                            resultCode = 100;
                        } else {
                            WorkSpaceItemDaoImpl workSpaceItemDaoImpl2 = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
                            String entityUuid = exportData.uuid;
                            // The entity is reloaded and its name, path, dirty flag and update
                            // time are set, so the stored row matches the renamed file.
                            WorkSpaceItemEntity findByUuid = workSpaceItemDaoImpl2.findByUuid(entityUuid);
                            findByUuid.item_name = joinTwo;
                            findByUuid.path = appendPair;
                            findByUuid.mDirty = 1;
                            findByUuid.update_time = System.currentTimeMillis();
                            ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).update(findByUuid);
                            CollectCenterApplication collectCenterApplication2 = CollectCenterApplication.baseInstance;
                            String updatedUuid = findByUuid.item_uuid;
                            if (collectCenterApplication2.searchHandler == null) {
                                Logger4.f("CollectCenterApplication", "updateTitleForSearch, handler is null, new a handler");
                                collectCenterApplication2.searchHandler = new SearchIndexHandler(collectCenterApplication2);
                            }
                            Handler handler2 = collectCenterApplication2.searchHandler;
                            handler2.sendMessage(handler2.obtainMessage(5, updatedUuid));
                            // The media scan is skipped when the context is null or the new path
                            // or name is empty; the file and row are already updated by then.
                            if (applicationContext == null || TextUtils.isEmpty(appendPair) || TextUtils.isEmpty(joinTwo)) {
                                Logger4.i("CollectManager", "updateNewFile invalid para, return");
                            } else {
                                // Asks the media scanner to scan the new path; the listener is
                                // given the collect manager, the new name and the new path.
                                MediaScannerConnection.scanFile(applicationContext, new String[]{appendPair}, null, new MediaScanListener(collectManager2, joinTwo, appendPair));
                            }
                        }
                    } else {
                        // A file that no longer exists on disk also gives code 100.
                        resultCode = 100;
                    }
                } else {
                    resultCode = 100;
                }
                return new Pair(Integer.valueOf(resultCode), exportData);
            // For any other task type, newName is passed to updateParentUuid as the new parent
            // uuid.
            default:
                ((WorkSpaceItemDaoImpl) collectManager2.database.getDao13()).updateParentUuid(itemUuid, this.newName);
                // This returns Boolean true rather than a Pair, so callers must know the task type
                // to read the result.
                return true;
        }
    }
}
