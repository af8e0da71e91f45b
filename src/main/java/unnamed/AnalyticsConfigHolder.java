package unnamed;

/**
 * Holds the analytics SDK's global config, shared by every instance.
 */
public final class AnalyticsConfigHolder {
    public static final AnalyticsConfigHolder INSTANCE = new AnalyticsConfigHolder();

    public final RefreshConfig config = new RefreshConfig();
}
