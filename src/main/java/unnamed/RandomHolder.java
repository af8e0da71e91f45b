package unnamed;

import java.security.SecureRandom;

public class RandomHolder {

    public final SecureRandom random;
    public final int length;

    public RandomHolder(int length, SecureRandom random) {
        // Stores the generator returned by RandomUtils.getSecureRandom, not necessarily the
        // argument.
        this.random = RandomUtils.getSecureRandom(random);
        this.length = length;
    }
}
