package unnamed;

public final class KeyAgreeOriginator
    extends AbstractDerEncodable
{
    public AsnInteger version;
    public OriginatorIdentifier originator;
    public Asn1OctetString    userKeyingMaterial;
    public AsnAlgorithmId keyEncryptionAlgorithm = null;
    public Asn1Reader recipientEncryptedKeys = null;

    /**
     * Reads the input as an implicitly tagged sequence and returns null when there is none.
     * Elements are taken by position: version, originator, optional keying material, algorithm,
     * then encrypted keys.
     */
    public static KeyAgreeOriginator getInstance(Asn1InputStream seq) {
        Asn1Reader sequence = Asn1Reader.fromTagged(seq, false);
        if (sequence != null) {
            Asn1Reader items = Asn1Reader.getInstance(sequence);
            KeyAgreeOriginator ka = new KeyAgreeOriginator();
            ka.version = (AsnInteger) items.getObjectAt(0);

            // the originator is a sequence, a [0] octet string or a [1] algorithm/bit string pair
            Asn1Object base = ((Asn1InputStream) items.getObjectAt(1)).getBaseObject();
            OriginatorIdentifier originator;
            // A null base object leaves the originator null and does not raise an error.
            if (base == null) {
                originator = null;
            } else if (base instanceof Asn1Reader) {
                IssuerSerialNumber issuerSerial = IssuerSerialNumber.getInstance(base);
                originator = new OriginatorIdentifier();
                originator.value = issuerSerial;
            } else if (base instanceof Asn1InputStream && ((Asn1InputStream) base).tagNo == 0) {
                Asn1OctetString octets = (Asn1OctetString) Asn1OctetString.TYPE.getContextInstance((Asn1InputStream) base, false);
                KeyIdentifier keyId = null;
                if (octets != null) {
                    keyId = new KeyIdentifier(Asn1OctetString.getInstance(octets).octets);
                }
                originator = new OriginatorIdentifier();
                originator.value = new DLSequence(2, 128, 0, keyId);
            } else if (base instanceof Asn1InputStream && ((Asn1InputStream) base).tagNo == 1) {
                Asn1Reader keySequence = (Asn1Reader) Asn1Reader.TYPE.getContextInstance((Asn1InputStream) base, false);
                OriginatorKey originatorKey = null;
                if (keySequence != null) {
                    Asn1Reader keyItems = Asn1Reader.getInstance(keySequence);
                    originatorKey = new OriginatorKey();
                    originatorKey.algorithm = AsnAlgorithmId.getInstance(keyItems.getObjectAt(0));
                    originatorKey.publicKey = (BitStringValue) keyItems.getObjectAt(1);
                }
                originator = new OriginatorIdentifier();
                originator.value = new DLSequence(2, 128, 1, originatorKey);
            } else {
                // Any other object type, or a tag number other than 0 or 1, is rejected.
                throw new IllegalArgumentException("Invalid OriginatorIdentifierOrKey: ".concat(base.getClass().getName()));
            }
            ka.originator = originator;

            // The keying material is optional. When element 2 is tagged, it is consumed and the
            // later elements each shift one place.
            int index = 2;
            if (items.getObjectAt(index) instanceof Asn1InputStream) {
                ka.userKeyingMaterial = Asn1OctetString.fromTagged((Asn1InputStream) items.getObjectAt(index), true);
                index += 1;
            }
            ka.keyEncryptionAlgorithm = AsnAlgorithmId.getInstance(items.getObjectAt(index++));
            ka.recipientEncryptedKeys = (Asn1Reader) items.getObjectAt(index);
            return ka;
        }
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector v = new AsnVector(5);

        v.add(version);
        // Written back under explicit tags: originator as [0], and keying material as [1] only
        // when it is present.
        v.add(new DLSequence(true, 0, originator));
        if (userKeyingMaterial != null) {
            v.add(new DLSequence(true, 1, userKeyingMaterial));
        }
        v.add(keyEncryptionAlgorithm);
        v.add(recipientEncryptedKeys);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.contentsLength = -1;
        return sequence;
    }
}
