package unnamed;

/**
 * Shared switch of StatisticsLogger: nothing prints until enabled is set, and then only at priority and
 * above (android.util.Log priorities).
 */
public final class LogSettings {
    public volatile boolean enabled;

    public volatile int priority = 4;

    public boolean isLoggable(int level) {
        return enabled && level >= priority;
    }
}
