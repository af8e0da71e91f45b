/*
 * Fills, at class load, a set with the fully qualified names of eighteen classes, among them UUID,
 * File, Pattern and StringBuilder, which callers can match against a Class's getName().
 */
package unnamed;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public abstract class ReflectionWhitelist {
    public static final HashSet classNames;

    static {
        HashSet<String> hashSet = new HashSet<>();
        classNames = hashSet;
        Class[] classArr = {UUID.class, AtomicBoolean.class, StackTraceElement.class, ByteBuffer.class, Void.class};
        // The bounds 5 and 13 are the array lengths; a class added to an array is skipped unless
        // its bound grows too.
        for (int i8 = 0; i8 < 5; i8++) {
            hashSet.add(classArr[i8].getName());
        }
        Class[] clsArr = {File.class, URL.class, URI.class, Class.class, DeclaredTypeInfo.class, Currency.class, Pattern.class, Locale.class, Charset.class, TimeZone.class, InetAddress.class, InetSocketAddress.class, StringBuilder.class};
        for (int i9 = 0; i9 < 13; i9++) {
            hashSet.add(clsArr[i9].getName());
        }
    }
}
