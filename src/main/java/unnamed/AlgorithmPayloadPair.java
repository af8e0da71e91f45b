package unnamed;

public final class AlgorithmPayloadPair extends AbstractDerEncodable {
    public final Asn1Element algorithm;
    public final Asn1OctetString payload;

    public AlgorithmPayloadPair(Asn1Element algorithmElement, byte[] payload) {
        this.algorithm = algorithmElement;
        this.payload = new ByteArrayField(SystemUtils.cloneBytes(payload), 0);
    }

    /**
     * Reads the order that toAsn1Primitive writes: element 0 is the algorithm and element 1 is the
     * payload.
     */
    public AlgorithmPayloadPair(Asn1Reader reader) {
        this.algorithm = Asn1Element.getInstance(reader.getObjectAt(0));
        this.payload = Asn1OctetString.getInstance(reader.getObjectAt(1));
    }

    @Override
    public Asn1Object toAsn1Primitive() {
        // Encodes a two-element sequence, algorithm first and payload second, matching the order
        // the reader constructor expects.
        AsnVector asn1EncodableVector = new AsnVector(2);
        asn1EncodableVector.add(this.algorithm);
        asn1EncodableVector.add(this.payload);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(asn1EncodableVector, 0);
        sequence.bodyLength = -1;
        return sequence;
    }
}
