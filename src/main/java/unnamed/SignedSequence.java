/*
 * ASN.1 structure holding a TbsCertificate, an AlgorithmIdentifier, a bit string and an optional
 * explicitly tagged sequence, read and written in that order. getInstance parses a sequence into
 * the four fields. toASN1Primitive writes them back as a DER sequence and adds the fourth element
 * only when extensions is set.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class SignedSequence extends ASN1Object {
    public TbsCertificate algorithm;
    public AlgorithmIdentifier subjectInfo;
    public ASN1BitString validity;
    public ASN1Sequence extensions;

    /**
     * Returns the object itself when it is already this type, and null for null. Otherwise it
     * parses 3 or 4 elements; element 2 must be an ASN1BitString or the cast throws
     * ClassCastException. Element 3 is optional and read with explicit tagging.
     */
    public static SignedSequence getInstance(Object o) {
        if (o instanceof SignedSequence) {
            return (SignedSequence) o;
        } else if (o != null) {
            ASN1Sequence asn1Reader = ASN1Sequence.getInstance(o);
            SignedSequence signedSequence = new SignedSequence();
            // Elements are taken by position: 0 into algorithm, 1 into subjectInfo, 2 into
            // validity.
            signedSequence.algorithm = TbsCertificate.getInstance(asn1Reader.getObjectAt(0));
            signedSequence.subjectInfo = AlgorithmIdentifier.getInstance(asn1Reader.getObjectAt(1));
            signedSequence.validity = (ASN1BitString) asn1Reader.getObjectAt(2);
            if (asn1Reader.size() > 3) {
                // The fourth element is cast to a tagged object before unwrapping, so an untagged
                // one throws ClassCastException; elements after the fourth are never read.
                signedSequence.extensions = ASN1Sequence.getInstance((ASN1TaggedObject) asn1Reader.getObjectAt(3), true);
            }
            return signedSequence;
        } else {
            return null;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asnVector = new ASN1EncodableVector(4);
        asnVector.add(this.algorithm);
        asnVector.add(this.subjectInfo);
        asnVector.add(this.validity);
        ASN1Sequence asn1Reader = this.extensions;
        if (asn1Reader != null) {
            // Written as explicit tag 0, so a round trip through getInstance reads it back with
            // explicit tagging.
            asnVector.add(new DERTaggedObject(true, 0, asn1Reader));
        }
        DERSequence asn1SequenceWriter = new DERSequence(asnVector);
        return asn1SequenceWriter;
    }
}
