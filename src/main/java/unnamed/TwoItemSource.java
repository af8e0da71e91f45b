/*
 * ASN.1 object that encodes its two fields as a DER SEQUENCE, first followed by second.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public final class TwoItemSource extends ASN1Object {
    public TwoItemSource() {
    }

    public DelegatingSupplier first;
    public ASN1OctetString second;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // The vector is sized for the two elements, and the order they are added is the order they
        // are encoded.
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.first);
        vector.add(this.second);
        DERSequence sequence = new DERSequence(vector);
        // length is not computed yet
        return sequence;
    }
}
