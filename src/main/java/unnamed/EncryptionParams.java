package unnamed;

/**
 * DER sequence of the hash, mask-generation and p-source algorithm identifiers. Any field equal to
 * its default is left out when encoding and restored when decoding.
 */
public final class EncryptionParams extends AbstractDerEncodable {
    public static final AsnAlgorithmId DEFAULT_HASH_ALGORITHM;
    public static final AsnAlgorithmId DEFAULT_MASK_GEN_ALGORITHM;
    public static final AsnAlgorithmId DEFAULT_P_SOURCE_ALGORITHM;
    public AsnAlgorithmId hashAlgorithm;
    public AsnAlgorithmId maskGenAlgorithm;
    public AsnAlgorithmId pSourceAlgorithm;

    static {
        AsnAlgorithmId sha1Id = new AsnAlgorithmId(OidConstants.SHA1_OID, EmptyOctetString.INSTANCE);
        DEFAULT_HASH_ALGORITHM = sha1Id;
        // The default mask generation is MGF1, parameterised with the same SHA1_OID identifier
        // used as the default hash.
        DEFAULT_MASK_GEN_ALGORITHM = new AsnAlgorithmId(PkcsOids.MGF1_OID, sha1Id);
        DEFAULT_P_SOURCE_ALGORITHM = new AsnAlgorithmId(PkcsOids.P_SPECIFIED_OID, new ByteArrayField(new byte[0], 0));
    }

    public static EncryptionParams getInstance(Object obj) {
        if (obj instanceof EncryptionParams) {
            return (EncryptionParams) obj;
        }
        if (obj == null) {
            return null;
        }
        Asn1Reader by = Asn1Reader.getInstance(obj);
        EncryptionParams encryptionParams = new EncryptionParams();
        // Fields start at their defaults, so an absent tagged element keeps its default and an
        // empty sequence gives all three defaults.
        encryptionParams.hashAlgorithm = DEFAULT_HASH_ALGORITHM;
        encryptionParams.maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
        encryptionParams.pSourceAlgorithm = DEFAULT_P_SOURCE_ALGORITHM;
        for (int i = 0; i != by.size(); i++) {
            // Every element must be tagged or the cast fails. Tags 0, 1 and 2 pick the field and
            // any other tag throws. If a tag repeats, the later element wins.
            AsnTagged object = (AsnTagged) by.getObjectAt(i);
            int i2 = object.tagNo;
            if (i2 == 0) {
                encryptionParams.hashAlgorithm = AsnAlgorithmId.getInstance(Asn1Reader.getTagged(object, true));
            } else if (i2 == 1) {
                encryptionParams.maskGenAlgorithm = AsnAlgorithmId.getInstance(Asn1Reader.getTagged(object, true));
            } else if (i2 != 2) {
                throw new IllegalArgumentException("unknown tag");
            } else {
                encryptionParams.pSourceAlgorithm = AsnAlgorithmId.getInstance(Asn1Reader.getTagged(object, true));
            }
        }
        return encryptionParams;
    }

    @Override
    public final AsnPrimitive toAsn1Primitive() {
        AsnVector asnVector = new AsnVector(3);
        // Comparing with the defaults by equals() omits both the shared default instances and
        // equal copies read from input.
        if (!this.hashAlgorithm.equals(DEFAULT_HASH_ALGORITHM)) {
            asnVector.add(new DerTagged(true, 0, this.hashAlgorithm));
        }
        if (!this.maskGenAlgorithm.equals(DEFAULT_MASK_GEN_ALGORITHM)) {
            asnVector.add(new DerTagged(true, 1, this.maskGenAlgorithm));
        }
        if (!this.pSourceAlgorithm.equals(DEFAULT_P_SOURCE_ALGORITHM)) {
            asnVector.add(new DerTagged(true, 2, this.pSourceAlgorithm));
        }
        Asn1SequenceWriter sequenceWriter = new Asn1SequenceWriter(asnVector, 0);
        sequenceWriter.encodedLength = -1;
        return sequenceWriter;
    }
}
