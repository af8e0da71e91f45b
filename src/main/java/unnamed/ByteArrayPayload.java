/*
 * Stores a HolderType-tagged byte array obtained from SystemUtils.cloneBytes on the given data.
 */
package unnamed;

public final class ByteArrayPayload extends TypedHolder {
    public final byte[] bytes;

    public ByteArrayPayload(HolderType type, byte[] data) {
        super(type, false);
        this.bytes = SystemUtils.cloneBytes(data);
    }
}
