/*
 * An IOException subclass that carries only a message, so it can be caught wherever I/O failures
 * are handled.
 */
package unnamed;

import java.io.IOException;

public final class DataException extends IOException {
    private static final long serialVersionUID = -4338378848813561757L;

    public DataException(String str) {
        super(str);
    }
}
