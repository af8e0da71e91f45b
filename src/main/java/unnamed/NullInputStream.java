/*
 * Input stream that is permanently at end, returning -1 from every single-byte read.
 */
package unnamed;

import java.io.InputStream;

public final class NullInputStream extends InputStream {
    @Override // java.io.InputStream
    public final int read() {
        return -1;
    }
}
