/*
 * Describes a function that yields a BigInteger from KeyParameters, with an init step and a
 * length.
 */
package unnamed;

import java.math.BigInteger;

public interface ScalarFunction {
    int length();

    BigInteger evaluate(KeyParameters params);

    void init(KeyParameters params);
}
