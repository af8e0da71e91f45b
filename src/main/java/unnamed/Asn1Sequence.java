package unnamed;

/**
 * A sequence with two required elements and an optional third.
 */
public final class Asn1Sequence extends AbstractDerEncodable {
    public Asn1Element first;
    public Asn1Element second;
    public Asn1Element third;

    public Asn1Sequence() {}

    public Asn1Sequence(Asn1Element first, Asn1Element second) {
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public Asn1Sequence(
            Asn1Element first, Asn1Element second, Asn1Element third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * An existing instance is returned as is, and null gives null. Other input is parsed: elements
     * 0 and 1 are always read, element 2 only when there are more than two, and anything after
     * that is ignored.
     */
    public static Asn1Sequence getInstance(Object source) {
        if (source instanceof Asn1Sequence) {
            return (Asn1Sequence) source;
        }
        if (source == null) {
            return null;
        }
        Asn1Reader reader = Asn1Reader.from(source);
        Asn1Sequence sequence = new Asn1Sequence();
        sequence.first = (Asn1Element) reader.elementAt(0);
        sequence.second = (Asn1Element) reader.elementAt(1);
        if (reader.size() > 2) {
            sequence.third = (Asn1Element) reader.elementAt(2);
        }
        return sequence;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector vector = new AsnVector(3);
        vector.add(this.first);
        vector.add(this.second);
        Asn1Element optional = this.third;
        if (optional != null) {
            vector.add(optional);
        }
        Asn1SequenceWriter sequenceWriter =
                new Asn1SequenceWriter(
                        vector,
                        0);
        sequenceWriter.cachedLength = -1;
        return sequenceWriter;
    }
}
