package unnamed;

/**
 * Report scheduling of the analytics SDK. Events leave as they come (AnalyticsInstanceImpl), so
 * there is no report timer; refresh only logs the interval now set.
 */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        HaLogger.debug("ReportManager", "report interval=" + AnalyticsConfigHolder.INSTANCE.config.intervalSeconds);
    }
}
