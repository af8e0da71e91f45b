/*
 * Generates key pairs by drawing a random private exponent b and computing params.first to the
 * power b modulo params.third, with the parameters and SecureRandom supplied through init.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class ElGamalKeyPairGenerator implements AsymmetricKeyPairGenerator {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public RandomPrimeGenerator params;

    @Override
    public final AsymmetricKeyPair generateKeyPair() {
        RandomPrimeGenerator dHKeyGenerationParameters = this.params;
        TripleKey dHParameters = dHKeyGenerationParameters.keyParams;
        BigInteger bigInteger = dHParameters.second;
        SecureRandom secureRandom = dHKeyGenerationParameters.random;
        // A candidate is kept only if its nafWeight is at least a quarter of the bit length of
        // params.second. For example, a 2048-bit bound needs weight 512; a lighter value is
        // discarded and a new one drawn.
        int bitLength = bigInteger.bitLength() >>> 2;
        while (true) {
            BigInteger b = BigIntegers.createRandomInRange(ONE, bigInteger.subtract(ONE), secureRandom);
            if (StringUtil2.nafWeight(b) >= bitLength) {
                return new AsymmetricKeyPair(new DhPublicKey2(dHParameters.first.modPow(b, dHParameters.third), dHParameters), new DhPrivateKey2(b, dHParameters));
            }
        }
    }

    @Override
    public final void init(RandomHolder holder) {
        RandomPrimeGenerator generator = (RandomPrimeGenerator) holder;
        this.params = generator;
        CryptoUtilsLibraryCopies.securityStrengthBits(generator.keyParams.third);
        ((SecurityProvider) SecurityRegistry.current.get()).getClass();
    }
}
