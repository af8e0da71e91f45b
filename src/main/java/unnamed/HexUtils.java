package unnamed;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

/**
 * Hex and ASCII conversions of the certificate and address code, handed on to BouncyCastle's
 * Hex and Strings.
 */
public final class HexUtils {
    public static final String LINE_SEPARATOR = Strings.lineSeparator();

    /** The lower-case hex digits as ASCII bytes. */
    public static final byte[] digits = Strings.toByteArray("0123456789abcdef");

    private HexUtils() {
    }

    /**
     * Returns the bytes as lower-case hex.
     */
    public static String encode(byte[] bytes) {
        return Hex.toHexString(bytes);
    }

    /**
     * Returns the text of a string type's content bytes, one char a byte.
     */
    public static String toHexString(byte[] bytes) {
        return Strings.fromByteArray(bytes);
    }

    public static String fromBytes(byte[] bytes) {
        return Strings.fromByteArray(bytes);
    }

    /**
     * Returns the chars as bytes, one byte a char.
     */
    public static byte[] toByteArray(String text) {
        return Strings.toByteArray(text);
    }

    public static byte[] asciiBytes(String text) {
        return Strings.toByteArray(text);
    }

    /**
     * Curve and attribute names are looked up in lower case.
     */
    public static String normalize(String name) {
        return Strings.toLowerCase(name);
    }

    public static String normalizeName(String name) {
        return Strings.toLowerCase(name);
    }

    public static String stripEscapes(String value) {
        return Strings.toLowerCase(value);
    }

    /**
     * Returns the value of a hex digit, either case, or -1 for any other char.
     */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
