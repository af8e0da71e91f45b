/*
 * Receives drag results, either an item moved or two items swapped, between positions.
 */
package unnamed;

public interface DragCallback {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSwapped(int fromPosition, int toPosition);
}
