/*
 * Pairs one chunk's data sink with the offset and length recorded by setOffset and setLength;
 * finished is volatile, so one thread's change is seen by others.
 */
package unnamed;

import java.io.IOException;

public class ChunkWriter {

    public final DataSink dataSink;
    public long offset;
    public long length;
    public String name;
    public volatile boolean finished;

    public ChunkWriter(final DataSink sink) {
        dataSink = sink;
    }

    public void write(final DataSink dataSink, final ChunkSource chunkSource)
            throws IOException {
    }

    public void setOffset(final long off) {
        offset = off;
    }

    public void setCheckSum(final long checkSum) {
    }

    public void setLength(final long len) {
        length = len;
    }
}
