/*
 * Public key type that also exposes a byte-array encoding through getUEncoding.
 */
package unnamed;

import java.security.PublicKey;

public interface UEncodedPublicKey extends PublicKey, PublicKeyBase {
    public byte[] getUEncoding();
}
