package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reader, size and seek calls each take the Response or byte position they act on.
 */
public interface DataSource3 {

    ByteStreamSource createReader(Response response);

    void setListener(Request listener);

    void reset();

    void cancel();

    long sizeOf(Response response);

    SeekResult readAt(Request holder, long position);

    InputStreamHandle openStream(boolean isImmediate);

    SourceMetadata getMetadata();

    void close();
}
