/*
 * Holds the SDK's HTTP timeouts, data-check delay, query-escape switch, cache lifetimes and
 * sign-scheme flag, each starting at a default from the constants. Instances can be changed
 * through public setters, or made with Builder, which sets values on a private scratch AppConfig
 * and copies them into a fresh instance on build. No setter checks its range, so zero or negative
 * values are stored as given.
 */
package com.hihonor.privacy.ams.config;

/**
 * SDK Config
 *
 */
public class AppConfig {
    /**
     * Each timeout default is 2000 ms, two seconds.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT_MS = 2000;
    private static final int DEFAULT_WRITE_TIMEOUT_MS = 2000;
    private static final int DEFAULT_READ_TIMEOUT_MS = 2000;
    private static final int DEFAULT_CHECK_DELAY_MS = 200;
    private static final boolean DEFAULT_ENABLE_QUERY_ESCAPE = true;
    /**
     * 24 * 60 * 3 = 4320 minutes, three days.
     */
    private static final int DEFAULT_SIGN_CACHE_EXPIRE_TIME_MIN = 24 * 60 * 3;
    /**
     * 24 * 60 = 1440 minutes, one day.
     */
    private static final int DEFAULT_VERSION_CACHE_EXPIRE_TIME_MIN = 24 * 60;
    /**
     * Off by default, so SignUtil uses its first scheme unless a config turns this on.
     */
    private static final boolean DEFAULT_ENABLE_SIGN_V2 = false;

    private int connectTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MS;

    private int writeTimeoutMs = DEFAULT_WRITE_TIMEOUT_MS;

    private int readTimeoutMs = DEFAULT_READ_TIMEOUT_MS;

    private int dataCheckDelayMs = DEFAULT_CHECK_DELAY_MS;

    private boolean enableQueryEscape = DEFAULT_ENABLE_QUERY_ESCAPE;

    private int signCacheExpireTimeMin = DEFAULT_SIGN_CACHE_EXPIRE_TIME_MIN;

    private int versionCacheExpireTimeMin = DEFAULT_VERSION_CACHE_EXPIRE_TIME_MIN;

    private boolean enableSignV2 = DEFAULT_ENABLE_SIGN_V2;

    public int getConnectTimeoutMs() {
        return connectTimeoutMs;
    }

    public void setConnectTimeoutMs(int connectTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public int getWriteTimeoutMs() {
        return writeTimeoutMs;
    }

    public void setWriteTimeoutMs(int writeTimeoutMs) {
        this.writeTimeoutMs = writeTimeoutMs;
    }

    public int getReadTimeoutMs() {
        return readTimeoutMs;
    }

    public void setReadTimeoutMs(int readTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
    }

    public int getDataCheckDelayMs() {
        return dataCheckDelayMs;
    }

    public void setDataCheckDelayMs(int dataCheckDelayMs) {
        this.dataCheckDelayMs = dataCheckDelayMs;
    }

    public void setEnableQueryEscape(boolean enableQueryEscape) {
        this.enableQueryEscape = enableQueryEscape;
    }

    public boolean isEnableQueryEscape() {
        return enableQueryEscape;
    }

    public int getSignCacheExpireTimeMin() {
        return signCacheExpireTimeMin;
    }

    public void setSignCacheExpireTimeMin(int signCacheExpireTimeMin) {
        this.signCacheExpireTimeMin = signCacheExpireTimeMin;
    }

    public void setVersionCacheExpireTimeMin(int versionCacheExpireTimeMin) {
        this.versionCacheExpireTimeMin = versionCacheExpireTimeMin;
    }

    public int getVersionCacheExpireTimeMin() {
        return versionCacheExpireTimeMin;
    }

    public boolean isEnableSignV2() {
        return enableSignV2;
    }

    public void setEnableSignV2(boolean enableSignV2) {
        this.enableSignV2 = enableSignV2;
    }

    public static class Builder {
        /**
         * Scratch instance that starts with the same defaults; build reads from it but never hands
         * it out.
         */
        private final AppConfig appConfig = new AppConfig();

        public Builder setConnectTimeoutMs(int connectTimeoutMs) {
            appConfig.setConnectTimeoutMs(connectTimeoutMs);
            return this;
        }

        public Builder setWriteTimeoutMs(int writeTimeoutMs) {
            appConfig.setWriteTimeoutMs(writeTimeoutMs);
            return this;
        }

        public Builder setReadTimeoutMs(int readTimeoutMs) {
            appConfig.setReadTimeoutMs(readTimeoutMs);
            return this;
        }

        public Builder setDataCheckDelayMs(int dataCheckDelayMs) {
            appConfig.setDataCheckDelayMs(dataCheckDelayMs);
            return this;
        }

        public Builder setEnableQueryEscape(boolean enableQueryEscape) {
            appConfig.setEnableQueryEscape(enableQueryEscape);
            return this;
        }

        public Builder setSignCacheExpireTimeMin(int signCacheExpireTimeMin) {
            appConfig.setSignCacheExpireTimeMin(signCacheExpireTimeMin);
            return this;
        }

        public Builder setVersionCacheExpireTimeMin(int versionCacheExpireTimeMin) {
            appConfig.setVersionCacheExpireTimeMin(versionCacheExpireTimeMin);
            return this;
        }

        public Builder setEnableSignV2(boolean enableSignV2) {
            appConfig.setEnableSignV2(enableSignV2);
            return this;
        }

        /**
         * Each call returns a new copy, so later setter calls on the builder only affect configs
         * built after them.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }

    /**
     * Copies all eight fields one by one; a field added to the class must be copied here too, or
     * built configs keep its default. A null builder throws NullPointerException.
     */
    public AppConfig(Builder builder) {
        this.connectTimeoutMs = builder.appConfig.getConnectTimeoutMs();
        this.writeTimeoutMs = builder.appConfig.getWriteTimeoutMs();
        this.readTimeoutMs = builder.appConfig.getReadTimeoutMs();
        this.dataCheckDelayMs = builder.appConfig.getDataCheckDelayMs();
        this.enableQueryEscape = builder.appConfig.isEnableQueryEscape();
        this.signCacheExpireTimeMin = builder.appConfig.getSignCacheExpireTimeMin();
        this.versionCacheExpireTimeMin = builder.appConfig.getVersionCacheExpireTimeMin();
        this.enableSignV2 = builder.appConfig.isEnableSignV2();
    }

    /**
     * The field initializers supply every default, so this constructor sets nothing itself.
     */
    public AppConfig() {
    }
}
