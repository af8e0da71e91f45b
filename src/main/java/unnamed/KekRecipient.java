package unnamed;

/**
 * Four-element structure: integer, KEK identifier, algorithm id, octet string. Encoding and
 * decoding use this order.
 */
public final class KekRecipient extends AbstractDerEncodable {
    public AsnInteger integerValue;
    public KekIdentifier kekIdentifier;
    public AsnAlgorithmId algorithmId;
    public Asn1OctetString octetString;

    public static KekRecipient getInstance(Asn1InputStream asn1TaggedObject, boolean explicit) {
        Asn1Reader asn1Sequence = Asn1Reader.getSequence(asn1TaggedObject, explicit);

        // Returns null when the tagged object yields no sequence.
        if (asn1Sequence == null) {
            return null;
        }

        return new KekRecipient().init(Asn1Reader.asSequence(asn1Sequence));
    }

    private KekRecipient init(Asn1Reader seq) {
        KekIdentifier kekIdentifier;
        this.integerValue = (AsnInteger) seq.getObjectAt(0);
        Asn1Object2 value = seq.getObjectAt(1);
        // A null value or an existing KekIdentifier is used as is. A sequence is decoded, and any
        // other type throws.
        if (value != null && !(value instanceof KekIdentifier)) {
            if (value instanceof Asn1Reader) {
                Asn1Reader asn1Sequence = (Asn1Reader) value;
                KekIdentifier instance = new KekIdentifier();
                instance.keyIdentifier = (Asn1OctetString) asn1Sequence.getObjectAt(0);
                // One element gives the key identifier alone. With two, the second is read as
                // enumerated or key attribute by its type. Three gives both in that order. Four or
                // more throws.
                int size = asn1Sequence.size();
                if (size == 1) {
                    kekIdentifier = instance;
                } else if (size == 2) {
                    if (asn1Sequence.getObjectAt(1) instanceof Asn1Enumerated) {
                        instance.enumeratedValue = (Asn1Enumerated) asn1Sequence.getObjectAt(1);
                        kekIdentifier = instance;
                    } else {
                        instance.keyAttribute = KeyAttribute.getInstance(asn1Sequence.getObjectAt(1));
                        kekIdentifier = instance;
                    }
                } else if (size != 3) {
                    throw new IllegalArgumentException("Invalid KEKIdentifier");
                } else {
                    instance.enumeratedValue = (Asn1Enumerated) asn1Sequence.getObjectAt(1);
                    instance.keyAttribute = KeyAttribute.getInstance(asn1Sequence.getObjectAt(2));
                    kekIdentifier = instance;
                }
            } else {
                throw new IllegalArgumentException("Invalid KEKIdentifier: " + value.getClass().getName());
            }
        } else {
            kekIdentifier = (KekIdentifier) value;
        }
        this.kekIdentifier = kekIdentifier;
        this.algorithmId = AsnAlgorithmId.getInstance(seq.getObjectAt(2));
        this.octetString = (Asn1OctetString) seq.getObjectAt(3);
        return this;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Writes back the four elements in the order init reads them.
        AsnVector vector = new AsnVector(4);
        vector.add(this.integerValue);
        vector.add(this.kekIdentifier);
        vector.add(this.algorithmId);
        vector.add(this.octetString);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
