/*
 * SM3 hash with a 32-byte result. processBlock takes one big-endian 32-bit word at a time into w
 * and compresses once sixteen are buffered. onFinish expands the block to 68 words, runs 64 rounds
 * on a working copy of the eight-word chaining state v, and XORs the result back into v.
 * processLength pads the block with the 64-bit bit length, and doFinal writes v out and resets.
 * Copies duplicate v, w and bufOff; wPrime is scratch space rebuilt on every compression.
 */
package unnamed;

public final class SM3Digest
        extends BlockDigest {
    /**
     * Per-round constants shared by all instances, filled once by the static block below.
     */
    public static final int[] roundConstants = new int[64];
    public final int[] v = new int[8];
    public final int[] w = new int[16];
    public final int[] wPrime = new int[68];
    public int bufOff;

    static {
        // Each constant is the seed rotated left by j mod 32 bits. Both seeds in the array are
        // equal, so the j / 32 index does not matter. For j = 0 the right shift by 32 is masked by
        // Java to 0, giving the seed itself; roundConstants[1] is the seed rotated left by 1.
        int[] seeds = new int[]{2043430169, 2043430169};
        int j;
        for (j = 0; j < 16; ++j) {
            SM3Digest.roundConstants[j] = seeds[j / 32] >>> 32 - j % 32 | seeds[j / 32] << j % 32;
        }
        // Rounds 16 to 63 use the second seed, rotated the same way; at j = 32 the rotation is 0
        // again.
        seeds = new int[]{2055708042, 2055708042};
        for (j = 16; j < 64; ++j) {
            SM3Digest.roundConstants[j] = seeds[j / 32] >>> 32 - j % 32 | seeds[j / 32] << j % 32;
        }
    }

    public SM3Digest() {
        this(CryptoOperation.ANY);
    }

    public SM3Digest(CryptoOperation securityLevel) {
        super(securityLevel);
        DigestRegistrar.register(this, 256);
        CryptoConstraints.check();
        this.reset();
    }

    /**
     * wPrime is not copied because onFinish rebuilds it from w before any use.
     */
    public SM3Digest(SM3Digest digest) {
        super(digest);
        DigestRegistrar.register(this, 256);
        CryptoConstraints.check();
        int[] source = digest.v;
        int[] target = this.v;
        System.arraycopy(source, 0, target, 0, target.length);
        int[] sourceWords = digest.w;
        target = this.w;
        System.arraycopy(sourceWords, 0, target, 0, target.length);
        this.bufOff = digest.bufOff;
    }

    @Override
    public final CopyableType copy() {
        return new SM3Digest(this);
    }

    @Override
    public final void copyIn(CopyableType another) {
        // Throws ClassCastException when another is not an SM3Digest.
        SM3Digest tmp = (SM3Digest)another;
        this.copyStateFrom(tmp);
        int[] source = tmp.v;
        int[] target = this.v;
        System.arraycopy(source, 0, target, 0, target.length);
        int[] sourceWords = tmp.w;
        target = this.w;
        System.arraycopy(sourceWords, 0, target, 0, target.length);
        this.bufOff = tmp.bufOff;
    }

    @Override
    public final int doFinal(byte[] buf, int offset) {
        this.finish();
        // The eight state words are written big-endian, 32 bytes starting at offset, so buf must
        // have room for them; reset then readies the digest for reuse.
        for(int i = 0; i < this.v.length; ++i) {
            FieldElement.writeIntBE(this.v[i], offset, buf);
            offset += 4;
        }
        this.reset();
        return 32;
    }

    @Override
    public final void onFinish() {
        for (int j = 0; j < 16; ++j) {
            this.wPrime[j] = this.w[j];
        }
        // 消息扩展
        for (int j = 16; j < 68; ++j) {
            // Each new word mixes words j-16 and j-9 with word j-3 rotated by 15, passes that
            // through p ^ rotl15(p) ^ rotl23(p), then XORs in word j-13 rotated by 7 and word j-6.
            int w3 = this.wPrime[j - 3];
            int w13 = this.wPrime[j - 13];
            int p = (this.wPrime[j - 16] ^ this.wPrime[j - 9]) ^ (w3 << 15 | w3 >>> 17);
            this.wPrime[j] = p ^ (p << 15 | p >>> 17) ^ (p << 23 | p >>> 9) ^ (w13 << 7 | w13 >>> 25) ^ this.wPrime[j - 6];
        }
        int a = this.v[0];
        int b = this.v[1];
        int c = this.v[2];
        int d = this.v[3];
        int e = this.v[4];
        int f = this.v[5];
        int g = this.v[6];
        int h = this.v[7];
        // The first 16 rounds use plain XOR for both boolean functions. The loop below differs
        // only in using majority and choose. Round j reads wPrime[j + 4], which is why 68 expanded
        // words are needed.
        for (int j = 0; j < 16; ++j) {
            int a12 = a << 12 | a >>> 20;
            int t = a12 + e + SM3Digest.roundConstants[j];
            int ss1 = t << 7 | t >>> 25;
            int wj = this.wPrime[j];
            int tt1 = MiscUtils2.sumInts(a ^ b ^ c, d, ss1 ^ a12, wj ^ this.wPrime[j + 4]);
            int tt2 = MiscUtils2.sumInts(e ^ f ^ g, h, ss1, wj);
            int f19 = f << 19 | f >>> 13;
            d = c;
            f = e;
            h = g;
            // The new e is tt2 ^ rotl9(tt2) ^ rotl17(tt2). The old f is rotated by 19 into g and
            // the old b by 9 into c.
            e = tt2 ^ (tt2 << 9 | tt2 >>> 23) ^ (tt2 << 17 | tt2 >>> 15);
            c = b << 9 | b >>> 23;
            g = f19;
            b = a;
            a = tt1;
        }
        for (int j = 16; j < 64; ++j) {
            int a12 = a << 12 | a >>> 20;
            int t = a12 + e + SM3Digest.roundConstants[j];
            int ss1 = t >>> 25 | t << 7;
            int wj = this.wPrime[j];
            int tt1 = MiscUtils2.sumInts((b | c) & a | b & c, d, a12 ^ ss1, this.wPrime[j + 4] ^ wj);
            int tt2 = MiscUtils2.sumInts(e & f | ~e & g, h, ss1, wj);
            int f19 = f << 19 | f >>> 13;
            d = c;
            f = e;
            h = g;
            e = tt2 ^ (tt2 << 9 | tt2 >>> 23) ^ (tt2 << 17 | tt2 >>> 15);
            c = b >>> 23 | b << 9;
            g = f19;
            b = a;
            a = tt1;
        }
        // Feed-forward: the round output is XORed into the chaining state. bufOff returns to 0 so
        // the next block starts at word 0.
        this.v[0] ^= a;
        this.v[1] ^= b;
        this.v[2] ^= c;
        this.v[3] ^= d;
        this.v[4] ^= e;
        this.v[5] ^= f;
        this.v[6] ^= g;
        this.v[7] ^= h;
        this.bufOff = 0;
    }

    @Override
    public final void processBlock(int ptr, byte[] buf) {
        // The post-increment stores at the old offset, so the sixteenth word (bufOff 16) triggers
        // compression.
        int index = this.bufOff++;
        this.w[index] = FieldElement.readIntBE(ptr, buf);
        if(this.bufOff >= 16) {
            this.onFinish();
        }
    }

    @Override
    public final String getAlgorithmName() {
        return "SM3";
    }

    @Override
    public final int getDigestSize() {
        return 32;
    }

    @Override
    public void processLength(long bitLength) {
        // With 15 words buffered there is no room for the two length words. Word 15 is zeroed and
        // the block is compressed, and padding continues in a fresh block starting at word 0.
        int pos = this.bufOff;
        int[] words = this.w;
        if(pos > 14) {
            words[pos] = 0;
            this.bufOff = pos + 1;
            this.onFinish();
        }

        pos = this.bufOff;
        // Zero-fills up to word 14, leaving words 14 and 15 for the bit length, high half first.
        // bufOff ends at 16 without compressing here.
        while(pos < 14) {
            words[pos] = 0;
            this.bufOff = pos + 1;
            pos = this.bufOff;
        }

        this.bufOff = pos + 1;
        words[pos] = ((int)(bitLength >>> 32));
        this.bufOff = pos + 2;
        words[pos + 1] = ((int)bitLength);
    }

    @Override
    public final void reset() {
        super.reset();
        int[] state = this.v;
        // Fixed initial chaining values; bufOff is cleared so no buffered words remain.
        state[0] = 1937774191;
        state[1] = 1226093241;
        state[2] = 388252375;
        state[3] = -628488704;
        state[4] = -1452330820;
        state[5] = 372324522;
        state[6] = -477237683;
        state[7] = -1325724082;
        this.bufOff = 0;
    }
}
