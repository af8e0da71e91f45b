package unnamed;

public final class KeyAgreeRecipientIdentifier
    extends AbstractDerEncodable
{
    public AsnInteger version;
    public DelegatingWrapper recipientIdentifier;
    public AsnAlgorithmId keyEncryptionAlgorithm = null;
    public Asn1OctetString encryptedKey;

    /**
     * Returns the argument unchanged when it is already this type, and null for null. Otherwise
     * four elements are read by position.
     */
    public static KeyAgreeRecipientIdentifier getInstance(Asn1Object2 obj) {
        if (obj instanceof KeyAgreeRecipientIdentifier) {
            return (KeyAgreeRecipientIdentifier) obj;
        }
        if (obj != null) {
            Asn1Reader items = Asn1Reader.getInstance(obj);
            KeyAgreeRecipientIdentifier kari = new KeyAgreeRecipientIdentifier();
            kari.version = (AsnInteger) items.getObjectAt(0);

            // wrap an issuer/serial value, a [0] octet string or any other primitive
            Asn1Object2 id = items.getObjectAt(1);
            DelegatingWrapper recipientId;
            // Null and existing wrappers are used as they are, so a null element leaves
            // recipientIdentifier null.
            if (id != null && !(id instanceof DelegatingWrapper)) {
                if (id instanceof IssuerSerialNumber) {
                    recipientId = new DelegatingWrapper((IssuerSerialNumber) id);
                } else if (id instanceof Asn1OctetString) {
                    recipientId = new DelegatingWrapper();
                    recipientId.value = new DLSequence(2, 128, 0, (Asn1OctetString) id);
                } else {
                    // Anything that is not an Asn1Object is rejected.
                    if (!(id instanceof Asn1Object)) {
                        throw new IllegalArgumentException("Illegal object in RecipientIdentifier: ".concat(id.getClass().getName()));
                    }
                    recipientId = new DelegatingWrapper();
                    recipientId.value = (Asn1Object) id;
                }
            } else {
                recipientId = (DelegatingWrapper) id;
            }
            kari.recipientIdentifier = recipientId;
            kari.keyEncryptionAlgorithm = AsnAlgorithmId.getInstance(items.getObjectAt(2));
            // Throws a ClassCastException if element 3 is not an octet string.
            kari.encryptedKey = (Asn1OctetString) items.getObjectAt(3);
            return kari;
        }
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // Fields are written in the same order they are read, so a round trip keeps positions.
        AsnVector v = new AsnVector(4);
        v.add(version);
        v.add(recipientIdentifier);
        v.add(keyEncryptionAlgorithm);
        v.add(encryptedKey);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.contentsLength = -1;
        return sequence;
    }
}
