/*
 * Holds an ElementKey together with a ValueProvider3, and compares and hashes pairs by the key
 * alone.
 */
package unnamed;

public final class ObjectPair {
    public final ElementKey first;
    public final ValueProvider3 second;

    public ObjectPair(ElementKey elementKey, ValueProvider3 valueProvider3) {
        this.first = elementKey;
        this.second = valueProvider3;
    }

    /**
     * Two pairs are equal when their exact classes match and their first keys are equal. The
     * second field is not compared, so pairs with the same key count as duplicates in hash-based
     * collections.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ObjectPair.class != obj.getClass() || !this.first.equals(((ObjectPair) obj).first)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes only first, which keeps hashCode consistent with equals.
     */
    @Override
    public final int hashCode() {
        return this.first.hashCode();
    }
}
