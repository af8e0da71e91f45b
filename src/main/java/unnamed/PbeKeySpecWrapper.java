/*
 * Extends PBEKeySpec with a public AlgorithmIdentifier field, config, which the constructor leaves
 * null until a caller assigns it. The static block ties loading this class to AsnIdentifiers'
 * initialization.
 */
package unnamed;

import javax.crypto.spec.PBEKeySpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class PbeKeySpecWrapper extends PBEKeySpec {
    public AlgorithmIdentifier config;

    public PbeKeySpecWrapper(char[] password, byte[] salt, int iterationCount, int keyLength) {
        super(password, salt, iterationCount, keyLength);
    }

    static {
        // Reading the identifier makes its holder class initialize.
        ASN1ObjectIdentifier element = AsnIdentifiers.pbeKeySpec;
    }
}
