/*
 * Wraps an ASN.1 SEQUENCE holding an object identifier followed by an octet string. getInstance
 * reads the pair, and toASN1Primitive writes it back as a DER sequence with the same two elements
 * in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class DualElementSequence
        extends ASN1Object {
    public ASN1ObjectIdentifier first;
    public ASN1OctetString second;

    /**
     * An existing instance is returned as is, null input yields null, and any other object is
     * parsed as a fresh sequence.
     */
    public static DualElementSequence getInstance(ASN1Object abstractDerEncodable) {
        if (abstractDerEncodable instanceof DualElementSequence) {
            return (DualElementSequence) abstractDerEncodable;
        }
        if (abstractDerEncodable != null) {
            // Input that is not a sequence makes ASN1Sequence.getInstance throw. Elements of the
            // wrong type fail the casts, fewer than two elements fail in getObjectAt, and any
            // elements after the second are ignored.
            ASN1Sequence asn1Reader = ASN1Sequence.getInstance(abstractDerEncodable);
            DualElementSequence dualElementSequence = new DualElementSequence();
            dualElementSequence.first = (ASN1ObjectIdentifier) asn1Reader.getObjectAt(0);
            dualElementSequence.second = (ASN1OctetString) asn1Reader.getObjectAt(1);
            return dualElementSequence;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asnVector = new ASN1EncodableVector(2);
        asnVector.add(this.first);
        asnVector.add(this.second);
        DERSequence derSequence = new DERSequence(asnVector);
        return derSequence;
    }
}
