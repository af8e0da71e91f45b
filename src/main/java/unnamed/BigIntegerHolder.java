/*
 * Pairs a BigInteger value with the ValueType it belongs to, and passes that type and a true flag
 * up to TypedHolder.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerHolder extends TypedHolder {
    public final BigInteger value;

    public BigIntegerHolder(BigInteger value, ValueType type) {
        super(type, true);
        this.value = value;
    }
}
