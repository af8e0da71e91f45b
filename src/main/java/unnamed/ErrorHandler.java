/*
 * Receives a Throwable reported through onError.
 */
package unnamed;

public interface ErrorHandler {
    void onError(Throwable th);
}
