package unnamed;

public final class PrimitiveWrapper extends Asn1ConstructedBase {
    public PrimitiveWrapper(Asn1InputStream asn1InputStream) {
        super(asn1InputStream);
    }

    @Override // unnamed.Asn1ConstructedBase
    public final Asn1Object toDer() {
        return this;
    }
}
