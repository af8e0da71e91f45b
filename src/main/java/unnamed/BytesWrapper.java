/*
 * TypedHolder subclass that adds a mutable byte array field, which the constructor leaves unset.
 */
package unnamed;

public final class BytesWrapper extends TypedHolder {

    public byte[] bytes;

    public BytesWrapper(Object obj, boolean z) {
        super(obj, z);
    }
}
