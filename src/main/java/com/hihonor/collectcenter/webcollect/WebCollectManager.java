/*
 * Exports saved web pages by asking the notepad provider to export each note and then gathering
 * the replies. exportWebCollect registers a task for the uuid array, arms a 5-second timeout and
 * requests the first uuid through getWebFileUri. Each reply enters handleFileSaveCallBack, which
 * serves a queued single-file callback or else advances the matching multi-page task one uuid at a
 * time. handleUri turns each reply's Uri into a file path and Uri string, patches any cached
 * WorkSpaceItemEntity and asks the provider to delete its copy. Folder name, PC-sync flags and the
 * owner flag are shared instance state that each export and each step overwrites.
 */
package com.hihonor.collectcenter.webcollect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;
import com.hihonor.collectcenter.webcollect.Utils.CollectionUtils;

import unnamed.BitmapRoundUtils;
import unnamed.ThreadHelper;
import unnamed.ToastHelper;

import unnamed.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.UriFileUtils;
import unnamed.EntityJsonConverter;
import unnamed.AppLogger;
import unnamed.CollectDataSender;

/**
 * One shared instance; the maps and the timer field are touched only while holding this instance's
 * lock, through synchronized methods or synchronized(WebCollectManager.this) blocks in the
 * runnable and timer task.
 */
public class WebCollectManager {
    private static final String TAG = "WebCollectionTaskManager";
    /**
     * The same document subpath is written out again as a literal in handleUri and
     * handlePCSyncUri, so changing it here alone does not move the export paths.
     */
    public static final String HTML_CACHE_FOLDER = Environment.DIRECTORY_DOWNLOADS + "/collectcenter/cache/local/data/document/";

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance
     * published by another thread.
     */
    private volatile static WebCollectManager sInstance = null;

    /**
     * These maps are plain HashMaps written from the worker runnable, the timer thread and the
     * reply path, each holding the manager's lock.
     */
    private Map<String, List<WebFileSaveCallback>> sTaskMap = new HashMap<>();
    /**
     * Multi-page export tasks keyed by the bean's own id; an entry leaves on timeout, on any
     * failed reply or once every uuid has a Uri.
     */
    private Map<String, ExportMultipleHTMLTaskBean> sMultipleFilesTaskMap = new HashMap<>();
    /**
     * Cached export entities keyed by note uuid; handleUri rewrites their path field once the file
     * is stored.
     */
    private Map<String, WorkSpaceItemEntity> sWebCollectExportMap = new HashMap<>();
    /**
     * The one live timeout; the timer task compares against this field by identity to learn
     * whether it has been superseded.
     */
    private Timer mExportTimer = null;
    private String mFolderName = "";
    /**
     * Both PC flags are derived from the folderName argument of the latest exportWebCollect call
     * and steer path building in handleUri.
     */
    private boolean mIsPCSyncData = false;
    private boolean mIsNewVersionPC = false;
    /**
     * Recomputed for each uuid before its export request and passed to the success callbacks when
     * the reply arrives.
     */
    private boolean mIsOwnerSaved = false;

    /**
     * Every method is a no-op default, so callers override only the variants they need; the
     * single-name variants serve sTaskMap entries and the array variants serve multi-page tasks.
     */
    public interface WebFileSaveCallback {
        /**
         * 保存成功的返回
         * @param noteFileName 笔记文件名（网页的HTML文件）
         * @param fileUri 保存的网页的Uri
         * @param savedPath 保存的网页的绝对路径
         * @param isNoteTaskId 是否为备忘录发起的任务id
         */
        default void getHtmlSuccess(String noteFileName, Uri fileUri, String savedPath, boolean isNoteTaskId) {
        }

        /**
         * 多个网页保存成功的返回
         * @param noteFileNameList 笔记文件名（网页的HTML文件）数组
         * @param fileUriList 保存的网页的Uri数组
         * @param savedPathMap 保存的网页的绝对路径数组
         * @param isNoteTaskId 是否为备忘录发起的任务id
         */
        default void getHtmlSuccess(String[] noteFileNameList, Uri[] fileUriList, Map<String, String> savedPathMap,
            boolean isNoteTaskId) {
        }

        /**
         * 保存失败的返回
         * @param noteFileName 笔记文件名（网页的HTML文件）
         */
        default void getHtmlFailed(String noteFileName) {
        }

        /**
         * 多个网页保存失败的返回
         * @param noteFileNameList 笔记文件名（网页的HTML文件）数组
         */
        default void getHtmlFailed(String[] noteFileNameList) {
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from both constructing one.
     */
    public static WebCollectManager getInstance() {
        if (sInstance == null) {
            synchronized (WebCollectManager.class) {
                if (sInstance == null) {
                    sInstance = new WebCollectManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 网页收藏导出操作入口
     *
     * @param appContext           应用上下文
     * @param originalUuids        网页uuid数组
     * @param webFileSaveCallback  网页保存结束回调
     * @param folderName           导出目录名，为空时使用时间戳
     */
    public synchronized void exportWebCollect(final Context appContext, final String[] originalUuids,
        final WebFileSaveCallback webFileSaveCallback, String folderName) {
        // Invalid input is only logged; with a null callback there is nothing to report failure
        // to, so no callback is invoked for any rejected call.
        if (appContext == null || originalUuids == null || originalUuids.length <= 0 || webFileSaveCallback == null) {
            AppLogger.c(TAG, "exportWebCollect failed, The parameter is wrong.");
            return;
        }
        // Folder rules, for example: empty gives a millisecond timestamp and a local export; "abc"
        // gives PC sync with the old layout; "pc/abc" gives PC sync with the new layout.
        if (TextUtils.isEmpty(folderName)) {
            this.mFolderName = System.currentTimeMillis() + "";
            mIsPCSyncData = false;
            mIsNewVersionPC = false;
        } else {
            this.mFolderName = folderName;
            mIsPCSyncData = true;
            AppLogger.e(TAG, "folderName = " + folderName);
            if (folderName.contains("/")) {
                mIsNewVersionPC = true;
            } else {
                mIsNewVersionPC = false;
            }
        }
        ThreadHelper.b().a(new Runnable() {
            @Override
            public void run() {
                // The whole body runs under the manager lock, so registering the task and arming
                // the timer cannot interleave with a reply or a timeout.
                synchronized (WebCollectManager.this) {
                // 用于多个网页导出时数据的映射
                ExportMultipleHTMLTaskBean taskBean = new ExportMultipleHTMLTaskBean(originalUuids,
                    webFileSaveCallback);
                // The bean is registered before any export is requested, so the reply path can
                // always find it by uuid.
                sMultipleFilesTaskMap.put(taskBean.getId(), taskBean);
                AppLogger.e(TAG, "taskBeanId = " + taskBean.getId() + ", Task size = " + sMultipleFilesTaskMap.size());
                if (originalUuids.length >= 1) {
                    // 判断是否是备忘录发起的
                    NoteEntity note = AppDatabase.c(appContext).f().k(originalUuids[0]);
                    if (note != null) { // 为备忘录发起
                        mIsOwnerSaved = true;
                    } else { // 非备忘录发起
                        mIsOwnerSaved = false;
                    }
                    // Only one timeout exists at a time: an earlier pending export loses its timer
                    // here, and its bean stays mapped until a reply finishes or fails it.
                    if (mExportTimer != null) {
                        mExportTimer.cancel();
                    }
                    final Timer exportTimer = new Timer();
                    mExportTimer = exportTimer;
                    mExportTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling its own timer first ends that timer's thread even when
                            // the check below returns early.
                            exportTimer.cancel();
                            synchronized (WebCollectManager.this) {
                                // A newer export or an arriving reply has replaced or cleared the
                                // field, so this timeout is stale and must not fail the task.
                                if (mExportTimer != exportTimer) {
                                    return;
                                }
                                mExportTimer = null;
                                AppLogger.c(TAG, "get web page html timeout");
                                webFileSaveCallback.getHtmlFailed(originalUuids);
                                sMultipleFilesTaskMap.remove(taskBean.getId());
                            }
                        }
                    }, 5000);
                    // This still uses the appContext parameter, because the local of the same name
                    // below is declared afterwards.
                    getWebFileUri(appContext, originalUuids[0], mIsOwnerSaved);
                    // 判断是否需要提示升级或安装
                    Context appContext = CollectCenterApplication.baseInstance;
                    boolean isNotePackageExist = ExportUtils.isPackageExist(appContext, "com.hihonor.notepad");
                    boolean isNoteSupportSaveInCollectCenter = CollectionUtils.checkIsSupportToSaveInCollectCenter(
                        appContext);
                    AppLogger.e(TAG, "isNotePackageExist :" + isNotePackageExist + " isNoteSupportSaveInCollectCenter : "
                        + isNoteSupportSaveInCollectCenter);
                    if (!isNotePackageExist) {
                        // 备忘录未安装
                        ToastHelper.b(appContext.getString(R.string.notepad_uninstall_to_use));
                    } else if (mIsOwnerSaved && !isNoteSupportSaveInCollectCenter) {
                        // 备忘录未升级到支持保存收藏中心版本
                        ToastHelper.b(appContext.getString(R.string.notepad_need_upgrade_to_use));
                    }
                }
                AppLogger.g(TAG, "Export MultipleHTML Task start, uuids.length = " + originalUuids.length);
                }
            }
        });
    }

    /**
     * 处理设备收藏中心网页文件数据
     * @param context 上下文
     * @param collectDataList 收藏中心数据列表
     */
    public void handleDevicesWebData(Context context, List<ItemInfo> collectDataList) {
        // Null input is reported through CollectDataSender with fixed arguments before returning,
        // so the caller still gets a response.
        if (context == null || collectDataList == null) {
            CollectDataSender.K(7, 100, new ArrayList<>(), -1);
            AppLogger.g(TAG, "shareDataList is null.");
            return;
        }
        // Success only logs; on error an active loading state is ended so the progress UI does not
        // stay up.
        BuildExportDataTask buildExportDataTask = new BuildExportDataTask(context,
            new BuildExportDataTask.BuildExportCallback() {
                @Override
                public void onSuccess(List<ItemInfo> exportDataList) {
                    AppLogger.e(TAG, "Build ExportData Task success");
                }

                @Override
                public void onError() {
                    AppLogger.c(TAG, "Build ExportData Task error");
                    if (LoadingManager.getInstance().isLoading()) {
                        LoadingManager.getInstance().taskError();
                    }
                }
            });
        buildExportDataTask.buildExportData(collectDataList);
    }

    /**
     * 网页、文本保存回调处理
     * @param extras extras值
     */
    public synchronized void handleFileSaveCallBack(Bundle extras) {
        // Entry for every save reply; the bundle keys read here (note_uuid, is_save_success,
        // html_uri) are what the notepad side must send back.
        if (extras == null) {
            AppLogger.c(TAG, "handleFileSaveCallBack failed, extras is null");
            return;
        }
        String noteFileName = extras.getString("note_uuid");
        // A uuid without a single-file entry is treated as part of a multi-page task.
        if (!sTaskMap.containsKey(noteFileName)) {
            AppLogger.e(TAG, "handleFileSaveCallBack is not single file");
            handleMultipleFileSaveCallBack(extras);
            return;
        }
        List<WebFileSaveCallback> webFileSaveCallbacks = sTaskMap.get(noteFileName);
        // An empty list returns without removing the key, so the empty entry stays in the map.
        if (webFileSaveCallbacks.size() == 0) {
            AppLogger.c(TAG, "handleFileSaveCallBack failed, webFileSaveCallbacks.length is 0");
            return;
        }
        WebFileSaveCallback webFileSaveCallback;
        // Callbacks for one uuid are served first in, first out: with two registered, the first
        // reply takes index 0 and keeps the entry, the second takes the last one and removes the
        // key.
        if (webFileSaveCallbacks.size() == 1) {
            webFileSaveCallback = webFileSaveCallbacks.get(0);
            sTaskMap.remove(noteFileName);
        } else {
            webFileSaveCallback = webFileSaveCallbacks.get(0);
            webFileSaveCallbacks.remove(0);
            sTaskMap.put(noteFileName, webFileSaveCallbacks);
        }
        if (webFileSaveCallback == null) {
            AppLogger.c(TAG, "handleFileSaveCallBack failed, webFileSaveCallback is null");
            return;
        }
        // handleUri runs before isSuccess is consulted, so the file copy and the delete_file
        // request happen even when failure is reported.
        boolean isSuccess = extras.getBoolean("is_save_success");
        String uriString = extras.getString("html_uri");
        if (uriString == null) {
            webFileSaveCallback.getHtmlFailed(noteFileName);
            AppLogger.c(TAG, "handleFileSaveCallBack failed, uriString is null");
            return;
        }
        Uri noteUri = Uri.parse(uriString);
        String[] uriAndPath = handleUri(CollectCenterApplication.baseInstance.getApplicationContext(), noteUri, noteFileName);
        String filePath = uriAndPath[0];
        Uri fileUri = Uri.parse(uriAndPath[1]);
        if (isSuccess) {
            // 通知H5文件存储成功
            webFileSaveCallback.getHtmlSuccess(noteFileName, fileUri, filePath, mIsOwnerSaved);
        } else {
            // 通知H5文件存储失败
            webFileSaveCallback.getHtmlFailed(noteFileName);
        }
    }

    /**
     * Reached only from the synchronized handleFileSaveCallBack, so it runs under the manager
     * lock.
     */
    private void handleMultipleFileSaveCallBack(Bundle extras) {
        AppLogger.e(TAG, "handleFileSaveCallBack");
        String noteUuid = extras.getString("note_uuid");
        // 根据uuid获取对当前的映射
        ExportMultipleHTMLTaskBean taskBean = null;
        // HashMap iteration order is unspecified, so if two tasks contain the same uuid, which one
        // matches is arbitrary.
        for (String key : sMultipleFilesTaskMap.keySet()) {
            ExportMultipleHTMLTaskBean bean = sMultipleFilesTaskMap.get(key);
            if (bean != null && bean.getNoteMap() != null && bean.getNoteMap().containsKey(noteUuid)) {
                taskBean = bean;
                break;
            }
        }
        if (taskBean == null) {
            AppLogger.g(TAG, "handleMultipleFileSaveCallBack:taskBean is null");
            return;
        }
        // Any matched reply cancels the timeout, and it is not re-armed for the task's remaining
        // uuids.
        if (mExportTimer != null) {
            mExportTimer.cancel();
            mExportTimer = null;
        }
        boolean isSuccess = extras.getBoolean("is_save_success");
        AppLogger.g(TAG, "isSuccess : " + isSuccess);
        // One failed page fails the whole task, reported with the full uuid array, and the bean is
        // dropped.
        if (!isSuccess) {
            taskBean.getWebFileSaveCallback().getHtmlFailed(taskBean.getNoteUuidList());
            sMultipleFilesTaskMap.remove(taskBean.getId());
            AppLogger.c(TAG, "handleFileSaveCallBack failed, isSuccess = false");
            return;
        }
        AppLogger.e(TAG, "taskBean = " + taskBean.getId() + ", isSuccess : " + isSuccess);
        String uriString = extras.getString("html_uri");
        AppLogger.g(TAG,"uriString : "+ uriString);
        if (uriString == null) {
            taskBean.getWebFileSaveCallback().getHtmlFailed(taskBean.getNoteUuidList());
            sMultipleFilesTaskMap.remove(taskBean.getId());
            AppLogger.c(TAG, "handleFileSaveCallBack failed, uriString is null");
            return;
        }
        Uri noteUri = Uri.parse(uriString);
        String[] uriAndPath = handleUri(CollectCenterApplication.baseInstance.getApplicationContext(), noteUri, noteUuid);
        String filePath = uriAndPath[0];
        Uri fileUri = Uri.parse(uriAndPath[1]);
        // 记录文件路径
        boolean isFinish = taskBean.setUri(noteUuid, fileUri);
        taskBean.setHtmlPath(noteUuid, filePath);
        if (isFinish) {
            Uri[] uriList = taskBean.getUriList();
            // 通知H5文件存储成功
            taskBean.getWebFileSaveCallback()
                .getHtmlSuccess(taskBean.getNoteUuidList(), uriList, taskBean.getHtmlPaths(), mIsOwnerSaved);
            sMultipleFilesTaskMap.remove(taskBean.getId());
        } else {
            // 获取下一个数据
            AppLogger.e(TAG, "isFinish is false. task is running id = " + taskBean.getFinishNum());
            String[] noteUuidList = taskBean.getNoteUuidList();
            // getFinishNum is used as the index of the next uuid; for example, with three uuids
            // and a count of 1, 3 >= 2 holds and noteUuidList[1] is requested next.
            if (noteUuidList != null && noteUuidList.length >= (taskBean.getFinishNum() + 1)) {
                // 判断是否是备忘录发起的
                NoteEntity note = AppDatabase.c(CollectCenterApplication.baseInstance).f().k(noteUuidList[taskBean.getFinishNum()]);
                if (note != null) { // 为备忘录发起
                    mIsOwnerSaved = true;
                } else { // 非备忘录发起
                    mIsOwnerSaved = false;
                }
                AppLogger.e(TAG, "mIsOwnerSaved: " + mIsOwnerSaved);
                getWebFileUri(CollectCenterApplication.baseInstance.getApplicationContext(),
                    noteUuidList[taskBean.getFinishNum()], mIsOwnerSaved);
            }
        }
    }

    /**
     * 解析文件的Uri，获取对应的文件路径
     * @param context 上下文
     * @param noteUri 备忘录Uri
     * @param noteFileName 网页文件名字
     * @return 0 - 网页文件路径；1 - 网页文件Uri字符串
     */
    @SuppressLint("Range")
    private String[] handleUri(Context context, Uri noteUri, String noteFileName) {
        String filePath;
        // Index 0 receives the file path and index 1 the Uri string, matching how both callers
        // unpack it.
        String[] uriAndPath = {null, null};
        String displayName = null;
        // Every exception from the query is logged and swallowed; displayName then stays null and
        // is still used for the path and the delete request.
        try (Cursor cursor = context.getContentResolver().query(noteUri, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

            }
        } catch (NullPointerException exception) {
            AppLogger.g(TAG, "handleUri has NullPointerException");
        } catch (SecurityException securityException) {
            AppLogger.c(TAG, "securityException:" + securityException.getMessage());
        } catch (Exception exception) {
            AppLogger.c(TAG, "Exception:" + exception);
        }
        String uriString;
        // PC-sync exports use folder rules from handlePCSyncUri; local exports nest each page
        // under mFolderName by file name.
        if (mIsPCSyncData) {
            uriString = handlePCSyncUri(noteUri, noteFileName, displayName, mIsOwnerSaved);
        } else {
            // Dollar signs are stripped from the file name, for example "a$b" becomes "ab".
            String htmlFileName = noteFileName.replace("$", "");
            uriString = UriFileUtils.g(noteUri,
                "/collectcenter/cache/local/data/document/" + mFolderName + "/" + htmlFileName, displayName);
        }
        AppLogger.e(TAG, "mIsOwnerSaved : " + mIsOwnerSaved + " mIsPCSyncData: " + mIsPCSyncData + " uriString : " + uriString);
        filePath = BitmapRoundUtils.s(context, uriString);
        AppLogger.g(TAG, "handleUri filePath = " + filePath);
        // Only an entity cached earlier through setWebCollectData is updated; uuids without one
        // are skipped.
        WorkSpaceItemEntity webCollectData = getWebCollectData(noteFileName);
        if (webCollectData != null) {
            webCollectData.path = filePath;
            setWebCollectData(noteFileName, webCollectData);
        }
        uriAndPath[0] = filePath;
        uriAndPath[1] = uriString;
        // 保存完文件后，删除收藏中心的
        Bundle bundle = new Bundle();
        bundle.putString("file_name", displayName);
        // Only IllegalArgumentException is caught here; any other exception from the call reaches
        // the reply handler.
        try {
            context.getContentResolver()
                .call("com.hihonor.notepad.provider.collectCenter", "delete_file", null, bundle);
        } catch (IllegalArgumentException e) {
            AppLogger.c(TAG,"handleUri error: " + e);
        }
        return uriAndPath;
    }

    /**
     * Builds the PC-sync target; for owner-saved notes it looks up a mini entity whose note_uuid
     * may replace the file name.
     */
    private String handlePCSyncUri(Uri noteUri, String noteFileName, String displayName, boolean isOwnerSaved) {
        String uriString;
        WorkSpaceItemEntityMini workSpaceItemEntity = null;
        if (isOwnerSaved) {
            workSpaceItemEntity = AppDatabase.c(CollectCenterApplication.baseInstance).h().H1(noteFileName);
        }
        if (mIsNewVersionPC) {
            // With no slash, an empty string is returned and the callers parse it as the file Uri.
            if (mFolderName.lastIndexOf('/') < 0) {
                AppLogger.c(TAG, "handlePCSyncUri mFolderName is not contains /");
                return "";
            }
            // The part before the last slash is the folder, for example "sync/page1" gives "sync".
            String folder = mFolderName.substring(0, mFolderName.lastIndexOf('/'));
            uriString = UriFileUtils.g(noteUri, "/collectcenter/cache/local/data/document/" + folder + "/" + ((isOwnerSaved && workSpaceItemEntity != null) ? workSpaceItemEntity.note_uuid : noteFileName), displayName);
        } else {
            // The old layout writes into mFolderName with no per-note name segment.
            uriString = UriFileUtils.g(noteUri, "/collectcenter/cache/local/data/document/" + mFolderName, displayName);
        }
        return uriString;
    }

    /**
     * Sends one export request; the answer arrives asynchronously through handleFileSaveCallBack
     * with the same note_uuid.
     */
    private void getWebFileUri(Context context, String uri, boolean isOwnerSaved) {
        if (context == null || uri == null) {
            AppLogger.c(TAG, "getWebFilePath failed, context or uuid is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("note_uuid", uri);
        NoteEntity note = AppDatabase.c(context).f().k(uri); //备忘录的数据
        List<EntityAttach> attaches = AppDatabase.c(context).a().d(uri);
        // The uuid rewrite happens on the same list that is serialised below, so rewritten uuids
        // reach attachment_json.
        for (EntityAttach attach : attaches) {
            if (!attach.uuid.equals(note.htmlContentUuid)) {
                attach.uuid = attach.note_attach_uuid;
            }
            // 获取附件的uri的读权限
            context.grantUriPermission("com.hihonor.notepad", Uri.parse(attach.contentUri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The extra flag and JSON payloads are added only for owner-saved notes; other requests
        // carry just the uuid.
        if (isOwnerSaved) {
            bundle.putBoolean("note_save_in_collect_center", true);
            bundle.putString("entity_node_json", EntityJsonConverter.a(note));
            bundle.putString("attachment_json", EntityJsonConverter.a(attaches));
        }
        // A missing provider surfaces as IllegalArgumentException and is only logged, leaving the
        // timeout, if still armed, to report failure.
        try {
            context.getContentResolver().call("com.hihonor.notepad.provider.collectCenter", "export", null, bundle);
        } catch (IllegalArgumentException e) {
            AppLogger.c(TAG,"handleUri error: " + e);
        }
    }

    /**
     * 设置网页收藏数据
     * @param noteUuid 网页数据的uuid
     * @param collectData WorkSpaceItemEntity
     */
    public synchronized void setWebCollectData(String noteUuid, WorkSpaceItemEntity collectData) {
        // An empty uuid or null entity is ignored; a valid pair replaces any earlier entry for
        // that uuid.
        if (TextUtils.isEmpty(noteUuid)) {
            return;
        }
        if (collectData == null) {
            return;
        }
        sWebCollectExportMap.put(noteUuid, collectData);
    }

    /**
     * 获取网页收藏数据
     * @param noteUuid 网页数据的uuid
     * @return WorkSpaceItemEntity
     */
    public synchronized WorkSpaceItemEntity getWebCollectData(String noteUuid) {
        // An empty uuid yields null, the same result as an uncached uuid.
        if (TextUtils.isEmpty(noteUuid)) {
            return null;
        }
        return sWebCollectExportMap.get(noteUuid);
    }

}
