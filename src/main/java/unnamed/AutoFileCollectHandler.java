/*
 * Keeps the local records of automatically collected files in step with the file rows published by
 * a file-info content provider. checkAutoFileChange reads the local items under parent "1" and the
 * valid provider rows, both keyed by uuid. It then deletes, inserts and updates items and calls
 * checkFileCollectFolder so that folder item "1" matches the item count.
 * assembleWorkSpaceItemEntity turns one provider row into a new item, and insertCollectEntities
 * writes new items, their set mappings and the folder in one transaction. The singleton owns a
 * handler thread, and handleCheckAutoFileChange posts a message carrying the context to that
 * thread's handler.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoFileCollectHandler {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile AutoFileCollectHandler instance;
    public boolean pending = false;
    public final MainThreadHandler handler;
    public AutoCollectObserver fileObserver;

    public AutoFileCollectHandler() {
        // The handler is built on this thread's looper, so messages sent through
        // handleCheckAutoFileChange are handled off the caller's thread.
        HandlerThread thread = GlLogger.newHandlerThread("anto_collect_change");
        this.handler =
            new MainThreadHandler(
                thread.getLooper(),
                2
            );
        // In a fresh constructor the field is still null, so each new instance creates and
        // registers exactly one observer.
        if (this.fileObserver == null) {
            this.fileObserver = new AutoCollectObserver(
                null
            );
            AutoCollectObserver.register(this.fileObserver);
        }
    }

    /**
     * saveCollectItem and saveCollectItemCopy both end in the same WorkSpaceItemRepository.insertItem
     * call.
     */
    public static void saveCollectItem(final WorkSpaceItemEntity item) {
        persistItem(item);
    }

    public static void saveCollectItemCopy(final WorkSpaceItemEntity item) {
        persistItemCopy(item);
    }

    /**
     * Returns null when fileInfo is null or when a path accepted by isInAndroidData yields no
     * share uri; both callers skip null results. Fields are copied as they stand: item_uuid from
     * fileInfo.fileName (the provider's _uuid), name and type from fileInfo.fileSha256 (the
     * fileName column), and path from fileInfo.modifyTime (the filePath column). Parent "1" places
     * the item in the collect folder.
     */
    public static WorkSpaceItemEntity assembleWorkSpaceItemEntity(
        FileInfo fileInfo
    ) {
        if (fileInfo == null) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "assembleWorkSpaceItemEntity error, fileInfo is null");
            return null;
        }
        WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
        entity.item_uuid = fileInfo.fileName;
        entity.parent_uuid = "1";
        String mimeType = MimeTypeUtils.getMimeTypeByFilePath(fileInfo.fileSha256);
        entity.item_type = MimeTypeUtils.getMediaType(
            mimeType,
            fileInfo.fileSha256);
        // Only media type 1 gets a sub type, looked up by getDocumentType from the same name.
        if (entity.item_type == 1) {
            entity.sub_item_type =
                MimeTypeUtils.getDocumentType(fileInfo.fileSha256);
        }
        entity.item_name = fileInfo.fileSha256;
        entity.path = fileInfo.modifyTime;
        // Paths accepted by isInAndroidData get their uri from a share call on a one-element list,
        // and all other paths get it from DistributedFilesManagerUtils.
        if (ExportUtils.isInAndroidData(entity.path)) {
            Uri uri;
            ArrayList<String> filePathList = new ArrayList<>();
            filePathList.add(entity.path);
            uri = ExportUtils.handleAndroidDataShare(
                CollectCenterApplication.baseInstance,
                1,
                filePathList
            );
            if (uri == null) {
                Logger4.error(
                    "AutoCollectChangeHandler",
                    "assembleWorkSpaceItemEntity error, handleAndroidDataShare uri is null");
                return null;
            }
            entity.uri = uri.toString();
        } else {
            entity.uri = DistributedFilesManagerUtils.getItemUri(entity);
        }
        entity.from_type = 4;
        entity.from_pkg = fileInfo.packageName;
        String fromAppName;
        fromAppName = CommonUtilMethod.getAppNameByPackage(entity.from_pkg);
        JSONObject fromDesc = new JSONObject();
        try {
            // If fromAppName is null, JSONObject.put removes the key instead of throwing, so
            // from_desc becomes "{}".
            fromDesc.put("from_app_name", fromAppName);
        } catch (JSONException e) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "assembleWorkSpaceItemEntity JSONObject error");
        }
        entity.from_desc = fromDesc.toString();
        // The hashcode is computed after path, uri and the from fields are set, and before the
        // thumbnail is attached.
        entity.hashcode = MiscUtils2.serializeEntity(entity,
            new CollectItemHelper(entity.item_type, 3));
        entity.setSourceThumbnail(CommonUtilMethod.getAppIconBitmapByPackage(
            fileInfo.packageName));
        return entity;
    }

    /**
     * A null context only logs. Otherwise the method compares the local items with the provider
     * rows. A uuid found only locally is deleted, a uuid found only in the provider is inserted,
     * and a uuid found in both is updated when its path differs. The folder item is refreshed
     * after each of these branches.
     */
    static void checkAutoFileChange(Context context) {
        if (context == null) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "checkAutoFileChange param error");
            return;
        }
        // Holds local items keyed by item_uuid, limited to parent "1" and to items with an empty
        // device_udid.
        Map<String, WorkSpaceItemEntity> autoFileCollectEntityMap =
            new HashMap<>();
        List workSpaceItemEntityList = null;
        // On SQLiteException the list stays null and the map stays empty, so the code below treats
        // every valid provider row as new and inserts it.
        try {
            workSpaceItemEntityList =
                ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(
                    context.getApplicationContext()).getWorkSpaceItemDao()).queryItemsByParents(
                    java.util.Collections.singletonList("1"));
        } catch (SQLiteException e) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "queryLocalAutoFileCollectEntity throws SQLiteException");
        }
        if (workSpaceItemEntityList != null && !workSpaceItemEntityList.isEmpty()) {
            Iterator iterator = workSpaceItemEntityList.iterator();
            while (iterator.hasNext()) {
                WorkSpaceItemEntity entity = (WorkSpaceItemEntity) iterator.next();
                // Items that carry a device_udid are left out, so they are never deleted or
                // updated by this check.
                if (!TextUtils.isEmpty(entity.device_udid)) {
                    continue;
                }
                autoFileCollectEntityMap.put(entity.item_uuid, entity);
            }
        }

        Map<String, FileInfo> autoFileCollectList = new HashMap<>();
        FileInfo fileInfo;
        String Uuid;
        Cursor cursor = null;
        // The same table is read here and written back by markFileAsDeleted.
        Uri uri = Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider/table_file_info");
        // Any exception while reading ends the scan early, and the check returns without comparing
        // or writing anything. The cursor is closed in finally either way.
        try {
            cursor =
                context.getContentResolver().query(
                    uri,
                    null,
                    null, null, null);
            // A null or empty cursor leaves autoFileCollectList empty, which leads to the
            // delete-all or the early-return branch below.
            if (cursor != null && cursor.getCount() != 0) {
                int index_Uuid = cursor.getColumnIndex(
                        "_uuid"
                );
                int index_type = cursor.getColumnIndex(
                        "type"
                );
                int index_fileName = cursor.getColumnIndex(
                        "fileName"
                );
                int index_filePath = cursor.getColumnIndex(
                        "filePath"
                );
                int index_packageName = cursor.getColumnIndex(
                        "packageName"
                );
                int index_fileStatus = cursor.getColumnIndex(
                        "fileStatus"
                );
                int fileStatus;
                String filePath;
                int index_modifyFilePath = cursor.getColumnIndex(
                        "modifyFilePath"
                );
                while (cursor.moveToNext()) {
                    fileStatus = cursor.getInt(index_fileStatus);
                    // status 3: the file is already marked as deleted
                    if (fileStatus == 3) {
                        continue;
                    }
                    String modifyFilePath =
                        cursor.getString(index_modifyFilePath);
                    filePath = cursor.getString(index_filePath);
                    // Rows that fail isFileValid are set to status 3 in the provider, so later
                    // scans skip them at the status check above.
                    if (isFileValid(context, modifyFilePath, filePath,
                        fileStatus)) {
                        fileInfo = new FileInfo();
                        fileInfo.fileStatus = fileStatus;
                        // The provider's fileName column goes into fileSha256, filePath into
                        // modifyTime and _uuid into fileName, and _uuid is also the map key
                        // matched against local item_uuid.
                        fileInfo.fileSha256 =
                            cursor.getString(index_fileName);
                        fileInfo.modifyTime =
                            cursor.getString(index_filePath);
                        fileInfo.modifyFilePath = cursor.getString(
                            index_modifyFilePath);
                        fileInfo.packageName =
                            cursor.getString(index_packageName);
                        // the type column is only parsed, its value is not kept
                        Integer.valueOf(cursor.getString(index_type));
                        // A type value that Integer.valueOf cannot parse throws, and the generic
                        // catch then returns before any comparison or write.
                        Uuid = cursor.getString(index_Uuid);
                        fileInfo.fileName = Uuid;
                        fileInfo.fileStatus = fileStatus;
                        // If two rows share a _uuid, the later row replaces the earlier one in the
                        // map.
                        autoFileCollectList.put(Uuid, fileInfo);
                    } else {
                        // The provider update runs while the cursor is still open, and a
                        // SecurityException it throws ends the scan through the catch below.
                        markFileAsDeleted(
                            context,
                            uri, cursor.getString(index_Uuid)
                        );
                    }
                }
            }
        } catch (SQLiteException e) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "getAutoBookMarkList throws SQLiteException");
            return;
        } catch (SecurityException e2) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "getAutoBookMarkList No permission to query!");
            return;
        } catch (Exception e3) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "getAutoBookMarkList error.");
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With nothing on either side, the folder is not checked either.
        if (autoFileCollectEntityMap.isEmpty() && autoFileCollectList.isEmpty()) {
            Logger4.error(
                "AutoCollectChangeHandler",
                "no need check, no valid data");
            return;
        }
        ArrayList<String> deleteUuidList = new ArrayList<>();
        ArrayList<WorkSpaceItemEntity> insertEntityList = new ArrayList<>();
        ArrayList<WorkSpaceItemEntity> updateEntityList = new ArrayList<>();
        // Example: local {A, B} and provider {B, C}, where B's filePath differs from its stored
        // path, lead to deleting A, inserting C and updating B's path and uri.
        if (autoFileCollectEntityMap.isEmpty()) { // no file local collected
            WorkSpaceItemEntity fentity;
            for (Map.Entry<String, FileInfo> entry :
                autoFileCollectList.entrySet()) {
                fentity = assembleWorkSpaceItemEntity(entry.getValue());
                if (fentity == null) {
                    continue;
                }
                insertEntityList.add(fentity);
            }
            insertCollectEntities(context, insertEntityList);
            checkFileCollectFolder(context);
        } else if (autoFileCollectList.isEmpty()) { // no actual files
            // The map is non-empty in this branch, so every locally stored auto item is deleted.
            deleteUuidList.addAll(autoFileCollectEntityMap.keySet());
            if (deleteUuidList.isEmpty()) {
                Logger4.info(
                    "AutoCollectChangeHandler",
                    "deleteUuidList is empty");
            } else {
                ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getWorkSpaceItemDao()).deleteByUuids(
                    deleteUuidList);
            }
            checkFileCollectFolder(context);
        } else {
            for (Map.Entry<String, WorkSpaceItemEntity> localEntry : autoFileCollectEntityMap.entrySet()) {
                if (!autoFileCollectList.containsKey(localEntry.getKey())) {
                    deleteUuidList.add(
                        localEntry.getKey()
                    );
                } else {
                    FileInfo actualFile = autoFileCollectList.get(
                        localEntry.getKey()
                    );
                    WorkSpaceItemEntity localEntity = localEntry.getValue();
                    if (actualFile != null && localEntity != null) {
                        // Only the path is compared, so other column changes in the provider leave
                        // the local item untouched.
                        if (TextUtils.equals(localEntity.path, actualFile.modifyTime)) {
                            continue;
                        }
                        localEntity.path = actualFile.modifyTime;
                        // The uri is rebuilt from the new path through
                        // DistributedFilesManagerUtils only.
                        localEntity.uri = DistributedFilesManagerUtils.getItemUri(localEntity);
                        updateEntityList.add(
                            localEntity);
                    } else {
                        Logger4.error(
                            "AutoCollectChangeHandler",
                            "entity is null, ignore");
                    }
                }
            }
            // Provider uuids with no local item become new entities, and rows that cannot be
            // assembled are dropped.
            for (Map.Entry<String, FileInfo> entry3 : autoFileCollectList.entrySet()) {
                if (autoFileCollectEntityMap.containsKey(
                    entry3.getKey())) {
                    continue;
                }
                WorkSpaceItemEntity entity = assembleWorkSpaceItemEntity(entry3.getValue());
                if (entity != null) {
                    insertEntityList.add(entity);
                }
            }
            // Deletes run before inserts and updates, and checkFileCollectFolder runs last so that
            // it counts the final set of items.
            if (deleteUuidList.isEmpty()) {
                Logger4.info(
                    "AutoCollectChangeHandler",
                    "deleteUuidList is empty");
            } else {
                ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getWorkSpaceItemDao()).deleteByUuids(
                    deleteUuidList);
            }
            insertCollectEntities(context, insertEntityList);
            if (updateEntityList.isEmpty()) {
                Logger4.info(
                    "AutoCollectChangeHandler",
                    "updateEntityList is empty");
            } else {
                Logger4.info(
                    "AutoCollectChangeHandler",
                    "update count:" + updateEntityList.size());
                WorkSpaceItemRepository.updateItems(
                    updateEntityList);
            }
            checkFileCollectFolder(context);
        }
    }

    /**
     * Counts the distinct uuids under parent "1", including items with a device_udid, and makes
     * folder "1" match that count. With no folder and a count above zero, it ensures a current
     * workspace and inserts a new folder through WorkSpaceTask mode 1. With an existing folder, a
     * count of zero marks it deleted, while any other count revives it with the new count and
     * name, and the folder is saved through mode 2. With no folder and a count of zero, it only
     * logs. The query is not wrapped, so a SQLiteException reaches the caller.
     */
    public static void checkFileCollectFolder(Context context) {
        Map<String, WorkSpaceItemEntity> deleteAutoFileCollectMap = new HashMap<>();
        List autoFileCollectEntityList = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(
            context.getApplicationContext()).getWorkSpaceItemDao()).queryItemsByParents(
                java.util.Collections.singletonList("1"));
        if (!autoFileCollectEntityList.isEmpty()) {
            Iterator iterator = autoFileCollectEntityList.iterator();
            while (iterator.hasNext()) {
                WorkSpaceItemEntity entity = (WorkSpaceItemEntity) iterator.next();
                deleteAutoFileCollectMap.put(entity.item_uuid, entity);
            }
        }
        // deleteCount holds the number of distinct item uuids found under parent "1".
        int deleteCount = deleteAutoFileCollectMap.size();
        final WorkSpaceItemEntity fileCollectFolder =
            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getWorkSpaceItemDao()).findByUuid("1");
        if (fileCollectFolder == null) {
            Logger4.error("AutoCollectChangeHandler", "fileCollectFolder is null");
            if (deleteCount > 0) {
                // When no current workspace exists, one is inserted with is_current 1, and its
                // pws_uuid is then copied into the new folder.
                WorkSpaceEntity workSpaceEntity =
                    ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getWorkSpaceDao()).getCurrentWorkSpace();
                if (workSpaceEntity == null) {
                    workSpaceEntity = new WorkSpaceEntity();
                    workSpaceEntity.is_current = 1;
                    long result = ((WorkSpaceDao_Impl) AppDatabase.getInstance(
                        context).getWorkSpaceDao()).insert(workSpaceEntity);
                    MessageFormats.logInfoLong(result, "processIntent to Create Current WorkSpace number :", "AutoCollectChangeHandler");
                }
                WorkSpaceItemEntity folder = new WorkSpaceItemEntity();
                folder.item_uuid = "1";
                folder.item_name = context.getString(
                    StringResources2.settings_title_file_collect);
                folder.pws_uuid = workSpaceEntity.pws_uuid;
                folder.item_type = 7;
                folder.sub_item_type = 1;
                folder.folder_count = 0;
                folder.status = 2;
                folder.mPinnedTop = folder.position;
                folder.mDirty = 0;
                AppDatabase.getInstance(context).runInTransaction(
                    new WorkSpaceTask(
                        folder, 1
                   )
                );
            }
        } else {
            if (deleteCount == 0) {
                Logger4.error(
                    "AutoCollectChangeHandler",
                    "There is no auto-favorite file, delete the folder");
                fileCollectFolder.is_delete = 1;
            } else {
                fileCollectFolder.is_delete = 0;
                fileCollectFolder.folder_count = deleteCount;
                fileCollectFolder.item_name =
                    context.getString(
                        StringResources2.settings_title_file_collect);
            }
            AppDatabase.getInstance(context).runInTransaction(
                new WorkSpaceTask(
                    fileCollectFolder,
                    2
               )
            );
        }
    }

    /**
     * A status-2 row with a non-empty modifyFilePath is invalid when that file is missing. For
     * example, status 2 with a missing modify file returns false even if filePath exists.
     * Otherwise the row is valid when a path accepted by isInAndroidData yields a share uri, when
     * the path is in private data, or when the file exists.
     */
    public static boolean isFileValid(
        Context context,
        String modifyFilePath,
        String filePath,
        int fileStatus
    ) {
        File modifyFile =
            !TextUtils.isEmpty(modifyFilePath)
                ? new File(modifyFilePath)
                : null;
        // status 2: the file was modified, so the modified copy has to exist
        if (fileStatus == 2 && modifyFile != null && !modifyFile.exists()) {
            return false;
        }
        File file = new File(filePath);
        // For these paths, file existence is not checked, and a non-null share uri is enough.
        if (ExportUtils.isInAndroidData(filePath)) {
            Uri uriObj = null;
            ArrayList<String> androidDataPathList = new ArrayList<>();
            androidDataPathList.add(filePath);
            uriObj = ExportUtils.handleAndroidDataShare(
                context,
                1,
                androidDataPathList
            );
            if (uriObj == null) {
                Logger4.error("AutoCollectChangeHandler", "uri = null");
                return false;
            }
            return true;
        }
        if (ExportUtils.isInPrivateData(filePath) || file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Lazily created with double-checked locking on KeyValueSqliteHandler.class.
     */
    public static AutoFileCollectHandler getInstance() {
        if (instance == null) {
            synchronized (KeyValueSqliteHandler.class) {
                if (instance == null) {
                    instance = new AutoFileCollectHandler();
                }
            }
        }
        return instance;
    }

    /**
     * An empty list only logs. Otherwise the method ensures a current workspace, loads folder "1"
     * or builds a new one, and clears is_delete on a deleted folder. It stamps each entity with
     * the workspace's pws_uuid and builds one mapping per entity into set "1". The entities,
     * mappings and folder are then written in a single CopyTextTask transaction. The passed
     * entities are modified in place.
     */
    public static void insertCollectEntities(
        final Context context,
        final ArrayList<WorkSpaceItemEntity> insertUris
    ) {
        if (insertUris.isEmpty()) {
            Logger4.info(
                "AutoCollectChangeHandler",
                "insertUris is empty");
        } else {
            WorkSpaceEntity workSpaceEntity =
                ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getWorkSpaceDao()).getCurrentWorkSpace();
            if (workSpaceEntity == null) {
                workSpaceEntity = new WorkSpaceEntity();
                workSpaceEntity.is_current = 1;
                long result =
                    ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).getWorkSpaceDao()).insert(workSpaceEntity);
                MessageFormats.logInfoLong(result, "processIntent to Create Current WorkSpace number :", "AutoCollectChangeHandler");
            }
            final AppDatabase appDatabase =
                AppDatabase.getInstance(
                    context
                );
            WorkSpaceItemEntity folder =
                ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).findByUuid(
                    "1");
            if (folder == null) {
                folder = new WorkSpaceItemEntity();
                folder.item_uuid = "1";
                folder.item_name =
                    context.getString(
                        StringResources2.settings_title_file_collect);
                folder.pws_uuid = workSpaceEntity.pws_uuid;
                folder.item_type = 7;
                folder.sub_item_type = 1;
                folder.folder_count = 0;
                folder.status = 2;
            } else if (folder.is_delete == 1) {
                folder.item_name =
                    context.getString(
                        StringResources2.settings_title_file_collect);
                folder.is_delete = 0;
            }
            ArrayList insertList = new ArrayList<>();
            Iterator iterator = insertUris.iterator();
            while (iterator.hasNext()) {
                WorkSpaceItemEntity entity =
                    (WorkSpaceItemEntity) iterator.next();
                entity.pws_uuid = workSpaceEntity.pws_uuid;
                ItemSetMappingRow mapping = new ItemSetMappingEntity();
                mapping.item_uuid = entity.item_uuid;
                mapping.set_uuid = "1";
                // Each mapping uses the fixed set "1", confidence 1.0 and mapping_type 3.
                mapping.match_confidence = 1.0f;
                mapping.mapping_type = 3;
                // The time is read once per item, so create_time and last_verified_time are equal.
                long currentTime =
                    System.currentTimeMillis();
                mapping.create_time = currentTime;
                mapping.last_verified_time = currentTime;
                insertList.add(
                    mapping
                );
            }
            folder.mPinnedTop = folder.position;
            appDatabase.runInTransaction(
                new CopyTextTask(
                    context, appDatabase, insertUris, insertList, folder
               )
            );
            // Only the first item is reported, and only when it has a source package; subCategory
            // stays empty when no memory record matches its uuid.
            if (!insertUris.isEmpty()) {
                InformationRecord matchInformationItem;
                WorkSpaceItemEntity insertItemDbHelper = (WorkSpaceItemEntity) insertUris.get(0);
                if (!TextUtils.isEmpty(insertItemDbHelper.from_pkg)) {
                    matchInformationItem = ((MemoryAttachDaoImpl) AppDatabase.getInstance(
                        CollectCenterApplication.baseInstance).memoryAttachDao()).getByDataId(insertItemDbHelper.getItemUuid());
                    String subCategory = "";
                    if (matchInformationItem != null) {
                        subCategory = matchInformationItem.subCategory;
                    }
                    DataReportUtils.reportMemoryOperationType(7,
                        insertItemDbHelper.from_pkg, insertItemDbHelper.item_type,
                        insertItemDbHelper.category, subCategory);
                }
            }
        }
    }

    /**
     * Sets fileStatus to 3 on the provider rows whose _uuid matches, which makes later scans skip
     * them.
     */
    public static void markFileAsDeleted(Context context, Uri uri, String Uuid) {
        ContentValues values = new ContentValues();
        values.put(
            "fileStatus",
            Integer.valueOf(3)
        );
        context.getContentResolver().update(uri, values,
            "_uuid = ?",
            new String[]{Uuid}
        );
    }

    private static void persistItem(WorkSpaceItemEntity item) {
        WorkSpaceItemRepository.insertItem(item);
    }

    private static void persistItemCopy(WorkSpaceItemEntity item) {
        WorkSpaceItemRepository.insertItem(item);
    }

    /**
     * A null context only logs. Otherwise the context travels as message.obj with the default what
     * value of 0.
     */
    public void handleCheckAutoFileChange(final Context context) {
        if (context == null) {
            Logger4.error("AutoCollectChangeHandler", "handleCheckAutoFileChange param error");
        } else {
            final MainThreadHandler handler = this.handler;
            final Message message = handler.obtainMessage();
            message.obj = context;
            handler.sendMessage(message);
            Logger4.info("AutoCollectChangeHandler", "sendMessage");
        }
    }
}
