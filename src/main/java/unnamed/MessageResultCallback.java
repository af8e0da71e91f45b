package unnamed;

/**
 * Told whether the YOYO service answers that the auto-memory feature is supported.
 */
public interface MessageResultCallback {
    void onMessageResult(boolean res);
}
