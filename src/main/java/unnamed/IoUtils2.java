/*
 * I/O helpers: a static initializer that sets NONE to 0, a close helper for URL connections, and a
 * thrower for reads that are too large.
 */
package unnamed;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public abstract class IoUtils2 {
    public static final int NONE;

    static {
        NONE = 0;
        char separatorChar = File.separatorChar;
        System.lineSeparator();
        LineEnding.LF.getClass();
        LineEnding.CRLF.getClass();
        ThreadLocal.withInitial(new InitialValueSupplier(2));
        ThreadLocal.withInitial(new InitialValueSupplier(3));
    }

    public static void close(URLConnection uRLConnection) {
        // Only HTTP connections are disconnected; other connection types are left as they are, and
        // null fails the instanceof test, so nothing happens.
        if (uRLConnection instanceof HttpURLConnection) {
            ((HttpURLConnection) uRLConnection).disconnect();
        }
    }

    private static void throwReadLimitExceeded(CountingInput input) {
        // %,d groups digits by the default locale, for example 2,147,483,647 in an English locale.
        throw new IllegalArgumentException(String.format("Cannot read more than %,d into a byte array", new Object[]{Integer.valueOf(Integer.MAX_VALUE)}));
    }
}
