/*
 * Mutable settings record whose only behaviour is randomizeDelay, which turns intervalSeconds into
 * a random delaySeconds. All other fields are plain public data with no logic here.
 */
package unnamed;

public final class RefreshConfig {
    public boolean active;
    public String[] aliases;
    public String category;
    public String channel;
    public String footer;
    public String iconName;
    public String iconPath;
    public int intervalSeconds;
    public int limit;
    public int maxValue;
    public int minValue;
    public String name;
    public boolean pinned;
    public int retryCount;
    public String subtitle;
    public String summary;
    public String tag;
    public String title;
    public String url;
    public boolean enabled;
    public boolean visible;
    public int delaySeconds;
    public int version;
    public String appId;
    public int autoReportNum;
    public boolean backToReportOpera;
    public int cacheSize;
    public String customPkgName;
    public boolean openAegisRandom;
    public boolean unusualDataIgnored;

    /** Picks a random delay whose upper bound grows with the refresh interval. */
    public final void randomizeDelay() {
        // Buckets are checked in ascending order and the first match wins. An interval of 600
        // seconds fails the 60 and 300 tests and lands in the 1800 bucket, giving nextInt(0, 300).
        // Zero or negative intervals fall into the first bucket, and anything above 14400 uses the
        // widest range.
        int interval = this.intervalSeconds;
        if (interval <= 60) {
            this.delaySeconds = CoroutineResult.nextInt(0, 30);
        } else if (interval <= 300) {
            this.delaySeconds = CoroutineResult.nextInt(0, 60);
        } else if (interval <= 1800) {
            this.delaySeconds = CoroutineResult.nextInt(0, 300);
        } else if (interval <= 3600) {
            this.delaySeconds = CoroutineResult.nextInt(0, 600);
        } else if (interval <= 7200) {
            this.delaySeconds = CoroutineResult.nextInt(0, 900);
        } else if (interval <= 14400) {
            this.delaySeconds = CoroutineResult.nextInt(0, 1200);
        } else {
            this.delaySeconds = CoroutineResult.nextInt(0, 1800);
        }
    }
}
