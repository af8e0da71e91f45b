package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** Pair of an algorithm identifier and a bit string, encoded as a sequence. */
public final class AlgorithmIdentifierWrapper extends ASN1Object {
    /** AlgorithmIdentifier object. */
    public AlgorithmIdentifier algorithm;

    /** Algorithm parameters object. */
    public ASN1BitString parameters;

    /**
     * The order of the add calls fixes the element order of the encoded sequence: algorithm first,
     * then parameters.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(algorithm);
        vector.add(parameters);
        final DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
