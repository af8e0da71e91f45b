/*
 * Escapes code points as decimal numeric character references, choosing which ones through a
 * CodePointRange built from the two bounds, and returns whether it wrote anything.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public final class DecimalEntityEscaper extends CodePointHandler {
    public final CodePointRange matcher;
    public final boolean inverted;

    public DecimalEntityEscaper(int lowerRange, int upperRange) {
        this.matcher = new CodePointRange(lowerRange, upperRange);
        // This constructor always fixes inverted to true, so the range comparison in
        // acceptCodePoint is always negated.
        this.inverted = true;
    }

    @Override
    public final boolean acceptCodePoint(int value, StringWriter out) throws IOException {
        // Inverted is always true, so a value escapes only when matcher.contains returns false.
        // For example, 233 writes "&#233;".
        if (this.inverted != this.matcher.contains(value)) {
            return false;
        } else {
            out.write("&#");
            out.write(Integer.toString(value, 10));
            out.write(';');
            return true;
        }
    }
}
