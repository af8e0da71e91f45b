package unnamed;

/**
 * Exception that keeps its cause in its own field and returns that field from getCause.
 */
public final class WrappedException3 extends Exception {
    Throwable cause;

    public WrappedException3(String message, Exception error) {
        super(message);
        this.cause = error;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
