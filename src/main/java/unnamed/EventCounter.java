package unnamed;

/**
 * Count of the analytics events stored and not yet sent.
 */
public final class EventCounter {
    public static volatile int totalCount;

    private EventCounter() {
    }
}
