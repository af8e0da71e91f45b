/*
 * Result value that marks a closed state with an optional cause. Two instances are equal when
 * their causes are equal or both null.
 */
package unnamed;

public final class ClosedState extends SourceResult {

    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ClosedState) {
            Throwable other = ((ClosedState) o).cause;
            if (CommonUtils3.equalsNullSafe(this.cause, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Throwable throwable = this.cause;
        if (throwable != null) {
            return throwable.hashCode();
        }
        // A null cause hashes to 0, which matches equals, where two null causes compare equal.
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
