/*
 * Typed holder for a byte array passed through SystemUtils.cloneBytes, with the superclass flag
 * fixed to false.
 */
package unnamed;

public final class BytesPayload extends TypedHolder {

    public final byte[] data;

    public BytesPayload(ConstantOption constantOption, byte[] bytes) {
        super(constantOption, false);
        this.data = SystemUtils.cloneBytes(bytes);
    }
}
