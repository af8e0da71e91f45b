package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Wraps an ASN.1 value held in items and reads its elements back as AttributeTypeAndValue entries.
 * getInstance builds instances, and toASN1Primitive returns items itself, so encoding writes
 * exactly the wrapped value.
 */
public final class RelativeDistinguishedName extends ASN1Object {
    public g1 items;

    public static RelativeDistinguishedName getInstance(Object obj) {
        // An existing instance is returned as is, null gives null, and any other object is
        // converted by g1.fromObject, which decides what input it accepts.
        if (obj instanceof RelativeDistinguishedName) {
            return (RelativeDistinguishedName) obj;
        }
        if (obj != null) {
            g1 sequence = g1.fromObject(obj);
            RelativeDistinguishedName itemSequence2 = new RelativeDistinguishedName();
            itemSequence2.items = sequence;
            return itemSequence2;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return this.items;
    }

    public final AttributeTypeAndValue getFirst() {
        ASN1Encodable[] asn1Object2Arr = this.items.elements;
        // An empty element array gives null rather than an exception.
        if (asn1Object2Arr.length == 0) {
            return null;
        }
        return AttributeTypeAndValue.getInstance(asn1Object2Arr[0]);
    }

    public final AttributeTypeAndValue[] getAll() {
        g1 sequence = this.items;
        int length = sequence.elements.length;
        AttributeTypeAndValue[] algorithmIdentifier2Arr = new AttributeTypeAndValue[length];
        // Converts each element in order; an empty array gives an empty result.
        for (int i = 0; i != length; i++) {
            algorithmIdentifier2Arr[i] = AttributeTypeAndValue.getInstance(sequence.elements[i]);
        }
        return algorithmIdentifier2Arr;
    }
}
