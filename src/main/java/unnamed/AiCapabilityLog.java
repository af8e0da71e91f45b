package unnamed;

import android.util.Log;

/**
 * The log of the AI capability (voice engine) client code; it writes through Logger4.
 */
public final class AiCapabilityLog {
    private AiCapabilityLog() {
    }

    public static void d(String tag, String message) {
        Logger4.d(tag, message);
    }

    public static void print(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.info(tag, message);
    }

    public static void error(String tag, String message) {
        Logger4.error(tag, message);
    }
}
