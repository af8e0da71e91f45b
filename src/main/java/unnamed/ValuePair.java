/*
 * Immutable pair of two nullable values with value equality. Both elements are compared with
 * Objects.equals, and the hash is the XOR of their hashes, with null counting as 0.
 */
package unnamed;

import java.util.Objects;

// 键值对
public final class ValuePair {

    // 第一项
    public final Object first;

    // 第二项
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ValuePair)) {
            return false;
        }
        ValuePair pair2 = (ValuePair) o;
        return Objects.equals(pair2.first, this.first) && Objects.equals(pair2.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        int hash = first == null ? 0 : first.hashCode();
        Object second = this.second;
        // Example: hashes 5 and 3 give 6; swapped pairs share a hash, and a pair of two equal
        // elements hashes to 0.
        return hash ^ (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as Pair{first second} with a single space, for example Pair{a 1}.
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }
}
