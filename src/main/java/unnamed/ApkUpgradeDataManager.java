/*
 * Performs one-time data migrations and file moves for workspace items after an app upgrade, and
 * copies private files through a file-manager provider. The public update methods hand an InitTask
 * with a numeric code to the shared TaskExecutor. The package-private do methods read an integer
 * "collectcenter" preference flag and return when it is already set. Otherwise they run a
 * DbMaintenanceTask or ActionRunnable2 inside a database transaction, or call DAO queries
 * directly, and several of them store 1 afterwards so the work is not repeated. The copy and move
 * methods stop while CommonUtils.ready is true or CommonUtils.state is positive, and they select
 * items by itemTypeFilter through getUuidsExcludingPath before writing back path, uri and hashcode
 * with updateItemFields. The two private-copy helpers send one source/destination pair in a
 * Bundle, parse the JSON result into a CopyResultBean, and return a Pair of success flag and
 * destination path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.fileprovider.CopyFileHelper;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public abstract class ApkUpgradeDataManager {
    private static final String TAG = "ApkUpgradeDataManager";

    // item types whose files are copied or moved during upgrade
    public static final HashSet<Integer> itemTypeFilter = new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 11));

    /**
     * Skips when the "update_unknown_item_type" flag equals 1, otherwise runs DbMaintenanceTask
     * code 0. This method never stores the flag itself, so it runs again on every call until some
     * other code writes 1.
     */
    static void doApplyUnknownItemTypeUpdate(Context context) {
        int updateUnknownItemType = AppUtils2.getPrefInt(context,
            "collectcenter", "update_unknown_item_type");
        if (updateUnknownItemType == 1) {
            return;
        }
        Logger4.info("ApkUpgradeDataManager", "update known type.");
        AppDatabase db = AppDatabase.getInstance(context);
        // runInTransaction makes all DAO writes done by the task commit or roll back together.
        db.runInTransaction(new DbMaintenanceTask(db, 0));
    }

    /**
     * Backfills create_time from update_time for every row whose create_time is 0. For example, a
     * row with create_time 0 and update_time 5000 ends with both set to 5000, while rows with a
     * non-zero create_time are untouched.
     */
    static void doFillMissingCreateTime(AppDatabase db) {
        ArrayList<String> uuids = (ArrayList<String>)((WorkSpaceItemDaoImpl)db.getWorkSpaceItemDao()).getAllUuids();
        for (String uuid : uuids) {
            // One lookup and at most one update per uuid, so the cost grows with the whole table,
            // not only with the rows that need fixing.
            WorkSpaceItemEntity wsItem = ((WorkSpaceItemDaoImpl)db.getWorkSpaceItemDao()).findByUuid(uuid);
            if (wsItem.create_time == 0) {
                wsItem.create_time = wsItem.update_time;
                ((WorkSpaceItemDaoImpl)db.getWorkSpaceItemDao()).update(wsItem);
            }
        }
        // Stores the same flag that doUpdateCreateTime checks, so once this backfill finishes that
        // method returns early. The write goes through the application instance, not a passed
        // context.
        AppUtils2.putPrefInt(CollectCenterApplication.baseInstance, "collectcenter", "update_create_time", 1);
    }

    /**
     * Skips when "update_create_time" equals 1, otherwise runs DbMaintenanceTask code 1 in one
     * transaction.
     */
    static void doUpdateCreateTime(Context context) {
        int updateKnowItem = AppUtils2.getPrefInt(context,
            "collectcenter", "update_create_time");
        if (updateKnowItem == 1) {
            return;
        }
        Logger4.info("ApkUpgradeDataManager", "update insert time.");
        AppDatabase db = AppDatabase.getInstance(context);
        db.runInTransaction(new DbMaintenanceTask(db, 1));
    }

    static void doUpdateHistoryImageUri(Context context) {
        if (context == null) {
            return;
        }

        int updated = AppUtils2.getPrefInt(
            context, "collectcenter", "update_image_uri");
        // Three early exits: a null context, a demo build, or a flag that is non-zero. Unlike the
        // other flags, any value besides 0 counts as done here.
        if (CommonUtilMethod.isDemoVersion() || updated != 0) {
            return;
        }

        WorkSpaceItemDaoImpl workSpaceItemDao =
            (WorkSpaceItemDaoImpl)AppDatabase.getInstance(context).getWorkSpaceItemDao();
        // The flag is stored only when updateItemUriToImage returns 1. Any other result leaves it
        // at 0, so the rewrite is tried again on the next call.
        int inThreeDaysAfterDay = workSpaceItemDao.updateItemUriToImage();
        if (inThreeDaysAfterDay == 1) {
            AppUtils2.putPrefInt(context,
                "collectcenter",  "update_image_uri", 1);
        }
    }

    /**
     * Runs the image ratio update once, guarded by a preference flag.
     *
     * @param context context
     */
    static void doUpdateImageRatio(Context context) {
        int update_image_ratio = AppUtils2.getPrefInt(
                context, "collectcenter", "update_image_ratio");
        if (update_image_ratio == 1) {
            return;
        }
        Logger4.info("ApkUpgradeDataManager", "updated image ratio.");
        AppDatabase db = AppDatabase.getInstance(context);
        // Code 2 selects the work inside ActionRunnable2, which also receives the context. Because
        // it runs in a transaction, its DAO writes commit together.
        db.runInTransaction(new ActionRunnable2(2, db, context));
    }

    /**
     * Finds notes whose search content is longer than 100000 and truncates each one to that same
     * limit.
     */
    static void doTruncateSearchContent(AppDatabase db) {
        NoteDao noteDao = db.noteDao();
        ArrayList<String> uuids = ((NoteDaoImpl) noteDao).querySearchContentOverLen(100000);
        // When the list is empty the truncate call is skipped, but the
        // "update_search_content_max_len" flag is still set to 1 below.
        if (!uuids.isEmpty()) {
            Logger4.info("ApkUpgradeDataManager", "updateSearchContent, len=" + uuids.size());
            ((NoteDaoImpl) noteDao).truncateSearchContent(uuids, 100000);
        }
        AppUtils2.putPrefInt(CollectCenterApplication.baseInstance, "collectcenter",
            "update_search_content_max_len", 1);
        Logger4.info("ApkUpgradeDataManager", "updateSearchContent end");
    }

    /**
     * Sends each item returned by findUnknownItemTypes to UiUtils.updateDataBase, one at a time.
     * No preference flag is read or written here.
     */
    static void doFixUnknownItemTypes(AppDatabase db) {
        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) db.getWorkSpaceItemDao();
        ArrayList<WorkSpaceItemEntity> unknownItems = workSpaceItemDaoImpl.findUnknownItemTypes();
        for (WorkSpaceItemEntity wsItem : unknownItems) {
            UiUtils.updateDataBase(wsItem);
        }
    }

    /**
     * Each public update method hands an InitTask to TaskExecutor with its own code: 1 here, 3 for
     * unknown item types, 0 for create time and 2 for image uris. These codes are separate from
     * the DbMaintenanceTask codes used by the do methods.
     */
    public static void updateImageRatio(Context context) {
        InitTask initTask = new InitTask(context, 1);
        TaskExecutor.getInstance().execute(initTask);
    }

    public static void updateUnknownItemType(Context context) {
        InitTask initTask = new InitTask(context, 3);
        TaskExecutor.getInstance().execute(initTask);
    }

    public static void updateCreateTime(Context context) {
        InitTask initTask = new InitTask(context, 0);
        TaskExecutor.getInstance().execute(initTask);
    }

    public static void updateHistoryImageUriToImage(Context context) {
        // Only this update method rejects a null context before queuing its task.
        if (context == null) {
            return;
        }

        InitTask initTask = new InitTask(context, 2);
        TaskExecutor.getInstance().execute(initTask);
    }

    public static void reCopy(Context context) {
        Logger4.info("ApkUpgradeDataManager", "reCopy.");
        if (context == null) {
            Logger4.warn("ApkUpgradeDataManager", "context is null.");
            return;
        }

        copyFilesToCollectCenter(context);
    }

    /**
     * Copies the files of workspace items that are not yet in the collect center directory
     * and updates their path, uri and hashcode.
     *
     * @param appContext context
     */
    public static void copyFilesToCollectCenter(Context appContext) {
        // While a clone restore is pending, the method returns without setting
        // "recopy_to_collectCenter", so a later call can still do the copy.
        boolean skipCopy = CommonUtils.ready || CommonUtils.state > 0;
        if (skipCopy) {
            Logger4.warn(TAG, "copyFileToCollectCenter skip in clone restoring");
            return;
        }
        if (appContext == null) {
            Logger4.warn(TAG, "context is null.");
            return;
        }

        AppDatabase appDatabase = AppDatabase.getInstance(appContext);
        if (appDatabase == null) {
            Logger4.warn(TAG, "appDatabase is null.");
            return;
        }

        // query workspace_item from item_type specified item list
        ArrayList<String> dataList = ((WorkSpaceItemDaoImpl)appDatabase.getWorkSpaceItemDao()).
            getUuidsExcludingPath(DirPathConstants.COLLECT_CENTER_DIR, itemTypeFilter);
        // When there are no candidates, the recopy flag is marked done at once.
        if (dataList.size() == 0) {
            Logger4.warn(TAG, "dataList is null.");
            AppUtils2.putPrefInt(appContext,
                "collectcenter", "recopy_to_collectCenter", 1);
            return;
        }

        // Starts trace timing here; it is closed by end() after the loop.
        DbTraceHelper.INSTANCE.begin();
        ArrayList<WorkSpaceItemEntityMini> itemList =
            ((WorkSpaceItemDaoImpl)appDatabase.getWorkSpaceItemDao()).getMiniItemsByUuids(dataList);
        ArrayList<WorkSpaceItemEntityMini> newEntities = new ArrayList<>(dataList.size());
        Logger4.info(TAG, "dataList size: " + dataList.size());
        for (WorkSpaceItemEntityMini wsItem : itemList) {
            // The cache path is read again for every item, inside the loop.
            String collectCenterPath = FileUtils3.getCollectCenterCachePath();
            // An item is skipped if its path contains the cache path (when that is non-empty) or
            // contains COLLECT_CENTER_DIR. An item with a null path is never skipped and goes on
            // to be copied.
            boolean skipFile = wsItem.path != null && ((!TextUtils.isEmpty(collectCenterPath)
                && wsItem.path.contains(collectCenterPath)) || wsItem.path.contains(DirPathConstants.COLLECT_CENTER_DIR));
            if (skipFile) {
                // already in the collect center directory
                continue;
            } else {
                // An empty source directory means no copy is made, but the item still falls
                // through to updateItemFields with its old values.
                final String copyDir = CollectCenterUtils.getSourceDirForType(wsItem.item_type);

                if (TextUtils.isEmpty(copyDir)) {
                    Logger4.warn("Utils", "copyFileToCollectCenter copy dir is null.");
                } else {
                    // Copies the content at the item's uri into copyDir under item_name. An empty
                    // result leaves path, uri and hashcode unchanged.
                    String path = FileUtils2.copyFileForPath(Uri.parse(wsItem.uri), copyDir, wsItem.item_name);
                    if (!TextUtils.isEmpty(path)) {
                        // String.replace works from left to right without overlapping matches, so
                        // "a//b" becomes "a/b" but "a///b" only becomes "a//b".
                        path = path.replace("//", "/");
                        wsItem.path = path;
                        CollectItemHelper collectItemHelper = new CollectItemHelper(wsItem.item_type, 3);
                        // The hashcode is recomputed from the new path by CollectItemHelper, built
                        // with the item's type and the value 3.
                        String describeItemData = collectItemHelper.describeItem(wsItem);
                        wsItem.hashcode = describeItemData;
                        // Type 12 keeps its existing uri. Every other type gets the distributed
                        // file provider uri with the item uuid appended.
                        if (wsItem.item_type == 12) {
                            wsItem.uri = wsItem.uri;
                        } else {
                            wsItem.uri = "content://com.hihonor.collectcenter.distributedfileprovider/" + wsItem.item_uuid;
                        }
                    }
                    Logger4.info("Utils", "uri from other");
                }
            }
            // Every item that was not skipped is written back and counted in newEntities, whether
            // or not its copy succeeded.
            WorkspaceItemUpdater workspaceItemUpdater = appDatabase.getWorkSpaceItemDao();
            ((WorkSpaceItemDaoImpl) workspaceItemUpdater).updateItemFields(wsItem.path, wsItem.uri, wsItem.hashcode, wsItem.item_uuid);
            newEntities.add(wsItem);
        }
        MessageFormats.logSizeInfo(newEntities, new StringBuilder("newEntities size: "), "ApkUpgradeDataManager");
        // The flag is set after the loop even if some copies failed, so those items are not
        // retried through this flag.
        AppUtils2.putPrefInt(appContext,
            "collectcenter", "recopy_to_collectCenter", 1);
        DbTraceHelper.INSTANCE.end();
    }

    /**
     * Marks note items that have a note, fills their thumbnails and stores them.
     *
     * @param collectCenterApplication application
     * @return true, if copyNote success.
     */
    public static boolean copyNotesToCollectCenter(CollectCenterApplication collectCenterApplication) {
        // Returns false for a pending clone restore, a null application, saving not supported, or
        // a null database. It returns true when there are no notes or after the items are
        // inserted.
        if (CommonUtils.ready || CommonUtils.state > 0) {
            Logger4.warn(TAG, "copyFileToCollectCenter skip in clone restoring");
            return false;
        }
        if (collectCenterApplication == null) {
            Logger4.warn(TAG, "context is null.");
            return false;
        }
        boolean isSupportSave = CollectionUtils.supportSaveToCollect;
        if (!isSupportSave) {
            Logger4.warn(TAG, "copyNotePad isSupportSave ： " + isSupportSave);
            return false;
        }

        Logger4.info(TAG, "copyNote");
        AppDatabase appDatabase = AppDatabase.getInstance(collectCenterApplication);
        if (appDatabase == null) {
            Logger4.warn(TAG, "appDatabase is null.");
            return false;
        }

        // query workspace_item from notes
        ArrayList<String> noteList = ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).getNotes();
        if (noteList.size() == 0) {
            Logger4.warn(TAG, "copyNote noteList is null.");
            return true;
        }

        // query workspace_item rows for the note uuids
        ArrayList<WorkSpaceItemEntity> itemList = ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).findByUuids(noteList);
        for (WorkSpaceItemEntity wsItem : itemList) {
            // A first value greater than 0 marks the item as having a note. A true second value
            // means a cover is built from the note's HTML.
            android.util.Pair<Long, Boolean> result =
                NoteUtils.getNoteAndAttach(collectCenterApplication, wsItem.note_uuid, wsItem.item_uuid);
            if (result.first > 0L) {
                wsItem.has_note = 1;
            }

            if (result.second) {
                Bitmap thumbnailBitmap =
                    LogicUtils.instance.getCoverBitmapFromHtml(collectCenterApplication, wsItem.item_uuid);
                // A blank cover is not stored, but it is still recycled like any other bitmap.
                if (!UiUtils.isBlankBitmap(thumbnailBitmap)) {
                    wsItem.setThumbnail(BitmapUtils2.bitmapToString(thumbnailBitmap, null));
                }
                CollectCenterUtils.recycleBitmap(thumbnailBitmap);
            }

            // The notepad app icon is loaded and encoded again for every item, then recycled.
            Bitmap appIconBmp =
                CommonUtilMethod.getAppIconBitmapByPackage("com.hihonor.notepad");
            if (appIconBmp != null) {
                wsItem.setSourceThumbnail(BitmapUtils2.iconToString(appIconBmp));
            }
            CollectCenterUtils.recycleBitmap(appIconBmp);
        }

        // All fetched items are inserted in a single call after the loop, including those where
        // nothing changed.
        WorkSpaceItemRepository.INSTANCE.insertItems(itemList);
        return true;
    }

    /**
     * Returns false on any early exit or on a failed move, and true when there is nothing to move
     * or every attempted move succeeded. Items skipped in the loop do not affect the result.
     */
    public static boolean moveItemsToMyDocuments(CollectCenterApplication collectCenterApplication, String myDocumentPath) {
        boolean fileExists = true;
        if (CommonUtils.ready || CommonUtils.state > 0) {
            Logger4.warn(TAG, "moveItemToMyDocuments skip in clone restoring or context is null");
            return false;
        }

        if (collectCenterApplication == null || TextUtils.isEmpty(myDocumentPath)) {
            Logger4.warn(TAG, "moveItemToMyDocuments skip in clone restoring or context is null");
            return false;
        }

        AppDatabase appDatabase = AppDatabase.getInstance(collectCenterApplication);
        if (appDatabase == null) {
            Logger4.warn(TAG, "moveItemToMyDocuments appDatabase is null.");
            return false;
        }

        // query workspace_item from item_type specified item list
        ArrayList<String> dataList = ((WorkSpaceItemDaoImpl)appDatabase.getWorkSpaceItemDao())
            .getUuidsExcludingPath(DirPathConstants.COLLECT_CENTER_DIR, itemTypeFilter);
        if (dataList.size() == 0) {
            Logger4.warn(TAG, "moveItemToMyDocuments dataList is null.");
            return true;
        }

        ArrayList<WorkSpaceItemEntityMini> itemList =
            ((WorkSpaceItemDaoImpl)appDatabase.getWorkSpaceItemDao()).getMiniItemsByUuids(dataList);
        Logger4.info(TAG, "moveItemToMyDocuments dataList size: " + dataList.size());
        ArrayList<String> deletePathList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            WorkSpaceItemEntityMini wsItem = itemList.get(i);
            // An empty path means there is no file to move, so the item is left as it is.
            if (wsItem.path == null || TextUtils.isEmpty(wsItem.path)) {
                Logger4.warn(TAG, "moveItemToMyDocuments entity.path is null or empty");
                continue;
            }
            // items with uuid or parent uuid "1" are skipped
            boolean notDirectory = TextUtils.equals(wsItem.item_uuid, "1")
                    || TextUtils.equals(wsItem.parent_uuid, "1");
            if (notDirectory) {
                Logger4.info(TAG, "Skip auto file collect.");
                continue;
            }

            // Items with from_type 13 and item_type 2 stay in place, and this does not count as a
            // failure.
            if (wsItem.from_type == 13 && wsItem.item_type == 2) {
                Logger4.info(TAG, "Skip auto collect for image and video");
            } else {
                // getTargetPath returns the original path when the file is missing or already sits
                // inside the collect center directory outside the cache. In that case the equality
                // check skips the move.
                String path = getTargetPath(wsItem.path, myDocumentPath);
                if (!wsItem.path.equals(path)) {
                    String newPath = FileUtils3.moveFileToMedia(wsItem.path, path, true);
                    // A move only counts as successful when it returns a non-empty path that
                    // differs from the old one. Only the path column changes; uri and hashcode are
                    // written back unchanged.
                    if (!TextUtils.isEmpty(newPath) && !newPath.equals(wsItem.path)) {
                        // need refresh item if new path is valid
                        WorkspaceItemUpdater workspaceItemUpdater = appDatabase.getWorkSpaceItemDao();
                        ((WorkSpaceItemDaoImpl)workspaceItemUpdater)
                            .updateItemFields(newPath, wsItem.uri, wsItem.hashcode, wsItem.item_uuid);
                        // Despite its name, this list collects the new file locations, which are
                        // then passed to the media scanner.
                        deletePathList.add(newPath);
                    } else {
                        Logger4.warn(TAG, "moveItemToMyDocuments, move fail.");
                        // A single failure turns the result false and cancels the directory
                        // deletion after the loop.
                        fileExists = false;
                        // Do not update database when nothing is moved
                    }
                }
            }
        }

        if (deletePathList.size() > 0) {
            // Null MIME types and a null callback let the scanner work out each file's type from
            // its name, and no completion notice is returned.
            MediaScannerConnection.scanFile(CollectCenterApplication.baseInstance,
                deletePathList.toArray(new String[deletePathList.size()]), null, null);
        }

        // This deletion runs after the loop only when no move failed.
        if (fileExists) {
            // The directory name is joined to the storage root by plain string concatenation, with
            // no separator added.
            FileUtils2.deleteRecursively(
                Environment.getExternalStorageDirectory() + DirPathConstants.EXTERNAL_COLLECT_DIR);
        }
        return fileExists;
    }

    /**
     * Returns the path inside the target folder for a file outside the collect center directory,
     * otherwise the original path.
     */
    private static String getTargetPath(String oriFilePath, String targetFolderPath) {
        // A missing argument or a missing file returns the original path, which makes the caller
        // skip the move.
        if (TextUtils.isEmpty(oriFilePath) || TextUtils.isEmpty(targetFolderPath)) {
            Logger4.warn(TAG, "getTargetPath oriFilePath or targetFolderPath is null.");
            return oriFilePath;
        }
        File oriFile = new File(oriFilePath);
        if (!oriFile.exists()) {
            Logger4.warn(TAG, "getTargetPath oriFile not exist.");
            return oriFilePath;
        }
        String fileName = oriFile.getName();
        String collectCenterPath = FileUtils3.getCollectCenterCachePath();
        // Because && binds before ||, this means: inside the cache path, or outside
        // COLLECT_CENTER_DIR. For example, "/x/y/a.pdf" that does not contain that directory, with
        // target "/t", gives "/t/a.pdf".
        if (!TextUtils.isEmpty(collectCenterPath) && oriFilePath.contains(collectCenterPath)
                || !oriFilePath.contains(DirPathConstants.COLLECT_CENTER_DIR)) {
            return targetFolderPath + File.separator + fileName;
        }
        return oriFilePath;
    }

    /**
     * Creates the destination's parent directories, then calls the provider's "copyPrivate" method
     * with one-element source and destination lists. It reads a JSON string under "result" and
     * returns Pair(true, destPath) only when the first result item has status 0.
     */
    public static Pair copyPrivateFileByFileManager(Context context, String oriFilePath, String desFilePath) {
        if (oriFilePath == null || context == null) {
            Logger4.error(TAG, "context or filePath is null");
            return new Pair(false, null);
        }

        Logger4.info(TAG, "desFilePath : " + desFilePath);

        // getParentFile is null for a bare file name, and in that case no directories are created.
        File desDir = new File(desFilePath).getParentFile();
        if (desDir != null && !desDir.exists()) {
            // mkdirs creates any missing higher directories as well. On failure the Pair carries
            // the canonical parent path, or null if resolving that path threw.
            if (!desDir.mkdirs()) {
                String desDirPath = null;
                try {
                    desDirPath = desDir.getCanonicalPath();
                } catch (IOException e) {
                    Logger4.error(TAG, "desDir.getCanonicalPath() error");
                }
                return new Pair(false, desDirPath);
            }
        }

        ArrayList<String> oriFilePathList = new ArrayList<>();
        ArrayList<String> desFilePathList = new ArrayList<>();
        oriFilePathList.add(oriFilePath);
        desFilePathList.add(desFilePath);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("oriFilePathList", oriFilePathList);
        bundle.putStringArrayList("destFilePathList", desFilePathList);
        try {
            Bundle resultBundle = context.getContentResolver().call(
                Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"),
                "copyPrivate", null, bundle);
            if (resultBundle == null) {
                Logger4.info(TAG, "bundle is null,return");
                return new Pair(false, null);
            }
            // Gson returns null for a null string, so a missing "result" ends in the null-bean
            // branch below.
            String value = resultBundle.getString("result");
            Gson gson = new Gson();
            CopyResultBean copyResultBean = gson.fromJson(value, CopyResultBean.class);
            if (copyResultBean == null || copyResultBean.getResult() == null
                || copyResultBean.getResult().isEmpty()) {
                Logger4.info(TAG, "bean is null,return");
                return new Pair(false, null);
            }
            // Only the first result item is read, since exactly one source/destination pair was
            // sent.
            CopyResultBean.ResultItem resultItem = copyResultBean.getResult().get(0);
            Logger4.info(TAG, "copyPrivateFeileByFileManager, result is " + resultItem.getStatus());
            // The returned path is the one the provider reports, which may differ from
            // desFilePath.
            return resultItem.getStatus() == 0 ? new Pair(true, resultItem.getDestPath()) : new Pair(false, null);
        } catch (NullPointerException exception) {
            Logger4.error(TAG, "copyPrivateFeileByFileManager NullPointerException");
            return new Pair(false, null);
        } catch (IllegalArgumentException exception) {
            Logger4.error(TAG, "copyPrivateFeileByFileManager IllegalArgumentException");
            return new Pair(false, null);
        } catch (Exception exception) {
            Logger4.error(TAG, "copyPrivateFeileByFileManager other failed");
            return new Pair(false, null);
        }
    }

    /**
     * Unlike copyPrivateFileByFileManager, this also requires a non-empty destination and creates
     * no directories. It calls CopyFileHelper.copyPrivateFiles directly instead of going through a
     * content provider.
     */
    public static Pair copyPrivateFileByFileManagerEx(Context context, String oriFilePath, String desFilePath) {
        if (TextUtils.isEmpty(oriFilePath) || context == null || TextUtils.isEmpty(desFilePath)) {
            Logger4.error(TAG, "copyPrivateFileByFileManagerEx, context or filePath is null");
            return new Pair(false, null);
        }

        ArrayList<String> oriFilePathList = new ArrayList<>();
        ArrayList<String> desFilePathList = new ArrayList<>();
        oriFilePathList.add(oriFilePath);
        desFilePathList.add(desFilePath);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("oriFilePathList", oriFilePathList);
        bundle.putStringArrayList("destFilePathList", desFilePathList);
        BaseBundle resultBundle = CopyFileHelper.copyPrivateFiles(context, bundle);
        if (resultBundle == null) {
            Logger4.info(TAG, "copyPrivateFileByFileManagerEx,bundle is null,return");
            return new Pair(false, null);
        }
        String value = resultBundle.getString("result");
        Gson gson = new Gson();
        CopyResultBean copyResultBean = null;
        try {
            copyResultBean = gson.fromJson(value, CopyResultBean.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            Logger4.error(TAG, "fromJson has JsonSyntaxException");
        }
        if (copyResultBean == null || copyResultBean.getResult() == null
            || copyResultBean.getResult().isEmpty()) {
            Logger4.info(TAG, "copyPrivateFileByFileManagerEx, bean is null,return");
            return new Pair(false, null);
        }
        CopyResultBean.ResultItem resultItem = copyResultBean.getResult().get(0);
        Logger4.info(TAG, "result:" + (resultItem.getStatus() == 0));
        Logger4.info(TAG, "getDestPath:" + resultItem.getDestPath());
        // Success is status 0 on the first result item, the same rule as the provider-based copy.
        return resultItem.getStatus() == 0 ? new Pair(true, resultItem.getDestPath()) : new Pair(false, null);
    }

}
