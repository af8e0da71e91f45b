package unnamed;

public final class TaggedPair extends AbstractDerEncodable {
    public final AsnAlgorithmId tag;
    public final Asn1OctetString value;

    public TaggedPair(AsnAlgorithmId tag, byte[] value) {
        this.tag = tag;
        this.value = new ByteArrayField(SystemUtils.cloneBytes(value), 0);
    }

    /**
     * Element 0 is the tag and element 1 the value, the same order toAsn1Primitive writes.
     */
    public TaggedPair(Asn1Reader sq) {
        this.tag = AsnAlgorithmId.getInstance(sq.getObjectAt(0));
        this.value = Asn1OctetString.getInstance(sq.getObjectAt(1));
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Tag first, then value, matching the sequence constructor.
        AsnVector v = new AsnVector(2);
        v.add(tag);
        v.add(value);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
