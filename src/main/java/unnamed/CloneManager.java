/*
 * Restores app data cloned from another device. restoreAllData runs three steps in order.
 * preRestoreData sets an in-process flag. restoreDatabaseAndFile applies cloned settings, opens
 * the backup database chosen by LiveDataTransforms.oldPhoneVersion, makes sure a current workspace
 * exists and merges inside a local transaction. afterRestoreData deletes the clone directory,
 * clears the flag and requests a media scan. processCloneCompleted loads that version value from
 * preferences before scheduling its init task. The remaining static methods drop cloned items
 * whose note or file is gone, refresh URIs, rename attachment UUIDs, scan media and batch-insert
 * items; two of them read CloneState.workSpaceItemDao.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public abstract class CloneManager {
    private static final String TAG = "CloneManager";

    /**
     * 3,600,000 ms × 2 = 7,200,000 ms, which is two hours; processCloneCompleted compares the time
     * since the stored clone timestamp against it.
     */
    private static final long DAY_7200000_IN_MS = 3600000L * 2;

    public static long cloneTime;

    public static int cloneCount;

    /**
     * When true, needCloneNote skips resetting the note-copy preference and queuing its task.
     */
    public static boolean isNoteCloned;

    /**
     * The pending media scan count and the time it was last seen while the restore waits for the
     * scans of cloned media files.
     */
    public static int lastScanCount;

    public static long lastScanTime;

    /**
     * Handles the restore when updated is true, or when a nonzero clone timestamp is stored and at
     * least two hours have passed since it. Example: stored 1,000,000 and now 8,300,000 gives
     * 7,300,000 ≥ 7,200,000, so the timestamp and version preferences are consumed and an InitTask
     * is queued. At now 8,000,000 the gap is 7,000,000, and nothing happens unless updated is
     * true.
     */
    public static void processCloneCompleted(Context ctx, boolean updated) {
        if (ctx == null) {
            Logger4.error(TAG, "procCloneCompleted failed, content isn null.");
            return;
        }
        long timePoint = AppUtils2.getPrefLong(ctx, "collectCenter_clone", "collectCenter_last_colne_time");
        // This local shadows the static cloneTime field, which stays unchanged here.
        long cloneTime = System.currentTimeMillis() - timePoint;//发生clone到当前时间的差值
        if (updated || (timePoint != 0 && cloneTime >= DAY_7200000_IN_MS)) {
            removeClonePreference(ctx, "collectCenter_last_colne_time");
            // The version must be read before the next line removes its preference;
            // restoreDatabaseAndFile picks the backup database file from this value.
            LiveDataTransforms.oldPhoneVersion = AppUtils2.getPrefInt(ctx, "collectCenter_clone", "old_phone_ability_version");
            removeClonePreference(ctx, "old_phone_ability_version");
            Logger4.d(TAG, "Clone not Completed, handle restore; oldPhoneAbilityVersion is " + LiveDataTransforms.oldPhoneVersion);
            TaskExecutor.getInstance().execute(new InitTask(ctx, 7));
        }
    }

    /**
     * Removes one key from the "collectCenter_clone" preferences. commit writes synchronously, so
     * the key is gone once this returns. An IllegalStateException, logged as the user being
     * locked, is caught, and the key then stays.
     */
    public static void removeClonePreference(Context ctx, String shareDatakey) {
        if (ctx == null || TextUtils.isEmpty("collectCenter_clone") || TextUtils.isEmpty(shareDatakey)) {
            Logger4.error(TAG, "remove with invalid param");
            return;
        }
        try {
            SharedPreferences myPrefer = ctx.getSharedPreferences("collectCenter_clone", Context.MODE_PRIVATE);
            myPrefer.edit().remove(shareDatakey).commit();
        } catch (IllegalStateException e) {
            DebugLog.logWarning(TAG, "User is locked by file when remove");
        }
    }

    public static void handleBackupRecoverComplete(Context context) {
    }


    /**
     * Unless notes were already cloned or this is a demo build, resets the
     * "copy_note_to_collectCenter" preference to 0 and queues BackgroundTask3 with argument 2.
     */
    static void needCloneNote(Context context) {
        if (!isNoteCloned && !CommonUtilMethod.isDemoVersion()) {
            AppUtils2.putPrefInt(context, "collectcenter", "copy_note_to_collectCenter", 0);
            TaskExecutor.getInstance().execute(new BackgroundTask3(2));
        }
    }

    /**
     * Same pattern as needCloneNote for the "move_file_to_mydocuments" preference, with argument 1
     * and without the isNoteCloned check.
     */
    static void needMoveItemToPublicArea(Context context) {
        if (!CommonUtilMethod.isDemoVersion()) {
            AppUtils2.putPrefInt(context, "collectcenter", "move_file_to_mydocuments", 0);
            TaskExecutor.getInstance().execute(new BackgroundTask3(1));
        }
    }


    /**
     * The flag set here stays true until afterRestoreData removes it, so a restore that throws
     * before that point leaves it set.
     */
    public static void preRestoreData(Context context) {
        if (context == null) {
            Logger4.d(TAG, "preRestoreData: context is null");
            return;
        }
        Logger4.d(TAG, "preRestoreData: start restoreData");
        AppUtils2.putPrefBoolean(context, "collectCenter_clone", "collectCenter_clone_in_process", true);
    }

    public static void restoreAllData(Context context) {
        runRestoreSequence(context);
    }

    /**
     * The three steps run in this order on the calling thread. afterRestoreData also runs when
     * restoreDatabaseAndFile returns early, so the clone directory and the in-process flag are
     * cleared even when nothing was merged.
     */
    private static void runRestoreSequence(Context context) {
        preRestoreData(context);
        restoreDatabaseAndFile(context);
        afterRestoreData(context);
    }

    /**
     * Deletes the whole clone directory, including the backup database that was read, so it must
     * run after restoreDatabaseAndFile.
     */
    public static void afterRestoreData(Context context) {
        String backupDir = CommonUtils.getCloneDirectory(context);
        deleteFiles(backupDir);

        removeClonePreference(context, "collectCenter_clone_in_process");

        // The .nomedia marker is deleted before scanning because the Android media scanner skips
        // directories that contain one.
        String outPath = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/cache/data/local/globalComment/.nomedia";
        deleteFiles(outPath);
        String includeDir = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/cache/data/local";
        String[] scanFile = {includeDir, Environment.getExternalStorageDirectory().getPath() + File.separator + "/.com.hihonor.collectcenter/cache/data/local/videoExcerpt/"};
        // Scans the local cache folder under Downloads and the videoExcerpt folder under the
        // storage root, with no MIME types and no completion callback.
        MediaScannerConnection.scanFile(context, scanFile, null, null);
    }

    /**
     * DbTraceHelper starts before the null check, so tracing starts even when the context is null.
     */
    public static void restoreDatabaseAndFile(Context context) {
        DbTraceHelper.INSTANCE.start();
        if (context == null) {
            Logger4.d(TAG, "restoreDatabase: context is null");
            return;
        }
        Logger4.d(TAG, "restoreDatabase start");

        // Settings are applied before any database check, so they stay applied even when the
        // backup database is missing or the version is unsupported.
        cloneSettingsSwitch(context);

        String appBackupDatabase;
        int collectVersion = LiveDataTransforms.oldPhoneVersion;
        // Version 1 reads <clone dir>/databases/collection.db and version 2 reads <clone
        // dir>/databases/collection_bak.db. Any other value stops the restore here.
        if (collectVersion == 1) {
            appBackupDatabase = CommonUtils.getCloneDirectory(context) + File.separator + "databases" + File.separator
                    + "collection.db";
        } else if (collectVersion == 2) {
            appBackupDatabase = CommonUtils.getCloneDirectory(context) + File.separator + "databases" + File.separator
                    + "collection_bak.db";
        } else {
            Logger4.d(TAG, "restoreDatabaseAndFile: getNewPhoneAbilityVersion not support");
            return;
        }
        if (!new File(appBackupDatabase).exists()) {
            Logger4.d(TAG, "restoreDatabase failed, db file is null");
            return;
        }

        // CommonUtils.ready is set before the merge and reset only on the missing-workspace path
        // below; after a successful merge it stays true.
        CommonUtils.ready = true;
        AppDatabase appDataBase = AppDatabase.getAppDatabase(context, appBackupDatabase);
        // updateUriOrPath and updateCloneAttachments read CloneState.workSpaceItemDao, so it must be
        // set before the merge transaction runs.
        CloneState.workSpaceItemDao = AppDatabase.getInstance(context).getWorkSpaceItemDao();
        // Both the local and the backup database are asked for their current workspace; the local
        // one is used when present.
        WorkSpaceEntity currentSpaceWorkSpace = ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).workSpaceDao()).getCurrentWorkSpace();
        WorkSpaceEntity currentCloneWorkSpace = ((WorkSpaceDao_Impl) appDataBase.workSpaceDao()).getCurrentWorkSpace();
        if (currentSpaceWorkSpace == null && currentCloneWorkSpace == null) {
            CommonUtils.ready = false;
            Logger4.d(TAG, "restoreDatabase failed, currentWs and currentCloneWs are null");
            return;
        }
        WorkSpaceEntity workSpace = currentSpaceWorkSpace != null ? currentSpaceWorkSpace : currentCloneWorkSpace;
        // When the device has no current workspace, the cloned one is inserted into the local
        // database before the merge that receives it.
        if (currentSpaceWorkSpace == null) {
            ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12()).insert(workSpace);
        }
        Logger4.d(TAG, "appBackupDatabase path" + appBackupDatabase);
        Logger4.d(TAG, "restoreDatabase: create Database");
        // runInTransaction runs the merge task synchronously inside one transaction of the local
        // database, so its writes commit or roll back together. The task receives the opened
        // backup database and the chosen workspace.
        AppDatabase.getInstance(context).runInTransaction(new BackgroundTask6(appDataBase, context, workSpace, 5));
        // The maintenance task is queued only on devices that support smart sets, and only after
        // the merge has returned.
        if (CollectionContract.isSupportSmartSet()) {
            TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(6));
        }
        Logger4.d(TAG, "restoreDatabaseAndFile: clone finish");
    }

    /**
     * CloneState.extraData holds "key:value" pairs separated by commas. Entries that do not
     * split into exactly two parts are skipped. For example,
     * "collect_sync_data:1,collect_center_clip_board_count:3" writes 1 and 3.
     */
    private static void cloneSettingsSwitch(Context context) {
        Logger4.d(TAG, "cloneSettingsSwitch");
        if (TextUtils.isEmpty(CloneState.extraData)) {
            Logger4.info(TAG, "mSettingsStr is null");
            return;
        }
        List<String> settingKeyAndValue = Arrays.asList(CloneState.extraData.split(","));
        if (settingKeyAndValue.size() == 0) {
            Logger4.info(TAG, "cloneSettingsSwitch: settingKeyAndValue size is 0");
            return;
        }
        for (String prefKeyValueStr : settingKeyAndValue) {
            String[] keyAndValue = prefKeyValueStr.split(":");
            // split drops trailing empty strings, so "key:" yields one part and "a:b:c" yields
            // three; both entries are skipped.
            if (keyAndValue.length != 2) {
                Logger4.info(TAG, "keyAndValue is error");
                continue;
            }
            String prefKey = keyAndValue[0];
            String prefValue = keyAndValue[1];
            Logger4.d(TAG, "prefKey:" + prefKey + ";prefValue:" + prefValue);
            // This is the fallback used when the value does not parse: 1 for most keys and 2 for
            // the clip board count. For example, "collect_center_clip_board_count:x" writes 2 and
            // "collect_sync_data:x" writes 1.
            int settingsValue = 1;
            if ("collect_center_clip_board_count".equals(prefKey)) {
                settingsValue = 2;
            }
            try {
                settingsValue = Integer.parseInt(prefValue);
            } catch (NumberFormatException e) {
                Logger4.error(TAG, "cloneSettingsSwitch:Integer.parseInt has NumberFormatException");
            }
            // The follow-up work below runs only when the settings write reports success.
            boolean isHasSet = SettingsWrapper.putInt(context.getContentResolver(), prefKey, settingsValue);
            MiscUtils2.logBooleanValue("isHasSet", TAG, isHasSet);
            if (isHasSet && "collect_center_clip_board_count".equals(prefKey)) {
                ClipBoardDataHelper.updateClipBoardFolderCount(context);
                ClipBoardDataHelper.checkOverMaxSize(context);
            }
            // The sync flag is pushed into FeatureConfigSetting, and a TaskRunnable4 is queued
            // with the same value.
            if (isHasSet && prefKey.equals("collect_sync_data")) {
                FeatureConfigSetting.setSyncDataEnable(settingsValue);
                TaskExecutor.getInstance().execute(new TaskRunnable4(settingsValue, 0, context));
            }

        }

    }

    public static void updateSyncDataStatus(Context context) {
        initAndSyncWorkSpace(context);
    }

    /**
     * init is called before syncWorkSpace.
     */
    private static void initAndSyncWorkSpace(Context context) {
        DistributedFilesManager manager = DistributedFilesManager.getInstance(context);
        manager.init();
        DistributedFilesManager.getInstance(context).syncWorkSpace();
    }

    public static void clearSyncDataItems(AppDatabase database) {
        clearAllItems(database);
    }

    private static void clearAllItems(AppDatabase database) {
        // Calls deleteAll on the item DAO of the given database; no filter is applied here.
        WorkspaceItemUpdater workSpaceItemDao = database.getWorkSpaceItemDao();
        ((WorkSpaceItemDaoImpl) workSpaceItemDao).deleteAll();
    }

    /**
     * Walks the cloned items and removes from the local database any item whose note or file is
     * missing, lowering the parent folder count by 1 each time. Null entries are skipped, and a
     * null context or an empty list returns at once.
     */
    public static void checkDistributeDataUri(Context context, ArrayList<WorkSpaceItemEntity> cloneItemData) {
        if (context == null || cloneItemData.size() == 0) {
            Logger4.d(TAG, "restoreDatabase: changeCloneDistributeDataUri: parameter is null");
            return;
        }
        for (int i = 0; i < cloneItemData.size(); i++) {
            WorkSpaceItemEntity collectItems = cloneItemData.get(i);
            if (null == collectItems) {
                continue;
            }
            int itemType = collectItems.item_type;
            // Types 5 and 10 are handled as notes. When notes can be saved in the app and the item
            // has has_note == 1, it is kept without a check; otherwise it is deleted if no note
            // with its note_uuid exists.
            if (itemType ==  5|| itemType == 10) {//笔记
                if (CollectionUtils.isSupportToSaveInCollectCenter(context) && collectItems.has_note == 1) {
                    Logger4.d(TAG, "changeCloneDistributeDataUri no need check note exist.");
                } else if (!AppUtils4.isNoteExist(context, collectItems.note_uuid)) {
                    Logger4.d(TAG, "changeCloneDistributeDataUri isNoteExist= false");
                    WorkspaceItemUpdater itemUpdater = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao();
                    ((WorkSpaceItemDaoImpl) itemUpdater).deleteByUuid(collectItems.item_uuid);
                    AppUtils4.decreaseFolderCount(1, collectItems.parent_uuid);
                }
            } else if (!TextUtils.isEmpty(collectItems.path) && collectItems.uri == null) {
                // Items with a path but no URI are deleted when the file at that path is gone.
                if (!new File(collectItems.path).exists()) {
                    WorkspaceItemUpdater itemUpdater = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao();
                    ((WorkSpaceItemDaoImpl) itemUpdater).deleteByUuid(collectItems.item_uuid);
                    AppUtils4.decreaseFolderCount(1, collectItems.parent_uuid);
                }
            } else if (!TextUtils.isEmpty(collectItems.path) && collectItems.uri != null
                    && collectItems.uri.contains("content://com.hihonor.collectcenter.distributedfileprovider/")) {
                // Items whose URI points at the distributed file provider are deleted when the
                // file is gone; otherwise they get a freshly computed URI. Items matching none of
                // these branches, such as ones with an empty path, are left unchanged.
                WorkspaceItemUpdater itemUpdater = AppDatabase.getInstance(context).getWorkSpaceItemDao();
                if (!new File(collectItems.path).exists()) {
                    Logger4.error("changeCloneDistributeDataUri", "file.is not exist");
                    ((WorkSpaceItemDaoImpl) itemUpdater).deleteByUuid(collectItems.item_uuid);

                    String parentUuid = collectItems.parent_uuid;
                    // In this branch the parent count is lowered only when a parent UUID is
                    // present.
                    if (!TextUtils.isEmpty(parentUuid)) {
                        AppUtils4.decreaseFolderCount(1, parentUuid);
                    }

                } else {
                    updateUriOrPath(collectItems);
                }
            }
        }
    }

    /**
     * The new URI is stored on the entity and written through CloneState.workSpaceItemDao together
     * with the item's path.
     */
    private static void updateUriOrPath(WorkSpaceItemEntity collectItems) {
        String newUri = DistributedFilesManagerUtils.getItemUri(collectItems);
        collectItems.uri = newUri;
        CloneState.workSpaceItemDao.updateUri(collectItems.uri, collectItems.path);
    }

    /**
     * Increments the shared CommonUtils.state counter under the CloneState class lock and rewrites
     * the path to the device's documents root name. It then starts an asynchronous media scan
     * whose MediaScanCallback receives the item and the updateEntities list.
     */
    public static void scanCloneMediaFile(Context context, WorkSpaceItemEntity collectItems, ArrayList<WorkSpaceItemEntity> updateEntities) {
        synchronized (CloneState.class) {
            CommonUtils.state++;
        }
        String newPath = collectItems.path;
        if (!TextUtils.isEmpty(newPath)) {
            String rootName = FileUtils3.getMyDocumentsRootName();
            // Example: with root name "/ MyDocuments", ".../ 我的文件/a.jpg" becomes ".../
            // MyDocuments/a.jpg", and the second check then leaves it unchanged because the root
            // already matches.
            if (newPath.contains("/ 我的文件") && !rootName.equals("/ 我的文件")) {
                newPath = newPath.replace("/ 我的文件", "/ MyDocuments");
            }
            if (newPath.contains("/ MyDocuments") && !rootName.equals("/ MyDocuments")) {
                newPath = newPath.replace("/ MyDocuments", "/ 我的文件");
            }
        }
        // The possibly rewritten path is written back to the entity before the scan starts.
        collectItems.path = newPath;
        MediaScannerConnection.scanFile(context, new String[]{newPath}, null, new MediaScanCallback(collectItems, updateEntities, 0));
    }

    /**
     * Gives each non-null attachment a fresh UUID and rewrites the stored references to the old
     * one: fileName, displayName, contentUri, the parent item's text and the attachment row. It
     * then moves the cloned video excerpt file. Null entries are skipped.
     */
    public static void updateCloneAttachments(AttachmentDaoImpl attachDao, ArrayList<EntityAttach> cloneAttachList) {
        for (int i = 0; i < cloneAttachList.size(); i++) {
            if (cloneAttachList.get(i) != null) {
                EntityAttach cloneAttachItem = cloneAttachList.get(i);
                String newUuid = AppUtils4.randomUuid().replace("-", "$");
                String oldUuid = cloneAttachItem.uuid;
                String oldFileName = cloneAttachItem.fileName;
                Logger4.d(TAG, "oldUuid.replace is " + oldUuid.replace("$", "%24") + ",newUuid.replace is "
                        + newUuid.replace("$", "%24"));
                if (cloneAttachItem.fileName != null) {
                    cloneAttachItem.fileName = cloneAttachItem.fileName.replace(oldUuid, newUuid);
                }
                if (cloneAttachItem.contentUri != null) {
                    // In URIs "$" appears percent-encoded as "%24", so an old UUID "ab$cd" is
                    // searched in contentUri as "ab%24cd".
                    cloneAttachItem.contentUri = cloneAttachItem.contentUri.replace(oldUuid.replace("$", "%24"),
                            newUuid.replace("$", "%24"));
                }
                if (cloneAttachItem.displayName != null) {
                    cloneAttachItem.displayName = cloneAttachItem.displayName.replace(oldUuid, newUuid);
                }
                StringBuilder builder = new StringBuilder();
                builder.append("oldUuid is " + oldUuid + "new uuid is " + newUuid + "attachEntity.fileName is " + cloneAttachItem.fileName);
                builder.append(",attachEntity.contentUri is");
                MiscUtils2.logBuilderMessage(cloneAttachItem.contentUri, TAG, builder);

                // The parent item is read through CloneState.workSpaceItemDao, which
                // restoreDatabaseAndFile sets. When no parent is found, the text rewrite is
                // skipped.
                WorkspaceItemUpdater itemDao = CloneState.workSpaceItemDao;
                WorkSpaceItemEntity itemEntity = itemDao.findByUuid(cloneAttachItem.parentUuid);
                if (itemEntity != null) {
                    itemEntity.text = itemEntity.text.replace(oldUuid, newUuid);
                    itemDao.update(itemEntity);
                }

                attachDao.updateAttach(cloneAttachItem);
                // By this point contentUri already holds the new UUID, so this variable carries
                // the rewritten URI.
                String oldContentUri = cloneAttachItem.contentUri;
                attachDao.updateContentUri(newUuid, oldContentUri);

                // The old file lives under the folder named by CloneState.uuidParentMap for the
                // parent, with its old file name. It is moved into a folder named by the parent
                // UUID with the new file name. If the old file is missing, only the move is
                // skipped; the database changes above remain.
                String oldVideoExcerptPath = Environment.getExternalStorageDirectory() + File.separator + ".com.hihonor.collectcenter/cache/data/local/videoExcerpt" + File.separator + CloneState.uuidParentMap.get(cloneAttachItem.parentUuid) + File.separator + oldFileName;
                File oldVideoExcerptFile = new File(oldVideoExcerptPath);
                if (!oldVideoExcerptFile.exists()) {
                    Logger4.d(TAG, "oldVideoExcerptFile is not exist");
                    continue;
                }
                String newVideoExcerpt = Environment.getExternalStorageDirectory() + File.separator + ".com.hihonor.collectcenter/cache/data/local/videoExcerpt" + File.separator + cloneAttachItem.parentUuid;
                File video = new File(newVideoExcerpt);
                // The target folder is created first so that renameTo has a parent directory.
                // renameTo's result is only logged, and a failed move is not retried.
                if (!video.exists()) {
                    video.mkdirs();
                }
                newVideoExcerpt += File.separator + cloneAttachItem.fileName;
                boolean isRename = oldVideoExcerptFile.renameTo(new File(newVideoExcerpt));
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("oldVideoExcerptPath is ");
                logBuilder.append(oldVideoExcerptPath);
                logBuilder.append(";newVideoExcerpt is ");
                logBuilder.append(newVideoExcerpt);
                logBuilder.append(";renameTo is");
                CollectPreferenceLogger.logValue(TAG, logBuilder, isRename);
            }
        }
    }

    /**
     * Items with a URI are restored through CloneState.restoreItem and inserted in batches. Items
     * without one are deleted locally by path, and their parent folder count is lowered by 1. The
     * kept items are then filtered and handed to a background task.
     */
    public static void updateEntityOfCloneMediaData(Context context, WorkspaceItemUpdater itemUpdater, ArrayList<WorkSpaceItemEntity> cloneItems) {
        ArrayList<WorkSpaceItemEntity> updateEntities = new ArrayList<>();
        if (cloneItems.size() > 0) {
            ArrayList<WorkSpaceItemEntity> batch = new ArrayList<>();
            for (WorkSpaceItemEntity collectItems : cloneItems) {
                StringBuilder builder = new StringBuilder();
                builder.append("updateEntityOfCloneMediaData : ");
                MiscUtils2.logBuilderMessage(collectItems.uri, TAG, builder);
                if (collectItems.uri != null) {
                    updateEntities.add(collectItems);
                    CloneState.restoreItem(context, collectItems);
                    batch.add(collectItems);
                    // A batch is flushed once it exceeds 20 items, so 50 items with URIs are
                    // inserted as 21, 21 and a final 8.
                    if (batch.size() > 20) {
                        WorkSpaceItemRepository.insertItems(batch);
                        batch.clear();
                    }
                    continue;
                }
                Logger4.d(TAG, "MediaData not exist, delete it");
                itemUpdater.deleteByUrl(collectItems.path);
                String parentUuid = collectItems.parent_uuid;
                if (!parentUuid.isEmpty()) {
                    AppUtils4.decreaseFolderCount(1, parentUuid);
                }
            }
            if (!batch.isEmpty()) {
                WorkSpaceItemRepository.insertItems(batch);
            }
            if (updateEntities.size() > 0) {
                ArrayList<WorkSpaceItemEntity> filteredItems = new ArrayList<>();

                // Items with an empty path, or with a path under the cache root or either excluded
                // directory, are left out of the list handed on.
                for (WorkSpaceItemEntity item : updateEntities) {
                    if (TextUtils.isEmpty(item.path)) {
                        continue;
                    }
                    String cacheRootPath = FileUtils3.getCacheRootPath();
                    if ((!TextUtils.isEmpty(cacheRootPath) && item.path.contains(cacheRootPath))
                            || item.path.contains(DirPathConstants.excludedDirOne) ||
                            item.path.contains(DirPathConstants.excludedDirTwo)) {
                        continue;
                    }

                    filteredItems.add(item);
                }
                // The task is queued even if every item was filtered out, as long as at least one
                // item had a URI. The "recopy_to_collectCenter" preference is then reset to 0.
                TaskExecutor.getInstance().execute(new BackgroundTask(1, filteredItems));
                AppUtils2.putPrefInt(context, "collectcenter", "recopy_to_collectCenter", 0);
            }
        }
    }

    /**
     * Creates the directory and any missing parents. An empty path or an existing directory only
     * logs, and the mkdirs result is ignored.
     */
    public static void makeDirs(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            Logger4.error(TAG, "make dir with invalid file path.");
        } else {
            File file = new File(dirPath);
            if (file.exists()) {
                Logger4.info(TAG, "make dir already exist.");
            } else {
                Logger4.d(TAG, "mkDirs: " + dirPath);
                file.mkdirs();
            }
        }
    }

    /**
     * Deletes a single file, or a directory with everything under it; a missing or empty path only
     * logs.
     */
    public static void deleteFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger4.error(TAG, "delete files fail, path param invalid.");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                Logger4.error(TAG, "delete files fail, file doesn't exist.");
            } else {
                if (file.isFile()) {
                    file.delete();
                } else {
                    try {
                        // Files.walk includes the start directory itself. Sorting paths in reverse
                        // order puts each entry's children before it, so files are deleted before
                        // their folders. Failed deletes are ignored, and I/O errors stop the walk
                        // and are logged.
                        Files.walk(file.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                    } catch (IOException e) {
                        Logger4.error(TAG, "exception while delete files, io exception.");
                    } catch (UncheckedIOException e) {
                        Logger4.error(TAG, "exception while delete files, file not found.");
                    }
                }
            }
        }
    }

}
