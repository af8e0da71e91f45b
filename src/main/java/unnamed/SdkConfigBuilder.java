package unnamed;

/**
 * Builds the analytics SDK config (SdkConfig): three device-id switches, the udid they guard and
 * the collector URL. SdkConfig copies the switches and the udid into its device config
 * (InsetsPaddingListener) and the URL into reportSetting.
 */
public final class SdkConfigBuilder {
    public boolean applyLeft;
    public boolean applyTop;
    public boolean applyRight;
    public Object payload;
    public String reportSetting;

    public SdkConfigBuilder setReportEnabled(boolean enabled) {
        this.applyLeft = enabled;
        return this;
    }

    public SdkConfigBuilder setEventEnabled(boolean enabled) {
        this.applyTop = enabled;
        return this;
    }

    public SdkConfigBuilder setDiagnosticEnabled(boolean enabled) {
        this.applyRight = enabled;
        return this;
    }

    public SdkConfigBuilder setUdid(String udid) {
        this.payload = udid;
        return this;
    }

    public SdkConfigBuilder setHaUrl(String url) {
        this.reportSetting = url;
        return this;
    }

    public SdkConfig build() {
        return new SdkConfig(this, 0);
    }
}
