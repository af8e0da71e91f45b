/*
 * TypedHolder variant with an extra byte array field, which starts null; the constructor only
 * passes its arguments to TypedHolder.
 */
package unnamed;

public final class BytesWrapper2 extends TypedHolder {
    public byte[] data;

    public BytesWrapper2(Object in, boolean compressed) {
        super(in, compressed);
    }
}
