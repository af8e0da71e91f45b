/*
 * Builds the OkHttp client for this network layer with TLS limited to 1.3 and 1.2, fixed timeouts,
 * a keep-alive pool, a DNS lookup capped at five seconds, and a secure socket factory with a
 * fallback. createHttpClient configures the builder and hands it to addNetWorkStrategies. When an
 * app context and a Base64-encoded JSON asset config are available, that method wraps the builder
 * in HttpServiceClient with a DNS retry interceptor, debug logging and a report listener.
 * Otherwise it builds the client directly. The singleton carries no instance state, and all client
 * building is static.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import android.content.Context;

import com.hihonor.intellianalytics.unifiedaccess.http.NetworkMeterEventListener;
import com.hihonor.intellianalytics.utils.EnvironmentUtil;
import com.hihonor.intellianalytics.utils.log.RunLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoProvider;
import unnamed.DnsRetryInterceptor;
import unnamed.DnsStrategy;
import unnamed.ErrorHandler2;
import unnamed.HttpDnsLog;
import unnamed.HttpLogInterceptor;
import unnamed.HttpLogLevel;
import unnamed.HttpServiceClient;
import unnamed.LookupTask;
import unnamed.NetworkLog;
import unnamed.NetworkReportManager;
import com.hihonor.framework.common.SecureSSLSocketFactory;
import com.hihonor.intellianalytics.unifiedaccess.http.SslSocketClient;
import com.hihonor.framework.common.SecureX509TrustManager;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;
public final class NetworkClientFactory {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public volatile static NetworkClientFactory instance = null;

    public static NetworkClientFactory getInstance() {
        if (instance == null) {
            synchronized (NetworkClientFactory.class) {
                if (instance == null) {
                    instance = new NetworkClientFactory();
                }
            }
        }
        return instance;
    }

    /**
     * keepAliveDuration is in seconds: for example, 300 evicts idle pooled connections after five
     * minutes, with at most five kept idle. The event listener is installed on the builder as
     * given.
     */
    public static OkHttpClient createHttpClient(final int keepAliveDuration, final NetworkMeterEventListener eventListener) {
        SecureSSLSocketFactory secureSSLSocketFactory = null;
        SecureX509TrustManager secureTrustManager = null;
        StrictHostnameVerifier secureHostnameVerifier = null;
        // Any init failure is only logged. The client then uses SslSocketClient below.
        try {
            secureSSLSocketFactory = SecureSSLSocketFactory.getInstance(EnvironmentUtil.getAppContext());
            secureTrustManager = new SecureX509TrustManager(EnvironmentUtil.getAppContext());
            secureHostnameVerifier = SecureSSLSocketFactory.HOSTNAME_VERIFIER;
        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IllegalAccessException | KeyManagementException | IOException e) {
            RunLog.e("h", "SecureSSL init error: " + e.getClass().getSimpleName(), e);
        }

        // TLS 1.3 is listed first; as the only connection spec, this restricts every connection to
        // these two versions with all cipher suites the socket has enabled.
        TlsVersion[] tlsVersions = {TlsVersion.TLS_1_3, TlsVersion.TLS_1_2};
        ConnectionSpec cleartextSpec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(tlsVersions)
                .allEnabledCipherSuites()
                .build();

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are 60 s to connect, 100 s per read and 60 s per write.
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(100000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        builder.connectionPool(
                new ConnectionPool(5, keepAliveDuration, TimeUnit.SECONDS));
        builder.dns(new SystemDnsLookup());
        // HTTP/2 is offered first with HTTP/1.1 as fallback; OkHttp requires HTTP/1.1 in this
        // list.
        builder.protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
        builder.connectionSpecs(Collections.singletonList(cleartextSpec));
        builder.eventListener(eventListener);
        // Both secure objects must exist; if either failed, the fallback factory is used and no
        // hostname verifier is set here, leaving OkHttp's default.
        if (secureSSLSocketFactory != null && secureTrustManager != null) {
            builder.sslSocketFactory(secureSSLSocketFactory, secureTrustManager);
            builder.hostnameVerifier(secureHostnameVerifier);
        } else {
            RunLog.e("h", "SecureSSLSocketFactory is null");
            builder.sslSocketFactory(SslSocketClient.getSslSocketFactory(), SslSocketClient.getX509TrustManager());
        }

        return addNetWorkStrategies(builder);
    }

    /**
     * Each of the two early returns builds the client directly from the configured builder,
     * skipping DNS strategy, logging and the report listener.
     */
    private static OkHttpClient addNetWorkStrategies(OkHttpClient.Builder clientBuilder) {
        Context context = EnvironmentUtil.getAppContext();
        if (context == null) {
            RunLog.w("h", "addNetWorkStrategies failed, context is null");
            return new OkHttpClient(clientBuilder);
        }
        Optional<JSONObject> jsonObjectOpt = getLocalNetworkConfig(context);
        if (!jsonObjectOpt.isPresent()) {
            RunLog.w("h", "addNetWorkStrategies failed, local config is null");
            return new OkHttpClient(clientBuilder);
        }
        // The configured builder is handed to HttpServiceClient, and the client that wrapper
        // produces is returned in place of a direct build.
        HttpServiceClient.Builder serviceBuilder = new HttpServiceClient.Builder(context);
        addDnsStrategy(serviceBuilder, context, jsonObjectOpt.get());
        addLoggerStrategy(serviceBuilder);
        serviceBuilder.reportEventListener = new CustomerEventReportListener();
        serviceBuilder.setClientBuilder(clientBuilder);
        HttpServiceClient client = serviceBuilder.build();
        return client.getClient();
    }

    /**
     * A missing or non-object "dns" entry ends the method with nothing added, so the client works
     * without the DNS retry step.
     */
    private static void addDnsStrategy(HttpServiceClient.Builder serviceBuilder, Context context, JSONObject jsonObject) {
        JSONObject dnsStrategyConfig = null;

        try {
            dnsStrategyConfig = jsonObject.getJSONObject("dns");
        } catch (JSONException e) {
            RunLog.e("h", "addDnsStrategy get dns config exception");
        }

        if (dnsStrategyConfig == null) {
            return;
        }

        DnsStrategy dnsStrategy = new DnsStrategy(dnsStrategyConfig);
        DnsRetryInterceptor dnsRetryIntercept = new DnsRetryInterceptor();
        dnsRetryIntercept.context = context;
        dnsRetryIntercept.strategyConfig = dnsStrategy;
        // Registers a DeviceInfoProvider with the NetworkReportManager singleton each time a DNS
        // strategy is added.
        NetworkReportManager.getInstance().addReportInfoProvider(new DeviceInfoProvider());
        serviceBuilder.converterFactories.add(dnsRetryIntercept);
        RunLog.d("h", "addDnsStrategy success");
    }

    /**
     * Does nothing unless debug logging is enabled. In that case it switches on both library
     * loggers, each under its own lock, and adds an interceptor that logs headers and bodies.
     */
    public static void addLoggerStrategy(final HttpServiceClient.Builder serviceBuilder) {
        if (RunLog.isDebugEnable()) {
            synchronized (NetworkLog.LOGGER) {
                NetworkLog.LOGGER.enabled = true;
            }

            synchronized (HttpDnsLog.LOGGER) {
                HttpDnsLog.LOGGER.enabled = true;
            }

            HttpLogInterceptor logInterceptor = new HttpLogInterceptor.Builder(new JSONObject())
                    .logLevel(HttpLogLevel.BODY)
                    .prettyPrint(false)
                    .logBodyOnError(false)
                    .logHeaders(true)
                    .setErrorHandler(new ErrorHandler2(23))
                    .build();
            serviceBuilder.converterFactories.add(logInterceptor);
            RunLog.d("h", "addLoggerStrategy success");
        }
    }

    /**
     * Reads the whole asset in 1024-byte chunks, takes it as UTF-8 Base64 text, decodes it and
     * parses the result as JSON. An I/O or JSON error is logged and yields an empty Optional,
     * which makes the caller skip the extra strategies.
     */
    private static Optional<JSONObject> getLocalNetworkConfig(Context context) {
        JSONObject jsonObject = null;
        try (InputStream inputStream = context.getAssets().open("intelli-network-kit-config.txt")) {
            try (ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int count = 0;
                while ((count = inputStream.read(buf)) != -1) {
                    bytes.write(buf, 0, count);
                }
                String text = bytes.toString("UTF-8");
                RunLog.d("h", "getLocalNetworkConfig: " + text);
                byte[] decodeBytes = Base64.getDecoder().decode(text);
                String configInfo = new String(decodeBytes);
                jsonObject = new JSONObject(configInfo);
            }
        } catch (IOException | JSONException e) {
            RunLog.e("h", "getLocalNetworkConfig occur exception");
        }

        return Optional.ofNullable(jsonObject);
    }

    /**
     * Routes messages to RunLog under the fixed tag NetworkLogger.
     */
    public static void logDebug(String message) {
        RunLog.d("NetworkLogger", message);
    }

    /**
     * Runs the system lookup on its own thread so a hanging resolver cannot hold an OkHttp call
     * for more than five seconds.
     */
    public static final class SystemDnsLookup implements Dns {
        @Override
        public List<InetAddress> lookup(final String host) throws UnknownHostException {
            if (host == null) {
                throw new UnknownHostException("hostname == null");
            } else {
                try {
                    // 在独立线程中做系统DNS解析，最多等待5秒
                    final FutureTask result = new FutureTask<>(new LookupTask(host, 8));
                    new Thread(result).start();
                    // Waits at most 5000 ms; a timeout, interruption or failure inside the task
                    // becomes an UnknownHostException carrying the original exception as its
                    // cause.
                    return (List) result.get(5000, TimeUnit.MILLISECONDS);
                } catch (ExecutionException | TimeoutException | InterruptedException exception) {
                    Throwable cause = exception;
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of:" + exception);
                    unknownHostException.initCause(cause);
                    throw unknownHostException;
                }
            }
        }

        /**
         * Returns every address the system resolver gives for host, and throws
         * UnknownHostException when it finds none.
         */
        public static List resolveHost(final String host) throws UnknownHostException {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
    }
}
