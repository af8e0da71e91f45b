/*
 * Opens a class-path resource as a stream inside a privileged block. The kind chosen at
 * construction picks which anchor class resolves the name. Class.getResourceAsStream treats names
 * without a leading slash as relative to that class's package and returns null when nothing is
 * found.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

/**
 * A privileged action that opens a resource stream relative to one of two classes.
 */
public final class ResourceStreamAction implements PrivilegedExceptionAction {
    /**
     * 0 selects PrimaryResourceAnchor; any other value selects SecondaryResourceAnchor.
     */
    public final int kind;
    public final String resourceName;

    public ResourceStreamAction(String str, int i) {
        this.kind = i;
        this.resourceName = str;
    }

    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IOException {
        switch (this.kind) {
            case 0:
                return PrimaryResourceAnchor.class.getResourceAsStream(this.resourceName);
            default:
                try {
                    return SecondaryResourceAnchor.class.getResourceAsStream(this.resourceName);
                } catch (RuntimeException e) {
                    // A runtime failure becomes an IOException that keeps the original as its
                    // cause, so it matches the declared throws clause; doPrivileged then wraps it
                    // in PrivilegedActionException.
                    IOException iOException = new IOException("ClassLoader.getResourceAsStream failed");
                    iOException.initCause(e);
                    throw iOException;
                }
        }
    }
}
