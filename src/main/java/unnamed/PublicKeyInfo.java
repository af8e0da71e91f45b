/*
 * Models a two-element ASN.1 sequence: an AlgorithmIdentifier followed by a bit string of encoded
 * parameters. The constructors fill the bit string from an ASN.1 object's encoding or from raw
 * bytes. getInstance parses such a sequence, and toASN1Primitive writes it in DER with the fields
 * in the same order. getParametersObject parses the bit string's bytes back into an ASN.1 object.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class PublicKeyInfo extends ASN1Object {
    public AlgorithmIdentifier algorithm;
    public ASN1BitString parameters;

    public PublicKeyInfo() {

    }

    /**
     * Constructor for algorithms with parameters.
     *
     * @param algorithm  The AlgorithmIdentifier object.
     * @param parameters The ASN.1 object representing the algorithm's parameters.
     */
    public PublicKeyInfo(AlgorithmIdentifier algorithm, ASN1Encodable parameters) throws IOException {
        // The bit string wraps the object's DER-independent encoding with 0 unused bits; an
        // IOException from getEncoded propagates to the caller.
        this.parameters = new DERBitString(parameters.toASN1Primitive().getEncoded(), 0);
        this.algorithm = algorithm;
    }

    /**
     * Constructor for algorithms with already encoded parameters.
     *
     * @param algorithm       The AlgorithmIdentifier object.
     * @param parametersBytes The encoded parameters
     */
    public PublicKeyInfo(AlgorithmIdentifier algorithm, byte[] parametersBytes) {
        ASN1BitString bitString = new DERBitString(parametersBytes, 0);
        this.parameters = bitString;
        this.algorithm = algorithm;
    }

    /**
     * Returns the argument itself if it already is a PublicKeyInfo, and null for null. Anything
     * else goes through ASN1Sequence.getInstance and must hold exactly two elements; a
     * three-element sequence, for example, raises IllegalArgumentException with "Bad sequence
     * size: 3".
     */
    public static PublicKeyInfo getInstance(Object sequence) {
        if (sequence instanceof PublicKeyInfo) {
            return (PublicKeyInfo) sequence;
        } else if (sequence != null) {
            ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(sequence);
            final PublicKeyInfo identifier = new PublicKeyInfo();
            if (asn1Sequence.size() == 2) {
                final Enumeration<?> objects = asn1Sequence.getObjects();
                // Elements are read in order, the algorithm first and then the bit string,
                // matching toASN1Primitive.
                identifier.algorithm = AlgorithmIdentifier.getInstance(objects.nextElement());
                identifier.parameters = ASN1BitString.getInstance(objects.nextElement());
                return identifier;
            } else {
                throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
            }
        } else {
            return null;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(algorithm);
        vector.add(parameters);
        final DERSequence sequence = new DERSequence(vector);
        return sequence;
    }

    /**
     * Reverses the ASN1Encodable constructor. Bytes that do not parse raise IOException.
     */
    public ASN1Primitive getParametersObject() throws IOException {
        byte[] bytes = parameters.getBytes();
        return ASN1Primitive.fromByteArray(bytes);
    }

}
