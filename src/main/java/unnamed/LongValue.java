/*
 * Numeric value backed by a long, which it orders and hashes by; equality also requires the exact
 * same runtime class.
 */
package unnamed;

public abstract class LongValue extends NumericValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final boolean fitsInInt() {
        long current = this.value;
        // True only when the value survives the round trip through int; for example, 2147483648
        // becomes -2147483648 as an int and fails.
        return current == ((long) ((int) current));
    }

    @Override
    public final int intValue() {
        return (int) this.value;
    }

    @Override
    public final long longValue() {
        return this.value;
    }

    @Override
    public final int compareTo(ClassOrderedComparable other) {
        // other must be a LongValue; anything else makes this cast throw ClassCastException.
        long otherValue = ((LongValue) other).value;
        long ownValue = this.value;
        if (ownValue < otherValue) {
            return -1;
        }
        return ownValue > otherValue ? 1 : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.value == ((LongValue) obj).value;
    }

    @Override
    public final int hashCode() {
        long current = this.value;
        // XORs the high and low 32 bits, so 4294967297 (both halves equal to 1) hashes to 0.
        return ((int) current) ^ ((int) (current >> 32));
    }
}
