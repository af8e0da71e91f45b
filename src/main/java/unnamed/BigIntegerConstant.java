/*
 * Holds a BigInteger value tagged with a constant type, passing false as the superclass flag.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerConstant extends TypedHolder {
    public final BigInteger bigValue;

    public BigIntegerConstant(BigInteger bigInteger, ConstantType constantType) {
        super(constantType, false);
        this.bigValue = bigInteger;
    }
}
