/*
 * Parses and re-encodes a four-element ASN.1 SEQUENCE for a key-encryption-key recipient: an
 * integer, a key identifier, an algorithm identifier and an octet string. getInstance unwraps a
 * tagged object into a sequence, and init reads the elements by position, turning a nested
 * sequence into a KekIdentifier. toASN1Primitive writes the same four fields back, in the same
 * order, as a DER sequence.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class KekRecipient extends ASN1Object {
    public ASN1Integer integerValue;
    public KekIdentifier kekIdentifier;
    public AlgorithmIdentifier algorithmId;
    public ASN1OctetString octetString;

    public static KekRecipient getInstance(ASN1TaggedObject asn1TaggedObject, boolean explicit) {
        ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(asn1TaggedObject, explicit);

        // A null sequence from the tagged object yields null rather than an exception.
        if (asn1Sequence == null) {
            return null;
        }

        return new KekRecipient().init(ASN1Sequence.getInstance(asn1Sequence));
    }

    private KekRecipient init(ASN1Sequence seq) {
        KekIdentifier kekIdentifier;
        // Elements are read by fixed index, so a shorter sequence, or an element of another type,
        // fails with an exception from the sequence or the cast.
        this.integerValue = (ASN1Integer) seq.getObjectAt(0);
        ASN1Encodable value = seq.getObjectAt(1);
        // A value that is null or already a KekIdentifier is used as is. Only a raw sequence is
        // converted, and any other type is rejected.
        if (value != null && !(value instanceof KekIdentifier)) {
            if (value instanceof ASN1Sequence) {
                ASN1Sequence asn1Sequence = (ASN1Sequence) value;
                KekIdentifier instance = new KekIdentifier();
                instance.keyIdentifier = (ASN1OctetString) asn1Sequence.getObjectAt(0);
                // The nested length picks the layout. Length 1 is the key identifier alone. Length
                // 2 adds either an enumerated value or a key attribute, depending on the second
                // element's type. Length 3 holds both, in that order, and any other length is
                // rejected.
                int size = asn1Sequence.size();
                if (size == 1) {
                    kekIdentifier = instance;
                } else if (size == 2) {
                    if (asn1Sequence.getObjectAt(1) instanceof ASN1Enumerated) {
                        instance.enumeratedValue = (ASN1Enumerated) asn1Sequence.getObjectAt(1);
                        kekIdentifier = instance;
                    } else {
                        instance.keyAttribute = KeyAttribute.getInstance(asn1Sequence.getObjectAt(1));
                        kekIdentifier = instance;
                    }
                } else if (size != 3) {
                    throw new IllegalArgumentException("Invalid KEKIdentifier");
                } else {
                    instance.enumeratedValue = (ASN1Enumerated) asn1Sequence.getObjectAt(1);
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
        this.algorithmId = AlgorithmIdentifier.getInstance(seq.getObjectAt(2));
        this.octetString = (ASN1OctetString) seq.getObjectAt(3);
        return this;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(4);
        vector.add(this.integerValue);
        vector.add(this.kekIdentifier);
        vector.add(this.algorithmId);
        vector.add(this.octetString);
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
