package unnamed;

/**
 * Usage events of the app's screens.
 */
public final class EventReporter {
    private EventReporter() {
    }

    /**
     * How long a screen was shown before the user acted on it.
     */
    public static void reportDuration(int page, int action, long durationMillis) {
        Logger4.info("EventReporter", "page " + page + " action " + action + " after " + durationMillis + " ms");
    }

    /**
     * The user acted on a screen.
     */
    public static void report(int page, int action) {
        Logger4.info("EventReporter", "page " + page + " action " + action);
    }
}
