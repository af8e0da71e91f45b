package unnamed;

public final class AlgorithmAndPayload extends AbstractDerEncodable {
    public final AsnAlgorithmId algorithm;

    public final AlgorithmParams params;

    public final Asn1OctetString payload;

    /**
     * Expects three elements: algorithm identifier, optional parameters, then an octet string. A
     * null second element leaves params null.
     */
    public AlgorithmAndPayload(Asn1Reader sequence) {
        this.algorithm = AsnAlgorithmId.getInstance(sequence.elementAt(0));
        Asn1Encodable element = sequence.elementAt(1);
        AlgorithmParams parsedParams;
        if (element instanceof AlgorithmParams) {
            parsedParams = (AlgorithmParams) element;
        } else if (element != null) {
            // Anything other than a ready AlgorithmParams is read as a sequence that becomes the
            // params' algorithm.
            Asn1Reader paramsSequence = Asn1Reader.getInstance(element);
            parsedParams = new AlgorithmParams();
            parsedParams.algorithm = AsnAlgorithmId.getInstance(paramsSequence);
        } else {
            parsedParams = null;
        }
        this.params = parsedParams;
        this.payload = Asn1OctetString.getInstance(sequence.elementAt(2));
    }

    public AlgorithmAndPayload(AsnAlgorithmId algorithm, AlgorithmParams params, byte[] payload) {
        this.algorithm = algorithm;
        this.params = params;
        this.payload = new ByteArrayField(SystemUtils.cloneBytes(payload), 0);
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Writes in the order the reading constructor expects: algorithm, params, payload.
        AsnVector vector = new AsnVector(3);
        vector.add(this.algorithm);
        vector.add(this.params);
        vector.add(this.payload);
        Asn1SequenceWriter writer = new Asn1SequenceWriter(vector, 0);
        writer.encodedLength = -1;
        return writer;
    }
}
