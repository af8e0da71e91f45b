/*
 * Copies a batch of content URIs into a region-specific favorites folder and reports the outcome.
 * buildSaveData checks the two parallel lists on the caller's thread and hands the work to
 * TaskExecutor. saveAndPostResult runs there and calls the instance saveFile, which loops over the
 * URIs and calls the static stream-copy helper for each one. It then posts onSuccess or onError to
 * the main thread through mMainHandler. Both steps share the context and callback given to the
 * constructor, and no work starts without a non-null callback.
 */
package com.hihonor.collectcenter.export.task;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.collectcenter.export.HandleFileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.FileUtils3;
import unnamed.AppUtils2;
import unnamed.Logger4;
import unnamed.StringBuilderUtils;
import unnamed.TaskExecutor;

/**
 * Copies shared files into the favorites folder under Documents.
 */
public class BuildSaveFileTask {
    /**
     * Bundle keys under which a successful result carries the canonical paths of the copied files
     * and of the destination folder.
     */
    private static final String KEY_DEST_FILE_PATH_LIST = "DEST_FILE_PATH_LIST";
    private static final String KEY_DEST_FILE_DIR = "DEST_FILE_DIR";
    private static final String TAG = "BuildSaveFileTask";
    /**
     * Bound to the main looper, so both callbacks run on the UI thread even though copying happens
     * on an executor thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private BuildSaveFileCallback mCallback;

    /**
     * export callback
     */
    public interface BuildSaveFileCallback {
        /**
         * Export the success callback
         *
         * @param bundle result
         */
        default void onSuccess(Bundle bundle) {
        }

        /**
         * Export error callback
         */
        default void onError() {
        }
    }

    /**
     * Creates the task
     *
     * @param context context
     * @param callback callback
     */
    public BuildSaveFileTask(final Context context, final BuildSaveFileCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * build save data
     *
     * @param uriList uris of the files to save
     * @param fileNameList display names of the files to save
     */
    public void buildSaveData(final ArrayList<Uri> uriList, final ArrayList<String> fileNameList) {
        if (mCallback == null) {
            Logger4.warn(TAG, "buildSaveData mCallback is null return");
            return;
        }

        // Equal sizes are required because saveFile reads fileNameList.get(i) for each index of
        // uriList. An empty batch is treated as an error, not as an empty success.
        if (uriList == null || fileNameList == null || uriList.size() != fileNameList.size() || uriList.isEmpty()) {
            Logger4.warn(TAG, "buildSaveData uriList or fileNameList is null or size different");
            mCallback.onError();
            return;
        }

        // The lambda captures this, so the task, its context and its callback stay reachable until
        // the copy finishes.
        TaskExecutor.getInstance().execute(() -> saveAndPostResult(this, uriList, fileNameList));
    }

    public static void saveAndPostResult(BuildSaveFileTask task, ArrayList<Uri> uriList, ArrayList<String> fileNameList) {
        // A null result comes only from the IOException path in saveFile. A partial or empty copy
        // still yields a non-null bundle.
        final Bundle result = task.saveFile(uriList, fileNameList);
        if (result == null) {
            Logger4.warn(TAG, "buildSaveData save to file manager get result null");
            task.mMainHandler.post(() -> task.mCallback.onError());
            return;
        }
        // onSuccess also gets an empty bundle when no file was copied, even if the loop stopped
        // early. Callers must check for KEY_DEST_FILE_PATH_LIST.
        task.mMainHandler.post(() -> notifySaveSuccess(task, result));
    }

    public static void notifySaveSuccess(BuildSaveFileTask task, Bundle result) {
        Logger4.warn(TAG, "buildSaveData saveFile result bundle success");
        task.mCallback.onSuccess(result);
    }

    public static void notifySaveError(BuildSaveFileTask task) {
        task.mCallback.onError();
    }

    /**
     * Copies each uri into the favorites folder under a unique name. Keys are only put after the
     * loop; an invalid or non-unique name stops the batch but keeps files already written.
     */
    private Bundle saveFile(final ArrayList<Uri> uriList, final ArrayList<String> fileNameList) {
        final String suffixDocuments;
        // The folder path is built from a documents prefix constant plus a folder name chosen by
        // region, so devices in different regions write to different folders.
        if (FileUtils3.isChinaRegion()) {
            suffixDocuments = StringBuilderUtils.appendPair(HandleFileManager.SUFFIX_DOCUMENTS_CN, "收藏空间",
                    new StringBuilder());
        } else {
            suffixDocuments = StringBuilderUtils.appendPair(HandleFileManager.SUFFIX_DOCUMENTS_EN, "Favorites Space",
                    new StringBuilder());
        }
        final ArrayList<String> pathList = new ArrayList<>();
        Bundle result = new Bundle();
        Logger4.info(TAG, "saveFile start");
        try {
            File saveDir = new File(suffixDocuments);
            // The mkdirs result is only logged; copying is attempted either way.
            if (!saveDir.exists()) {
                boolean mkDir = saveDir.mkdirs();
                Logger4.warn(TAG, "saveFile mk saveDir success:" + mkDir);
            }
            for (int i = 0; i < uriList.size(); i++) {
                Uri uri = uriList.get(i);
                // An empty or null label leaves displayName as the empty string, which is still
                // passed on to getUniqueFileName.
                String displayName = "";
                if (fileNameList == null) {
                    Logger4.warn(TAG, "saveFile fileNameList is null");
                    return result;
                } else {
                    String labelName = fileNameList.get(i);
                    if (!TextUtils.isEmpty(labelName)) {
                        displayName = labelName;
                    }
                }
                //目录校验
                final boolean isInvalid = displayName.contains("../");
                // The check is a plain substring test on the display name. The first match stops
                // the loop, so that entry and all later ones are skipped.
                if (isInvalid) {
                    Logger4.warn(TAG, "saveFile displayName invalid:" + displayName);
                    break;
                }
                // Names with a .jpg_ tail get a timestamp and a plain .jpg extension. For example,
                // in photo.jpg_123 the last dot is at index 5, the type .jpg_123 becomes .jpg, and
                // the result is photo_<millis>.jpg.
                if (displayName.contains(".jpg_")) {
                    int index = displayName.lastIndexOf(".");
                    if (index < 0) {
                        Logger4.warn(TAG, " file has no suffix");
                        index = displayName.length();
                    }
                    String type = displayName.substring(index);
                    if (type.contains(".jpg_")) {
                        type = ".jpg";
                    }
                    displayName = displayName.substring(0, index) + "_" + System.currentTimeMillis() + type;
                }
                String docFileName = FileUtils3.getUniqueFileName(saveDir, displayName, false);
                if (docFileName == null) {
                    Logger4.warn(TAG, "saveFile getDocumentFileName docName is null return");
                    // Uses break rather than return, so the paths copied so far still reach the
                    // bundle and the media scan below.
                    break;
                }
                File outFile = new File(saveDir, docFileName);
                // A failed copy of one URI is skipped without stopping the loop, so later URIs are
                // still tried.
                if (saveFile(mContext, uri, outFile) != null) {
                    pathList.add(outFile.getCanonicalPath());
                }
            }
            if (!pathList.isEmpty()) {
                result.putStringArrayList(KEY_DEST_FILE_PATH_LIST, pathList);
                result.putString(KEY_DEST_FILE_DIR, saveDir.getCanonicalPath());
                // The scan is requested for the folder path, not for each file, and only when at
                // least one file was copied.
                MediaScannerConnection.scanFile(mContext, new String[]{saveDir.getCanonicalPath()}, null, null);
            }
        } catch (IOException e) {
            // getCanonicalPath can throw here, after some files were copied; this is reported
            // as an error.
            Logger4.error(TAG, "saveFile IOException, return");
            return null;
        }
        return result;
    }

    /**
     * Returns destFile when it exists after the attempt. A read or write error removes the
     * partial file and returns null.
     */
    private static File saveFile(Context context, final Uri uri, final File destFile) {
        if (context == null || uri == null || destFile == null) {
            Logger4.warn(TAG, "copyFile context or uri or destPath is null");
            return null;
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The output is opened only after the input stream was obtained, so a URI that cannot
            // be opened never creates a destination file here.
            out = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int byteRead;
            while ((byteRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteRead);
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException and IllegalArgumentException fall through to the existence
            // check at the end, so the result then depends on whether destFile was already
            // created.
            Logger4.warn(TAG, "file not found error" + e.getMessage());
        } catch (IOException e) {
            Logger4.warn(TAG, "io error" + e.getMessage());
            // Closes the output before deleting the partial file. The finally block still runs
            // afterwards and closes both streams.
            AppUtils2.closeQuietly(out);
            destFile.delete();
            return null;
        } catch (IllegalArgumentException e) {
            Logger4.warn(TAG, "file illegal argument error" + e.getMessage());
        } finally {
            AppUtils2.closeQuietly(in);
            AppUtils2.closeQuietly(out);
        }

        return destFile.exists() ? destFile : null;
    }
}
