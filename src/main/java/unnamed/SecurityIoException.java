/*
 * Abstract IOException base that keeps a security cause in its own field and reports it through
 * getCause.
 */
package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** IOException whose cause is a {@link GeneralSecurityException}. */
public abstract class SecurityIoException extends IOException {
    private static final long serialVersionUID = 1;
    private final Throwable cause;

    public SecurityIoException(String message, GeneralSecurityException cause) {
        super(message);
        // super(message) leaves Throwable's own cause unset, so getCause is overridden to return
        // this field instead.
        this.cause = cause;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
