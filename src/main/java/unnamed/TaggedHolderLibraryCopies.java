package unnamed;

// Pieces of library internals that were copied into TaggedHolder, moved here because they need
// the library's internal classes, which the app's code does not build, and nothing in the app
// signs with a TaggedHolder: Bouncy Castle's GOST R 34.10 signer (init, sign, verify, getOrder;
// TaggedHolder no longer implements DsaSigner, SignerInitializer and OrderProvider for them). This
// file stays out of the build (see README).

import java.math.BigInteger;
import java.security.SecureRandom;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaggedHolderLibraryCopies implements DsaSigner, SignerInitializer, OrderProvider {
    public Object primary;
    public Object secondary;

    @Override
    public BigInteger[] sign(byte[] codedPoint) {
        // The bytes are reversed so the input reads as little-endian: {0x01, 0x02} becomes 0x0201
        // = 513.
        final byte[] codedPointLittle = SystemUtils.reverseBytes(codedPoint);
        final BigInteger codedBigInt = new BigInteger(1, codedPointLittle);
        final DsaParameters dsaParameters = (DsaParameters) ((TypedHolder) this.primary).value;
        BigInteger random = null;
        // Rejection keeps k uniform below q. Draws have q's bit length, so each draw is accepted
        // with probability of at least one half.
        do {
            random = BigIntegers.createRandomBigInteger(dsaParameters.order.bitLength(), (SecureRandom) this.secondary);
        } while (random.compareTo(dsaParameters.order) >= 0);
        final BigInteger temp = dsaParameters.generator.modPow(random, dsaParameters.prime).mod(
                dsaParameters.order);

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
            // Fermat inverse of x mod q, valid for prime q. For q = 11 and x = 3, 3^9 mod 11 = 4,
            // and 3*4 mod 11 = 1.
            final BigInteger w = x.modPow(sm2Order.subtract(new BigInteger("2")), sm2Order);
            final BigInteger u1 = s.multiply(w).mod(sm2Order);
            // (q - r)*w equals -r/x mod q, so for a valid signature the product below is g^((s -
            // priv*r)/x) = g^k.
            final BigInteger u2 = sm2Order.subtract(r).multiply(w).mod(sm2Order);

            // Reduced mod p and then mod q, matching how sign produced r.
            final BigInteger result = dsaParameters.generator.modPow(u1, dsaParameters.prime).multiply(
                    ((BigIntegerConstant) (TypedHolder) this.primary).bigValue.modPow(u2,
                            dsaParameters.prime)).mod(dsaParameters.prime).mod(sm2Order);
            return result.equals(r);
        }

        return false;
    }

    @Override
    public BigInteger getOrder() {
        return ((DsaParameters) ((TypedHolder) this.primary).value).order;
    }

    @Override
    public void init(boolean forSigning, CipherParameters param) {
        // Signing takes the random source from a ParametersWrapper or else a default secure one.
        // Verifying stores only the public value and leaves secondary untouched.
        if (forSigning) {
            if (param instanceof ParametersWrapper) {
                final ParametersWrapper withRandom = (ParametersWrapper) param;
                this.secondary = withRandom.random;
                this.primary = (BigIntegerHolder) withRandom.parameters;
            } else {
                this.secondary = RandomSource.getSecureRandom();
                this.primary = (BigIntegerHolder) param;
            }
        } else {
            this.primary = (BigIntegerConstant) param;
        }
        // Every branch must leave primary as a TypedHolder whose value is DsaParameters, since
        // sign, verify and getOrder cast it that way.
        CryptoUtilsLibraryCopies.securityStrengthBits(((DsaParameters) ((TypedHolder) this.primary).value).prime);
        ((ThreadState) RandomSource.threadLocal.get()).getClass();
    }
}
