package unnamed;

/**
 * Turns a collected error into something that can be thrown unchecked: an Error is thrown as it
 * is, a RuntimeException is returned for the caller to throw, and any other exception is wrapped.
 */
public final class ExceptionHelper {
    /**
     * Stored in an ErrorHolder once it is terminated, so later errors are turned away.
     */
    public static final Termination TERMINATED = new Termination();

    private ExceptionHelper() {
    }

    /** The terminated marker; it carries no stack trace. */
    public static final class Termination extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        Termination() {
            super("No further exceptions", null, false, false);
        }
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

    public static NullPointerException createNullPointerException(String message) {
        return new NullPointerException(message);
    }

    /** The message of a timeout: how long the source stayed silent before it was ended. */
    public static String timeoutMessage(long timeout, java.util.concurrent.TimeUnit unit) {
        return "No event within " + timeout + " " + unit.toString().toLowerCase(java.util.Locale.ROOT)
                + "; the source has been terminated.";
    }
}
