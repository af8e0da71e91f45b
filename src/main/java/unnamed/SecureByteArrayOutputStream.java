/*
 * Byte output stream whose reset also passes the buffer to SystemUtils.clearBytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class SecureByteArrayOutputStream extends ByteArrayOutputStream {
    @Override
    public final void reset() {
        super.reset();
        SystemUtils.clearBytes(this.buf);
    }

    public final void copyTo(int i, byte[] bArr) {
        // bArr must hold at least i + size() bytes, or System.arraycopy throws.
        System.arraycopy(this.buf, 0, bArr, i, size());
    }
}
