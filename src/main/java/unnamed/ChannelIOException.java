/*
 * An IOException that carries only a message, with a fixed serialization version id.
 */
package unnamed;

import java.io.IOException;

public final class ChannelIOException extends IOException {

    private static final long serialVersionUID = 4281122580365555735L;

    public ChannelIOException(String message) {
        super(message);
    }

}
