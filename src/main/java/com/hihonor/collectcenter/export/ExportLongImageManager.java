/*
 * Turns a list of export items into one tall JPEG and hands its URI to ExportToDocument.
 * exportToLongImg maps each supported item to a Uri, keeping at most 50. Item type 2 parses a
 * stored uri string, and type 9 resolves an annotated composite file through FileProvider.
 * mergeImg rejects an empty list and runs mergeImgInBackground on TaskExecutor, which decodes
 * every image, scales each to the widest width, stacks them on a white canvas and saves the
 * result. If loading was not cancelled, it registers an end callback on the merge process that
 * delivers the result. Outcomes are reported through ReportHelper under code 19, with 0 for
 * success and 100, 120 or 130 for failures.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.TaskExecutor;
import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.BitmapUtils2;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.AnnotationManager;

public class ExportLongImageManager {
    private static final String TAG = "ExportLongImageManager";
    private static final String SUFFIX_IMAGE_TYPE_JPG = ".jpg";
    private static final String SUFFIX_IMAGE_TYPE_PNG = ".png";
    private static final String SAVE_PICTURE_DIR = "Pictures";
    /**
     * Cap on collected uris; supported items beyond the fiftieth are dropped without any warning
     * or report.
     */
    private static final int EXPORT_LONG_IMAGE_MAX_COUNT = 50;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ExportLongImageManager sInstance;

    /**
     * Export results
     * @param context context
     * @param uri uri to export
     * @param report_type report export type
     * @param path export image path
     */
    private static void onExportResult(final Context context, final Uri uri, int report_type, final String path) {
        ExportToDocument.onResultExportUri(context, uri, report_type, path);
    }

    /**
     * Merge img
     *
     * @param list            uris of the images to merge
     * @param fileMergeManager merge manager
     * @param context        context
     * @param exportDatas    export data
     */
    private static void mergeImgInBackground(List list, FileMergeManager fileMergeManager, Context context, List exportDatas, int report_type) {
        // Works in two passes: first decode everything while tracking the widest width, then scale
        // each bitmap to that width so the stacked strips line up. The summed scaled heights size
        // the final canvas.
        List<Bitmap> bitMapList = new ArrayList<>();
        Bitmap bmp;
        String filePath;
        int base_width = 0;
        int index = 0;
        boolean isProcessHalf = false;

        // Entries are cast to Uri, so the list must hold only Uri objects.
        for (Object listEntry : list) {
            Uri uri = (Uri) listEntry;
            if (TextUtils.isEmpty(uri.toString())) {
                Logger4.warn(TAG, "mergeImg imagePath is empty.");
                continue;
            }
            // Progress jumps to 50 once, at the first index above half the size: with 10 uris, 10
            // / 2 = 5, so index 6 triggers it. With one or two uris, no index exceeds size / 2, so
            // it never fires.
            if (index > (list.size() / 2) && !isProcessHalf) {
                fileMergeManager.getMergeProcess().setEstimateProcess(50);
                isProcessHalf = true;
            }

            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                // decodeStream returns null for unreadable data; the following getWidth then
                // throws, which lands in the generic catch, and the item is left out.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                base_width = Math.max(base_width, bitmap.getWidth());
                bitMapList.add(bitmap);
            } catch (FileNotFoundException e) {
                ReportHelper.reportUserElementAction(exportDatas, 19, 130,
                        ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                Logger4.warn(TAG, "mergeImg file found error.");
            } catch (Exception e) {
                ReportHelper.reportUserElementAction(exportDatas, 19, 100,
                        ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                Logger4.warn(TAG, "mergeImg error.");
            } finally {
                //inputstream最终要进行关闭操作
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    ReportHelper.reportUserElementAction(exportDatas, 19, 120,
                            ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                    Logger4.warn(TAG, "inputStream close error.");
                }
            }
            index++;
        }
        long startTime = System.currentTimeMillis();
        /* 以新的宽度等比例合成Bitmap */
        int width = base_width != 0 ? base_width : 1008;
        Logger4.info("BitmapUtils", "maxWidth: " + base_width);
        int len = bitMapList.size();
        List<Bitmap> resizedList = new ArrayList<>(len);
        int height = 0;

        // 计算总高度,并对每张图做缩放
        for (int i = 0; i < len; i++) {
            bmp = bitMapList.get(i);
            if ((bmp == null) || bmp.isRecycled()) {
                continue;
            }
            // Example: widest width 1080 and an image of 540 x 900 gives a factor of 2.0 and a
            // 1080 x 1800 copy, adding 1800 to height. The widest image keeps a factor of 1.0.
            float resizePercent = width * 1.0F / bmp.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(resizePercent, resizePercent);
            Bitmap resizeBmp =
                    Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
            height += resizeBmp.getHeight();
            resizedList.add(resizeBmp);
        }

        // A zero total means no bitmap survived decoding; stopping here avoids
        // Bitmap.createBitmap, which rejects a zero height.
        if (height <= 0) {
            Logger4.warn(TAG, "mergeImg no bitmap decoded.");
            ReportHelper.reportUserElementAction(exportDatas, 19, 100,
                    ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            ExportToDocument.onMergeExportFailed();
            return;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The white fill shows through any transparent pixels, since the output is saved as JPEG.
        result.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(result);
        int heightPosition = 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each strip is drawn at the running offset, so the image order follows the input uri
        // order.
        for (Bitmap resizeBmp : resizedList) {
            canvas.drawBitmap(resizeBmp, 0, heightPosition, paint);
            heightPosition = heightPosition + resizeBmp.getHeight();
        }
        String str = "save bitmap start time is: " + startTime + ", total cost time: " + (System.currentTimeMillis() - startTime) + "ms.";
        DebugLog.logDebug("BitmapUtils", str);
        // save picture
        Date date = new Date();
        // The name has one-second resolution, so two merges finishing in the same second share a
        // file path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = context.getResources().getString(StringResources2.app_name) + "_" + context.getResources().getString(StringResources2.merge) + "_" + simpleDateFormat.format(date) + SUFFIX_IMAGE_TYPE_JPG;
        // Saves under the root of external storage in the Pictures folder, not in app-private
        // storage.
        filePath = String.valueOf(Environment.getExternalStorageDirectory()) +
                File.separator +
                SAVE_PICTURE_DIR + File.separator + fileName;
        boolean isSuccessSavePicture = BitmapUtils2.saveBitmapToFile(result, filePath);
        Logger4.info(TAG, "saveBitmapToFile isSuccess : " + isSuccessSavePicture);
        // result保存成了本地jpeg图片
        if (isSuccessSavePicture) {
            File file = new File(filePath);
            Uri fileProvider = Uri.fromFile(file);
            // Checked only after saving; on cancel it returns without a report or callback, and
            // the saved file stays on disk.
            if (LoadingManager.getInstance().isCancel()) {
                Logger4.info(TAG, "user isCancel");
                return;
            } else {
                if (fileMergeManager != null && fileMergeManager.getMergeProcess() != null) {
                    Logger4.info(TAG, "FileMergeManager setEndCallBack start");
                    // The result is not delivered here but only when the merge process runs its
                    // end callback. If loading is no longer active, nothing is delivered or
                    // reported.
                    if (LoadingManager.getInstance().isLoading()) {
                        fileMergeManager.getMergeProcess().setEndCallBack(
                                () -> onExportResult(context, fileProvider, report_type, filePath));
                        ReportHelper.reportUserElementAction(exportDatas, 19, 0,
                                ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                        ReportHelper.reportExportElementNoData(8, 0);
                    }
                } else {
                    Logger4.error(TAG, "fileMergeManager empty");
                }
            }
        } else {
            Logger4.info(TAG, "generate Long PictureFile null");
            ReportHelper.reportUserElementAction(exportDatas, 19, 100,
                    ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            ExportToDocument.onMergeExportFailed();
        }
    }

    /**
     * Created lazily with double-checked locking; the class holds no instance state, so the
     * singleton only gives access to the instance methods.
     */
    public static ExportLongImageManager getInstance() {
        if (sInstance == null) {
            synchronized (ExportLongImageManager.class) {
                if (sInstance == null) {
                    sInstance = new ExportLongImageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * This method is used to merge img
     *
     * @param context context
     * @param list  list
     * @param exportDatas export data
     */
    private void mergeImg(Context context, List<Uri> list, int report_type, List<ExportData> exportDatas, FileMergeManager fileMergeManager) {
        // This path reports 100 but does not call onMergeExportFailed, unlike the failure paths in
        // the background merge.
        if (list == null || list.size() == 0) {
            Logger4.warn(TAG, "mergeImg exportToDocument or uriList is null or uriList.size == 0.");
            ReportHelper.reportUserElementAction(exportDatas, 19, 100,
                    ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            return;
        }
        // Decoding, scaling and file writing all run off the calling thread; the lambda captures
        // the context and the list.
        TaskExecutor.getInstance().execute(
                () -> mergeImgInBackground(list, fileMergeManager, context, exportDatas, report_type));
    }

    /**
     * Merge img
     * @param context      context
     * @param exportDatas export data
     */
    public void exportToLongImg(Context context, List<ExportData> exportDatas, int report_type, FileMergeManager fileMergeManager) {
        // Filters the items through unsupportFilter with "img", maps each remaining item to a Uri,
        // then hands the list to mergeImg. A null input or a null filter result ends the method
        // silently.
        Uri uri;
        String imgComPath;
        File imgComFile;
        if (exportDatas == null) {
            Logger4.warn(TAG, "exportToLongImg exportDatas is null.");
            return;
        }
        List<ExportData> supportExportDatas = ExportToDocument.unsupportFilter(exportDatas, "img");
        if (supportExportDatas == null) {
            Logger4.warn(TAG, "exportToLongImg: supportDatas is null");
            return;
        }
        List<Uri> list = new ArrayList<>();
        for (ExportData data : supportExportDatas) {
            if (data == null) {
                continue;
            }
            // Only item types 2 and 9 yield a uri; any other type sets it to null, and the item is
            // skipped below.
            switch (data.item_type) {
                case 2:
                    if (data.uri == null) {
                        Logger4.warn(TAG, "exportToLongImg data.uri is null.");
                        // This continue applies to the for loop, so only this item is skipped.
                        continue;
                    } else {
                        uri = Uri.parse(data.uri);
                    }
                    break;
                case 9:
                    imgComPath = null;
                    if (data.path != null) {
                        imgComPath = AnnotationManager.getInstance().toCompositePath(data.path);
                    }
                    // A single missing composite image aborts the whole export with return rather
                    // than skipping that item, and nothing is reported.
                    if (null == imgComPath) {
                        Logger4.error(TAG, "composite img isn't exist");
                        return;
                    }
                    imgComFile = new File(imgComPath);
                    if (!imgComFile.exists()) {
                        Logger4.error(TAG, "composite img isn't exist");
                        return;
                    }
                    // FileProvider.getUriForFile throws IllegalArgumentException when the file
                    // lies outside the paths configured for this authority.
                    uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", imgComFile);
                    break;
                default:
                    uri = null;
                    break;
            }
            // Once 50 uris are collected, later items are still mapped but not added.
            if (uri != null && list.size() < EXPORT_LONG_IMAGE_MAX_COUNT) {
                list.add(uri);
            }
        }
        // Receives the unfiltered exportDatas, which are used only for reporting.
        mergeImg(context, list, report_type, exportDatas, fileMergeManager);
    }
}
