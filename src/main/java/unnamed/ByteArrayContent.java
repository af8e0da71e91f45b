/*
 * Wraps a byte array, passed through SystemUtils.cloneBytes, and builds the parent holder from the
 * parameters with false.
 */
package unnamed;

public final class ByteArrayContent extends TypedHolder {
    public final byte[] content;

    public ByteArrayContent(ParamBuilder paramBuilder, byte[] bArr) {
        super(paramBuilder, false);
        this.content = SystemUtils.cloneBytes(bArr);
    }
}
