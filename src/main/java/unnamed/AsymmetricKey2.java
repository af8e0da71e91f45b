package unnamed;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Asymmetric key
 */
public interface AsymmetricKey2 extends Key {
    /**
     * Return public key
     *
     * @return public key
     */
    PublicKey getPublicKey();

    /**
     * Return private key
     *
     * @return private key
     */
    PrivateKey getPrivateKey();
}
