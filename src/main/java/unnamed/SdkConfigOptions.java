package unnamed;

/**
 * The options an analytics SdkConfig holds: the device config (which device ids are reported),
 * the report setting (the collector URL), the backup batch and frequency, the ids and flags, and
 * the report and collect URLs, debug mode and tag. The copy constructor gives each SdkConfig its
 * own options and device config.
 */
public final class SdkConfigOptions {
    public InsetsPaddingListener deviceConfig;
    public String reportSetting;
    public int backupBatch;
    public int backupFrequency;
    public String appId;
    public String channel;
    public String userId;
    public String lifecycleFlag;
    public String privacyFlag;
    public long timestamp;
    private String reportUrl;
    private String collectUrl;
    private String debugMode;
    private String tag;

    public SdkConfigOptions() {
    }

    public SdkConfigOptions(SdkConfigOptions src) {
        if (src.deviceConfig != null) {
            deviceConfig = new InsetsPaddingListener();
            deviceConfig.hasOverlayDuration = src.deviceConfig.hasOverlayDuration;
            deviceConfig.hasScrollDelta = src.deviceConfig.hasScrollDelta;
            deviceConfig.applyTop = src.deviceConfig.applyTop;
            deviceConfig.payload = src.deviceConfig.payload;
        }
        reportSetting = src.reportSetting;
        backupBatch = src.backupBatch;
        backupFrequency = src.backupFrequency;
        appId = src.appId;
        channel = src.channel;
        userId = src.userId;
        lifecycleFlag = src.lifecycleFlag;
        privacyFlag = src.privacyFlag;
        timestamp = src.timestamp;
        reportUrl = src.reportUrl;
        collectUrl = src.collectUrl;
        debugMode = src.debugMode;
        tag = src.tag;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setCollectUrl(String collectUrl) {
        this.collectUrl = collectUrl;
    }

    public void setDebugMode(String debugMode) {
        this.debugMode = debugMode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
