package unnamed;

/**
 * Reader, size and seek calls each take the HttpResponse or byte position they act on.
 */
public interface DataSource3 {

    ByteStreamSource createReader(HttpResponse response);

    void setListener(InputValue listener);

    void reset();

    void cancel();

    long sizeOf(HttpResponse response);

    SeekResult readAt(InputValue holder, long position);

    InputStreamHandle openStream(boolean isImmediate);

    SourceMetadata getMetadata();

    void close();
}
