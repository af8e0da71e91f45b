/*
 * Models an ASN.1 sequence of up to three elements. It has an optional untagged leading item,
 * followed by optional items tagged with numbers 0 and 1. fromSequence parses such a sequence from
 * an encodable object. toASN1Primitive writes the fields that are present back in the same order
 * and skips those that are absent.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

public final class TaggedSequence
    extends ASN1Object {
    public IssuerReference leadingItem;
    public SafeContentsInfo taggedZeroItem;
    public EncryptedKeyInfo taggedOneItem;

    public static TaggedSequence fromSequence(DerEncodable obj) {
        // An existing instance is returned as it is, without being rebuilt.
        if (obj instanceof TaggedSequence) {
            return (TaggedSequence) obj;
        }
        // A null input returns null. Any other input goes to ASN1Sequence.getInstance, which
        // throws if the input cannot be read as a sequence.
        if (obj != null) {
            ASN1Sequence asn1Reader = ASN1Sequence.getInstance(obj);
            TaggedSequence taggedSequence = new TaggedSequence();
            int elementsNum = asn1Reader.size();
            // More than three elements cannot fit the leading item plus the two tagged slots, so
            // parsing stops here.
            if (elementsNum > 3) {
                throw new IllegalArgumentException(
                    MiscUtils.appendSize(asn1Reader, new StringBuilder("Bad sequence size: ")));
            }
            // An empty sequence gives an instance whose three fields are all null.
            if (elementsNum == 0) {
                return taggedSequence;
            }
            int i;
            Object object = asn1Reader.getObjectAt(0);
            // The first element becomes the leading item only if it is untagged, and the loop then
            // starts after it. For example, [leading, [0], [1]] fills all three fields, while
            // [[1]] fills only taggedOneItem.
            if (!(object instanceof ASN1TaggedObject)) {
                taggedSequence.leadingItem = IssuerReference.getInstance(object);
                i = 1;
            } else {
                i = 0;
            }
            // Every remaining element must be a tagged object, so a second untagged element makes
            // ASN1TaggedObject.getInstance throw. Repeated tags are not rejected: a later tag-0
            // element overwrites an earlier one.
            for (; i != elementsNum; ++i) {
                ASN1TaggedObject asn1InputStream = ASN1TaggedObject.getInstance(asn1Reader.getObjectAt(i));
                int tagNumber = asn1InputStream.getTagNo();
                if (tagNumber == 0) {
                    taggedSequence.taggedZeroItem = SafeContentsInfo.getInstance(asn1InputStream, false);
                } else if (tagNumber == 1) {
                    taggedSequence.taggedOneItem = EncryptedKeyInfo.parse(asn1InputStream);
                } else {
                    // Any tag number other than 0 or 1 is rejected.
                    throw new IllegalArgumentException("Bad tag number: " + asn1InputStream.getTagNo());
                }
            }
            return taggedSequence;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // A capacity of 3 matches the largest number of elements the sequence can hold.
        ASN1EncodableVector asnVector = new ASN1EncodableVector(3);
        // Fields are added in the order fromSequence reads them: leading item, then tag 0, then
        // tag 1.
        IssuerReference issuerReference = this.leadingItem;
        if (issuerReference != null) {
            asnVector.add(issuerReference);
        }
        SafeContentsInfo safeContentsInfo = this.taggedZeroItem;
        if (safeContentsInfo != null) {
            asnVector.add(new TaggedItem(false, 0, safeContentsInfo));
        }
        EncryptedKeyInfo encryptedKeyInfo = this.taggedOneItem;
        if (encryptedKeyInfo != null) {
            asnVector.add(new TaggedItem(false, 1, encryptedKeyInfo));
        }
        DerSequenceItem sequence = new DerSequenceItem(asnVector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
