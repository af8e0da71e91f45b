/*
 * Writes a .txt file for each text-bearing export item into a fixed folder under the public
 * Download directory, then replaces the item's uri with a FileProvider content uri for that file.
 * buildTxtData is the entry point. If nothing needs writing, dealWithText reports success at once
 * on the calling thread. Otherwise forwardUpdateTxtList prepares the folder and runs updateTxtList
 * on a TaskExecutor thread. That method writes the files and posts the single success or error
 * result to the main looper through mMainHandler.
 */
package com.hihonor.collectcenter.export.task;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import unnamed.ExportData;
import unnamed.ExportFileHelper;
import unnamed.FileUtils2;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.TaskExecutor;

public class BuildCreateTxtTask {
    private static final String TAG = "BuildCreateTxtTask";
    /**
     * Background work posts its callbacks through this handler so that results always arrive on
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private BuildCreateTxtCallback mCallback;

    /**
     * Both methods default to no-ops, so a caller can override just the outcome it cares about.
     */
    public interface BuildCreateTxtCallback {
        default void onSuccess(List<ExportData> exportData) {
        }

        default void onError() {
        }

    }

    public BuildCreateTxtTask(Context context, BuildCreateTxtCallback buildCreateTxtCallback) {
        this.mContext = context;
        this.mCallback = buildCreateTxtCallback;
    }

    /**
     * Returns true as soon as one item has any of the six types that updateTxtList turns into
     * files. An empty list returns false.
     */
    private boolean containText(List<ExportData> list) {
        Iterator<ExportData> it = list.iterator();
        while (it.hasNext()) {
            int itemType = it.next().item_type;
            if (itemType == 6 || itemType == 13 || itemType == 12 || itemType == 20 || itemType == 14 || itemType == 17) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writing files is only worth a background thread when some item needs one and skipBuildTxt is
     * false. In every other case the list goes back unchanged.
     */
    private void dealWithText(final List<ExportData> list, boolean skipBuildTxt) {
        if (list == null) {
            Logger4.warn(TAG, "dealWithText mExportData is null.");
            this.mCallback.onError();
        } else if (containText(list) && !skipBuildTxt) {
            TaskExecutor.getInstance().execute(() -> forwardUpdateTxtList(list));
        } else {
            Logger4.warn(TAG, "do not containText");
            // This callback runs synchronously on the caller's thread, unlike the posted results
            // of the background path.
            this.mCallback.onSuccess(list);
        }
    }

    private void notifyBuildTxtError() {
        this.mCallback.onError();
    }

    private void forwardUpdateTxtList(final List list) {
        // The folder is prepared here, and updateTxtList still checks it again and creates it if
        // needed before writing.
        FileUtils2.prepareDirectory(Environment.getExternalStoragePublicDirectory("Download") + "/collectcenter/cache/local/data/document/save/");
        updateTxtList(list);
    }

    private void notifyMkdirFailed() {
        this.mCallback.onError();
    }

    private void notifyWriteFileFailed() {
        this.mCallback.onError();
    }

    private void notifyTxtListSuccess(List list) {
        this.mCallback.onSuccess(list);
    }

    private void updateTxtList(final List<ExportData> list) {
        File txtFile;
        String saveDir = Environment.getExternalStoragePublicDirectory("Download") + "/collectcenter/cache/local/data/document/save/";
        File file = new File(saveDir);
        // An existing folder or a successful mkdirs is required. Otherwise nothing is written and
        // a mkdir error is posted.
        if (file.exists() || file.mkdirs()) {
            String text = "";
            for (ExportData exportData : list) {
                if (exportData != null) {
                    int itemType = exportData.item_type;
                    // The text chosen here only names the file. Types 6, 13, 17 and 14 use the
                    // item's text alone. Types 12 and 20 fall back to the uri, so a type 20 item
                    // with empty text but a uri is named after that uri.
                    if (itemType == 6 || itemType == 13 || itemType == 17 || itemType == 14) {
                        if (!TextUtils.isEmpty(exportData.text)) {
                            text = exportData.text;
                        } else {
                            text = "";
                        }
                    } else if (itemType == 12 || itemType == 20) {
                        if (!TextUtils.isEmpty(exportData.text)) {
                            text = exportData.text;
                        } else if (!TextUtils.isEmpty(exportData.uri)) {
                            text = exportData.uri;
                        } else {
                            text = "";
                        }
                    } else {
                        text = "";
                    }

                    // Items whose name text is empty are skipped and keep their original uri.
                    if (!TextUtils.isEmpty(text)) {
                        String filePath = MiscUtils2.joinThree(saveDir, ExportFileHelper.toFileName(text), ".txt");
                        // The file content comes from getFileContent, not from the name text.
                        txtFile = ExportFileHelper.writeFile(ExportFileHelper.getFileContent(exportData), filePath);
                        if (txtFile != null) {
                            exportData.uri = FileProvider.getUriForFile(this.mContext, "com.hihonor.collectcenter", txtFile).toString();
                        } else {
                            Logger4.warn(TAG, "updateTxtList writeFile fail, return");
                            // Writing stops at the first failed file. Items written before it have
                            // already had their uri replaced.
                            this.mMainHandler.post(() -> notifyWriteFileFailed());
                            return;
                        }
                    }
                }
            }
            // Success hands back the same list object, now holding the rewritten uris.
            this.mMainHandler.post(() -> notifyTxtListSuccess(list));
            return;
        }
        Logger4.warn(TAG, "updateTxtList mk dir fail, return");
        this.mMainHandler.post(() -> notifyMkdirFailed());
    }

    public void buildTxtData(List<ExportData> list, boolean skipBuildTxt) {
        // Without a callback the request is only logged and dropped, with no result at all.
        if (this.mCallback == null) {
            Logger4.warn(TAG, "buildTxtData mCallback is null return");
        } else if (list == null) {
            Logger4.warn(TAG, "buildTxtData textData is null.");
            this.mMainHandler.post(() -> notifyBuildTxtError());
        } else {
            dealWithText(list, skipBuildTxt);
        }
    }
}
