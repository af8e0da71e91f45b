/*
 * Copies a screenshot named by the payload into the app's files directory and uploads the copy for
 * image extraction. It then uses the first result's item category to patch the bundle's JSON
 * content and triggers collection. Steps run in order on the calling thread: copy, upload with a
 * bounded wait, store the result list in results[0], patch the bundle, then hand the bundle and a
 * callback to MemoryCollectUtils. results[0] carries the list from the upload step to the category
 * step and stays readable by the caller afterward. DbTraceHelper start and finish enclose the
 * work.
 */
package unnamed;

import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;
import com.hihonor.collectcenter.collect.capsulenotification.NotificationCapsuleReceiver;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenshotGoodsTask implements Runnable {
    /**
     * Used only by the collect callback built at the end of run.
     */
    public final NotificationCapsuleReceiver receiver;

    /**
     * Its toString() is the screenshot URI. Null or empty text skips the copy and upload entirely.
     */
    public final Object payload;

    /**
     * Slot 0 receives the extraction result list. If the payload is null or empty, the slot must
     * already hold a non-null list, since run calls isEmpty on it either way.
     */
    public final List[] results;

    /**
     * Read for its content entry and rewritten in place when a category is found.
     */
    public final Bundle bundle;

    /**
     * This flag and the four strings below are only forwarded to CapsuleCollectCallback.
     */
    public final boolean enabled;

    public final String source;

    public final String action;

    public final String tag;

    public final String key;

    public ScreenshotGoodsTask(
            NotificationCapsuleReceiver receiver,
            Object payload,
            List[] results,
            Bundle bundle,
            boolean enabled,
            String source,
            String action,
            String tag,
            String key
    ) {
        this.receiver = receiver;
        this.payload = payload;
        this.results = results;
        this.bundle = bundle;
        this.enabled = enabled;
        this.source = source;
        this.action = action;
        this.tag = tag;
        this.key = key;
    }

    @Override
    public final void run() {
        NotificationCapsuleReceiver receiver = this.receiver;
        Object payload = this.payload;
        List[] results = this.results;
        Bundle bundle = this.bundle;
        boolean enabled = this.enabled;
        String source = this.source;
        String action = this.action;
        String tag = this.tag;
        String key = this.key;
        int i = NotificationCapsuleReceiver.DEFAULT_CODE;
        DbTraceHelper.INSTANCE.start();

        if (payload != null && !StringUtils2.isEmpty(payload.toString())) {
            String screenshotUri = payload.toString();
            // Stays empty unless the upload callback adds to it. It is still stored in results[0]
            // when the copy or upload fails.
            ArrayList imRawDataResp = new ArrayList<>();
            if (StringUtils2.isEmpty(screenshotUri)) {
                Logger4.error("NotificationCapsuleReceiver", "screenshotUri is false");
            } else {
                Uri uri = Uri.parse(screenshotUri);
                String awarenessPicFilesPath = "";
                // The target path is built only when the URI text contains a slash. Otherwise it
                // stays empty and the copy branch below logs invalid parameters.
                if (!TextUtils.isEmpty(screenshotUri) &&
                        screenshotUri.lastIndexOf("/") >= 0) {
                    File dataFilesDir = AppContextHolder.getContext().getFilesDir();
                    StringBuilder sb = new StringBuilder();
                    sb.append(dataFilesDir);
                    // The path is assembled from the files dir, an awareness_pic_files folder and
                    // a millisecond timestamp with a png extension, so runs in different
                    // milliseconds write distinct files.
                    awarenessPicFilesPath = GlLogger.builderOf(
                                    MessageFormats.appendPair(File.separator, "awareness_pic_files", sb), "/")
                            .append(GlLogger.builderOf(new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()), ".")
                                    .append("png".replace(".", "")).toString())
                            .toString();
                }
                MessageFormats.logInfoPair("getAwarenessPicFilesPath:", awarenessPicFilesPath, "NotificationCapsuleReceiver");
                // The screenshot is copied into the app's files dir; only a complete copy is uploaded.
                boolean copied = false;
                if (uri != null && !TextUtils.isEmpty(awarenessPicFilesPath)) {
                    File targetFile = new File(awarenessPicFilesPath);
                    Logger4.info("FileUtil", "copyFileProvider form " + uri + " to " + awarenessPicFilesPath);
                    File parentDir = targetFile.getParentFile();
                    // Every failure inside this labeled block breaks out of it and leaves copied
                    // false, so nothing is uploaded.
                    copy: {
                        if (parentDir != null && !parentDir.exists()) {
                            boolean createDirResult = parentDir.mkdirs();
                            MiscUtils2.logFlag("Create parent directories: ", "FileUtil", createDirResult);
                            if (!createDirResult) {
                                Logger4.error("FileUtil", "parent dirs create failed:" + parentDir.getAbsolutePath());
                                break copy;
                            }
                        }
                        // An existing target is reused and overwritten by the FileOutputStream
                        // below. Otherwise an empty file is created first, and a failed creation
                        // aborts the copy.
                        if (!targetFile.exists()) {
                            File parentDir2 = targetFile.getParentFile();
                            boolean z = false;
                            if (parentDir2 != null) {
                                if (parentDir2.exists() || parentDir2.mkdirs()) {
                                    try {
                                        z = targetFile.createNewFile();
                                        if (!z) {
                                            Logger4.warn("FileUtil", "createNewFile() fail");
                                        }
                                    } catch (IOException e) {
                                        String strFile = "create file exception";
                                        Logger4.error("FileUtil", strFile);
                                        z = false;
                                    }
                                } else {
                                    String strFile2 = "mkdirs fail";
                                    Logger4.warn("FileUtil", strFile2);
                                    z = false;
                                }
                            }
                            MiscUtils2.logFlag("createFile is ", "FileUtil", z);
                            if (!z) {
                                Logger4.error("FileUtil", "createFile failed!");
                                break copy;
                            }
                        }
                        // Try-with-resources closes both streams on every exit, including the
                        // breaks inside.
                        try (InputStream fileIn = AppContextHolder.getContext().getContentResolver().openInputStream(uri);
                                FileOutputStream output = new FileOutputStream(targetFile)) {
                            String messageFile;
                            if (fileIn == null) {
                                messageFile = "open uri failed!";
                                Logger4.error("FileUtil", messageFile);
                                break copy;
                            }
                            int availableResult = fileIn.available();
                            messageFile = "file size:" + availableResult;
                            Logger4.info("FileUtil", messageFile);

                            // A source reporting more than 20971520 bytes (20 MiB) available is
                            // skipped, unless the URI's last path segment contains model.
                            if (fileIn.available() > 20971520 && !uri.getLastPathSegment().contains("model")) {
                                Logger4.info("FileUtil", "File is overSize");
                                break copy;
                            }

                            // Copies in 1024-byte chunks until read returns -1, writing only the
                            // count actually read each time.
                            byte[] freadBytes = new byte[1024];
                            while (true) {
                                int freadData = fileIn.read(freadBytes);
                                if (freadData == -1) {
                                    break;
                                }
                                output.write(freadBytes, 0, freadData);
                            }
                            output.flush();
                            // Set only after the whole loop and the flush succeed.
                            copied = true;
                        } catch (IOException e3) {
                            Logger4.logFormatted("FileUtil", "copyFileProvider %s exception:%s",
                                    uri, e3.getMessage());

                            // On an I/O error, the target file is passed to CursorUtil.delete and
                            // copied stays false.
                            CursorUtil.delete(targetFile);
                        }
                    }
                } else {
                    Logger4.info("FileUtil", "copyFileProvider param invalidate");
                }
                if (copied) {
                    MultimodalExtractionClient multimodalExtractionClient = new MultimodalExtractionClient();
                    // The upload callback receives the result list and this latch. The thread
                    // waits until the latch reaches zero or 20000 ms pass, then continues with
                    // whatever the list holds.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    multimodalExtractionClient.uploadFileForVLM(awarenessPicFilesPath, "IMAGE",
                            new UploadLatchCallback(imRawDataResp, countDownLatch));
                    try {
                        countDownLatch.await(20000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e2) {
                        Logger4.error("NotificationCapsuleReceiver", "uploadFileForVLM InterruptedException");
                        // Restores the interrupt flag cleared by catching InterruptedException, so
                        // callers further up can still see it.
                        Thread.currentThread().interrupt();
                    }
                    Logger4.info("NotificationCapsuleReceiver", "uploadFileForVLM result is " + imRawDataResp);
                } else {
                    Logger4.error("NotificationCapsuleReceiver", "copyFileProvider Failure");
                }
            }
            results[0] = imRawDataResp;
            Logger4.info("NotificationCapsuleReceiver",
                    StringBuilderUtils.builderOf("screenshotUri:", screenshotUri, ", categoryGoods:").append(results[0]).toString());
        }

        // Holds the extracted category for the collect callback. It stays null when there is no
        // result or no category key.
        AtomicReference<Object> categoryName = new AtomicReference<>();
        if (!results[0].isEmpty()) {
            // Only the first result is used. It must be an ImRawDataResp, or the cast throws
            // ClassCastException.
            Map informationExtraction = ((ImRawDataResp) results[0].get(0))
                    .getInformationExtraction();
            Logger4.info("NotificationCapsuleReceiver", "informationExtraction:" + informationExtraction.toString());
            // The same category key is read from the result here and written into the bundle JSON
            // below.
            if (informationExtraction.containsKey("物品类别")) {
                categoryName.set(informationExtraction.get("物品类别"));
                // A missing content entry is treated as empty text before parsing.
                Object raw = bundle.get("content");
                String rawContent = raw != null ? raw.toString() : "";
                JSONObject dataJson = CommonUtils3.parseJsonObject(rawContent);
                // The category is added to, or replaces the key in, the nested
                // informationExtraction object. Calling toString before re-parsing handles that
                // member whether it is stored as an object or as a JSON string.
                try {
                    JSONObject extracted = CommonUtils3.parseJsonObject(dataJson.get("informationExtraction").toString());
                    extracted.put("物品类别", categoryName.get());
                    dataJson.put("informationExtraction", extracted);
                } catch (JSONException e4) {
                    MessageFormats.logJsonError(e4, new StringBuilder("informationExtraction JSONException:"), "NotificationCapsuleReceiver");
                }
                bundle.putString("content", dataJson.toString());
                Logger4.info("NotificationCapsuleReceiver", "informationExtraction goodsCategory name:" + categoryName.get());
            }
        }
        // Runs on every call, with or without a category, and after the edit, so it receives the
        // patched content.
        MemoryCollectUtils.triggerCollect(
                bundle,
                new CapsuleCollectCallback(receiver, enabled, source, action, tag, key, categoryName)
        );
        DbTraceHelper.INSTANCE.finish();
    }
}
