/*
 * Hands collected items to an external document app for export, or one file for PDF conversion,
 * and acts on the results that come back. Requests are explicit Intents: a JSON payload built from
 * filtered ExportData, or a content Uri with read permission granted. Results arrive through
 * onResultExportUri and onMergeExportFailed, which post their work to the main thread, or through
 * ExportResultReceiver broadcasts, and each handler closes the LoadingManager loading state first.
 * A success ends in a share, a print preview, RenameFileActivity or a snackbar for the saved file.
 * The public static mPrintFlag is read on both result paths, but only onResultExportUri clears it.
 */
package com.hihonor.collectcenter.export;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.view.RenameFileActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.MimeTypeUtils;
import unnamed.Entities2;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.DebugLog;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.StringResIds;
import unnamed.ToastUtils2;
import unnamed.AppUtils3;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.SnackBarFloatWindow;
import unnamed.StringResources2;
import unnamed.ActivityLifecycleListener;
import unnamed.StringHelpers;

public class ExportToDocument {
    private static final String SPECIAL_UI = "SpecialUI";
    private static final String OFFICE_EXTRA_PARAMS = "extraParams";
    /**
     * Keys under which showSnackBar stores the file Uri string and MIME type in the Intent it
     * hands to the float window.
     */
    public static final String INTENT_KEY_EXPORT_URI = "exportFileUri";
    public static final String INTENT_KEY_EXPORT_MINE_TYPE = "exportFileMimeType";
    public static final String INTENT_KEY_EXPORT_DOCUMENT_TYPE = "exportFileType";
    /**
     * The next two keys are read from the PDF result broadcast; the three after them are extras on
     * the conversion request built in transMsToPdf.
     */
    private static final String HONOR_EXPORT_PDF_RES = "ExportPdfResult";
    private static final String HONOR_EXPORT_PDF_URI = "ExportPdfUri";
    private static final String HONOR_EXPORT_PDF_DIRECTORY = "ExportPdfDirectory";
    private static final String HONOR_EXPORT_PDF = "ExportPdf";
    private static final String HONOR_EXPORT_TIME = "ExportTime";
    public static final String MY_DOCUMENT_DIR = " MyDocuments/export";
    private static final String DIRECTORY_FROM_HONOR_OFFICE =
            "/" + "com.hihonor.collectcenter" + "/cache/data/local/" + "fromHonorOffice";
    /**
     * Mode values compared with ExportResultReceiver.mMode and with onResultExportUri's
     * exportType. MODE_SHARE shares the result, MERGED_SHARE displays it, and any other value
     * displays it or opens a print preview.
     */
    public static final int MERGED_SHARE = 3;
    public static final int MODE_SHARE = 2;
    public static final int MODE_DEFAULT = 1;
    /**
     * Result codes from the broadcasts: 1 is success and -2 is the page-limit failure;
     * onReceiveExportResult also tests the literal -3 for a permission failure, and anything else
     * gets the generic toast.
     */
    private static final int CODE_RESULT_SUCCESS = 1;
    private static final int CODE_RESULT_FAILED_PDF_EXCEED = -2;
    private static final String TAG = "ExportToDocument";
    /**
     * Evaluated once when the class loads, as the external storage root plus the Downloads folder
     * plus the suffix above; it is sent as the output directory of the PDF conversion.
     */
    private static final String TARGET_PATH_FROM_HONOR_OFFICE = Environment.getExternalStorageDirectory() + "/"
            + Environment.DIRECTORY_DOWNLOADS + DIRECTORY_FROM_HONOR_OFFICE;
    /**
     * Used both as the quantity and as the format argument of the page-limit plural string.
     */
    private static final int EXPORT_PDF_MAX_PAGES = 200;
    /**
     * A public static flag, so it outlives any single export; when set, a non-share success opens
     * the print preview instead of the rename screen.
     */
    public static boolean mPrintFlag = false;

    /**
     * Returns null when the JSON is null or empty, so every caller must check for null. newTask
     * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting context is not an
     * Activity.
     */
    private static Intent buildIntent(final String flow, final String exportDataJson, boolean newTask) {
        Intent intent = null;
        if (!TextUtils.isEmpty(exportDataJson)) {
            intent = new Intent(Intent.ACTION_VIEW);
            StringHelpers.setComponentByName(intent, "com.hihonor.hnoffice", "com.yozo.DispatchActivity");
            if (newTask) {
                // setFlags replaces any earlier flags rather than adding to them, so both branches
                // set the full flag set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            }
            intent.putExtra("MaterialsToFile", true);
            intent.putExtra("exportType", flow);
            // The start time travels as a string of epoch milliseconds, not as a long extra.
            intent.putExtra("exportStartTime", String.valueOf(System.currentTimeMillis()));
            intent.putExtra("exportContent", exportDataJson);
        }
        return intent;
    }

    /**
     * Guarded by isLoading, so a call when no loading is active does nothing; several result paths
     * call it unconditionally.
     */
    private static void cancelWaitDialog() {
        if (LoadingManager.getInstance().isLoading()) {
            LoadingManager.getInstance().taskFinish();
        }
    }

    /**
     * A null or empty Uri string returns silently; otherwise the string is passed to
     * RenameFileActivity under "uriString" and the activity is started in window mode.
     */
    private static void displayFileContent(Context context, String stringUri) {
        if (TextUtils.isEmpty(stringUri)) {
            return;
        }

        final Intent intent = new Intent();
        intent.setClass(context, RenameFileActivity.class);
        intent.putExtra("uriString", stringUri);
        ActivityLifecycleListener.getInstance().disableAppSwitch();
        CollectCenterUtils.startActivityInWindowMode(context, intent);
    }

    /**
     * Runs the chain filter, JSON, intent and start, and stops with a log at the first null or
     * empty step. The intent is built without NEW_TASK, so the context is expected to be able to
     * start activities on its own.
     */
    public static void exportFileWithType(final Context context, final List<ExportData> exportDatas,
            final String type) {
        if (exportDatas == null || context == null) {
            Log.w(TAG, "exportFileWithTypeWithoutLoading data is null.");
            return;
        }
        // Null here means the input was empty or the export type has no supported item types; see
        // unsupportFilter.
        List<ExportData> filterDatas = unsupportFilter(exportDatas, type);
        if (filterDatas == null) {
            Logger4.logError("ExportToDocument", "exportFileWithType: supportDatas is null");
            return;
        }

        // The target package list passed into the JSON holds a single entry.
        final ArrayList<String> pkgs = new ArrayList<>();
        pkgs.add("com.hihonor.hnoffice");

        final String exportDataJson = ExportUtils.buildJson(context, filterDatas, pkgs);
        if (TextUtils.isEmpty(exportDataJson)) {
            Logger4.logError("ExportToDocument", "exportFileWithType: buildExportDataJson is null");
            return;
        }

        final Intent intent = buildIntent(type, exportDataJson, false);
        if (intent == null) {
            return;
        }

        ActivityLifecycleListener.getInstance().disableAppSwitch();
        try {
            CollectCenterUtils.startActivitySafely(context, intent, true);
        } catch (ActivityNotFoundException exception) {
            Log.e(TAG, "exportFileWithType activity not found!");
        }
    }

    /**
     * Unlike exportFileWithType, this builds the intent with NEW_TASK, and in PDF mode it skips
     * the JSON completely.
     */
    public static void exportFileWithTypeWithoutLoading(final Context context, final List<ExportData> exportDatas,
            final String type, boolean isPdfExport) {
        if (exportDatas == null || context == null) {
            Log.w(TAG, "exportFileWithTypeWithoutLoading data is null.");
            return;
        }
        final ArrayList<String> pkgs = new ArrayList<>();
        pkgs.add("com.hihonor.hnoffice");
        if (isPdfExport) {
            // Only the first item's uri is converted, so on this path the list must hold at least
            // one item.
            final Uri msFileUri = Uri.parse(exportDatas.get(0).uri);
            transMsToPdf(msFileUri, context);
            return;
        }
        // If filtering or JSON building yields nothing, buildIntent returns null and the next
        // check ends the call.
        String exportDataJson = ExportUtils.buildJson(context, unsupportFilter(exportDatas, type), pkgs);
        final Intent intent = buildIntent(type, exportDataJson, true);
        if (intent == null) {
            return;
        }
        try {
            CollectCenterUtils.startActivitySafely(context, intent, true);
        } catch (ActivityNotFoundException exception) {
            Log.e(TAG, "exportFileWithTypeWithoutLoading activity not found!");
        }
    }

    /**
     * Only an image MIME type together with a destination path containing "/" produces a
     * FileProvider Uri. Every other case ends at the fileUri null check with only a log, so no
     * snackbar is shown.
     */
    private static void handleImageCopyAndDisPlay(Context context, String uriString, String destFilePath) {
        String mimeType = MimeTypeUtils.getMimeTypeIgnoreCase(uriString);
        if (TextUtils.isEmpty(mimeType)) {
            Logger4.logWarning(TAG, "mimeType is empty");
            return;
        }
        // get uri to fileprovider
        Uri fileUri = null;
        File file = null;
        MimeTypeUtils.getDocumentType(uriString);
        if (!TextUtils.isEmpty(destFilePath) && destFilePath.contains("/")) {
            if (mimeType.contains("image")) {
                file = new File(destFilePath);
                // getUriForFile throws IllegalArgumentException if the path is not covered by the
                // paths configured for this provider authority.
                fileUri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file);
            }
        }

        if (mimeType.contains("image") && file != null) {
            try {
                // The canonical path is scanned so the copied image shows up in the media store;
                // getCanonicalPath is what can throw the caught IOException.
                MediaScannerConnection.scanFile(context, new String[] {file.getCanonicalPath()}, null, null);
            } catch (IOException e) {
                Logger4.logError(TAG, "insertImage to MediaStore failed");
            }
        }
        if (fileUri == null) {
            Logger4.logError(TAG, "uri is null");
            return;
        }
        // The snackbar receives the content Uri string, not the file path, even though the
        // parameter is named destFilePath.
        showSnackBar(context, mimeType, fileUri.toString());
    }

    /**
     * The MIME type is derived from the Uri string; an empty result stops before anything is
     * saved.
     */
    public static void handleRenameFileCopyAndDisPlay(Context context, String uriString, String destFilePath,
            String srcFilePath) {
        String mimeType = MimeTypeUtils.getMimeTypeIgnoreCase(uriString);
        if (TextUtils.isEmpty(mimeType)) {
            Logger4.logWarning(TAG, "mimeType is empty");
            return;
        }
        saveFileForUriWithDir(context, Uri.parse(uriString), srcFilePath, destFilePath, mimeType);
    }

    /**
     * All work is posted to the main looper, so the UI calls inside run on the main thread
     * whatever thread calls this. uri must be non-null, because every branch calls uri.toString().
     */
    public static void onResultExportUri(final Context context, final Uri uri, final int exportType,
            final String destFilePath) {
        if (context == null) {
            Log.w(TAG, "onResultExportUri context is null.");
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                cancelWaitDialog();
                // The share check comes first, so in share mode mPrintFlag is neither used nor
                // cleared.
                if (exportType == MODE_SHARE) {
                    handleImageCopyAndDisPlay(context, uri.toString(), destFilePath);
                    return;
                }
                if (mPrintFlag) {
                    final String uriStr = uri.toString();

                    final CollectPrintHelper printHelper = CollectPrintHelper.getInstance(context);
                    printHelper.startPrintPreviewActivity(uriStr);
                    // Cleared after the preview starts, so only one result per set flag goes to
                    // printing.
                    mPrintFlag = false;
                    return;
                }
                displayFileContent(context, uri.toString());
            }
        });
    }

    /**
     * Uses the application context instead of a caller's context, so it needs no arguments and can
     * run after the requesting screen is gone.
     */
    public static void onMergeExportFailed() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                @Override
                public void run() {
                    cancelWaitDialog();
                    Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                    Resources resources = applicationContext.getResources();
                    String toastFailed = resources.getString(StringResources2.failed);
                    Toast.makeText(applicationContext, toastFailed, Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * The file name is chosen in order: the last segment of a local source path, then destFilePath
     * taken as a name, then a 14-digit local timestamp followed by the suffix
     * ExportUtils.getSuffix gives for the uri. A save through HandleFileManager happens only when
     * no local source path was given; with one, the method only logs.
     */
    public static void saveFileForUriWithDir(Context context, Uri uri, String srcFilePath, String destFilePath,
            String mimeType) {
        if (uri == null || context == null) {
            Logger4.logWarning(TAG, "uri is null");
            return;
        }
        String destFileName = "";
        File file = null;
        if (!TextUtils.isEmpty(srcFilePath) && srcFilePath.contains("/")) {
            // 本地path
            file = new File(srcFilePath);
            destFileName = file.getName();
        } else if (!TextUtils.isEmpty(destFilePath)) {
            destFileName = destFilePath;
        } else {
            String fileType = ExportUtils.getSuffix(context, uri);
            Date date = new Date();
            // The pattern yields year, month, day, hour, minute and second as digits with no
            // separators.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            destFileName = dateformat.format(date) + fileType;
        }
        if (file == null) {
            new HandleFileManager(context).saveFilesToFileManager(context, uri.toString(), destFileName, mimeType);
        } else {
            Logger4.logInfo(TAG, "insertImage");
        }
    }

    /**
     * destFilePath is passed on as the Uri string of the saved file; a null mimeType is not
     * checked and is stored as is. The float window call is posted to the main thread.
     */
    public static void showSnackBar(Context context, String mimeType, String destFilePath) {
        if (context == null) {
            Logger4.logError(TAG, "show SnackBar failed, context is null");
            return;
        }
        if (destFilePath == null) {
            Logger4.logError(TAG, "show SnackBar failed, uri is null");
            return;
        }
        Intent data = new Intent();
        data.putExtra(INTENT_KEY_EXPORT_MINE_TYPE, mimeType);
        data.putExtra(INTENT_KEY_EXPORT_URI, destFilePath);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> SnackBarFloatWindow.getInstance().showFloatWindow(102, data));
    }

    /**
     * Sends the file as the intent data, with extras asking the target app to produce a PDF in
     * TARGET_PATH_FROM_HONOR_OFFICE. Results for the PDF action are handled in
     * ExportResultReceiver.onReceiveExportPdfResult.
     */
    private static void transMsToPdf(Uri msFileUri, Context context) {
        Log.i(TAG, "this is ms file, start import");
        if (msFileUri == null || context == null) {
            Log.e(TAG, "transMsToPdf uri or context is null");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("com.hihonor.hnoffice", "com.yozo.DispatchActivity");
        intent.putExtra(HONOR_EXPORT_PDF, true);
        intent.putExtra(HONOR_EXPORT_PDF_DIRECTORY, TARGET_PATH_FROM_HONOR_OFFICE);

        // The request time is sent as a long here, unlike the string timestamp in buildIntent.
        final long start = System.currentTimeMillis();
        intent.putExtra(HONOR_EXPORT_TIME, start);
        intent.putExtra(SPECIAL_UI, false);
        intent.putExtra(OFFICE_EXTRA_PARAMS, 1);
        //for honor office
        context.grantUriPermission("com.hihonor.hnoffice", msFileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // setFlags replaces the flags; NEW_TASK lets this start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setData(msFileUri);
        try {
            CollectCenterUtils.startActivitySafely(context, intent, true);
        } catch (ActivityNotFoundException exception) {
            Log.e(TAG, "transMsToPdf activity not found!");
        }
    }

    // keeps only the data whose type is supported by the given export type
    public static List<ExportData> unsupportFilter(List<ExportData> exportData, String exportType) {
        // Returns null for null or empty input, and when the export type has no entry or an empty
        // list in SUPPORT_EXPORT_MAP. Otherwise it returns a new list, which may be empty.
        if (exportData == null || exportData.size() == 0) {
            Logger4.logError(TAG, "exportData is null");
            return null;
        }

        List<ExportData> supportDatas = new ArrayList<>();
        // Removal happens on this copy while the loop walks the original list, which avoids a
        // ConcurrentModificationException.
        supportDatas.addAll(exportData);
        ArrayList<String> supportExportData = ExportContract.DocSupportDetail.SUPPORT_EXPORT_MAP.get(exportType);
        if (supportExportData == null || supportExportData.size() == 0) {
            return null;
        }

        for (ExportData data : exportData) {
            final String type = ExportUtils.getTypeString(data);
            if (!supportExportData.contains(type)) {
                // remove(Object) drops the first equal element; each duplicate is visited in turn,
                // so all copies of an unsupported item go. Example: items typed A, B, A with
                // support [A] leave [A, A].
                supportDatas.remove(data);
            }
        }
        return supportDatas;
    }

    /**
     * Holds the context and mode given at construction; the mode decides what happens with a
     * successful result. setFileMergeManager must be called before a card-export broadcast
     * arrives, otherwise that broadcast is only logged.
     */
    public static class ExportResultReceiver extends BroadcastReceiver {
        Context mContext;
        int mMode;
        private FileMergeManager mFileMergeManager;

        public ExportResultReceiver(Context c, int m) {
            mContext = c;
            mMode = m;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger4.logInfo(TAG, "received broadcast");
            String action = AppUtils3.safeGetAction(intent);
            switch (action) {
                case "com.hihonor.hnoffice.exportpdf":
                    onReceiveExportPdfResult(intent);
                    break;
                case "com.hihonor.hnoffice.cards_export_to_file_result":
                    // A user cancel drops the card-export result before any merge handling.
                    if (LoadingManager.getInstance().isCancel()) {
                        Logger4.logInfo(TAG, "user cancel");
                        break;
                    }
                    // The result is not handled at once: it is attached as the merge process's end
                    // callback, and only while loading is still active, so a broadcast that
                    // arrives after loading ends is dropped.
                    if (mFileMergeManager != null && mFileMergeManager.getMergeProcess() != null) {
                        if (LoadingManager.getInstance().isLoading()) {
                            mFileMergeManager.getMergeProcess().setEndCallBack(() -> dispatchExportResult(intent));
                        }
                    } else {
                        Logger4.logError(TAG, "mFileMergeManager empty");
                    }
                    break;
                default:
                    Logger4.logWarning(TAG, "received broadcast action:" + action);
                    break;
            }
        }

        public void setFileMergeManager(FileMergeManager fileMergeManage) {
            mFileMergeManager = fileMergeManage;
        }

        private void dispatchExportResult(Intent intent) {
            onReceiveExportResult(intent);
        }

        /**
         * A missing result extra defaults to 0 and takes the generic failure toast. The receiver
         * unregisters itself at the end, but the two early returns for a missing Uri skip that.
         */
        private void onReceiveExportPdfResult(Intent intent) {
            cancelWaitDialog();
            final int result = AppUtils3.safeGetIntExtra(intent, HONOR_EXPORT_PDF_RES, 0);
            Logger4.logInfo(
                TAG, CollectPreferenceLogger.formatResultString(result, "received broadcast result:", " mMode:")
                    .append(mMode)
                    .toString());
            Object uriObject = null;
            BaseBundle exportInfo = AppUtils3.safeGetExtras(intent);
            if (exportInfo != null) {
                uriObject = exportInfo.get(HONOR_EXPORT_PDF_URI);
            }
            // This check and the instanceof check below together need a Uri object on success; a
            // null or non-Uri value only logs and returns.
            if (uriObject == null && result == CODE_RESULT_SUCCESS) {
                Logger4.logWarning(TAG, "onReceiveExportPdfResult: uriObject is null");
                return;
            }

            final Uri notifyUri = result == CODE_RESULT_SUCCESS && uriObject instanceof Uri ? (Uri) uriObject : null;
            if (result == CODE_RESULT_SUCCESS) {
                if (notifyUri == null) {
                    Logger4.logWarning(TAG, "onPdfUriResult uri is null.");
                    return;
                }
                if (mMode == ExportToDocument.MODE_SHARE) {
                    DebugLog.logDebug(TAG, "uri:" + notifyUri + " mPrintFlag:" + mPrintFlag);
                    ExportUtils.shareMaterialPic(mContext, notifyUri);
                } else {
                    // Outside share mode a successful PDF result only logs.
                    DebugLog.logDebug(TAG, "do nothing");
                }
            } else {
                if (result == CODE_RESULT_FAILED_PDF_EXCEED) {
                    String semClamp = mContext.getResources().getQuantityString(
                            StringResIds.toast_merge_failed_pdf_exceed, EXPORT_PDF_MAX_PAGES, EXPORT_PDF_MAX_PAGES);
                    Toast.makeText(mContext, semClamp, Toast.LENGTH_SHORT).show();
                } else {
                    // This makeText overload takes the string resource id directly.
                    Toast.makeText(mContext, StringResources2.failed, Toast.LENGTH_SHORT).show();
                }
            }
            Entities2.unregisterReceiver(mContext, this);
        }

        /**
         * Temporary export files are deleted before the result is inspected, on success and on
         * failure alike. The receiver unregisters itself only on failure; on success it stays
         * registered.
         */
        private void onReceiveExportResult(Intent intent) {
            cancelWaitDialog();
            final int result = AppUtils3.safeGetIntExtra(intent, "exportResult", 0);
            MessageFormats.logInfoAppended(TAG, this.mMode, CollectPreferenceLogger.formatResultString(result,
                "received broadcast result:", " mMode:"));
            ExportUtils.deleteTempFile(mContext);
            if (result == CODE_RESULT_SUCCESS) {
                if (mMode == ExportToDocument.MODE_SHARE) {
                    DebugLog.logDebug(
                        TAG, "uri:" + AppUtils3.safeGetStringExtra(intent, "exportUri") + " mPrintFlag:" + mPrintFlag);
                    ExportUtils.shareMaterialPic(mContext, Uri.parse(AppUtils3.safeGetStringExtra(intent,
                        "exportUri")));
                } else if (mMode == MERGED_SHARE) {
                    String fileUri = AppUtils3.safeGetStringExtra(intent, "exportUri");
                    ExportToDocument.displayFileContent(mContext, fileUri);
                } else {
                    DebugLog.logDebug(
                        TAG, "uri:" + AppUtils3.safeGetStringExtra(intent, "exportUri"));

                    final String uriStr = AppUtils3.safeGetStringExtra(intent, "exportUri");
                    // Unlike onResultExportUri, this branch reads mPrintFlag without clearing it.
                    if (mPrintFlag) {
                        final CollectPrintHelper printHelper = CollectPrintHelper.getInstance(mContext);
                        printHelper.startPrintPreviewActivity(uriStr);
                    } else {
                        ExportToDocument.displayFileContent(mContext, uriStr);
                    }
                }
                // The report sends 0 on success and the raw result code on failure.
                ReportHelper.reportExportElementNoData(7, 0);
            } else {
                MessageFormats.logInfoPair("failedDes: ",
                    AppUtils3.safeGetStringExtra(intent, "faiedDescription"), TAG);
                // -3 is the permission failure; every other non-success code gets the generic
                // toast.
                if (result == -3) {
                    ToastUtils2.showToast(StringResources2.toast_merge_failed_pdf_none_permission);
                } else {
                    ToastUtils2.showToast(StringResources2.failed);
                }
                ReportHelper.reportExportElementNoData(7, result);
                Entities2.unregisterReceiver(mContext, this);
            }
        }
    }

    public interface FileCollectExtraInfo {
        public static final String packageName = "com.hihonor.filemanager";
        public static final String jumpToResultActivity = "com.hihonor.honorcloud.filemanager.FileManager";
        public static final String destPath = "destPath";
        public static final String operateType = "operateType";
        public static final String isFromGlobalCollection = "isFromGlobalCollection";
        public static final String isFromPathUnify = "isFromPathUnify";

        public static final String key_from = "key_from";
        public static final int saveType = 2;
    }
}
