package unnamed;

/**
 * The end of a pending save: success with the uuid of the item that was inserted (null when none
 * is known), or failure. Callers use several names for each; every success name reaches the
 * success method that an implementation overrides (onInsertItem, onResult or onSignal), and every
 * failure name reaches postToMain.
 */
public interface StringCallback {
    default void accept(Object uuid) {
        onSuccess((String) uuid);
    }

    default void onSaved(String uuid) {
        onSuccess(uuid);
    }

    default void onSuccess(String uuid) {
        onInsertItem(uuid);
    }

    default void onInsertItem(String uuid) {
        onResult(uuid);
    }

    default void onResult(String uuid) {
        onSignal(uuid);
    }

    default void onSignal(String uuid) {
    }

    default void onFailure() {
        onFailed();
    }

    default void onFailed() {
        postToMain();
    }

    default void postToMain() {
    }
}
