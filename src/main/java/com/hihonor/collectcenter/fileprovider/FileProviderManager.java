/*
 * Keeps local workspace items in step with file records held by an external content provider. The
 * query methods read provider rows into FileBean lists, and the two sync methods hand each list to
 * a background task. That task matches beans to undeleted local items by uuid and flags an item as
 * deleted and dirty when the provider reports the delete status. It then passes the matched items
 * to a DAO transaction. updateFileStatusByUuids works the other way, writing the delete status
 * back to the provider for the given uuids.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils4;
import unnamed.Logger4;
import unnamed.TaskExecutor;
import unnamed.WorkSpaceItemDaoImpl;

public class FileProviderManager {

    private static final String TAG = FileProviderManager.class.getSimpleName();

    /**
     * Supplies both the ContentResolver for provider access and the AppDatabase instance for the
     * workspace DAO.
     */
    protected Context mContext;

    String COMMA = ",";
    // file info authority
    public static final String FILE_INFO_AUTHORITY = "com.hihonor.filemanagercenter.fileInfoProvider";

    // authority uri
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + FILE_INFO_AUTHORITY);

    // table name
    public static final String TABLE_FILE_INFO = "table_file_info";


    /**
     * Resolves to the provider authority URI plus the table segment; every query and update in
     * this class targets this one URI.
     */
    public static final Uri FILE_URI = Uri.withAppendedPath(
            AUTHORITY_URI, TABLE_FILE_INFO);

    // column: _uuid
    public static final String FILE_UUID = "_uuid";
    // column: fileName
    public static final String FILE_NAME = "fileName";
    // column: filePath
    public static final String FILE_PATH = "filePath";
    // column: modifyFilePath
    public static final String MODIFY_FILE_PATH = "modifyFilePath";
    // column: type
    public static final String TYPE = "type";
    // column: fileSha256
    public static final String FILE_SHA_256 = "fileSha256";
    // column: fileSize
    public static final String FILE_SIZE = "fileSize";
    // column: fileStatus
    public static final String FILE_STATUS = "fileStatus";
    // column: modifyTime
    public static final String MODIFY_TIME = "modifyTime";
    // column: fileModifyTime
    public static final String FILE_MODIFY_TIME = "fileModifyTime";

    // column dirty
    public static final String DIRTY = "dirty";

    // column: packageName
    public static final String APP_PACKAGE = "packageName";
    /**
     * Kept as a string because FileBean status values are read with Cursor.getString and compared
     * with equals, not parsed as numbers.
     */
    public static final String FILE_STATUS_DELETE = "3";

    /**
     * These positions must match the projection order built in both query methods: uuid, name,
     * path, modify path, type, sha256, status.
     */
    public static final int FILE_UUID_INDEX = 0;

    public static final int FILE_NAME_INDEX = 1;

    public static final int FILE_PATH_INDEX = 2;

    public static final int MODIFY_FILE_PATH_INDEX = 3;

    public static final int TYPE_INDEX = 4;

    public static final int FILE_SHA_256_INDEX = 5;

    public static final int FILE_STATUS_INDEX = 6;
    public static final int DIRTY_INDEX = 7;


    public static final int CAPACITY_DEFAULT = 10;

    /**
     * file type values
     */
    public static final int TYPE_PRIVATE = 1;
    public static final int TYPE_SANDBOX = 2;
    public static final int TYPE_PUBLIC = 3;

    /**
     * operation type values
     */
    public static final class OpsType {
        public static final int INSERT = 1;
        public static final int UPDATE = 2;
    }

    public FileProviderManager(Context context) {
        mContext = context;
    }

    /**
     * Matches the file beans with the undeleted workspace items and marks
     * the items of deleted files as deleted and dirty.
     *
     * @param fileBeanList file beans from the file provider
     */
    private void updateWorkspaceItems(List<FileBean> fileBeanList) {
        if (fileBeanList == null || fileBeanList.isEmpty()) {
            return;
        }

        // The cast gives access to handleItemsInTransaction, which the generic DAO type returned
        // here does not expose.
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).workSpaceItemDao();

        List<WorkSpaceItemEntity> itemList = dao.findItemsWithoutDevice();

        // Collects every matched item, changed or not, while dirtyNum counts only items that
        // compareDataList actually switched to deleted. For example, three beans of which two
        // match local items and one of those has status "3" give a list of two and a count of one.
        ArrayList<WorkSpaceItemEntity> itemInFileBeanList = new ArrayList<>();
        // AtomicInteger is used because a lambda cannot reassign a local int.
        AtomicInteger dirtyNum = new AtomicInteger(0);

        fileBeanList.stream().forEach(bean -> {
            // findFirst means that when several undeleted items share a uuid, only the first is
            // updated for that bean.
            WorkSpaceItemEntity item = itemList.stream().filter(
                    entity -> matchesUndeletedItem(bean, entity)
            ).findFirst().orElse(null);

            if (item == null) {
                return;
            }

            // item is dirty
            dirtyNum.addAndGet(compareDataList(item, bean));

            itemInFileBeanList.add(item);
        });

        // Skips the transaction and the folder count change entirely when no bean matched a local
        // item.
        if (itemInFileBeanList.size() > 0) {
            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).workSpaceItemDao())
                    .handleItemsInTransaction(itemInFileBeanList);
            AppUtils4.decreaseFolderCount(dirtyNum.intValue(), "1");
        }

    }

    /**
     * Returns 1 when it flips the item to deleted and dirty and stamps update_time, and 0
     * otherwise. A null or non-delete status leaves the item untouched.
     */
    private int compareDataList(WorkSpaceItemEntity item, FileBean bean) {
        int dirtyNum = 0;

        String fileStatus = bean.getFileStatus();
        if (FILE_STATUS_DELETE.equals(fileStatus)) {
            int is_delete = item.is_delete;

            // Matched items have already passed matchesUndeletedItem, so this holds for them. It
            // still guards direct calls with an already deleted item.
            if (is_delete != 1) {


                // is not deleted
                item.is_delete = 1; // to deleted
                item.mDirty = 1; // dirty
                item.update_time = System.currentTimeMillis();

                dirtyNum = 1;

            }
        }
        return dirtyNum;
    }


    /**
     * matches the undeleted item with the bean's uuid
     */
    private static boolean matchesUndeletedItem(FileBean bean, WorkSpaceItemEntity item) {
        // Compares in this order so a null bean uuid yields false, and items already marked
        // deleted are never matched again.
        return item.item_uuid.equals(bean.getUuid()) && item.is_delete != 1;
    }

    /**
     * query the files of types 0 and 1
     *
     * @return fileList query Result
     */
    private List<FileBean> queryFileProviderData() {
        String[] fields = new String[]{FILE_UUID, FILE_NAME, FILE_PATH,
                MODIFY_FILE_PATH, TYPE, FILE_SHA_256, FILE_STATUS};

        List<FileBean> fileList = new ArrayList<>(CAPACITY_DEFAULT);

        Cursor cursor = null;
        try {
            // Two placeholders bound to "0" and "1" select rows whose type column holds either
            // value.
            String selection = TYPE + "=?" + " or " + TYPE + "=?";
            String[] selectionArgs = new String[]{"0", "1"};
            String sortOrder = null;

            final ContentResolver contentResolver = mContext.getContentResolver();
            if ((cursor = contentResolver.query(
                    FILE_URI, fields, selection, selectionArgs, sortOrder)) == null) {
                // A null cursor or an empty result both yield the empty, pre-sized list rather
                // than null.
                return fileList;
            }
            if (!cursor.moveToFirst()) {
                return fileList;
            }

            // Each row becomes one FileBean read by the fixed index constants, so the projection
            // order above must not change independently.
            do {
                FileBean fileBean = new FileBean();
                fileBean.setUuid(cursor.getString(FILE_UUID_INDEX));
                fileBean.setFileName(cursor.getString(FILE_NAME_INDEX));
                fileBean.setFilePath(cursor.getString(FILE_PATH_INDEX));
                fileBean.setModifyFilePath(cursor.getString(MODIFY_FILE_PATH_INDEX));
                fileBean.setType(cursor.getString(TYPE_INDEX));
                fileBean.setFileSha256(cursor.getString(FILE_SHA_256_INDEX));
                fileBean.setFileStatus(cursor.getString(FILE_STATUS_INDEX));
                fileList.add(fileBean);
            } while (cursor.moveToNext());


        } catch (SQLException tr) {
            Logger4.info(TAG, "=====Error is thrown-- Stop querying the db=====" + tr);
        } catch (Exception e) {
            Logger4.info(TAG, "queryFileProviderData has other error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileList;
    }

    private void updateFileData(List<FileBean> fileList) {
        // The query already ran on the calling thread. Only the local matching and database write
        // are deferred, so the sync methods return before the workspace table changes.
        TaskExecutor.getInstance().execute(
                () -> updateWorkspaceItems(fileList)
        );
    }

    /**
     * marks the files with the given uuids as deleted in the file provider
     *
     * @param context
     * @param listName file uuids
     */
    public static void updateFileStatusByUuids(Context context, ArrayList<String> listName) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null list is a no-op, while an empty list simply runs no updates.
        if (listName == null) {
            return;
        }
        // Each uuid gets its own update call, so a failure for one uuid does not stop the rest.
        for (String fileUuid : listName) {
            if (contentResolver == null) {
                continue;
            }
            try {
                ContentValues values = new ContentValues();
                values.put(FILE_STATUS, FILE_STATUS_DELETE);
                values.put(MODIFY_TIME, System.currentTimeMillis());
                String where = FILE_UUID + " =? ";
                String[] selArgs = {fileUuid};
                // Returns the number of provider rows changed, which is only logged. Zero means no
                // row carried that uuid.
                final int result = contentResolver.update(FILE_URI, values, where, selArgs);
                Logger4.debug(TAG, "result" + result);
            } catch (IllegalArgumentException e) {
                Logger4.error(TAG, "updateFileInfoDB status exception" + e.toString());
            }
        }
    }

    /**
     * Same projection, row mapping and error handling as queryFileProviderData, but filtered by
     * the _uuid column instead of type.
     */
    public List<FileBean> queryFileProviderDataByUuids(String[] uuid) {
        String[] fields = new String[]{FILE_UUID, FILE_NAME, FILE_PATH,
                MODIFY_FILE_PATH, TYPE, FILE_SHA_256, FILE_STATUS};

        List<FileBean> fileList = new ArrayList<>(CAPACITY_DEFAULT);

        Cursor cursor = null;
        try {
            String selection = FILE_UUID + " =? ";
            // The array is passed straight through as bind arguments for the single placeholder in
            // the selection.
            String[] selectionArgs = uuid;
            String sortOrder = null;

            final ContentResolver contentResolver = mContext.getContentResolver();
            if ((cursor = contentResolver.query(
                    FILE_URI, fields, selection, selectionArgs, sortOrder)) == null) {
                return fileList;
            }
            if (!cursor.moveToFirst()) {
                return fileList;
            }

            do {
                FileBean fileBean = new FileBean();
                fileBean.setUuid(cursor.getString(FILE_UUID_INDEX));
                fileBean.setFileName(cursor.getString(FILE_NAME_INDEX));
                fileBean.setFilePath(cursor.getString(FILE_PATH_INDEX));
                fileBean.setModifyFilePath(cursor.getString(MODIFY_FILE_PATH_INDEX));
                fileBean.setType(cursor.getString(TYPE_INDEX));
                fileBean.setFileSha256(cursor.getString(FILE_SHA_256_INDEX));
                fileBean.setFileStatus(cursor.getString(FILE_STATUS_INDEX));
                fileList.add(fileBean);
            } while (cursor.moveToNext());


        } catch (SQLException tr) {
            Logger4.error(TAG, "=====Error is thrown-- Stop querying the db=====" + tr);
        } catch (Exception e) {
            Logger4.error(TAG, "queryFileProviderData has other error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileList;
    }


    /**
     * Reads every provider row of type "0" or "1", then schedules the local update for that list.
     */
    public void syncAllFileProviderData() {
        List<FileBean> fileBeanList = queryFileProviderData();
        updateFileData(fileBeanList);
    }

    /**
     * Synchronizes the files with the given uuids from the file manager center
     */
    public void syncSomeFileProviderData(String[] uuids) {
        // An empty result from the query reaches updateWorkspaceItems, which returns immediately
        // for an empty list.
        List<FileBean> fileBeans = queryFileProviderDataByUuids(uuids);
        updateFileData(fileBeans);
    }
}
