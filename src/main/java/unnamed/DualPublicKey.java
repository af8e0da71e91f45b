/*
 * A public key made of two public keys, read as primary and secondary.
 */
package unnamed;

import java.security.PublicKey;

public interface DualPublicKey
    extends PublicKey
{
    PublicKey getPrimaryKey();

    PublicKey getSecondaryKey();
}
