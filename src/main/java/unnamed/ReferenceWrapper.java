/*
 * Wraps a Lazy reference as a MarkerType; toString shows the simple class name followed by the
 * Lazy's own string.
 */
package unnamed;

import kotlin.Lazy;

public final class ReferenceWrapper implements MarkerType {
    public final Lazy reference;

    public ReferenceWrapper(Lazy reference, TypeQualifiers qualifiersFromAnnotations) {
        this.reference = reference;
    }

    @Override
    public final String toString() {
        return ReferenceWrapper.class.getSimpleName() + ": " + this.reference;
    }
}
