/*
 * Contract for modular-arithmetic key exchange: public values from a random secret, then derived
 * secret bytes.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

public interface ModularKeyExchange {
    byte[] deriveSecret(BigInteger exp, BigInteger rbase, BigInteger mod) throws IOException;

    BigInteger[] generatePoints(BigInteger modulus, byte[] randomSecret) throws IOException;
}
