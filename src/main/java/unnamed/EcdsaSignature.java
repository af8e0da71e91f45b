/*
 * Holds two byte arrays, r and s, and converts them to and from a DER sequence of version integer
 * 0 followed by two octet strings. Both constructors pass the arrays through
 * SystemUtils.cloneBytes, and toASN1Primitive writes the same three-element layout the parsing
 * constructor reads.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class EcdsaSignature extends ASN1Object {
    public final byte[] rValue;
    public final byte[] sValue;

    public EcdsaSignature(ASN1Sequence seq) {
        // Any version other than 0 at element 0 is rejected; elements 1 and 2 must be octet
        // strings.
        if (!ASN1Integer.getInstance(seq.getObjectAt(0)).hasValue(0)) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        this.rValue = SystemUtils.cloneBytes(ASN1OctetString.getInstance((seq.getObjectAt(1))).getOctets());
        this.sValue = SystemUtils.cloneBytes(ASN1OctetString.getInstance((seq.getObjectAt(2))).getOctets());
    }

    public EcdsaSignature(byte[] rValue, byte[] sValue) {
        this.rValue = SystemUtils.cloneBytes(rValue);
        this.sValue = SystemUtils.cloneBytes(sValue);
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Order is version, r, then s, matching the indices the sequence constructor reads.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(0L));
        v.add(new DEROctetString(this.rValue));
        v.add(new DEROctetString(this.sValue));

        DERSequence writer = new DERSequence(v);
        return writer;
    }
}
