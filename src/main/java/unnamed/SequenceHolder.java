package unnamed;

/**
 * Encodes, in order, an optional version tagged [0], the sequence, and optional extensions tagged
 * [2].
 */
public final class SequenceHolder extends AbstractDerEncodable {
    public static final AsnInteger ZERO = new AsnInteger(0L);

    public AsnInteger version;
    public Asn1SequenceWriter sequence;
    public Extensions extensions;

    @Override
    public final Asn1Object toAsn1Object() {
        // Capacity four is only an initial size; at most three elements are added.
        AsnVector asnVector = new AsnVector(4);
        AsnInteger asnInteger = ZERO;
        // version must be non-null because matches is called on it.
        Asn1Object asnInteger2 = this.version;
        // The version is only encoded when it differs from the default of zero.
        if (!asnInteger2.matches(asnInteger)) {
            asnVector.add(new DERTaggedSequence(true, 0, asnInteger2));
        }
        asnVector.add(this.sequence);
        Extensions extensions = this.extensions;
        if (extensions != null) {
            asnVector.add(new DERTaggedSequence(true, 2, extensions));
        }
        Asn1SequenceWriter writer = new Asn1SequenceWriter(asnVector, 0);
        writer.cachedLength = -1;
        return writer;
    }
}
