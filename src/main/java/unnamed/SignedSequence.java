package unnamed;

public final class SignedSequence extends Asn1Object {
    public TbsCertificate algorithm;
    public AsnAlgorithmId subjectInfo;
    public Asn1BitString validity;
    public Asn1Reader extensions;

    /**
     * Returns the object itself when it is already this type, and null for null. Otherwise it
     * parses 3 or 4 elements; element 2 must be an Asn1BitString or the cast throws
     * ClassCastException. Element 3 is optional and read with explicit tagging.
     */
    public static SignedSequence getInstance(Object o) {
        if (o instanceof SignedSequence) {
            return (SignedSequence) o;
        } else if (o != null) {
            Asn1Reader asn1Reader = Asn1Reader.getInstance(o);
            SignedSequence signedSequence = new SignedSequence();
            signedSequence.algorithm = TbsCertificate.getInstance(asn1Reader.getObjectAt(0));
            signedSequence.subjectInfo = AsnAlgorithmId.getInstance(asn1Reader.getObjectAt(1));
            signedSequence.validity = (Asn1BitString) asn1Reader.getObjectAt(2);
            if (asn1Reader.size() > 3) {
                signedSequence.extensions = Asn1Reader.fromTaggedObject((Asn1InputStream) asn1Reader.getObjectAt(3), true);
            }
            return signedSequence;
        } else {
            return null;
        }
    }

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        // Writes the fields back in the same order. The extensions get explicit tag 0 only when
        // present, so a parsed 3-element sequence re-encodes as 3 elements.
        AsnVector asnVector = new AsnVector(4);
        asnVector.add(this.algorithm);
        asnVector.add(this.subjectInfo);
        asnVector.add(this.validity);
        Asn1Reader asn1Reader = this.extensions;
        if (asn1Reader != null) {
            asnVector.add(new ExplicitTaggedObject(true, 0, asn1Reader));
        }
        Asn1SequenceWriter asn1SequenceWriter = new Asn1SequenceWriter(asnVector, 0);
        asn1SequenceWriter.cachedLength = -1;
        return asn1SequenceWriter;
    }
}
