package unnamed;

/**
 * A source that holds at most one value, known when it is subscribed: get gives it, or null when
 * the source is empty. A flat map over such a source can map the value at once instead of
 * subscribing.
 */
public interface ScalarValueHolder {
    Object get();
}
