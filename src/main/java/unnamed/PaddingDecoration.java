package unnamed;

public final class PaddingDecoration extends AbstractDerEncodable {
    public int bottom;
    public int left;
    public int right;
    public int top;

    @Override
    public final Asn1Object toAsn1Primitive() {
        final AsnVector asnVector = new AsnVector(2);
        asnVector.add(new AsnInteger(left));
        final int top = this.top;
        if (this.right == 0) {
            asnVector.add(new AsnInteger(top));
        }
        else {
            final AsnVector asnVector2 = new AsnVector(3);
            asnVector2.add(new AsnInteger(top));
            asnVector2.add(new AsnInteger(this.right));
            asnVector2.add(new AsnInteger(this.bottom));
            final Asn1SequenceWriter inner = new Asn1SequenceWriter(asnVector2, 0);
            inner.bodyLength = -1;
            asnVector.add(inner);
        }
        final Asn1SequenceWriter sequence = new Asn1SequenceWriter(asnVector, 0);
        sequence.bodyLength = -1;
        return sequence;
    }
}
