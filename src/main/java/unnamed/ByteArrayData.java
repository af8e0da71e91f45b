/*
 * Typed holder that registers under its parent with a true flag and stores the array that
 * SystemUtils.cloneBytes returns for the input.
 */
package unnamed;

public final class ByteArrayData extends TypedHolder {
    public final byte[] bytes;

    public ByteArrayData(TypedParent parent, byte[] input) {
        super(parent, true);

        this.bytes = SystemUtils.cloneBytes(input);
    }
}
