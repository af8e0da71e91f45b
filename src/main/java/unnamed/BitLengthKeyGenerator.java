/*
 * Hands RandomHolder a bit length from DhParameters, using the modulus bit length when lengthBits
 * is zero.
 */
package unnamed;

import java.security.SecureRandom;

public final class BitLengthKeyGenerator extends RandomHolder  {

    public final DhParameters params;

    public BitLengthKeyGenerator(DhParameters params, SecureRandom random) {
        super(params.lengthBits == 0 ? params.modulus.bitLength() : params.lengthBits, random);
        this.params = params;
    }
}
