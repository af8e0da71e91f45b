package unnamed;

/**
 * Unchecked exception carrying an error message and an optional cause.
 */
public final class BrotliException extends RuntimeException {

    public BrotliException(String reason) {
        super(reason);
    }

    /**
     * The cause is kept so its stack trace is chained to this one.
     */
    public BrotliException(String reason, Throwable cause) {
        super(reason, cause);
    }

}
