/*
 * Diffie-Hellman private key type joining DHPrivateKey and DhKeyWithParameters, redeclaring getX.
 */
package unnamed;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPrivateKey;

public interface DhPrivateKeyCompat extends DhKeyWithParameters, DHPrivateKey {
    @Override
    BigInteger getX();
}
