/*
 * Models a two-element ASN.1 SEQUENCE made of an AlgorithmIdentifier followed by an OCTET STRING.
 * An instance is built either from an identifier plus raw bytes, or by parsing any object that
 * Bouncy Castle's ASN1Sequence.getInstance accepts. toASN1Primitive writes the two fields back as
 * a DER sequence in the same order that getInstance reads them.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmSequence extends ASN1Object {
    public AlgorithmIdentifier algorithm;
    public ASN1OctetString parameters;

    public AlgorithmSequence(AlgorithmIdentifier aAlgorithmId, byte[] bytes) {
        this.algorithm = aAlgorithmId;
        // The bytes are wrapped in a DEROctetString, while the identifier is stored exactly as
        // given.
        this.parameters = new DEROctetString(SystemUtils.cloneBytes(bytes));
    }

    /**
     * An argument that is already an AlgorithmSequence is returned unchanged, and null gives null.
     * Otherwise the first sequence element becomes algorithm and the second becomes parameters.
     * Elements after the second are never read, and a sequence with fewer than two elements makes
     * nextElement throw.
     */
    public static AlgorithmSequence getInstance(Object obj) {
        if (obj instanceof AlgorithmSequence) {
            return (AlgorithmSequence) obj;
        }
        if (obj != null) {
            ASN1Sequence asn1SequenceReader = ASN1Sequence.getInstance(obj);
            AlgorithmSequence algorithmSequence = new AlgorithmSequence();

            Enumeration elements = asn1SequenceReader.getObjects();
            algorithmSequence.algorithm = AlgorithmIdentifier.getInstance(elements.nextElement());
            algorithmSequence.parameters = ASN1OctetString.getInstance(elements.nextElement());
            return algorithmSequence;
        }
        return null;
    }

    /**
     * Leaves both fields null; getInstance fills them immediately after construction.
     */
    public AlgorithmSequence() {
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 2 matches the two fields, and the add order must match the order getInstance
        // reads elements.
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector(2);
        asn1EncodableVector.add(this.algorithm);
        asn1EncodableVector.add(this.parameters);
        DERSequence sequence = new DERSequence(asn1EncodableVector);
        return sequence;
    }
}
