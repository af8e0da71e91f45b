/*
 * Declares one method, register, that accepts a cancellable callback.
 */
package unnamed;

public interface ResultCallback13 {
    void register(CancellableCallback cancellableCallback);
}
