package unnamed;

/**
 * An action applied to each registered listener when a listener set is notified.
 */
public interface ListenerConsumer {
    void applyTo(Object listener);
}
