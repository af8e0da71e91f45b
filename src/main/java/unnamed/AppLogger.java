/*
 * Static logging helpers over android.util.Log at the platform priorities 3 to 6 (debug, info,
 * warn, error), each gated by LOG_LEVEL, which is 3 so every level passes. Messages go through
 * printChunked, which splits them into numbered pieces of at most 2000 characters, up to 10000
 * characters in all. Every helper except logError checks tag and message for null before logging.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppLogger {
    public static final int LOG_LEVEL;
    public static final ExecutorService EXECUTOR;

    static {
        new AtomicInteger(0);
        LOG_LEVEL = 3;
        EXECUTOR = Executors.newSingleThreadExecutor();
    }

    public static void debug(String tag, String message) {
        if (tag == null) {
            throw new NullPointerException("tag");
        }
        if (message == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 3) {
            printChunked(null, 3, tag, message);
        }
    }

    /** The same without a throwable. */
    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void error(String tag, String message, Throwable th) {
        if (tag == null) {
            throw new NullPointerException("tag");
        }
        if (message == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 6) {
            printChunked(th, 6, tag, message);
        }
    }

    public static void logError(String tag, Throwable th) {
        if (LOG_LEVEL <= 6) {
            String message = null;
            if (th != null) {
                message = th.getMessage();
            }
            if (message == null) {
                message = "";
            }
            // An empty message would make printChunked loop zero times and drop the throwable, so
            // that case goes straight to Log.e.
            if (message.isEmpty()) {
                Log.e(tag, message, th);
            } else {
                printChunked(th, 6, tag, message);
            }
        }
    }

    public static void info(String tag, String message) {
        if (tag == null) {
            throw new NullPointerException("tag");
        }
        if (message == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 4) {
            printChunked(null, 4, tag, message);
        }
    }

    public static void printChunked(Throwable th, int priority, String tag, String message) {
        int length = message.length();
        // Characters past the first 10000 are never logged.
        int logLength = length > 10000 ? 10000 : length;
        // This value is used only as the total shown in the piece tags, and a suffix is added only
        // when it exceeds 1.
        int scaleOffset = StringFormatter.scaleOffset(logLength, 1, 2000, 1);
        int pieceNumber = 1;
        int pieceEnd;
        for (int pieceStart = 0; pieceStart < logLength; pieceStart = pieceEnd) {
            // For example, a 4500-character message logs the pieces [0,2000), [2000,4000) and
            // [4000,4500) with three separate calls.
            pieceEnd = pieceStart + 2000;
            if (pieceEnd > logLength) {
                pieceEnd = logLength;
            }
            String substring = message.substring(pieceStart, pieceEnd);
            String pieceTag = tag;
            if (scaleOffset > 1) {
                pieceTag = tag + " [" + pieceNumber + "/" + scaleOffset + ']';
            }
            // The throwable is attached once, to the last piece, and only at error priority.
            if (th != null && priority == 6 && pieceEnd == logLength) {
                Log.e(pieceTag, substring, th);
            } else {
                Log.println(priority, pieceTag, substring);
            }
            pieceNumber++;
        }
    }

    public static void warn(String tag, String message) {
        if (tag == null) {
            throw new NullPointerException("tag");
        }
        if (message == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 5) {
            printChunked(null, 5, tag, message);
        }
    }
}
