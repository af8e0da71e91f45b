/*
 * An ASN.1 object holding two INTEGERs. It encodes as a two-element DER SEQUENCE in
 * first-then-second order and decodes from any input ASN1Sequence.getInstance accepts.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class IntegerPairSequence
        extends ASN1Object {
    /**
     * Left null by the no-argument constructor until getInstance fills both.
     */
    public ASN1Integer first;
    public ASN1Integer second;

    public IntegerPairSequence(BigInteger bigInteger, BigInteger bigInteger2) {
        this.first = new ASN1Integer(bigInteger);
        this.second = new ASN1Integer(bigInteger2);
    }

    /**
     * Returns the argument itself if it is already this type, and null for null. Otherwise it
     * reads the first two sequence elements, which must be ASN1Integer or the cast throws
     * ClassCastException, and ignores any further ones.
     */
    public static IntegerPairSequence getInstance(Object obj) {
        if (obj instanceof IntegerPairSequence) {
            return (IntegerPairSequence)obj;
        }
        if (obj != null) {
            ASN1Sequence aSN1Sequence = ASN1Sequence.getInstance(obj);
            IntegerPairSequence clientKeyExchange = new IntegerPairSequence();
            Enumeration objects = aSN1Sequence.getObjects();
            clientKeyExchange.first = (ASN1Integer)objects.nextElement();
            clientKeyExchange.second = (ASN1Integer)objects.nextElement();
            return clientKeyExchange;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector aSN1EncodableVector = new ASN1EncodableVector(2);
        aSN1EncodableVector.add(this.first);
        aSN1EncodableVector.add(this.second);
        DERSequence derSequence = new DERSequence(aSN1EncodableVector);
        return derSequence;
    }

    public IntegerPairSequence() {}
}
