package unnamed;

public final class DelegatingWrapper extends AbstractDerEncodable implements Asn1ToPrimitiveConvertible {
    public AbstractDerEncodable baseWrapper;

    public DelegatingWrapper(WrappedEncodable wrapped) {
        this.baseWrapper = wrapped;
    }

    /**
     * Forwards to baseWrapper, which stays null after the no-argument constructor until it is
     * assigned.
     */
    @Override
    public final Asn1Object toAsn1Primitive() {
        return this.baseWrapper.toAsn1Primitive();
    }

    public DelegatingWrapper() {
    }
}
