/*
 * Returns a fixed maximum of Integer.MAX_VALUE shifted right by one, which is 1073741823.
 */
package unnamed;

public final class MaxSizeProvider {
    public int maxSize() {
        return Integer.MAX_VALUE >> 1;
    }
}
