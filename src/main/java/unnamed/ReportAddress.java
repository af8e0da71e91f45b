package unnamed;

/**
 * One address of an analytics report instance and how many times sending to it has failed.
 */
public final class ReportAddress {
    public String url;
    public int failureCount;
}
