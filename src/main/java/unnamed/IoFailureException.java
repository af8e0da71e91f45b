/*
 * An IOException type made from a BaseFailureException; its constructor stores nothing and
 * getCause returns null.
 */
package unnamed;

import java.io.IOException;

public class IoFailureException extends IOException {
    private static final long serialVersionUID = -7047616958165584154L;
    private BaseFailureException cause;

    public IoFailureException(BaseFailureException baseFailureException) {
    }

    @Override
    public final Throwable getCause() {
        return null;
    }
}
