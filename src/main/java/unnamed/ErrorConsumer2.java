package unnamed;

/**
 * A callback without arguments, run when a stream terminates or a task finishes.
 */
public interface ErrorConsumer2<T> {
    void run();
}
