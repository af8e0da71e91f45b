/*
 * Reads a properties file through AndroidInterface and applies each recognised key to a single
 * AppConfig owned by the loader, leaving absent keys at their defaults. getAppConfig hands out
 * that same instance, so it reflects whatever loadConfig has applied so far, and repeated loads
 * add onto it.
 */
package com.hihonor.privacy.ams.config;

import com.hihonor.privacy.ams.android.AndroidInterface;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.io.IOException;
import java.util.Properties;

public class AppConfigLoader {
    private static final String TAG = "AppConfigLoader";
    private static final String KEY_HTTP_CONNECT_TIMEOUT_MS = "http.connectTimeoutMs";
    private static final String KEY_HTTP_WRITE_TIMEOUT_MS = "http.writeTimeoutMs";
    private static final String KEY_HTTP_READ_TIMEOUT_MS = "http.readTimeoutMs";
    private static final String KEY_AGR_DATA_CHECK_DELAY_MS = "agr.dataCheckDelayMs";
    private static final String KEY_AGR_ENABLE_QUERY_ESCAPE = "agr.enableQueryEscape";
    private static final String KEY_AGR_SIGN_CACHE_EXPIRE_TIME_MIN = "agr.signCacheExpireTimeMin";
    private static final String KEY_AGR_VERSION_CACHE_EXPIRE_TIME_MIN
            = "agr.versionCacheExpireTimeMin";
    private static final String KEY_ENABLE_SIGN_V2 = "agr.enableSignV2";

    private final AppConfig appConfig = new AppConfig();

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * A NumberFormatException from a bad number is a RuntimeException and lands here too. The
     * thrown AmsSdkException carries only a fixed message, and the cause text is written only to
     * the log.
     */
    public void loadConfig(String configFile) {
        try {
            Properties props = AndroidInterface.getProperties(configFile);
            updateConfigByProps(props);
        } catch (IOException | RuntimeException e) {
            HLog.e(TAG, "Failed to load local properties file due to " + e.getMessage());
            throw new AmsSdkException("Failed to load local properties file.");
        }
    }

    /**
     * Keys are applied in order and the config is changed in place, so a parse failure leaves
     * earlier keys set and later ones untouched. For example, a bad http.readTimeoutMs keeps a new
     * connect and write timeout but skips every agr key.
     */
    private void updateConfigByProps(Properties props) {
        if (props.containsKey(KEY_HTTP_CONNECT_TIMEOUT_MS)) {
            appConfig.setConnectTimeoutMs(
                    Integer.parseInt(props.getProperty(KEY_HTTP_CONNECT_TIMEOUT_MS)));
        }
        if (props.containsKey(KEY_HTTP_WRITE_TIMEOUT_MS)) {
            appConfig.setWriteTimeoutMs(
                    Integer.parseInt(props.getProperty(KEY_HTTP_WRITE_TIMEOUT_MS)));
        }
        if (props.containsKey(KEY_HTTP_READ_TIMEOUT_MS)) {
            appConfig.setReadTimeoutMs(
                    Integer.parseInt(props.getProperty(KEY_HTTP_READ_TIMEOUT_MS)));
        }
        if (props.containsKey(KEY_AGR_DATA_CHECK_DELAY_MS)) {
            appConfig.setDataCheckDelayMs(
                    Integer.parseInt(props.getProperty(KEY_AGR_DATA_CHECK_DELAY_MS)));
        }

        // Boolean.parseBoolean never throws: only "true", in any case, gives true, and any other
        // text, including an empty value, gives false.
        if (props.containsKey(KEY_AGR_ENABLE_QUERY_ESCAPE)) {
            appConfig.setEnableQueryEscape(
                    Boolean.parseBoolean(props.getProperty(
                            KEY_AGR_ENABLE_QUERY_ESCAPE)));
        }

        if (props.containsKey(KEY_AGR_SIGN_CACHE_EXPIRE_TIME_MIN)) {
            appConfig.setSignCacheExpireTimeMin(
                    Integer.parseInt(props.getProperty(
                            KEY_AGR_SIGN_CACHE_EXPIRE_TIME_MIN)));
        }

        if (props.containsKey(KEY_AGR_VERSION_CACHE_EXPIRE_TIME_MIN)) {
            appConfig.setVersionCacheExpireTimeMin(
                    Integer.parseInt(props.getProperty(KEY_AGR_VERSION_CACHE_EXPIRE_TIME_MIN)));
        }

        if (props.containsKey(KEY_ENABLE_SIGN_V2)) {
            appConfig.setEnableSignV2(Boolean.parseBoolean(props.getProperty(
                    KEY_ENABLE_SIGN_V2)));
        }
    }
}
