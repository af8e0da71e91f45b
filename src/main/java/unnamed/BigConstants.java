/*
 * Shared BigIntegerElement constants wrapping the integers two and three, built once at class
 * load.
 */
package unnamed;

import java.math.BigInteger;

public abstract class BigConstants {
    public static final BigIntegerElement TWO = new BigIntegerElement(BigInteger.valueOf(2));
    public static final BigIntegerElement THREE = new BigIntegerElement(BigInteger.valueOf(3));
}
