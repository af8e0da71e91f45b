/*
 * Produces a deterministic sequence of integers between zero and the order, both excluded, by
 * chaining HMAC over two internal buffers, v and k. computeSecret must run first. It stores the
 * order, resets v to all 0x01 and k to all 0x00, and then mixes the padded publicKey value and the
 * reduced privateKey bytes into k and v over two rounds. Each getPublicValue call then fills holen
 * bytes by repeatedly hashing v, and it returns the candidate only when it lies in range.
 * Otherwise it reseeds k and v and tries again. generateKeyPair throws, and isValid always reports
 * true.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public final class HmacKGenerator implements AgreementPeer {
    public static final BigInteger ZERO = BigInteger.valueOf(0L);

    public final HmacDigest hmac;
    public final byte[] v;
    public final byte[] k;
    public BigInteger order;

    public HmacKGenerator(DigestParams2 digest) {
        this.hmac = new HmacDigest(digest);
        this.v = new byte[this.hmac.macSize];
        this.k = new byte[this.hmac.macSize];
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public BigInteger getPublicValue() {
        int holen = BigIntegers.h(this.order);
        byte[] t = new byte[holen];
        for (;;) {
            int tOff = 0;
            // Each pass appends up to one block of v. For example, a holen of 48 with a 32-byte v
            // copies 32 bytes and then 16.
            while (tOff < holen) {
                this.hmac.update(this.v, 0, this.v.length);
                this.hmac.doFinal(this.v, 0);
                int rlen = Math.min(holen - tOff, this.v.length);
                System.arraycopy(this.v, 0, t, tOff, rlen);
                tOff += rlen;
            }

            BigInteger u = this.bitsToInt(t);
            // Zero and any value at or above the order are rejected, so the loop exits only with a
            // value strictly inside that range.
            if (u.compareTo(ZERO) > 0 && u.compareTo(this.order) < 0) {
                return u;
            }

            // On rejection, k is rederived from v and a zero byte, and v is rehashed under the new
            // key, so the next attempt yields a different candidate.
            this.hmac.update(this.v, 0, this.v.length);
            this.hmac.update((byte) 0);
            this.hmac.doFinal(this.k, 0);
            this.hmac.init(new ByteArrayValue(this.k));

            this.hmac.update(this.v, 0, this.v.length);
            this.hmac.doFinal(this.v, 0);
        }
    }

    @Override
    public void computeSecret(BigInteger z, BigInteger publicKey, byte[] privateKey) {
        this.order = z;
        Arrays.fill(this.v, (byte) 1);
        Arrays.fill(this.k, (byte) 0);
        int holen = BigIntegers.h(z);
        byte[] hashedPriv = new byte[holen];
        byte[] iPriv = BigIntegers.b(publicKey);
        // Right-aligns the publicKey bytes in a holen-byte buffer so that any unused leading bytes
        // stay zero.
        System.arraycopy(iPriv, 0, hashedPriv, hashedPriv.length - iPriv.length, iPriv.length);
        byte[] hashedMsg = new byte[holen];
        BigInteger msgInt = this.bitsToInt(privateKey);
        // One subtraction is enough. bitsToInt keeps at most the order's bit length, so the value
        // is below twice the order.
        if (msgInt.compareTo(z) >= 0) {
            msgInt = msgInt.subtract(z);
        }
        byte[] iMsg = BigIntegers.b(msgInt);
        System.arraycopy(iMsg, 0, hashedMsg, hashedMsg.length - iMsg.length, iMsg.length);
        var param = new ByteArrayValue(this.k);
        this.hmac.init(param);
        this.hmac.update(this.v, 0, this.v.length);
        // The separator byte is 0 here and 1 in the second round, so the two key updates differ
        // even though their other inputs match.
        this.hmac.update((byte) 0);
        this.hmac.update(hashedPriv, 0, hashedPriv.length);
        this.hmac.update(hashedMsg, 0, hashedMsg.length);
        this.hmac.doFinal(this.k, 0);

        param = new ByteArrayValue(this.k, 0, this.k.length);
        this.hmac.init(param);
        this.hmac.update(this.v, 0, this.v.length);
        this.hmac.doFinal(this.v, 0);

        this.hmac.update(this.v, 0, this.v.length);
        this.hmac.update((byte) 1);
        this.hmac.update(hashedPriv, 0, hashedPriv.length);
        this.hmac.update(hashedMsg, 0, hashedMsg.length);
        this.hmac.doFinal(this.k, 0);

        param = new ByteArrayValue(this.k, 0, this.k.length);
        this.hmac.init(param);
        this.hmac.update(this.v, 0, this.v.length);

        this.hmac.doFinal(this.v, 0);
    }

    @Override
    public void generateKeyPair(BigInteger n0, SecureRandom r) {
        throw new IllegalStateException("Operation not supported");
    }

    public BigInteger bitsToInt(byte[] data) {
        BigInteger k = new BigInteger(1, data);
        // Keeps only the leftmost bits. For example, 32 bytes (256 bits) checked against a 255-bit
        // order shift right by 1.
        if (data.length * 8 > this.order.bitLength()) {
            k = k.shiftRight(data.length * 8 - this.order.bitLength());
        }
        return k;
    }
}
