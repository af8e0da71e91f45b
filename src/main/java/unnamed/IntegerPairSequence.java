package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class IntegerPairSequence
        extends AbstractDerEncodable {
    public AsnInteger first;
    public AsnInteger second;

    public IntegerPairSequence(BigInteger bigInteger, BigInteger bigInteger2) {
        this.first = new AsnInteger(bigInteger);
        this.second = new AsnInteger(bigInteger2);
    }

    /**
     * An existing instance is returned as it is, null gives null, and anything else is read as a
     * sequence.
     */
    public static IntegerPairSequence getInstance(Object obj) {
        if (obj instanceof IntegerPairSequence) {
            return (IntegerPairSequence)obj;
        }
        if (obj != null) {
            Asn1Reader aSN1Sequence = Asn1Reader.fromObject(obj);
            IntegerPairSequence clientKeyExchange = new IntegerPairSequence();
            Enumeration objects = aSN1Sequence.getObjects();
            // The first two elements are taken in order and any extras are ignored; with fewer
            // than two, nextElement throws.
            clientKeyExchange.first = (AsnInteger)objects.nextElement();
            clientKeyExchange.second = (AsnInteger)objects.nextElement();
            return clientKeyExchange;
        }
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Elements are written first, then second, the same order in which getInstance reads them.
        AsnVector aSN1EncodableVector = new AsnVector(2);
        aSN1EncodableVector.add(this.first);
        aSN1EncodableVector.add(this.second);
        Asn1SequenceWriter derSequence = new Asn1SequenceWriter(aSN1EncodableVector, 0);
        derSequence.bodyLength = -1;
        return derSequence;
    }

    public IntegerPairSequence() {}
}
