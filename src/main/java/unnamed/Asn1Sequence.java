/*
 * Wraps an ASN.1 SEQUENCE of two or three object identifiers. getInstance parses an encoded or
 * generic sequence into the three public fields, and toASN1Primitive writes them back as a DER
 * sequence. Because the fields are mutable, the encoding reflects whatever they hold at the moment
 * it is requested.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class Asn1Sequence extends ASN1Object {
    public ASN1ObjectIdentifier first;
    public ASN1ObjectIdentifier second;
    /**
     * Optional element: null means the sequence has only two entries, both when parsing and when
     * encoding.
     */
    public ASN1ObjectIdentifier third;

    public Asn1Sequence() {}

    public Asn1Sequence(ASN1ObjectIdentifier first, ASN1ObjectIdentifier second) {
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public Asn1Sequence(
            ASN1ObjectIdentifier first, ASN1ObjectIdentifier second, ASN1ObjectIdentifier third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns an existing instance unchanged and null for null. Anything else goes through the
     * library's sequence parser, and each element is cast to an object identifier, so a
     * non-identifier element throws ClassCastException. Elements after the third are ignored.
     */
    public static Asn1Sequence getInstance(Object source) {
        if (source instanceof Asn1Sequence) {
            return (Asn1Sequence) source;
        }
        if (source == null) {
            return null;
        }
        ASN1Sequence reader = ASN1Sequence.getInstance(source);
        Asn1Sequence sequence = new Asn1Sequence();
        sequence.first = (ASN1ObjectIdentifier) reader.getObjectAt(0);
        sequence.second = (ASN1ObjectIdentifier) reader.getObjectAt(1);
        if (reader.size() > 2) {
            sequence.third = (ASN1ObjectIdentifier) reader.getObjectAt(2);
        }
        return sequence;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);
        vector.add(this.first);
        vector.add(this.second);
        // The third element is written only when set, so an instance built with the two-argument
        // constructor encodes to a two-element sequence.
        ASN1ObjectIdentifier optional = this.third;
        if (optional != null) {
            vector.add(optional);
        }
        DERSequence sequenceWriter =
                new DERSequence(
                        vector);
        return sequenceWriter;
    }
}
