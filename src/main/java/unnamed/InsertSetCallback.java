package unnamed;

/**
 * Told when an item set (a collection) has been inserted.
 */
public interface InsertSetCallback {
    void onNotify();
}
