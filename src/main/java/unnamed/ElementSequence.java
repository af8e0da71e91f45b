package unnamed;

import java.util.Iterator;

public final class ElementSequence extends AbstractDerEncodable implements Iterable {
    public final Asn1Object2[] elements;

    public ElementSequence(Asn1Reader asn1Reader) {
        this.elements = new Asn1Object2[asn1Reader.size()];
        // Each element ends up as a WrappedAsn1Object: existing wrappers are kept, others are
        // unwrapped and rewrapped, and null stays null.
        for (int i = 0; i != elements.length; i++) {
            Asn1Object2 object = asn1Reader.getObjectAt(i);
            elements[i] = object instanceof WrappedAsn1Object ? (WrappedAsn1Object) object : object != null ? new WrappedAsn1Object(Asn1Reader.unwrap(object)) : null;
        }
    }

    public ElementSequence(WrappedAsn1Object[] array) {
        elements = new Asn1Object2[array.length];
        // Copied, so later changes to the caller's array do not affect this sequence.
        System.arraycopy(array, 0, elements, 0, array.length);
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        return new Asn1SequenceWriter(elements);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(elements, 0);
    }
}
