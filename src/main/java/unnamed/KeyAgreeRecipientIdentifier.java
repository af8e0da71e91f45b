/*
 * Converts an ASN.1 sequence into a key-agreement recipient record of four fixed positions:
 * version, recipient identifier, key-encryption algorithm and encrypted key, and encodes them back
 * as a DER sequence in that order. An existing instance is returned as is and null input yields
 * null. The recipient identifier is normalised into a DelegatingWrapper whatever form it arrives
 * in.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DLTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class KeyAgreeRecipientIdentifier
    extends ASN1Object
{
    public ASN1Integer version;
    public DelegatingWrapper recipientIdentifier;
    public AlgorithmIdentifier keyEncryptionAlgorithm = null;
    public ASN1OctetString encryptedKey;

    /**
     * The sequence must hold at least four elements; fewer cause getObjectAt to fail.
     */
    public static KeyAgreeRecipientIdentifier getInstance(ASN1Encodable obj) {
        if (obj instanceof KeyAgreeRecipientIdentifier) {
            return (KeyAgreeRecipientIdentifier) obj;
        }
        if (obj != null) {
            ASN1Sequence items = ASN1Sequence.getInstance(obj);
            KeyAgreeRecipientIdentifier kari = new KeyAgreeRecipientIdentifier();
            kari.version = (ASN1Integer) items.getObjectAt(0);

            // wrap an issuer/serial value, a [0] octet string or any other primitive
            ASN1Encodable id = items.getObjectAt(1);
            DelegatingWrapper recipientId;
            // A null entry or one that is already a DelegatingWrapper is taken unchanged, so a
            // null element leaves recipientIdentifier null.
            if (id != null && !(id instanceof DelegatingWrapper)) {
                if (id instanceof IssuerSerialNumber) {
                    recipientId = new DelegatingWrapper((IssuerSerialNumber) id);
                } else if (id instanceof ASN1OctetString) {
                    recipientId = new DelegatingWrapper();
                    // A bare octet string is treated as the [0] alternative and wrapped in an
                    // implicit [0] tag.
                    recipientId.value = new DLTaggedObject(false, 0, (ASN1OctetString) id);
                } else {
                    // Anything that is not an ASN1Primitive is rejected.
                    if (!(id instanceof ASN1Primitive)) {
                        throw new IllegalArgumentException("Illegal object in RecipientIdentifier: ".concat(id.getClass().getName()));
                    }
                    recipientId = new DelegatingWrapper();
                    recipientId.value = (ASN1Primitive) id;
                }
            } else {
                recipientId = (DelegatingWrapper) id;
            }
            kari.recipientIdentifier = recipientId;
            kari.keyEncryptionAlgorithm = AlgorithmIdentifier.getInstance(items.getObjectAt(2));
            // Cast directly, so a fourth element that is not an OCTET STRING throws
            // ClassCastException.
            kari.encryptedKey = (ASN1OctetString) items.getObjectAt(3);
            return kari;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(version);
        // Written untagged in the second slot, the same position it was read from.
        v.add(recipientIdentifier);
        v.add(keyEncryptionAlgorithm);
        v.add(encryptedKey);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
