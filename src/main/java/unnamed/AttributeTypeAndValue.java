/*
 * Holds an object identifier plus an arbitrary ASN.1 value and converts in both directions:
 * getInstance4 reads them from a two-element sequence, and toASN1Primitive writes them back as a
 * DER sequence in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class AttributeTypeAndValue extends ASN1Object {
    public ASN1Encodable parameters;
    public ASN1ObjectIdentifier algorithm;

    public static AttributeTypeAndValue getInstance4(ASN1Encodable value) {
        if (value instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue) value;
        }
        if (value == null) {
            throw new IllegalArgumentException("null value in getInstance()");
        }
        // Element 0 must be an ASN1ObjectIdentifier or the cast fails; a sequence shorter than two
        // elements fails in getObjectAt; elements past index 1 are ignored.
        ASN1Sequence seq = ASN1Sequence.getInstance(value);
        AttributeTypeAndValue result = new AttributeTypeAndValue();
        result.algorithm = (ASN1ObjectIdentifier) seq.getObjectAt(0);
        result.parameters = seq.getObjectAt(1);
        return result;
    }

    @Override
    public final ASN1Sequence toASN1Primitive() {
        // The order matters: the identifier goes first and the value second, matching the order
        // getInstance4 reads.
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(this.algorithm);
        v.add(this.parameters);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
