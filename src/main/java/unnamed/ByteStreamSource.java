package unnamed;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

/**
 * A closeable byte source that reads into a Buffer and exposes a Timeout.
 */
public interface ByteStreamSource extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
