package unnamed;

public interface ItemActionListener {

    void onItemSelected(Node2 node, int position);

    /**
     * Optional hook. Implementers that ignore updates need not override it.
     */
    default void onItemUpdated(Node2 node, int position) {
    }
}
