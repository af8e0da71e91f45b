/*
 * Builds one OkHttpClient through NetworkClientFactory on first use and runs blocking GET, POST
 * and PUT calls on it, plus multipart builders for files, byte buffers and form data. GET with
 * headers, POST without a callback and PUT record each call in callCtxMap under its x-trace-id.
 * cancel uses that map and the instance lock to stop a running call or to leave a pending mark,
 * and each entry is removed when its call ends. The POST that takes a status callback instead
 * registers the call with the network event listener and a WebSocketProxy progress query. The
 * multipart helpers turn invalid input and IOException into a null Response.
 */
package com.hihonor.intellianalytics.unifiedaccess.http;

import android.text.TextUtils;

import com.hihonor.intellianalytics.unifiedaccess.AuthState;
import com.hihonor.intellianalytics.unifiedaccess.NetworkClientFactory;
import com.hihonor.intellianalytics.unifiedaccess.access.FormDataRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessByteRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessFileRequest;
import com.hihonor.intellianalytics.unifiedaccess.bean.AbstractStatusCallback;
import com.hihonor.intellianalytics.unifiedaccess.ws.WebSocketProxy;
import com.hihonor.intellianalytics.utils.log.RunLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BiConsumerAdapter;
import unnamed.FileBytesConsumer;
import unnamed.FileConsumer;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
/**
 * Singleton over one shared OkHttpClient. Requests whose headers carry x-trace-id can be
 * aborted through cancel(traceId), even before they start.
 */
public class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Keep-alive value that getInstance() passes to the client factory.
     */
    private static final int ALIVE_TIME = 5;

    /**
     * Upper bound that the constructor applies to any requested keep-alive value.
     */
    private static final int MAX_KEEP_ALIVE_TIME = 50;

    /**
     * volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile HttpUtils instance = null;

    /**
     * Assigned by the constructor. Every request method returns null while it is null.
     */
    private static OkHttpClient sOkHttpClient = null;

    private static final long DEFAULT_WRITE_TIME_OUT = 60000L;

    private static final long DEFAULT_READ_TIME_OUT = 100000L;

    private static final long DEFAULT_CONNECTION_TIME_OUT = 60000L;

    /**
     * Maps each trace id to an AuthState. enabled marks an id as canceled before its call
     * registered, and config holds the running Call.
     */
    private final ConcurrentHashMap<String, AuthState> callCtxMap = new ConcurrentHashMap<>();

    /**
     * Given to the client factory and later handed per-call callbacks by the callback POST.
     */
    private NetworkMeterEventListener listener = new NetworkMeterEventListener();

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static HttpUtils getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads from both creating it.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils(ALIVE_TIME);
                }
            }
        }
        return instance;
    }

    /**
     * Gets instance.
     *
     * @param aliveTime aliveTime
     * @return the instance
     */
    public static HttpUtils getInstance(int aliveTime) {
        // aliveTime matters only if this call creates the instance. For example, after
        // getInstance() the call getInstance(30) still returns the client built with the default.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils(aliveTime);
                }
            }
        }
        return instance;
    }

    private HttpUtils(int aliveTime) {
        // Caps the value, so 80 becomes 50 while 5 passes unchanged.
        aliveTime = Math.min(aliveTime, MAX_KEEP_ALIVE_TIME);
        sOkHttpClient = NetworkClientFactory.getInstance().createHttpClient(aliveTime, listener);
    }

    /**
     * post.
     *
     * @param url             url
     * @param headers         headers
     * @param formDataRequest formDataRequest
     * @return Response
     */
    public Response postFormData(String url, Map<String, String> headers,
                                     FormDataRequest formDataRequest) {
        // An invalid request is logged and yields null without any network call.
        if (!FormDataRequest.isValid(formDataRequest)) {
            RunLog.e(TAG, "postBytes formDataRequest is invalid");
            return null;
        }

        MultipartBody.Builder b = new MultipartBody.Builder();

        b.setType(MultipartBody.FORM);
        formDataRequest.fdMap.forEach(new BiConsumerAdapter(b, 3));

        MultipartBody multipartBody = b.build();
        RunLog.d(TAG, "post : url is: " + url);

        Response res = null;
        try {
            // The IOException is logged and swallowed, so the caller gets null, just as for
            // invalid input.
            res = post(url, headers, multipartBody);
        } catch (IOException e) {
            RunLog.e(TAG, "postMultipartBody IOException:" + e.toString());
        }
        return res;
    }

    /**
     * post.
     *
     * @param url             url
     * @param headers         headers
     * @param intelliFileRequest intelliFileRequest
     * @return Response
     */
    public Response postFiles(String url, Map<String, String> headers,
                                  IntelliAccessFileRequest intelliFileRequest) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        List<File> files = intelliFileRequest.getFiles();
        // A null or empty file list returns null before any request is built.
        if (files == null || files.isEmpty()) {
            RunLog.e(TAG, "upload files failed when files empty");
            return null;
        }
        files.forEach(new FileConsumer(builder, 1));
        // Adds the metadata as a clientContext part when it is non-empty, then posts.
        return postMultipartBodyWith(url, headers, intelliFileRequest.getMetaData(), builder);
    }

    /**
     * post.
     *
     * @param url                  url
     * @param headers              headers
     * @param intelliAccessByteRequest request
     * @return Response
     */
    public Response postBytes(String url, Map<String, String> headers,
                                  IntelliAccessByteRequest intelliAccessByteRequest) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        boolean success =
                addMultipartFileBy(
                        builder,
                        intelliAccessByteRequest.getFileBytesInfoList(),
                        "dataFile");

        // The dataFile parts are required. With no byte entries, nothing is sent.
        if (!success) {
            RunLog.e(TAG, "upload files failed when fileBytesList empty");
            return null;
        }

        // The metaData parts are optional. An empty list only logs a warning and the request still
        // goes out.
        success =
                addMultipartFileBy(
                        builder,
                        intelliAccessByteRequest.getMetaDataFileList(),
                        "metaData");

        return postMultipartBodyWith(
                url, headers, intelliAccessByteRequest.getMetaData(), builder);
    }

    private Response postMultipartBodyWith(
            String url, Map<String, String> headers, String metaData,
            MultipartBody.Builder builder) {


        // A clientContext part is added only for non-null, non-empty metadata.
        if (!TextUtils.isEmpty(metaData)) {
            builder.addFormDataPart("clientContext", metaData);
        }

        MultipartBody multipartBody = builder.build();
        RunLog.d(TAG, "post : url is: " + url);

        Response res = null;
        try {
            res = post(url, headers, multipartBody);
        } catch (IOException e) {
            RunLog.e(TAG, "postMultipartBody IOException:" + e.toString());
        }
        return res;
    }

    /**
     * postBytes.
     *
     * @param url                      url
     * @param headers                  headers
     * @param intelliAccessByteRequest request
     * @param callback                 callback
     * @return Response
     */
    public Response postBytes(
            String url,
            Map<String, String> headers,
            IntelliAccessByteRequest intelliAccessByteRequest,
            AbstractStatusCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        boolean success =
                addMultipartFileBy(
                        builder,
                        intelliAccessByteRequest.getFileBytesInfoList(),
                        "dataFile");

        if (!success) {
            RunLog.e(TAG, "upload files failed when fileBytesList empty");
            return null;
        }

        success =
                addMultipartFileBy(
                        builder,
                        intelliAccessByteRequest.getMetaDataFileList(),
                        "metaData");

        // The clientContext part is added here because the overload below takes a finished body.
        if (!TextUtils.isEmpty(intelliAccessByteRequest.getMetaData())) {
            builder.addFormDataPart("clientContext", intelliAccessByteRequest.getMetaData());
        }

        MultipartBody multipartBody = builder.build();
        return postMultipartBodyWith(url, headers, multipartBody, callback);
    }

    private Response postMultipartBodyWith(
            String url, Map<String, String> headers, MultipartBody multipartBody,
            AbstractStatusCallback callback) {

        RunLog.d(TAG, "post : url is: " + url);

        Response res = null;
        try {
            // The IOException is logged and swallowed, so failures reach the caller as null.
            res = post(url, headers, multipartBody, callback);
        } catch (IOException e) {
            RunLog.e(TAG, "postMultipartBody IOException:" + e.toString());
        }
        return res;
    }

    /**
     * get.
     *
     * @param url url
     * @return Response
     */
    public Response get(String url) throws IOException {
        // Returns null rather than throwing when the client is missing.
        if (sOkHttpClient == null) {
            RunLog.e(TAG, "sOkHttpClient is null when get");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Sends no headers and makes no trace-id registration, so cancel cannot reach this call.
        builder.method("GET", null);
        Request request = builder.build();

        return sOkHttpClient.newCall(request).execute();
    }

    /**
     * get.
     *
     * @param url     url
     * @param headers headers
     * @return Response
     */
    public Response get(String url, Map<String, String> headers) throws IOException {
        Response res;
        if (sOkHttpClient == null) {
            RunLog.e(TAG, "sOkHttpClient is null  when get with header");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // Headers may be null here. Entries with a null key or value are skipped.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        builder.method("GET", null);
        Request request = builder.build();
        Call call = sOkHttpClient.newCall(request);

        // Null headers or a missing x-trace-id give "", which turns off registration and removal.
        String xTraceIdHeader = headers == null ? "" : headers.getOrDefault("x-trace-id", "");

        try {
            if (!TextUtils.isEmpty(xTraceIdHeader)) {
                // Check and register under the same lock that cancel takes, so a cancel cannot
                // land between reading enabled and storing the call.
                synchronized (HttpUtils.this) {
                    AuthState authState = getCallContext(xTraceIdHeader);
                    // enabled means cancel ran before this call registered. The mark is consumed,
                    // the request is never sent and null is returned.
                    if (authState.enabled) {
                        RunLog.d(TAG, xTraceIdHeader + " already canceled.");
                        callCtxMap.remove(xTraceIdHeader);
                        return null;
                    } else {
                        authState.config = call;
                        callCtxMap.put(xTraceIdHeader, authState);
                    }
                }
            }

            // Blocks until the response arrives. If cancel runs meanwhile, OkHttp makes execute
            // throw an IOException, which reaches the caller.
            res = call.execute();
        } finally {
            // Removes the entry whatever the outcome. A later cancel with this id therefore finds
            // no call and leaves a pending mark that refuses the next request using the same id.
            rmCallCtx(xTraceIdHeader);
        }
        return res;
    }

    /**
     * post.
     *
     * @param url         url
     * @param headers     headers
     * @param metaDataStr metaDataStr
     * @return Response
     */
    public Response post(String url, Map<String, String> headers, String metaDataStr) throws IOException {
        // headers must be non-null. The lookup uses the exact key "content-type" and defaults to
        // JSON in UTF-8.
        String contentType = headers.get("content-type");
        if (TextUtils.isEmpty(contentType)) {
            contentType = "application/json;charset=utf-8";
        }
        RequestBody body = RequestBody.create(MediaType.parse(contentType), metaDataStr);
        RunLog.d(TAG, "post : url is: " + url);
        return post(url, headers, body);
    }

    /**
     * post.
     *
     * @param url     url
     * @param headers headers
     * @param body    body
     * @return Response
     */
    public Response post(String url, Map<String, String> headers, RequestBody body) throws IOException {
        Response res = null;
        if (sOkHttpClient == null) {
            RunLog.e(TAG, "sOkHttpClient is null when post");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // headers must be non-null. A header that addHeader rejects with IllegalArgumentException
        // is logged and dropped, and the rest are still added.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            try {
                builder.addHeader(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException e) {
                RunLog.e(TAG, "post IllegalArgumentException occurs", e);
            }
        }

        builder.post(body);

        Request request = builder.build();
        Call call = sOkHttpClient.newCall(request);

        // Same trace-id registration and refusal flow as in get with headers.
        String xTraceIdHeader = headers.getOrDefault("x-trace-id", "");

        try {
            if (!TextUtils.isEmpty(xTraceIdHeader)) {
                synchronized (HttpUtils.this) {
                    AuthState authState = getCallContext(xTraceIdHeader);
                    if (authState.enabled) {
                        RunLog.d(TAG, xTraceIdHeader + " already canceled.");
                        callCtxMap.remove(xTraceIdHeader);
                        return null;
                    } else {
                        authState.config = call;
                        callCtxMap.put(xTraceIdHeader, authState);
                    }
                }
            }
            res = call.execute();
        } finally {
            rmCallCtx(xTraceIdHeader);
        }

        return res;
    }

    /**
     * post.
     *
     * @param url      url
     * @param headers  headers
     * @param metaData metaData
     * @param callback callback
     * @return Response
     */
    public Response post(
            String url,
            Map<String, String> headers,
            RequestBody metaData,
            AbstractStatusCallback callback) throws IOException {
        Response res;
        if (sOkHttpClient == null) {
            RunLog.e(TAG, "sOkHttpClient is null when post");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            try {
                builder.addHeader(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException e) {
                RunLog.e(TAG, "post IllegalArgumentException occurs");
            }
        }
        // A missing header becomes the text "null", so android_id "a1" with no x-trace-id gives
        // "a1-null". The key is written into the caller's map, which must accept put. It is added
        // after the headers were copied into the builder, so queryProg sees it but this request's
        // HTTP headers do not.
        String traceId = headers.get("android_id") + "-" + headers.get("x-trace-id");
        headers.put("query-prog-id", traceId);

        builder.post(metaData);

        Request request = builder.build();
        Call call = sOkHttpClient.newCall(request);

        // With a callback, the call, the callback and the result of queryProg go to the listener
        // before execution. This path never touches callCtxMap, so cancel(traceId) does not reach
        // it.
        if (callback != null) {
            listener.setCallBack(
                    call, callback, WebSocketProxy.getInstance().queryProg(call, headers, callback));
        }

        // Blocking execution. An IOException propagates to the caller.
        res = call.execute();
        return res;
    }

    /**
     * post.
     *
     * @param url     url
     * @param headers headers
     * @param body    body
     * @return Response
     */
    private Response post(String url, Map<String, String> headers, MultipartBody body)
            throws IOException {
        // The cast selects the public RequestBody overload. Without it, the call would resolve to
        // this same method and recurse.
        return post(url, headers, (RequestBody) body);
    }

    /**
     * post.
     *
     * @param url     url
     * @param headers headers
     * @param body    body
     * @param callback callback
     * @return Response
     */
    private Response post(
            String url, Map<String, String> headers, MultipartBody body, AbstractStatusCallback callback)
            throws IOException {
        // The cast picks the public RequestBody-with-callback overload instead of recursing into
        // this method.
        return post(url, headers, (RequestBody) body, callback);
    }

    /**
     * put.
     *
     * @param url     url
     * @param headers headers
     * @param body    body
     * @return Response
     */
    public Response put(String url, Map<String, String> headers, RequestBody body) throws IOException {
        Response res;
        if (sOkHttpClient == null) {
            RunLog.e(TAG, "sOkHttpClient is null when put");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            try {
                builder.addHeader(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException e) {
                RunLog.e(
                        TAG, "illegal argument exception occurs when put " + e.getMessage());
            }
        }

        // PUT with the given body, then the same trace-id flow as GET and POST.
        builder.method("PUT", body);
        Request request = builder.build();
        Call call = sOkHttpClient.newCall(request);

        String xTraceIdHeader = headers.getOrDefault("x-trace-id", "");

        try {
            if (!TextUtils.isEmpty(xTraceIdHeader)) {
                synchronized (HttpUtils.this) {
                    AuthState authState = getCallContext(xTraceIdHeader);
                    if (authState.enabled) {
                        RunLog.d(TAG, xTraceIdHeader + " already canceled.");
                        callCtxMap.remove(xTraceIdHeader);
                        return null;
                    } else {
                        authState.config = call;
                        callCtxMap.put(xTraceIdHeader, authState);
                    }
                }
            }

            res = call.execute();
        } finally {
            rmCallCtx(xTraceIdHeader);
        }
        return res;
    }

    private boolean addMultipartFileBy(
            MultipartBody.Builder builder,
            List<IntelliAccessByteRequest.FileBytesInfo> fileBytesInfoList,
            String dataParam) {
        // Returns false for a null or empty list and adds no parts.
        if (fileBytesInfoList == null || fileBytesInfoList.isEmpty()) {
            RunLog.w(
                    TAG,
                    "addMultipartFileBy and fileBytesInfoList empty when dataPrams is "
                            + dataParam);
            return false;
        }

        // Each entry is handed to FileBytesConsumer together with the builder and the part name.
        fileBytesInfoList.forEach(new FileBytesConsumer(builder, dataParam, 1));
        return true;
    }

    private AuthState getCallContext(String traceId) {
        // An unknown id gets a fresh AuthState that is not in the map. Callers must put it back to
        // record anything.
        AuthState authState = callCtxMap.get(traceId);
        if (authState == null) {
            authState = new AuthState();
        }
        return authState;
    }

    private void rmCallCtx(String xTraceIdHeader) {
        if (!TextUtils.isEmpty(xTraceIdHeader)) {
            callCtxMap.remove(xTraceIdHeader);
        }
    }

    /**
     * cancel.
     *
     * @param traceId traceId
     * @return boolean value if canceled
     */
    public boolean cancel(String traceId) {
        // True only when a running call was found and canceled. False means the id is now marked,
        // and its next request is refused.
        boolean isCanceled = false;
        synchronized (HttpUtils.this) {
            AuthState authState = getCallContext(traceId);
            Call call = authState.config;
            if (call != null) {
                ((Call) call).cancel();
                callCtxMap.remove(traceId);
                isCanceled = true;
                RunLog.d(TAG, traceId + " canceled.");
            } else {
                // The mark stays until a request with this id consumes it. For example,
                // cancel("t1") followed by a post with x-trace-id t1 makes that post return null
                // and clears the mark.
                authState.enabled = true;
                callCtxMap.put(traceId, authState);
                RunLog.d(TAG, traceId + " not start yet.");
            }
        }
        return isCanceled;
    }

    /**
     * addFile.
     *
     * @param builder builder
     * @param file    file
     */
    public static void addFile(MultipartBody.Builder builder, File file) {
        // A null file adds nothing. Otherwise a dataFile part is added, named after the file, and
        // its body reads the file when the request is written.
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("dataFile", file.getName(), fileBody);
        }
    }

    /**
     * evictAll.
     */
    public void evictAll() {
        if (sOkHttpClient == null) {
            RunLog.e(TAG, "sOkHttpClient is null when evictAll");
            return;
        }
        // Closes and removes every idle connection; okhttp's own pool does the work.
        sOkHttpClient.connectionPool().evictAll();
    }

    /**
     * addFileBytes.
     *
     * @param builder          builder
     * @param dataInfo         dataInfo
     * @param fileBytesInfoUrl fileBytesInfoUrl
     */
    public static void addFileBytes(
            MultipartBody.Builder builder,
            String dataInfo,
            IntelliAccessByteRequest.FileBytesInfo fileBytesInfoUrl) {
        if (fileBytesInfoUrl != null) {
            ByteArrayOutputStream outputStream = fileBytesInfoUrl.getByteArrayOutputStream();
            // Skipped when the stream is null or the file name is empty. toByteArray copies the
            // buffer now, so later writes to the stream do not change the part.
            if (outputStream != null && !TextUtils.isEmpty(fileBytesInfoUrl.getFileName())) {
                RequestBody fileBody =
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"), outputStream.toByteArray());
                builder.addFormDataPart(dataInfo, fileBytesInfoUrl.getFileName(), fileBody);
            }
        }
    }

    /**
     * getsOkHttpClient.
     *
     * @return sOkHttpClient
     */
    public OkHttpClient getsOkHttpClient() {
        // Returns the shared client, which may be null, as every request method checks.
        return sOkHttpClient;
    }
}
