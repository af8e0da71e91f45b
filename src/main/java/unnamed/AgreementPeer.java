/*
 * Declares a key-agreement party: key-pair generation, its public value, a validity check and
 * secret computation.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public interface AgreementPeer {
    BigInteger getPublicValue();
    boolean isValid();
    void generateKeyPair(BigInteger bigInteger, SecureRandom secureRandom);
    void computeSecret(BigInteger bigInteger, BigInteger bigInteger2, byte[] bArr);
}
