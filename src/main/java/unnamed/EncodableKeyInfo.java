/*
 * Encodes the key as a DER SEQUENCE of the algorithm object, the key bytes as an OCTET STRING and,
 * only when value differs from one, a trailing INTEGER; value 1 gives two elements, value 5 gives
 * three.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class EncodableKeyInfo extends ASN1Object {
    public KeyAlgorithm algorithm;
    public byte[] keyData;
    public BigInteger value;
    public static final BigInteger ONE = BigInteger.valueOf(1);

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector registry = new ASN1EncodableVector(3);
        registry.add(this.algorithm);
        registry.add(new DEROctetString(this.keyData));
        // value must be non-null, since equals is called on it; null throws NullPointerException.
        if (!this.value.equals(ONE)) {
            registry.add(new ASN1Integer(this.value));
        }
        DERSequence sequence = new DERSequence(registry);
        return sequence;
    }
}
