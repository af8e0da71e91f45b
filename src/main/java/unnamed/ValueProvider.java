/*
 * Supplies an Object on demand through a no-argument provide call.
 */
package unnamed;

public interface ValueProvider {
    Object provide();
}
