/*
 * Generates a Diffie-Hellman key pair. init stores the parameters and random source, and it must
 * run before generateKeyPair, which reads them. generateKeyPair draws a private value x and
 * publishes generator^x mod modulus.
 */
package unnamed;

import java.math.BigInteger;

public final class KeyPairGenerator implements AsymmetricKeyPairGenerator {
    public KeyGenParams keyParams;

    @Override
    public final KeyPairResult generateKeyPair() {
        BigInteger minValue = KeyGenHelper.MIN_VALUE;
        KeyGenParams gParams = this.keyParams;
        DhkParameters params = gParams.params;
        BigInteger x = KeyGenHelper.generateRandomValue(params, gParams.random);
        BigInteger y = params.modulus;
        // Public value is generator^x mod modulus; e.g. generator 2, x 5, modulus 23 gives 32 mod
        // 23 = 9.
        DhPublicKey bc = new DhPublicKey(params.generator.modPow(x, y), params);
        DhPrivateKey spec = new DhPrivateKey(x, params);
        return new KeyPairResult(bc, spec);
    }

    @Override
    public void init(RandomHolder generationParams) {
        this.keyParams = (KeyGenParams) generationParams;
        CryptoUtilsLibraryCopies.securityStrengthBits(this.keyParams.params.modulus);
        DhkParameters kp = this.keyParams.params;
        ((CryptoConstraints) CryptoRegistry.CONSTRAINTS.get()).getClass();
    }
}
