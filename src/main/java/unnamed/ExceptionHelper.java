package unnamed;

/**
 * Turns a collected error into something that can be thrown unchecked: an Error is thrown as it
 * is, a RuntimeException is returned for the caller to throw, and any other exception is wrapped.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
