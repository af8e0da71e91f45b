// Stand-in for the app updater (install SDK) service's TraceUrlData: the report URLs of one download.
package com.hihonor.updater.installsdk.api;

public class TraceUrlData {
    public static class ReportUrl {
        private final String url;

        public ReportUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
