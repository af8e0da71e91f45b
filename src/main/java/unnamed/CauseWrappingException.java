/*
 * An IllegalStateException carrying a message, whose getCause returns the exception given at
 * construction.
 */
package unnamed;

public final class CauseWrappingException extends IllegalStateException {
    private Throwable cause;

    public CauseWrappingException(String str, Exception exc) {
        super(str);
        this.cause = exc;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
