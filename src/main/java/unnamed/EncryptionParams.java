/*
 * ASN.1 object holding three algorithm identifiers (hash, mask generation and source), each with a
 * static default. The defaults are a SHA-1 identifier, mask generation over that same identifier,
 * and a source holding an empty octet string. getInstance parses a sequence of explicitly tagged
 * entries with tags 0 to 2, starting from the defaults. toASN1Primitive writes back only the
 * fields that differ from their defaults, so an all-default object encodes as an empty sequence.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class EncryptionParams extends ASN1Object {
    public static final AlgorithmIdentifier DEFAULT_HASH_ALGORITHM;
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM;
    public static final AlgorithmIdentifier DEFAULT_P_SOURCE_ALGORITHM;
    public AlgorithmIdentifier hashAlgorithm;
    public AlgorithmIdentifier maskGenAlgorithm;
    public AlgorithmIdentifier pSourceAlgorithm;

    static {
        AlgorithmIdentifier sha1Id = new AlgorithmIdentifier(OidConstants.SHA1_OID, DERNull.INSTANCE);
        DEFAULT_HASH_ALGORITHM = sha1Id;
        DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmIdentifier(PkcsOids.MGF1_OID, sha1Id);
        DEFAULT_P_SOURCE_ALGORITHM = new AlgorithmIdentifier(PkcsOids.P_SPECIFIED_OID, new DEROctetString(new byte[0]));
    }

    public static EncryptionParams getInstance(Object obj) {
        // An existing instance is returned as is and null maps to null; anything else must convert
        // to an ASN1Sequence.
        if (obj instanceof EncryptionParams) {
            return (EncryptionParams) obj;
        }
        if (obj == null) {
            return null;
        }
        ASN1Sequence by = ASN1Sequence.getInstance(obj);
        EncryptionParams encryptionParams = new EncryptionParams();
        encryptionParams.hashAlgorithm = DEFAULT_HASH_ALGORITHM;
        encryptionParams.maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
        encryptionParams.pSourceAlgorithm = DEFAULT_P_SOURCE_ALGORITHM;
        // Each element must be an AsnTagged or the cast throws ClassCastException. A tag other
        // than 0, 1 or 2 throws IllegalArgumentException, and a repeated tag keeps its last value.
        for (int i = 0; i != by.size(); i++) {
            AsnTagged object = (AsnTagged) by.getObjectAt(i);
            int i2 = object.getTagNo();
            if (i2 == 0) {
                // The true flag reads the tagged content as explicitly tagged.
                encryptionParams.hashAlgorithm = AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(object, true));
            } else if (i2 == 1) {
                encryptionParams.maskGenAlgorithm = AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(object, true));
            } else if (i2 != 2) {
                throw new IllegalArgumentException("unknown tag");
            } else {
                encryptionParams.pSourceAlgorithm = AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(object, true));
            }
        }
        return encryptionParams;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asnVector = new ASN1EncodableVector(3);
        // All three fields must be non-null here, because equals is called on each.
        if (!this.hashAlgorithm.equals(DEFAULT_HASH_ALGORITHM)) {
            asnVector.add(new DERTaggedObject(true, 0, this.hashAlgorithm));
        }
        if (!this.maskGenAlgorithm.equals(DEFAULT_MASK_GEN_ALGORITHM)) {
            asnVector.add(new DERTaggedObject(true, 1, this.maskGenAlgorithm));
        }
        if (!this.pSourceAlgorithm.equals(DEFAULT_P_SOURCE_ALGORITHM)) {
            asnVector.add(new DERTaggedObject(true, 2, this.pSourceAlgorithm));
        }
        // Entries are written in tag order 0, 1, 2.
        DERSequence sequenceWriter = new DERSequence(asnVector);
        return sequenceWriter;
    }
}
