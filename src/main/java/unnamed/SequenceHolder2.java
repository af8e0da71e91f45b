package unnamed;

public final class SequenceHolder2 extends AbstractDerEncodable {
    public Asn1Element firstElement;
    public Asn1Object secondElement;
    public AlgorithmIdentifier optionalElement;

    public SequenceHolder2(Asn1Element asn1Element, Asn1SequenceWriter asn1Sequence, DerOptionalElement optional) {
        this.firstElement = asn1Element;
        this.secondElement = asn1Sequence;
        this.optionalElement = optional;
    }

    /**
     * An existing instance is returned as is, and null gives null.
     */
    public static SequenceHolder2 getInstance(Asn1Object2 asn1Object2) {
        if (asn1Object2 instanceof SequenceHolder2) {
            return (SequenceHolder2) asn1Object2;
        }
        if (asn1Object2 != null) {
            Asn1Reader asn1Seq = Asn1Reader.from(asn1Object2);
            SequenceHolder2 holder = new SequenceHolder2();
            holder.firstElement = (Asn1Element) asn1Seq.getElement(0);
            holder.secondElement = ((Asn1InputStream) asn1Seq.getElement(1)).getObject();
            // A third element is read only when the sequence holds exactly 3. Otherwise the
            // optional element stays null.
            if (asn1Seq.size() == 3) {
                holder.optionalElement = (AlgorithmIdentifier) asn1Seq.getElement(2);
            }
            return holder;
        }
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector asn1EncodableVector = new AsnVector(3);
        asn1EncodableVector.add(this.firstElement);
        // The second element is always wrapped in a tagged object with tag number 0.
        asn1EncodableVector.add(new TaggedDerObject(true, 0, this.secondElement));
        AlgorithmIdentifier optional = this.optionalElement;
        // The optional element goes last and is left out when null, so the output has 2 or 3
        // elements, matching the size check in getInstance.
        if (optional != null) {
            asn1EncodableVector.add(optional);
        }
        DerSequence sequence = new DerSequence(asn1EncodableVector);
        sequence.cachedLength = -1;
        return sequence;
    }

    public SequenceHolder2() {
    }
}
