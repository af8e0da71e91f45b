/*
 * Item callbacks; only onResult is required, and start and stop do nothing.
 */
package unnamed;

public interface ItemClickHandler {
    void onResult(int itemId, boolean success);
    default void onStart(int itemId) {

    }
    default void onStop(int itemId) {

    }
}
