/*
 * Signs and verifies with a discrete-log DSA variant over the parameters held in primary, and
 * separately builds a table of quoted, JSON-escaped names. init must run first. It fills primary
 * with the key: a private-value holder for signing, or a public-value holder for verifying. For
 * signing it also fills secondary with the SecureRandom that sign draws from. sign, verify and
 * getOrder all read the prime, generator and order from that key's parameters, while ofQuoted
 * shares no state with them.
 */
package unnamed;

// Pieces of library internals that were copied into TaggedHolder, moved here because they need
// the library's internal classes, which the app's code does not build, and nothing in the app
// signs with a TaggedHolder: Bouncy Castle's GOST R 34.10 signer (init, sign, verify, getOrder;
// TaggedHolder no longer implements DsaSigner, SignerInitializer and OrderProvider for them), and
// lottie's JsonReader.Options.of (ofQuoted, called only by lottie parser copies that stay out too,
// on okio copies the app does not build). This file stays out of the build (see README).

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import okio.Buffer;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaggedHolderLibraryCopies implements DsaSigner, SignerInitializer, OrderProvider {
    // Set by init; the methods cast it to TypedHolder for the parameters and to BigIntegerHolder
    // or BigIntegerConstant for the key value, so it must hold the kind init stored for the
    // current mode.
    public Object primary;
    // The SecureRandom chosen by init for signing; verify never reads it.
    public Object secondary;

    @Override
    public BigInteger[] sign(byte[] codedPoint) {
        // The input arrives little-endian, so it is reversed before being read as an unsigned
        // big-endian number; signum 1 stops a leading set bit from making it negative.
        final byte[] codedPointLittle = SystemUtils.reverseBytes(codedPoint);
        final BigInteger codedBigInt = new BigInteger(1, codedPointLittle);
        final DsaParameters dsaParameters = (DsaParameters) ((TypedHolder) this.primary).value;
        BigInteger random = null;
        // Rejection sampling: a value with the order's bit length is drawn and redrawn until it is
        // below the order q, so the nonce k lies in [0, q).
        do {
            random = BigIntegers.createRandomBigInteger(dsaParameters.order.bitLength(), (SecureRandom) this.secondary);
        } while (random.compareTo(dsaParameters.order) >= 0);
        // r = (g^k mod p) mod q.
        final BigInteger temp = dsaParameters.generator.modPow(random, dsaParameters.prime).mod(
                dsaParameters.order);

        // s = (k·m + x·r) mod q, with m the message value and x the private value, returned as {r,
        // s}; for example q = 11, k = 3, m = 5, x = 7, r = 4 gives s = (15 + 28) mod 11 = 10.
        return new BigInteger[] {temp, random.multiply(codedBigInt).add(
                ((BigIntegerHolder) (TypedHolder) this.primary).privateValue.multiply(temp)).mod(dsaParameters.order)};
    }

    @Override
    public boolean verify(BigInteger r, BigInteger s, byte[] ecRandomX) {
        final byte[] reversedBytes = SystemUtils.reverseBytes(ecRandomX);
        final BigInteger x = new BigInteger(1, reversedBytes);
        final DsaParameters dsaParameters = (DsaParameters) ((TypedHolder) this.primary).value;

        final BigInteger zero = BigInteger.valueOf(0);

        // 0 < r < q 且 0 < s < q（q 为参数中的阶）
        if ((zero.compareTo(r) < 0) && (dsaParameters.order.compareTo(r) > 0) && (zero.compareTo(
                s) < 0) && (dsaParameters.order.compareTo(s) > 0)) {
            final BigInteger sm2Order = dsaParameters.order;
            // Modular inverse by Fermat's rule: for prime q, x^(q−2) mod q is x⁻¹; for example q =
            // 7, x = 3 gives 3^5 = 243 ≡ 5, and 3·5 = 15 ≡ 1.
            final BigInteger w = x.modPow(sm2Order.subtract(new BigInteger("2")), sm2Order);
            final BigInteger u1 = s.multiply(w).mod(sm2Order);
            // q − r stands for −r, so u2 = −r·w mod q stays non-negative.
            final BigInteger u2 = sm2Order.subtract(r).multiply(w).mod(sm2Order);

            // The signature holds when (g^u1 · y^u2 mod p) mod q equals r, where y is the public
            // value held in the verifying key.
            final BigInteger result = dsaParameters.generator.modPow(u1, dsaParameters.prime).multiply(
                    ((BigIntegerConstant) (TypedHolder) this.primary).bigValue.modPow(u2,
                            dsaParameters.prime)).mod(dsaParameters.prime).mod(sm2Order);
            return result.equals(r);
        }

        // An r or s outside the open range (0, q) is rejected before any exponentiation.
        return false;
    }

    @Override
    public BigInteger getOrder() {
        // Reads through primary, so it needs init to have run first.
        return ((DsaParameters) ((TypedHolder) this.primary).value).order;
    }

    @Override
    public void init(boolean forSigning, CipherParameters param) {
        if (forSigning) {
            // A wrapper brings its own randomness; a bare key falls back to the SecureRandom from
            // RandomSource.
            if (param instanceof ParametersWrapper) {
                final ParametersWrapper withRandom = (ParametersWrapper) param;
                this.secondary = withRandom.random;
                this.primary = (BigIntegerHolder) withRandom.parameters;
            } else {
                this.secondary = RandomSource.getSecureRandom();
                this.primary = (BigIntegerHolder) param;
            }
        } else {
            // Verification needs no randomness, so secondary keeps whatever it already held.
            this.primary = (BigIntegerConstant) param;
        }
        CryptoUtilsLibraryCopies.securityStrengthBits(((DsaParameters) ((TypedHolder) this.primary).value).prime);
        ((ThreadState) RandomSource.threadLocal.get()).getClass();
    }

    // Each string is written between double quotes with JSON escaping, then the opening quote is
    // consumed, so entry i holds the escaped text plus its closing quote. The one Buffer is
    // emptied after every string and reused for the next.
    public static TaggedHolder ofQuoted(String... strings) {
        try {
            ByteSequence[] quoted = new ByteSequence[strings.length];
            final Buffer buffer = new Buffer();
            for (int i = 0; i < strings.length; i++) {
                final String s = strings[i];
                final String[] escapes = JsonReader2.escapes;
                // 写入带引号的转义字符串，读回时跳过开头的引号
                buffer.writeByte(34);
                final int length = s.length();
                int offset = 0;
                for (int index = 0; index < length; index++) {
                    final char c = s.charAt(index);
                    String escaped;
                    if (c < '\u0080') {
                        escaped = escapes[c];
                        if (escaped == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        escaped = "\\u2028";
                    } else {
                        if (c != '\u2029') {
                            continue;
                        }
                        escaped = "\\u2029";
                    }
                    if (offset < index) {
                        buffer.writeUtf8(s, offset, index);
                    }
                    buffer.writeUtf8(escaped);
                    offset = index + 1;
                }
                if (offset < length) {
                    buffer.writeUtf8(s, offset, length);
                }
                buffer.writeByte(34);
                // readByte drops the opening quote, and readByteString takes the rest, leaving the
                // buffer empty for the next string.
                buffer.readByte();
                quoted[i] = buffer.readByteString(buffer.size());
            }
            // The names are cloned, so later writes to the caller's array do not reach the holder.
            final String[] copy = (String[]) strings.clone();
            NullGuard.instance.getClass();
            return new TaggedHolder(copy, BytesCombiner.combine(quoted), false, 7);
        } catch (final IOException exception) {
            // The reads only consume bytes just written to an in-memory buffer, so an IOException
            // is treated as an impossible state.
            throw new AssertionError(exception);
        }
    }
}
