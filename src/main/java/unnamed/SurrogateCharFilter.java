/*
 * Accepts exactly the UTF-16 surrogate code points, 55296 to 57343 inclusive; for example, 55296
 * is accepted and 57344 is rejected.
 */
package unnamed;

import java.io.StringWriter;

public final class SurrogateCharFilter extends CodePointHandler {
    @Override
    public final boolean acceptCodePoint(final int n, final StringWriter sw) {
        return n >= 55296 && n <= 57343;
    }
}
