package unnamed;

public final class PairedSourceProvider extends AbstractDerEncodable {

    public OctetString firstSource;
    public AsnInteger secondSource;

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Element order is part of the encoding: firstSource, then secondSource.
        AsnVector v = new AsnVector(2);
        v.add(this.firstSource);
        v.add(this.secondSource);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
