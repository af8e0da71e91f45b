/*
 * Exposes an item's level and whether it is currently selected.
 */
package unnamed;

public interface Selectable {
    int getLevel();

    boolean isSelected();
}
