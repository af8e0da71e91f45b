/*
 * Holds exactly 32 key bytes as a BouncyCastle key parameter marked non-private, copying them into
 * its own array so later changes to the caller's buffer do not reach the key.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class Bytes32Key extends AsymmetricKeyParameter {
    public final byte[] keyBytes;

    public Bytes32Key(byte[] bArr, int i) {
        super(false);
        this.keyBytes = new byte[32];
        // Throws if fewer than 32 bytes follow offset i.
        System.arraycopy(bArr, i, this.keyBytes, 0, 32);
    }

    public Bytes32Key(byte[] bArr) {
        this(requireLength32(bArr), 0);
    }

    // The length check has to run before the delegating constructor call.
    private static byte[] requireLength32(byte[] bArr) {
        if (bArr.length != 32) {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        return bArr;
    }
}
