/*
 * Wraps three BigInteger values as ASN.1 integers and encodes them as a DER sequence whose first
 * element is the fixed integer 1024, followed by the three values in constructor order.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

/**
 * Holds three integers, encoded after the value 1024 as a sequence.
 */

public final class BigIntegerTriple extends ASN1Object {
    public final ASN1Integer firstValue;
    public final ASN1Integer secondValue;
    public final ASN1Integer thirdValue;

    /**
     * Each value is converted to an ASN1Integer once here, so every encoding reuses the same
     * objects.
     */
    public BigIntegerTriple(BigInteger first, BigInteger second, BigInteger third) {
        this.firstValue = new ASN1Integer(first);
        this.secondValue = new ASN1Integer(second);
        this.thirdValue = new ASN1Integer(third);
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // A capacity of 4 fits the fixed element plus the three stored values.
        ASN1EncodableVector asnVector = new ASN1EncodableVector(4);
        asnVector.add(new ASN1Integer(1024));
        asnVector.add(this.firstValue);
        asnVector.add(this.secondValue);
        asnVector.add(this.thirdValue);
        DERSequence sequence = new DERSequence(asnVector);
        return sequence;
    }
}
