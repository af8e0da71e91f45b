package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public final class AlgorithmIdentifier3 extends AbstractDerEncodable {
    public AsnAlgorithmId algorithm;
    public Asn1BitString parameters;

    /**
     * Leaves both fields null; getInstance fills them after this call.
     */
    public AlgorithmIdentifier3() {

    }

    /**
     * Constructor for algorithms with parameters.
     *
     * @param algorithm  The AlgorithmIdentifier object.
     * @param parameters The ASN.1 object representing the algorithm's parameters.
     */
    public AlgorithmIdentifier3(AsnAlgorithmId algorithm, Asn1Object2 parameters) throws IOException {
        // The parameters are stored as the bytes of their DER encoding; getParametersObject parses
        // them back.
        this.parameters = new Asn1BitString(parameters.toAsn1Primitive().getEncoded(), 0);
        this.algorithm = algorithm;
    }

    /**
     * Constructor for algorithms with already encoded parameters.
     *
     * @param algorithm       The AlgorithmIdentifier object.
     * @param parametersBytes The encoded parameters
     */
    public AlgorithmIdentifier3(AsnAlgorithmId algorithm, byte[] parametersBytes) {
        Asn1BitString bitString = new Asn1BitString(parametersBytes, 0);
        this.parameters = bitString;
        this.algorithm = algorithm;
    }

    /**
     * An existing instance is returned as is, and null gives null. Anything else must be a
     * two-element sequence, read as algorithm then parameters, or IllegalArgumentException is
     * thrown.
     */
    public static AlgorithmIdentifier3 getInstance(Object sequence) {
        if (sequence instanceof AlgorithmIdentifier3) {
            return (AlgorithmIdentifier3) sequence;
        } else if (sequence != null) {
            Asn1Reader asn1Sequence = Asn1Reader.getInstance(sequence);
            final AlgorithmIdentifier3 identifier = new AlgorithmIdentifier3();
            if (asn1Sequence.size() == 2) {
                final Enumeration<?> objects = asn1Sequence.getObjects();
                identifier.algorithm = AsnAlgorithmId.getInstance(objects.nextElement());
                identifier.parameters = Asn1BitString.getInstance(objects.nextElement());
                return identifier;
            } else {
                throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
            }
        } else {
            return null;
        }
    }

    /**
     * Writes algorithm then parameters, the same order getInstance reads them.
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

    /**
     * Reverses the Asn1Object2 constructor. Bytes that do not parse raise IOException.
     */
    public Asn1Object getParametersObject() throws IOException {
        byte[] bytes = parameters.getBytes();
        return Asn1Object.fromBytes(bytes);
    }

}
