package unnamed;

import android.util.Log;

/**
 * Text forms of exceptions for log lines.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /**
     * The exception with its stack trace.
     */
    public static String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * The exception's class and message, without the trace.
     */
    public static String describe(Throwable throwable) {
        return throwable == null ? "" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
