/*
 * ASN.1 object holding an octet string and an integer, encoded by toASN1Primitive as a two-element
 * DER SEQUENCE.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public final class PairedSourceProvider extends ASN1Object {

    public ASN1OctetString firstSource;
    public ASN1Integer secondSource;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Element order follows the fields: the octet string first, then the integer.
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(this.firstSource);
        v.add(this.secondSource);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
