package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class RsaKeyGenParams extends RandomHolder {
    public final BigInteger publicExponent;
    public final int certainty;

    /**
     * Validates and stores key-generation parameters.
     *
     * @param publicExponent RSA public exponent.
     * @param random         secure randomness source.
     * @param strength       key strength in bits.
     * @param certainty      probable-prime certainty level.
     */
    public RsaKeyGenParams(BigInteger publicExponent, SecureRandom random, int strength, int certainty) {
        // The parent constructor stores strength and random before any check runs here.
        super(strength, random);
        // Strength below 12 bits is rejected first; only then is the exponent read, so a null
        // exponent throws only once strength passes.
        if (strength >= 12) {
            // Bit 0 set means the exponent is odd.
            if ((publicExponent.testBit(0) ? 1 : 0) != 0) {
                this.publicExponent = publicExponent;
                this.certainty = certainty;
            } else {
                throw new IllegalArgumentException("public exponent cannot be even");
            }
        } else {
            throw new IllegalArgumentException("key strength too small");
        }
    }
}
