/*
 * A certificate-path build exception that keeps its cause in its own field and returns that field
 * from getCause.
 */
package unnamed;

import java.security.cert.CertPathBuilderException;

public final class CertPathBuildFailure extends CertPathBuilderException {
    private Throwable cause;

    public CertPathBuildFailure(String str, Throwable th) {
        super(str);
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
