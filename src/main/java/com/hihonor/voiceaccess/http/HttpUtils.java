/*
 * Sends HTTP GET and POST requests through one shared OkHttp client and returns the raw Response,
 * blocking the calling thread. getInstance creates the single HttpUtils on first use. Its
 * constructor builds the static client only when both SSL objects can be made; otherwise the
 * client stays null and the request methods log and return null instead of sending. String posts
 * become a RequestBody and file or byte uploads become a multipart form, and all of them end in
 * post with a RequestBody, which adds the headers and executes the call. Every call made by the
 * client reports its phase timings to one NetworkMeterEventListener.
 */
package com.hihonor.voiceaccess.http;

import android.text.TextUtils;

import com.hihonor.voiceaccess.access.VoiceAccessByteRequest;
import com.hihonor.voiceaccess.access.VoiceAccessFileRequest;
import com.hihonor.voiceaccess.utils.EnvironmentUtil;
import com.hihonor.voiceaccess.utils.log.RunLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.SslFactory;
import unnamed.SecureTrustManager;
import unnamed.MediaTypes;
import unnamed.ConnectionPoolConfig;
import unnamed.BytesPartConsumer;
import unnamed.FilePartConsumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final String TAG = "HttpUtils";

    /**
     * MAX_CONNECTION_POOL_NUM and ALIVE_TIME are passed together to ConnectionPoolConfig, with
     * ALIVE_TIME counted in seconds, so 5 means 5 s.
     */
    private static final int MAX_CONNECTION_POOL_NUM = 5;

    private static final int ALIVE_TIME = 5;

    /**
     * Static and written only by the private constructor, which getInstance runs at most once; get
     * and post(url, headers, body) check it before use, and the other request methods reach it
     * through post.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * volatile so the double-checked locking in getInstance hands every thread a fully constructed
     * object.
     */
    private static volatile HttpUtils instance = null;

    /**
     * All three timeouts are 20 * 1000 = 20000 ms, that is 20 s, and are applied in milliseconds.
     */
    private static final long DEFAULT_CONNECTION_TIME_OUT = 20 * 1000L;

    private static final long DEFAULT_TIME_OUT = 20 * 1000L;

    private static final long DEFAULT_WRITE_TIME_OUT = 20 * 1000L;

    private HttpUtils() {
        SslFactory sslSocketFactory = null;
        SecureTrustManager trustManager = null;
        try {
            RunLog.i(TAG, "getAppContext is " + EnvironmentUtil.getAppContext());
            sslSocketFactory = SslFactory.create(EnvironmentUtil.getAppContext());
            trustManager = new SecureTrustManager(EnvironmentUtil.getAppContext());
        } catch (IOException | NoSuchAlgorithmException | CertificateException
                | KeyStoreException | IllegalAccessException | KeyManagementException e) {
            RunLog.e(TAG, "SecureSSL init: " + e.getClass().getSimpleName(), e);
        }

        // Both SSL objects must exist. If either creation threw, no client is built and
        // sOkHttpClient stays null for good, because the instance is still stored and this
        // constructor never runs again.
        if (Objects.nonNull(sslSocketFactory) && Objects.nonNull(trustManager)) {
            RunLog.i(TAG, "start init OkHttpClient");
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.setSsl(sslSocketFactory, trustManager);
            okHttpBuilder.hostnameVerifier(SslFactory.DEFAULT_HOSTNAME_VERIFIER);
            okHttpBuilder.connectTimeout(DEFAULT_CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
            okHttpBuilder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);
            okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.MILLISECONDS);
            // Lets OkHttp retry after a connection failure, so one call may go through more than
            // one connect phase, and each is reported to the event listener.
            okHttpBuilder.retryOnConnectionFailure(true);
            ConnectionPoolConfig connectionPool = new ConnectionPoolConfig(
                    MAX_CONNECTION_POOL_NUM, ALIVE_TIME, TimeUnit.SECONDS);
            okHttpBuilder.connectionPool(connectionPool);
            // One listener instance serves every call from this client and keys its timings by
            // Call.
            okHttpBuilder.eventListener(new NetworkMeterEventListener());
            sOkHttpClient = new OkHttpClient(okHttpBuilder);
        }
    }

    public static HttpUtils getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from each constructing an instance.
        if (Objects.isNull(instance)) {
            synchronized (HttpUtils.class) {
                if (Objects.isNull(instance)) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * get调用
     *
     * @param url 服务器请求地址
     * @return 服务器返回结果response
     */
    public Response get(String url) throws IOException {
        // Sends a GET with no body synchronously, and the caller owns the returned Response and
        // must close it. Null comes back only when the client was never built; network errors
        // surface as IOException.
        if (Objects.isNull(sOkHttpClient)) {
            RunLog.e(TAG, "sOkHttpClient is null when get");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("GET", null);

        Request request = builder.build();
        return sOkHttpClient.newCall(request).execute();
    }

    /**
     * get调用
     *
     * @param url       服务器请求地址
     * @param headerMap 请求header
     * @return 服务器返回结果response
     */
    public Response get(String url, Map<String, String> headerMap) throws IOException {
        if (Objects.isNull(sOkHttpClient)) {
            RunLog.e(TAG, "sOkHttpClient is null  when get with header");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // A null or empty map adds no headers, and entries with a null key or value are skipped.
        // Example: {"a":"1","b":null} sends only header a.
        if (Objects.nonNull(headerMap) && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                if (Objects.nonNull(entry.getKey()) && Objects.nonNull(entry.getValue())) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.method("GET", null);

        Request request = builder.build();
        return sOkHttpClient.newCall(request).execute();
    }

    /**
     * post 字符串
     *
     * @param url       服务器请求地址
     * @param headerMap 请求header
     * @param content   数据字符串
     * @return 服务器返回结果response
     */
    public Response post(String url, Map<String, String> headerMap, String content) throws IOException {
        // Requires a non-null headerMap. The body type comes from the exact key "content-type",
        // and a missing or empty value falls back to JSON in UTF-8; with a case-sensitive map a
        // "Content-Type" key does not match.
        String contenttype = headerMap.get("content-type");
        if (TextUtils.isEmpty(contenttype)) {
            contenttype = "application/json;charset=utf-8";
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse(contenttype), content);
        RunLog.d(TAG, "post : url is: " + url + " header is: " + headerMap);
        RunLog.d(TAG, "content type is: " + requestBody.contentType().mediaType);

        return post(url, headerMap, requestBody);
    }

    /**
     * post请求 直接传requestRBody 以IO流的方式
     *
     * @param url       服务器请求地址
     * @param headerMap 请求header
     * @param body      数据
     * @return 服务器返回结果response
     */
    public Response post(String url, Map<String, String> headerMap, RequestBody body) throws IOException {
        // Requires a non-null headerMap. Headers are added one at a time, so one that OkHttp
        // rejects with IllegalArgumentException is logged and left out while the rest are still
        // sent.
        if (Objects.isNull(sOkHttpClient)) {
            RunLog.e(TAG, "sOkHttpClient is null when post");
            return null;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            try {
                builder.addHeader(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException e) {
                RunLog.e(TAG, "post IllegalArgumentException occurs", e);
            }
        }
        // set HTTP method and body for POST
        builder.post(body);

        Request request = builder.build();
        return sOkHttpClient.newCall(request).execute();
    }

    /**
     * post 3个参数 请求接口
     *
     * @param url         服务器请求地址
     * @param headerMap   请求header
     * @param fileRequest 包装 上传文件 描述字符串
     * @return 服务器返回结果response
     */
    public Response postFiles(String url, Map<String, String> headerMap,
                                  VoiceAccessFileRequest fileRequest) {
        // Builds a multipart/form-data body with one part per file, then posts it through
        // postMultipartBodyWith. A null or empty file list returns null without sending, and
        // network failures also come back as null instead of an IOException.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        List<File> files = fileRequest.getFiles();
        if (Objects.isNull(files) || files.isEmpty()) {
            RunLog.e(TAG, "upload files failed when files empty");
            return null;
        }
        files.forEach(new FilePartConsumer(multipartBodyBuilder, 0));
        return postMultipartBodyWith(url, headerMap, fileRequest.getMetaData(),
                multipartBodyBuilder);
    }

    /**
     * post 3个参数 请求接口
     *
     * @param url          服务上传的 url地址
     * @param headerMap    请求的header
     * @param byteResquest 封装的字节上传
     * @return 返回response
     */
    public Response postBytes(String url, Map<String, String> headerMap,
                                  VoiceAccessByteRequest byteResquest) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // The "dataFile" byte parts are required, and with none the method returns null without
        // sending.
        boolean ret = addMultipartFileBy(multipartBodyBuilder, byteResquest.getFileBytesInfoList(),
                "dataFile");
        if (!ret) {
            RunLog.e(TAG, "upload files failed when fileBytesList empty");
            return null;
        }
        // The "metaData" parts are optional: the result of this call is ignored, so an empty list
        // only logs a warning.
        addMultipartFileBy(multipartBodyBuilder, byteResquest.getMetaDataFileList(),
                "metaData");
        return postMultipartBodyWith(url, headerMap, byteResquest.getMetaData(),
                multipartBodyBuilder);
    }

    /**
     * Adds one part per entry under the given form field name through BytesPartConsumer and
     * returns true. A null or empty list adds nothing and returns false.
     */
    private boolean addMultipartFileBy(MultipartBody.Builder multipartBuilder,
                                       List<VoiceAccessByteRequest.FileBytesInfo> infoList,
                                       String name) {
        if (Objects.isNull(infoList) || infoList.isEmpty()) {
            RunLog.w(TAG, "addMultipartFileBy and fileBytesInfoList empty");
            return false;
        }
        infoList.forEach(new BytesPartConsumer(multipartBuilder, name, 0));
        return true;
    }

    private Response postMultipartBodyWith(String url, Map<String, String> headerMap,
                                               String metaData, MultipartBody.Builder multipartBodyBuilder) {
        // The metaData string goes in as a "clientContext" field after all file parts, and only
        // when it is non-empty.
        if (!TextUtils.isEmpty(metaData)) {
            multipartBodyBuilder.addFormDataPart("clientContext", metaData);
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        RunLog.d(TAG, "post : url is: " + url + " header is: " + headerMap);
        RunLog.d(TAG, "content type is: " + multipartBody.contentType());
        Response response;
        // An IOException is logged and turned into null, the same result as a missing client,
        // so callers cannot tell the two cases apart.
        try {
            response = post(url, headerMap, multipartBody);
        } catch (IOException e) {
            response = null;
            RunLog.e(TAG, "IOException occurred while posting files", e);
        }
        return response;
    }

    /**
     * Adds one byte-array part under name. An entry that is null, has no stream or has an empty
     * file name is skipped silently, so the form can have fewer parts than the list had entries.
     * toByteArray copies the stream's current contents, so later writes to the stream do not
     * change the part.
     */
    private static void addFileBytesPartBody(MultipartBody.Builder builder, String name,
                                             VoiceAccessByteRequest.FileBytesInfo info) {
        if (Objects.nonNull(info)) {
            ByteArrayOutputStream stream = info.getByteArrayOutputStream();
            if (Objects.nonNull(stream) && !TextUtils.isEmpty(info.getFileName())) {
                builder.addFormDataPart(name, info.getFileName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"),
                                stream.toByteArray()));
            }
        }
    }

    /**
     * Every file part uses the field name "dataFile" and the file's own name, and a null file adds
     * nothing. RequestBody.create with a File reads the file only when the body is written, so a
     * file removed before sending makes the call fail.
     */
    private static void addFilePartBody(MultipartBody.Builder builder, File file) {
        if (Objects.nonNull(file)) {
            builder.addFormDataPart("dataFile", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
    }

    /**
     * Public entry points to the private part builders for code outside this class; they add no
     * checks of their own.
     */
    public static void addFilePart(MultipartBody.Builder builder, File file) {
        addFilePartBody(builder, file);
    }

    public static void addFileBytesPart(MultipartBody.Builder builder, String name,
                                        VoiceAccessByteRequest.FileBytesInfo info) {
        addFileBytesPartBody(builder, name, info);
    }
}
