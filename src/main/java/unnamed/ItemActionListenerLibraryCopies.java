package unnamed;

// ItemActionListener's node hooks, moved here unchanged: they copy jsoup's NodeVisitor head/tail
// (a Node2 and its depth), which nothing in the app calls or implements any more (see
// CallbackDispatcherLibraryCopies). This file stays out of the build (see README).

public interface ItemActionListenerLibraryCopies {

    void onItemSelected(Node2 node, int position);

    /**
     * Optional hook. Implementers that ignore updates need not override it.
     */
    default void onItemUpdated(Node2 node, int position) {
    }
}
