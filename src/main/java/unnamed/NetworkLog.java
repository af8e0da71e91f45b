package unnamed;

import android.util.Log;

/**
 * Logging utility for Network Kit.
 */
public abstract class NetworkLog {

    private static final String TAG = "NetworkKit";
    /**
     * One static logger shared by every caller, so setDevLogger takes effect process-wide.
     */
    public static final TaggedLogger LOGGER = new TaggedLogger(TAG);

    /**
     * Set a implementation of {@link DevLogger}.
     */
    public static void setDevLogger(DevLogger devLogger) {
        LOGGER.setDevLogger(devLogger);
    }

    /**
     * Print debug log.
     */
    public static void logDebug(String moduleTag, String msgArgs) {
        // Levels are android.util.Log priority constants; the leading null passes no throwable.
        LOGGER.printLog(null, Log.DEBUG, moduleTag, msgArgs);
    }

    /**
     * Print info log.
     */
    public static void logInfo(String moduleTag, String msgArgs) {
        LOGGER.printLog(null, Log.INFO, moduleTag, msgArgs);
    }

    /**
     * Print warning log.
     */
    public static void logWarn(String moduleTag, String msgArgs) {
        LOGGER.printLog(null, Log.WARN, moduleTag, msgArgs);
    }

    /**
     * Print error log without a throwable.
     */
    public static void logError(String moduleTag, String msg) {
        // Goes through LOGGER.logError instead of printLog, unlike the other levels.
        LOGGER.logError(moduleTag, msg, null);
    }
}
