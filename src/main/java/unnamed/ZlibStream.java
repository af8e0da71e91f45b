/*
 * Wraps a raw zlib engine with an in-memory buffer: either an Inflater read through an
 * InflaterSource or a Deflater behind a DeflaterSink, chosen once by mode.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class ZlibStream implements Closeable {
    public final Closeable stream;
    public final DataBuffer buffer;
    /**
     * Stored as given, but both engines are created with nowrap true regardless, so they use raw
     * deflate data without the zlib header and checksum.
     */
    public final boolean noWrap;
    public final Object zlibEngine;
    public final int mode;

    // Mode 1 inflates; every other mode deflates.
    public ZlibStream(boolean noWrap, int mode) {
        this.mode = mode;
        switch(mode) {
            case 1:
                this.noWrap = noWrap;
                DataBuffer inflateBuffer = new DataBuffer();
                this.buffer = inflateBuffer;
                Inflater inflater = new Inflater(true);
                this.zlibEngine = inflater;
                this.stream = new InflaterSource(IoHelpers.bufferedSource(inflateBuffer), inflater);
                return;

            default:
                this.noWrap = noWrap;
                DataBuffer deflateBuffer = new DataBuffer();
                this.buffer = deflateBuffer;
                // Level -1 is the default compression level of java.util.zip.Deflater.
                Deflater deflater = new Deflater(-1, true);
                this.zlibEngine = deflater;
                this.stream = new DeflaterSink(deflateBuffer, deflater);
                return;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // Mode 0 is closed as the deflating sink and any other mode as the inflating source, which
        // matches the constructor for modes 0 and 1.
        switch(mode) {
            case 0:
                ((DeflaterSink) this.stream).close();
                return;
            default:
                ((InflaterSource) this.stream).close();
                return;
        }
    }
}
