package unnamed;

/**
 * Throwable that does not capture a stack trace.
 */
public final class StacklessException extends Throwable {
    /**
     * Returns without recording the stack, so construction avoids walking it.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public StacklessException(String message) {
        super(message);
    }
}
