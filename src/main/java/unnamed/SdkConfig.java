/*
 * Wraps an SdkConfigOptions value built from an SdkConfigBuilder or copied from another config or
 * options object. The builder path fills fixed defaults, then takes the builder's device flags,
 * payload and report setting. The copy paths hand their source to the SdkConfigOptions copy
 * constructor, so the result does not share its outer options object with the source.
 */
package unnamed;

/**
 * 用于SDK配置
 */
public class SdkConfig {
    public final SdkConfigOptions config;

    private SdkConfig(SdkConfigBuilder cfg) {
        config = new SdkConfigOptions();
        config.deviceConfig = new InsetsPaddingListener();
        config.backupBatch = 10;
        config.backupFrequency = 7;
        config.appId = "";
        config.channel = "";
        config.userId = "";
        config.lifecycleFlag = "";
        config.privacyFlag = "";
        config.timestamp = 0L;
        // Must come after deviceConfig is created, because setDeviceConfig writes into that
        // object.
        setDeviceConfig(cfg);
        config.reportSetting = cfg.reportSetting;
        // Batch 10 and frequency 7 are written again after the builder values, so the builder
        // cannot change them.
        int backupBatch = 10;
        config.backupBatch = backupBatch;
        int backupFrequency = 7;
        config.backupFrequency = backupFrequency;
        config.setReportUrl("");
        config.setCollectUrl("");
        config.setDebugMode("false");
        config.setTag("");
        config.privacyFlag = "";
    }

    /**
     * The int argument is not read; the result matches the private builder constructor.
     */
    public SdkConfig(SdkConfigBuilder cfg, int unused) {
        this(cfg);
    }

    public SdkConfig(SdkConfig src) {
        this.config = new SdkConfigOptions(src.config);
    }

    public SdkConfig(SdkConfigOptions originConfig) {
        this.config = new SdkConfigOptions(originConfig);
    }

    private void setDeviceConfig(SdkConfigBuilder cfg) {
        InsetsPaddingListener deviceConfig = config.deviceConfig;
        // Builder fields land under other names: applyLeft in hasOverlayDuration and applyRight in
        // hasScrollDelta.
        deviceConfig.hasOverlayDuration = cfg.applyLeft;
        deviceConfig.applyTop = cfg.applyTop;
        deviceConfig.hasScrollDelta = cfg.applyRight;
        deviceConfig.payload = cfg.payload;
    }
}
