package unnamed;

/**
 * An observer with a timeout: told, with the index of the event it waited after, when no further
 * event came in time. RecordRunnable's timer calls it.
 */
public interface TimeoutSupport {
    void onTimeout(long idx);
}
