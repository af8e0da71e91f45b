/*
 * Decodes one escape sequence starting at index i of str, writes the decoded character and returns
 * how many input characters it used, or 0 when no escape of its kind starts there. variant 0
 * handles octal escapes, any other value unicode escapes.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public final class EscapeTranslator extends TextTranslator {
    /**
     * Fixed in the constructor; 0 picks the octal branch, every other value the unicode branch.
     */
    public final int variant;

    public EscapeTranslator(int i) {
        this.variant = i;
    }

    @Override
    public final int translate(int i, StringWriter stringWriter, String str) throws IOException {
        switch (this.variant) {
            case 0:
                // octal escape: backslash followed by up to three octal digits
                int remaining = (str.length() - i) - 1;
                StringBuilder builder = new StringBuilder();
                // remaining counts characters after the backslash; 0 means the backslash is last,
                // so nothing is decoded.
                if (str.charAt(i) != '\\' || remaining <= 0) {
                    return 0;
                }
                int first = i + 1;
                if (str.charAt(first) < '0' || str.charAt(first) > '7') {
                    return 0;
                }
                builder.append(str.charAt(first));
                int second = i + 2;
                int third = i + 3;
                if (remaining > 1 && str.charAt(second) >= '0' && str.charAt(second) <= '7') {
                    builder.append(str.charAt(second));
                    // A third digit is taken only when the first is 0 to 3, keeping the value at
                    // most octal 377, which is 255.
                    if (remaining > 2 && str.charAt(first) >= '0' && str.charAt(first) <= '3' && str.charAt(third) >= '0' && str.charAt(third) <= '7') {
                        builder.append(str.charAt(third));
                    }
                }
                // Example: \101 gives digits 101, writes char 65 ('A') and returns 4; \477 stops
                // at 47, writes 39 and returns 3.
                stringWriter.write(Integer.parseInt(builder.toString(), 8));
                return builder.length() + 1;
            default:
                // unicode escape: backslash, one or more 'u', optional '+', then four hex digits
                if (str.charAt(i) != '\\') {
                    return 0;
                }
                int next = i + 1;
                if (next >= str.length() || str.charAt(next) != 'u') {
                    return 0;
                }
                int consumed = 2;
                // Each extra u after the first is counted as consumed.
                for (int pos = i + 2; pos < str.length() && str.charAt(pos) == 'u'; pos++) {
                    consumed++;
                }
                int afterU = i + consumed;
                if (afterU < str.length() && str.charAt(afterU) == '+') {
                    consumed++;
                }
                int hexStart = i + consumed;
                int hexEnd = hexStart + 4;
                // Fewer than four characters left after the prefix throws instead of returning 0.
                if (hexEnd > str.length()) {
                    throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + ((Object) str.subSequence(i, str.length())) + "' due to end of CharSequence");
                }
                CharSequence hex = str.subSequence(hexStart, hexEnd);
                try {
                    stringWriter.write((char) Integer.parseInt(hex.toString(), 16));
                    return consumed + 4;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Unable to parse unicode value: " + ((Object) hex), e);
                }
        }
    }
}
