package unnamed;

/**
 * The result of a call run in try/catch form: either its value or a Failure holding what it
 * threw. The int constants are markers that callers read and do not use.
 */
public final class ResultUtils {
    public static final int STATE = 0;
    public static final int FLAG = 0;
    public static final int SUCCESS = 0;

    private ResultUtils() {
    }

    /** A failed result. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    /** What a failed result threw, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
