package unnamed;

import android.util.Log;

/**
 * Logs an exception that escapes a pool thread (NamedThreadFactory3's non-daemon threads), so that
 * the failure shows in the log instead of passing silently.
 */
public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final int kind;

    public UncaughtExceptionLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("UncaughtExceptionLogger", "Uncaught exception in " + thread.getName(), error);
    }
}
