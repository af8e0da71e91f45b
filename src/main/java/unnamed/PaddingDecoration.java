/*
 * Encodes four integers as a DER ASN.1 sequence. left always comes first. It is followed either by
 * top alone or by a nested sequence of top, right and bottom.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public final class PaddingDecoration extends ASN1Object {
    public int bottom;
    public int left;
    public int right;
    public int top;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector asnVector = new ASN1EncodableVector(2);
        asnVector.add(new ASN1Integer(left));
        final int top = this.top;
        // A right of zero selects the short form and drops bottom. For example, left 1, top 2,
        // right 0 gives SEQUENCE{1, 2}, while right 3 and bottom 4 give SEQUENCE{1, SEQUENCE{2, 3,
        // 4}}.
        if (this.right == 0) {
            asnVector.add(new ASN1Integer(top));
        }
        else {
            final ASN1EncodableVector asnVector2 = new ASN1EncodableVector(3);
            asnVector2.add(new ASN1Integer(top));
            asnVector2.add(new ASN1Integer(this.right));
            asnVector2.add(new ASN1Integer(this.bottom));
            final DERSequence inner = new DERSequence(asnVector2);
            asnVector.add(inner);
        }
        final DERSequence sequence = new DERSequence(asnVector);
        return sequence;
    }
}
