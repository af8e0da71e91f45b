package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Escapes text for a JSON (and so JavaScript) string literal, one position at a time: the quote,
 * backslash and slash get a backslash, the usual control characters their short escapes, and the
 * other characters below 0x20 a \\uXXXX escape.
 */
public final class JsonEscaper {
    /**
     * Writes the escape of the character at index and returns the number of code points it
     * consumed, or writes nothing and returns 0 when the character needs no escape.
     */
    public int escapeAt(int index, Writer out, CharSequence text) throws IOException {
        char c = text.charAt(index);
        switch (c) {
            case '"':
                out.write("\\\"");
                return 1;
            case '\\':
                out.write("\\\\");
                return 1;
            case '/':
                out.write("\\/");
                return 1;
            case '\b':
                out.write("\\b");
                return 1;
            case '\n':
                out.write("\\n");
                return 1;
            case '\t':
                out.write("\\t");
                return 1;
            case '\f':
                out.write("\\f");
                return 1;
            case '\r':
                out.write("\\r");
                return 1;
            default:
                if (c < 0x20) {
                    out.write(String.format("\\u%04X", (int) c));
                    return 1;
                }
                return 0;
        }
    }
}
