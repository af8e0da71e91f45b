/*
 * Declares a BaseListener subtype that adds no members of its own.
 */
package unnamed;

public interface MarkerListener extends BaseListener {
}
