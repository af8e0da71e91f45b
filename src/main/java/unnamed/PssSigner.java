/*
 * Signs and verifies RSA signatures with the PSS encoding, with update feeding message bytes into
 * digest. generateSignature finishes that hash, builds the encoded block em and passes it through
 * engine. verifySignature recovers em from the signature through engine and checks it. init has to
 * run first because it picks the random source, derives emBits from the key and sizes em. The
 * buffers mDash and em are reused across calls; the first eight bytes of mDash are never written,
 * so they stay zero.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.CipherParameters;
// Signer using the PSS message encoding format.
public final class PssSigner implements Signer {
    public final Digest digest;
    public final Digest dataDigest;
    public final Digest maskDigest;
    public final ByteTransform engine;
    public SecureRandom random;
    public final int hLen;
    public final int maskhLen;
    public final int sLen;
    public int emBits;
    public final byte[] salt;
    public final byte[] mDash;
    public byte[] em;
    public final byte trailer;

    public PssSigner(ByteTransform engine, Digest digest, Digest maskDigest, int sLen, byte trailer) {
        this.engine = engine;
        this.digest = digest;
        this.dataDigest = digest;
        this.maskDigest = maskDigest;

        this.hLen = digest.getDigestSize();
        this.maskhLen = maskDigest.getDigestSize();

        this.sLen = sLen;
        this.salt = new byte[sLen];
        // M' is eight zero bytes, then the message hash, then the salt. For example, hLen 32 and
        // sLen 32 give 72 bytes, with the hash at 8 to 39 and the salt at 40 to 71.
        this.mDash = new byte[sLen + 8 + hLen];
        this.trailer = trailer;
    }

    @Override
    public void init(boolean forSigning, CipherParameters params) {
        // A RandomizedParameters wrapper supplies its own random source. Otherwise signing creates
        // one, and verification leaves random untouched because it never uses it.
        if (params instanceof RandomizedParameters) {
            final var withRandom = (RandomizedParameters) params;
            final var wrapped = withRandom.cipherParameters;
            random = withRandom.secureRandom;
            params = wrapped;
        } else if (forSigning) {
            random = SecureRandomFactory.create();
        }

        var key = (RsaKeyParameters) params;
        engine.init(forSigning, params);
        // For a 2048-bit modulus emBits is 2047, and em below gets (2047 + 7) / 8 = 256 bytes.
        emBits = key.modulus.bitLength() - 1;
        if (emBits < ArithmeticHelper.multiplyAdd(sLen, 8, 8 * hLen, 9)) {
            throw new IllegalArgumentException("key too small for specified hash and salt lengths");
        }
        em = new byte[(emBits + 7) / 8];
        digest.reset();
    }

    @Override
    public boolean verifySignature(byte[] signature) {
        var digest = this.digest;
        if (digest.getDigestSize() != this.hLen) throw new IllegalStateException();

        digest.doFinal(mDash, mDash.length - hLen - sLen);

        // recover the encoded message from the signature
        try {
            var transform = engine.processBytes(0, signature.length, signature);
            // A shorter engine result is left-padded with zeros. A longer one makes the fill or
            // the copy throw, which is reported as an invalid signature.
            Arrays.fill(em, 0, em.length - transform.length, (byte) 0);

            System.arraycopy(transform, 0, em, em.length - transform.length, transform.length);
        } catch (Exception e) {
            return false;
        }

        // Mask for the bits of em[0] that lie within emBits. With 256 bytes and emBits 2047 it is
        // 0xff >>> 1 = 0x7f, so the top bit must be zero.
        var firstMask = 0xff >>> ((8 * em.length) - emBits);
        if ((em[0] & 0xFF) != (em[0] & firstMask) || em[em.length - 1] != trailer) {
            clear(em);
            return false;
        }

        // unmask the data block
        var dbMask = mgf1(em.length - hLen - 1, hLen, em.length - hLen - 1, em);
        for (var idx = 0; idx != dbMask.length; idx++) {
            em[idx] ^= dbMask[idx];
        }
        em[0] &= firstMask;

        // the padding has to be zeros followed by a single 0x01
        int idx = 0;
        // With em 256, hLen 32 and sLen 32, bytes 0 to 189 must be zero and byte 190 must be 1.
        for (; idx != em.length - hLen - sLen - 2; idx++) {
            if (em[idx] != 0) {
                clear(em);
                return false;
            }
        }

        if (em[em.length - hLen - sLen - 2] != 1) {
            clear(em);
            return false;
        }

        // copy the salt into M'
        System.arraycopy(em, em.length - sLen - hLen - 1, mDash, mDash.length - sLen, sLen);

        // hash M' and compare it with the hash stored in the encoded message
        var mDashLength = mDash.length;
        digest = dataDigest;

        digest.update(mDash, 0, mDashLength);
        digest.doFinal(mDash, mDash.length - hLen);

        var em = this.em;
        var hashBeginIdx = em.length - hLen - 1;
        for (var mDashHashBeginIdx = mDash.length - hLen; mDashHashBeginIdx != mDash.length; mDashHashBeginIdx++) {
            if ((em[hashBeginIdx++] ^ mDash[mDashHashBeginIdx]) != 0) {
                clear(mDash);
                clear(em);
                return false;
            }
        }

        clear(mDash);
        clear(em);
        return true;
    }

    /**
     * MGF1 hashes the hLen seed bytes at offset together with a 4-byte big-endian counter, one
     * hash per block, and joins the outputs up to length bytes. A BlockTransformer digest instead
     * produces the whole mask itself after taking the seed.
     */
    public byte[] mgf1(int offset, int hLen, int length, byte[] mgfSeed) {
        var maskDigest = this.maskDigest;

        if (maskDigest instanceof BlockTransformer) {
            var transformer = (BlockTransformer) maskDigest;
            var mask = new byte[length];

            maskDigest.update(mgfSeed, offset, hLen);
            transformer.processBlock(0, length, mask);

            return mask;
        }

        var mask = new byte[length];
        var hashBuf = new byte[maskhLen];
        var C = new byte[4];
        var counter = 0;

        maskDigest.reset();
        // Example: length 223 and maskhLen 32 give six full blocks (192 bytes) with counters 0 to
        // 5. The tail step then copies 31 bytes from the hash with counter 6.
        for (; counter < (length / maskhLen); counter++) {
            intToOctets(counter, C);
            maskDigest.update(mgfSeed, offset, hLen);
            maskDigest.update(C, 0, C.length);
            maskDigest.doFinal(hashBuf, 0);
            System.arraycopy(hashBuf, 0, mask, counter * maskhLen, maskhLen);
        }

        if (counter * maskhLen < length) {
            intToOctets(counter, C);
            maskDigest.update(mgfSeed, offset, hLen);
            maskDigest.update(C, 0, C.length);
            maskDigest.doFinal(hashBuf, 0);
            System.arraycopy(hashBuf, 0, mask, counter * maskhLen, mask.length - (counter * maskhLen));
        }

        return mask;
    }

    public static void intToOctets(int v, byte[] out) {
        out[0] = (byte) (v >>> 24);
        out[1] = (byte) (v >>> 16);
        out[2] = (byte) (v >>> 8);
        out[3] = (byte) v;
    }

    public static void clear(byte[] block) {
        for (var i = 0; i != block.length; i++) {
            block[i] = 0;
        }
    }

    @Override
    public byte[] generateSignature() throws ProcessingException3 {
        var digest = this.digest;
        if (digest.getDigestSize() != this.hLen) throw new IllegalStateException();

        digest.doFinal(mDash, mDash.length - hLen - sLen);

        var salt = this.salt;
        var sLen = this.sLen;
        // With sLen 0 no randomness is drawn, so signing the same message gives the same encoding.
        if (sLen != 0) {
            random.nextBytes(salt);
            System.arraycopy(salt, 0, mDash, mDash.length - sLen, sLen);
        }

        var hashOfMDash = new byte[hLen];
        var mDashLength = mDash.length;

        digest = this.dataDigest;
        digest.update(mDash, 0, mDashLength);
        digest.doFinal(hashOfMDash, 0);

        var em = this.em;

        // For em 256, hLen 32 and sLen 32: 0x01 goes at 190, the salt at 191 to 222, the hash at
        // 223 to 254 and the trailer at 255, and the mask covers 0 to 222. Bytes below 190 must
        // already be zero, as they are when em is new after init and after the clear at the end of
        // signing.
        em[(em.length - sLen) - hLen - 2] = (byte) 0x01;
        System.arraycopy(salt, 0, em, (em.length - sLen) - hLen - 1, sLen);

        var dbMask = mgf1(0, hLen, em.length - hLen - 1, hashOfMDash);
        for (var idx = 0; idx != dbMask.length; idx++) {
            em[idx] ^= dbMask[idx];
        }

        System.arraycopy(hashOfMDash, 0, em, em.length - hLen - 1, hLen);

        // Clears the bits above emBits, then sets the trailer byte, matching the two checks in
        // verifySignature.
        em[0] &= 0xff >>> ((8 * em.length) - emBits);
        em[em.length - 1] = trailer;

        var signature = engine.processBytes(0, em.length, em);
        clear(em);
        return signature;
    }

    @Override
    public void update(byte b) {
        digest.update(b);
    }

    @Override
    public void update(byte[] in, int off, int len) {
        digest.update(in, off, len);
    }
}
