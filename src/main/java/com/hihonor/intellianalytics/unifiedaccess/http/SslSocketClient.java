/*
 * Supplies the fallback TLS pieces that NetworkRequestManager installs when its secure factories
 * cannot be created. Both methods build objects from the platform defaults. When the needed
 * algorithm or key store is unavailable, they log only the exception class name and return null
 * instead of throwing. The socket factory and the trust manager are created independently, so
 * either one can be null while the other is set.
 */
package com.hihonor.intellianalytics.unifiedaccess.http;

import com.hihonor.intellianalytics.utils.log.RunLog;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Fallback SSL socket factory and trust manager based on the system defaults.
 */
public class SslSocketClient {
    private static final String TAG = SslSocketClient.class.getSimpleName();

    private SslSocketClient() {
    }

    /**
     * getSslSocketFactory
     *
     * @return SSLSocketFactory.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Passing null key managers and trust managers makes the context fall back to the
            // platform's default ones, and a fresh SecureRandom seeds it.
            sslContext.init(null, null, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            RunLog.e(TAG, String.format(Locale.ROOT,
                    "getSslSocketFactory: %s", e.getClass().getSimpleName()));
        }
        return factory;
    }

    /**
     * getX509TrustManager
     *
     * @return X509TrustManager.
     */
    public static X509TrustManager getX509TrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                RunLog.e(TAG,
                        "getX509TrustManager: Unexpected default trust managers");
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            RunLog.e(TAG, String.format(Locale.ROOT,
                    "getX509TrustManager: %s", e.getClass().getSimpleName()));
        }
        return trustManager;
    }
}
