package unnamed;

/**
 * Holds the one HaReportUtil2 that switch-state and engine events are reported through; it is
 * built on first use (its analytics instance comes from the application context).
 */
public final class HaReportHolder {
    public static final HaReportUtil2 instance = new HaReportUtil2(null);

    private HaReportHolder() {
    }
}
