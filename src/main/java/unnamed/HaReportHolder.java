package unnamed;

/**
 * Holds the one EngineHaReportUtil that switch-state and engine events are reported through; it is
 * built on first use (its analytics instance comes from the application context).
 */
public final class HaReportHolder {
    public static final EngineHaReportUtil instance = new EngineHaReportUtil(null);

    private HaReportHolder() {
    }
}
