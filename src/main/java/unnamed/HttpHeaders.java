/*
 * Holds a header map, created with initial capacity 16, and a mutable string value.
 */
package unnamed;

import java.util.HashMap;

public final class HttpHeaders {

    public final HashMap headers = new HashMap<>(16);

    public String value;

    public void setCacheControl(long maxAge) {
    }

    public HttpHeaders() {
    }

}
