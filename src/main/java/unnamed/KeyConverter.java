/*
 * Converts encoded private and public key info into JCA key objects, and both conversions may
 * throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyConverter {
    PrivateKey generatePrivate(EncodedPrivateKey privateKeyInfo) throws IOException;

    PublicKey generatePublic(PublicKeyInfo algorithmIdentifier) throws IOException;
}
