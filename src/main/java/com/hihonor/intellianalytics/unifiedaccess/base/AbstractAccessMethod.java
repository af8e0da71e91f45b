/*
 * Sends HTTP POST requests for subclasses and turns the replies into results that callers can wait
 * on with a time limit. Each public postSync/postSyncV2 checks the base URL, logs the trace id,
 * joins base and relative path, and submits a private worker of the same name to the shared thread
 * pool. It then blocks up to timeOut milliseconds for that worker. Each worker asks invokePost for
 * a Response, picking the HttpUtils call by body type, reads the body and always closes the
 * response. Subclasses only supply getLogTag; genUnifiedHttpHeaders builds the token header map
 * from commonAccessHeaders.
 */
package com.hihonor.intellianalytics.unifiedaccess.base;

import android.text.TextUtils;

import com.hihonor.intellianalytics.unifiedaccess.CommonHeaders;
import com.hihonor.intellianalytics.unifiedaccess.access.FormDataRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessByteRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessFileRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessInnerRsp;
import com.hihonor.intellianalytics.unifiedaccess.auth.data.AccessTokenInfoHolder;
import com.hihonor.intellianalytics.unifiedaccess.bean.AbstractStatusCallback;
import com.hihonor.intellianalytics.unifiedaccess.bean.ProgressStatus;
import com.hihonor.intellianalytics.unifiedaccess.http.HttpUtils;
import com.hihonor.intellianalytics.unifiedaccess.url.AccessUrlManager;
import com.hihonor.intellianalytics.utils.ThreadPoolExecutorUtil;
import com.hihonor.intellianalytics.utils.log.RunLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelpers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Concrete subclasses must implement getLogTag, which every request path calls for its log lines.
 */
public abstract class AbstractAccessMethod {
    /**
     * 上传下载失败.
     */
    private static final int DOWNLOAD_FAILED = 107;

    /**
     * Key under which the string worker stores the raw response text in its JSON wrapper.
     */
    private static final String RESP_BODY = "respBody";

    /**
     * Key under which the string worker stores the numeric HTTP status in its JSON wrapper.
     */
    private static final String HTTP_CODE = "httpCode";

    /**
     * 默认分配空间.
     */
    private static final int RECV_BUF_SIZE = 8 * 1024;

    /**
     * 公共请求头.
     */
    public final CommonHeaders commonAccessHeaders = new CommonHeaders();

    public AccessTokenInfoHolder accessTokenInfoHolder = AccessTokenInfoHolder.getInstance();

    /**
     * 根据请求体类型选择 post 方式.
     *
     * @param accessUrl 请求 URL
     * @param headers   请求头
     * @param body      请求体
     * @return Response
     */
    private Optional<Response> invokePost(String accessUrl, Map<String, String> headers, Object body) throws IOException {
        // Dispatch depends only on the runtime class of body; a null body matches no branch and
        // falls through to the empty result.
        if (body instanceof String) {
            return Optional.ofNullable(HttpUtils.getInstance().post(accessUrl, headers, (String) body));
        } else if (body instanceof IntelliAccessFileRequest) {
            return Optional.ofNullable(
                HttpUtils.getInstance().postFiles(accessUrl, headers, (IntelliAccessFileRequest) body));
        } else if (body instanceof IntelliAccessByteRequest) {
            return Optional.ofNullable(
                HttpUtils.getInstance().postBytes(accessUrl, headers, (IntelliAccessByteRequest) body));
        } else if (body instanceof FormDataRequest) {
            return Optional.ofNullable(HttpUtils.getInstance().postFormData(accessUrl, headers,
                    (FormDataRequest) body));
        } else {
            // Unsupported bodies throw nothing, so the calling worker just returns an empty
            // Optional.
            RunLog.w(getLogTag(), "unsupported request type when invokePost");
        }
        return Optional.empty();
    }

    /**
     * 同步请求，返回值为String.
     *
     * @param baseUrl       大区地址
     * @param relativePath  相对路径
     * @param timeOut       超时时间
     * @param headers       请求头
     * @param body          消息体
     * @return 返回码 + 消息体
     */
    public Optional<String> postSync(String baseUrl, String relativePath, long timeOut,
                                               Map<String, String> headers, Object body) {
        // An empty or null base URL is rejected before any work; headers must be non-null, because
        // the log line below reads it.
        if (TextUtils.isEmpty(baseUrl)) {
            RunLog.e(getLogTag(), "postSync: postSync url should not be empty");
            return Optional.empty();
        }

        RunLog.i(getLogTag(), "trace id: "
                + headers.get("x-trace-id")
                + ", accessUrl: "
                + baseUrl
                + ", path: "
                + getLastPathSegment(relativePath)
                + ", timeOut: "
                + timeOut);
        String url = baseUrl + relativePath;
        Callable<Optional<String>> postTask = () -> {
            Optional<String> ret = postSync(url, headers, body);
            return ret;
        };
        // The request runs on the pool thread while this thread waits, which is what lets the
        // caller cap the total time.
        Future<Optional<String>> postFuture = ThreadPoolExecutorUtil.getInstance().getThreadPool().submit(postTask);
        try {
            // On timeout the Future is left running, so the request may still finish in the
            // background after this method has already returned empty.
            return postFuture.get(timeOut, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag that get cleared, so callers further up still see
                // the interruption.
                Thread.currentThread().interrupt();
            }
            RunLog.e(getLogTag(), "postSync " + e.getClass().getSimpleName(), e);
        }
        return Optional.empty();
    }

    /**
     * 同步请求.
     * @param baseUrl 根请求路径
     * @param relativePath URI 路径
     * @param timeOut 请求超时
     * @param headers 请求头
     * @param body 请求体
     * @return Optional<IntelliAccessInnerRsp>
     */
    public Optional<IntelliAccessInnerRsp> postSyncV2(String baseUrl, String relativePath, long timeOut,
                                                             Map<String, String> headers, Object body) {
        if (TextUtils.isEmpty(baseUrl)) {
            RunLog.e(getLogTag(), "postSync: postSync url should not be empty");
            return Optional.empty();
        }

        RunLog.i(getLogTag(), "trace id: "
                + headers.get("x-trace-id")
                + ", accessUrl: "
                + baseUrl
                + ", path: "
                + getLastPathSegment(relativePath)
                + ", timeOut: "
                + timeOut);
        String url = baseUrl + relativePath;
        Callable<Optional<IntelliAccessInnerRsp>> postTask = () -> {
            // Same flow as postSync, but the worker returns status code and text as an
            // IntelliAccessInnerRsp instead of a JSON string.
            return postSyncV2(url, headers, body);
        };
        Future<Optional<IntelliAccessInnerRsp>> postFuture = ThreadPoolExecutorUtil.getInstance().getThreadPool().submit(postTask);
        try {
            return postFuture.get(timeOut, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            RunLog.e(getLogTag(), "postSync " + e.getClass().getSimpleName(), e);
        }
        return Optional.empty();
    }

    /**
     * 根据请求体类型选择 post 方式.
     *
     * @param accessUrl           请求 URL
     * @param headers             请求头
     * @param body                请求体
     * @param accessStatusCallback 回调
     * @return Response
     */
    private Optional<Response> invokePost(String accessUrl, Map<String, String> headers,
                                          Object body, AbstractStatusCallback accessStatusCallback) {
        // Only byte-array bodies have a progress-reporting upload path; every other body type
        // yields an empty result here.
        if (body instanceof IntelliAccessByteRequest) {
            return Optional.ofNullable(
                HttpUtils.getInstance().postBytes(accessUrl, headers,
                    (IntelliAccessByteRequest) body, accessStatusCallback));
        } else {
            RunLog.w(getLogTag(), "unsupported request type when invokePost");
        }
        return Optional.empty();
    }

    private Optional<IntelliAccessInnerRsp> postSyncV2(String accessUrl, Map<String, String> headers, Object body) {
        Response response = null;
        IntelliAccessInnerRsp fullRsp = null;
        try {
            // Runs on a pool thread; an empty Optional from invokePost becomes null, so no result
            // is built.
            response = invokePost(accessUrl, headers, body).orElse(null);
            if (response != null) {
                RunLog.i(getLogTag(), "post complete, response: "
                        + "protocol=" + response.protocol()
                        + ", code=" + response.code()
                        + ", message=" + response.message() + " path=" + getLastPathSegment(accessUrl));
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    RunLog.d(getLogTag(), "read input stream start, length = "
                            + responseBody.contentLength());
                    int code = response.code();
                    // Decodes with InputStreamReader's default charset, unlike the callback
                    // worker, which decodes as UTF-8.
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(new BufferedInputStream(responseBody.byteStream())))) {
                        StringBuilder builder = new StringBuilder();
                        char[] buf = new char[RECV_BUF_SIZE];
                        int len;
                        while ((len = reader.read(buf, 0, RECV_BUF_SIZE)) != -1) {
                            builder.append(buf, 0, len);
                        }
                        // Any HTTP status, error codes included, gives a result; only a missing
                        // response or body or an IOException gives empty.
                        fullRsp = new IntelliAccessInnerRsp(code, builder.toString());
                    }
                }
            }
        } catch (IOException e) {
            RunLog.e(getLogTag(), "postSync " + e.getClass().getSimpleName(), e);
        } finally {
            // The finally block closes the response on every path, including after an IOException,
            // so the connection is released.
            close(response);
        }
        return Optional.ofNullable(fullRsp);
    }

    /**
     * 同步请求.
     *
     * @param baseUrl             大区地址
     * @param relativePath        相对路径
     * @param timeOut             超时时间
     * @param headers             请求头
     * @param body                消息体
     * @param accessStatusCallback 回调
     * @return 返回码 + 消息体
     */
    public Optional<IntelliAccessInnerRsp> postSync(String baseUrl, String relativePath, long timeOut,
                                                           Map<String, String> headers, Object body,
                                                           AbstractStatusCallback accessStatusCallback) {
        if (TextUtils.isEmpty(baseUrl)) {
            RunLog.e(getLogTag(), "postSync: postSync url should not be empty");
            return Optional.empty();
        }

        RunLog.i(getLogTag(), "trace id: "
                + headers.get("x-trace-id")
                + ", accessUrl: "
                + baseUrl
                + ", path: "
                + getLastPathSegment(relativePath)
                + ", timeOut: "
                + timeOut);
        String url = baseUrl + relativePath;
        // Writes baseUrl into the caller's map under "accessUrl", so the map must be mutable and
        // keeps this entry after the call.
        headers.put("accessUrl", baseUrl);
        Callable<Optional<IntelliAccessInnerRsp>> postTask = () -> {
            return postSync(url, headers, body, accessStatusCallback);
        };
        Future<Optional<IntelliAccessInnerRsp>> postFuture = ThreadPoolExecutorUtil.getInstance().getThreadPool()
                .submit(postTask);
        try {
            return postFuture.get(timeOut, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | ExecutionException | InterruptedException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            // Marks the callback as canceled on timeout, failure or interruption, so any code that
            // checks the flag can see the caller stopped waiting.
            accessStatusCallback.setCanceled(true);
            RunLog.e(getLogTag(), "postSync " + e.getClass().getSimpleName(), e);
        }
        return Optional.empty();
    }

    private Optional<String> postSync(String accessUrl, Map<String, String> headers, Object body) {
        Response response = null;
        String ret = null;
        try {
            response = invokePost(accessUrl, headers, body).orElse(null);
            if (response != null) {
                RunLog.i(getLogTag(), "post complete, response: "
                        + "protocol=" + response.protocol()
                        + ", code=" + response.code()
                        + ", message=" + response.message() + " path=" + getLastPathSegment(accessUrl));
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    JSONObject respJson = new JSONObject();
                    // string() reads the whole body at once; for a 200 reply the result looks like
                    // {"respBody":"...","httpCode":200}.
                    respJson.put(RESP_BODY, responseBody.string());
                    respJson.put(HTTP_CODE, response.code());
                    ret = respJson.toString();
                }
            }
        } catch (IOException | JSONException e) {
            RunLog.e(getLogTag(), "postSync " + e.getClass().getSimpleName(), e);
        } finally {
            close(response);
        }

        return Optional.ofNullable(ret);
    }

    private Optional<IntelliAccessInnerRsp> postSync(String accessUrl, Map<String, String> headers, Object body,
                                                     AbstractStatusCallback accessStatusCallback) {
        Response response = null;
        IntelliAccessInnerRsp fullRsp = null;
        try {
            response = invokePost(accessUrl, headers, body, accessStatusCallback).orElse(null);
            // A missing response or a missing body both go to the else branch and are reported as
            // ERROR with code 107.
            if (response != null && response.body() != null) {
                ResponseBody responseBody = response.body();
                // contentLength is -1 when the length is unknown, which turns off the per-chunk
                // percentages below.
                int length = (int) responseBody.contentLength();
                RunLog.d(getLogTag(), "read input stream start, length = " + length);
                // 开始进度
                accessStatusCallback.onProgress(new ProgressStatus(
                        ProgressStatus.Stage.DOWNLOADING, 0, "", 0));

                int readBytes = 0;
                int totalReadBytes = 0;
                ByteArrayOutputStream builder = new ByteArrayOutputStream();
                try (BufferedInputStream bos = new BufferedInputStream(responseBody.byteStream())) {
                    byte[] buffer = new byte[RECV_BUF_SIZE];
                    while ((readBytes = bos.read(buffer)) != -1) {
                        builder.write(buffer, 0, readBytes);
                        // 累加已下载的大小
                        if (length > 0) {
                            totalReadBytes += readBytes;
                            // Widened to long so totalReadBytes * 100 cannot overflow; for length
                            // 20000, a first 8192-byte chunk gives 819200 / 20000 = 40.
                            int progress = (int) ((long) totalReadBytes * 100 / length);
                            // Caps the value at 100 in case the server sends more bytes than its
                            // declared length.
                            progress = Math.min(100, progress);
                            accessStatusCallback.onProgress(new ProgressStatus(
                                    ProgressStatus.Stage.DOWNLOADING, 0, "", progress));
                        }
                    }
                    // Always sends 100 once the stream ends, even when the length was unknown and
                    // no percentages were reported.
                    accessStatusCallback.onProgress(new ProgressStatus(
                            ProgressStatus.Stage.DOWNLOADING, 0, "", 100));
                    // The whole body is buffered in memory, then decoded as UTF-8 together with
                    // the status code.
                    fullRsp = new IntelliAccessInnerRsp(response.code(),
                            new String(builder.toByteArray(), StandardCharsets.UTF_8));
                }
            } else {
                accessStatusCallback.onProgress(new ProgressStatus(
                        ProgressStatus.Stage.ERROR,
                        AbstractAccessMethod.DOWNLOAD_FAILED,
                        "", 0));
            }
        } catch (IOException e) {
            // A read failure discards the bytes already buffered, reports ERROR with code 107 and
            // returns empty.
            accessStatusCallback.onProgress(new ProgressStatus(
                    ProgressStatus.Stage.ERROR,
                    AbstractAccessMethod.DOWNLOAD_FAILED,
                    "", 0));
            RunLog.e(getLogTag(), "postSync " + e.getClass().getSimpleName(), e);
        } finally {
            close(response);
        }
        return Optional.ofNullable(fullRsp);
    }

    /**
     * Ignores null and only logs close failures, so cleanup in finally blocks never throws.
     */
    private void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                RunLog.e(getLogTag(), "close: close IOException", e);
            }
        }
    }

    /**
     * 生成业务接口所需的公共请求头.
     *
     * @return 公共请求头
     */
    public Map<String, String> genUnifiedHttpHeaders(String accessToken) {
        // Adds the token with a "Bearer " prefix to the map from commonAccessHeaders, replacing
        // any earlier x-token entry, and returns that same map.
        Map<String, String> headerMap = commonAccessHeaders.getHeaders();
        headerMap.put("x-token", "Bearer " + accessToken);
        return headerMap;
    }

    /**
     * 日志打印标签.
     *
     * @return tag
     */
    public abstract String getLogTag();

    /**
     * 获取name对应的链接.
     *
     * @param baseUrlName 链接名
     * @return 链接
     */
    public String getAccessUrl(String baseUrlName) {
        // Looks the name up through the AccessUrlManager singleton; an empty result would be
        // rejected later by the postSync methods.
        return AccessUrlManager.getInstance().getAccessUrl(baseUrlName);
    }

    /**
     * 获取相对路径的最后一段.
     *
     * @param relativePath 相对路径
     * @return 最后一段
     */
    private String getLastPathSegment(String relativePath) {
        // Used only for logging; for "/v1/a/b" the result is "/b", keeping the slash, and null or
        // empty input comes back unchanged.
        String ret = relativePath;
        if (relativePath != null && !relativePath.isEmpty()) {
            if (relativePath.endsWith("/")) {
                // A trailing slash is first trimmed with the helper, so the search below does not
                // stop on that final slash.
                ret = StringHelpers.substringRange(1, 0, relativePath);
            }
            int lastSlash = ret.lastIndexOf('/');
            if (lastSlash >= 0) {
                ret = ret.substring(lastSlash);
            }
        }
        return ret;
    }

}
