package unnamed;

import org.bouncycastle.crypto.CryptoServicesRegistrar;

import java.security.SecureRandom;

public class RandomHolder {

    public final SecureRandom random;
    public final int length;

    public RandomHolder(int length, SecureRandom random) {
        // Stores the generator returned by CryptoServicesRegistrar.getSecureRandom, not necessarily the
        // argument.
        this.random = CryptoServicesRegistrar.getSecureRandom(random);
        this.length = length;
    }
}
