package unnamed;

/**
 * The DNS report settings of a DnsStrategy: how many days lie between reports and where they go.
 */
public final class ReportConfig {
    public final int intervalDays;
    public final String collectUrl;

    public ReportConfig(int intervalDays, String collectUrl) {
        this.intervalDays = intervalDays;
        this.collectUrl = collectUrl;
    }
}
