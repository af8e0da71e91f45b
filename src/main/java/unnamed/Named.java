/*
 * Declares a single accessor for an object's name.
 */
package unnamed;

public interface Named {
    String getName();
}
