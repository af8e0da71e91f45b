package unnamed;

/** Pair of an algorithm identifier and a bit string, encoded as a sequence. */
public final class AlgorithmIdentifierWrapper extends AbstractDerEncodable {
    /** AlgorithmIdentifier object. */
    public AsnAlgorithmId algorithm;

    /** Algorithm parameters object. */
    public Asn1BitString parameters;

    /**
     * The order of the add calls fixes the element order of the encoded sequence: algorithm first,
     * then parameters.
     */
    @Override
    public Asn1Object toAsn1Primitive() {
        final AsnVector vector = new AsnVector(2);
        vector.add(algorithm);
        vector.add(parameters);
        final Asn1SequenceWriter sequence = new Asn1SequenceWriter(vector, 0);
        sequence.length = -1;
        return sequence;
    }
}
