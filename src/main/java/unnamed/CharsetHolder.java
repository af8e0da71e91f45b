/*
 * Looks up six standard charsets once when the class loads, passing each result through
 * requireNonNullNamed, and keeps only UTF-8 in cachedCharsetD.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class CharsetHolder {
    /**
     * The static initializer never assigns these two, so they hold null until something sets them.
     */
    public static volatile Charset cachedCharsetB;
    public static volatile Charset cachedCharsetC;
    public static final Charset cachedCharsetD;

    static {
        // Charset.forName throws for an unsupported name, which would fail class initialization.
        // All six names here are charsets every Java platform must support.
        Charset forName = Charset.forName("UTF-8");
        CommonUtils3.requireNonNullNamed(forName, "forName(...)");
        cachedCharsetD = forName;
        Charset forName2 = Charset.forName("UTF-16");
        CommonUtils3.requireNonNullNamed(forName2, "forName(...)");
        Charset forName3 = Charset.forName("UTF-16BE");
        CommonUtils3.requireNonNullNamed(forName3, "forName(...)");
        Charset forName4 = Charset.forName("UTF-16LE");
        CommonUtils3.requireNonNullNamed(forName4, "forName(...)");
        Charset forName5 = Charset.forName("US-ASCII");
        CommonUtils3.requireNonNullNamed(forName5, "forName(...)");
        Charset forName6 = Charset.forName("ISO-8859-1");
        CommonUtils3.requireNonNullNamed(forName6, "forName(...)");
    }
}
