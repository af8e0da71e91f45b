package unnamed;

import android.util.Log;

/**
 * Keys the search kit's log lines by the request being served: start() sets the current thread's
 * trace id, end() clears it, and log() prefixes the id.
 */
public final class TraceUtil {
    private static final ThreadLocal<String> TRACE_ID = new ThreadLocal<>();

    private TraceUtil() {
    }

    public static void start(String traceId) {
        TRACE_ID.set(traceId);
    }

    public static void end() {
        TRACE_ID.remove();
    }

    public static void log(String tag, String message) {
        String traceId = TRACE_ID.get();
        Log.i(tag, traceId == null ? message : "[" + traceId + "] " + message);
    }
}
