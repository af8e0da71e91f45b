/*
 * Pairs a BigInteger value with an IntArrayKey of parameters and exposes them through
 * NumberProvider. getPublicValue returns the stored number, and getLastElement returns the final
 * parameter entry. equals and hashCode both combine the value with the parameters.
 */
package unnamed;

import java.math.BigInteger;

public final class CurveKeyHolder implements NumberProvider {
    public final BigIntegerElement keyHolder;
    public final IntArrayKey params;

    public CurveKeyHolder(BigIntegerElement rawCurve, IntArrayKey ecParams) {
        this.keyHolder = rawCurve;
        this.params = ecParams;
    }

    @Override
    public BigInteger getPublicValue() {
        return this.keyHolder.value;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveKeyHolder)) {
            return false;
        }
        CurveKeyHolder publicKeyImpl = (CurveKeyHolder) obj;
        if (this.keyHolder.equals(publicKeyImpl.keyHolder)) {
        } else {
            z = false;
        }

        // Both the value and the parameter key must match.
        return z && this.params.equals(((CurveKeyHolder) obj).params);
    }

    @Override
    public int getLastElement() {
        int[] values = this.params.elements;
        // An empty parameter array makes the index -1 and throws ArrayIndexOutOfBoundsException.
        return values[values.length - 1];
    }

    @Override
    public int hashCode() {
        // The parameter hash is rotated 16 bits before the XOR, so it mixes into the other half of
        // the value's hash instead of lining up with it.
        return this.keyHolder.value.hashCode() ^ Integer.rotateLeft(SystemUtils.hashIntArray(this.params.elements), 16);
    }
}
