/*
 * Static helpers that pass each message to one shared TaggedLogger tagged "HttpDns", choosing a
 * log level per helper; setDevLogger hands a DevLogger to that shared instance.
 */
package unnamed;

import android.util.Log;

abstract public class HttpDnsLog {
    public static final TaggedLogger  LOGGER = new TaggedLogger("HttpDns");
    public static void info(String tag, String msg) {
        LOGGER.printLog(null, Log.DEBUG, tag, msg);
    }
    public static void debug(String tag, String msg) {
        LOGGER.logError(tag, msg, null);
    }
    public static void warn(String tag, String msg) {
        LOGGER.printLog(null, Log.WARN, tag, msg);
    }

    public static void setDevLogger(DevLogger logger) {
        LOGGER.setDevLogger(logger);
    }
}
