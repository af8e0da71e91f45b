/*
 * Pairs a set of OkHttp headers with a request body so both travel as one value; EMPTY is a shared
 * companion built with null.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.RequestBody;

public final class ConnectionPair {
    public static final ConnectionPairCompanion EMPTY = new ConnectionPairCompanion(null);
    public final Headers first;
    public final RequestBody second;

    public ConnectionPair(Headers headers, RequestBody contentBody) {
        this.first = headers;
        this.second = contentBody;
    }
}
