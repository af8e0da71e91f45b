package unnamed;

public final class ReferenceWrapper implements MarkerType {
    public final LazyValue reference;

    /**
     * qualifiersFromAnnotations is accepted but not kept; only the reference is stored.
     */
    public ReferenceWrapper(LazyValue reference, TypeQualifiers qualifiersFromAnnotations) {
        this.reference = reference;
    }

    @Override
    public final String toString() {
        return ReferenceWrapper.class.getSimpleName() + ": " + this.reference;
    }
}
