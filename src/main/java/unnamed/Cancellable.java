/*
 * Single-method contract for stopping work that can be cancelled.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
