package unnamed;

import java.math.BigInteger;

public final class EncodableKeyInfo extends AbstractDerEncodable {
    public KeyAlgorithm algorithm;
    public byte[] keyData;
    public BigInteger value;
    public static final BigInteger ONE = BigInteger.valueOf(1);

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Room for the algorithm, key data and the optional value.
        AsnVector registry = new AsnVector(3);
        registry.add(this.algorithm);
        registry.add(new ByteArrayField(this.keyData, 0));
        // A value of one is left out of the sequence. Any other value is appended as a third
        // element.
        if (!this.value.equals(ONE)) {
            registry.add(new AsnInteger(this.value));
        }
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(registry, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
