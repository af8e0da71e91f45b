/*
 * Builds a preconfigured HTTP client through a lazily created singleton. getDefaultOkHttpClient
 * first prepares a builder with the caller's timeouts, a connection pool, a DNS resolver bounded
 * to five seconds per lookup, a NetworkMeterEventListener and TLS settings, then hands that
 * builder to addNetWorkStrategiesOf. That step reads a Base64-encoded JSON config from the app
 * assets and adds a DNS strategy from its "dns" section. In debug mode it also adds a logging
 * strategy. It then merges every strategy and listener factory back into the builder before the
 * client is built. If the app context or the config is missing, the client is built from the
 * prepared builder alone.
 */
package com.hihonor.intellianalytics.unifiedaccess.http;

import a2.l_2;

import android.content.Context;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kj.o_2;
import kj.p_2;
import kj.t_2;
import kj.w_2;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds OkHttp clients with the app's network strategies.
 */
public class NetworkRequestManager {
    private static final String TAG = NetworkRequestManager.class.getSimpleName();

    private static volatile NetworkRequestManager instance;

    /**
     * Passed together with the keep-alive duration in seconds when getOkHttpBuilder creates the
     * connection pool object.
     */
    private static final int MAX_CONNECTION_POOL_NUM = 5;

    /**
     * Asset file holding the network config as Base64 text, read by getLocalNetworkConfig.
     */
    private static final String NETWORK_CONFIG_FILE_NAME = "intelli-network-kit-config.txt";

    /**
     * Milliseconds each Mdns lookup may take before it fails, so 5000 means five seconds.
     */
    private static final long DEFAULT_DNS_TIMEOUT = 5000L;

    /**
     * DNS resolver that bounds each system lookup with a timeout.
     */
    public static class Mdns implements o_2 {
        private final long timeout;

        public Mdns(long timeout) {
            this.timeout = timeout;
        }

        /**
         * Runs InetAddress.getAllByName on a new thread for each call and waits at most timeout
         * milliseconds for it. A resolver error, an expired wait or an interrupt is rethrown as
         * UnknownHostException with the original exception as its cause, so callers see one
         * failure type. With the default 5000, a lookup still pending after five seconds fails.
         */
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // A null host fails at once, and no thread is started.
            if (hostname == null) {
                throw new UnknownHostException("hostname == null");
            }
            try {
                FutureTask<List<InetAddress>> task = new FutureTask<>(
                        () -> Arrays.asList(InetAddress.getAllByName(hostname)));
                new Thread(task).start();
                return task.get(timeout, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | TimeoutException | InterruptedException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour for dns lookup of:" + e);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }

    private NetworkRequestManager() {
    }

    /**
     * getInstance
     *
     * @return NetworkRequestManager
     */
    public static NetworkRequestManager getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second check inside the lock stops two racing callers from each
        // creating one.
        if (instance == null) {
            synchronized (NetworkRequestManager.class) {
                if (instance == null) {
                    instance = new NetworkRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null: all three timeouts are applied in milliseconds, and a TLS setup failure
     * only switches the builder to the system-default factory and trust manager from
     * SslSocketClient.
     */
    private w_2.a_2 getOkHttpBuilder(int keepAliveDuration,
            long connectTimeout,
            long readTimeout,
            long writeTimeout) {
        qe.d_2 secureSSLFactory = null;
        StrictHostnameVerifier verifier = null;
        qe.f_2 secureSSLSocketFactory = null;
        // Either secure factory may throw. The exception is logged, and any reference not yet
        // assigned stays null.
        try {
            secureSSLFactory = qe.d_2.b(EnvironmentUtil.getAppContext());
            secureSSLSocketFactory = new qe.f_2(EnvironmentUtil.getAppContext());
            verifier = qe.d_2.d;
        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException
                | IllegalAccessException | KeyManagementException | IOException e) {
            RunLog.e(TAG, "SecureSSL init error: " + e.getClass().getSimpleName(), e);
        }
        w_2.a_2 builder = new w_2.a_2();
        builder.a(connectTimeout, TimeUnit.MILLISECONDS)
                .g(readTimeout, TimeUnit.MILLISECONDS)
                .i(writeTimeout, TimeUnit.MILLISECONDS);
        builder.f = true;
        builder.b = new kj.j_2(MAX_CONNECTION_POOL_NUM, keepAliveDuration, TimeUnit.SECONDS);
        builder.c(new Mdns(DEFAULT_DNS_TIMEOUT))
                .d(new NetworkMeterEventListener());
        // Both secure factories must exist before the secure pair and its hostname verifier are
        // used; the fallback path calls no verifier setter.
        if (secureSSLFactory != null && secureSSLSocketFactory != null) {
            builder.h(secureSSLFactory, secureSSLSocketFactory)
                    .e(verifier);
        } else {
            RunLog.e(TAG, "SecureSSLSocketFactory is null");
            builder.h(SslSocketClient.getSslSocketFactory(), SslSocketClient.getX509TrustManager());
        }
        return builder;
    }

    /**
     * When the context or the asset config is unavailable, the client is built from the prepared
     * builder alone. Otherwise the strategies are collected first, DNS before logger, and the loop
     * below applies them in that order.
     */
    private w_2 addNetWorkStrategiesOf(w_2.a_2 builder) {
        Context context = EnvironmentUtil.getAppContext();
        if (context == null) {
            RunLog.w(TAG, "addNetWorkStrategies failed, context is null");
            return new w_2(builder);
        }
        Optional<JSONObject> configOpt = getLocalNetworkConfig(context);
        if (!configOpt.isPresent()) {
            RunLog.w(TAG, "addNetWorkStrategies failed, local config is null");
            return new w_2(builder);
        }
        id.b_2.a_2 strategyBuilder = new id.b_2.a_2(context);
        addDnsStrategy(strategyBuilder, configOpt.get(), context);
        addLoggerStrategy(strategyBuilder);
        strategyBuilder.d.setReportEventListener(
                new CustomerEventReportListener());
        // Merge the prepared OkHttp builder and its event listener factory into the strategies
        strategyBuilder.b = builder;
        if (builder != null) {
            // The builder's current listener factory is saved into the factory list here because
            // builder.e is later replaced with a factory built over that list, and this one would
            // otherwise be dropped.
            p_2.c_2 eventListenerFactory = builder.e;
            if (eventListenerFactory != null) {
                if (strategyBuilder.c == null) {
                    strategyBuilder.c = new ArrayList<>();
                }
                strategyBuilder.c.add(eventListenerFactory);
            }
        }
        if (strategyBuilder.b == null) {
            strategyBuilder.b = new w_2.a_2();
        }
        // Each collected strategy is handled by type: t_2 instances go straight into the builder's
        // c list, td.a_2 strategies receive the builder through d, and td.b_2 strategies are
        // wrapped in ld.a_2 before being added to that list. An object matching none of these is
        // ignored, and one implementing both td.a_2 and td.b_2 gets both treatments.
        for (Object strategy : strategyBuilder.a) {
            if (strategy instanceof t_2) {
                strategyBuilder.b.c.add((t_2) strategy);
            } else if (strategy instanceof td.c_2) {
                if (strategy instanceof td.a_2) {
                    ((td.a_2) strategy).d(strategyBuilder.b);
                }
                if (strategy instanceof td.b_2) {
                    strategyBuilder.b.c.add(new ld.a_2((td.b_2) strategy));
                }
            }
        }
        // Replaces the builder's listener factory with one built over every factory collected
        // above, including the one saved from the prepared builder.
        strategyBuilder.b.e = new md.a_2.a_3(strategyBuilder.c);
        id.b_2 strategies = new id.b_2(strategyBuilder, 0);
        // Throws NullPointerException with the message "client == null" if building the strategies
        // produced no client.
        return Objects.requireNonNull(strategies.a, "client == null");
    }

    /**
     * Does nothing unless debug logging is on. In debug mode it sets the c flag on two shared
     * configuration objects, each under its own monitor, and appends one logger strategy to the
     * list.
     */
    private void addLoggerStrategy(id.b_2.a_2 strategyBuilder) {
        if (RunLog.isDebugEnable()) {
            // In debug mode, enable log output for both request configurations
            uc.b_2 webSocketConfig = ud.b_2.a;
            synchronized (webSocketConfig) {
                webSocketConfig.c = true;
            }
            uc.b_2 eventSourceConfig = gd.d_2.a;
            synchronized (eventSourceConfig) {
                eventSourceConfig.c = true;
            }
            pd.a_2.a_3 loggerBuilder = new pd.a_2.a_3(new JSONObject());
            loggerBuilder.a = pd.a_2.b_2.BODY;
            loggerBuilder.b = false;
            loggerBuilder.c = false;
            loggerBuilder.d = true;
            loggerBuilder.f = new l_2();
            // When the key holder exists, it receives the builder's e value before the logger is
            // created from the builder.
            nd.d_2.a_2 keyHolder = loggerBuilder.h;
            if (keyHolder != null) {
                keyHolder.a = loggerBuilder.e;
            }
            pd.a_2 logger = new pd.a_2(loggerBuilder, 0);
            strategyBuilder.a.add(logger);
            RunLog.d(TAG, "addLoggerStrategy success");
        }
    }

    /**
     * A config without a "dns" object makes getJSONObject throw. The exception is logged and no
     * DNS strategy is added, so the client is still built without one.
     */
    private void addDnsStrategy(id.b_2.a_2 strategyBuilder, JSONObject localConfig,
            Context context) {
        JSONObject dnsConfig = null;
        try {
            dnsConfig = localConfig.getJSONObject("dns");
        } catch (JSONException e) {
            RunLog.e(TAG, "addDnsStrategy get dns config exception");
        }
        if (dnsConfig != null) {
            pd.c_2 dnsStrategy = new pd.c_2(context, dnsConfig);
            strategyBuilder.a.add(dnsStrategy);
            RunLog.d(TAG, "addDnsStrategy success");
        }
    }

    /**
     * Get the default okhttp client
     *
     * @param keepAliveDuration keepAliveDuration
     * @param connectTimeout connectTimeout
     * @param readTimeout readTimeout
     * @param writeTimeout writeTimeout
     * @return the okhttp client
     */
    public w_2 getDefaultOkHttpClient(int keepAliveDuration,
            long connectTimeout,
            long readTimeout,
            long writeTimeout) {
        // Any td.a_2 strategy receives a builder that already carries these timeouts and the TLS
        // setup, so it configures on top of them.
        w_2.a_2 builder = getOkHttpBuilder(keepAliveDuration, connectTimeout, readTimeout,
                writeTimeout);
        return addNetWorkStrategiesOf(builder);
    }

    /**
     * Every message goes to the debug log under the fixed tag NetworkLogger rather than this
     * class's TAG.
     */
    private static void logNetworkMessage(String message) {
        RunLog.d("NetworkLogger", message);
    }

    /**
     * Writes a network logger message to the debug log.
     *
     * @param message message.
     */
    public static void a(String message) {
        logNetworkMessage(message);
    }

    /**
     * Reads the whole asset in 1024-byte chunks, treats it as UTF-8 text holding Base64, decodes
     * that text and parses the result as JSON. A missing asset or unparsable JSON is logged and
     * yields an empty Optional, which makes addNetWorkStrategiesOf build the client without
     * strategies.
     */
    private Optional<JSONObject> getLocalNetworkConfig(Context context) {
        JSONObject configObj = null;
        try (InputStream is = context.getAssets().open(NETWORK_CONFIG_FILE_NAME)) {
            try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
                String config = output.toString("UTF-8");
                RunLog.d(TAG, "getLocalNetworkConfig: " + config);
                configObj = new JSONObject(
                        new String(Base64.getDecoder().decode(config)));
            }
        } catch (IOException | JSONException e) {
            RunLog.e(TAG, "getLocalNetworkConfig occur exception");
        }
        return Optional.ofNullable(configObj);
    }
}
