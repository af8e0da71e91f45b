/*
 * Moves workspace items into and out of a recycled state in the Room database and purges stale
 * recycled data. moveToRecycle and restoreFromRecycle each load the item by uuid, rewrite its
 * content URI for the file's new location, flip is_delete, set mDirty, stamp update_time and save
 * the row. clearOldData runs a one-time migration, then an age-based update of recycled items,
 * then deletes attachment and item-set mapping rows whose owners no longer exist. clearDeleteData
 * and runDeleteTask only hand work to TaskExecutor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class RecycleBinUtil {
    private static final String TAG = "DeleteUtil";

    /**
     * Runs the cleanup directly on the calling thread.
     */
    public static void clearOldData(Context context) {
        doClearOldData(context);
    }

    public static void moveToRecycle(String uuid, String path) {
        // Takes the context from the application singleton, so callers pass no context.
        Context appContext = CollectCenterApplication.instance.getApplicationContext();
        AppDatabase appDatabase = AppDatabase.getInstance(appContext);
        WorkSpaceItemEntity workSpaceItemEntityByUuid = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).findByUuid(uuid);
        // An unknown uuid is logged and ignored; nothing is written.
        if (workSpaceItemEntityByUuid == null) {
            Logger4.error(TAG, uuid + " this item_uuid is null in appDatabase");
            return;
        }
        String uri = workSpaceItemEntityByUuid.uri;
        if (!TextUtils.isEmpty(uri) && uri.startsWith("content://media/external")) {
            uri = uri.replace("external_primary", "external");
            if (uri.contains("images/media")) {
                uri = uri.replace("images/media", "file");
            } else if (uri.contains("video/media")) {
                uri = uri.replace("video/media", "file");
            }
        }
        // Only paths under the recycle folder change the URI here; any other path keeps the
        // normalized media URI.
        if (TextUtils.isEmpty(path) ? false : path.startsWith("/storage/emulated/0/.File_Recycle")) {
            // Files in the recycle folder are exposed through the app's file provider
            uri = null;
            try {
                File file = new File(path);
                // If the file is missing or the provider throws, uri stays null and null is what
                // gets stored.
                if (!file.exists()) {
                    Logger4.info(TAG, "getFilesUriByFilePath return, file is not exist.");
                } else {
                    // The authority is the package name plus .fileprovider, which FileProvider
                    // requires to match a provider declared for the app.
                    uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", file).toString();
                }
            } catch (Exception e) {
                Logger4.error(TAG, "getFilesUriByFilePath failed Exception occurred.");
            }
        }
        if (!TextUtils.isEmpty(path)) {
            // updateExtraJson receives the entity's current path before that field is overwritten
            // with the recycle path.
            CollectCenterUtils.updateExtraJson(workSpaceItemEntityByUuid, workSpaceItemEntityByUuid.path);
            workSpaceItemEntityByUuid.path = path;
        }
        workSpaceItemEntityByUuid.is_delete = 1;
        workSpaceItemEntityByUuid.mDirty = 1;
        // uri is always written back, so a recycle-folder path whose file is missing clears it to
        // null.
        workSpaceItemEntityByUuid.uri = uri;
        workSpaceItemEntityByUuid.update_time = System.currentTimeMillis();
        ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).update(workSpaceItemEntityByUuid);
        StringBuilder sb = new StringBuilder("deleteAndUpdateUriPath uuid:");
        StringHelpers.appendFour(sb, workSpaceItemEntityByUuid.item_uuid, ";uri:", uri, " path: ");
        // The path goes through encodePathForLog before it is logged.
        Logger4.debug(TAG, sb.append(Entities2.encodePathForLog(path)).toString());
    }

    private static void doClearOldData(Context context) {
        // A stored value of 1 means the one-time moveStatements update has already run; any other
        // value runs it.
        int prefInt = AppUtils2.getPrefInt(context, "collectcenter", "clear_old_recycle");
        // Items deleted more than 30 days ago
        long currentTimeMillis = System.currentTimeMillis() - 2592000000L;
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        // Bind index for the mapping delete further down; SQLite parameters start at 1.
        int mappingBindIndex = 1;
        if (prefInt != 1) {
            Logger4.info(TAG, "isNeedClearOldData" + prefInt);
            WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();
            RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
            // Throws if a suspending Room transaction is active on this thread.
            roomDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedSQLiteStatement = workSpaceItemDaoImpl.moveStatements;
            SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
            // The acquired statement is released in finally even if the update throws, so the
            // shared statement can be acquired again.
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                sharedSQLiteStatement.release(acquire);
            }
            // The flag is written only after the transaction returns normally; if the update
            // throws, it stays unset and the update runs again on the next call.
            AppUtils2.putPrefInt(context, "collectcenter", "clear_old_recycle", 1);
        }
        WorkSpaceItemDaoImpl workSpaceItemDaoImpl2 = (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();
        RoomDatabase roomDatabase2 = workSpaceItemDaoImpl2.database;
        roomDatabase2.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement2 = workSpaceItemDaoImpl2.setExistStatement;
        SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
        // The cutoff time is the statement's only parameter.
        acquire2.bindLong(1, currentTimeMillis);
        roomDatabase2.beginTransaction();
        int executeUpdateDelete;
        try {
            // The affected row count is kept for the final log line.
            executeUpdateDelete = acquire2.executeUpdateDelete();
            roomDatabase2.setTransactionSuccessful();
        } finally {
            roomDatabase2.endTransaction();
            sharedSQLiteStatement2.release(acquire2);
        }
        // Orphan cleanup runs only when CommonUtils.ready is false and state is 0 or less;
        // otherwise it is skipped and logged.
        if (!CommonUtils.ready && CommonUtils.state <= 0) {
            ArrayList allUuids = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).getAllUuids();
            AppDatabase_Impl appDatabase_Impl = ((AttachmentDaoImpl) appDatabase.attachmentDao()).database;
            // One placeholder per item uuid; with three uuids they are bound to indexes 1, 2 and 3
            // in list order.
            StringBuilder sb = MessageFormats.queryPrefix(appDatabase_Impl, "Delete FROM attachment WHERE parent_uuid not in (");
            StringUtil2.appendPlaceholders(allUuids.size(), sb);
            SupportSQLiteStatement compileStatement = appDatabase_Impl.compileStatement(sb.append(")").toString());
            Iterator it = allUuids.iterator();
            int attachmentBindIndex = 1;
            while (it.hasNext()) {
                String itemUuid = (String) it.next();
                // Null uuids are bound as SQL NULL so each index stays aligned with its
                // placeholder.
                if (itemUuid == null) {
                    compileStatement.bindNull(attachmentBindIndex);
                } else {
                    compileStatement.bindString(attachmentBindIndex, itemUuid);
                }
                attachmentBindIndex++;
            }
            appDatabase_Impl.beginTransaction();
            int executeUpdateDelete2;
            try {
                executeUpdateDelete2 = compileStatement.executeUpdateDelete();
                appDatabase_Impl.setTransactionSuccessful();
            } finally {
                appDatabase_Impl.endTransaction();
            }
            // A mapping survives if its item_uuid is any item uuid or any schedule id, so both
            // lists are merged into one copy before the delete.
            ArrayList m = new ArrayList(allUuids);
            ScheduleRemindDao scheduleRemindDao = appDatabase.scheduleRemindDao();
            RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire(0, "SELECT scheduleId FROM schedule_remind");
            RoomDatabase roomDatabase3 = scheduleRemindDao.database;
            roomDatabase3.assertNotSuspendingTransaction();
            Cursor queryCursor = AppUtils.queryCursor(roomDatabase3, acquire3);
            ArrayList arrayList;
            try {
                arrayList = new ArrayList(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    arrayList.add(queryCursor.isNull(0) ? null : queryCursor.getString(0));
                }
            } finally {
                queryCursor.close();
                acquire3.release();
            }
            if (!CollectionUtils.isCollectionEmpty(arrayList)) {
                m.addAll(arrayList);
            }
            AppDatabase_Impl appDatabase_Impl2 = ((ItemSetMappingDao) appDatabase.itemSetMappingDao()).database;
            StringBuilder sb2 = MessageFormats.queryPrefix(appDatabase_Impl2, "Delete FROM item_set_mapping WHERE item_uuid not in (");
            StringUtil2.appendPlaceholders(m.size(), sb2);
            SupportSQLiteStatement compileStatement2 = appDatabase_Impl2.compileStatement(sb2.append(")").toString());
            Iterator it2 = m.iterator();
            while (it2.hasNext()) {
                String mappingUuid = (String) it2.next();
                if (mappingUuid == null) {
                    compileStatement2.bindNull(mappingBindIndex);
                } else {
                    compileStatement2.bindString(mappingBindIndex, mappingUuid);
                }
                mappingBindIndex++;
            }
            appDatabase_Impl2.beginTransaction();
            try {
                compileStatement2.executeUpdateDelete();
                appDatabase_Impl2.setTransactionSuccessful();
            } finally {
                appDatabase_Impl2.endTransaction();
            }
            // Logs the cutoff, the aged-update count and the attachment delete count; the mapping
            // delete count is not kept.
            Logger4.debug(TAG, "clearDeleteData before:" + currentTimeMillis + ";num:" + executeUpdateDelete + ";attachNum:" + executeUpdateDelete2);
            return;
        }
        Logger4.info(TAG, "clearDeleteData skip in clone restoring");
    }

    public static void clearDeleteData(Context context) {
        // Submits an InitTask of kind 9 to the shared TaskExecutor; the work it does is chosen
        // inside InitTask by that kind.
        TaskExecutor.getInstance().execute(new InitTask(context, 9));
    }

    public static void runDeleteTask(ArrayList arrayList) {
        // An empty list submits nothing; otherwise a BackgroundTask of kind 3 receives the same
        // list object.
        if (arrayList.isEmpty()) {
            return;
        }
        BackgroundTask backgroundTask = new BackgroundTask(3, arrayList);
        TaskExecutor.getInstance().execute(backgroundTask);
    }

    public static void restoreFromRecycle(String uuid, String recyclePath, String path, String displayName) {
        Context appContext = CollectCenterApplication.instance.getApplicationContext();
        AppDatabase appDatabase = AppDatabase.getInstance(appContext);
        WorkSpaceItemEntity workSpaceItemEntityByUuid = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).findByUuid(uuid);
        // Unknown uuid: logged, nothing written.
        if (workSpaceItemEntityByUuid == null) {
            Logger4.error(TAG, "restoreAndUpdateUriPath return, entity is null.");
            return;
        }
        String uri = workSpaceItemEntityByUuid.uri;
        // Same media URI normalization as in moveToRecycle.
        if (!TextUtils.isEmpty(uri) && uri.startsWith("content://media/external")) {
            uri = uri.replace("external_primary", "external");
            if (uri.contains("images/media")) {
                uri = uri.replace("images/media", "file");
            } else if (uri.contains("video/media")) {
                uri = uri.replace("video/media", "file");
            }
        }
        if (TextUtils.isEmpty(recyclePath) ? false : recyclePath.startsWith("/storage/emulated/0/.File_Recycle")) {
            // Look up the media store id of the restored file by its display name
            ContentResolver contentResolver = appContext.getContentResolver();
            String[] strArr = {displayName};
            String[] strArr2 = {"_id"};
            Cursor query = contentResolver.query(MediaStore.Files.getContentUri("external"), strArr2, "_display_name=?", strArr, null);
            String restoredUri = null;
            if (query != null) {
                try {
                    // Matches by display name only, so when several files share that name the
                    // first row returned wins.
                    if (query.moveToFirst()) {
                        long id = query.getLong(query.getColumnIndexOrThrow("_id"));
                        restoredUri = MediaStore.Files.getContentUri("external") + "/" + Long.toString(id);
                    }
                } catch (Throwable th) {
                    // On any failure the cursor is closed, a close failure is attached as
                    // suppressed, and the original throwable propagates.
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                query.close();
            }
            // A null cursor or no match leaves restoredUri null, and that null replaces the old
            // URI.
            uri = restoredUri;
        }
        if (!TextUtils.isEmpty(path)) {
            // Unlike moveToRecycle, updateExtraJson here receives the new restore path.
            CollectCenterUtils.updateExtraJson(workSpaceItemEntityByUuid, path);
            workSpaceItemEntityByUuid.path = path;
            ActiveServiceManager.getInstance();
            // The item name is re-derived from the file name and trimmed, unless the uuid is a
            // pick-up code or the stored item's type is 4; a null DAO also leads to renaming.
            if (!ActiveServiceManager.isPickUpCode(uuid)) {
                WorkspaceItemUpdater itemDao = AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).workSpaceItemDao();
                if (itemDao == null || ((WorkSpaceItemDaoImpl) itemDao).getItemByUuid(uuid).item_type != 4) {
                    workSpaceItemEntityByUuid.item_name = FileUtils2.getFileName(path).trim();
                }
            }
        }
        // Clears the recycled flag set by moveToRecycle, with mDirty and update_time set the same
        // way.
        workSpaceItemEntityByUuid.is_delete = 0;
        workSpaceItemEntityByUuid.mDirty = 1;
        workSpaceItemEntityByUuid.uri = uri;
        workSpaceItemEntityByUuid.update_time = System.currentTimeMillis();
        ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).update(workSpaceItemEntityByUuid);
        // When the item has a parent, a shared statement bound to the parent's uuid runs in its
        // own transaction after the item is saved.
        if (!TextUtils.isEmpty(workSpaceItemEntityByUuid.parent_uuid)) {
            WorkspaceItemUpdater parentDao = appDatabase.workSpaceItemDao();
            String parentUuid = workSpaceItemEntityByUuid.parent_uuid;
            WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) parentDao;
            RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
            roomDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedSQLiteStatement = workSpaceItemDaoImpl.statementsVariant7;
            SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
            if (parentUuid == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, parentUuid);
            }
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                sharedSQLiteStatement.release(acquire);
            }
        }
        StringBuilder sb = new StringBuilder("restoreAndUpdateUriPath uuid:");
        StringHelpers.appendFour(sb, workSpaceItemEntityByUuid.item_uuid, ";uri:", uri, " path: ");
        Logger4.debug(TAG, sb.append(Entities2.encodePathForLog(path)).toString());
    }

    /**
     * Depth-first search, in listFiles order, for a regular file named fileName. Returns the first
     * match's canonical path. Returns "" when the argument is not a directory, nothing matches, or
     * the listing is null.
     */
    public static String findFilePath(File file, String fileName) {
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.isFile() && file2.getName().equals(fileName)) {
                        // If getCanonicalPath throws, the empty string is returned at once and the
                        // remaining entries are not searched.
                        String canonicalPath = "";
                        try {
                            canonicalPath = file2.getCanonicalPath();
                        } catch (IOException e) {
                            MiscUtils2.logIoError(e, new StringBuilder("getFilePath error,"), TAG);
                        }
                        return canonicalPath;
                    } else if (file2.isDirectory()) {
                        // An empty result from a subdirectory moves on to the next entry; a
                        // non-empty one ends the whole search.
                        String findFilePath = findFilePath(file2, fileName);
                        if (!findFilePath.isEmpty()) {
                            return findFilePath;
                        }
                    }
                }
            }
            return "";
        }
        return "";
    }
}
