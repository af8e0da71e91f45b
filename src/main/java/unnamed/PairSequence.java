/*
 * ASN.1 value holding up to two CertificateSequence parts, encoded as a DER SEQUENCE of explicitly
 * tagged elements [0] and [1]. toASN1Primitive leaves out any part that is absent. getInstance
 * reads each tagged element of a one- or two-element sequence into the slot its tag selects.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public final class PairSequence extends ASN1Object {
    public CertificateSequence first;
    public CertificateSequence second;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asnEncodableVector = new ASN1EncodableVector(2);
        // Either part may be null, and absent parts add no element, so the tags show which part is
        // present.
        if (this.first != null) {
            asnEncodableVector.add(new DERTaggedObject(true, 0, this.first));
        }
        if (this.second != null) {
            asnEncodableVector.add(new DERTaggedObject(true, 1, this.second));
        }
        DERSequence sequence = new DERSequence(asnEncodableVector);
        return sequence;
    }

    public static PairSequence getInstance(ASN1Primitive obj) {
        if (obj != null) {
            if (obj instanceof ASN1Sequence) {
                ASN1Sequence asn1Sequence = (ASN1Sequence) obj;
                PairSequence ambiguityInfo = new PairSequence();
                // Sizes 1 and 2 are accepted; tag order is not checked, and a repeated tag
                // overwrites the earlier value.
                if (asn1Sequence.size() == 1 || asn1Sequence.size() == 2) {
                    Enumeration objects = asn1Sequence.getObjects();
                    while (objects.hasMoreElements()) {
                        ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(objects.nextElement());
                        int tagNo = tagged.getTagNo();
                        if (tagNo == 0) {
                            // Passing true reads the element as explicitly tagged, matching the
                            // DERTaggedObject(true, ...) used when encoding.
                            ambiguityInfo.first = CertificateSequence.fromObject(ASN1Sequence.getInstance(tagged, true));
                        } else if (tagNo == 1) {
                            ambiguityInfo.second = CertificateSequence.fromObject(ASN1Sequence.getInstance(tagged, true));
                        } else {
                            // Any tag other than 0 or 1 rejects the whole input.
                            throw new IllegalArgumentException("Bad tag number: " + tagged.getTagNo());
                        }
                    }
                    return ambiguityInfo;
                }
                throw new IllegalArgumentException(MiscUtils.appendSize(asn1Sequence, new StringBuilder("Bad sequence size: ")));
            }
            // A primitive that is not a sequence is rejected, with its class name in the message.
            throw new IllegalArgumentException("illegal object in getInstance: ".concat(obj.getClass().getName()));
        }
        // A null input yields null.
        return (PairSequence) (Object) obj;
    }
}
