package unnamed;

public final class TwoItemSource extends AbstractDerEncodable {
    public TwoItemSource() {
    }

    public DelegatingSupplier first;
    public Asn1OctetString second;

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Encoded as a two-element sequence with first before second; swapping the adds changes
        // the encoding.
        AsnVector vector = new AsnVector(2);
        vector.add(this.first);
        vector.add(this.second);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(vector, 0);
        // length is not computed yet
        sequence.bodyLength = -1;
        return sequence;
    }
}
