package unnamed;

public interface IndexListener2 {
    /**
     * Receives an index.
     *
     * @param index the index
     */
    void onIndex(int index);
}
