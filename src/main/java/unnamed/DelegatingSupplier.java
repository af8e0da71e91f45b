package unnamed;

public final class DelegatingSupplier extends AbstractDerEncodable implements PrimitiveEncodable {
    public AsnSource delegate;
    public FallbackSource fallbackSource;

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnSource asnSource = this.delegate;
        if (asnSource != null) {
            return asnSource.toAsn1Primitive();
        }
        FallbackSource fallbackSource = this.fallbackSource;
        return new TaggedPrimitive(false, 0, fallbackSource);
    }
}
