/*
 * Turns a list of collected items into one merged PDF "book" in the Documents/Book folder on
 * external storage. exportToBook walks the list in order. Each item that isHtmlFile accepts
 * becomes its own PDF through convertHtml2Pdf. Each unbroken run of item types 6, 13, 2 and 9 is
 * joined into one HTML page and rendered as a single PDF. Beforehand, initExportDataList records
 * one key item per expected PDF. Each PdfCallbacks stores its finished file under its key in a
 * shared map. Once the map holds as many entries as the key list, exportCreateBook merges the
 * files on a TaskExecutor thread, and the result or the failure is posted to the main-looper
 * Handler.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ActivityLifecycleListener;
import unnamed.CollectCenterUtils;
import unnamed.ExportData;
import unnamed.NotesHtmlUtils;
import unnamed.Logger4;
import unnamed.MimeTypeUtils;
import unnamed.PdfFileUtils;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.WriteCallback;

public class ExportBookTaskManager {
    /**
     * Shared output folder for every PDF this class writes: the numbered run PDFs (1.pdf, 2.pdf,
     * ...), the timestamp-and-UUID PDFs of HTML items, and the merged book.
     */
    public static final String PDF_FILE_CACHE_PATH =
            Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DOCUMENTS + File.separator + "Book" + File.separator;

    private static final String TAG = "ExportBookTaskManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile ExportBookTaskManager sInstance;

    /**
     * Maps each key item to the PDF written for it. PdfCallbacks.onWriteFinished fills it, and
     * initExportDataList clears it at the start of each export.
     */
    private Map<ExportData, File> mExportDataMap = new HashMap<>();

    /**
     * Ordered key items, one per PDF that exportToBook starts. Its size is the count the map must
     * reach before merging, and its order is the page order of the book.
     */
    private List<ExportData> mExportDataList = new ArrayList<>();

    /**
     * Bound to the main looper, so finishOnError and handleMergedFile run on the main thread even
     * when they are triggered from the worker thread or from PDF callbacks.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Cleared by each exportToBook call and set by the first finishOnError call after it.
     */
    boolean mShowedFailed = false;

    // HTML 片段，用于将文本和图片拼接成HTML后生成PDF
    private static String htmlStart = "<html><head></head><body><meta charset=\"utf-8\">";
    private static String htmlEnd = "</body></html>";
    /**
     * Separator placed between consecutive items of one run and never before the first item,
     * because the first item of a run creates the builder instead.
     */
    private static String emptyLineHtml = "<br>";
    private static String textHtmlStart =
            "<div align=\"left\">\n <span style=\"font-size:16\">";
    private static String textHtmlEnd = "</span>\n</div>";
    /**
     * Image block: the item's uri, or the rendered file path for type 9, is inserted between
     * imgHtmlStart and imgHtmlEnd as the src value.
     */
    private static String imgHtmlStart =
            "<div align=\"center\">\n" + "\t\t\t<img" + " style=\"max-width: 595; max-height: 841;\" src=\"";
    private static String imgHtmlEnd = "\" />\n" + "\t\t</div>";

    /**
     * 获取<分享、导出>管理的单例对象
     *
     * @return ExportBookTaskManager
     */
    public static ExportBookTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (ExportBookTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new ExportBookTaskManager();
                }
            }
        }
        return sInstance;
    }

    private static void convert2html(final Context context, final List<ExportData> exportDatas) {

    }

    /**
     * Gathers the PDFs on a worker thread and merges them into one file named after the current
     * time in milliseconds. On success it posts handleMergedFile; on a false result or any
     * exception it posts finishOnError.
     */
    private void exportCreateBook(final Context context, final List<ExportData> exportDataList,
            final Map<ExportData, File> exportDataMap, final FileMergeManager fileMergeManager) {
        TaskExecutor.getInstance()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger4.info(TAG, "exportCreateBook start");
                                // 根据挨个ExportData生成的PDF文件，合并成一个PDF文件
                                ArrayList<File> files = new ArrayList<>();
                                // Walking the ordered list rather than the map keeps the page
                                // order equal to the input order, whatever order the PDFs finished
                                // in. Keys without a file are skipped.
                                for (int i = 0; i < exportDataList.size(); i++) {
                                    ExportData exportData = exportDataList.get(i);
                                    if (exportDataMap.containsKey(exportData)) {
                                        files.add(exportDataMap.get(exportData));
                                    }
                                }
                                try {
                                    // Sets the merge process's progress estimate to 20 before the
                                    // merge starts.
                                    fileMergeManager.getMergeProcess().setEstimateProcess(20);
                                    String fileName = String.valueOf(System.currentTimeMillis());
                                    String filePath = PDF_FILE_CACHE_PATH + fileName + ".pdf";
                                    boolean pdfResult =
                                            PdfFileUtils.mergeFiles(files, filePath, fileMergeManager);
                                    if (pdfResult) {
                                        Logger4.info(TAG, "finish");
                                        mHandler.post(
                                                () -> handleMergedFile(filePath, context, fileMergeManager));
                                    } else {
                                        Logger4.warn(TAG, "createBookFromPdf failed");
                                        mHandler.post(() -> finishOnError());
                                    }
                                } catch (Exception e) {
                                    Logger4.error(TAG, "error: " + e);
                                    mHandler.post(() -> finishOnError());
                                }
                            }
                        });
    }

    /**
     * Called on the main thread after a successful merge. It returns early if the user cancelled
     * or the merge process is missing. Otherwise it defers the export result until the merge
     * process fires its end callback.
     */
    private static void handleMergedFile(String pdfPath, Context context, FileMergeManager fileMergeManager) {
        File file = new File(pdfPath);
        // The authority passed here must match the app's FileProvider declaration, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", file);
        if (LoadingManager.getInstance().isCancel()) {
            Logger4.info(TAG, "user isCancel");
            return;
        }
        if (fileMergeManager == null || fileMergeManager.getMergeProcess() == null) {
            Logger4.error(TAG, "fileMergeManager empty");
            return;
        }
        Logger4.info(TAG, "FileMergeManager setEndCallBack start");
        // 合并结束后回调导出结果
        if (LoadingManager.getInstance().isLoading()) {
            fileMergeManager
                    .getMergeProcess()
                    .setEndCallBack(
                            () -> ExportToDocument.onResultExportUri(
                                    context, uri, ExportContract.BOOK_MERGED, pdfPath));
            ReportHelper.reportExportElementNoData(9, 0);
        }
    }

    /**
     * Rebuilds the key list with the same grouping as exportToBook. For [text(6), img(2),
     * html(10), text(6)] it yields [img, html, text]: the first run is keyed by its last item,
     * img, and the trailing run by its last item, text.
     */
    private void initExportDataList(List<ExportData> exportDataList) {
        mExportDataMap.clear();
        mExportDataList.clear();
        boolean hasHtml = false;
        for (int i = 0; i < exportDataList.size(); i++) {
            if (isHtmlFile(exportDataList.get(i))) {
                // Here hasHtml means that a run of types 6, 2, 9 or 13 is pending. The run is
                // keyed by item i-1, its last item, which is the same key exportToBook gives that
                // run's PDF.
                if (hasHtml && i - 1 >= 0) {
                    mExportDataList.add(exportDataList.get(i - 1));
                    hasHtml = false;
                }
                mExportDataList.add(exportDataList.get(i));
            } else {
                if (exportDataList.get(i).item_type == 6
                        || exportDataList.get(i).item_type == 2
                        || exportDataList.get(i).item_type == 9
                        || exportDataList.get(i).item_type == 13) {
                    // 当前非html文件且为这四种类型之一，不单独生成PDF，拼接后续的内容
                    hasHtml = true;
                }
            }
        }

        // A list that ends inside a run is keyed by its final element, which matches the key
        // exportToBook passes for its closing PDF.
        if (hasHtml) {
            // 如果以上4种类型的内容结尾，则把最后一个加入到mExportDataList
            mExportDataList.add((ExportData) NotesHtmlUtils.getFromEnd(1, exportDataList));
        }
    }

    /**
     * Items of item_type 5 or 10, or item_type 1 with sub_type 6, each get a PDF of their own and
     * break any pending run. A null item returns false.
     */
    private boolean isHtmlFile(ExportData exportData) {
        if (exportData == null) {
            return false;
        }

        int itemType = exportData.item_type;
        boolean isPageNote = itemType == 5;
        boolean isHtml = itemType == 10;

        boolean isWord = itemType == 1 && exportData.sub_type == 6;
        if (isPageNote || isHtml || isWord) {
            return true;
        }
        return false;
    }

    /**
     * Honor Docs直接打开简单的文件。
     *
     * @param activity 上下文信息
     * @param uri uri
     */
    private static void openHonorOffice(final Context activity, final Uri uri) {
        Logger4.info(TAG, "open document start " + System.currentTimeMillis());
        // If the office app is installed, these read and persistable grants are given to its
        // package directly.
        int flag =
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(ExportContract.HNOFFICE_PACKAGE_NAME);
        intent.setClassName(ExportContract.HNOFFICE_PACKAGE_NAME,
                ExportContract.HONOR_YOZO_ACTIVITY);
        // setFlags replaces any flags already on the intent. The read/write flags added in the
        // else branch are ORed in after it.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            // When the package check fails, the grant travels on the intent instead. A failure in
            // either path is only logged, and the launch is still attempted.
            if (ExportUtils.isPackageExist(activity, ExportContract.HNOFFICE_PACKAGE_NAME)) {
                activity.grantUriPermission(ExportContract.HNOFFICE_PACKAGE_NAME, uri, flag);
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } catch (Exception e) {
            Logger4.error(TAG, "onWriteFinished:grantUriPermission error");
        }

        intent.setData(uri);
        try {
            CollectCenterUtils.startActivitySafely(activity, intent, true);
        } catch (Exception e) {
            Logger4.error(TAG, "onWriteFinished:startActivity error");
        }
    }

    private void shareMergedData(Context context, String localPath) {
        // Returns without sharing when the context is null, the path is empty, or no MIME type can
        // be found for the path.
        if (context == null || TextUtils.isEmpty(localPath)) {
            return;
        }
        if (TextUtils.isEmpty(MimeTypeUtils.getMimeTypeIgnoreCase(localPath))) {
            // 类型非法
            Logger4.warn(TAG, "mimeType is empty");
            return;
        }
        // The stream URI comes from a copy of the file, and the share MIME type is read back from
        // that URI's path.
        final Uri uri = ExportUtils.copyFileForUri(context, localPath, null);
        String type = null;
        if (uri != null) {
            type = MimeTypeUtils.getMimeTypeIgnoreCase(uri.getPath());
        }
        // 分享
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 为可处理该分享的应用授予读权限
        final List<ResolveInfo> resolvedInfos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Every activity that can handle the send intent gets read access to the URI.
        for (ResolveInfo resolvedInfo : resolvedInfos) {
            final String packageName = resolvedInfo.activityInfo.packageName;
            context.grantUriPermission(
                    packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 启动选择分享的系统页面
        try {
            final Intent chooser =
                    Intent.createChooser(intent, context.getString(StringResources2.share));
            // App switching is disabled just before the chooser starts. A missing share string
            // resource is caught and only logged.
            ActivityLifecycleListener.getInstance().disableAppSwitch();
            CollectCenterUtils.startActivitySafely(context, chooser, true);
        } catch (Resources.NotFoundException e) {
            Logger4.error(TAG, "start share by type not found error");
        }
    }

    /**
     * Finishes the loading task only when LoadingManager reports that loading is active.
     */
    public void closeLoading() {
        if (LoadingManager.getInstance().isLoading()) {
            LoadingManager.getInstance().taskFinish();
        }
    }

    /**
     * Entry point: a null or empty list closes the loading state at once. Otherwise PDF generation
     * starts for every group. Merging happens later, inside PdfCallbacks, once all groups have
     * reported.
     */
    public void exportToBook(Context context, List<ExportData> exportDataList, FileMergeManager fileMergeManager) {
        Logger4.info(TAG, "exportToBook");
        mShowedFailed = false;
        if (exportDataList == null || exportDataList.size() == 0) {
            Logger4.error(TAG, "exportDataList is empty");
            closeLoading();
            return;
        }
        // Must run before any PDF is started, so that mExportDataList already has its full size
        // when the first onWriteFinished compares it with the map.
        initExportDataList(exportDataList);
        String content = "";
        StringBuilder htmlBuilder = null;
        int pdfCount = 0;
        String filePath;
        for (int i = 0; i < exportDataList.size(); i++) {
            if (isHtmlFile(exportDataList.get(i))) {
                // build html 2 pdf
                if (htmlBuilder != null && i - 1 >= 0) {
                    // 先将htmlBuilder生成pdf
                    content = htmlBuilder.append(htmlEnd).toString();
                    filePath = PDF_FILE_CACHE_PATH + (++pdfCount) + ".pdf";
                    PdfFileUtils.htmlText2pdf(
                            context, content, filePath, new PdfCallbacks(context, filePath, exportDataList.get(i - 1), fileMergeManager));
                    htmlBuilder = null;
                }
                pdfCount++;
                // HTML items get their own timestamp-and-UUID file name, so they never collide
                // with the numbered run files.
                convertHtml2Pdf(context, exportDataList.get(i), fileMergeManager);
            } else if (exportDataList.get(i).item_type == 6 || exportDataList.get(i).item_type == 13) {
                // Types 6 and 13 add the item's text as a left-aligned block. Opening a new
                // builder starts a run, and adding to an existing one first inserts a <br>.
                if (htmlBuilder == null) {
                    htmlBuilder = new StringBuilder(htmlStart);
                } else {
                    htmlBuilder.append(emptyLineHtml);
                }
                htmlBuilder.append(textHtmlStart);
                htmlBuilder.append(exportDataList.get(i).text);
                htmlBuilder.append(textHtmlEnd);
            } else if (exportDataList.get(i).item_type == 2) {
                if (htmlBuilder == null) {
                    htmlBuilder = new StringBuilder(htmlStart);
                } else {
                    htmlBuilder.append(emptyLineHtml);
                }
                htmlBuilder.append(imgHtmlStart);
                // The item's uri is used as the image source as it stands.
                htmlBuilder.append(exportDataList.get(i).uri);
                htmlBuilder.append(imgHtmlEnd);
                Logger4.info(TAG, "htmlBuilder = " + htmlBuilder);
            } else if (exportDataList.get(i).item_type == 9) {
                // Type 9 is first rendered to an image file. A null path adds no image, but the run
                // still yields a page.
                String filepath = ExportUtils.handleGlobalCommentsShare(exportDataList.get(i));
                // The <br> separator is added only when an image follows, so an item whose
                // rendering failed leaves no blank line.
                if (htmlBuilder == null) {
                    htmlBuilder = new StringBuilder(htmlStart);
                } else if (filepath != null) {
                    htmlBuilder.append(emptyLineHtml);
                }
                if (filepath != null) {
                    htmlBuilder.append(imgHtmlStart);
                    htmlBuilder.append(filepath);
                    htmlBuilder.append(imgHtmlEnd);
                }
            } else {
                // Any other item_type ends the whole export here and closes the loading state.
                // Later items are not processed.
                closeLoading();
                return;
            }
        }

        // Flushes the last run. Its PDF is keyed by the final list element, the same key
        // initExportDataList appended.
        if (htmlBuilder != null) {
            content = htmlBuilder.append(htmlEnd).toString();
            filePath = PDF_FILE_CACHE_PATH + (++pdfCount) + ".pdf";
            PdfFileUtils.htmlText2pdf(
                    context, content, filePath, new PdfCallbacks(context, filePath, (ExportData) NotesHtmlUtils.getFromEnd(1, exportDataList), fileMergeManager));
        }
    }

    /**
     * 将html内容转换生成PDF
     *
     * @param context context
     * @param exportData exportData
     * @param fileMergeManager fileMergeManager
     */
    private void convertHtml2Pdf(
            Context context, final ExportData exportData, final FileMergeManager fileMergeManager) {
        // A timestamp plus a random UUID gives each HTML item its own file, even when several are
        // created within the same millisecond.
        final String filePath =
                PDF_FILE_CACHE_PATH + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".pdf";
        // 先获取html内容，然后转换生成PDF
        String html = exportData.uri;
        String fileName = exportData.item_name;
        PdfCallbacks pdfCallback = new PdfCallbacks(context, filePath, exportData, fileMergeManager);
        // Locks on the PdfFileUtils class object, so the parameter check and the HTML-to-PDF call
        // exclude any other code that synchronizes on that class.
        synchronized (PdfFileUtils.class) {
            // On bad input, onError posts finishOnError. The item never reaches the map, so the
            // size check in onWriteFinished is never met and no merge starts.
            if (context == null
                    || TextUtils.isEmpty(html)
                    || TextUtils.isEmpty(fileName)
                    || TextUtils.isEmpty(filePath)) {
                Logger4.error("PdfFileUtils", "html2pdf failed, invalid para");
                pdfCallback.onError();
                return;
            }
            String htmlString = PdfFileUtils.toHtmlString(context, html, fileName);
            PdfFileUtils.htmlText2pdf(context, htmlString, filePath, pdfCallback);
        }
    }

    /**
     * Shared failure path: it closes the loading state and records that a failure was seen for
     * this export.
     */
    private void finishOnError() {
        closeLoading();
        if (!mShowedFailed) {
            mShowedFailed = true;
        }
    }

    /**
     * Inner class, so every callback writes into the manager's shared map and compares against the
     * same key list.
     */
    public class PdfCallbacks implements WriteCallback {
        private Context mContext;

        private String mPdfPath;

        private ExportData mExportData;

        private FileMergeManager mFileMergeManager;

        private PdfCallbacks(Context context, String pdfPath, ExportData exportData, FileMergeManager fileMergeManager) {
            mContext = context;
            mPdfPath = pdfPath;
            mExportData = exportData;
            mFileMergeManager = fileMergeManager;
        }

        @Override
        public void onError() {
            Logger4.error(TAG, "onError: make pdf fail");
            mHandler.post(() -> finishOnError());
        }

        @Override
        public void onWriteFinished(Context context, Uri uri) {
            File pdfFile = new File(mPdfPath);
            // The file is stored under this callback's key item. Its order in the book comes from
            // the key list, not from completion order.
            mExportDataMap.put(mExportData, pdfFile);
            // Only the callback that brings the map up to the key count starts the merge. For the
            // three-key example, the third finished PDF triggers it.
            if (mExportDataMap.size() == mExportDataList.size()) {
                // 全部转换完成后合并成一个pdf
                exportCreateBook(context, mExportDataList, mExportDataMap, mFileMergeManager);
            }
        }
    }
}
