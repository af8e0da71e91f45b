package unnamed;

import java.io.IOException;

/**
 * A request failure that carries a service error code; RetryStrategy looks the code up among its
 * status codes.
 */
public class ErrorCodeException extends IOException {
    private final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
