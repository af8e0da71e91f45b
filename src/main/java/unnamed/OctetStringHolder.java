/*
 * ASN.1 object that holds a byte array and encodes it as a DER sequence with one octet string.
 * getInstance parses that shape from an ASN.1 object, and toASN1Primitive builds the same
 * one-element sequence, so the two forms convert back and forth.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class OctetStringHolder extends ASN1Object {
    /**
     * The byte-array constructor stores the caller's array itself, so later changes to that array
     * show through here.
     */
    public byte[] octets;

    public OctetStringHolder() {
    }

    /**
     * Returns the argument itself when it is an OctetStringHolder; other non-null input must be a
     * sequence whose first element is an octet string; null gives null.
     */
    public static OctetStringHolder getInstance(ASN1Encodable asn1Object2) {
        if (asn1Object2 instanceof OctetStringHolder) {
            return (OctetStringHolder) asn1Object2;
        }
        if (asn1Object2 != null) {
            // ASN1Sequence.getInstance throws IllegalArgumentException when the object is not a
            // sequence. Any elements after the first are ignored.
            ASN1Sequence reader = ASN1Sequence.getInstance(asn1Object2);
            OctetStringHolder octetStringHolder = new OctetStringHolder();
            // The first element must be an octet string. Its bytes pass through
            // SystemUtils.cloneBytes before they are stored.
            octetStringHolder.octets = SystemUtils.cloneBytes(ASN1OctetString.getInstance(reader.getObjectAt(0)).getOctets());
            return octetStringHolder;
        }
        return null;
    }

    @Override // org.bouncycastle.asn1.ASN1Object
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asnVector = new ASN1EncodableVector();
        asnVector.add(new DEROctetString(this.octets));
        DERSequence asn1SequenceWriter = new DERSequence(asnVector);
        return asn1SequenceWriter;
    }

    public OctetStringHolder(byte[] bArr) {
        this.octets = bArr;
    }
}
