/*
 * Keeps key generation params with a SecureRandom, passing the bit length of params.modulus and
 * the random up to RandomHolder; params must be non-null.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomParams extends RandomHolder {
    public final KeyGenParams params;

    public SecureRandomParams(KeyGenParams params, SecureRandom random) {
        super(params.modulus.bitLength(), random);
        this.params = params;
    }
}
