/*
 * Static logging front end: init stores a LogWriter built from a Context, and until then every
 * call here is dropped. Each message goes to LogWriter.log with a numeric level (3 debug, 4 info,
 * 5 warn, 6 error). Apart from debug, each also becomes a LogEntry with that level and tag, with
 * the message in its threadName field, which is wrapped in a FileLogRecord and passed to
 * BinaryFieldHelper.writeLog.
 */
package unnamed;

import android.content.Context;

public abstract class AppLogger2 {

    /**
     * The logging methods only test this for null; they call LogWriter.log statically, not on this
     * instance.
     */
    public static LogWriter logger;

    public static synchronized void init(final Context context) {
        logger = LogWriter.create(context);
    }

    public static void infoIf(final String tag, final String message, final boolean condition) {
        // When condition is false nothing is logged to either place, the same as before init.
        if (logger != null && condition) {
            LogWriter.log(4, tag, message);
            LogEntry logEntry = new LogEntry(4, tag);
            logEntry.threadName = message;
            BinaryFieldHelper.writeLog(new FileLogRecord(logEntry));
        }
    }

    /**
     * Goes only to LogWriter at level 3. Unlike info and error, it writes no FileLogRecord.
     */
    public static void debug(final String tag, final String message) {
        if (logger != null) {
            LogWriter.log(3, tag, message);
        }
    }

    /**
     * Logs at level 4 and also writes a FileLogRecord through BinaryFieldHelper.
     */
    public static void info(final String tag, final String message) {
        if (logger != null) {
            LogWriter.log(4, tag, message);
            LogEntry logEntry = new LogEntry(4, tag);
            logEntry.threadName = message;
            BinaryFieldHelper.writeLog(new FileLogRecord(logEntry));
        }
    }

    public static void error(final String tag, final String message) {
        if (logger != null) {
            LogWriter.log(6, tag, message);
            LogEntry logEntry = new LogEntry(6, tag);
            logEntry.threadName = message;
            BinaryFieldHelper.writeLog(new FileLogRecord(logEntry));
        }
    }

    public static void warn(final String tag, final String message) {
        if (logger != null) {
            LogWriter.log(5, tag, message);
            LogEntry logEntry = new LogEntry(5, tag);
            logEntry.threadName = message;
            BinaryFieldHelper.writeLog(new FileLogRecord(logEntry));
        }
    }
}
