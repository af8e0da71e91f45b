/*
 * ASN.1 structure made of an object identifier, an explicitly tagged [0] value and an optional
 * AlgorithmIdentifier, encoded as a DER SEQUENCE. getInstance reads this layout from any
 * ASN1Encodable, and toASN1Primitive writes it back in the same element order, so a value survives
 * a round trip.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class SequenceHolder2 extends ASN1Object {
    public ASN1ObjectIdentifier firstElement;
    public ASN1Primitive secondElement;
    public AlgorithmIdentifier optionalElement;

    public SequenceHolder2(ASN1ObjectIdentifier asn1Element, DERSequence asn1Sequence, DerOptionalElement optional) {
        this.firstElement = asn1Element;
        this.secondElement = asn1Sequence;
        this.optionalElement = optional;
    }

    /**
     * Returns the argument unchanged if it is already a holder, and null for null; otherwise
     * element 0 must be an OID and element 1 a tagged object, or a ClassCastException is thrown.
     */
    public static SequenceHolder2 getInstance(ASN1Encodable asn1Object2) {
        if (asn1Object2 instanceof SequenceHolder2) {
            return (SequenceHolder2) asn1Object2;
        }
        if (asn1Object2 != null) {
            ASN1Sequence asn1Seq = ASN1Sequence.getInstance(asn1Object2);
            SequenceHolder2 holder = new SequenceHolder2();
            holder.firstElement = (ASN1ObjectIdentifier) asn1Seq.getObjectAt(0);
            holder.secondElement = ((ASN1TaggedObject) asn1Seq.getObjectAt(1)).getBaseObject().toASN1Primitive();
            // Only a sequence of exactly three elements fills the optional field; with two
            // elements it stays null and is left out again when encoding.
            if (asn1Seq.size() == 3) {
                holder.optionalElement = AlgorithmIdentifier.getInstance(asn1Seq.getObjectAt(2));
            }
            return holder;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector(3);
        asn1EncodableVector.add(this.firstElement);
        // true makes tag 0 explicit, which matches the getBaseObject call in getInstance that
        // reads the inner value back.
        asn1EncodableVector.add(new DERTaggedObject(true, 0, this.secondElement));
        AlgorithmIdentifier optional = this.optionalElement;
        if (optional != null) {
            asn1EncodableVector.add(optional);
        }
        DERSequence sequence = new DERSequence(asn1EncodableVector);
        return sequence;
    }

    public SequenceHolder2() {
    }
}
