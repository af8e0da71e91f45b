/*
 * Contract for a float range: start, inclusive end, bounds, emptiness and two membership checks.
 */
package unnamed;

public interface FloatInterval {
    boolean contains(float f);

    boolean containsStrict(float f);

    float getEndInclusive();

    Selection2 getBounds();

    float getStart();

    boolean isEmpty();
}
