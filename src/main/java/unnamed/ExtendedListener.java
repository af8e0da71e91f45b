/*
 * Declares no members of its own; it only extends BaseListener2.
 */
package unnamed;

public interface ExtendedListener extends BaseListener2 {
}
