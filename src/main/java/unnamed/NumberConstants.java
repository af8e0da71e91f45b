/*
 * Holds the int constant ZERO. The static block also creates BigInteger values 0, 1, 2 and 4
 * without keeping them.
 */
package unnamed;

import java.math.BigInteger;

public abstract class NumberConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        BigInteger.valueOf(0L);
        BigInteger.valueOf(1L);
        BigInteger.valueOf(2L);
        BigInteger.valueOf(4L);
    }
}
