/*
 * Joins the DH public key interface with DhKeyWithParameters and restates getY, the public value.
 */
package unnamed;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPublicKey;

public interface DhPublicKeyExtension extends DhKeyWithParameters, DHPublicKey {
    @Override
    BigInteger getY();
}
