package unnamed;

/**
 * Callback that reports which list item changed, along with an int argument.
 */
public interface IndexedCallback {
    void onItemChanged(ListItemHolder listItemHolder, int i);
}
