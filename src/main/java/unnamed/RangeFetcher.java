package unnamed;

import java.io.IOException;

/**
 * Loads the object for first and second from the parser on every call.
 */
public class RangeFetcher implements Asn1Object2, SourceOpener {
    public final int first;
    public final int second;
    public final ObjectStreamParser parser;

    public RangeFetcher(int first, int second, ObjectStreamParser objectStreamParser) {
        this.first = first;
        this.second = second;
        this.parser = objectStreamParser;
    }

    @Override // unnamed.Asn1Object2
    public final Asn1Object fetchOrThrow() {
        try {
            return open();
        } catch (IOException e) {
            // Only the message travels on, and it may be null.
            throw new ChainedIllegalStateException(e.getMessage());
        }
    }

    @Override // unnamed.SourceOpener
    public Asn1Object open() throws IOException {
        return this.parser.loadObject(this.first, this.second);
    }
}
