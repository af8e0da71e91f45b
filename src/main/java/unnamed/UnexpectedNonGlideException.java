/*
 * Unchecked exception that wraps a throwable from code outside Glide, keeping it as the cause.
 */
package unnamed;

public final class UnexpectedNonGlideException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedNonGlideException(Throwable th) {
        super("Unexpected exception thrown by non-Glide code", th);
    }
}
