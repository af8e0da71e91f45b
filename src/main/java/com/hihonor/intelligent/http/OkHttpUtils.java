/*
 * Builds and holds the OkHttp clients used for JSON posts and multipart file uploads. All of them
 * share one TLS connection spec, the socket factory, trust manager and hostname verifier from
 * SecureContext, a NetworkMeterEventListener, and a DNS resolver that bounds lookup time. A single
 * instance, created by the first getInstance call, builds the default client eagerly and the two
 * upload clients lazily under the object lock, while a client with caller-tuned timeouts is built
 * per request. Each post method builds a Request, enqueues it asynchronously and reports through
 * the supplied callback, so results arrive on OkHttp's dispatcher threads rather than the
 * caller's.
 */
package com.hihonor.intelligent.http;

import android.text.TextUtils;

import com.hihonor.intelligent.context.SecureContext;
import com.hihonor.intelligent.llm.request.BaseUploadFileRequest;
import com.hihonor.intelligent.llm.request.UploadDocumentRequest;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.util.FileUtil;
import com.hihonor.intelligent.util.HeaderUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.HttpResponseCallback;
import unnamed.StringHelper;
import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
/**
 * okhttp封装工具类
 *
 */
public class OkHttpUtils {
    /**
     * Key looked up in the customTime map for the DNS lookup limit in milliseconds, parsed as a
     * decimal long.
     */
    public static final String KEY_DNS_TIMEOUT = "dns_timeout";
    
    /**
     * Key for the connect, write and read limit of a custom client; values above
     * TIMEOUT_MILLISECONDS are replaced by it.
     */
    public static final String KEY_CONNECT_TIMEOUT = "connect_timeout";
    
    private static final String TAG = "OkHttpUtils";

    private static final Logger LOG = LoggerFactoryImpl.getLogger(OkHttpUtils.class);

    public static final long QA_IO_TIMEOUT_MILLISECONDS = 20 * 1000L;

    public static final long QA_IO_LONG_TIMEOUT_MILLISECONDS = 60 * 1000L;

    public static final long QA_CONNECT_TIMEOUT_MILLISECONDS = 5 * 1000L;

    public static final long DNS_TIMEOUT_MILLISECONDS = 5 * 1000L;

    /**
     * Ten seconds: the default client's connect, write and read limit and ping interval, and the
     * ceiling for a custom connect time.
     */
    public static final long TIMEOUT_MILLISECONDS = 10 * 1000L;

    public static final long PING_INTERVAL_MILLISECONDS = 5 * 1000L;

    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile OkHttpUtils instance;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    private static final MediaType STREAM_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Null until buildQaOkHttpClient first runs, then reused for every normal upload.
     */
    private OkHttpClient qaOkHttpClient;

    private OkHttpClient longTimeoutQaOkHttpClient;

    /**
     * Built in the constructor, so it is ready before any post method runs; used by both
     * postWithJson overloads that take no timeout map.
     */
    private OkHttpClient okHttpClient;

    /**
     * Builds the default client with ten-second connect, write and read limits; the SecureContext
     * socket factory, trust manager and verifier are fetched here, during the first getInstance
     * call.
     */
    private OkHttpUtils() {
        ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<>();
        ConnectionSpec connectionSpec = getConnectionSpec();
        connectionSpecs.add(connectionSpec);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.dns(new Mdns(DNS_TIMEOUT_MILLISECONDS));
        builder.pingInterval(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.connectionSpecs(connectionSpecs);
        builder.sslSocketFactory(SecureContext.getInstance().getSslSocketFactory(),
                SecureContext.getInstance().getTrustManager());
        builder.hostnameVerifier(SecureContext.getInstance().getHostnameVerifier());
        builder.eventListener(new NetworkMeterEventListener());
        okHttpClient = new OkHttpClient(builder);
    }
    
    /**
     * Resolver that runs the blocking system lookup on a new thread and waits at most timeout
     * milliseconds for it, so the calling OkHttp thread waits no longer than that limit. As an
     * inner class, each instance is tied to the OkHttpUtils that created it.
     */
    public class Mdns implements Dns {
        private long timeout;
        
        public Mdns(long timeout) {
            this.timeout = timeout;
        }
        @Override
        public List<InetAddress> lookup(String hostname) {
            try {
                // A null hostname fails the same way as an unresolved one, with an
                // UnknownHostException.
                if (hostname == null) {
                    throw new UnknownHostException("hostname == null");
                }
                try {
                    FutureTask<List<InetAddress>> ft = new FutureTask<>(new Callable<List<InetAddress>>() {
                        @Override
                        public List<InetAddress> call() throws UnknownHostException {
                            return Arrays.asList(InetAddress.getAllByName(hostname));
                        }
                    });
                    // One thread per lookup; the waiting side gives up after the timeout, which is
                    // 5000 ms for the shared clients.
                    new Thread(ft).start();
                    List<InetAddress> list = ft.get(timeout, TimeUnit.MILLISECONDS);
                    return list;
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    UnknownHostException unknownHostException = new UnknownHostException(
                            StringHelper.appendTo(e, new StringBuilder("Broken system behaviour for dns lookup of:")));
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Rethrows the given throwable unchanged, also a checked one that the interface does not declare.
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    

    /**
     * Builds the long-timeout upload client once, with 60-second connect and write limits. It is
     * synchronized on this instance so concurrent first callers create only one; later calls see
     * the non-null field and return.
     */
    private synchronized void buildLongTimeoutQaOkHttpClient() {
        if (longTimeoutQaOkHttpClient == null) {
            LOG.info("buildLongTimeoutQaOkHttpClient");
            ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<>();
            ConnectionSpec connectionSpec = getConnectionSpec();
            connectionSpecs.add(connectionSpec);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(QA_IO_LONG_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(QA_IO_LONG_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.readTimeout(QA_CONNECT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.dns(new Mdns(DNS_TIMEOUT_MILLISECONDS));
            builder.pingInterval(QA_CONNECT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.connectionSpecs(connectionSpecs);
            builder.sslSocketFactory(SecureContext.getInstance().getSslSocketFactory(),
                    SecureContext.getInstance().getTrustManager());
            builder.hostnameVerifier(SecureContext.getInstance().getHostnameVerifier());
            builder.eventListener(new NetworkMeterEventListener());
            longTimeoutQaOkHttpClient = new OkHttpClient(builder);
        }
    }

    /**
     * The same once-only, synchronized build as the long-timeout client but with 20-second connect
     * and write limits; postWithFile and getQaOkHttpClient call it before every use of the field.
     */
    private synchronized void buildQaOkHttpClient() {
        if (qaOkHttpClient == null) {
            LOG.info("buildQaOkHttpClient");
            ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<>();
            ConnectionSpec connectionSpec = getConnectionSpec();
            connectionSpecs.add(connectionSpec);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(QA_IO_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(QA_IO_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.readTimeout(QA_CONNECT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.dns(new Mdns(DNS_TIMEOUT_MILLISECONDS));
            builder.pingInterval(QA_CONNECT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            builder.connectionSpecs(connectionSpecs);
            builder.sslSocketFactory(SecureContext.getInstance().getSslSocketFactory(),
                    SecureContext.getInstance().getTrustManager());
            builder.hostnameVerifier(SecureContext.getInstance().getHostnameVerifier());
            builder.eventListener(new NetworkMeterEventListener());
            qaOkHttpClient = new OkHttpClient(builder);
        }
    }

    private ConnectionSpec getConnectionSpec() {
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
        specBuilder.cipherSuites(CipherSuite.TLS_AES_128_GCM_SHA256, CipherSuite.TLS_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256);
        return specBuilder.build();
    }

    /**
     * Builds a new, uncached client on each call, with connectTime as the connect, write and read
     * limit and dnsTime as the lookup limit; unlike the shared clients it sets no ping interval.
     */
    private OkHttpClient getCustomClient(long connectTime, long dnsTime) {
        ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<>();
        ConnectionSpec connectionSpec = getConnectionSpec();
        connectionSpecs.add(connectionSpec);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTime, TimeUnit.MILLISECONDS);
        builder.writeTimeout(connectTime, TimeUnit.MILLISECONDS);
        builder.readTimeout(connectTime, TimeUnit.MILLISECONDS);
        builder.dns(new Mdns(dnsTime));
        builder.connectionSpecs(connectionSpecs);
        builder.sslSocketFactory(SecureContext.getInstance().getSslSocketFactory(),
                SecureContext.getInstance().getTrustManager());
        builder.hostnameVerifier(SecureContext.getInstance().getHostnameVerifier());
        builder.eventListener(new NetworkMeterEventListener());
        return new OkHttpClient(builder);
    }

    /**
     * Double-checked locking: the check outside the lock keeps later calls lock-free, and the
     * second check inside it stops two first callers from both constructing.
     */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 上传文件
     *
     * @param url      uri
     * @param info     request
     * @param headers  header
     * @param callback callback
     * @return call
     */
    public Call postWithFile(String url, BaseUploadFileRequest info, Headers headers,
            HttpResponseCallback callback) {
        // Uses the 20-second upload client.
        return postWithFile(url, info, headers, callback, false);
    }

    /**
     * Sends the file named by info's URI as a multipart form together with its MD5 and the device
     * and business fields, on the long or normal upload client, and returns the enqueued Call so
     * the caller can cancel it.
     */
    public Call postWithFile(String url, BaseUploadFileRequest info, Headers headers, HttpResponseCallback callback,
            boolean isLongTimeout) {
        LOG.info("post file, is long timeout:" +
                isLongTimeout);
        String path = info.getUri().getPath();
        // A URI with no path yields an empty string, which names no existing file, so the fallback
        // below runs.
        String pathString = (path != null) ? path : "";
        File file = new File(pathString);
        // When the URI path does not lead to a regular file, the whole URI string is tried as a
        // file path instead; that second path is used whether or not it exists.
        if (!file.exists() || !file.isFile()) {
            LOG.warn("file not exists, retry");
            // retry with the whole uri string
            String uriPathString = info.getUri().toString();
            if (uriPathString != null) {
                file = new File(uriPathString);
            }
        }
        String md5 = FileUtil.calculateMd5(file.getPath());
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The file is streamed as application/octet-stream when OkHttp writes the body, not read
        // here.
        RequestBody fileBody = RequestBody.create(STREAM_TYPE, file);
        multipartBuilder.addFormDataPart("file", file.getName(), fileBody);
        multipartBuilder.addFormDataPart("md5", md5);
        multipartBuilder.addFormDataPart("deviceType", info.getDeviceType());
        multipartBuilder.addFormDataPart("deviceId", info.getDeviceId());
        multipartBuilder.addFormDataPart("businessTag", info.getBusinessTag());
        multipartBuilder.addFormDataPart("resType", info.getResType());
        if (info instanceof UploadDocumentRequest) {
            UploadDocumentRequest uploadRequest = (UploadDocumentRequest) info;
            // Optional parts: currentContextId only when non-empty, and one repeated aliveCtxList
            // part per non-empty id; for example ids [a, "", b] send aliveCtxList twice, for a and
            // for b.
            if (!TextUtils.isEmpty(uploadRequest.getContextId())) {
                multipartBuilder.addFormDataPart("currentContextId", uploadRequest.getContextId());
            }
            for (String id : uploadRequest.getAliveContextList()) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                multipartBuilder.addFormDataPart("aliveCtxList", id);
            }
        }
        MultipartBody requestBody = multipartBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        // headers() replaces any headers already on the builder; uploads get no trace id.
        requestBuilder.headers(headers);
        Request request = requestBuilder.build();
        Call call;
        // The client is built before its field is read, because the field stays null until the
        // first build.
        if (isLongTimeout) {
            buildLongTimeoutQaOkHttpClient();
            call = longTimeoutQaOkHttpClient.newCall(request);
        } else {
            buildQaOkHttpClient();
            call = qaOkHttpClient.newCall(request);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Posts data as UTF-8 JSON on the default client and splits the outcome three ways: a
     * transport failure goes to onFailure with the original request, a 2xx response to onSuccess,
     * and any other status to onError.
     */
    public void postWithJson(String url, String data, Headers headers, final OkHttpCallback okHttpCallback) {
        RequestBody requestBody = RequestBody.create(JSON_TYPE, data);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        requestBuilder.headers(headers);
        // Added after headers(), which replaces the whole set; if it were added earlier, the trace
        // id would be dropped. The value is fetched on each request.
        requestBuilder.addHeader("x-trace-id", HeaderUtil.getTraceIdValue());
        final Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(new HttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okHttpCallback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    okHttpCallback.onSuccess(response);
                } else {
                    okHttpCallback.onError(response);
                }
            }
        });
    }

    /**
     * The same JSON post on the default client, but the raw OkHttp callback receives the response
     * whatever its status.
     */
    public void postWithJson(String url, String data, Headers headers, HttpResponseCallback callback) {
        LOG.info("use default client");
        RequestBody requestBody = RequestBody.create(JSON_TYPE, data);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        requestBuilder.headers(headers);
        requestBuilder.addHeader("x-trace-id", HeaderUtil.getTraceIdValue());
        Request request = requestBuilder.build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * JSON post on a client built for this one request from customTime; DNS and connect limits
     * above the defaults are replaced by the defaults, so settings here can only shorten a call.
     */
    public void postWithJson(String url, String data, Headers headers, HttpResponseCallback callback,
            Map<String, String> customTime) {
        LOG.info("use custom client");
        long dnsTime = getCustomTime(customTime, KEY_DNS_TIMEOUT, DNS_TIMEOUT_MILLISECONDS);
        long connectTime = getCustomTime(customTime, KEY_CONNECT_TIMEOUT, TIMEOUT_MILLISECONDS);
        OkHttpClient customClient = getCustomClient(connectTime, dnsTime);
        RequestBody requestBody = RequestBody.create(JSON_TYPE, data);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        requestBuilder.headers(headers);
        requestBuilder.addHeader("x-trace-id", HeaderUtil.getTraceIdValue());
        Request request = requestBuilder.build();
        customClient.newCall(request).enqueue(callback);
    }

    /**
     * Returns the parsed value of key when it is nonzero and no greater than defaultData, and
     * defaultData otherwise; a null map, a missing key or unparseable text all count as 0. With a
     * default of 10000, "3000" gives 3000, "30000" gives 10000 and "abc" gives 10000.
     */
    private long getCustomTime(Map<String, String> customTime, String key, long defaultData) {
        long customIoTime;
        if (customTime != null && customTime.get(key) != null) {
            try {
                customIoTime = Long.parseLong(customTime.get(key));
            } catch (NumberFormatException e) {
                LOG.error("parse customTime NumberFormatException");
                customIoTime = 0;
            }
            StringBuffer stringBuffer = new StringBuffer(key).append(":").append(customIoTime);
            LOG.info(stringBuffer.toString());
        } else {
            customIoTime = 0;
        }
        if (customIoTime == 0 || customIoTime > defaultData) {
            LOG.info("customTime == 0 || customTime > defaultData  use default");
            return defaultData;
        }
        return customIoTime;
    }

    /**
     * Returns the long-timeout client, building it on the first call.
     */
    public OkHttpClient getLongTimeoutQaOkHttpClient() {
        buildLongTimeoutQaOkHttpClient();
        return longTimeoutQaOkHttpClient;
    }

    /**
     * Returns the normal upload client, building it on the first call.
     */
    public OkHttpClient getQaOkHttpClient() {
        buildQaOkHttpClient();
        return qaOkHttpClient;
    }
}
