package unnamed;

import java.io.Closeable;

/**
 * A closeable byte source that reads into a Buffer2 and exposes a Timeout.
 */
public interface ByteStreamSource extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
