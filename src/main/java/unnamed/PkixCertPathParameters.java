/*
 * Certificate path parameters copied from an ObjectStreamParser builder: its PkixParams, an
 * unmodifiable view of its certificate set (cast to HashSet) and its maximum depth. clone returns
 * this same instance.
 */
package unnamed;

import java.security.cert.CertPathParameters;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PkixCertPathParameters implements CertPathParameters {
    public final PkixParams trustAnchor;
    public final Set certificateSet;
    public final int maxDepth;

    public PkixCertPathParameters(ObjectStreamParser builder) {
        trustAnchor = (PkixParams) builder.pkixParams;
        certificateSet = Collections.unmodifiableSet((HashSet) builder.certificates);
        maxDepth = builder.maxDepth;
    }

    @Override
    public final Object clone() {
        return this;
    }
}
