package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A content source backed by an input stream.
 */
public interface StreamContentSource {
    /**
     * Open a stream of the object's content.
     */
    InputStream openStream() throws IOException;

    /**
     * Name reported for the source, separate from opening its stream.
     */
    String getName();
}
