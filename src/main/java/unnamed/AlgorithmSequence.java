package unnamed;

import java.util.Enumeration;

/**
 * Encodes as a two-element sequence: the algorithm first, then the parameters as an octet string.
 */
public final class AlgorithmSequence extends Asn1Object {
    public AsnAlgorithmId algorithm;
    public Asn1OctetString parameters;

    public AlgorithmSequence(AsnAlgorithmId aAlgorithmId, byte[] bytes) {
        this.algorithm = aAlgorithmId;
        this.parameters = new ByteArrayField(SystemUtils.cloneBytes(bytes), 0);
    }

    /**
     * Returns the argument itself when it is already an AlgorithmSequence, and null for null.
     * Anything else is read as a sequence whose first element is the algorithm and whose second is
     * the parameters. Any later elements are ignored.
     */
    public static AlgorithmSequence getInstance(Object obj) {
        if (obj instanceof AlgorithmSequence) {
            return (AlgorithmSequence) obj;
        }
        if (obj != null) {
            Asn1Reader asn1SequenceReader = Asn1Reader.getInstance(obj);
            AlgorithmSequence algorithmSequence = new AlgorithmSequence();

            Enumeration elements = asn1SequenceReader.getObjects();
            algorithmSequence.algorithm = AsnAlgorithmId.getInstance(elements.nextElement());
            algorithmSequence.parameters = Asn1OctetString.getInstance(elements.nextElement());
            return algorithmSequence;
        }
        return null;
    }

    public AlgorithmSequence() {
    }

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        // The element order must match what getInstance reads back: algorithm first, then
        // parameters.
        AsnVector asn1EncodableVector = new AsnVector(2);
        asn1EncodableVector.add(this.algorithm);
        asn1EncodableVector.add(this.parameters);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(asn1EncodableVector, 0);
        sequence.contentsLength = -1;
        return sequence;
    }
}
