/*
 * Keeps its own array of i2 bytes, copied from offset i of the given array, next to the source
 * context. A range past the array end makes System.arraycopy throw.
 */
package unnamed;

public final class SlicedByteSource implements ScalarContext {
    public final byte[] data;
    public final ScalarContext source;

    public SlicedByteSource(ScalarContext scalarContext, byte[] bArr) {
        // The one-array form copies the whole array.
        this(scalarContext, bArr, 0, bArr.length);
    }

    public SlicedByteSource(ScalarContext scalarContext, byte[] bArr, int i, int i2) {
        this.data = new byte[i2];
        this.source = scalarContext;
        System.arraycopy(bArr, i, this.data, 0, i2);
    }
}
