/*
 * X25519 private key holding a 32-byte scalar, either drawn from a SecureRandom and clamped or
 * copied unchanged from caller bytes. derivePublicKey passes the scalar through clampScalar into a
 * separate buffer and multiplies the base point with it. It checks the projective result against
 * the curve equation, then combines the point's second and third coordinates into the 32-byte
 * public value.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class X25519PrivateKey
        extends AsymmetricKeyParameter {

    public final byte[] scalar = new byte[32];

    public X25519PrivateKey(SecureRandom random) {
        super(true);
        random.nextBytes(this.scalar);
        byte[] tempScalar = this.scalar;
        // Clearing the low three bits makes the scalar a multiple of 8; the last byte then has bit
        // 7 cleared and bit 6 set. Example: a first byte of 0xFF becomes 0xF8, and a last byte of
        // 0x00 becomes 0x40. The >>> 0 shifts change nothing.
        tempScalar[0] = (byte)((tempScalar[0] & 248) >>> 0);
        tempScalar = this.scalar;
        tempScalar[31] = (byte)((tempScalar[31] & 127) >>> 0);
        tempScalar = this.scalar;
        tempScalar[31] = (byte)(64 >>> 0 | (tempScalar[31] & 255));
    }

    public X25519PrivateKey(byte[] buf) {
        super(true);
        // Only exactly 32 bytes are accepted. They are stored without clamping, and
        // derivePublicKey clamps its own copy.
        if (buf.length != 32) {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        System.arraycopy(buf, 0, this.scalar, 0, 32);
    }

    public final X25519PublicKey derivePublicKey() {
        byte[] publicKey = new byte[32];
        int[] u = new int[10];
        int[] denominator = new int[10];
        byte[] clamped = new byte[32];
        UtilityHub.clampScalar(this.scalar, clamped);
        StateHolder point = new StateHolder(4);
        UtilityHub.scalarMultBase(point, clamped);
        int[] px = (int[])point.first;
        int[] py = (int[])point.second;
        int[] pz = (int[])point.third;
        int[] check = new int[10];
        int[] xx = new int[10];
        int[] yy = new int[10];
        int[] zz = new int[10];
        // 校验点是否在曲线上
        CryptoUtils.squareField(px, xx);
        CryptoUtils.squareField(py, yy);
        CryptoUtils.squareField(pz, zz);
        CryptoUtilsLibraryCopies.fieldMul(xx, yy, check);
        CryptoUtilsLibraryCopies.subLimbs(yy, xx, yy);
        CryptoUtilsLibraryCopies.fieldMul(yy, zz, yy);
        CryptoUtils.squareField(zz, zz);
        CryptoUtilsLibraryCopies.fieldMul(check, UtilityHub.curveD, check);
        CryptoUtilsLibraryCopies.addLimbs(check, zz, check);
        CryptoUtilsLibraryCopies.subLimbs(check, yy, check);
        CryptoUtils.normalize(check);
        if(CryptoUtilsLibraryCopies.isZero10(check) == 0) {
            throw new IllegalStateException();
        }

        // The second and third coordinates are copied into scratch limbs so the point is left
        // unchanged.
        CryptoUtilsLibraryCopies.copyLimbs(0, 0, (int[])point.second, u);
        CryptoUtilsLibraryCopies.copyLimbs(0, 0, (int[])point.third, denominator);
        CryptoUtilsLibraryCopies.addAndSubLimbs(denominator, u, u, denominator);
        CryptoUtilsLibraryCopies.fieldSquare(denominator, denominator);
        CryptoUtilsLibraryCopies.fieldMul(u, denominator, u);
        CryptoUtils.normalize(u);
        // The normalized limbs are packed in two calls, the second with offsets 5 and 16, filling
        // the 32-byte public value.
        CryptoUtilsLibraryCopies.unpackLimbs(0, 0, publicKey, u);
        CryptoUtilsLibraryCopies.unpackLimbs(5, 16, publicKey, u);
        return new X25519PublicKey(publicKey, 0);
    }

}
