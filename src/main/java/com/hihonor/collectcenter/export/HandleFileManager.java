/*
 * Saves one content Uri under a given name through BuildSaveFileTask. On success it deletes the
 * PDF cache path and shows the export snackbar with the destination the task returns; on error it
 * only deletes the cache. Path constants are built from the current user id when the class loads.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.collectcenter.export.task.BuildSaveFileTask;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppUtils3;
import unnamed.FileUtils2;
import unnamed.Logger4;

public class HandleFileManager {
    /**
     * Built once at class load from the current user id and the Downloads folder name, ending with
     * a slash.
     */
    public static final String SUFFIX_DOCUMENTS_CN =
            "/" + "storage/emulated/" + AppUtils3.getMyUserId() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/";

    public static final String SUFFIX_DOCUMENTS_EN =
            "/" + "storage/emulated/" + AppUtils3.getMyUserId() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/";
    private static final int RESTORE_APP_TYPE_FILE_MANAGER = 1;
    private static final String KEY_SAVE_PATH =
            "content://com.hihonor.filemanager.GeneralFileManagerProvider/saveDoc";
    private static final String TAG = "HandleFileManager";
    private static String FILE_MANAGER_PACKAGE_NAME =
            "com.hihonor.filemanager";
    private OnActivityListener mOnActivityListener;
    private Context mContext;

    public HandleFileManager(Context context) {
        mContext = context;
    }

    /**
     * The Uri and the name go into parallel single-element lists, so index 0 of each belongs
     * together. The callbacks use the context argument, not the one stored by the constructor.
     */
    public void saveFilesToFileManager(final Context context, String urlStr, String name, final String mimeType) {
        final ArrayList<String> fileNameList = new ArrayList<>();
        final ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse(urlStr));
        fileNameList.add(name);

        BuildSaveFileTask buildSaveFileTask = new BuildSaveFileTask(context, new BuildSaveFileTask.BuildSaveFileCallback() {
            @Override
            public void onSuccess(final Bundle result) {
                Logger4.logInfo(TAG, "saveToFileManager buildSaveData Task success");
                if (result == null) {
                    Logger4.logWarning(TAG, "saveFilesToFileManager get result null");
                    return;
                }
                // The destination is read from the "DEST_FILE_DIR" key of the result bundle.
                final String fileUri = result.getString("DEST_FILE_DIR");
                // The cache is deleted before the empty check, so cleanup happens even when no
                // destination comes back.
                FileUtils2.deleteFile(ExportBookTaskManager.PDF_FILE_CACHE_PATH);
                if (TextUtils.isEmpty(fileUri)) {
                    return;
                }
                ExportToDocument.showSnackBar(context, mimeType, fileUri);
            }

            @Override
            public void onError() {
                Logger4.logError(TAG, "saveToFileManager buildSaveData Task error");
                FileUtils2.deleteFile(ExportBookTaskManager.PDF_FILE_CACHE_PATH);
            }
        });
        buildSaveFileTask.buildSaveData(uriList, fileNameList);
    }

    public interface FileCollectExtraInfo {
        public static final String packageName = "com.hihonor.filemanager";
        public static final String jumpToResultActivity = "com.hihonor.honorcloud.filemanager.FileManager";
        public static final String method = "SAVE_TO_MY_DOCUMENTS";
        public static final String uriList = "URI_STRING_LIST";
        public static final String destPath = "destPath";
        public static final String fileNameList = "FILE_NAME_LIST";
        public static final String childPath = "CHILD_PATH";
        public static final String isFromPathUnify = "isFromPathUnify";
        public static final int saveType = 2;
    }
}
