/*
 * Adapts a ContentWriter to StreamContentSource by forwarding openStream and getName to the
 * wrapped source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamSource implements StreamContentSource {
    public final ContentWriter source;

    public StreamSource(ContentWriter source) {
        this.source = source;
    }

    @Override
    public final InputStream openStream() throws IOException {
        return source.openInputStream();
    }

    @Override
    public final String getName() {
        return source.getName();
    }
}
