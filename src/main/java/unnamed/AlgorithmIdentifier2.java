package unnamed;

public final class AlgorithmIdentifier2 extends Asn1Object {
    public Asn1Object2 parameters;
    public Asn1Element algorithm;

    /**
     * An existing instance is returned unchanged and null is rejected. Otherwise element 0 is read
     * as the algorithm and element 1 as the parameters.
     */
    public static AlgorithmIdentifier2 getInstance4(Asn1Object2 value) {
        if (value instanceof AlgorithmIdentifier2) {
            return (AlgorithmIdentifier2) value;
        }
        if (value == null) {
            throw new IllegalArgumentException("null value in getInstance()");
        }
        Asn1Sequence seq = Asn1Sequence.getInstance(value);
        AlgorithmIdentifier2 result = new AlgorithmIdentifier2();
        result.algorithm = (Asn1Element) seq.getObjectAt(0);
        result.parameters = seq.getObjectAt(1);
        return result;
    }

    @Override
    public final Asn1Reader toAsn1Primitive() {
        // Writes the fields in the same order that getInstance4 reads them.
        AsnVector v = new AsnVector(2);
        v.add(this.algorithm);
        v.add(this.parameters);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
