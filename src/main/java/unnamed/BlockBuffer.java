/*
 * Wraps a fixed 56-byte value as a Bouncy Castle public key parameter. The bytes are copied, so
 * later changes to the caller's array do not reach the key.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class BlockBuffer extends AsymmetricKeyParameter {
    public final byte[] buffer;

    public BlockBuffer(byte[] bArr) {
        this(checkLength(bArr), 0);
    }

    /**
     * This constructor does no length check of its own; arraycopy throws if fewer than 56 bytes
     * follow offset i.
     */
    public BlockBuffer(byte[] bArr, int i) {
        super(false);
        this.buffer = new byte[56];
        System.arraycopy(bArr, i, this.buffer, 0, 56);
    }

    // Validates the length before any copying takes place
    private static byte[] checkLength(byte[] bArr) {
        if (bArr.length != 56) {
            throw new IllegalArgumentException("'buf' must have length 56");
        }
        return bArr;
    }
}
