package unnamed;

/**
 * The measure of one finished call, taken from its TimingStats: address, method, response code,
 * protocol, network type and the durations.
 */
public final class CallMetrics extends Metrics {
    public final String url;
    public final String method;
    public final int code;
    public final String protocol;
    public final String networkType;
    public final TimingInfo timing;

    public CallMetrics(TimingStats stats, int kind) {
        this.url = stats.name == null ? "" : stats.name;
        this.method = stats.category;
        this.code = stats.count;
        this.protocol = stats.label;
        this.networkType = stats.detail;
        this.timing = stats.timing;
    }
}
