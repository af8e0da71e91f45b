/*
 * Holds three values in a fixed order and compares, hashes and prints them as a unit; the class is
 * Serializable, and the constructor types the second value as Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class Triple implements Serializable {
    private final Object first;
    private final Object second;
    private final Object third;

    public Triple(Object first, Serializable second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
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
     * Alias of getThird.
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
        // Components are compared in order with CommonUtils3.equalsNullSafe, stopping at the first
        // mismatch; the other object must be a Triple.
        if (! CommonUtils3.equalsNullSafe(this.first, triple.first)) {
            return false;
        }
        if (! CommonUtils3.equalsNullSafe(this.second, triple.second)) {
            return false;
        }
        return  CommonUtils3.equalsNullSafe(this.third, triple.third);
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        // A null component counts as 0. Example: component hashes 1, 2 and 3 give (1 × 31 + 2) ×
        // 31 + 3 = 1026.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        int hashCode2 = (hashCode + (second == null ? 0 : second.hashCode())) * 31;
        Object third = this.third;
        return hashCode2 + (third != null ? third.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Formats as (first, second, third), printing null for any null component.
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }
}
