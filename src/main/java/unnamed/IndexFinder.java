/*
 * Contract for locating a position in text, given a starting index.
 */
package unnamed;

public interface IndexFinder {
    int find(CharSequence text, int fromIndex);
}
