package unnamed;

/**
 * Told when an item set (a collection) has been inserted.
 */
public interface TaskCallback3 {
    void onNotify();
}
