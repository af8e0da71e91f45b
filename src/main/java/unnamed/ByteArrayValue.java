package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public class ByteArrayValue implements CipherParameters {
    public final byte[] bytes;

    public ByteArrayValue(byte[] bArr) {
        this(bArr, 0, bArr.length);
    }

    /**
     * Copies length bytes starting at offset. Bounds outside bArr make System.arraycopy throw.
     */
    public ByteArrayValue(byte[] bArr, int offset, int length) {
        byte[] bArr2 = new byte[length];
        this.bytes = bArr2;
        System.arraycopy(bArr, offset, bArr2, 0, length);
    }
}
