// Stand-in for the app updater's install SDK DIInfo (outside code, no registry serves it): what to download and
// install for one package.
package com.hihonor.updater.installsdk.api;

/**
 * Holds what to download and install for one package, set through a chained Builder that needs
 * only the package name; each getter reads straight from the builder that build passed in.
 */
public class DIInfo {
    private final Builder builder;

    private DIInfo(Builder builder) {
        this.builder = builder;
    }

    public String getPackageName() {
        return builder.packageName;
    }

    public String getDownloadUrl() {
        return builder.downloadUrl;
    }

    public String getAppName() {
        return builder.appName;
    }

    public long getVersionCode() {
        return builder.versionCode;
    }

    public String getExtra() {
        return builder.extra;
    }

    public static class Builder {
        private final String packageName;
        private String downloadUrl;
        private String appName;
        private String sign;
        private boolean supportMobileNet;
        private boolean hideNotice;
        private String adId;
        private String traceUrl;
        private long versionCode;
        private String versionName;
        private long apkSize;
        private String extra;

        public Builder(String packageName) {
            this.packageName = packageName;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setSupportMobileNet(boolean supportMobileNet) {
            this.supportMobileNet = supportMobileNet;
            return this;
        }

        public Builder setHideNotice(boolean hideNotice) {
            this.hideNotice = hideNotice;
            return this;
        }

        public Builder setAdID(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setTraceUrl(String traceUrl) {
            this.traceUrl = traceUrl;
            return this;
        }

        public Builder setVersionCode(long versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setApkSize(long apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public DIInfo build() {
            return new DIInfo(this);
        }
    }
}
