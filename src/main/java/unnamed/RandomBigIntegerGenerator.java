/*
 * Picks a random Diffie-Hellman private value from the given parameters. It retries each candidate
 * until its NAF weight reaches a quarter of the target bit length.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class RandomBigIntegerGenerator {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);

    /**
     * With a fixed private value length, bit length-1 is forced on each candidate. Otherwise
     * candidates come from BigIntegers.e between a minimum and a bound derived from the group.
     */
    public static BigInteger generateRandomValue(DhParameters dhParameters, SecureRandom secureRandom) {
        BigInteger result;
        int length = dhParameters.privateValueLength;
        if (length != 0) {
            // For example, a length of 256 requires a NAF weight of at least 64.
            int minWeight = length >>> 2;
            do {
                result = BigIntegers.d(length, secureRandom).setBit(length - 1);
            } while (StringUtil2.nafWeight(result) < minWeight);
        } else {
            int minBits = dhParameters.minBits;
            BigInteger two = TWO;
            // With minBits 160, min is 2 to the power 159; with minBits 0, min is 2.
            BigInteger min = minBits != 0 ? ONE.shiftLeft(minBits - 1) : two;
            BigInteger order = dhParameters.order;
            // Upper bound is q - 2, or p - 2 when no q is given
            BigInteger max = (order == null ? dhParameters.prime : order).subtract(two);
            // For a 2048-bit bound the weight floor is 512; the loop repeats until a candidate
            // reaches it.
            int minWeight = max.bitLength() >>> 2;
            do {
                result = BigIntegers.e(min, max, secureRandom);
            } while (StringUtil2.nafWeight(result) < minWeight);
        }
        return result;
    }
}
