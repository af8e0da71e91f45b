package unnamed;

import java.math.BigInteger;

public final class SignatureParams extends AbstractDerEncodable {

    public BigInteger version;
    public PaddingDecoration hashAlgorithm;
    public AsnInteger maskGen;
    public OctetValue salt;
    public AsnInteger trailerValue;
    public OctetValue extra;


    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector v = new AsnVector(6);

        // A zero version is left out of the sequence; any other value is written under explicit
        // tag 0. A null version throws here.
        if (this.version.compareTo(BigInteger.valueOf(0L)) != 0) {
            v.add(new TaggedValue(true, 0, new AsnInteger(version)));
        }
        // The remaining fields are always added in this fixed order.
        v.add(this.hashAlgorithm);
        v.add(this.maskGen);
        v.add(this.salt);
        v.add(this.trailerValue);
        v.add(this.extra);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
