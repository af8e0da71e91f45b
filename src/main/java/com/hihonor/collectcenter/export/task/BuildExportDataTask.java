/*
 * Fills in the uri of every web page item before export and reports one result through
 * BuildExportCallback. buildExportData stores the list and calls dealWithWebPage. That method
 * splits the page uuids into a local group and a remote group, creates mWebHandle and starts one
 * TaskExecutor job per non-empty group. Each job reports back to the handler, which counts the
 * items it matched. The list is reported once the count reaches the total computed up front. State
 * is kept per call, so one instance should serve one export at a time.
 */
package com.hihonor.collectcenter.export.task;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils4;
import unnamed.CollectionUtils;
import unnamed.DistributedFilesManagerUtils;
import unnamed.ExportCallback;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.TaskExecutor;
import unnamed.WebCollectionTaskManager;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Resolves HTML content URIs for web page items of types 5 and 10, including those nested in type
 * 7 groups. Local items go through WebCollectionTaskManager.exportWebCollect and items on another device
 * through DistributedFilesManager. Replies come back as handler messages on the main looper. These
 * write the uris into mExportData and report success once mSavedHtmlCount reaches
 * mTotalWebPageCount.
 */
public class BuildExportDataTask {
    private static final String TAG = "BuildExportDataTask";
    private Context mContext;
    private BuildExportCallback mCallback;
    /**
     * The caller's list is edited in place, with the uris written into its items, and the same
     * object is passed to onSuccess.
     */
    private List<ExportData> mExportData;
    /**
     * Becomes true only in the handler's failure branch or in reportSuccessIfAllSaved. The
     * synchronous onError and onSuccess paths in buildExportData and dealWithWebPage leave it
     * false.
     */
    private boolean mIsFinished;
    /**
     * Reset to 0 in dealWithWebPage. It then grows by one for each uuid match in
     * handleUpdateHtmlUri, and by the whole remote group size when no stored remote entities are
     * found.
     */
    private int mSavedHtmlCount;
    private int mTotalWebPageCount;
    /**
     * Created in dealWithWebPage before either background job starts, because both callback
     * classes and forwardRemoteHtmlRequest send through it.
     */
    private WebCallBackHandler mWebHandle = null;

    /**
     * Turns the other device's reply into content uris. Any empty list, null path or path outside
     * the attach folder fails the whole batch with MSG_GET_URI_FAILED.
     */
    public class RequestOtherDeviceSaveHtmlCallback implements DistributedFilesManager.RequestWebpageHtmlCallback {
        public RequestOtherDeviceSaveHtmlCallback() {
        }

        @Override
        public void requestFail() {
            BuildExportDataTask.this.mWebHandle.sendEmptyMessage(WebCallBackHandler.MSG_GET_URI_FAILED);
        }

        @Override
        public void requestSuccess(List<WorkSpaceItemEntity> list) {
            int useItemUuid;
            if (list == null || list.isEmpty()) {
                Logger4.info(BuildExportDataTask.TAG, "requestWebpageHtmlSuccess: list is empty.");
                requestFail();
                return;
            }
            String[] uuids = new String[list.size()];
            String[] uris = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                WorkSpaceItemEntity workSpaceItemEntity = list.get(i);
                // The item_uuid is used only when saving to collect is supported and the entry has
                // has_note 1. Otherwise note_uuid is used, which matches how getWebPageUuids chose
                // the key.
                if (CollectionUtils.supportSaveToCollect && workSpaceItemEntity.has_note == 1) {
                    useItemUuid = 1;
                } else {
                    useItemUuid = 0;
                }
                // Any stored entity found is given the remote path and cached under item_uuid
                // before the uri is built.
                WorkSpaceItemEntity entity = WebCollectionTaskManager.getInstance().getWorkSpaceItem(useItemUuid != 0 ? workSpaceItemEntity.item_uuid : workSpaceItemEntity.note_uuid);
                if (entity != null) {
                    entity.path = workSpaceItemEntity.path;
                    WebCollectionTaskManager.getInstance().cacheEntity(entity, workSpaceItemEntity.item_uuid);
                    StringBuilder builder = new StringBuilder("devices entity = ");
                    MiscUtils2.appendAndLog(entity.path, "BuildExportDataTask", builder);
                }
                uuids[i] = useItemUuid != 0 ? workSpaceItemEntity.item_uuid : workSpaceItemEntity.note_uuid;
                String path = workSpaceItemEntity.path;
                if (path == null) {
                    Logger4.error(BuildExportDataTask.TAG, "requestWebpageHtmlSuccess: uriString is empty.");
                    requestFail();
                    return;
                }
                // Map the path reported by the other device onto the local attachment cache of that device
                String attachDir = "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(workSpaceItemEntity.device_udid);
                String localPath = path.replace("C:\\Users\\Administrator", attachDir).replace("\\", "/");
                File file = new File(localPath);
                // This check runs after the path rewrite, so a reported path that resolves outside
                // the device's attach folder never becomes a content uri.
                if (!isInsideDirectory(file, new File(attachDir.replace("\\", "/")))) {
                    Logger4.error(BuildExportDataTask.TAG, "requestWebpageHtmlSuccess: path is outside attach directory.");
                    requestFail();
                    return;
                }
                uris[i] = FileProvider.getUriForFile(BuildExportDataTask.this.mContext, "com.hihonor.collectcenter", file).toString();
            }
            Logger4.info(BuildExportDataTask.TAG, "requestWebpageHtmlSuccess getHtmlSuccess");
            // Uses the same bundle keys as SaveHtmlCallBack, so the handler reads local and remote
            // results the same way.
            Message obtain = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putStringArray("htmlUuids", uuids);
            bundle.putStringArray("htmlUris", uris);
            obtain.setData(bundle);
            obtain.what = WebCallBackHandler.MSG_GET_REMOTE_URI_SUCCESS;
            BuildExportDataTask.this.mWebHandle.sendMessage(obtain);
        }
    }

    public class SaveHtmlCallBack implements ExportCallback {
        public SaveHtmlCallBack() {
        }

        /**
         * The single-uuid overloads do nothing. Only the array forms below send messages.
         */
        @Override
        public void getHtmlFailed(String uuid) {
        }

        @Override
        public void getHtmlSuccess(String uuid, Uri uri, String data, boolean flag) {
        }

        @Override
        public void getHtmlFailed(String[] uuids) {
            BuildExportDataTask.this.mWebHandle.sendEmptyMessage(WebCallBackHandler.MSG_GET_URI_FAILED);
        }

        @Override
        public void getHtmlSuccess(String[] uuids, Uri[] uriArr, Map<String, String> map, boolean flag) {
            Logger4.info(BuildExportDataTask.TAG, "SaveHtmlCallBack getHtmlSuccess");
            Bundle bundle = new Bundle();
            Message obtain = Message.obtain();
            bundle.putStringArray("htmlUuids", uuids);
            ArrayList arrayList = new ArrayList();
            // A null uri fails the whole batch with message 103.
            for (Uri uri : uriArr) {
                if (uri == null) {
                    getHtmlFailed(uuids);
                    return;
                }
                arrayList.add(uri.toString());
            }
            // Uris are put in the same order as the uuids, and handleUpdateHtmlUri pairs them by
            // index.
            bundle.putStringArray("htmlUris", (String[]) arrayList.toArray(new String[0]));
            obtain.setData(bundle);
            obtain.what = WebCallBackHandler.MSG_GET_URI_SUCCESS;
            BuildExportDataTask.this.mWebHandle.sendMessage(obtain);
        }
    }

    /**
     * Runs on the main looper. MSG_GET_URI_SUCCESS carries local results, MSG_GET_REMOTE_URI_SUCCESS
     * remote results and MSG_GET_URI_FAILED a failure. Other codes are ignored.
     */
    public class WebCallBackHandler extends Handler {
        public static final int MSG_GET_HTML_URI = 100;
        public static final int MSG_GET_REMOTE_URI_SUCCESS = 102;
        public static final int MSG_GET_URI_FAILED = 103;
        public static final int MSG_GET_URI_SUCCESS = 101;

        public WebCallBackHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            String[] uuids;
            int what = message.what;
            if (what == MSG_GET_URI_SUCCESS || what == MSG_GET_REMOTE_URI_SUCCESS) {
                uuids = message.getData().getStringArray("htmlUuids");
                String[] uris = message.getData().getStringArray("htmlUris");
                BuildExportDataTask.this.updateHtmlUri(uuids, uris);
                // Local and remote requests each send their own message.
                BuildExportDataTask.this.reportSuccessIfAllSaved();
            } else if (what == MSG_GET_URI_FAILED) {
                BuildExportDataTask.this.mCallback.onError();
                BuildExportDataTask.this.mIsFinished = true;
            }
        }
    }

    /**
     * onSuccess fires only once the matched count covers every web page, and mIsFinished is set at
     * the same time.
     */
    private void reportSuccessIfAllSaved() {
        // The >= check also covers counts that exceed the total, for example when one uuid matches
        // more than one item.
        if (this.mSavedHtmlCount >= this.mTotalWebPageCount) {
            this.mCallback.onSuccess(this.mExportData);
            this.mIsFinished = true;
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. A separator is
     * appended to the folder path so that a sibling such as /a/bc/x does not pass for folder /a/b.
     * Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public BuildExportDataTask(Context context, BuildExportCallback buildExportCallback) {
        this.mContext = context;
        this.mCallback = buildExportCallback;
        this.mIsFinished = false;
    }

    /**
     * With no web pages, onSuccess fires at once on the caller's thread and no handler is created.
     */
    private void dealWithWebPage() {
        if (this.mExportData == null) {
            Logger4.warn(TAG, "dealWithWebPage mExportData is null.");
            this.mCallback.onError();
            return;
        }
        ArrayList localUuids = new ArrayList();
        ArrayList remoteUuids = new ArrayList();
        getWebPageUuids(this.mExportData, localUuids, remoteUuids);
        int size = localUuids.size();
        int totalCount = remoteUuids.size() + size;
        this.mTotalWebPageCount = totalCount;
        if (totalCount > 0) {
            // The handler is bound to the main looper, so counting and callbacks run there no
            // matter which thread replies.
            this.mWebHandle = new WebCallBackHandler(Looper.getMainLooper());
            this.mSavedHtmlCount = 0;
            if (localUuids.size() > 0) {
                TaskExecutor.getInstance().execute(() -> forwardLocalHtmlRequest(localUuids));
            }
            if (remoteUuids.size() > 0) {
                // The local and remote jobs may run at the same time. Each one sends its own
                // message, and either can trigger success once the count is reached.
                TaskExecutor.getInstance().execute(() -> forwardRemoteHtmlRequest(remoteUuids));
                return;
            }
            return;
        }
        this.mCallback.onSuccess(this.mExportData);
    }

    /**
     * Walks the list depth first, recursing into type 7 groups that have an itemList. A type 7
     * item with a null itemList is skipped, being neither type 5 nor 10. For a type 5 or 10 item,
     * the uuid goes local when saving is supported and has_note is 1. The note_uuid goes remote
     * only when device_udid is non-empty and the note does not exist locally. Every other case
     * puts note_uuid in the local group.
     */
    private void getWebPageUuids(List<ExportData> list, ArrayList<String> localUuids, ArrayList<String> remoteUuids) {
        for (ExportData exportData : list) {
            if (exportData.item_type == 7 && exportData.itemList != null) {
                getWebPageUuids(exportData.itemList, localUuids, remoteUuids);
            } else {
                int itemType = exportData.item_type;
                if (itemType == 5 || itemType == 10) {
                    boolean isSupportSave = CollectionUtils.supportSaveToCollect;
                    int hasNote = exportData.has_note;
                    StringBuilder builder = new StringBuilder(" isSupportSave : ").append(isSupportSave)
                            .append(" isSaveInCollectCenter : ").append(hasNote == 1).append("uuid:");
                    MiscUtils2.appendAndLog(exportData.uuid, TAG, builder);
                    if (isSupportSave) {
                        if (hasNote == 1) {
                            localUuids.add(exportData.uuid);
                        } else if (TextUtils.isEmpty(exportData.device_udid) || AppUtils4.isNoteExist(this.mContext, exportData.note_uuid)) {
                            localUuids.add(exportData.note_uuid);
                        } else {
                            remoteUuids.add(exportData.note_uuid);
                        }
                    } else if (!TextUtils.isEmpty(exportData.device_udid) && !AppUtils4.isNoteExist(this.mContext, exportData.note_uuid)) {
                        remoteUuids.add(exportData.note_uuid);
                    } else {
                        localUuids.add(exportData.note_uuid);
                    }
                }
            }
        }
    }

    /**
     * Every item is checked against every returned uuid, note_uuid first and then uuid. For
     * example, with uuids ["a","b"] an item whose note_uuid is "b" gets uris[1], and the count
     * grows by one.
     */
    private void handleUpdateHtmlUri(List<ExportData> list, String[] uuids, String[] uris) {
        for (ExportData exportData : list) {
            if (exportData.item_type == 7 && exportData.itemList != null) {
                handleUpdateHtmlUri(exportData.itemList, uuids, uris);
            } else {
                for (int i = 0; i < uuids.length; i++) {
                    String noteUuid = exportData.note_uuid;
                    if (noteUuid != null && noteUuid.equals(uuids[i])) {
                        exportData.uri = uris[i];
                        this.mSavedHtmlCount++;
                    } else if (exportData.uuid != null && exportData.uuid.equals(uuids[i])) {
                        exportData.uri = uris[i];
                        this.mSavedHtmlCount++;
                    }
                }
            }
        }
    }

    private void forwardLocalHtmlRequest(ArrayList arrayList) {
        WebCollectionTaskManager.getInstance().exportWebCollect(this.mContext, (String[]) arrayList.toArray(new String[arrayList.size()]), new SaveHtmlCallBack(), "");
    }

    private void forwardRemoteHtmlRequest(ArrayList<String> arrayList) {
        // The DAO is cast to WorkSpaceItemDaoImpl to reach queryByNoteUuids.
        ArrayList<WorkSpaceItemEntity> queryByNoteUuids = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(this.mContext).workSpaceItemDao()).queryByNoteUuids(arrayList);
        if (queryByNoteUuids.isEmpty()) {
            Logger4.info(TAG, "dealWithWebPage: remote list is empty.");
            // When no stored entities are found, the remote uuids count as saved on the main
            // looper, and success is reported if every web page is then covered.
            this.mWebHandle.post(() -> {
                this.mSavedHtmlCount = arrayList.size() + this.mSavedHtmlCount;
                reportSuccessIfAllSaved();
            });
            return;
        }
        // Only the entities found in the database are sent to the other device, and the reply
        // arrives through RequestOtherDeviceSaveHtmlCallback.
        DistributedFilesManager.getInstance(this.mContext).requestCreateWebpageHtmlFile(queryByNoteUuids, new RequestOtherDeviceSaveHtmlCallback());
    }

    private void updateHtmlUri(String[] uuids, String[] uris) {
        Logger4.info(TAG, "updateHtmlUri");
        // Bad results are only logged, so the count stays the same. The handler still calls
        // reportSuccessIfAllSaved afterwards, which succeeds only if the count was already high
        // enough.
        if (uuids == null || uris == null) {
            Logger4.warn(TAG, "updateHtmlUri: noteUuids or uris is null");
        } else if (uuids.length != uris.length || uuids.length == 0 || uris.length == 0 || this.mExportData == null) {
            Logger4.warn(TAG, "updateHtmlUri parameter is invalid.");
        } else {
            handleUpdateHtmlUri(this.mExportData, uuids, uris);
        }
    }

    /**
     * Lets callers poll whether the handler has delivered a final result.
     */
    public boolean IsTaskFinished() {
        return this.mIsFinished;
    }

    /**
     * Entry point. A null list fails synchronously on the caller's thread.
     */
    public void buildExportData(List<ExportData> list) {
        if (list == null) {
            Logger4.warn(TAG, "mExportData is null.");
            this.mCallback.onError();
            return;
        }
        this.mExportData = list;
        dealWithWebPage();
    }

    /**
     * Both methods default to no-ops, and the callback is called without a null check.
     */
    public interface BuildExportCallback {
        default void onSuccess(List<ExportData> list) {
        }

        default void onError() {
        }

    }
}
