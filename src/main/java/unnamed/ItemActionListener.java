package unnamed;

public interface ItemActionListener {

    /**
     * Click on the row at the position; implementers that take no clicks need not override it.
     */
    default void onItemClick(int position) {
    }
}
