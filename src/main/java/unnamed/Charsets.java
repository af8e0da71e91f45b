/*
 * Holds a single UTF-8 Charset constant, assigned in a static initializer.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Charsets {
    public static final Charset UTF8;

    static {
        UTF8 = StandardCharsets.UTF_8;
    }
}
