package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Abstraction of a handler for a single code point.
 */
public abstract class CodePointHandler extends TextTranslator {

    @Override
    public final int matchCodePoint(int x, StringWriter continuation, String input)
          throws IOException {
        // Returns 1 when handled and 0 otherwise, even when the code point spans a surrogate pair.
        return acceptCodePoint(Character.codePointAt(input, x), continuation) ? 1 : 0;
    }

    /**
     * Returns true if the code point was handled.
     */
    public abstract boolean acceptCodePoint(int codePoint, StringWriter continuation)
          throws IOException;
}
