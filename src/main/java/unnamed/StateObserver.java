/*
 * Interface that joins StateSource and CloseObserver into one type and declares no members of its
 * own.
 */
package unnamed;

public interface StateObserver extends StateSource, CloseObserver {
}
