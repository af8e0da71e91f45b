package unnamed;

/**
 * Holds headers and body in final fields; neither is checked for null.
 */
public final class ConnectionPair {
    public static final ConnectionPairCompanion EMPTY = new ConnectionPairCompanion(null);
    public final Headers first;
    public final ContentBody second;

    public ConnectionPair(Headers headers, ContentBody contentBody) {
        this.first = headers;
        this.second = contentBody;
    }
}
