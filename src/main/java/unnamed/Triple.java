package unnamed;

import java.io.Serializable;

/**
 * Immutable three-value tuple. Equality and hash use all three fields, and any of them may be
 * null.
 */
public final class Triple implements Serializable {
    private final Object first;
    private final Object second;
    private final Object third;

    /**
     * The middle argument must be Serializable; the outer two may be any object.
     */
    public Triple(Object obj, Serializable serializable, Object obj2) {
        this.first = obj;
        this.second = serializable;
        this.third = obj2;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    public final Object getThird() {
        return this.third;
    }

    /**
     * Same value as getThird().
     */
    public final Object getLast() {
        return this.third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        // Fields are compared in order with null-safe equality, so two nulls match.
        if (! CommonUtils3.equalsNullSafe(this.first, triple.first)) {
            return false;
        }
        if (! CommonUtils3.equalsNullSafe(this.second, triple.second)) {
            return false;
        }
        return  CommonUtils3.equalsNullSafe(this.third, triple.third);
    }

    /**
     * Same 31-multiplier scheme as List.hashCode, with null counted as 0. Example: hashes 1, 2, 3
     * give (1*31+2)*31+3 = 1026.
     */
    @Override
    public final int hashCode() {
        Object obj = this.first;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        int hashCode2 = (hashCode + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Object obj3 = this.third;
        return hashCode2 + (obj3 != null ? obj3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }
}
