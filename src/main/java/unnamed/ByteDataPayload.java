/*
 * Typed holder for a byte array. The array is passed through SystemUtils.copyBytes before it is
 * stored, and true is given to the base along with the option.
 */
package unnamed;

public final class ByteDataPayload extends TypedHolder {
    public final byte[] data;

    public ByteDataPayload(ConstantOption constantOption, byte[] bArr) {
        super(constantOption, true);
        this.data = SystemUtils.copyBytes(bArr);
    }
}
