/*
 * Final UtilsContract implementation that declares no members of its own.
 */
package unnamed;

public final class EmptyImpl implements UtilsContract {
}
