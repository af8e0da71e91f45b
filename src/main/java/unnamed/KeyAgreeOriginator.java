/*
 * Builds a key-agreement originator record from an implicitly tagged ASN.1 sequence and writes it
 * back as a DER sequence. Parsing reads, in order, the version, a tagged originator choice, an
 * optional tagged user keying material, the key-encryption algorithm and the recipient encrypted
 * keys. toASN1Primitive emits the same fields in the same order, wrapping the originator in an
 * explicit [0] and the keying material in an explicit [1].
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DLTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class KeyAgreeOriginator
    extends ASN1Object
{
    public ASN1Integer version;
    public OriginatorIdentifier originator;
    /**
     * Optional; stays null when the input has no tagged element in the third position, and is then
     * left out of the encoding.
     */
    public ASN1OctetString    userKeyingMaterial;
    public AlgorithmIdentifier keyEncryptionAlgorithm = null;
    public ASN1Sequence recipientEncryptedKeys = null;

    public static KeyAgreeOriginator getInstance(ASN1TaggedObject seq) {
        // The tagged input is read with implicit tagging; when no sequence results, the method
        // returns null.
        ASN1Sequence sequence = ASN1Sequence.getInstance(seq, false);
        if (sequence != null) {
            ASN1Sequence items = ASN1Sequence.getInstance(sequence);
            KeyAgreeOriginator ka = new KeyAgreeOriginator();
            // Cast directly, so a first element that is not an INTEGER throws ClassCastException.
            ka.version = (ASN1Integer) items.getObjectAt(0);

            // the originator is a sequence, a [0] octet string or a [1] algorithm/bit string pair
            ASN1Primitive base = ((ASN1TaggedObject) items.getObjectAt(1)).getBaseObject().toASN1Primitive();
            OriginatorIdentifier originator;
            // A null base leaves the originator null; a sequence becomes an issuer/serial value.
            if (base == null) {
                originator = null;
            } else if (base instanceof ASN1Sequence) {
                IssuerSerialNumber issuerSerial = IssuerSerialNumber.getInstance(base);
                originator = new OriginatorIdentifier();
                originator.value = issuerSerial;
            } else if (base instanceof ASN1TaggedObject && ((ASN1TaggedObject) base).getTagNo() == 0) {
                ASN1OctetString octets = (ASN1OctetString) ASN1OctetString.getInstance((ASN1TaggedObject) base, false);
                KeyIdentifier keyId = null;
                if (octets != null) {
                    keyId = new KeyIdentifier(ASN1OctetString.getInstance(octets).getOctets());
                }
                originator = new OriginatorIdentifier();
                originator.value = new DLTaggedObject(false, 0, keyId);
            } else if (base instanceof ASN1TaggedObject && ((ASN1TaggedObject) base).getTagNo() == 1) {
                ASN1Sequence keySequence = (ASN1Sequence) ASN1Sequence.getInstance((ASN1TaggedObject) base, false);
                OriginatorKey originatorKey = null;
                if (keySequence != null) {
                    ASN1Sequence keyItems = ASN1Sequence.getInstance(keySequence);
                    originatorKey = new OriginatorKey();
                    originatorKey.algorithm = AlgorithmIdentifier.getInstance(keyItems.getObjectAt(0));
                    originatorKey.publicKey = (BitStringValue) keyItems.getObjectAt(1);
                }
                originator = new OriginatorIdentifier();
                originator.value = new DLTaggedObject(false, 1, originatorKey);
            } else {
                throw new IllegalArgumentException("Invalid OriginatorIdentifierOrKey: ".concat(base.getClass().getName()));
            }
            ka.originator = originator;

            // The index shifts by one when the optional item is present: with five elements the
            // algorithm is at 3 and the keys at 4; with four, at 2 and 3.
            int index = 2;
            if (items.getObjectAt(index) instanceof ASN1TaggedObject) {
                // The keying material inside the tag is read with explicit tagging.
                ka.userKeyingMaterial = ASN1OctetString.getInstance((ASN1TaggedObject) items.getObjectAt(index), true);
                index += 1;
            }
            ka.keyEncryptionAlgorithm = AlgorithmIdentifier.getInstance(items.getObjectAt(index++));
            ka.recipientEncryptedKeys = (ASN1Sequence) items.getObjectAt(index);
            return ka;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(5);

        v.add(version);
        // The whole originator choice is wrapped in an explicit [0] tag.
        v.add(new DERTaggedObject(true, 0, originator));
        if (userKeyingMaterial != null) {
            v.add(new DERTaggedObject(true, 1, userKeyingMaterial));
        }
        v.add(keyEncryptionAlgorithm);
        v.add(recipientEncryptedKeys);
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
