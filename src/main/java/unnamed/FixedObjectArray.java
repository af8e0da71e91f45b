/*
 * An IndexedView backed by a plain object array. get indexes the array directly, so an
 * out-of-range index throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public final class FixedObjectArray extends IndexedView {
    /**
     * Shared empty instance with zero offset and zero length.
     */
    public static final FixedObjectArray EMPTY = new FixedObjectArray(0, 0, new Object[0]);
    public final Object[] elements;

    public FixedObjectArray(int offset, int length, Object[] elements) {
        super(offset, length);
        this.elements = elements;
    }

    @Override
    public final Object get(int index) {
        return this.elements[index];
    }
}
