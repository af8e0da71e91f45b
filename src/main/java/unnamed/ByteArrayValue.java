package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public class ByteArrayValue implements CipherParameters {
    public final byte[] bytes;

    public ByteArrayValue(byte[] bArr) {
        this(bArr, 0, bArr.length);
    }

    /**
     * Copies i2 bytes from offset i. Bounds outside bArr make System.arraycopy throw.
     */
    public ByteArrayValue(byte[] bArr, int i, int i2) {
        byte[] bArr2 = new byte[i2];
        this.bytes = bArr2;
        System.arraycopy(bArr, i, bArr2, 0, i2);
    }
}
