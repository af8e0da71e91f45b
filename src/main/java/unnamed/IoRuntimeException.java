/*
 * Wraps a checked IOException as an unchecked exception, keeping it as the cause.
 */
package unnamed;

import java.io.IOException;

public class IoRuntimeException extends RuntimeException {
    public IoRuntimeException(IOException iOException) {
        super(iOException);
    }
}
