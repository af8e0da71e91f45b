/*
 * Checked exception that keeps an optional wrapped exception in its own field and reports it
 * through getCause, which returns null when the message-only constructor was used.
 */
package unnamed;

public final class ChainedException extends Exception {
    Exception cause;

    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(String message, Exception cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
