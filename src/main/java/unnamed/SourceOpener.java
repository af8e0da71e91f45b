package unnamed;

import java.io.IOException;

public interface SourceOpener {
    /**
     * Reads one Asn1Object and may throw IOException if the read fails.
     */
    Asn1Object readObject() throws IOException;
}
