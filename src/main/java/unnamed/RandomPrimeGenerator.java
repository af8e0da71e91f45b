/*
 * Random source that passes RandomHolder one less than the bit length of params.p, e.g. 2047 for a
 * 2048-bit p.
 */
package unnamed;

import java.security.SecureRandom;

public final class RandomPrimeGenerator extends RandomHolder {
    public final TripleKey params;

    public RandomPrimeGenerator(SecureRandom random, TripleKey findSafePrimeParams) {
        super(findSafePrimeParams.p.bitLength() - 1, random);
        this.params = findSafePrimeParams;
    }
}
