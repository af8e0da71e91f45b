package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

public final class UnicodeEscaper extends CodePointHandler {
    public final int maxUnescapedChar;

    public UnicodeEscaper(int i) {
        this.maxUnescapedChar = i;
    }

    @Override // unnamed.CodePointHandler
    public final boolean acceptCodePoint(int i, StringWriter stringWriter) throws IOException {
        // Code points below 32 or above maxUnescapedChar are escaped, and the method returns true.
        // Any other code point returns false, leaving it for the caller to write.
        if (i < 32 || i > this.maxUnescapedChar) {
            if (i > 65535) {
                // Supplementary code point: write both surrogates escaped
                char[] chars = Character.toChars(i);
                Locale locale = Locale.ENGLISH;
                stringWriter.write("\\u" + Integer.toHexString(chars[0]).toUpperCase(locale) + "\\u" + Integer.toHexString(chars[1]).toUpperCase(locale));
            } else {
                stringWriter.write("\\u");
                char[] hexDigits = HexDigits.DIGITS;
                // Always writes four hex digits, one per nibble, from high to low. For example, 10
                // uses DIGITS indexes 0, 0, 0 and 10.
                stringWriter.write(hexDigits[(i >> 12) & 15]);
                stringWriter.write(hexDigits[(i >> 8) & 15]);
                stringWriter.write(hexDigits[(i >> 4) & 15]);
                stringWriter.write(hexDigits[i & 15]);
            }
            return true;
        }
        return false;
    }
}
