/*
 * IOException whose message gets the status code appended, so "timeout" with 503 becomes "timeout,
 * status code: 503".
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1;
    private final int statusCode;

    public HttpStatusException(String message, int i, IOException throwable) {
        super(message + ", status code: " + i, throwable);
        this.statusCode = i;
    }
}
