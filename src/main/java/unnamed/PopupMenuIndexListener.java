package unnamed;

public interface PopupMenuIndexListener {
    /**
     * Receives an index.
     *
     * @param index the index
     */
    void onIndex(int index);
}
