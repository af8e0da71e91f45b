package unnamed;

public interface ItemActionListener {

    void onItemSelected(Node2 node, int position);

    /**
     * Optional hook. Implementers that ignore updates need not override it.
     */
    default void onItemUpdated(Node2 node, int position) {
    }

    /**
     * Click on the row at the position; implementers that take no clicks need not override it.
     */
    default void onItemClick(int position) {
    }
}
