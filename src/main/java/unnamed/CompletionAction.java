package unnamed;

/**
 * A callback without arguments, run when a stream terminates or a task finishes.
 */
public interface CompletionAction<T> {
    void run();
}
