/*
 * Supplies the item view at a given index to its callers.
 */
package unnamed;

public interface ItemProvider {
    ItemView getItemAt(int i);
}
