/*
 * Sends on-device files and requests to remote extraction and video-summary HTTP services, and
 * parses streamed extraction answers. Uploads go as multipart forms through
 * executeUploadWithRetry, which checks the input, builds the body and headers, and sends the call
 * asynchronously. A failed upload is retried after a delay on the main looper, and the result
 * reaches an UploadCallback after handleUploadResponse parses it. The JSON calls (contact,
 * content, schedule, add video, video summary) share buildEndpointJson and buildHeaders and pass
 * OkHttp's raw callback straight back to the caller. handleExtractionResponse then turns a
 * streamed completion body into an ExtractionResponse using splitDataToString and
 * parseStreamResponse.
 */
package com.hihonor.collectcenter.summary.cloudapi;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;
import com.hihonor.collectcenter.CollectCenterApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessTokenProvider;
import unnamed.AppUtils3;
import unnamed.DebugLog;
import unnamed.DistributedFilesManagerUtils;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MiscUtils2;
import unnamed.HttpResponseCallback;
import unnamed.StringHelpers;
import unnamed.StringResources2;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 多模态抽取客户端
 */
public class MultimodalExtractionClient {
    private static final String TAG = "MultimodalExtraction";
    /**
     * Upload client: 120 s connect, read and write timeouts and a pool of 5 idle connections kept
     * for 5 minutes. Only executeUploadWithRetry uses it.
     */
    private static final OkHttpClient UPLOAD_CLIENT;
    /**
     * Shared by extractContact and extractContent: 60 s connect and read timeouts and up to 10
     * idle connections.
     */
    private static final OkHttpClient EXTRACTION_CLIENT;
    /**
     * Used only by extractSchedule: 60 s timeouts with the smaller 5-connection idle pool.
     */
    private static final OkHttpClient SCHEDULE_CLIENT;
    /**
     * Used only by addVideo. It has the same settings as EXTRACTION_CLIENT but its own pool.
     */
    private static final OkHttpClient ADDVIDEO_CLIENT;
    /**
     * Used only by getVideoSummary. Its settings match ADDVIDEO_CLIENT.
     */
    private static final OkHttpClient VIDEO_SUMMARY_CLIENT;

    static {
        // 文件上传连接池
        final OkHttpClient.Builder uploadBuilder = new OkHttpClient.Builder();
        // The timeout constants are milliseconds, while KEEP_ALIVE_DURATION is in minutes, so the
        // two TimeUnits passed here differ on purpose.
        uploadBuilder.connectTimeout(Config.UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS);
        uploadBuilder.readTimeout(Config.UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS);
        uploadBuilder.writeTimeout(Config.UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS);
        uploadBuilder.connectionPool(new ConnectionPool(Config.MINI_IDLE_CONNECTIONS, Config.KEEP_ALIVE_DURATION, TimeUnit.MINUTES));
        UPLOAD_CLIENT = uploadBuilder.build();

        // 抽取连接池
        final OkHttpClient.Builder extractionBuilder = new OkHttpClient.Builder();
        // No writeTimeout is set on the JSON clients, so OkHttp's library default applies to their
        // request bodies. Only the upload client overrides it.
        extractionBuilder.connectTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        extractionBuilder.readTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        extractionBuilder.connectionPool(new ConnectionPool(Config.MAX_IDLE_CONNECTIONS, Config.KEEP_ALIVE_DURATION, TimeUnit.MINUTES));
        EXTRACTION_CLIENT = extractionBuilder.build();

        // 日程抽取连接池
        final OkHttpClient.Builder scheduleBuilder = new OkHttpClient.Builder();
        scheduleBuilder.connectTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        scheduleBuilder.readTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        scheduleBuilder.connectionPool(new ConnectionPool(Config.MINI_IDLE_CONNECTIONS, Config.KEEP_ALIVE_DURATION, TimeUnit.MINUTES));
        SCHEDULE_CLIENT = scheduleBuilder.build();

        // 添加视频连接池
        final OkHttpClient.Builder addVideoBuilder = new OkHttpClient.Builder();
        addVideoBuilder.connectTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        addVideoBuilder.readTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        addVideoBuilder.connectionPool(new ConnectionPool(Config.MAX_IDLE_CONNECTIONS, Config.KEEP_ALIVE_DURATION, TimeUnit.MINUTES));
        ADDVIDEO_CLIENT = addVideoBuilder.build();

        // 获取视频摘要连接池
        final OkHttpClient.Builder videoSummaryBuilder = new OkHttpClient.Builder();
        videoSummaryBuilder.connectTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        videoSummaryBuilder.readTimeout(Config.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        videoSummaryBuilder.connectionPool(new ConnectionPool(Config.MAX_IDLE_CONNECTIONS, Config.KEEP_ALIVE_DURATION, TimeUnit.MINUTES));
        VIDEO_SUMMARY_CLIENT = videoSummaryBuilder.build();

    }


    private final ApiConfig apiConfig;
    private final Gson gson;
    private final Context context;

    /**
     * Delay before each upload retry: 1 × 60 × 1000 = 60,000 ms. All three retry paths in
     * executeUploadWithRetry read this per-instance value.
     */
    private int delayMillis = 1 * 60 * 1000; // 1分钟

    /**
     * 构造函数
     */
    public MultimodalExtractionClient() {
        // The default ApiConfig fills device id, model, app and system versions from the running
        // device.
        this(new ApiConfig());
    }

    /**
     * 构造函数
     *
     * @param apiConfig API配置
     */
    public MultimodalExtractionClient(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
        // CollectCenterApplication.baseInstance must already be set when a client is built, or
        // this line throws a NullPointerException.
        this.context = CollectCenterApplication.baseInstance.getApplicationContext();
        this.gson = new Gson();
    }

    /**
     * 构建请求中的 endpoint 节点
     */
    private JsonObject buildEndpointJson() {
        // Produces
        // {device:{base:{…},presentation:{developerOption:{},location:{}}},locale,countryCode,timeZone,localTime}.
        // Every upload and JSON request embeds a fresh copy.
        JsonObject endpoint = new JsonObject();
        JsonObject device = new JsonObject();
        JsonObject deviceBase = new JsonObject();
        JsonObject devicePresentation = new JsonObject();

        deviceBase.addProperty("deviceId", apiConfig.deviceId);
        deviceBase.addProperty("deviceType", apiConfig.deviceType);
        deviceBase.addProperty("deviceModel", apiConfig.deviceModel);
        // appVersionCode, brand, deviceUuid and serviceVersion are literals here. The matching
        // ApiConfig fields and setters do not feed this node.
        deviceBase.addProperty("appVersionCode", 0);
        deviceBase.addProperty("appVersion", apiConfig.appVersion);
        deviceBase.addProperty("sysVersion", apiConfig.sysVersion);
        deviceBase.addProperty("brand", "HONOR");
        deviceBase.addProperty("deviceUuid", "");
        deviceBase.addProperty("serviceVersion", "1");

        devicePresentation.add("developerOption", new JsonObject());
        devicePresentation.add("location", new JsonObject());

        device.add("base", deviceBase);
        device.add("presentation", devicePresentation);

        endpoint.add("device", device);
        // Locale, country code and time zone are fixed strings here, not taken from
        // apiConfig.countryCode or apiConfig.timeZone.
        endpoint.addProperty("locale", "zh-CN");
        endpoint.addProperty("countryCode", "CN");
        endpoint.addProperty("timeZone", "+0800");

        // A new formatter is made on every call, so concurrent requests never share a
        // SimpleDateFormat. The pattern gives a 17-digit local timestamp, from four-digit year
        // down to three-digit milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        endpoint.addProperty("localTime", sdf.format(new Date()));
        return endpoint;
    }

    /**
     * 构建最终返回的响应对象
     * @param responseData 响应数据
     * @return ExtractionResponse对象
     */
    private ExtractionResponse buildFinalResponse(JSONObject responseData) {
        // Reads the chunk that carried isEnd=true. success is true only when errorMsg is empty and
        // finishReason is not "error". For example, {"isEnd":true,"finishReason":"stop"} gives
        // success=true, while {"isEnd":true,"finishReason":"error"} gives false.
        ExtractionResponse response = new ExtractionResponse();
        try {
            response.isEnd = responseData.optBoolean("isEnd", false);
            response.finishReason = responseData.optString("finishReason", null);
            response.errorMsg = responseData.optString("errorMsg", null);
            response.success = TextUtils.isEmpty(response.errorMsg) && !"error".equals(response.finishReason);
        } catch (Exception e) {
            Logger4.warn(TAG, "构建最终响应对象异常: " + e.getMessage());
        }
        return response;
    }

    /**
     * 构建请求头
     */
    private Map<String, String> buildHeaders(String resType) {
        // A local application context is used for the token lookup, independent of the instance
        // field.
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        Map<String, String> headers = new HashMap<>();
        // x-udid and x-uid both carry the same device UDID.
        headers.put("x-udid", DistributedFilesManagerUtils.getDeviceUdid());
        headers.put("x-app-version", AppUtils3.getAppVersionName());
        headers.put("x-uid", DistributedFilesManagerUtils.getDeviceUdid());
        headers.put("x-country-code", Locale.getDefault().getCountry());
        // A new random UUID per call gives every request its own trace id, including each upload
        // retry.
        headers.put("x-trace-id", UUID.randomUUID().toString());
        headers.put("x-app-pkg", "com.hihonor.collectcenter");
        headers.put("x-device-model", DeviceUtil.getDeviceName());
        headers.put("x-sys-version", DeviceUtil.getSysVersion());
        // The token is fetched on every call under the "openAiGateway" key and sent with a "Bearer
        // " prefix.
        String token = AccessTokenProvider.getToken(context, "openAiGateway");
        headers.put("x-token", "Bearer " + token);
        headers.put("x-sys-detail-version", DeviceUtil.getRomVersion());
        headers.put("x-device-type", apiConfig.deviceType);
        // The parameter is a MIME type, not a resource type. null or "" falls back to
        // application/json.
        if (!TextUtils.isEmpty(resType)) {
            headers.put("Content-Type", resType);
        } else {
            headers.put("Content-Type", "application/json");
        }
        // Only the masked copy reaches the debug log, so the bearer token is not printed.
        DebugLog.print(TAG, "构建请求头: " + maskTokenForLog(headers));
        return headers;
    }

    /**
     * 返回用于日志输出的请求头副本，令牌已隐藏
     */
    private static Map<String, String> maskTokenForLog(Map<String, String> headers) {
        // The copy lets the log show "***" while the caller's map, which is later put on the
        // request, keeps the real token.
        Map<String, String> masked = new HashMap<>(headers);
        if (masked.containsKey("x-token")) {
            masked.put("x-token", "***");
        }
        return masked;
    }

    /**
     * 带重试的上传方法
     */
    private void executeUploadWithRetry(UploadContext context) {
        // 参数验证
        if (!context.isValid()) {
            // isValid rejects a null or empty file array, any null, missing or non-regular file,
            // an empty resType or a null callback, before any network work starts.
            context.callback.onError(new IllegalArgumentException("Invalid upload context"));
            return;
        }

        // 文件数量验证
        if ("DOCUMENT".equalsIgnoreCase(context.resType)) {
            if (context.files.length > 1) {
                context.callback.onError(new IllegalArgumentException("DOCUMENT supports single file only"));
                return;
            }
        } else if ("AUDIO".equalsIgnoreCase(context.resType)) {
            if (context.files.length > 1) {
                context.callback.onError(new IllegalArgumentException("audio supports single file only"));
                return;
            }
        } else if ("IMAGE".equalsIgnoreCase(context.resType)) {
            StringBuilder builder = new StringBuilder().append("IMAGE multi-upload, count: ").append(context.files.length).append(", uploadId: ");
            MiscUtils2.logBuilderMessage(context.uploadId, TAG, builder);
        } else {
            context.callback.onError(new IllegalArgumentException("Unsupported type: " + context.resType));
            return;
        }

        // Anything thrown while building the request goes straight to callback.onError in the
        // outer catch, with no retry.
        try {
            // 构建请求体
            Logger4.info(TAG, "Start upload, count: " + ", retry: " + context.retryCount + ", uploadId: " + context.uploadId);

            final MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // The endpoint JSON travels as a plain string form field, placed before the file
            // parts.
            builder.addFormDataPart("endpoint", buildEndpointJson().toString());

            for (final File file : context.files) {
                // The MIME type comes from the extension. An unknown one, such as "x.abc", becomes
                // application/octet-stream, which MediaType.parse accepts.
                final String mimeType = getMimeType(file);
                final MediaType mediaType = MediaType.parse(mimeType);
                final RequestBody fileBody = RequestBody.create(mediaType, file);
                // Every file shares the form field name "files", so the server receives them as
                // repeated parts of one field.
                builder.addFormDataPart("files", file.getName(), fileBody);
                Logger4.info(TAG, "Add file: " + file.getName() + ", uploadId: " + context.uploadId);
            }

            // 添加资源类型参数
            Logger4.info(TAG, "Add file resType: " + getResTypeByExtension(context.files[0]));
            // The resType form field is derived from the first file's extension, not from
            // context.resType. For example, context.resType "IMAGE" with first file "scan.pdf"
            // sends "DOCUMENT".
            builder.addFormDataPart("resType", getResTypeByExtension(context.files[0]));
            final MultipartBody requestBody = builder.build();

            // 构建请求头
            final Map<String, String> headers = buildHeaders(null);

            // 构建HTTP请求
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(Config.getBaseUrl() + Config.UPLOAD_ENDPOINT);
            requestBuilder.post(requestBody);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // A JSON Content-Type header here would replace the multipart/form-data type the
                // server needs to parse the parts.
                if (!"Content-Type".equalsIgnoreCase(entry.getKey())) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }

            final Request request = requestBuilder.build();

            // The call runs asynchronously, and these callbacks fire on an OkHttp dispatcher
            // thread. Retries hop to the main looper, which rebuilds and re-enqueues the request.
            UPLOAD_CLIENT.newCall(request).enqueue(new HttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger4.error(TAG, "Upload failed: " + e.getMessage()
                            + ", retry: " + context.retryCount + ", Id: " + context.uploadId);

                    // retryCount starts at 0 and each retry adds 1, so retries happen at counts 0,
                    // 1 and 2. That is four attempts at most; on the fourth network failure the
                    // last IOException goes to onError.
                    if (context.retryCount < 3) {
                        Logger4.info(TAG, "retry after 5 minutes, Id: " + context.uploadId);
                        // The retry waits delayMillis (60,000 ms) on the main looper and does not
                        // block the OkHttp thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger4.info(TAG, "Executing retry Id: " + context.uploadId);
                                // The retry context clones the file array again and receives a
                                // fresh uploadId, so log lines for one logical upload show a
                                // different id per attempt.
                                UploadContext newContext = new UploadContext(
                                        context.files,
                                        context.resType,
                                        context.callback,
                                        context.retryCount + 1
                                );
                                // Re-entry happens through postDelayed rather than direct
                                // recursion, so retries do not deepen the call stack.
                                executeUploadWithRetry(newContext);
                            }
                        }, delayMillis);
                    } else {
                        Logger4.error(TAG, "Max retry count ,Id: " + context.uploadId);
                        context.callback.onError(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response httpResponse) {
                    // try-with-resources closes the response and its body on every path, including
                    // when the body string read throws.
                    try (Response response = httpResponse) {
                        if (response.isSuccessful()) {
                            String responseBody = "";
                            if (response.body() != null) {
                                // body().string() reads the whole body once. A missing body leaves
                                // "", which handleUploadResponse receives as-is.
                                responseBody = response.body().string();
                            }
                            // Any 2xx status is handed on. A business failure in the body then
                            // goes to onFail or onError and is never retried.
                            handleUploadResponse(responseBody, context.callback);
                        } else {
                            // A non-2xx status is retried like a network failure. After the third
                            // retry the callback gets an IOException carrying the status code, for
                            // example "Server error: 503".
                            Logger4.error(TAG, "Server error: " + response.code());
                            if (context.retryCount < 3) {
                                Logger4.info(TAG, "retry after 5 min, Id: " + context.uploadId);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger4.info(TAG, "retry upload, Id: " + context.uploadId);
                                        UploadContext newContext = new UploadContext(
                                                context.files,
                                                context.resType,
                                                context.callback,
                                                context.retryCount + 1
                                        );
                                        executeUploadWithRetry(newContext);
                                    }
                                }, delayMillis);
                            } else {
                                Logger4.error(TAG, "Max retry count, uploadId: " + context.uploadId);
                                context.callback.onError(
                                        new IOException("Server error: " + response.code())
                                );

                            }
                        }
                    } catch (Exception e) {
                        // Covers exceptions raised while reading the body or while calling the
                        // callback above. It uses the same retry budget as the other two failure
                        // paths.
                        if (context.retryCount < 3) {
                            Logger4.info(TAG, "retry, uploadId: " + context.uploadId);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger4.info(TAG, "retry upload, uploadId: " + context.uploadId);
                                    UploadContext newContext = new UploadContext(
                                            context.files,
                                            context.resType,
                                            context.callback,
                                            context.retryCount + 1
                                    );
                                    executeUploadWithRetry(newContext);
                                }
                            }, delayMillis);
                        } else {
                            Logger4.error(TAG, "Max retry count, uploadId: " + context.uploadId);
                            context.callback.onError(e);
                        }
                    }
                }
            });

        } catch (final Exception e) {
            // Build-time failures, for example a file that cannot become a request body, are
            // reported once with no retry.
            Logger4.error(TAG, "Build failed: " + e.getMessage() + ", uploadId: " + context.uploadId);
            context.callback.onError(e);
        }
    }

    /**
     * 根据文件结尾获取资源类型
     * @param file 文件对象
     * @return 资源类型
     */
    private String getResTypeByExtension(File file) {
        // 获取文件扩展名
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        // getFileExtensionFromUrl can return empty for names it cannot parse as a URL path. The
        // fallback then takes the text after the last dot of the plain file name.
        if (TextUtils.isEmpty(extension)) {
            // 如果MimeTypeMap无法获取扩展名，尝试从文件名中获取
            String fileName = file.getName();
            int lastDotIndex = fileName.lastIndexOf('.');
            // lastDotIndex > 0 excludes leading-dot names such as ".profile", and the upper bound
            // excludes a trailing dot such as "a.". Both reach the DOCUMENT default below.
            if (lastDotIndex > 0 && lastDotIndex < fileName.length() - 1) {
                extension = fileName.substring(lastDotIndex + 1);
            }
        }

        // 如果仍然没有扩展名，默认返回DOCUMENT
        if (TextUtils.isEmpty(extension)) {
            return Config.RES_TYPE_DOCUMENT;
        }

        // 转换为小写进行匹配
        extension = extension.toLowerCase();

        // 图片类型
        String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "tiff", "tif", "ico", "svg", "heic", "heif"};
        // Matching is exact on the lower-cased extension, so "PHOTO.JPG" gives "jpg" and then
        // IMAGE.
        for (String imgExt : imageExtensions) {
            if (imgExt.equals(extension)) {
                return Config.RES_TYPE_IMAGE;
            }
        }

        // 音频类型
        String[] audioExtensions = {"wav", "mp3", "m4a"};
        // Only wav, mp3 and m4a map to AUDIO. Every other known extension, such as "mp4", falls
        // through to DOCUMENT.
        for (String audioExt : audioExtensions) {
            if (audioExt.equals(extension)) {
                return Config.RES_TYPE_AUDIO;
            }
        }

        // 默认返回文档类型
        return Config.RES_TYPE_DOCUMENT;
    }

    /**
     * 获取文件MIME类型
     */
    private String getMimeType(final File file) {
        // Unlike getResTypeByExtension there is no file-name fallback here. When the URL parser
        // finds no extension, the part is typed application/octet-stream.
        String suffix = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        if (!TextUtils.isEmpty(suffix)) {
            String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase());
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        // Also used when the extension is known to the parser but MimeTypeMap has no type
        // registered for it.
        return "application/octet-stream";
    }

    /**
     * 通过系统属性获取配置值
     * @param propertyName 属性名
     * @param defaultValue 默认值
     * @return 系统属性值，如果不存在则返回默认值
     */
    private static String getSystemProperty(String propertyName, String defaultValue) {
        // Calls the hidden android.os.SystemProperties.get(key, default) by reflection. Any lookup
        // or invoke failure is logged and defaultValue is returned unchanged.
        String value = defaultValue;

        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            value = (String) get.invoke(null, propertyName, defaultValue);
        } catch (Exception e) {
            Logger4.warn(TAG, "Failed to read system property: " + propertyName + ", using default value");
        }

        return value;
    }


    /**
     * Success is judged by message containing "success" as a case-sensitive substring, not by code
     * or UploadResponse.isSuccess(). An empty resource-id list still counts as success.
     */
    private void handleUploadResponse(String responseBody, UploadCallback callback) {
        try {
            Logger4.info(TAG, "=== Upload Response ===");
            Logger4.info(TAG, "Body: " + responseBody);
            Logger4.info(TAG, "=== End ===");
            DebugLog.print(TAG, "Upload response: " + responseBody);

            // Gson returns null for an empty body. The following field access then throws, and the
            // catch reports it through callback.onError.
            UploadResponse response = gson.fromJson(responseBody, UploadResponse.class);

            // A null message or one without "success" is treated as a business failure.
            if (response.message != null && response.message.contains("success")) {
                List<String> resourceIds = response.getResourceIds();
                if (!resourceIds.isEmpty()) {
                    Logger4.info(TAG, "Upload success, count: " + resourceIds.size());
                    for (int i = 0; i < resourceIds.size(); i++) {
                        Logger4.info(TAG, "ID[" + i + "]: " + resourceIds.get(i));
                    }
                } else {
                    Logger4.warn(TAG, "Upload data empty or parse failed");
                }
                callback.onSuccess(response);
            } else {
                // onFail receives the raw data string, which may be null.
                callback.onFail(response.data);
            }
        } catch (Exception e) {
            Logger4.error(TAG, "Handle response error: " + e.getMessage());
            // Also catches exceptions thrown inside callback.onSuccess or onFail, which then reach
            // the same callback's onError.
            callback.onError(e);
        }
    }

    /**
     * 上传文件
     * @param files 文件列表
     * @param resType 资源类型
     * @param callback 上传回调
     */
    private void uploadFiles(File[] files, String resType, UploadCallback callback) {
        // Starts the retry chain for a validated file array.
        uploadFilesWithRetry(files, resType, callback);
    }

    /**
     * 带重试机制的文件上传
     * @param files 文件列表
     * @param resType 资源类型
     * @param callback 上传回调
     */
    private void uploadFilesWithRetry(File[] files, String resType, UploadCallback callback) {
        // retryCount 0 marks the first attempt, leaving three retries.
        executeUploadWithRetry(new UploadContext(files, resType, callback, 0));
    }

    /**
     * 获取视频摘要
     * @param requst 获取视频摘要请求参数
     * @param callback 响应回调
     */
    public void getVideoSummary(final GetVideoSummaryRequst requst, final HttpResponseCallback callback) {
        // Builds {endpoint, source, picture, videoId} and omits each optional field when empty.
        // Posts to the video base URL on VIDEO_SUMMARY_CLIENT. The caller's callback receives the
        // raw response with no retry.
        Logger4.info(TAG, "Start extraction request");

        JsonObject requestBody = new JsonObject();
        requestBody.add("endpoint", buildEndpointJson());

        // 添加来源
        if (!TextUtils.isEmpty(requst.getSource())) {
            requestBody.addProperty("source", requst.getSource());
        }

        // 添加图片
        if (!TextUtils.isEmpty(requst.isPicture())) {
            requestBody.addProperty("picture", requst.isPicture());
        }

        // 添加视频ID
        if (!TextUtils.isEmpty(requst.getVideoId())) {
            requestBody.addProperty("videoId", requst.getVideoId());
        }

        Map<String, String> headers = buildHeaders("application/json");
        // Added after buildHeaders, so only the two video calls carry this fixed X-GRAY value. It
        // still appears in the masked debug log below.
        headers.put("X-GRAY", "yoyo_az2");

        Logger4.info(TAG, "=== Request Details ===");
        Logger4.info(TAG, "URL: " + Config.getVideoBaseUrl() + Config.VIDEO_SUMMARY_ENDPOINT);
        Logger4.info(TAG, "Body: " + requestBody);
        DebugLog.print(TAG, "构建请求头 getVideoSummary: " + maskTokenForLog(headers));

        MediaType jsonMediaType = MediaType.parse("application/json");
        // OkHttp encodes the string as UTF-8 because the media type names no charset.
        RequestBody requestContentBody = RequestBody.create(jsonMediaType, requestBody.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.getVideoBaseUrl() + Config.VIDEO_SUMMARY_ENDPOINT);
        requestBuilder.post(requestContentBody);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        // enqueue returns at once, and the callback runs later on an OkHttp dispatcher thread.
        VIDEO_SUMMARY_CLIENT.newCall(request).enqueue(callback);
    }

    /**
     * 添加视频
     * @param request 添加视频请求参数
     * @param callback 响应回调
     */
    public void addVideo(final AddVideoRequest request, final HttpResponseCallback callback) {
        // Same flow as getVideoSummary, plus videoUrlList serialized as a JSON array. A null or
        // empty list is left out of the body.
        Logger4.info(TAG, "Start extraction request");

        JsonObject requestBody = new JsonObject();
        requestBody.add("endpoint", buildEndpointJson());

        // 添加视频链接列表
        if (request.videoUrlList != null && !request.videoUrlList.isEmpty()) {
            requestBody.add("videoUrlList", gson.toJsonTree(request.videoUrlList));
        }

        // 添加来源
        if (!TextUtils.isEmpty(request.source)) {
            requestBody.addProperty("source", request.source);
        }

        // 添加图片
        if (!TextUtils.isEmpty(request.picture)) {
            requestBody.addProperty("picture", request.picture);
        }

        // 添加视频ID
        if (!TextUtils.isEmpty(request.videoId)) {
            requestBody.addProperty("videoId", request.videoId);
        }

        Map<String, String> headers = buildHeaders("application/json");
        headers.put("X-GRAY", "yoyo_az2");

        Logger4.info(TAG, "=== Request Details ===");
        Logger4.info(TAG, "URL: " + Config.getVideoBaseUrl() + Config.ADDVIDEO_ENDPOINT);
        Logger4.info(TAG, "Body: " + requestBody);
        DebugLog.print(TAG, "构建请求头 X-GRAY: " + maskTokenForLog(headers));

        MediaType jsonMediaType = MediaType.parse("application/json");
        RequestBody requestContentBody = RequestBody.create(jsonMediaType, requestBody.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.getVideoBaseUrl() + Config.ADDVIDEO_ENDPOINT);
        requestBuilder.post(requestContentBody);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Request okHttpRequest = requestBuilder.build();
        ADDVIDEO_CLIENT.newCall(okHttpRequest).enqueue(callback);
    }


    /**
     * 根据文件上传接口返回的 ResourceIds 抽取实体内容
     * @param request 抽取请求参数
     * @param callback 响应回调
     */
    public void extractContact(final ExtractionRequest request, final HttpResponseCallback callback) {
        // Sends resourceIds, type and text to the entity endpoint on EXTRACTION_CLIENT. Empty
        // fields are omitted and no extra headers are added. The request's resType and business
        // fields are not read here.
        Logger4.info(TAG, "Start extraction request");

        JsonObject requestBody = new JsonObject();
        requestBody.add("endpoint", buildEndpointJson());

        // 添加资源ID列表
        if (request.resourceIds != null && !request.resourceIds.isEmpty()) {
            requestBody.add("resourceIds", gson.toJsonTree(request.resourceIds));
        }

        // 添加类型参数
        if (!TextUtils.isEmpty(request.type)) {
            requestBody.addProperty("type", request.type);
        }

        // 添加文本参数
        if (!TextUtils.isEmpty(request.text)) {
            requestBody.addProperty("text", request.text);
        }

        Map<String, String> headers = buildHeaders("application/json");

        Logger4.info(TAG, "=== Request Details ===");
        Logger4.info(TAG, "URL: " + Config.getBaseUrl() + Config.CONTACT_ENDPOINT);
        Logger4.info(TAG, "Body: " + requestBody);

        MediaType jsonMediaType = MediaType.parse("application/json");
        RequestBody requestContentBody = RequestBody.create(jsonMediaType, requestBody.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.getBaseUrl() + Config.CONTACT_ENDPOINT);
        requestBuilder.post(requestContentBody);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Request okHttpRequest = requestBuilder.build();
        EXTRACTION_CLIENT.newCall(okHttpRequest).enqueue(callback);
    }

    /**
     * 根据文件上传接口返回的 ResourceIds 走大模型获取抽取内容
     * @param request 抽取请求参数
     * @param callback 响应回调
     */
    public void extractContent(final ExtractionRequest request, final HttpResponseCallback callback) {
        // Differs from extractContact in sending resType and business instead of type, and in
        // always adding "ability". The default empty abilities list serializes as []. The
        // completion stream it returns is meant for handleExtractionResponse.
        Logger4.info(TAG, "Start extraction request");

        JsonObject requestBody = new JsonObject();
        requestBody.add("endpoint", buildEndpointJson());

        // 添加资源ID列表
        if (request.resourceIds != null && !request.resourceIds.isEmpty()) {
            requestBody.add("resourceIds", gson.toJsonTree(request.resourceIds));
        }

        // 添加类型参数
        if (!TextUtils.isEmpty(request.resType)) {
            requestBody.addProperty("resType", request.resType);
        }

        // 添加文本参数
        if (!TextUtils.isEmpty(request.text)) {
            requestBody.addProperty("text", request.text);
        }

        // 添加业务参数
        if (!TextUtils.isEmpty(request.business)) {
            requestBody.addProperty("business", request.business);
        }

        // 添加抽取参数
        requestBody.add("ability", gson.toJsonTree(request.abilities));

        Map<String, String> headers = buildHeaders("application/json");

        Logger4.info(TAG, "=== Request Details ===");
        Logger4.info(TAG, "URL: " + Config.getBaseUrl() + Config.COMPLETION_ENDPOINT);
        Logger4.info(TAG, "Body: " + requestBody);

        MediaType jsonMediaType = MediaType.parse("application/json");
        RequestBody requestContentBody = RequestBody.create(jsonMediaType, requestBody.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.getBaseUrl() + Config.COMPLETION_ENDPOINT);
        requestBuilder.post(requestContentBody);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Request okHttpRequest = requestBuilder.build();
        EXTRACTION_CLIENT.newCall(okHttpRequest).enqueue(callback);
    }

    /**
     * 根据文件上传接口返回的 ResourceIds 抽取日程数据
     * @param request 抽取请求参数
     * @param callback 响应回调
     */
    public void extractSchedule(final ExtractionRequest request, final HttpResponseCallback callback) {
        // Same body as extractContact (resourceIds, type, text), but it targets the schedule path
        // and runs on SCHEDULE_CLIENT with its smaller idle pool.
        Logger4.info(TAG, "Start extraction request");

        JsonObject requestBody = new JsonObject();
        requestBody.add("endpoint", buildEndpointJson());

        // 添加资源ID列表
        if (request.resourceIds != null && !request.resourceIds.isEmpty()) {
            requestBody.add("resourceIds", gson.toJsonTree(request.resourceIds));
        }

        // 添加类型参数
        if (!TextUtils.isEmpty(request.type)) {
            requestBody.addProperty("type", request.type);
        }

        // 添加文本参数
        if (!TextUtils.isEmpty(request.text)) {
            requestBody.addProperty("text", request.text);
        }

        Map<String, String> headers = buildHeaders("application/json");

        Logger4.info(TAG, "=== Request Details ===");
        Logger4.info(TAG, "URL: " + Config.getBaseUrl() + Config.SCHEDULE_ENDPOINT);
        Logger4.info(TAG, "Body: " + requestBody);

        MediaType jsonMediaType = MediaType.parse("application/json");
        RequestBody requestContentBody = RequestBody.create(jsonMediaType, requestBody.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.getBaseUrl() + Config.SCHEDULE_ENDPOINT);
        requestBuilder.post(requestContentBody);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Request okHttpRequest = requestBuilder.build();
        SCHEDULE_CLIENT.newCall(okHttpRequest).enqueue(callback);
    }

    /**
     * 处理模型补齐接口的响应数据
     * @param responseBody 响应体字符串
     * @return ExtractionResponse 解析后的响应对象
     */
    public ExtractionResponse handleExtractionResponse(String responseBody) {
        // Never throws. Any failure gives a default ExtractionResponse with success=false,
        // promptAnswer=null and empty title and description.
        try {
            Logger4.info(TAG, "=== Extraction Response ===");
            Logger4.info(TAG, "Body: " + responseBody);
            Logger4.info(TAG, "=== End ===");

            // 解析流式数据
            String parsedAnswer = splitDataToString(responseBody);
            // splitDataToString first puts each data: segment on its own line, because the parser
            // works line by line.
            StreamParseResult parseResult = parseStreamResponse(parsedAnswer);

            // hasError is set by an empty stream, an unexpected parse exception, or any chunk
            // carrying a non-"null" errorMsg. In each case all collected text is dropped.
            if (parseResult.hasError) {
                return new ExtractionResponse();
            }

            // 构建最终的ExtractionResponse对象
            ExtractionResponse response = parseResult.finalResponse != null ? parseResult.finalResponse : new ExtractionResponse();
            response.promptAnswer = parseResult.completeAnswer;
            // The parser always sets title and description to "", so these lines overwrite the
            // field defaults with the same value.
            response.title = parseResult.title;
            response.description = parseResult.description;

            // 设置解析出的关键词和实体数据
            if (parseResult.keywordsAndEntities != null) {
                response.keywordsAndEntities = parseResult.keywordsAndEntities;
                Logger4.info(TAG, "Keywords set to response");
            }

            StringBuilder builder = new StringBuilder().append("Extraction success, length: ");
            builder.append(response.promptAnswer != null ? response.promptAnswer.length() : 0);
            Logger4.info(TAG, builder.toString());
            return response;

        } catch (Exception e) {
            Logger4.error(TAG, "处理模型补齐响应异常: " + e.getMessage());
            return new ExtractionResponse();
        }
    }

    /**
     * 判断是否可能是关键词JSON数据
     * @param content 内容
     * @return 是否可能是JSON
     */
    private boolean isPotentialKeywordsJson(String content) {
        // A cheap pre-check before real parsing: the trimmed text must start with "{", end with
        // "}" and contain the literal 关键词 or 实体.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        String trimmed = content.trim();
        // 关键词JSON特征检测
        return trimmed.startsWith("{") && trimmed.endsWith("}") &&
               (trimmed.contains("关键词") || trimmed.contains("实体"));
    }

    /**
     * 验证关键词JSON格式是否正确
     * @param json 待验证的JSON对象
     * @return 是否为有效的关键词JSON
     */
    private boolean validateKeywordsJson(JSONObject json) {
        // The object must have at least one of the two keys at top level. has() itself does not
        // throw, so the catch is only a guard.
        try {
            // 检查必要字段
            return json.has("关键词") || json.has("实体");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析流式响应数据（集成业务逻辑和关键词处理）
     * @param streamData 流式数据
     * @return StreamParseResult 解析结果，包含提取的内容和业务状态
     */
    private StreamParseResult parseStreamResponse(String streamData) {
        // Walks each data: line and appends answer text to processedAnswer. A two-state machine
        // catches a keyword/entity JSON that follows a 【###】 marker, and error and end flags are
        // recorded from every chunk.
        StreamParseResult result = new StreamParseResult();
        Logger4.info(TAG, "=== 开始解析流式响应数据 ===");
        Logger4.info(TAG, "原始响应体长度: " + (streamData != null ? streamData.length() : 0));

        if (TextUtils.isEmpty(streamData)) {
            Logger4.info(TAG, "响应体为空，解析失败");
            result.hasError = true;
            result.errorMessage = "Response body is empty";
            return result;
        }

        StringBuilder processedAnswer = new StringBuilder();
        // State is local to each call, so a marker in one response never affects the next one.
        SpecialDataState specialState = SpecialDataState.NORMAL;
        JSONObject keywordsAndEntities = null;
        ExtractionResponse finalResponse = null;
        boolean hasDoneMarker = false;
        boolean hasIsEndMarker = false;

        try {
            // Relies on splitDataToString having placed one segment per line.
            String[] lines = streamData.split("\n");
            for (String line : lines) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                // 检测流结束标记
                if (line.contains("DONE") && !line.contains("{")) {
                    Logger4.info(TAG, "找到流结束标记: [DONE]");
                    hasDoneMarker = true;
                    continue;
                }

                // 处理以 data: 开头的行
                if (line.startsWith("data:")) {
                    // Drops the five characters of "data:". For example, "data:
                    // {\"answer\":\"hi\"}" becomes {"answer":"hi"}.
                    String jsonStr = line.substring(5).trim();

                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject jsonData = new JSONObject(jsonStr);
                            // A missing answer key yields "", which sends the chunk down the
                            // business-only path.
                            String answer = jsonData.optString("answer", "");

                            // Chunks without an answer only update the error and complete flags.
                            // The isEnd check further down is not reached for them, so
                            // finalResponse comes only from chunks that also carry an answer.
                            if (TextUtils.isEmpty(answer)) {
                                // 普通业务数据，直接处理业务逻辑
                                handleRegularBusinessLogic(jsonData, result);
                                continue;
                            }

                            // 状态机处理特殊数据
                            switch (specialState) {
                                case NORMAL:
                                    // Text around the marker is kept. For example, answer
                                    // "摘要【###】" appends "摘要" and switches to FOUND_MARKER, so the
                                    // next answer chunk is tested as keyword JSON.
                                    if (answer.contains("【###】")) {
                                        specialState = SpecialDataState.FOUND_MARKER;
                                        Logger4.info(TAG, "进入关键词数据处理模式");
                                        // 移除标记，保留可能的前缀文本
                                        String cleanedAnswer = answer.replace("【###】", "");
                                        if (!TextUtils.isEmpty(cleanedAnswer)) {
                                            processedAnswer.append(cleanedAnswer);
                                        }
                                    } else {
                                        processedAnswer.append(answer);
                                    }
                                    break;

                                // Exactly one chunk after the marker is examined and the state
                                // then returns to NORMAL. Keyword JSON split across two chunks is
                                // therefore appended as ordinary text.
                                case FOUND_MARKER:
                                    // 关键词JSON检测和解析
                                    if (isPotentialKeywordsJson(answer)) {
                                        try {
                                            JSONObject possibleKeywordsJson = new JSONObject(answer);
                                            // 验证是否是有效的关键词JSON
                                            if (validateKeywordsJson(possibleKeywordsJson)) {
                                                // Valid keyword JSON is kept out of the answer text.
                                                // A later valid block replaces an earlier one.
                                                keywordsAndEntities = possibleKeywordsJson;
                                                Logger4.info(TAG, "成功解析关键词实体数据: " + keywordsAndEntities);
                                            } else {
                                                Logger4.warn(TAG, "关键词JSON验证失败，按普通文本处理");
                                                processedAnswer.append(answer);
                                            }
                                        } catch (JSONException e) {
                                            Logger4.warn(TAG, "关键词JSON解析失败，按普通文本处理: " + e.getMessage());
                                            processedAnswer.append(answer);
                                        }
                                    } else {
                                        Logger4.warn(TAG, "预期关键词JSON但收到非JSON数据，状态重置");
                                        processedAnswer.append(answer);
                                    }
                                    specialState = SpecialDataState.NORMAL;
                                    break;
                            }

                            // 处理业务逻辑
                            handleRegularBusinessLogic(jsonData, result);

                            // 检测最终统计信息并构建ExtractionResponse
                            if (jsonData.has("isEnd") && jsonData.optBoolean("isEnd", false)) {
                                finalResponse = buildFinalResponse(jsonData);
                                hasIsEndMarker = true;
                                Logger4.info(TAG, "找到最终统计信息，isEnd=true");
                            }

                        } catch (JSONException e) {
                            Logger4.warn(TAG, "JSON解析异常，跳过此行: " + e.getMessage());
                        }
                    }
                }
            }

            // 验证流结束标记
            if (!hasDoneMarker && !hasIsEndMarker) {
                Logger4.info(TAG, "警告: 未找到正常的流结束标记");
            }

            // 设置最终结果
            result.completeAnswer = processedAnswer.toString();
            result.finalResponse = finalResponse;
            // Title and description are never parsed from the stream and are always "".
            result.title = "";
            result.description = "";

            // 设置解析结果
            if (keywordsAndEntities != null) {
                result.keywordsAndEntities = keywordsAndEntities;
                Logger4.info(TAG, "已设置关键词和实体数据到解析结果");
            }

            Logger4.info(TAG, "流式数据解析完成，总内容长度: " + result.completeAnswer.length());

        } catch (Exception e) {
            // Covers unexpected runtime exceptions. Per-line JSON errors are caught earlier and
            // skipped.
            result.hasError = true;
            result.errorMessage = MessageFormats.appendMessage(e, new StringBuilder("Parse error: "));
            Logger4.info(TAG, result.errorMessage);
        }

        return result;
    }

    /**
     * 将 steamData 中连在一起的 data: 段拆分为多行
     * @param steamData 原始HTTP响应数据，格式如 data:{"answer":"Answer=假设"}
     * @return 每个 data: 段占一行的字符串，输入为空时返回空字符串
     */
    public static String splitDataToString(String steamData) {
        // null and "" both return "". Example: data:{"a":1}data:{"b":2} becomes data:{"a":1}, a
        // newline, then data:{"b":2}.
        if (steamData == null || steamData.isEmpty()) {
            return "";
        }

        // 使用正则表达式，在data:之前（但不是开头）插入换行符，然后分割
        String[] lines = steamData.replaceAll("(?<!^)data:", "\ndata:").split("\n");
        StringBuilder result = new StringBuilder();

        // Lines are trimmed, blank ones dropped and the rest joined with single newlines. For
        // example, "data:x\n\n  data:y" becomes "data:x\ndata:y".
        for (String line : lines) {
            line = line.trim();

            // 如果当前行不为空，则添加到结果中
            if (!line.isEmpty()) {
                // 如果不是第一行，先添加换行符
                if (result.length() > 0) {
                    result.append('\n');
                }
                result.append(line);
            }
        }

        return result.toString();
    }

    /**
     * 处理常规业务逻辑
     * @param jsonData JSON数据
     * @param result 解析结果
     */
    private void handleRegularBusinessLogic(JSONObject jsonData, StreamParseResult result) {
        // 检查错误信息
        String errorMsg = jsonData.optString("errorMsg", null);
        // hasError is only ever set, never cleared, so one error chunk marks the whole stream as
        // failed, and a later errorMsg replaces the message.
        if (!TextUtils.isEmpty(errorMsg)) {
            // On Android, org.json's optString renders a JSON null as the text "null", which is
            // ignored here.
            if (!"null".equals(errorMsg)) {
                result.hasError = true;
                result.errorMessage = errorMsg;
            }
        }

        // 检查完成状态
        if (jsonData.optBoolean("isEnd", false)) {
            result.isComplete = true;
        }
    }

    // 上传上下文
    public static class UploadContext {
        /**
         * Cloned from the caller's array so later changes to that array do not alter the files
         * retried.
         */
        final File[] files;
        final String resType;
        final UploadCallback callback;
        final int retryCount;
        final String uploadId;

        public UploadContext(File[] files, String resType, UploadCallback callback, int retryCount) {
            // 创建防御性拷贝
            this.files = files != null ? files.clone() : null;
            this.resType = resType;
            this.callback = callback;
            this.retryCount = retryCount;
            // The first 8 characters of a random UUID serve only to tag log lines. Each new
            // context, including each retry, gets a new one.
            this.uploadId = java.util.UUID.randomUUID().toString().substring(0, 8);
        }

        // 验证方法
        public boolean isValid() {
            // Every file must exist and be a regular file at the moment of validation. Retries
            // re-check this, so a file deleted between attempts fails validation.
            if (files == null || files.length == 0) return false;
            for (File file : files) {
                if (file == null || !file.exists() || !file.isFile()) {
                    return false;
                }
            }
            // Only emptiness is checked here. Whether resType is a supported value is decided in
            // executeUploadWithRetry.
            return !TextUtils.isEmpty(resType) && callback != null;
        }
    }

    /**
     * 上传文件
     * @param filePath 文件路径
     * @param resType 资源类型
     * @param callback 上传回调
     */
    public void uploadFile(String filePath, String resType, UploadCallback callback) {
        // Turns a single path into a one-element array after checking the file exists. Invalid
        // input reaches callback.onError, and resType is passed on unchanged for later checking.
        if (TextUtils.isEmpty(filePath)) {
            callback.onError(new IllegalArgumentException("File path is empty"));
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            callback.onError(new IllegalArgumentException(StringHelpers.concat("Invalid file: ", filePath)));
            return;
        }

        uploadFiles(new File[]{file}, resType, callback);
    }

    /**
     * Adapts the upload result to ImageUrlCallback. Every failure path, including empty path,
     * missing file, onError and onFail, ends in onFailure, and this method never calls
     * onError(int).
     */
    public void uploadFileForVLM(String filePath, String resType, final ImageUrlCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure();
            return;
        }

        // The file is checked here as well, so a bad path ends in onFailure without going through
        // uploadFile's error callback.
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            callback.onFailure();
            return;
        }

        uploadFile(filePath, resType, new UploadCallback() {

            @Override
            public void onError(Exception e) {
                MessageFormats.logErrorMessage(e, new StringBuilder().append("File upload error: "), TAG);
                callback.onFailure();
            }

            @Override
            public void onFail(String msg) {
                MessageFormats.logFormatted("File upload fail: ", msg, TAG);

                callback.onFailure();
            }

            @Override
            public void onSuccess(UploadResponse response) {
                // response.data holds the raw id list text as returned by the server.
                StringBuilder builder = new StringBuilder().append("File upload sucess: ").append(response.data);
                Logger4.error(TAG, builder.toString());
                // getResourceIds yields an empty list when data is empty or unparsable, so
                // onSuccess can receive an empty list.
                callback.onSuccess(response.getResourceIds());
            }
        });
    }

    /**
     * Three outcomes: onError with a code, onFailure with no detail, or onSuccess with resource
     * ids.
     */
    public interface ImageUrlCallback {
        void onError(int code);

        void onFailure();

        void onSuccess(List<String> data);
    }

    /**
     * API配置类
     */
    public static class ApiConfig {
        /**
         * Public mutable fields. buildEndpointJson reads deviceId, deviceType, deviceModel,
         * appVersion and sysVersion, and buildHeaders reads deviceType.
         */
        public String deviceId;
        public String deviceModel;
        public String appVersion;
        public String sysVersion;
        public String appPackage;
        public String deviceType;
        public int appVersionCode;
        public String deviceUuid;
        public String serviceVersion;
        public String countryCode;
        public String timeZone;

        public ApiConfig() {
            // The device UDID also serves as deviceId in the endpoint JSON.
            this.deviceId = DistributedFilesManagerUtils.getDeviceUdid(); // 使用设备udID
            this.deviceModel = Build.MODEL;
            // Falls back to Build.PRODUCT when Build.MODEL is empty.
            if (TextUtils.isEmpty(this.deviceModel)) {
                this.deviceModel = Build.PRODUCT;
            }
            this.appPackage = "com.hihonor.collectcenter";
            this.appVersion = AppUtils3.getAppVersionName();
            this.sysVersion = DeviceUtil.getSysVersion();
            this.deviceType = Config.DEFAULT_DEVICE_TYPE;
            this.appVersionCode = 0;
            this.deviceUuid = "";
            this.serviceVersion = "1";
            this.countryCode = "CN";
            this.timeZone = "+0800";
        }

        /**
         * Each setter returns this so configuration calls can be chained.
         */
        public ApiConfig setAppPackage(String appPackage) {
            this.appPackage = appPackage;
            return this;
        }

        public ApiConfig setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public ApiConfig setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public ApiConfig setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public ApiConfig setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
            return this;
        }

        public ApiConfig setServiceVersion(String serviceVersion) {
            this.serviceVersion = serviceVersion;
            return this;
        }

        public ApiConfig setTimeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }
    }

    /**
     * 视频ID 和 视频地址
     */
    public static class AddVideoRequest {
        /**
         * Fields are public and read directly by addVideo. Empty strings and an empty list are
         * left out of the request.
         */
        public String source;
        public String picture;
        public String videoId;
        public List<String> videoUrlList;

        public String getPicture() {
            return picture;
        }

        public String getSource() {
            return source;
        }

        public String getVideoId() {
            return videoId;
        }

        public List<String> getVideoUrlList() {
            return videoUrlList;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoUrlList(List<String> videoUrlList) {
            this.videoUrlList = videoUrlList;
        }
    }

    /**
     * 获取视频摘要请求参数
     */
    public static class GetVideoSummaryRequst {
        /**
         * isPicture returns the picture string, not a boolean, and getVideoSummary sends it only
         * when non-empty.
         */
        public String source;
        public String picture;
        public String videoId;


        public String getSource() {
            return source;
        }

        public String getVideoId() {
            return videoId;
        }

        public String isPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setSource (String source) {
            this.source = source;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
    /**
     * 补齐模型请求参数
     */
    public static class ExtractionRequest {
        /**
         * Both lists start empty and non-null, so setResourceId can append and the "ability" field
         * serializes as [] by default.
         */
        public List<String> abilities = new ArrayList<>();
        public List<String> resourceIds = new ArrayList<>();
        public String type;
        public String text;
        public String resType;
        public String business;


        /**
         * 验证请求参数是否有效
         * @return 是否有效
         */
        public boolean isValid() {
            // True as soon as one id is non-empty. Otherwise a non-empty resType or text is
            // enough. For example, ids ["", null] with text "hi" give true, and with no text or
            // resType give false.
            if (resourceIds != null && !resourceIds.isEmpty()) {
                for (String id : resourceIds) {
                    if (!TextUtils.isEmpty(id)) {
                        return true;
                    }
                }
            }
            return !TextUtils.isEmpty(resType) || !TextUtils.isEmpty(text);
        }

        public ExtractionRequest setAbilities(String... abilities) {
            // Arrays.asList returns a fixed-size list backed by the varargs array.
            this.abilities = Arrays.asList(abilities);
            return this;
        }

        public ExtractionRequest setBusiness(String business) {
            this.business = business;
            return this;
        }

        public ExtractionRequest setResType(String resType) {
            this.resType = resType;
            return this;
        }

        public ExtractionRequest setResourceId(String resourceId) {
            // Empty or null ids are skipped, so repeated calls build up only real ids.
            if (!TextUtils.isEmpty(resourceId)) {
                this.resourceIds.add(resourceId);
            }
            return this;
        }

        public ExtractionRequest setResourceIds(List<String> resourceIds) {
            // A null list is replaced by a new empty list, keeping resourceIds non-null.
            this.resourceIds = resourceIds != null ? resourceIds : new ArrayList<>();
            return this;
        }

        public ExtractionRequest setText(String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * 多模态抽取响应
     */
    public static class ExtractionResponse {
        /**
         * success defaults to false and isEnd to null until buildFinalResponse fills them.
         */
        public boolean success;
        public String promptAnswer;
        public String title = "";
        public String description = "";
        public String errorMsg;
        public String finishReason;
        public Boolean isEnd;
        // 关键词和实体数据
        public JSONObject keywordsAndEntities;

        /**
         * hasError looks only at errorMsg and finishReason. isSuccess also needs the success flag,
         * so a default instance gives hasError()=false and isSuccess()=false.
         */
        public boolean hasError() {
            return !TextUtils.isEmpty(errorMsg) || "error".equals(finishReason);
        }

        public boolean isSuccess() {
            return success && !"error".equals(finishReason);
        }
    }

    /**
     * 特殊数据处理状态枚举
     */
    public enum SpecialDataState {
        /**
         * FOUND_MARKER means the next answer chunk is tested as keyword JSON before being treated
         * as text.
         */
        NORMAL,           // 正常数据处理
        FOUND_MARKER,     // 找到特殊标记，准备处理下一条数据
        PROCESSING_KEYWORDS // 正在处理关键词数据
    }

    /**
     * 上传响应
     */
    public static class UploadResponse {
        /**
         * Filled by Gson from the upload reply. data holds the resource ids as JSON array text.
         */
        public int code;
        public String message;
        public String data;

        /**
         * 从data字段解析出资源ID列表
         * @return 资源ID列表
         */
        public List<String> getResourceIds() {
            if (TextUtils.isEmpty(data)) {
                return new ArrayList<>();
            }

            try {
                Gson gson = new Gson();
                // Raw List.class parsing: data "[\"r1\",\"r2\"]" gives ["r1","r2"] as a
                // List<String> without an element type check.
                return gson.fromJson(data, List.class);
            } catch (Exception e) {
                Logger4.error(TAG, "解析resourceId列表失败: " + e.getMessage());
                return new ArrayList<>();
            }
        }

        public boolean isSuccess() {
            // Treats code 200 or 0 as success. handleUploadResponse decides by message text
            // instead.
            return code == 200 || code == 0;
        }
    }

    /**
     * 文件上传回调接口
     */
    public interface UploadCallback {
        /**
         * onFail carries a server-reported business failure. onError carries validation errors,
         * exceptions and exhausted retries.
         */
        void onSuccess(UploadResponse response);
        void onFail(String msg);
        void onError(Exception e);
    }

    /**
     * 抽取回调接口
     */
    public interface ExtractionCallback {
        void onSuccess(ExtractionResponse response);
        void onError(Exception e);
    }

    /**
     * 配置类
     */
    public static class Config {
        // 超时设置
        public static final long UPLOAD_TIMEOUT = 120000L;
        /**
         * All timeouts are in milliseconds: 60 s here, 120 s for uploads.
         */
        public static final long DEFAULT_TIMEOUT = 60000L;
        public static final int MAX_IDLE_CONNECTIONS = 10;
        public static final int MINI_IDLE_CONNECTIONS = 5;
        /**
         * Minutes, paired with TimeUnit.MINUTES in every ConnectionPool.
         */
        public static final int KEEP_ALIVE_DURATION = 5;
        // 这里可以通过系统属性 multimodal.baseurl 来覆盖默认值
        private static final String PROP_BASE_URL = "multimodal.baseurl";
        private static final String PROP_BASE_URL_VIDEO = "video.baseurl";
        /**
         * Resolved when Config first initializes. The numeric constants are compile-time constants
         * and do not trigger that, so the first getBaseUrl or getVideoBaseUrl call does, and
         * baseInstance must exist by then.
         */
        private static final String DEFAULT_BASE_URL = CollectCenterApplication.baseInstance.getString(StringResources2.multi_modal_base_url);
        private static final String DEFAULT_BASE_URL_VIDEO = CollectCenterApplication.baseInstance.getString(StringResources2.video_base_url);
        /**
         * Endpoints are appended to the base URL with plain concatenation, so the base must not
         * end in "/", or the path gets a double slash.
         */
        public static final String UPLOAD_ENDPOINT = "/aicloud/multimodal-extraction/v1/resource/upload";
        public static final String CONTACT_ENDPOINT = "/aicloud/multimodal-extraction/v1/extraction/entity";
        public static final String COMPLETION_ENDPOINT = "/aicloud/multimodal-extraction/v1/completions";
        /**
         * The schedule path sits under a different prefix but still uses getBaseUrl, not the video
         * base.
         */
        public static final String SCHEDULE_ENDPOINT = "/aicloud/nlu/extractMemoryEvent";
        public static final String ADDVIDEO_ENDPOINT = "/aicloud/pks-business/videoSummary/v1/addNewVideo";
        public static final String VIDEO_SUMMARY_ENDPOINT = "/aicloud/pks-business/videoSummary/v1/getVideoSummary";
        /**
         * Of these types, only IMAGE, DOCUMENT and AUDIO pass the upload checks.
         */
        public static final String RES_TYPE_IMAGE = "IMAGE";
        public static final String RES_TYPE_DOCUMENT = "DOCUMENT";
        public static final String RES_TYPE_AUDIO = "AUDIO";
        public static final String RES_TYPE_CONTACT = "CONTACT_V1";
        public static final String RES_TYPE_ADDRESS = "ADDRESS";
        public static final String RES_TYPE_SCHEDULE = "SCHEDULE";
        public static final String RES_TYPE_VIDEO = "VIDEO";

        // 业务类型常量定义
        public static final String YOYO_MEMORY_SUMMARY = "yoyo_memory";
        public static final String YOYO_MEMORY_COLLECTION = "yoyo_memory_collection";

        /**
         * Seeds ApiConfig.deviceType, which goes into both the endpoint JSON and the x-device-type
         * header.
         */
        public static final String DEFAULT_DEVICE_TYPE = "Pc";
        public static final String DEFAULT_APP_PACKAGE = "com.hihonor.collectcenter";

        /**
         * 获取API基础URL（支持系统属性配置）
         * @return API基础URL
         */
        public static String getBaseUrl() {
            // 首先检查自定义系统属性
            String customBaseUrl = getSystemProperty(PROP_BASE_URL, null);
            // Checked on every call, so a non-empty property value replaces the default on the
            // next request. An unset or empty property falls back to the string resource.
            if (!TextUtils.isEmpty(customBaseUrl)) {
                MessageFormats.logInfoPair("Using custom baseurl from system property: ", customBaseUrl, TAG);
                return customBaseUrl;
            }

            // 使用默认配置
            StringBuilder builder = new StringBuilder().append("Using default baseurl: ");
            MiscUtils2.logBuilderMessage(DEFAULT_BASE_URL, TAG, builder);
            return DEFAULT_BASE_URL;
        }

        /**
         * 获取视频API基础URL（支持系统属性配置）
         * @return 视频API基础URL
         */
        public static String getVideoBaseUrl() {
            // 首先检查自定义系统属性
            String customBaseUrl = getSystemProperty(PROP_BASE_URL_VIDEO, null);
            // Same override rule as getBaseUrl, using the video property and the video string
            // resource.
            if (!TextUtils.isEmpty(customBaseUrl)) {
                MessageFormats.logInfoPair("Using custom video_baseurl from system property: ", customBaseUrl, TAG);
                return customBaseUrl;
            }

            // 使用默认配置
            StringBuilder builder = new StringBuilder().append("Using default baseurl: ");
            MiscUtils2.logBuilderMessage(DEFAULT_BASE_URL_VIDEO, TAG, builder);
            return DEFAULT_BASE_URL_VIDEO;
        }
    }
}
