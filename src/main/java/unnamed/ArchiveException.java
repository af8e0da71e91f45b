/*
 * A checked I/O exception that carries only a message, so callers can catch it as IOException.
 */
package unnamed;

import java.io.IOException;

public final class ArchiveException extends IOException
{
    public ArchiveException(String message) {
        super(message);
    }
}
