/*
 * Sends HTTP requests through one OkHttp client with fixed timeouts and builds each body from an
 * HttpRequest. A set file path gives a multipart image upload, otherwise a set body gives a JSON
 * body, otherwise an empty JSON body is sent. Before upload, images shrink in two stages:
 * preCompressByShortSide scales large images down by their shorter side, then compressImage scales
 * again by a whole-number factor if the file is still 2 MiB or more. Scaled images are written as
 * JPEG into a folder named by folderName under external storage, and each failed step falls back
 * to the previous path. Results reach the caller only through the callback.
 */
package com.hihonor.collectcenter.summary.cloudapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.CollectCenterUtils;
import unnamed.HttpResponseCallback;
import unnamed.MessageFormats;
import unnamed.Logger;
import unnamed.FileUtils3;
import unnamed.GlLogger;
import unnamed.MiscUtils2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp工具类，配置并使用okhttpclient发送请求
 */
public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Size limit in bytes (2 MiB = 2,097,152). A file at or above it is scaled again by
     * compressImage.
     */
    private static final int MAX_FILE_SIZE = 2 * 1024 * 1024;

    /**
     * Built once per HttpClient and reused by every sendRequest call.
     */
    private final OkHttpClient client;

    public HttpClient() {
        // Allows 20 s to connect and 50 s each for writing the request and reading the response.
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder()
                        .connectTimeout(20L, TimeUnit.SECONDS)
                        .writeTimeout(50L, TimeUnit.SECONDS)
                        .readTimeout(50L, TimeUnit.SECONDS);

        client = new OkHttpClient(builder);
    }

    /**
     * 创建请求体
     *
     * @param folderName 压缩图片存放的文件夹名
     * @param request http请求对象
     * @return 请求体
     */
    private RequestBody createRequestBody(String folderName, HttpRequest request) {
        // A file path takes precedence over a JSON body, so when both are set the body string is
        // not sent.
        if (!TextUtils.isEmpty(request.getFilePath())) {
            Logger.logInfo(TAG, "createRequestBody filePath call");
            // The uploaded file is the compressed copy, or the original when no scaling applied or
            // a step failed.
            String newFilePath = compressImage(folderName, request.getFilePath());
            File file = new File(newFilePath);
            Logger.logInfo(TAG, "createRequestBody new file.length() = " + file.length());
            // One form part named "dataFile", sent with the file's own name as raw octet-stream
            // bytes.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("dataFile", file.getName(),
                            RequestBody.create(MediaType.Companion.parse("application/octet-stream"), file))
                    .build();
        } else if (!TextUtils.isEmpty(request.getBody())) {
            Logger.logInfo(TAG, "createRequestBody body call");
            return RequestBody.create(request.getBody(),
                    MediaType.Companion.get("application/json; charset=utf-8"));
        }
        // With neither a file path nor a body, an empty JSON-typed body is still attached.
        Logger.logInfo(TAG, "createRequestBody default call");
        return RequestBody.create("",
                MediaType.Companion.get("application/json; charset=utf-8"));
    }

    /**
     * 发送http请求
     *
     * @param folderName 压缩图片存放的文件夹名
     * @param request http请求对象
     * @param callback 回调函数
     */
    public void sendRequest(String folderName, HttpRequest request,
            final HttpResponseCallback callback) {
        RequestBody body = createRequestBody(folderName, request);

        Request.Builder requestBuilder = new Request.Builder()
                .url(request.getUrl())
                .method(request.getMethod(), body);

        final String[] parts;
        String[] headers;
        String name;
        String value;
        // Headers come as one string of name:value entries split by ';'. Each entry needs at least
        // one ':'. Example: "a: 1;x-token: k:v" sets a=1 and x-token="k:v".
        if (request.getHeaders() != null) {
            parts = request.getHeaders().split(";");
            headers = parts;
            for (String str : headers) {
                String[] headParts = str.split(":");
                name = headParts[0].trim();
                value = headParts[1].trim();
                // An x-token value may contain one colon itself. "x-token: k:v" splits into
                // ["x-token"," k","v"], and the value is rebuilt from the second and third pieces.
                if ("x-token".equals(name)) {
                    value = headParts[1].trim() + ":" + headParts[2].trim();
                }
                // header() replaces any earlier value that has the same name.
                requestBuilder.header(name, value);
            }
        }

        final Request Request = requestBuilder.build();
        // enqueue returns at once and the callback runs later on OkHttp's dispatcher thread, so
        // this log line usually comes before the response.
        client.newCall(Request)
                .enqueue(callback);
        Logger.logInfo(TAG, "sendRequest newCall start");
    }

    /**
     * 图片压缩
     *
     * @param folderName 根据此参数创建文件夹存储新图片
     * @param originalPath 原始图片路径
     * @return 压缩后的图片路径
     */
    private static String compressImage(String folderName, String originalPath) {
        String newPath = preCompressByShortSide(folderName, originalPath);
        File file = new File(newPath);
        Logger.logInfo(TAG, "compressImage after preCompressByShortSide file.length() = "
                + file.length());
        // Files under the limit go out as they are after pre-compression.
        if (file.length() < MAX_FILE_SIZE) {
            return newPath;
        }
        // Long division plus one: a 5 MiB file gives 5/2 + 1 = 3, so each side becomes a third. A
        // file of exactly 2 MiB gives a factor of 2.
        float sizeRatio = (float) ((file.length() / MAX_FILE_SIZE) + 1);
        return compressAndReplaceImage(folderName, newPath, sizeRatio);
    }

    /**
     * 图片压缩并替换图片文件路径
     *
     * @param folderName 根据此参数创建文件夹存储新图片
     * @param originalPath 原始图片路径
     * @param sizeRatio 压缩比例
     * @return 压缩后的图片路径
     */
    private static String compressAndReplaceImage(String folderName,
            String originalPath, float sizeRatio) {
        // Full decode into memory. A null result, as for a file that cannot be decoded, returns
        // the input path unchanged.
        Bitmap originalBitmap = BitmapFactory.decodeFile(originalPath);
        if (originalBitmap == null) {
            Logger.logError(TAG, "originalBitmap is null");
            return originalPath;
        }
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // Each side is divided by the ratio and rounded, with at least 1 pixel. For example
        // 3000x2000 at ratio 3 becomes 1000x667.
        int newWidth = Math.max(1, Math.round(originalWidth / sizeRatio));
        int newHeight = Math.max(1, Math.round(originalHeight / sizeRatio));

        Bitmap compressedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
        // 该值未被使用，仅读取CollectCenterUtils的静态字段
        String rootPath = CollectCenterUtils.rootPath;
        // The output folder joins the external storage root, a path built from the Downloads
        // directory name and a fixed cache path with "aiSummary", and the caller's folderName.
        StringBuilder path = GlLogger.buildPath(Environment.DIRECTORY_DOWNLOADS,
                "/.com.hihonor.collectcenter/cache/data/local");
        String folder = MessageFormats.appendPair(File.separator, "aiSummary", path);

        String filePathTem =
                Environment.getExternalStorageDirectory() + File.separator + folder
                        + File.separator + folderName + File.separator;

        // When the folder can't be created, both bitmaps are freed and the input path is returned.
        boolean isFolderSuccess = FileUtils3.createFolder(new File(filePathTem));
        if (!isFolderSuccess) {
            Logger.logError(TAG, "compressAndReplaceImage fail,folder not exist or context is null");
            originalBitmap.recycle();
            compressedBitmap.recycle();
            return originalPath;
        }
        // The file name is always the same. In the two-stage path the second stage decodes this
        // file fully before reopening it for writing, then overwrites it.
        String filePath = MiscUtils2.joinTwo(filePathTem, "compressed.jpg");
        MessageFormats.logInfoPair("compressAndReplaceImage newImagePath = ", filePath, TAG);

        try (FileOutputStream out = new FileOutputStream(new File(filePath))) {
            // Quality 100, so the size drops only through the smaller pixel dimensions.
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger.logError(TAG, "compressAndReplaceImage error " + e.getMessage());
            return originalPath; // 压缩失败时返回原始路径
        } finally {
            // Runs on success and on a write error alike. Neither bitmap is used after this.
            originalBitmap.recycle();
            compressedBitmap.recycle();
        }

        return filePath;
    }

    /**
     * 根据最小边进行预压缩。
     *
     * @param folderName 根据此参数创建文件夹存储新图片
     * @param originalPath 原始图片路径
     * @return 预压缩后的图片路径（未超出阈值时返回原始路径）
     */
    private static String preCompressByShortSide(String folderName, String originalPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originalPath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        MessageFormats.logInfoFormatted(width, "preCompressByShortSide width=", height, ", height=", TAG);
        // An unreadable file gives non-positive sizes. The original path is returned, and
        // compressImage then checks the original file's size.
        if (width <= 0 || height <= 0) {
            Logger.logWarn(TAG, "preCompressByShortSide get size failed");
            return originalPath;
        }
        float shortSide = Math.min(width, height);
        // Images whose shorter side is 640 px or less are not scaled here.
        if (shortSide <= MIN_SHORT_SIDE) {
            return originalPath;
        }

        // The target is a fifth of the short side, but at least 640. Short side 4000 gives target
        // 800 and ratio 5. Short side 1000 gives 200, raised to 640, so the ratio is 1.5625.
        float targetShortSide = Math.max(MIN_SHORT_SIDE, shortSide / SHORT_SIDE_DIVISOR);
        if (targetShortSide <= 0f) {
            targetShortSide = MIN_SHORT_SIDE;
        }

        float ratio = shortSide / targetShortSide;
        if (ratio <= 1f) {
            return originalPath;
        }

        Logger.logInfo(TAG, "preCompressByShortSide targetShortSide=" + targetShortSide
                + ", ratio=" + ratio);
        return compressAndReplaceImage(folderName, originalPath, ratio);
    }

    /**
     * Short-side floor in pixels and the divisor applied to the short side in
     * preCompressByShortSide.
     */
    private static final float MIN_SHORT_SIDE = 640f;
    private static final float SHORT_SIDE_DIVISOR = 5f;
}
