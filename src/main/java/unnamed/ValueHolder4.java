/*
 * Wraps one value, possibly null, and takes equality and the hash code from it. toString shows a
 * ClosedState value as it is and wraps any other value as Value(...).
 */
package unnamed;

public final class ValueHolder4 {
    public static final EmptyState EMPTY = new EmptyState(null);
    public static final AbsentState ABSENT = new AbsentState();
    public final Object value;

    public ValueHolder4(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ValueHolder4)) {
            return false;
        }
        // Only another ValueHolder4 can be equal; the two wrapped values are compared through
        // CommonUtils3.equalsNullSafe.
        return CommonUtils3.equalsNullSafe(this.value, ((ValueHolder4) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            // A null value hashes to 0.
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ClosedState) {
            return obj.toString();
        }
        return "Value(" + obj + ")";
    }
}
