/*
 * Holds a public value checked against group parameters taken from a TripleKey; with null
 * parameters any value is stored unchecked.
 */
package unnamed;

import java.math.BigInteger;

public final class DhPublicKey2 extends TypedHolder{

    public static final BigInteger ONE = BigInteger.valueOf(1L);

    public static final BigInteger TWO = BigInteger.valueOf(2L);

    public final BigInteger publicValue;

    public DhPublicKey2(BigInteger bigInteger, TripleKey ecParamSpec) {
        super(ecParamSpec, false);
        if (ecParamSpec != null) {
            // The value must lie in [2, first - 2] and satisfy value^second mod first == 1; with
            // first 23 and second 11, value 4 gives 4^11 mod 23 = 1 and passes, while 5 gives 22
            // and is rejected.
            if (TWO.compareTo(bigInteger) <= 0
                    && ecParamSpec.first.subtract(TWO).compareTo(bigInteger) >= 0) {
                if (ONE.equals(bigInteger.modPow(ecParamSpec.second, ecParamSpec.first))) {
                    this.publicValue = bigInteger;
                } else {
                    throw new IllegalArgumentException(
                            "y value does not appear to be in correct group");
                }
            } else {
                throw new IllegalArgumentException("y value does not appear to be in correct group");
            }
        } else {
            this.publicValue = bigInteger;
        }
    }
}
