/*
 * Declares a cloneable type with an equality test against any object.
 */
package unnamed;

public interface Matchable extends Cloneable {
    boolean isEqualTo(Object obj);
}
