package unnamed;

/**
 * The analytics SDK's local settings: whether data reporting is on, and whether that choice has
 * changed since it was last applied. One instance per process; callers lock on it.
 */
public final class LocalConfigManager {
    private static final LocalConfigManager INSTANCE = new LocalConfigManager();

    public boolean initialized;
    public boolean dataReportEnabled;
    public boolean pendingChange;

    public static LocalConfigManager getConfig() {
        return INSTANCE;
    }

    public synchronized void changeDataReportState(boolean enabled) {
        StatisticsLogger.debug("LocalConfigManager", "changeDataReportState isEnable=" + enabled);
        this.dataReportEnabled = enabled;
        this.pendingChange = true;
    }
}
