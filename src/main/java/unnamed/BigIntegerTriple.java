package unnamed;

import java.math.BigInteger;

/**
 * Holds three integers, encoded after the value 1024 as a sequence.
 */

public final class BigIntegerTriple extends AbstractDerEncodable {
    public final AsnInteger firstValue;
    public final AsnInteger secondValue;
    public final AsnInteger thirdValue;

    public BigIntegerTriple(BigInteger first, BigInteger second, BigInteger third) {
        // Values are wrapped once here and reused by every encoding.
        this.firstValue = new AsnInteger(first);
        this.secondValue = new AsnInteger(second);
        this.thirdValue = new AsnInteger(third);
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Capacity 4 holds the leading 1024 and the three values, encoded in that order.
        AsnVector asnVector = new AsnVector(4);
        asnVector.add(new AsnInteger(1024));
        asnVector.add(this.firstValue);
        asnVector.add(this.secondValue);
        asnVector.add(this.thirdValue);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(asnVector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
