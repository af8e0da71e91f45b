package unnamed;

public final class DualElementSequence
        extends AbstractDerEncodable {
    public Asn1Element first;
    public Asn1OctetString second;

    /**
     * The same object is returned if it already has this type, and null is returned for null.
     * Otherwise elements 0 and 1 are read, and the casts throw if those elements have other types.
     */
    public static DualElementSequence getInstance(AbstractDerEncodable abstractDerEncodable) {
        if (abstractDerEncodable instanceof DualElementSequence) {
            return (DualElementSequence) abstractDerEncodable;
        }
        if (abstractDerEncodable != null) {
            Asn1Reader asn1Reader = Asn1Reader.getInstance(abstractDerEncodable);
            DualElementSequence dualElementSequence = new DualElementSequence();
            dualElementSequence.first = (Asn1Element) asn1Reader.getObjectAt(0);
            dualElementSequence.second = (Asn1OctetString) asn1Reader.getObjectAt(1);
            return dualElementSequence;
        }
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector asnVector = new AsnVector(2);
        // Add order sets the encoding order: first, then second.
        asnVector.add(this.first);
        asnVector.add(this.second);
        Asn1SequenceWriter derSequence = new Asn1SequenceWriter(asnVector, 0);
        derSequence.bodyLength = -1;
        return derSequence;
    }
}
