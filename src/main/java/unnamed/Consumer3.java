package unnamed;

/**
 * An action applied to each registered listener when a listener set is notified.
 */
public interface Consumer3 {
    void applyTo(Object listener);
}
