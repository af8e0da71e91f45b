/*
 * A mutable KeySpec that holds four BigInteger values and has no checks or behaviour of its own.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.KeySpec;

public final class BigIntegerKeySpec implements KeySpec {
    public BigInteger a;
    public BigInteger b;
    public BigInteger c;
    public BigInteger d;
}
