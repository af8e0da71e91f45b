package unnamed;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class SafePrimeGenerator {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);

    /**
     * Generate a prime p = 2q + 1 where q is also a prime.
     * It is presumed that certainty forms an upper bound on the probability of error (p is not a prime).
     *
     * @param primeLength       the desired length of p
     * @param certainty         the maximum error probability is 2^-certainty
     * @param random            a source of randomness, not null
     * @return An array of p = 2q + 1 and q
     */
    public static BigInteger[] generateSafePrimePair(final int primeLength, final int certainty, final SecureRandom random) {
        // q has one bit fewer than p, so p = 2q + 1 can reach primeLength bits. Example: q = 11
        // gives p = 23.
        final int qLength = primeLength - 1;
        // A quarter of primeLength, for example 512 for 2048.
        final int minimumLength = primeLength >>> 2;
        boolean primeFound = false;
        BigInteger p, q;
        do {
            q = BigIntegers.createRandomPrime(qLength, 2, random);
            p = q.shiftLeft(1).add(ONE);
            // q is tested with certainty - 2 and not at all when certainty is 2 or less. The loop
            // has no attempt limit.
            primeFound = p.isProbablePrime(certainty)
                    && (certainty <= 2 || q.isProbablePrime(certainty - 2))
                    && StringUtil2.bitLength(p) >= minimumLength;
        }
        while (!primeFound);
        return new BigInteger[]{p, q};
    }

    /**
     * Picks a random square modulo p that is not one.
     *
     * @param p      the prime that will define the field we are operating in
     * @param random source of randomness
     * @return a randomly chosen base
     */
    public static BigInteger generateRandomBase(final BigInteger p, final SecureRandom random) {
        BigInteger g;
        BigInteger pMinus2 = p.subtract(TWO);
        do {
            // Squaring modulo p makes g a quadratic residue. 1 is rejected and drawn again.
            // Example: p = 23 and draw 5 gives 25 mod 23 = 2.
            g = BigIntegers.createRandomInRange(TWO, pMinus2, random);
            g = g.modPow(TWO, p);
        }
        while (g.equals(ONE));
        return g;
    }
}
