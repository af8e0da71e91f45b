package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public interface EntryReader
{
    /**
     * Reads one entry from the stream; read failures surface as IOException.
     */
    AsymmetricKey readEntry(ByteArrayInputStream inStream)
        throws IOException;
}
