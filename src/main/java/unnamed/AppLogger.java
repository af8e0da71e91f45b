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
        // Levels follow android.util.Log priorities (3 DEBUG, 4 INFO, 5 WARN, 6 ERROR). With 3,
        // all four methods pass their checks.
        LOG_LEVEL = 3;
        EXECUTOR = Executors.newSingleThreadExecutor();
    }

    public static void debug(String str, String str2) {
        if (str == null) {
            throw new NullPointerException("tag");
        }
        if (str2 == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 3) {
            printChunked(null, 3, str, str2);
        }
    }

    /** The same without a throwable. */
    public static void error(String str, String str2) {
        error(str, str2, null);
    }

    public static void error(String str, String str2, Throwable th) {
        if (str == null) {
            throw new NullPointerException("tag");
        }
        if (str2 == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 6) {
            printChunked(th, 6, str, str2);
        }
    }

    /**
     * Unlike the others, there are no null checks. A null throwable or a null message logs an
     * empty string.
     */
    public static void logError(String str, Throwable th) {
        if (LOG_LEVEL <= 6) {
            String str2 = null;
            if (th != null) {
                str2 = th.getMessage();
            }
            if (str2 == null) {
                str2 = "";
            }
            if (str2.isEmpty()) {
                Log.e(str, str2, th);
            } else {
                printChunked(th, 6, str, str2);
            }
        }
    }

    public static void info(String str, String str2) {
        if (str == null) {
            throw new NullPointerException("tag");
        }
        if (str2 == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 4) {
            printChunked(null, 4, str, str2);
        }
    }

    /**
     * Only the first 10000 chars are logged, in pieces of up to 2000. 4500 chars gives pieces of
     * 2000, 2000 and 500. An empty message logs nothing. When scaleOffset exceeds 1, the tag gets
     * " [n/scaleOffset]".
     */
    public static void printChunked(Throwable th, int i, String str, String str2) {
        int length = str2.length();
        int i2 = length > 10000 ? 10000 : length;
        int scaleOffset = StringFormatter.scaleOffset(i2, 1, 2000, 1);
        int i3 = 1;
        int i5;
        for (int i4 = 0; i4 < i2; i4 = i5) {
            i5 = i4 + 2000;
            if (i5 > i2) {
                i5 = i2;
            }
            String substring = str2.substring(i4, i5);
            String str3 = str;
            if (scaleOffset > 1) {
                str3 = str + " [" + i3 + "/" + scaleOffset + ']';
            }
            // The throwable goes only with the last piece at priority 6, so its stack trace prints
            // once.
            if (th != null && i == 6 && i5 == i2) {
                Log.e(str3, substring, th);
            } else {
                Log.println(i, str3, substring);
            }
            i3++;
        }
    }

    public static void warn(String str, String str2) {
        if (str == null) {
            throw new NullPointerException("tag");
        }
        if (str2 == null) {
            throw new NullPointerException("message");
        }
        if (LOG_LEVEL <= 5) {
            printChunked(null, 5, str, str2);
        }
    }
}
