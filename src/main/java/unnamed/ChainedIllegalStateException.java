/*
 * IllegalStateException that keeps its cause in its own private field and returns it from
 * getCause. When built with the message-only constructor, getCause returns null.
 */
package unnamed;

public final class ChainedIllegalStateException extends IllegalStateException {

    private Throwable cause;

    public ChainedIllegalStateException(String s) {
        super(s);
    }

    public ChainedIllegalStateException(String s, Exception cause) {
        super(s);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
