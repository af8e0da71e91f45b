/*
 * An IOException subclass that carries only a message and cannot be extended.
 */
package unnamed;

import java.io.IOException;

public final class RippleIOException extends IOException {
    private static final long serialVersionUID = -3584600599376858820L;

    public RippleIOException(String message) {
        super(message);
    }
}
