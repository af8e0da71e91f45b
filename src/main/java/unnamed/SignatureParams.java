/*
 * Encodes six public, mutable fields as a DER sequence in fixed order. Version must be set before
 * encoding, as compareTo is called on it. A zero version is left out; any other value goes first
 * as an explicitly tagged [0] INTEGER.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public final class SignatureParams extends ASN1Object {

    public BigInteger version;
    public PaddingDecoration hashAlgorithm;
    public ASN1Integer maskGen;
    public ASN1OctetString salt;
    public ASN1Integer trailerValue;
    public ASN1OctetString extra;


    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(6);

        // Example: version 0 gives five elements; version 1 gives six, with the tagged version
        // first.
        if (this.version.compareTo(BigInteger.valueOf(0L)) != 0) {
            v.add(new DERTaggedObject(true, 0, new ASN1Integer(version)));
        }
        v.add(this.hashAlgorithm);
        v.add(this.maskGen);
        v.add(this.salt);
        v.add(this.trailerValue);
        v.add(this.extra);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
