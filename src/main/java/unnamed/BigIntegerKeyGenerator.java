/*
 * Generates a key pair by drawing a random private value below the group order in params, then
 * deriving the public element from the generator and that value. init must run first, because it
 * installs the params and random source that generateKeyPair reads.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public class BigIntegerKeyGenerator implements KeyPairSource, KeyGenerationConstants {
    public BigIntegerKeyComposite params;
    public SecureRandom random;

    @Override
    public AsymmetricKeyPair generateKeyPair() {
        BigInteger n = this.params.order;
        int bitLength = n.bitLength();
        // The required weight is a quarter of the order's bit length. For example, a 256-bit order
        // needs a StringUtil2.bitCount of at least 64, and draws below MIN_VALUE or at or above
        // the order are thrown away.
        int minWeight = bitLength >>> 2;
        BigInteger privateValue;
        // draw until the value is in range and has enough weight
        while (true) {
            privateValue = BigIntegers.createRandom(bitLength, this.random);

            if (privateValue.compareTo(MIN_VALUE) < 0 || privateValue.compareTo(n) >= 0) {
                continue;
            }
            if (StringUtil2.bitCount(privateValue) >= minWeight) {
                break;
            }
        }

        ElementFactory factory = new ElementFactory(0);
        GroupElement publicValue = factory.createElement(this.params.generator, privateValue);
        return new AsymmetricKeyPair(new ResolvedBinding(publicValue, this.params), new PrivateKeyHolder(privateValue, this.params));
    }

    @Override
    public void init(RandomHolder keyGenerationParameters) {
        SecureRandomParams secureRandomParams = (SecureRandomParams) keyGenerationParameters;
        this.random = secureRandomParams.random;
        this.params = secureRandomParams.params;
        CryptoUtilsLibraryCopies.computeMaxSize(this.params.domain);
        ((ThreadState) ThreadLocalStore.LOCAL.get()).getClass();
    }
}
