/*
 * Wraps a byte payload in a TypedHolder, storing whatever SystemUtils.cloneBytes returns for the
 * given array.
 */
package unnamed;

public final class ByteArrayBody extends TypedHolder {
    public final byte[] data;

    public ByteArrayBody(VariantHolder variantHolder, byte[] bArr) {
        super(variantHolder, false);
        this.data = SystemUtils.cloneBytes(bArr);
    }
}
