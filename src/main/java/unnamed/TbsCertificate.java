package unnamed;

public final class TbsCertificate
        extends AbstractDerEncodable {

    public static final AsnInteger ZERO = new AsnInteger(0L);

    public boolean hasVersion;

    public AsnInteger serialNumber;
    public AlgorithmIdentifier signature;
    public X500Name issuer;
    public Asn1Sequence validity;
    public Extensions subject;

    /**
     * Returns obj itself when it is already a TbsCertificate, and null for null. Otherwise it
     * reads an optional [0] element, then signature, issuer, validity and an optional trailing
     * element.
     */
    public static TbsCertificate getInstance(Asn1Encodable obj) {
        AlgorithmIdentifier algId;
        if (obj instanceof TbsCertificate) {
            return (TbsCertificate)obj;
        } else if (obj != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(obj);

            // index tracks the next unread element and moves past element 0 only when the [0] tag
            // is present.
            int index = 0;
            TbsCertificate tbsCertificate = new TbsCertificate();
            if (seq.getObjectAt(0) instanceof Asn1InputStream && ((Asn1InputStream)seq.getObjectAt(0)).tagNo == 0) {
                tbsCertificate.hasVersion = true;
                Asn1InputStream input = (Asn1InputStream)seq.getObjectAt(0);
                tbsCertificate.serialNumber = (AsnInteger) AsnInteger.TYPE.getContextInstance(input, true);
                index++;
            } else {
                // An absent [0] defaults to ZERO, which toAsn1Primitive leaves out again.
                tbsCertificate.serialNumber = TbsCertificate.ZERO;
            }

            // Signature accepts an AlgorithmIdentifier, a ByteArrayField or a tagged object, where
            // tag 1 holds a sequence and any other tag an octet string.
            Asn1Encodable obj2 = seq.getObjectAt(index++);
            if (obj2 instanceof AlgorithmIdentifier) {
                algId = (AlgorithmIdentifier)obj2;
            } else if (obj2 instanceof ByteArrayField) {
                algId = new AlgorithmIdentifier((ByteArrayField)obj2);
            } else if (obj2 instanceof Asn1InputStream) {
                Asn1InputStream obj3 = (Asn1InputStream)obj2;
                if (obj3.tagNo == 1) {
                    Asn1Type extensionType = ExtensionList.TYPE;
                    Asn1Sequence alg = (Asn1Sequence) Asn1Sequence.TYPE.getContextInstance(obj3, true);
                    algId = new AlgorithmIdentifier(ExtensionList.fromObject(alg));
                } else {
                    Asn1OctetString alg = (Asn1OctetString) Asn1OctetString.TYPE.getContextInstance(obj3, true);
                    algId = new AlgorithmIdentifier(alg);
                }
            } else {
                algId = new AlgorithmIdentifier(ExtensionList.fromObject(obj2));
            }
            tbsCertificate.signature = algId;
            tbsCertificate.issuer = X500Name.getInstance(seq.getObjectAt(index++));
            tbsCertificate.validity = (Asn1Sequence)seq.getObjectAt(index++);

            // Any element after validity is read as an explicitly tagged sequence, and the cast
            // fails if it is not tagged.
            if (seq.size() > index) {
                tbsCertificate.subject = Extensions.fromObject(Asn1Sequence.fromTagged((Asn1InputStream)seq.getObjectAt(index++), true));
            }

            return tbsCertificate;
        }
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector v = new AsnVector(5);
        boolean hasVersion = this.hasVersion;
        Asn1Object serialNumber = this.serialNumber;
        // The [0] element is written when it was read or when serialNumber differs from ZERO, so a
        // defaulted value never adds it.
        if (hasVersion || !serialNumber.equalsObject(ZERO)) {
            v.add(new DLSequence(true, 0, serialNumber));
        }
        v.add(this.signature);
        v.add(this.issuer);
        v.add(this.validity);
        Extensions subject = this.subject;
        if (subject != null) {
            v.add(new DLSequence(true,1, subject));
        }
        Asn1SequenceWriter writer = new Asn1SequenceWriter(v,0);
        writer.cachedLength = -1;
        return writer;
    }
}
