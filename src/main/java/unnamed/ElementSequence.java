/*
 * ASN.1 object holding a fixed array of elements, each kept as a WrappedAsn1Object. It re-encodes
 * them in order as a DER sequence and can be iterated in the same order.
 */
package unnamed;

import java.util.Iterator;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class ElementSequence extends ASN1Object implements Iterable {
    public final ASN1Encodable[] elements;

    public ElementSequence(ASN1Sequence asn1Reader) {
        this.elements = new ASN1Encodable[asn1Reader.size()];
        for (int i = 0; i != elements.length; i++) {
            ASN1Encodable object = asn1Reader.getObjectAt(i);
            // Elements that are already wrapped are kept. Other non-null ones are read as ASN.1
            // sequences and wrapped, and a null entry stays null.
            elements[i] = object instanceof WrappedAsn1Object ? (WrappedAsn1Object) object : object != null ? new WrappedAsn1Object(ASN1Sequence.getInstance(object)) : null;
        }
    }

    public ElementSequence(WrappedAsn1Object[] array) {
        elements = new ASN1Encodable[array.length];
        // The references are copied into a new array, so later writes to the caller's array do not
        // change this sequence.
        System.arraycopy(array, 0, elements, 0, array.length);
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return new DERSequence(elements);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(elements, 0);
    }
}
